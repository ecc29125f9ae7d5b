/*
 * Shows the reading-detail screen by inflating its layout and titling the header bar. The header's
 * left button closes the activity.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.view.View;

import com.dev.commonlib.ui.activity.BaseActivity;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

/**
 * 班级动态的阅读详情(id：动态的 id)
 */
public class ReadingDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading_detail);
        TitleHeaderBar headerTitle = (TitleHeaderBar) findViewById(R.id.headerTitle);
        headerTitle.setTitle("阅读详情");
        // The header's back button finishes this activity directly, with no result set.
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
