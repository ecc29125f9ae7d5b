/*
 * Hosts the received and sent announcement lists in one frame and swaps between them when a radio
 * button changes. The layout comes from getContainer instead of a setContentView call here, and
 * ButterKnife.bind runs only after super.onCreate. The received list is shown first.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.base.ComomActivity;
import wksc.com.train.teachers.fragment.AnnouncementRFragment;
import wksc.com.train.teachers.fragment.AnnouncementSFragment;
import wksc.com.train.teachers.fragment.MainFragment;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class AnnouncementListActivity extends ComomActivity {
    @Bind(R.id.radiogroup)
    RadioGroup group;
    @Bind(R.id.headerTitle)
    TitleHeaderBar headerTitle;
    @Bind(R.id.frame)
    FrameLayout frameLayout;
    @Bind(R.id.ic_back)
    ImageView imBack;
    AnnouncementRFragment announcementRFragment;
    AnnouncementSFragment announcementSFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The shared header bar is hidden; this screen closes through its own back icon instead.
        headerTitle.setVisibility(View.GONE);
        // Both fragments are created once and reused, so each switch puts the same instance back
        // into the frame.
        announcementRFragment = new AnnouncementRFragment();
        announcementSFragment = new AnnouncementSFragment();
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_recave:
                        // Both fragments are added under the same tag, MainFragment.Tag, so
                        // looking up that tag finds whichever one is showing.
                        getSupportFragmentManager().beginTransaction().replace(R.id.frame, announcementRFragment, MainFragment.Tag).commit();
                        break;
                    case R.id.radio_send:
                        getSupportFragmentManager().beginTransaction().replace(R.id.frame, announcementSFragment, MainFragment.Tag).commit();
                        break;
                }
            }
        });

        // Shows the received list at start, before any radio change has fired.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, announcementRFragment, MainFragment.Tag).commit();
    }

    @Override
    public View getContainer() {
        // Inflated with no parent; this view is the screen's content.
        return inflater.inflate(R.layout.activity_system_msg_new, null);
    }

    /**
     * Left empty, so a retry requested through this hook loads nothing again.
     */
    @Override
    public void onRetryGetData() {

    }
}
