/*
 * Builds the group tab: a header with the saved avatar, a "更多" button that opens a popup for
 * creating or joining a group, and an expandable list of the user's groups fetched from the
 * server. onCreateView registers with EventBus, wires the header and calls getOrganizationList,
 * and onDestroyView unregisters. GroupListCallBack holds the fragment. It clears and refills
 * tribeModels, the list given to TribeAdapter, and sets the school group header and the group
 * total. SchoolGroupClickListener opens the school group's chat. A GroupUpdateEvent or a
 * successful create result runs the same fetch again.
 */
package wksc.com.train.teachers.fragment;

import android.app.Activity;
import android.content.Context;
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
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.mobileim.gingko.model.tribe.YWTribeType;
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
import wksc.com.train.teachers.adapter.TribeAdapter;
import wksc.com.train.teachers.base.BaseFragment;
import wksc.com.train.teachers.event.Draler;
import wksc.com.train.teachers.event.GroupUpdateEvent;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.TribeModel;
import wksc.com.train.teachers.modul.TribeResultModel;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.BackgroundAlphaUtils;
import wksc.com.train.teachers.yunwang.EditTribeInfoActivity;
import wksc.com.train.teachers.yunwang.SearchTribeActivity;
import wksc.com.train.teachers.yunwang.YunWangInitHelper;

public class GroupFragment extends BaseFragment {
    @Bind(R.id.groups)
    ExpandableListView elvGroups;
    @Bind(R.id.empty)
    TextView empty;
    @Bind(R.id.iv_avator)
    CircleImageView ivAvator;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView ivRight;
    @Bind(R.id.status)
    View status;
    @Bind(R.id.group_total)
    TextView groupTotal;

    private PopupWindow popWindow;
    private TextView createGroup;
    private TextView addToGroup;
    private View view;
    TribeModel schoolGroup;
    TribeAdapter adapter;

    private IConfig config;
    private String userId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_group, null);
        ButterKnife.bind(this, view);
        // Matched by the unregister in onDestroyView, so each created view registers once;
        // EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);

        int statusBarHeight = -1;
        // Looks up the platform's status bar height by resource name; statusBarHeight stays -1
        // when that resource does not exist.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // From Lollipop on, the status spacer is sized to the status bar height so the header sits
        // below it; older versions hide the spacer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            status.getLayoutParams().height = statusBarHeight;
            status.setVisibility(View.VISIBLE);
        } else {
            status.setVisibility(View.GONE);
        }

        config = CustomApplication.getApplication().getPreferenceConfig();
        // Avatar URL saved in preferences under "avater", or an empty string when none was stored.
        String avater = config.getString("avater", "");
        Glide.with(this)
                .load(avater)
                .error(R.drawable.image_default_avatar)
                .centerCrop()
                .into(ivAvator);
        // Glide loads asynchronously, so the default avatar shows right away until the request
        // writes into the same view.
        ivAvator.setImageResource(R.drawable.image_default_avatar);
        ivRight.setVisibility(View.VISIBLE);
        tvTitle.setText("群");
        ivRight.setText("更多");
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow();
            }
        });
        //头像
        ivAvator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a Draler event instead of acting here; whichever subscriber handles it
                // decides what the avatar tap does.
                EventBus.getDefault().post(new Draler());
            }
        });

        adapter = new TribeAdapter(getActivity());
        // tribeModels is the list GroupListCallBack clears and refills before calling
        // notifyDataSetChanged.
        adapter.setList(tribeModels);
        elvGroups.setAdapter(adapter);
        // The popup content is inflated up front because showPopupWindow builds the PopupWindow
        // around this view.
        getPopView(inflater);
        getOrganizationList();
        return view;
    }

      private void getPopView(LayoutInflater inflater) {
        //1.得到contentView
        view = inflater.inflate(R.layout.layout_pop_group, null);
    }


    //  小窗口右上角popwindow
    private void showPopupWindow() {
        // Screen metrics give the popup's width and horizontal offset; they are read again on
        // every show.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Built only on the first show and then reused, together with both item listeners. The
        // width is two fifths of the screen (432 px on a 1080 px display), the height wraps the
        // content, and the window is focusable.
        if (popWindow == null) {
            //2.设置contentView、宽度、高度
            popWindow = new PopupWindow(view, dm.widthPixels * 2 / 5, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            //3.设置具体参数
            //点击外部popueWindow消失
            popWindow.setFocusable(true);
            popWindow.setOutsideTouchable(true);
            // A non-null background is what lets outside touches dismiss the window on older
            // Android versions.
            popWindow.setBackgroundDrawable(new BitmapDrawable());
            popWindow.setAnimationStyle(R.anim.popup_anim_in);
            popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            createGroup = (TextView) view.findViewById(R.id.create_group);
            addToGroup = (TextView) view.findViewById(R.id.add_to_group);
            //6.popueWindow里元素的监听
            //新建群组
            createGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getActivity(), EditTribeInfoActivity.class);
                    i.putExtra("tribe_op", "tribe_create");
                    i.putExtra("tribe_type", YWTribeType.CHATTING_TRIBE.toString());
                    // Request code 0 is the one onActivityResult checks before reloading the list
                    // after a group was created.
                    startActivityForResult(i, 0);
                    popWindow.dismiss();
                }
            });
            // 加入群组
            addToGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(SearchTribeActivity.class);
                    popWindow.dismiss();
                }
            });
        }
        //7.显示
        if (popWindow != null && !popWindow.isShowing()) {
            // The x offset of the screen width minus 5 pushes the popup toward the right edge
            // (1075 px on a 1080 px screen), 24 px below the anchor. The activity dims to 0.8
            // alpha while it shows.
            popWindow.showAsDropDown(ivRight, dm.widthPixels - 5, 24);
            //当popueWindow显示时活动布局变暗
            BackgroundAlphaUtils.setAlpha(getActivity(), 0.8f);
        }
        popWindow.update();
        //8.布局消失后布局恢复原样
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity however the popup is closed; the listener is replaced on
                // each call to showPopupWindow.
                BackgroundAlphaUtils.setAlpha(getActivity(), 1f);
            }
        });
    }


    //    返回群列表(官方)
    private void getOrganizationList() {
        HashMap<String, String> param = new HashMap<>();
        config = CustomApplication.getApplication().getPreferenceConfig();
        // Read fresh on each fetch; an empty string when no user id was saved.
        userId = config.getString("userid", "");
        param.put("userId", userId);

        Call<BaseModel<TribeResultModel>> call = RetrofitClient.getApiInterface(getContext()).allClassLists(userId);
        // The callback shows a loading dialog (true) with an empty message and keeps a reference
        // to this fragment to fill the list.
        call.enqueue(new GroupListCallBack(this, call, getContext(), true, ""));
    }

    @Subscribe
    public void onEvent(GroupUpdateEvent event) {
        // Any GroupUpdateEvent reloads the whole list from the server.
        getOrganizationList();
    }

    @Override
    public void onDestroyView() {
        // Unregistered together with the view, so events posted while no view exists are not
        // delivered here.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Section rows for the adapter: each entry is a heading TribeModel whose children are the
     * groups of one kind.
     */
    ArrayList<TribeModel> tribeModels = new ArrayList<>();


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 0 with RESULT_OK reloads; a cancelled create leaves the list as it is.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            //群创建成功,从服务器更新群列表
            getOrganizationList();
        }
    }

    // Fills GroupFragment's group list from the server's tribe lists, one expandable group per kind
    static class GroupListCallBack extends ResponseCallBack<BaseModel<TribeResultModel>> {
        /**
         * Static class with an explicit fragment reference; every UI access goes through it.
         */
        final GroupFragment fragment;

        GroupListCallBack(GroupFragment fragment, Call call, Context context, boolean showDialog, String msg) {
            super(call, context, showDialog, msg);
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(Response<BaseModel<TribeResultModel>> response) {
            // Returning here also leaves tribeModels and the total untouched, since the views they
            // feed are gone.
            if (fragment.getView() == null) {
                return;   // 回复到达前已切到别的页
            }
            // Cleared before refilling so repeated fetches do not duplicate sections.
            fragment.tribeModels.clear();
            int total = 0;
            // When data is null, no section is added, the total is 0, the text reads "共0个群" and
            // the empty view shows.
            TribeResultModel result = response.body().data;
            if (result != null) {
                // The school group is shown in its own header view rather than as a list section,
                // but it still counts as one toward the total.
                fragment.schoolGroup = result.getTribeInfoLists();
                if (fragment.schoolGroup != null) {
                    showSchoolGroup();
                    total++;
                }
                // Each call adds a section only if its list is non-empty and returns that list's
                // group count; the flags are quit, edit, delete. E.g. a school group, 2 class
                // groups, none managed, 1 created and 3 joined give 1+2+0+1+3 = 7 and three
                // sections.
                total += addGroup("班级群", result.getClassList(), false, false, false);
                total += addGroup("我管理的群", result.getAdminGroup(), true, true, false);
                total += addGroup("我创建的群", result.getPersonalGroupss(), false, true, true);
                total += addGroup("我加入的群", result.getOtgr(), true, false, false);
            }
            fragment.adapter.notifyDataSetChanged();
            // For the example above the text reads "共7个群".
            fragment.groupTotal.setText("共" + total + "个群");
            fragment.empty.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onField() {
            // On failure the previous list stays, and the empty view shows only if nothing had
            // been loaded before.
            fragment.empty.setVisibility(fragment.tribeModels.isEmpty() ? View.VISIBLE : View.GONE);
        }

        /**
         * 学校群在列表头，点了进群聊(SchoolGroupClickListener)
         */
        private void showSchoolGroup() {
            // Looked up from the fragment's root view, which onSuccess has already checked is
            // non-null.
            TextView school = (TextView) fragment.getView().findViewById(R.id.school_group);
            school.setText("学校群：" + fragment.schoolGroup.getGroupName());
            school.setVisibility(View.VISIBLE);
            // The listener reads schoolGroup at click time, so the school group from the latest
            // fetch is the one opened.
            school.setOnClickListener(new SchoolGroupClickListener(this));
        }

        /**
         * 加一个分组，子项是该类的群；返回群数
         */
        private int addGroup(String name, List<TribeModel> tribes, boolean enableQuit, boolean enableEdit, boolean enableDelete) {
            // Null or empty lists add no section and contribute 0 to the total.
            if (tribes == null || tribes.isEmpty()) {
                return 0;
            }
            for (TribeModel tribe : tribes) {
                // Flags are written onto the server objects themselves, so each group row carries
                // whether quit and edit are allowed.
                tribe.enableQuit = enableQuit;
                tribe.enableEdit = enableEdit;
            }
            TribeModel group = new TribeModel();
            group.setGroupName(name);
            // The section gets its own copy of the list; enableDelete goes on the heading entry,
            // not on its children.
            group.setChild(new ArrayList<>(tribes));
            group.enableDelete = enableDelete;
            fragment.tribeModels.add(group);
            // Returns the number of groups, not sections.
            return tribes.size();
        }
    }

    // Opens the school group's tribe chat, or logs into IM again when the kit is not ready
    static class SchoolGroupClickListener implements View.OnClickListener {
        /**
         * Used to reach the fragment and its current schoolGroup.
         */
        final GroupListCallBack outer;

        SchoolGroupClickListener(GroupListCallBack outer) {
            this.outer = outer;
        }

        @Override
        public void onClick(View v) {
            // A blank group id makes the click do nothing.
            if (!StringUtils.isBlank(outer.fragment.schoolGroup.getGroupId())) {
                // The id must be a decimal number; Long.valueOf throws NumberFormatException
                // otherwise.
                long tribeId = Long.valueOf(outer.fragment.schoolGroup.getGroupId());
                if (CustomApplication.getApplication().getYWIMKit() != null) {
                    Intent intent = CustomApplication.getApplication().getYWIMKit().getTribeChattingActivityIntent(tribeId);
                    // The school group chat opens with quit and edit turned off.
                    intent.putExtra("enableQuit", false);
                    intent.putExtra("enableEdit", false);
                    outer.fragment.startActivity(intent);
                } else {
                    String userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");
                    // Without an IM kit only a login is started; the chat is not opened on this
                    // tap.
                    YunWangInitHelper.getInstance().initIMLogin(userId, null);
                }
            }
        }
    }
}
