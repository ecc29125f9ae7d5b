// Stand-in for the camera (no device to open here): holds the next frame the scanner reads; whoever drives the app puts a picture in.
package wksc.com.train.teachers.camera;

import android.graphics.Bitmap;

public class CameraFrames {

    private static Bitmap frame;

    public static synchronized void put(Bitmap bitmap) {
        frame = bitmap;
    }

    /** 取出一帧，没有时返回 null */
    public static synchronized Bitmap take() {
        Bitmap bitmap = frame;
        frame = null;
        return bitmap;
    }
}
