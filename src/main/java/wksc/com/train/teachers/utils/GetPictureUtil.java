/*
 * Both methods only start another activity, and results arrive in the caller's onActivityResult.
 * For the camera, the image is read from cameraFile, so the same instance that started the capture
 * must handle the result.
 */
package wksc.com.train.teachers.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.dev.commonlib.utils.ToastUtil;

import java.io.File;

/**
 * 取图片：相册选图（requestCode 0，结果在 data.getData()），相机拍照（requestCode 1，照片在 cameraFile）
 */
public class GetPictureUtil {

    private Activity mContext;
    /**
     * Null until getPhotoByCamera runs, and replaced on every capture.
     */
    public File cameraFile;

    public GetPictureUtil(Activity context) {
        mContext = context;
    }

    /** 从相册选取 **/
    public void getPhotoByPicture() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        mContext.startActivityForResult(intent, 0);
    }

    /** 打开相机 **/
    public void getPhotoByCamera() {
        String photoDir = TakePictureUtils.getFullImageDownPathDir();
        // An empty directory path is treated as no storage card, so no intent is started and
        // cameraFile keeps its previous value.
        if (TextUtils.isEmpty(photoDir)) {
            ToastUtil.showShortMessage(mContext, "存储卡不存在");
            return;
        }
        // The name comes from the current time in milliseconds, so each capture writes to a new
        // file.
        cameraFile = new File(photoDir, System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        try {
            // startActivityForResult throws when no app can handle the capture intent; that case
            // is caught here.
            mContext.startActivityForResult(intent, 1);
        } catch (Exception e) {
            ToastUtil.showShortMessage(mContext, "未找到系统相机程序");
        }
    }
}
