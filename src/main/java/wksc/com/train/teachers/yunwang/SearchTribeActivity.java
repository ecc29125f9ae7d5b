/*
 * Looks up a group by its numeric ID and then joins it. searchTribe fetches the group from the
 * server, keeps it in the tribe field and shows its name, ID and notice in the result panel.
 * joinTribe reads that stored field, so it depends on an earlier successful search. After a join,
 * a GroupUpdateEvent goes to the default EventBus and the activity closes.
 */
package wksc.com.train.teachers.yunwang;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.event.GroupUpdateEvent;
import wksc.com.train.teachers.widget.TitleHeaderBar;

/**
 * 按群号查找云旺群并加入
 */
public class SearchTribeActivity extends BaseActivity {

    private EditText etTribeId;
    private View layoutResult;
    private TextView tvTribeName;
    private TextView tvTribeNotice;
    /**
     * Holds the result of the last successful search. A later failed search hides the result panel
     * but leaves this value unchanged.
     */
    private YWTribe tribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_tribe);
        etTribeId = (EditText) findViewById(R.id.et_tribe_id);
        layoutResult = findViewById(R.id.layout_result);
        tvTribeName = (TextView) findViewById(R.id.tv_tribe_name);
        tvTribeNotice = (TextView) findViewById(R.id.tv_tribe_notice);

        TitleHeaderBar headerTitle = (TitleHeaderBar) findViewById(R.id.headerTitle);
        headerTitle.setTitle("加入群");
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchTribe();
            }
        });
        findViewById(R.id.btn_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinTribe();
            }
        });
    }

    private void searchTribe() {
        String tribeId = etTribeId.getText().toString().trim();
        if (StringUtils.isEmpty(tribeId)) {
            showToast("请输入群号");
            return;
        }
        hideKeyboard(etTribeId);
        // The previous result is hidden before the request, so old details are not shown while
        // waiting; only onSuccess makes the panel visible again.
        layoutResult.setVisibility(View.GONE);
        // The ID is passed through Long.parseLong before the call. Text that is not a decimal
        // long, for example "12a" or a value above 2^63−1, throws NumberFormatException here
        // instead of reaching onError.
        YunWangInitHelper.getInstance().getYMkit().getTribeService().getTribeFromServer(new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                // The first callback value is taken as the YWTribe found for the ID and kept for
                // joinTribe.
                tribe = (YWTribe) result[0];
                // Example: a group named "Math" with ID 1001 is shown as "Math(1001)".
                tvTribeName.setText(tribe.getTribeName() + "(" + tribe.getTribeId() + ")");
                tvTribeNotice.setText(tribe.getTribeNotice());
                layoutResult.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(int code, String info) {
                showToast("没有找到该群");
            }

            @Override
            public void onProgress(int progress) {
            }
        }, Long.parseLong(tribeId));
    }

    /**
     * Precondition: a search must have succeeded first, because tribe is read here for its ID.
     */
    private void joinTribe() {
        YunWangInitHelper.getInstance().getYMkit().getTribeService().joinTribe(new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                showToast("加入群成功");
                // Posted before finish, so any subscriber to GroupUpdateEvent hears about the new
                // membership.
                EventBus.getDefault().post(new GroupUpdateEvent());
                finish();
            }

            @Override
            public void onError(int code, String info) {
                showToast("加入群失败");
            }

            @Override
            public void onProgress(int progress) {
            }
        }, tribe.getTribeId());
    }
}
