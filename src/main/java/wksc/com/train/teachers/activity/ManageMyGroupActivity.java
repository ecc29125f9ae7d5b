/*
 * Shows the user's groups fetched from the server and, depending on the "type" extra, lets the
 * user manage them, pick one to add a friend to, or move a member into another group. onCreate
 * reads the extras, sets up the header, the add buttons, the adapter and item clicks, then calls
 * getGroupData, which refills the shared list in place filtered by selectType. Results leave
 * through EventBus: a SELECT_GROUPT_TO_ADD event carrying the chosen group, or UpdateMailFragment
 * when the adapter or a transfer changed data. The activity registers on EventBus in onCreate and
 * unregisters in onDestroy, and an UpdateClassGroupEvent triggers a delayed reload.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.GroupManagerAdapter;
import wksc.com.train.teachers.event.BaseEvent;
import wksc.com.train.teachers.event.UpdateClassGroupEvent;
import wksc.com.train.teachers.event.UpdateMailFragment;
import wksc.com.train.teachers.fragment.MailFragment;
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.myGroup.MyGroup;
import wksc.com.train.teachers.modul.myGroup.MyGroupMember;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.NetUtil;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.widget.recycleview.DividerItemDecoration;
import wksc.com.train.teachers.widget.recycleview.OnRecyclerItemClickListener;

public class ManageMyGroupActivity extends BaseActivity {
    /**
     * Values of the "type" extra, stored in opType and also handed to the adapter to decide its
     * mode.
     */
    public static final int MANAGE = 0;
    public static final int SELECT = 1;
    public static final int TRANSFER = 2;

    @Bind(R.id.recycler)
    RecyclerView recyclerView;
    GroupManagerAdapter adapter;
    @Bind(R.id.tv_add_group)
    TextView tvAddGroup;

    @Bind(R.id.headerTitle)
    TitleHeaderBar headerBar;
    @Bind(R.id.tv_add_apprentice)
    TextView tvAddApprentice;

    private Bundle bundle;
    private int opType = 0;
    /**
     * The adapter and the add-group bundle both hold this same instance, so it is only ever
     * cleared and refilled, never reassigned, or the adapter would stop seeing updates.
     */
    private ArrayList<MyGroup> list;
    private String userId;
    private Boolean isMailFragmentNeedRefresh = false;
    /**
     * Only set in SELECT mode, so MANAGE and TRANSFER keep -1 and show every group.
     */
    private int selectType = -1;  // 1是选择师徒分组 0是班级分组  -1是所有
    private boolean isHasShiTuGroup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_manage_my_group);
        // Must run before any @Bind field is touched below.
        ButterKnife.bind(me);
        userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");
        list = new ArrayList<>();

        bundle = getIntent().getExtras();
        // getInt returns 0 when the key is absent, so a missing type opens the screen in MANAGE
        // mode.
        opType = bundle.getInt("type");
        isHasShiTuGroup = bundle.getBoolean("isHasShiTuGroup");

        headerBar.setRightText("完成");
        headerBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A refresh is posted only when the adapter recorded a change; otherwise the
                // screen just closes.
                if (adapter.needUpdate) {
                    UpdateMailFragment event = new UpdateMailFragment(true);
                    EventBus.getDefault().post(event);
                }
                finish();
            }
        });

        // Created before the mode branches because adapter.setOpType and the header listeners rely
        // on it.
        adapter = new GroupManagerAdapter(me, list);

        if (opType == MANAGE) {
            headerBar.setTitle("分组管理");
        } else if (opType == SELECT) {
            headerBar.setTitle("选择分组");
            headerBar.hideRightButton();
            // A missing "isAddFriend" key yields 0, so SELECT then lists only class groups and
            // shows the add-group button.
            selectType = bundle.getInt("isAddFriend");
        } else if (opType == TRANSFER) {
            headerBar.setTitle("选择分组");
            headerBar.hideRightButton();
            // selectType stays -1 here, so the visibility block below does not override these
            // settings.
            tvAddGroup.setVisibility(View.VISIBLE);
            tvAddApprentice.setVisibility(View.GONE);
        }

        // Has effect only in SELECT mode; in MANAGE both buttons keep their layout defaults.
        if (selectType == 0) {
            tvAddGroup.setVisibility(View.VISIBLE);
            tvAddApprentice.setVisibility(View.GONE);
        } else if (selectType == 1) {
            tvAddGroup.setVisibility(View.GONE);
            tvAddApprentice.setVisibility(View.VISIBLE);
        }


        headerBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.needUpdate) {
                    UpdateMailFragment event = new UpdateMailFragment(true);
                    EventBus.getDefault().post(event);
                }
                finish();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(me);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setOpType(opType);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(me, 1));

        tvAddGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Passes the currently loaded groups so the add screen knows which groups already
                // exist.
                bundle.putParcelableArrayList("data", list);
                startActivity(AddMyGroupActivity.class, bundle);
            }
        });
        tvAddApprentice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks MailFragment's static flag, not the isHasShiTuGroup extra read in
                // onCreate, to allow only one apprentice group.
                if (!MailFragment.isHasShiTuGroup) {
                    startActivity(AddMyApprenticeGroupActivity.class);
                } else {
                    showToast("只能创建一个师徒组");
                }

            }
        });

        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                if (opType == SELECT) {
                    BaseEvent event = new BaseEvent(BaseEvent.SELECT_GROUPT_TO_ADD);
                    // The chosen group travels in the event's extras under "item"; the subscriber
                    // performs the add after this screen closes.
                    event.extras.put("item", list.get(vh.getAdapterPosition()));
                    EventBus.getDefault().post(event);
                    finish();
                } else if (opType == TRANSFER) {
                    // The caller supplies the member being moved and the id of its current group
                    // in the intent extras.
                    MyGroupMember myGroupMember = getIntent().getExtras().getParcelable("item");
                    String originGroupId = getIntent().getExtras().getString("groupId", "");
                    // Two guards run in order: the current group, then the apprentice group whose
                    // id MailFragment holds statically; only a group passing both reaches
                    // transfer.
                    if (list.get(vh.getAdapterPosition()).id.equals(originGroupId)) {
                        ToastUtil.showShortMessage(me, "不能转移到原来分组");
                    } else {

                        if (list.get(vh.getAdapterPosition()).id.equals(MailFragment.shituGroupId)) {
                            ToastUtil.showShortMessage(me, "不能转移到师徒分组");
                        } else {
                            transfer(myGroupMember.id, list.get(vh.getAdapterPosition()).id);
                        }
                    }

                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });


        getGroupData();
    }


    /**
     * Builds a request with the stored userId; when offline it opens the network settings through
     * NetUtil and the call is never enqueued. On success the list is cleared and refilled
     * according to selectType, and a null body or data leaves the list untouched.
     */
    private void getGroupData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        Call<BaseListDataModel<MyGroup>> call = RetrofitClient.getApiInterface(me).getMyGroup(params);
        if (!NetUtil.isConnected(me)) {
            NetUtil.setNetworkMethod(me);
        } else {
            call.enqueue(new ResponseCallBack<BaseListDataModel<MyGroup>>(call, me, true, "") {
                @Override
                public void onSuccess(Response<BaseListDataModel<MyGroup>> response) {
                    if (response != null && response.body() != null && response.body().data != null) {
                        if (selectType == -1) {  //都显示
                            list.clear();
                            list.addAll(response.body().data);
                            adapter.notifyDataSetChanged();
                        } else if (selectType == 0) { //只显示班级分组

                            list.clear();
                            for (MyGroup g : response.body().data) {

                                // For example, server groups typed "0", "1", "0" give two entries
                                // here when selectType is 0 and one entry in the branch below when
                                // it is 1.
                                if (g.type.equals("0")) {
                                    list.add(g);
                                }
                            }

                            adapter.notifyDataSetChanged();
                        } else if (selectType == 1) { //只显示师徒分组

                            list.clear();
                            for (MyGroup g : response.body().data) {

                                if (g.type.equals("1")) {
                                    list.add(g);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }

                    }
                }

                @Override
                public void onField() {

                }
            });
        }
    }

    @Subscribe
    public void onEvent(UpdateClassGroupEvent event) {
        if (event.isNeedUpdate()) {
            // The reload waits 1000 ms before asking the server again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getGroupData();
                    isMailFragmentNeedRefresh = true;
                }
            }, 1000);

        }
    }

    //转群
    private void transfer(String id, String id1) {

        // First argument is the member id, second the target group id, matching the call from the
        // item click.
        Call<BaseModel> call = RetrofitClient.getApiInterface(me).transfer(id, id1);
        call.enqueue(new ResponseCallBack<BaseModel>(call, me, true, "") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                // Any non-null response is treated as success; the mail screen is always told to
                // refresh here, independent of adapter.needUpdate, and this screen closes.
                if (response != null) {
                    ToastUtil.showShortMessage(me, "转移好友成功");
                    //通知邮箱界面更新
                    UpdateMailFragment event = new UpdateMailFragment(true);
                    EventBus.getDefault().post(event);
                    finish();
                }
            }

            @Override
            public void onField() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onBackPressed() {
        // Mirrors the header buttons so the back key also propagates pending group changes before
        // closing.
        if (adapter.needUpdate) {
            UpdateMailFragment event = new UpdateMailFragment(true);
            EventBus.getDefault().post(event);
        }
        super.onBackPressed();
    }
}
