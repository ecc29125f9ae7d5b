/*
 * Builds the home screen that shows today's date, the user's avatar, the latest notice with an
 * unread badge and a horizontal list of news items, and routes taps on the menu entries. When the
 * view is created, the fragment binds the views, registers with EventBus, reads userId and the
 * avatar from the preference config, then starts the notice and news requests. Scanning a code
 * goes through a camera permission check, a capture activity and onActivityResult. That method
 * picks one of three sign-in or sign-up requests from the scanned text. The requests share userId
 * and config, which initView sets before any of them can run.
 */
package wksc.com.train.teachers.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dev.commonlib.config.IConfig;
import com.dev.commonlib.utils.StringUtils;
import com.dev.commonlib.utils.ToastUtil;
import com.dev.commonlib.widget.circleview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import q.rorbin.badgeview.QBadgeView;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.activity.AnnouncementListActivity;
import wksc.com.train.teachers.activity.NewsActivity;
import wksc.com.train.teachers.activity.ScheduleActivity;
import wksc.com.train.teachers.activity.TrainLearningClassesActivity;
import wksc.com.train.teachers.activity.ZxingCaptureActivity;
import wksc.com.train.teachers.adapter.MyCourseAdapter;
import wksc.com.train.teachers.base.BaseFragment;
import wksc.com.train.teachers.event.Draler;
import wksc.com.train.teachers.event.ReplacePhotoEvent;
import wksc.com.train.teachers.interfaces.ApiInterface;
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.MyCource;
import wksc.com.train.teachers.modul.Notice;
import wksc.com.train.teachers.retrofit.RequestManager;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.PermissionTool;

/**
 * 主页面
 */

public class MainFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Request code for the scan activity; onActivityResult only acts on results carrying this
     * value.
     */
    private static final int RC_SCAN = 2;
    @Bind(R.id.operation)
    TextView operation;
    @Bind(R.id.cloud_disk)
    TextView cloud_disk;
    @Bind(R.id.cir_avatar)
    CircleImageView cirAvatar;
    @Bind(R.id.rlv_my_course)
    RecyclerView rlv_my_course;
    @Bind(R.id.notice)
    TextView notice;
    @Bind(R.id.schedule)
    TextView schedule;
    @Bind(R.id.course)
    TextView course;
    @Bind(R.id.dynamic)
    TextView dynamic;
    @Bind(R.id.training)
    TextView training;
    @Bind(R.id.shell)
    TextView shell;
    @Bind(R.id.resources)
    TextView resources;
    @Bind(R.id.learn)
    TextView learn;
    @Bind(R.id.day)
    TextView tvDay;
    @Bind(R.id.weekday)
    TextView tvWeekDay;
    @Bind(R.id.month)
    TextView tvMonth;
    @Bind(R.id.scan)
    ImageView scan;
    @Bind(R.id.status)
    View status;
    @Bind(R.id.notice_content)
    TextView notice_content;
    @Bind(R.id.more_news)
    TextView moreNews;
    private Context mContext;
    public static String Tag = MainFragment.class.getSimpleName();
    /**
     * Indexed by Calendar.MONTH, which is zero-based, so January gives 0 and shows "JAN".
     */
    private String[] MONTHS = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
    /**
     * Sunday-first, to match Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday.
     */
    private String[] WEEKDAY = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    MyCourseAdapter adapter;
    /**
     * Backing list for the news RecyclerView; getNews refills this same instance rather than
     * replacing it.
     */
    ArrayList<MyCource> myCources = new ArrayList<>();
    QBadgeView badgeView;
    private String userId;
    private Notice mNotice;
    private IConfig config;

    public CircleImageView getCirAvatar() {
        return cirAvatar;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from a container are not applied to the
        // root.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_main, null);
        ButterKnife.bind(this, view);
        // Must stay paired with the unregister in onDestroyView; registering the same subscriber
        // twice makes EventBus throw when the view is recreated.
        EventBus.getDefault().register(this);
        initView();
        initListener();
        return view;
    }

    private void initView() {
        // Stays -1 if the platform dimen resource cannot be found.
        int statusBarHeight = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // A status-bar-sized spacer is shown only on API 21 and above; on older versions it is
        // removed from the layout.
        if (Build.VERSION.SDK_INT >= 21) {
            status.getLayoutParams().height = statusBarHeight;
            status.setVisibility(View.VISIBLE);
        } else {
            status.setVisibility(View.GONE);
        }
        // Set here because onEvent and every request method read config and userId, so this must
        // run before any of them.
        config = CustomApplication.getApplication().getPreferenceConfig();
        userId = config.getString("userid", "");
        // get date
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int mon = calendar.get(Calendar.MONTH);
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        tvDay.setText(String.valueOf(day));
        tvMonth.setText(MONTHS[mon]);
        // DAY_OF_WEEK is 1-based, so Sunday (1) maps to index 0.
        tvWeekDay.setText(WEEKDAY[weekDay - 1]);
        String avater = config.getString("avater", "");
        if (!StringUtils.isEmpty(avater)) {
            Glide.with(this).load(avater).centerCrop().into(cirAvatar);
        }
        // Created before getNotice is called, because the notice callback writes the unread count
        // into this badge.
        badgeView = new QBadgeView(getContext());
        badgeView.bindTarget(notice);
        getNotice();
        // The adapter is attached before getNews runs, since the news callback calls
        // notifyDataSetChanged on it.
        adapter = new MyCourseAdapter(getContext());
        adapter.setList(myCources);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_my_course.setLayoutManager(manager);
        rlv_my_course.setAdapter(adapter);
        getNews();
    }

    private void initListener() {
        scan.setOnClickListener(this);
        notice.setOnClickListener(this);
        schedule.setOnClickListener(this);
        dynamic.setOnClickListener(this);
        training.setOnClickListener(this);
        shell.setOnClickListener(this);
        cloud_disk.setOnClickListener(this);
        learn.setOnClickListener(this);
        resources.setOnClickListener(this);
        operation.setOnClickListener(this);
        course.setOnClickListener(this);
        cirAvatar.setOnClickListener(this);
        notice_content.setOnClickListener(this);
        moreNews.setOnClickListener(this);
    }

    /**
     * Reloads the avatar from the stored "avater" key when another screen posts ReplacePhotoEvent;
     * an empty value leaves the current image unchanged.
     */
    @Subscribe
    public void onEvent(ReplacePhotoEvent event) {
        String avater = config.getString("avater", "");
        if (!StringUtils.isEmpty(avater)) {
            Glide.with(this).load(avater).centerCrop().into(cirAvatar);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Entries that only show a toast display a "permission not enabled" message instead of
        // opening a screen.
        switch (v.getId()) {
            case R.id.schedule:
                startActivity(ScheduleActivity.class);
                break;
            case R.id.cir_avatar:
                // Posts a Draler event on the default EventBus for whichever subscriber handles
                // it; this fragment does not open anything itself.
                EventBus.getDefault().post(new Draler());
                break;
            case R.id.scan:
                // The same flag-0 intent is built in onRequestPermissionsResult, so a scan starts
                // either right away or after the user grants the camera.
                if (PermissionTool.hasPermission(mContext, Manifest.permission.CAMERA)) {
                    Intent intent = new Intent(mContext, ZxingCaptureActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("flag", 0);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, RC_SCAN);
                } else {
                    // Passes 1, the same value onRequestPermissionsResult checks before launching
                    // the scanner.
                    PermissionTool.getPermission(mContext, 1, Manifest.permission.CAMERA);
                }
                break;
            case R.id.notice:
            case R.id.notice_content:
                // Hides the unread badge as soon as the notice list is opened, without waiting for
                // a refresh.
                badgeView.setVisibility(View.GONE);
                startActivity(AnnouncementListActivity.class);
                break;
            case R.id.course:
                ToastUtil.showShortMessage(mContext, "权限未开通");
                break;
            case R.id.dynamic:
                ToastUtil.showShortMessage(mContext, "权限未开通");
                break;
            case R.id.shell:
                ToastUtil.showShortMessage(mContext, "权限未开通");
                break;
            case R.id.operation:
                ToastUtil.showShortMessage(mContext, "权限未开通");
                break;
            case R.id.training:
                ToastUtil.showShortMessage(mContext, "权限未开通");
                break;
            case R.id.learn:
                startActivity(TrainLearningClassesActivity.class);
                break;
            case R.id.resources:
                ToastUtil.showShortMessage(getContext(), "权限未开通");
                break;
            case R.id.cloud_disk:
                ToastUtil.showShortMessage(mContext, "权限未开通");
                break;
            case R.id.more_news:
                startActivity(NewsActivity.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles a successful scan started with RC_SCAN; cancelled scans and other request
        // codes are ignored.
        if (requestCode == RC_SCAN && resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra("ScanResult");
            // The branch order matters: any text containing "network" wins, then "?", then ":". So
            // "a?b:c" goes to scanLogin even though it also contains a colon, and text matching
            // none of them is dropped silently.
            if (result.contains("network")) {
                // Only the piece after the first colon is sent. For example, "network:42:x" sends
                // "42", and text without a colon sends nothing.
                String[] parts = result.split(":");
                if (parts.length > 1) {
                    netWorkUserSign(parts[1]);
                }
            } else if (result.contains("?")) {
                scanLogin(result);
            } else if (result.contains(":")) {
                doCommit(result);
            }
        }
    }

    /**
     * Sends the scanned value with userId and shows the server's message in a toast; the failure
     * callback does nothing here.
     */
    private void netWorkUserSign(String decode) {
        ApiInterface apiConfig = RetrofitClient.getApiInterface(getContext());
        Call<BaseModel> call = apiConfig.netWorkUserSign(userId, decode);
        call.enqueue(new ResponseCallBack<BaseModel>(call, getContext(), true, "") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                ToastUtil.showShortMessage(MainFragment.this.getContext(), response.body().message);
            }

            @Override
            public void onField() {
            }
        });
    }

    /**
     * Sends the stored name and password together with the scanned text, then shows the server's
     * reply message in a toast.
     */
    private void scanLogin(String decode) {
        ApiInterface apiConfig = RetrofitClient.getApiInterface(getContext());
        String userName = config.getString("name", "");
        String password = config.getString("password", "");
        Call<BaseModel> call = apiConfig.ScanLogin(userName, decode, password);
        call.enqueue(new ResponseCallBack<BaseModel>(call, getContext(), true, "") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                ToastUtil.showShortMessage(MainFragment.this.getContext(), response.body().message);
            }

            @Override
            public void onField() {
            }
        });
    }

    /**
     * Used for scanned text containing a colon but neither "network" nor "?"; it posts the text
     * with userId as a sign-in and toasts the reply.
     */
    private void doCommit(String decode) {
        ApiInterface apiConfig = RetrofitClient.getApiInterface(getContext());
        Call<BaseModel> call = apiConfig.ScanSign(userId, decode);
        call.enqueue(new ResponseCallBack<BaseModel>(call, getContext(), true, "") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                ToastUtil.showShortMessage(MainFragment.this.getContext(), response.body().message);
            }

            @Override
            public void onField() {
            }
        });
    }

    private void getNotice() {
        ApiInterface apiConfig = RetrofitClient.getApiInterface(getContext());
        Call<BaseListDataModel<Notice>> call = apiConfig.getNotice(userId);
        // Registers the call with RequestManager, which the scan requests above do not do.
        RequestManager.addCall(call);
        call.enqueue(new ResponseCallBack<BaseListDataModel<Notice>>(call, getContext(), true, "") {
            @Override
            public void onSuccess(Response<BaseListDataModel<Notice>> response) {
                // An empty or missing body leaves the badge and notice text unchanged; only the
                // first notice in the list is shown, and its count becomes the badge number.
                if (response.body() != null && response.body().data.size() > 0) {
                    mNotice = response.body().data.get(0);
                    badgeView.setBadgeNumber(mNotice.getCount());
                    notice_content.setText(mNotice.getConten());
                }
            }

            @Override
            public void onField() {
            }
        });
    }

    private void getNews() {
        // News comes from a different Retrofit client than the other requests.
        ApiInterface apiConfig = RetrofitClient.getClientNotice(getContext());
        Call<BaseListDataModel<MyCource>> call = apiConfig.grabNews();
        RequestManager.addCall(call);
        call.enqueue(new ResponseCallBack<BaseListDataModel<MyCource>>(call, getContext(), false, "") {
            @Override
            public void onSuccess(Response<BaseListDataModel<MyCource>> response) {
                // An empty result keeps the items already shown instead of clearing the list.
                if (response.body() != null && response.body().data.size() > 0) {
                    // Clears and refills rather than reassigning myCources, because this is the
                    // list instance that was passed to the adapter's setList.
                    myCources.clear();
                    myCources.addAll(response.body().data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onField() {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only handles the camera request issued from the scan button; any grant result other than
        // a single granted entry just logs and does nothing.
        if (requestCode == 1) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(mContext, ZxingCaptureActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 0);
                intent.putExtras(bundle);
                startActivityForResult(intent, RC_SCAN);
            } else {
                Log.e("text", "CAMERA permission was NOT granted.");
            }
        }
    }
}
