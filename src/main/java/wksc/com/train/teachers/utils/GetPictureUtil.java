package wksc.com.train.teachers.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 从相册选图(请求码 0)或拍照(请求码 1，照片存到 cameraFile)
 */
public class GetPictureUtil {

    private Activity activity;
    public File cameraFile;

    public GetPictureUtil(Activity activity) {
        this.activity = activity;
    }

    public void getPhotoByPicture() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 0);
    }

    public void getPhotoByCamera() {
        cameraFile = new File(activity.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        activity.startActivityForResult(intent, 1);
    }
}
