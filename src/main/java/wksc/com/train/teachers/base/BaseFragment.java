/*
 * Gives fragments shorthand helpers for toasts, starting activities and hiding the keyboard; most
 * of them rely on getActivity(), so they need the fragment to be attached.
 */
package wksc.com.train.teachers.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dev.commonlib.utils.ToastUtil;

/**
 * 所有Fragment的基类
 */
public class BaseFragment extends Fragment {

    public void showToast(String msg) {
        ToastUtil.showShortMessage(getActivity(), msg);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void startActivity(Context context, Class<?> cls) {
        startActivity(new Intent(context, cls));
    }

    public void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Closes the keyboard for the view's window; the view must be attached so it has a window
     * token, and flag 0 adds no extra conditions.
     */
    public void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
