/*
 * Lets a user pick members of a group and remove them in one request. The first rows, the group id
 * and the next page number arrive in the launching intent. Later pages are fetched on scroll and
 * appended to the same list the adapter shows. Item clicks and the select-all box both edit each
 * row's delete flag and the shared deleteList, and isFromItemClick keeps an uncheck caused by an
 * item click from wiping the selection. The delete button sends the chosen ids joined by commas; a
 * successful reply posts a DeleteMenberEvent and closes the screen.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.DeleteMemberAdapter;
import wksc.com.train.teachers.event.DeleteMenberEvent;
import wksc.com.train.teachers.modul.BaseModleResult;
import wksc.com.train.teachers.modul.ClassGroupMemberInfo;
import wksc.com.train.teachers.modul.ClassGroupMemberResult;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.widget.pagerlist.LoadMoreListView;

public class DeleteGroupMemberActivity extends BaseActivity {
    @Bind(R.id.headerTitle)
    TitleHeaderBar headerTitle;
    @Bind(R.id.lmlv_member)
    LoadMoreListView lmlvMember;
    @Bind(R.id.empty)
    TextView empty;
    @Bind(R.id.check_all)
    CheckBox checkAll;
    @Bind(R.id.delete)
    TextView delete;
    private DeleteMemberAdapter adapter;
    /**
     * Rows shown by the adapter; initView replaces this with the list passed in the intent, and
     * loadData appends to it.
     */
    private ArrayList<ClassGroupMemberInfo> list = new ArrayList<>();
    /**
     * Rows currently flagged for deletion, kept in step with each row's delete flag by both click
     * handlers.
     */
    private ArrayList<ClassGroupMemberInfo> deleteList = new ArrayList<>();
    private String userId;
    private String groupId = "";
    /**
     * pageNum is the next page to request; pageCount is the page size sent to the server and the
     * threshold for deciding that the last page has arrived.
     */
    private int pageNum = 1, pageCount = 20;
    /**
     * Set just before an item click unchecks the select-all box, so that box's listener leaves the
     * remaining selections in place.
     */
    private boolean isFromItemClick = false;
    /**
     * Reused by doDelete to build the comma-separated id string, so it is emptied at the start of
     * every call.
     */
    StringBuffer buffer = new StringBuffer();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_member);
        ButterKnife.bind(this);
        initView();
        setListener();
    }

    private void initView() {
        headerTitle.setTitle("删除成员");
        headerTitle.hideLeftButton();
        headerTitle.setRightText("取消");
        // The right side of the header only closes the screen; nothing is deleted.
        headerTitle.setRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            list = bd.getParcelableArrayList("selectList");
            groupId = bd.getString("groupId", "");
            // If the extras exist but lack this key, pageNum falls back to -1 rather than the
            // field's initial 1.
            pageNum = bd.getInt("pageNumber", -1);
        }
        adapter = new DeleteMemberAdapter(me);
        lmlvMember.setAdapter(adapter);
        adapter.setList(list);
        lmlvMember.onLoadMoreComplete();
        // Turns off paging when the passed-in rows cannot fill the pages already loaded. With
        // pageNum 3 and pageCount 20 the threshold is 40, so 35 rows disable load-more while 40
        // leave it on. Without extras pageNum stays 1 and the threshold is 0, so paging is never
        // disabled here.
        if (list.size() < (pageNum - 1) * pageCount) {
            lmlvMember.setCanLoadMore(false);
        }
    }

    private void setListener() {
        lmlvMember.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        lmlvMember.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClassGroupMemberInfo item = (ClassGroupMemberInfo) parent.getItemAtPosition(position);
                // Rows whose role is "99" cannot be toggled at all.
                if (!item.role.equals("99")) {
                    item.delete = !item.delete;
                    adapter.notifyDataSetChanged();
                    if (item.delete) {
                        deleteList.add(item);
                    } else {
                        deleteList.remove(item);
                    }
                    // All selectable rows count as chosen when the count equals list.size() - 1,
                    // because the first row is excluded. With 5 rows, choosing 4 checks the
                    // select-all box, and its listener then rebuilds deleteList from rows 1 to 4.
                    if (deleteList.size() == list.size() - 1) {
                        checkAll.setChecked(true);
                    } else {
                        // The flag must be set before setChecked so the listener sees it and keeps
                        // the other selections. If the box is already unchecked, no callback runs,
                        // and the flag stays set until the box is next checked.
                        isFromItemClick = true;
                        checkAll.setChecked(false);
                    }
                    delete.setText("删除("+deleteList.size()+")");
                }
            }
        });
        checkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // the first entry of the list is never selected
                if (isChecked) {
                    isFromItemClick = false;
                    deleteList.clear();
                    // Starts at index 1 so the first row is never flagged, matching the size - 1
                    // comparison in the item click handler.
                    for(int i = 1; i<list.size(); i++){
                        list.get(i).delete = true;
                        deleteList.add(list.get(i));
                    }
                } else {
                    // Only a direct uncheck of the box clears every selection; an uncheck
                    // triggered by an item click leaves them.
                    if (!isFromItemClick) {
                        deleteList.clear();
                        for(int i = 1; i<list.size(); i++){
                            list.get(i).delete = false;
                        }
                    }
                }
                delete.setText("删除("+deleteList.size()+")");
                adapter.notifyDataSetChanged();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteList.size()>0) {
                    doDelete();
                }else{
                    showMessage("请先选择要删除的人员...");
                }
            }
        });
    }

    private void loadData() {
        HashMap<String, String> param = new HashMap<>();
        param.put("groupId", groupId);
        // The page number is advanced only after a non-empty page arrives, so an empty response
        // leaves it unchanged.
        param.put("pageNumber", String.valueOf(pageNum));
        param.put("pageSize", String.valueOf(pageCount));
        Call<ClassGroupMemberResult> call = RetrofitClient.getApiInterface(me).groupMbList(param);
        call.enqueue(new ResponseCallBack<ClassGroupMemberResult>(call, me, false, "") {
            @Override
            public void onSuccess(Response<ClassGroupMemberResult> response) {
                if (response != null) {
                    ClassGroupMemberResult result = response.body();
                    ArrayList<ClassGroupMemberInfo> memberList = result.data.elements;
                    lmlvMember.onLoadMoreComplete();
                    if (memberList != null && memberList.size() > 0) {
                        pageNum++;
                        list.addAll(memberList);
                        adapter.notifyDataSetChanged();
                        // A page shorter than pageCount is taken as the last one; for example, 13
                        // rows with pageCount 20 stop further loading.
                        if (memberList.size() < pageCount) {
                            lmlvMember.setCanLoadMore(false);
                        }
                    } else {
                        lmlvMember.setCanLoadMore(false);
                    }
                }
                // The empty view is attached only when nothing at all has been loaded.
                if (list.size() == 0) {
                    lmlvMember.setEmptyView(empty);
                }
            }

            @Override
            public void onField() {

            }
        });
    }

    private void doDelete() {
        // Clears text from an earlier attempt, since buffer is a field that outlives each call.
        buffer.delete(0, buffer.length());
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", userId);
        param.put("groupId", groupId);
        // Each id is prefixed with a comma, and the leading comma is dropped afterwards: ids 7 and
        // 9 give ",7,9" and then "7,9".
        for (int i = 0; i < deleteList.size(); i++) {
            buffer.append(",").append(deleteList.get(i).id);
        }
        // Guards deleteCharAt(0), which throws on an empty buffer.
        if (buffer.length() > 0) {
            buffer.deleteCharAt(0);
        }
        param.put("memberIds", String.valueOf(buffer));
        // The user id, group id and joined ids are passed directly as the call's arguments.
        Call<BaseModleResult> call = RetrofitClient.getApiInterface(me).deleteMenber(userId,groupId,String.valueOf(buffer));
        call.enqueue(new ResponseCallBack<BaseModleResult>(call, me, true, "正在提交...") {
            @Override
            public void onSuccess(Response<BaseModleResult> response) {
                if (response != null) {
                    // Tells subscribers that members were removed before the screen closes.
                    EventBus.getDefault().post(new DeleteMenberEvent(true));
                    finish();
                }
            }

            @Override
            public void onField() {

            }
        });
    }
}
