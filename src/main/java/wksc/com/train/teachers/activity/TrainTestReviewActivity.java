/*
 * Opens a class exam in the shared web page. When the user leaves, it posts the `ClassExam` itself
 * on `EventBus` in place of the base class's `TestFinish`.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import wksc.com.train.teachers.modul.ClassExam;
import wksc.com.train.teachers.modul.TrainCourseTestInfo;

/**
 * 班级考试：网页中作答，离开时通知班级学习页刷新并记录学习轨迹
 */
public class TrainTestReviewActivity extends TrainWebActivity {

    private ClassExam classExam;

    @Override
    protected void loadPage() {
        Bundle bd = getIntent().getExtras();
        // Both the exam and its test info are parcelables read from the extras under
        // `ClassTestFragment` and `ClassTestInfo`.
        classExam = bd.getParcelable("ClassTestFragment");
        TrainCourseTestInfo testInfo = bd.getParcelable("ClassTestInfo");

        headerTitle.setTitle(classExam.getPaperName());
        webView.loadUrl(testInfo.url);
    }

    @Override
    protected void onLeavePage() {
        // Subscribers receive the `ClassExam` object that was opened.
        EventBus.getDefault().post(classExam);
    }
}
