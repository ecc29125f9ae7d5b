/*
 * Shows the about screen with a back button in the header and the app's version name read from the
 * package manager.
 */
package wksc.com.train.teachers.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dev.commonlib.ui.activity.BaseActivity;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        TitleHeaderBar headerTitle = (TitleHeaderBar) findViewById(R.id.headerTitle);
        headerTitle.setTitle("关于我们");
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_version)).setText("版本号：" + getVersionName());
    }

    private String getVersionName() {
        try {
            // Flag 0 asks only for basic package info, which already carries versionName; if the
            // lookup fails, the label shows no version.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
