/*
 * Collects crop settings as extras on a single Intent through chained calls, then launches the
 * chosen crop activity for a result. The source and destination URIs are set when the object is
 * created. The aspect ratio and maximum size extras are added only when their methods are called.
 * withSkipActivity must be called before start, because start addresses the intent to that class.
 */
package wksc.com.train.teachers.widget.imgcrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 图片裁剪的参数，交给裁剪页面处理；裁剪结果在 onActivityResult 中以 REQUEST_CROP 返回
 */
public class MyUCrop {

    /**
     * Request code passed to startActivityForResult. Compare it in onActivityResult to recognise
     * the crop result.
     */
    public static final int REQUEST_CROP = 69;

    public static final String EXTRA_INPUT_URI = "InputUri";
    public static final String EXTRA_OUTPUT_URI = "OutputUri";
    public static final String EXTRA_ASPECT_RATIO_X = "AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = "AspectRatioY";
    public static final String EXTRA_MAX_SIZE_X = "MaxSizeX";
    public static final String EXTRA_MAX_SIZE_Y = "MaxSizeY";

    private Intent mCropIntent = new Intent();
    private Class<?> mActivityClass;

    private MyUCrop(Uri source, Uri destination) {
        mCropIntent.putExtra(EXTRA_INPUT_URI, source);
        mCropIntent.putExtra(EXTRA_OUTPUT_URI, destination);
    }

    public static MyUCrop of(Uri source, Uri destination) {
        return new MyUCrop(source, destination);
    }

    public MyUCrop withAspectRatio(float x, float y) {
        mCropIntent.putExtra(EXTRA_ASPECT_RATIO_X, x);
        mCropIntent.putExtra(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public MyUCrop withMaxResultSize(int width, int height) {
        mCropIntent.putExtra(EXTRA_MAX_SIZE_X, width);
        mCropIntent.putExtra(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    // 裁剪页面
    public MyUCrop withSkipActivity(Class<?> activityClass) {
        mActivityClass = activityClass;
        return this;
    }

    public void start(Activity activity) {
        mCropIntent.setClass(activity, mActivityClass);
        activity.startActivityForResult(mCropIntent, REQUEST_CROP);
    }
}
