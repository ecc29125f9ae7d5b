/*
 * Process-wide registry of Retrofit calls. addCall appends to a static list, duplicates included,
 * and cancelAll cancels every stored call and then empties the list. Both methods lock on the
 * class, so they can be called from different threads.
 */
package wksc.com.train.teachers.retrofit;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 保存发出的请求，页面关闭时统一取消
 */
public class RequestManager {

    private static final List<Call> calls = new ArrayList<>();

    public static synchronized void addCall(Call call) {
        calls.add(call);
    }

    public static synchronized void cancelAll() {
        for (Call call : calls) {
            call.cancel();
        }
        calls.clear();
    }
}
