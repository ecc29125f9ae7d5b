/*
 * Activity that only runs the base class setup on creation and sets no layout of its own.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;

import com.dev.commonlib.ui.activity.BaseActivity;

public class GroupDetailActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
