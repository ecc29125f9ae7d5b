/*
 * Builds a screen for creating a master-apprentice group and submitting it. The member selection
 * is made on separate picker screens, which are opened with the current selection and send their
 * result back as an AddGroupMemberEvent over EventBus. onEvent stores the full selection in list
 * and shows a grid of at most nine members followed by an add tile. The save action in doCommit
 * checks the name, turns the selected member ids into a JSON list and sends createMasAndApprGroup.
 * On success it posts UpdateClassGroupEvent and closes the screen.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.GsonUtil;
import com.dev.commonlib.utils.StringUtils;
import com.dev.commonlib.utils.ToastUtil;
import com.dev.commonlib.widget.NestedGridView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.AddGroupAdapter;
import wksc.com.train.teachers.event.AddGroupMemberEvent;
import wksc.com.train.teachers.event.UpdateClassGroupEvent;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.SetAdminInfo;
import wksc.com.train.teachers.modul.myGroup.MyGroupMember;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.DataUtils;
import wksc.com.train.teachers.widget.TitleHeaderBar;

/**
 * 创建师徒组
 */
public class AddMyApprenticeGroupActivity extends BaseActivity {
    @Bind(R.id.headerTitle)
    TitleHeaderBar headerTitle;
    @Bind(R.id.et_groupName)
    EditText etGroupName;
    @Bind(R.id.ic_right)
    ImageView icRight;
    @Bind(R.id.gv_add)
    NestedGridView gvAdd;
    @Bind(R.id.et_describe)
    EditText etDescribe;
    @Bind(R.id.member_num)
    TextView memberNum;
    /**
     * Full selection from the latest AddGroupMemberEvent. It is passed to both pickers as
     * "selectList" and submitted by doCommit, while gvList holds only what the grid displays.
     */
    private ArrayList<MyGroupMember> list = new ArrayList<MyGroupMember>();
    public AddGroupAdapter adapter;
    /**
     * Grid contents: up to nine members from list followed by defaltItem, so it is never empty and
     * the add tile is always the last cell.
     */
    private ArrayList<MyGroupMember> gvList = new ArrayList<>();
    private ArrayList<SetAdminInfo> addList = new ArrayList<>();
    private Bundle bd;
    private MyGroupMember defaltItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_group);
        ButterKnife.bind(this);
        initView();
        setListener();
        // onEvent uses adapter and defaltItem, which initView creates, so registration comes after
        // it. onDestroy removes the registration.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        headerTitle.setTitle("创建师徒组");
        headerTitle.setRightText("保存");
        etDescribe.setVisibility(View.GONE);
        // The add tile's avatar holds the drawable resource id as a decimal string, not an image
        // address.
        String imgAddBtn = String.valueOf(R.drawable.image_normal);
        defaltItem = new MyGroupMember();
        defaltItem.isAddBtn = true;
        defaltItem.avatar = imgAddBtn;
        gvList.add(defaltItem);
        adapter = new AddGroupAdapter(me);
        gvAdd.setAdapter(adapter);
        adapter.setList(gvList);
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setListener() {

        icRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bd is created once and kept. Each launch overwrites "selectList" with the
                // current list reference.
                if (bd == null) {
                    bd = new Bundle();
                }
                bd.putParcelableArrayList("selectList",
                        list);
                startActivity(AddGroupMemberListActivity.class, bd);
            }
        });

        gvAdd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyGroupMember item = (MyGroupMember) parent.getItemAtPosition(position);
                // Only the trailing add tile opens the picker. Taps on member tiles do nothing.
                if (item.isAddBtn) {
                    if (bd == null) {
                        bd = new Bundle();
                    }
                    bd.putParcelableArrayList("selectList",
                            list);
                    bd.putBoolean("fromAddGroup", true);
                    startActivity(AddMemberListActivity.class, bd);
                }
            }
        });

        headerTitle.setRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCommit();
            }
        });

    }


    @Subscribe
    public void onEvent(AddGroupMemberEvent event) {
        // The grid is rebuilt from scratch each time. For example, 12 selected members give gvList
        // the first 9 plus the add tile (10 cells), while memberNum shows 12.
        gvList.clear();
        list = event.getList();
        if (list.size() > 9) {
            gvList.addAll(list.subList(0, 9));
        } else {
            gvList.addAll(list);
        }
        // Appended after the members so the add tile stays in the last position whatever the
        // count.
        gvList.add(defaltItem);
        adapter.notifyDataSetChanged();
        memberNum.setText(list.size() + "人");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the submitted id list when the screen is destroyed.
        DataUtils.clearList(addList);
    }

    private void doCommit() {
        addList.clear();
        final String groupName = String.valueOf(etGroupName.getEditableText());
        // The space check runs before the emptiness check, so " " or "a b" both get the no-spaces
        // message. Only a non-empty name without spaces reaches the request.
        if (groupName.contains(" ")) {
            ToastUtil.showShortMessage(me, "分组名称不能包含空格");
        } else if (!StringUtils.isEmpty(groupName)) {
            String userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");
            // One SetAdminInfo per selected member, carrying only its id. With no members
            // selected, the request still goes out with an empty list serialized.
            for (int i = 0; i < list.size(); i++) {
                SetAdminInfo item = new SetAdminInfo();
                item.id = list.get(i).id;
                addList.add(item);
            }
            Call<BaseModel> call = RetrofitClient.getApiInterface(me).createMasAndApprGroup(userId, groupName, GsonUtil.objectToJson(addList));
            call.enqueue(new ResponseCallBack<BaseModel>(call, me, true, "正在提交...") {
                @Override
                public void onSuccess(Response<BaseModel> response) {
                    // With a response, subscribers of UpdateClassGroupEvent are notified and the
                    // screen closes.
                    if (response != null) {
                        EventBus.getDefault().post(new UpdateClassGroupEvent(true));
                        finish();
                    }
                }

                // This class takes no step on failure, so the screen stays open with the name and
                // selection intact.
                @Override
                public void onField() {

                }

            });
        } else {
            showMessage("请输入群组名称");
        }

    }

}
