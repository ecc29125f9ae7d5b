/*
 * Runs a cloud disk file search screen. Each edit of the search box that leaves non-blank text
 * sends a search request with the stored account name and the typed text, and the matching files
 * fill an expandable list. Blank text empties the list. Results live in one shared list that the
 * adapter reads, so every clear, refill or removal is followed by notifyDataSetChanged. A
 * CloudSearchEvent posted on the EventBus removes one entry, and the EventBus registration in
 * onCreate is paired with unregistration in onDestroy.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.CloudDiskSearchAdapter;
import wksc.com.train.teachers.modul.CloudDiskSearchInfo;
import wksc.com.train.teachers.modul.CloudDiskSearchMiodel;
import wksc.com.train.teachers.modul.CloudSearchEvent;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.ClearEditText;
import wksc.com.train.teachers.widget.CloudDiskPopupWindow;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class CloudDiskSearchActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.expandable)
    ExpandableListView expandableListView;
    @Bind(R.id.clear_edit_text)
    ClearEditText clearEditText;
    @Bind(R.id.btn_cancel)
    TextView tvCancel;
    @Bind(R.id.empty)
    TextView empty;
    private CloudDiskPopupWindow popWindow;
    CloudDiskSearchAdapter cloudDiskAdapter;
    /**
     * The same list instance is handed to the adapter and is only changed in place, never
     * replaced, so the adapter keeps seeing the current results.
     */
    ArrayList<CloudDiskSearchMiodel> items = new ArrayList<>();

    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_cloud_disk_search);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        // Falls back to an empty string when no name is stored; the value is sent as the account
        // parameter and also given to the adapter.
        userName = CustomApplication.getApplication().getPreferenceConfig().getString("name", "");
        titleHeaderBar.setTitle("搜索");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cloudDiskAdapter = new CloudDiskSearchAdapter(me, userName);
        cloudDiskAdapter.setList(items);
        expandableListView.setAdapter(cloudDiskAdapter);
        expandableListView.setGroupIndicator(null);
        // Returning true consumes the tap, so groups are not expanded or collapsed by clicking
        // them.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        clearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so each keystroke can start its own request; overlapping
                // replies are filtered in onSuccess.
                String fileName = s.toString();
                if (!StringUtils.isBlank(fileName)) {
                    search(fileName);
                } else {
                    // Blank or whitespace-only text clears the results without sending any
                    // request.
                    items.clear();
                    cloudDiskAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Subscribe
    public void onEvent(CloudSearchEvent event) {
        // Drops the entry at the position carried by the event, which must index the current items
        // list, then redraws the list.
        items.remove(event.position);
        cloudDiskAdapter.notifyDataSetChanged();

    }

    private void search(final String fileName) {
        HashMap<String, String> requestParams = new HashMap<>();

        requestParams.put("account", userName);
        requestParams.put("fileName", fileName);
        Call<CloudDiskSearchInfo> call = RetrofitClient.getApiInterface(me).cloudSearch(requestParams);
        call.enqueue(new ResponseCallBack<CloudDiskSearchInfo>(call, me, false, "") {
            @Override
            public void onField() {

            }

            @Override
            public void onSuccess(Response<CloudDiskSearchInfo> response) {
                // Discards stale replies: if a request for "ab" returns after the box already
                // reads "abc", the texts differ and the older result cannot overwrite the newer
                // search.
                if (!fileName.equals(clearEditText.getText().toString())) {
                    return;
                }
                if (response.body() != null && response.body().data != null) {
                    ArrayList<CloudDiskSearchMiodel> infos = response.body().data;
                    // Each result is set to type 2 and gets one empty string appended to its list
                    // before display; a null list here would throw and stop the update.
                    for (CloudDiskSearchMiodel file : infos) {
                        file.type = 2;
                        file.list.add("");
                    }
                    // Replaces the previous results wholesale. The empty label is shown only when
                    // the reply holds zero files, and a reply with a null body or null data leaves
                    // the old results untouched.
                    items.clear();
                    items.addAll(response.body().data);
                    cloudDiskAdapter.notifyDataSetChanged();
                    if (items.size() == 0) {
                        empty.setVisibility(View.VISIBLE);
                    } else {
                        empty.setVisibility(View.GONE);
                    }

                }
            }
        });
    }

}
