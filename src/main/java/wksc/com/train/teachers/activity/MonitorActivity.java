/*
 * Displays monitor_layout and adds nothing beyond what BaseActivity provides.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;

import com.dev.commonlib.ui.activity.BaseActivity;

import wksc.com.train.teachers.R;

public class MonitorActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.monitor_layout);

    }
}
