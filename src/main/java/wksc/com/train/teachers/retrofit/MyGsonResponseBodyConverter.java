/*
 * A Retrofit converter that reads the whole body as text, checks its "code" field, and parses the
 * text into T with the Gson TypeAdapter only when the code is "0". Any other code toasts the
 * "message" field and yields null. Code "20003" also finishes all activities through AppManager
 * and starts LoginActivity. Malformed JSON or a missing "code" or "message" key raises
 * JSONException, which is printed and yields null, and the finally block closes the body on every
 * path.
 */
package wksc.com.train.teachers.retrofit;

import android.content.Context;
import android.content.Intent;

import com.dev.commonlib.utils.AppManager;
import com.dev.commonlib.utils.StringUtils;
import com.dev.commonlib.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

import wksc.com.train.teachers.activity.LoginActivity;
import wksc.com.train.teachers.utils.StreamTools;

public final class MyGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;
    private Context mContext;

    /**
     * Package-private, so only code in this package can create the converter.
     */
    MyGsonResponseBodyConverter(Context context, Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
        mContext = context;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The byte stream is consumed here, so the later parse must work from this string, not the
        // body.
        String response = getStringFromInputStream(value.byteStream());
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject == null) {
                return null;
            }
            String code = jsonObject.getString("code");
            // An empty code is treated as unusable and yields null without a toast.
            if (StringUtils.isEmpty(code)) {
                return null;
            }
            if (!code.equals("0")) {
                if (code.equals("20003")) {
                    ToastUtil.showShortMessage(mContext, jsonObject.getString("message"));
                    //退出程序
                    AppManager.getAppManager().finishAllActivity();
                    //去登录页面
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return null;
                } else {
                    ToastUtil.showShortMessage(mContext, jsonObject.getString("message"));
                    return null;
                }
            }
            JsonReader jsonReader = gson.newJsonReader(value.charStream());
            jsonReader.setLenient(true);
            // Parses the saved string because the body stream was already read once.
            return adapter.fromJson(response);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            value.close();
        }
        return null;
    }

    /**
     * Joins the lines with no separators, using the platform default charset, which is harmless
     * for JSON because raw line breaks there are only whitespace. On an IOException mid-read, the
     * text read so far is returned.
     */
    private static String getStringFromInputStream(InputStream is) {
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        try {
            reader = new BufferedReader(new InputStreamReader(is));
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            StreamTools.closeStream(reader);
        }
        return sb.toString();
    }

}
