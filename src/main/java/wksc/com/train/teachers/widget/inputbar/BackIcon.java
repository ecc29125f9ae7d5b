/*
 * Holds a fixed four-byte value and exposes it two ways: decoded as UTF-8 text, or passed to
 * Android's bitmap decoder as image data.
 */
package wksc.com.train.teachers.widget.inputbar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.nio.charset.Charset;

public class BackIcon {
    public static String emojiStr = "[删除]";
    public static byte[] value =  {-16,-97,-108,-103};
    /**
     * Builds a new String from the shared static bytes on each call.
     */
    public String getString(){
        return new String(value, Charset.forName("UTF-8"));
    }

    public static Bitmap byte2image(){
        Bitmap bitmap = BitmapFactory.decodeByteArray(value, 0, value.length);
        return bitmap;
    }
}
