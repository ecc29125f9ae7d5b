/*
 * Shows the teacher's profile from the app's preference config when the screen is created, and
 * lets the user replace the avatar. Tapping the photo row opens the system image picker.
 * onActivityResult copies the picked image into app-private storage, saves that path under the
 * avater key, reloads the avatar through setIvPhoto and posts a ReplacePhotoEvent so subscribers
 * elsewhere can refresh.
 */
package wksc.com.train.teachers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dev.commonlib.config.IConfig;
import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.widget.circleview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.event.ReplacePhotoEvent;
import wksc.com.train.teachers.widget.TitleHeaderBar;

/**
 * 个人信息：显示登录老师的资料，点击头像更换照片
 */
public class UserInfoActivity extends BaseActivity {

    /**
     * Request code that ties the picker result back to onActivityResult; results that carry any
     * other code are ignored there.
     */
    private static final int RC_PICK_PHOTO = 1;

    private CircleImageView ivPhoto;
    private IConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Fetched first because both the text fields and the avatar below read from this config.
        config = CustomApplication.getApplication().getPreferenceConfig();

        TitleHeaderBar headerTitle = (TitleHeaderBar) findViewById(R.id.headerTitle);
        headerTitle.setTitle("个人信息");
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivPhoto = (CircleImageView) findViewById(R.id.iv_photo);
        findViewById(R.id.layout_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, RC_PICK_PHOTO);
            }
        });

        // Loads the path that onActivityResult last saved; until a photo is replaced, the lookup
        // falls back to the empty string.
        setIvPhoto(config.getString("avater", ""));
        ((TextView) findViewById(R.id.tv_full_name)).setText(config.getString("fullName", ""));
        ((TextView) findViewById(R.id.tv_account)).setText(config.getString("name", ""));
        ((TextView) findViewById(R.id.tv_school)).setText(config.getString("schoolAddress", ""));
        ((TextView) findViewById(R.id.tv_company)).setText(config.getString("companyName", ""));
        ((TextView) findViewById(R.id.tv_credential)).setText(config.getString("credentialNumber", ""));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result without a Uri falls through and
        // changes nothing.
        if (requestCode == RC_PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // 照片存进应用自己的目录，重启后或别的页面也读得到
            File photo = new File(getFilesDir(), "avater_" + data.getData().getLastPathSegment());
            try (InputStream in = getContentResolver().openInputStream(data.getData()); OutputStream out = new FileOutputStream(photo)) {
                byte[] buf = new byte[4096];
                // Copies in 4096-byte chunks until read returns -1 at end of stream, writing only
                // the n bytes actually read each time.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            } catch (IOException e) {
                showToast("头像更换失败");
                // Returning here skips saving the path and posting the event, so the stored avater
                // value still points to the previous photo.
                return;
            }
            String avater = photo.getAbsolutePath();
            // Saved before the event is posted, so any subscriber that rereads avater gets the new
            // path.
            config.setString("avater", avater);
            setIvPhoto(avater);
            EventBus.getDefault().post(new ReplacePhotoEvent());
            showToast("头像已更换");
        }
    }

    private void setIvPhoto(String imgUrl) {
        // centerCrop fills the circular view, and any failed load shows image_default_avatar
        // instead.
        Glide.with(this).load(imgUrl).centerCrop().error(R.drawable.image_default_avatar).into(ivPhoto);
    }
}
