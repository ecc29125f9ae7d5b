/*
 * Shows two lists, one for followed users and one for followers, under a two-button switch placed
 * in the title bar. initView inflates the radio group, puts it in the bar, relabels its buttons
 * and creates both fragments once. It swaps them into the frame container whenever the checked
 * button changes, and shows the followed list first.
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
import wksc.com.train.teachers.fragment.FocusFriendsfragment;
import wksc.com.train.teachers.fragment.FocusMefragment;
import wksc.com.train.teachers.fragment.TrainVideoCommentsFragment;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class FocusActivity extends BaseActivity{

    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    FocusMefragment focusMefragment;
    FocusFriendsfragment focusFriendsfragment;

    @Bind(R.id.frame)FrameLayout frameLayout;
    private RadioGroup radioGroup;
    private RadioButton RBPersonalDynamic;
    private RadioButton RBClassDynamic;

    private int flag = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        // Inflated with no parent, so the layout's root attributes are not applied as layout
        // params until the title bar takes the group as its center view.
        radioGroup = (RadioGroup)LayoutInflater.from(me).inflate(R.layout.layout_groups, null);
        titleHeaderBar.setCustomizedCenterView(radioGroup);

        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The buttons live inside the inserted group, so they are found through the title bar only
        // after setCustomizedCenterView has run.
        RBClassDynamic = (RadioButton)titleHeaderBar.findViewById(R.id.class_dynamic);
        RBPersonalDynamic = (RadioButton)titleHeaderBar.findViewById(R.id.personal_dynamic);

        // These labels replace whatever text the layout gives the buttons.
        RBClassDynamic.setText("我的关注");
        RBPersonalDynamic.setText("关注我的");

        // Each fragment is created once and reused, so switching back and forth replaces the
        // frame's content with the same instances.
        focusFriendsfragment = new FocusFriendsfragment();
        focusMefragment = new FocusMefragment();

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.class_dynamic:
                        // Both branches register under the same tag, so a lookup by that tag
                        // returns whichever fragment is current.
                        getSupportFragmentManager().beginTransaction().replace(R.id.frame, focusFriendsfragment, TrainVideoCommentsFragment.Tag).commit();
                        break;
                    case R.id.personal_dynamic:
                        getSupportFragmentManager().beginTransaction().replace(R.id.frame, focusMefragment, TrainVideoCommentsFragment.Tag).commit();
                        break;
                    default:
                        break;
                }
            }
        });

        // Shows the followed list before any button change, matching the class_dynamic branch
        // above; commit schedules the transaction rather than running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, focusFriendsfragment, TrainVideoCommentsFragment.Tag).commit();

    }
}
