/*
 * Shows one of three news lists in a single container, chosen by a radio group. The activity
 * listens to the group itself and creates a new fragment on every change, replacing whatever the
 * container holds.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseFragmentActivity;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.fragment.NewsFragment;
import wksc.com.train.teachers.fragment.PrimaryNewsFragment;
import wksc.com.train.teachers.fragment.SeniorNewsFragment;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class EducationDynamicActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.radiogroup)
    RadioGroup radioGroup;
    @Bind(R.id.news)
    RadioButton radioButton;
    @Bind(R.id.headerTitle)
    TitleHeaderBar titleBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_dynamic);
        ButterKnife.bind(this);
        // The listener is registered before the news button is checked, so that checking it loads
        // the first list through onCheckedChanged.
        radioGroup.setOnCheckedChangeListener(this);
        radioButton.setChecked(true);
        titleBar.setTitle("教育动态");
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Stays null for an id outside the three known buttons.
        Fragment fragment = null;
        switch (checkedId) {
            case R.id.news:
                fragment = new NewsFragment();
                break;
            case R.id.primary:
                fragment = new PrimaryNewsFragment();
                break;
            case R.id.senior:
                fragment = new SeniorNewsFragment();
                break;
        }
        // Every fragment is added under NewsFragment.Tag, whichever list it shows.
        getSupportFragmentManager().beginTransaction().replace(R.id.fram, fragment, NewsFragment.Tag).commit();
    }
}
