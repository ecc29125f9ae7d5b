/*
 * Shows a list of feedback members with a count, plus a back button that closes the screen. The
 * list is filled locally with ten default MailTeacherInfo objects rather than with data loaded
 * from anywhere.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.MailTeacherAdapter;
import wksc.com.train.teachers.modul.MailTeacherInfo;

public class AnnouncementFeedBack extends BaseActivity {
    @Bind(R.id.ly_title_bar_left)
    RelativeLayout backLayout;
    @Bind(R.id.tabs)
    RadioGroup group;
    @Bind(R.id.tv_feedbackNum)
    TextView tvFeedBackNumber;
    @Bind(R.id.lv_member)
    ListView listView;
    List<MailTeacherInfo> list=new ArrayList<>();
    MailTeacherAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_feedback);
        ButterKnife.bind(this);
        adapter=new MailTeacherAdapter(this);
        listView.setAdapter(adapter);
        // Adds ten default entries, each built with MailTeacherInfo's no-argument constructor.
        for(int i = 0;i < 10 ;i++){
            MailTeacherInfo info=new MailTeacherInfo();
            list.add(info);
        }
        adapter.setList(list);
        // The count is a fixed literal, not list.size(), so changing the loop bound also needs
        // this text changed to match.
        tvFeedBackNumber.setText("10");
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
