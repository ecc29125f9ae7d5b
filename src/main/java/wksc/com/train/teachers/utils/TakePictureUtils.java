/*
 * Launches the system camera to capture a photo into a millisecond-timestamped JPEG inside an
 * image cache folder on external storage. A single shared instance keeps the target file in
 * cameraFile, so the caller can read the image after its activity result for request code 2
 * arrives. getFullImageDownPathDir checks that storage is mounted and creates the folder when
 * absent; its null result makes getPhotoByCamera show a toast instead of starting the camera.
 */
package wksc.com.train.teachers.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.dev.commonlib.utils.ToastUtil;

import java.io.File;

/**** 单例模式获取照片工具类 **/


public class TakePictureUtils {
	private static TakePictureUtils mInstance; 
	private File PHOTO_DIR; 
	private String mFileName; 
	/**
	 * Replaced on each camera launch, so it only refers to the latest requested photo.
	 */
	public File cameraFile;
	
	public static String downPathRootDir = ImageUtils.downPathRootDir;// SD卡根目录
	private static String downPathImageDir = downPathRootDir
			+ "cache_images" + File.separator;// 图片缓存路径
	
	public static TakePictureUtils getInstance() { 
		if (mInstance == null) { 
			synchronized(TakePictureUtils.class) { 
				if (mInstance == null) { 
					mInstance = new TakePictureUtils(); 
				} 
			} 
		} 
		return mInstance; 
	} 
	
	public static String getFullImageDownPathDir() {
		String pathDir = null;
		try {
			if (!isCanUseSD()) {
				return null;
			} else {
				File dirFile = new File(downPathImageDir);
				if (!dirFile.exists()) {
					dirFile.mkdirs();
				}
				pathDir = dirFile.getPath();
			}
		} catch (Exception e) {
			// Any failure while preparing the folder is reported the same way as unmounted
			// storage.
			return null;
		}
		return pathDir;
	}
	
	public static boolean isCanUseSD() {
		try {
			return Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when querying the storage state throws.
		return false;
	}
	/** 打开相机 **/ 
	public void getPhotoByCamera(Activity mContext) { 
		String photo_dir = getFullImageDownPathDir(); 
		if (TextUtils.isEmpty(photo_dir)) { 
			ToastUtil.showShortMessage(mContext, "存储卡不存在"); 
		} else { 
			PHOTO_DIR = new File(photo_dir); 
			try { 
				mFileName = System.currentTimeMillis() + ".jpg"; 
				// 系统相机拍摄图片
				cameraFile = new File(PHOTO_DIR, mFileName); 
				// Create the Intent for Image Transfer 
				final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null); 
				// EXTRA_OUTPUT makes the camera app write the full image to cameraFile.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
				// Request code 2 must match the value the calling activity checks in its result
				// handling.
				mContext.startActivityForResult(intent, 2); 
			} catch (Exception e) { 
				// Also catches the failure thrown when no app can handle the capture intent.
				ToastUtil.showShortMessage(mContext, "未找到系统相机程序"); 
			} 
		}
	} 
}
