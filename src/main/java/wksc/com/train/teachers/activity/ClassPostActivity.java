package wksc.com.train.teachers.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;

import wksc.com.train.teachers.R;

public class ClassPostActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_post);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

    }
}
