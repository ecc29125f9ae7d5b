/*
 * Loads a schedule page into a WebView from the URL given to newInstance.
 */
package wksc.com.train.teachers.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.base.BaseFragment;

/**
 * 课表：网页显示服务器上的课表
 */
public class CourseScheduleFragment extends BaseFragment {

    /**
     * Keeps the URL in the arguments bundle, which the platform restores when it recreates the
     * fragment, so the page loads again after recreation.
     */
    public static CourseScheduleFragment newInstance(String url) {
        CourseScheduleFragment fragment = new CourseScheduleFragment();
        Bundle bd = new Bundle();
        bd.putString("url", url);
        fragment.setArguments(bd);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be a WebView for this cast; JavaScript and DOM storage are
        // switched on, and a plain WebViewClient keeps link navigation inside this view.
        WebView webView = (WebView) inflater.inflate(R.layout.fragment_course_schedule, container, false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString("url"));
        return webView;
    }
}
