/*
 * Shows the user's profile page: it reads the full name, school address and avatar URL from the
 * application's preference config and puts them into the bound views. It also routes taps on the
 * setting rows to other screens or to a short message. onCreateView inflates the layout, binds the
 * views with ButterKnife, registers with EventBus once and then calls initView. onAttach stores
 * the context first, so setIvPhoto can pass it to Glide. The views are unbound in onDestroyView,
 * but the EventBus registration lasts until onDestroy.
 */
package wksc.com.train.teachers.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dev.commonlib.config.IConfig;
import com.dev.commonlib.utils.AppManager;
import com.dev.commonlib.utils.ExternalOverFroyoUtils;
import com.dev.commonlib.utils.ToastUtil;
import com.dev.commonlib.widget.circleview.CircleImageView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.activity.LoginActivity;
import wksc.com.train.teachers.activity.ModifyPasswordActivity;
import wksc.com.train.teachers.activity.UserInfoActivity;
import wksc.com.train.teachers.base.BaseFragment;
import wksc.com.train.teachers.event.ReplacePhotoEvent;
import wksc.com.train.teachers.utils.FileUtil;
import wksc.com.train.teachers.widget.customdialog.CustomDialog;


public class MineFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.iv_photo)
    CircleImageView ivPhoto;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_school_name)
    TextView tvSchoolName;
    @Bind(R.id.layout_info)
    RelativeLayout layoutInfo;

    @Bind(R.id.iv_changePas)
    ImageView   ivChangePas;
    @Bind(R.id.layout_pas)
    RelativeLayout layoutPas;
    @Bind(R.id.iv_clear)
    ImageView   ivClear;
    @Bind(R.id.layout_clear)
    RelativeLayout layoutClear;
    @Bind(R.id.iv_about_our)
    ImageView   ivAboutOur;
    @Bind(R.id.layout_about)
    RelativeLayout layoutAbout;
    @Bind(R.id.iv_exit)
    ImageView   ivExit;
    @Bind(R.id.layout_exit)
    RelativeLayout layoutExit;

    /**
     * Set in onAttach, which runs before onCreateView, so it is ready when initView loads the
     * avatar.
     */
    private Context context;
    /**
     * Assigned in initView from the application object, not in a constructor.
     */
    private IConfig config;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root view's layout_* attributes in fragment_mine are not
        // resolved against the container.
        View view = inflater.inflate(R.layout.fragment_mine, null);
        ButterKnife.bind(this, view);
        // onCreateView can run again for the same instance when its view is rebuilt, for example
        // after the back stack. EventBus throws if an already-registered subscriber registers
        // again, so the check keeps this step safe to repeat.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        initView();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Needs ButterKnife.bind to have run, or the layout fields are null. A missing preference key
     * gives an empty string, so the text views show blank text rather than null.
     */
    private void initView() {
        CustomApplication global = CustomApplication.getApplication();
        config = global.getPreferenceConfig();
        config.getString("userid", "");
        String userName = config.getString("fullName", "");
        String schoolAddress = config.getString("schoolAddress", "");
        // All five rows share this fragment as their listener, and onClick tells them apart by
        // view id.
        layoutClear.setOnClickListener(this);
        layoutInfo.setOnClickListener(this);
        layoutPas.setOnClickListener(this);
        layoutAbout.setOnClickListener(this);
        layoutExit.setOnClickListener(this);

        String avater = config.getString("avater", "");
        // If the avatar load fails, Glide shows the default avatar drawable set in setIvPhoto.
        setIvPhoto(avater);
        tvName.setText(userName);
        tvSchoolName.setText(schoolAddress);
    }


    @Subscribe
    public void onEvent(ReplacePhotoEvent event) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered here rather than in onDestroyView, matching the one registration per
        // instance that the guard in onCreateView allows.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view references once the view is gone; the next onCreateView binds them
        // again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Only ids registered in initView reach this switch; any other id falls through to default
        // and does nothing.
        switch (v.getId()) {

            case R.id.layout_info:
                Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_pas:
                startActivity(new Intent(getActivity(), ModifyPasswordActivity.class));
                break;
            // The clear and about rows only show a short message for now and open no screen.
            case R.id.layout_clear:

                ToastUtil.showShortMessage(getActivity(), "功能正在建设中\n敬请期待...");

                break;
            case R.id.layout_about:

                ToastUtil.showShortMessage(getActivity(), "功能正在建设中\n敬请期待...");
                break;
            case R.id.layout_exit:
                // The login screen is started before finishAllActivity, so a new activity is
                // already requested when the current ones are closed.
                Intent exitIntent = new Intent(getContext(), LoginActivity.class);
                startActivity(exitIntent);

                AppManager.getAppManager().finishAllActivity();

                break;
            default:
                break;

        }
    }
    private void clearCache() {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setTitle("清除缓存");
        builder.setMessage("清楚缓存会清空应用存储的所有记录\n你是否要清除缓存？");
        builder.setPositiveButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        FileUtil.recursionDeleteFile(
                                ExternalOverFroyoUtils.getDiskCacheDir(getActivity(), "").getParentFile());
                        FileUtil.recursionDeleteFile(new File(Environment.getExternalStorageDirectory().
                                getAbsolutePath() + "/DigitalCampus_Teacher"));
                        ToastUtil.showLongMessage(getActivity(), "清除缓存完成!");
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    private void setIvPhoto(String imgUrl) {
        // Uses the context from onAttach. centerCrop fills the circular view, crossFade animates
        // the change, and error() sets the fallback image.
        Glide.with(context)
                .load(imgUrl)
                .centerCrop()
                .crossFade()
                .error(R.drawable.image_default_avatar)
                .into(ivPhoto);
    }

}
