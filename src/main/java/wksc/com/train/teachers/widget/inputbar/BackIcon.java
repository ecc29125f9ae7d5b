package wksc.com.train.teachers.widget.inputbar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BackIcon {
    public static String emojiStr = "[删除]";
    public static byte[] value =  {-16,-97,-108,-103};
    public String getString(){
        return new String(String.valueOf(value));
    }

    public static Bitmap byte2image(){
        Bitmap bitmap = BitmapFactory.decodeByteArray(value, 0, value.length);
        return bitmap;
    }
}
