/*
 * Shows a static feature introduction screen. Its title bar has a fixed title, no right button,
 * and a left button that closes the screen.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

/**
 * 功能介绍
 */

public class IntroduceActivity extends BaseActivity {

    @Bind(R.id.title_head_bar)
    TitleHeaderBar titleHeaderBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_introduce);
        // Must come after setContentView, because binding finds title_head_bar in the layout set
        // just above. Before this call titleHeaderBar is null.
        ButterKnife.bind(this);
        titleHeaderBar.setTitle("功能介绍");
        titleHeaderBar.hideRightButton();
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
