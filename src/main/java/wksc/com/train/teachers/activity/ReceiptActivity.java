/*
 * Shows a notification's receipts as two tabbed pages, received and not received. It builds one
 * `ReceiptFragment` per page from the `msgId` extra, hands them to a `TitlePagerAdapter` with
 * matching tab titles, and then asks both fragments for data once the pager has been laid out.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dev.commonlib.ui.activity.BaseActivity;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.TitlePagerAdapter;
import wksc.com.train.teachers.fragment.ReceiptFragment;
import wksc.com.train.teachers.widget.TitleHeaderBar;

/**
 * 查看回执：msgId 为通知id，分已回执、未回执两页
 */
public class ReceiptActivity extends BaseActivity {

    /**
     * Titles pair with `fragments` by index: "已回执" goes with status "1" and "未回执" with status "0".
     * Reordering one array without the other mislabels the tabs.
     */
    private static final String[] TITLES = {"已回执", "未回执"};

    /**
     * Kept as a field so the posted `Runnable` below can reach both fragments after `onCreate`
     * returns.
     */
    private ReceiptFragment[] fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt);
        TitleHeaderBar headerTitle = (TitleHeaderBar) findViewById(R.id.headerTitle);
        headerTitle.setTitle("回执");
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // If the extra is missing, `msgId` is null and goes unchanged into both fragments.
        String msgId = getIntent().getStringExtra("msgId");
        fragments = new ReceiptFragment[]{
                ReceiptFragment.newInstance(msgId, "1"),
                ReceiptFragment.newInstance(msgId, "0")};

        ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
        viewpager.setAdapter(new TitlePagerAdapter(getSupportFragmentManager(), fragments, TITLES));
        ((TabLayout) findViewById(R.id.tab_receipt)).setupWithViewPager(viewpager);
        // 两页的视图在第一次布局后建好，再取数据
        viewpager.post(new Runnable() {
            @Override
            public void run() {
                // Both pages request their data together here, not when a tab is selected, so
                // switching tabs triggers no new request.
                for (ReceiptFragment fragment : fragments) {
                    fragment.getData();
                }
            }
        });
    }
}
