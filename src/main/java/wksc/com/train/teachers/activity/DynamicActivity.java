/*
 * Shows a class feed and a personal feed in one container, switched by a two-button radio group
 * placed in the centre of the title bar. Both fragments are created once in initView and swapped
 * in with replace, so switching back reuses the same instance. The title bar's right action is
 * forwarded to whichever fragment matches the checked button. The class feed is shown first.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.fragment.ClassDynamicFragment;
import wksc.com.train.teachers.fragment.PersonalDynamicFragment;
import wksc.com.train.teachers.fragment.TrainVideoCommentsFragment;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class DynamicActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.frame)
    FrameLayout frameLayout;
    private RadioGroup radioGroup;
    private RadioButton RBClassDynamic, RBPersonalDynamic;
    private int flag = -1;

    ClassDynamicFragment classDynamicFragment;
    PersonalDynamicFragment personalDynamicFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Inflated with no parent and then handed to the title bar, which is why the buttons are
        // looked up through titleHeaderBar below.
        radioGroup = (RadioGroup) LayoutInflater.from(me).inflate(R.layout.layout_groups, null);
        titleHeaderBar.setCustomizedCenterView(radioGroup);
        titleHeaderBar.setRightText("更多");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RBClassDynamic = (RadioButton) titleHeaderBar.findViewById(R.id.class_dynamic);
        RBPersonalDynamic = (RadioButton) titleHeaderBar.findViewById(R.id.personal_dynamic);
        classDynamicFragment = new ClassDynamicFragment();
        personalDynamicFragment = new PersonalDynamicFragment();
        classDynamicFragment.setTitleBar(RBClassDynamic);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.class_dynamic:
                        // Both branches replace whatever the frame holds and use one tag for
                        // either fragment.
                        getSupportFragmentManager().beginTransaction().replace(R.id.frame, classDynamicFragment, TrainVideoCommentsFragment.Tag).commit();
                        break;
                    case R.id.personal_dynamic:
                        getSupportFragmentManager().beginTransaction().replace(R.id.frame, personalDynamicFragment, TrainVideoCommentsFragment.Tag).commit();
                        break;
                }

            }
        });


        titleHeaderBar.setRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than the class button being checked, including neither being
                // checked, sends the action to the personal feed.
                if(RBClassDynamic.isChecked()){
                    classDynamicFragment.showRightPopWindow(titleHeaderBar);
                }else{
                    personalDynamicFragment.showRightPopWindow(titleHeaderBar);
                }
            }
        });
        // Shows the class feed directly rather than by checking a button, so the radio listener
        // does not run for this first display.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, classDynamicFragment, TrainVideoCommentsFragment.Tag).commit();
    }
}
