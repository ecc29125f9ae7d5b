/*
 * Builds the mail tab: a header with the saved avatar and an add button, an expandable list of the
 * user's groups from the server, and a popup linking to group management and new contacts. The add
 * button posts ShowMailPopEvent with itself as anchor. This fragment stays registered from
 * onCreate to onDestroy and shows the popup when that event arrives. getData runs on view creation
 * and on UpdateClassGroupEvent or UpdateMailFragment when their flag is set. It replaces list,
 * toggles the red dot, and stores the first type "1" group's members in a "shitu" ListDataSave and
 * its id in the static fields.
 */
package wksc.com.train.teachers.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dev.commonlib.config.IConfig;
import com.dev.commonlib.utils.StringUtils;
import com.dev.commonlib.widget.circleview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.activity.ContactTeacherSearchActivity;
import wksc.com.train.teachers.activity.MailOrganization1Activity;
import wksc.com.train.teachers.activity.ManageMyGroupActivity;
import wksc.com.train.teachers.activity.VerifyMessageActivity;
import wksc.com.train.teachers.adapter.MyGroupsAdapter;
import wksc.com.train.teachers.base.BaseFragment;
import wksc.com.train.teachers.event.Draler;
import wksc.com.train.teachers.event.ShowMailPopEvent;
import wksc.com.train.teachers.event.UpdateClassGroupEvent;
import wksc.com.train.teachers.event.UpdateMailFragment;
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.myGroup.MyGroup;
import wksc.com.train.teachers.modul.myGroup.MyGroupMember;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.BackgroundAlphaUtils;
import wksc.com.train.teachers.utils.ListDataSave;
import wksc.com.train.teachers.utils.NetUtil;

public class MailFragment extends BaseFragment {

    @Bind(R.id.groups)
    ExpandableListView elvGroups;
    @Bind(R.id.empty)
    TextView empty;
    @Bind(R.id.iv_avator)
    CircleImageView ivAvator;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.view_point)
    View point;
    @Bind(R.id.status)
    View status;
    /**
     * 是否有师生群,存放成员列表到sp中
     */
    public static boolean isHasShiTuGroup = false;
    /**
     * Static, so shared by every instance. isHasShiTuGroup and this id are set together in getData
     * when a type "1" group arrives, and nothing here resets them.
     */
    public static String shituGroupId;
    private PopupWindow popWindow;
    private IConfig config;
    View view;
    ImageView tagView;
    MyGroupsAdapter adapter;
    String campusId;
    View manageMyGroup;
    View addFriends;
    private String userId;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime, not just the view's, so events can arrive
        // while the bound views are null.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(ShowMailPopEvent event) {
        // The event carries the anchor view; the header button posts it with ivRight.
        showPopWindow(event.getHeaderTitle());
    }

    @Subscribe
    public void onEvent(UpdateClassGroupEvent event) {
        // Only an event with its update flag set triggers a refetch.
        if (event.isNeedUpdate()) {
            //刷新一次
            getData();
        }
    }

    @Subscribe
    public void onEvent(UpdateMailFragment updateMailFragment) {
        if (updateMailFragment.needUpdate) {
            getData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_mail, null);
        ButterKnife.bind(this, view);

        int statusBarHeight = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            status.getLayoutParams().height = statusBarHeight;
            status.setVisibility(View.VISIBLE);
        } else {
            status.setVisibility(View.GONE);
        }

        config = CustomApplication.getApplication().getPreferenceConfig();
        String avater = config.getString("avater", "");
        // With no saved avatar, the layout's own image stays.
        if (!StringUtils.isEmpty(avater)) {
            Glide.with(this)
                    .load(avater)
                    .centerCrop()
                    .into(ivAvator);
        }
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.ic_nav_add);
        tvTitle.setText(getString(R.string.main_tab_mail));
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted rather than shown directly, so the popup always opens through the
                // ShowMailPopEvent handler, whoever sends the event.
                EventBus.getDefault().post(new ShowMailPopEvent(ivRight));
            }
        });
        adapter = new MyGroupsAdapter(getActivity());
        adapter.setList(list);
        elvGroups.setAdapter(adapter);
        getPopView(inflater);

        // This local config shadows the field but reads the same preference store; userId must be
        // set before getData runs.
        IConfig config = CustomApplication.getApplication().getPreferenceConfig();
        userId = config.getString("userid", "");
        campusId = config.getString("campusId", "");

        //头像
        ivAvator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new Draler());
            }
        });

        getData();
        return view;
    }

    private void getPopView(LayoutInflater inflater) {
        //1.得到contentView
        view = inflater.inflate(R.layout.pop_mail, null);
        // Popup children are kept so showPopWindow can attach listeners; tagView's measured height
        // sets the popup's vertical offset.
        manageMyGroup = view.findViewById(R.id.transform_group);
        tagView = (ImageView) view.findViewById(R.id.tagView);
        addFriends = view.findViewById(R.id.add_friends);
    }

    /**
     * ButterKnife routes taps on these two layouts here: the teacher row opens
     * MailOrganization1Activity and the classes row opens VerifyMessageActivity.
     */
    @OnClick({R.id.layout_teacher, R.id.layout_classes})
    void onClick(View view) {
        Bundle bundle = new Bundle();

        switch (view.getId()) {
            case R.id.layout_teacher:
                startActivity(getActivity(), MailOrganization1Activity.class);
                break;
            case R.id.layout_classes:
                Intent i = new Intent(getContext(), VerifyMessageActivity.class);
                startActivity(i);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife.unbind sets the bound views to null, which is why getData's success handler
        // checks elvGroups and point before use.
        ButterKnife.unbind(this);
    }

    /**
     * Filled by getData and handed to MyGroupsAdapter in onCreateView.
     */
    private ArrayList<MyGroup> list = new ArrayList<>();

    private void showPopWindow(View ivRight) {

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Zero until the popup content has been measured, so the first show has no upward shift; a
        // 40 px tag raises later shows by 40 px.
        int height = tagView.getMeasuredHeight();
        // Created once and reused: two fifths of the screen width and the full screen height, e.g.
        // 432 x 1920 px on a 1080 x 1920 screen.
        if (popWindow == null) {
            //2.设置contentView、宽度、高度
            popWindow = new PopupWindow(view, dm.widthPixels * 2 / 5, dm.heightPixels, true);

            //3.设置具体参数
            //点击外部popueWindow消失
            popWindow.setFocusable(true);
            popWindow.setOutsideTouchable(true);
            popWindow.setBackgroundDrawable(new BitmapDrawable());
            popWindow.setAnimationStyle(R.anim.popup_anim_in);
            popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        //7.显示
        if (popWindow != null && !popWindow.isShowing()) {
            // Anchored to the passed view, pushed toward the right edge by the screen width minus
            // 5, and raised by the tag height. The activity dims to 0.8 alpha meanwhile.
            popWindow.showAsDropDown(ivRight, dm.widthPixels - 5, -height);
            //当popueWindow显示时活动布局变暗
            BackgroundAlphaUtils.setAlpha(getActivity(), 0.8f);
        }
        //调用update才起作用
        popWindow.update();
        //8.布局消失后布局恢复原样
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Brings the background back to full opacity on any dismissal; the listener is
                // replaced on each show, as are both item listeners below.
                BackgroundAlphaUtils.setAlpha(getActivity(), 1f);
            }
        });
        //9.popueWindow里元素的监听

        //管理群组
        manageMyGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                // The dismiss listener also restores alpha; this call does it again before the new
                // screen starts.
                BackgroundAlphaUtils.setAlpha(getActivity(), 1f);
                Intent intent = new Intent(getActivity(), ManageMyGroupActivity.class);
                Bundle bundle = new Bundle();
                // The target screen receives the static flag from the last fetch and the MANAGE
                // type.
                bundle.putBoolean("isHasShiTuGroup", isHasShiTuGroup);
                bundle.putInt("type", ManageMyGroupActivity.MANAGE);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        });

        // 新朋友
        addFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                startActivity(ContactTeacherSearchActivity.class);
            }
        });
    }

    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        Call<BaseListDataModel<MyGroup>> call = RetrofitClient.getApiInterface(getContext()).
                getMyGroup(params);
        // Offline, the built call is never enqueued and NetUtil.setNetworkMethod is called
        // instead, so the list keeps its old content.
        if (!NetUtil.isConnected(getContext())) {
            NetUtil.setNetworkMethod(getContext());
        } else {
            // Shows a loading dialog with an empty message while the request runs.
            call.enqueue(new ResponseCallBack<BaseListDataModel<MyGroup>>(call, getActivity(), true, "") {
                // Failures leave the list, the red dot and the stored members as they were.
                @Override
                public void onField() {

                }

                @Override
                public void onSuccess(Response<BaseListDataModel<MyGroup>> response) {
                    // The list is replaced only when data is present; a null body or null data
                    // keeps the previous groups.
                    if (response != null && response.body() != null && response.body().data != null) {
                        list.clear();
                        List<MyGroup> lis = response.body().data;
                        list.addAll(lis);
                        adapter.notifyDataSetChanged();
                    }
                    if (list.size() == 0 && elvGroups != null) {
                        // Once set, the ExpandableListView shows the empty view whenever its
                        // adapter has no items.
                        elvGroups.setEmptyView(empty);
                    }


                    //是否需要显示小红点
                    String dot = "";
                    int i;
                    // Stops at the first group whose start is "1"; otherwise dot ends as the last
                    // group's value. E.g. starts "0","1","0" break at index 1 and show the dot,
                    // while an empty list leaves dot empty and hides it.
                    for (i = 0; i < list.size(); i++) {
                        dot = list.get(i).start;
                        if ("1".equals(dot)) {
                            break;
                        }
                    }
                    if (point != null) {
                        if ("1".equals(dot)) {
                            point.setVisibility(View.VISIBLE);
                        } else {
                            point.setVisibility(View.GONE);
                        }
                    }

                    //是否有师生群,存放成员列表到sp中
                    for (i = 0; i < list.size(); i++) {
                        // Only the first group of type "1" is used: its members are saved under
                        // "MyGroupMember" in the "shitu" store, and its id goes into shituGroupId.
                        String type = list.get(i).type;
                        if (type != null) {
                            if (type.equals("1")) {
                                List<MyGroupMember> list3 = list.get(i).list;
                                // Uses the application context, so the store does not depend on
                                // this fragment's activity.
                                ListDataSave shitu = new ListDataSave(CustomApplication.getContext(), "shitu");
                                shitu.setDataList("MyGroupMember", list3);

                                isHasShiTuGroup = true;
                                shituGroupId = list.get(i).id;
                                break;
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
