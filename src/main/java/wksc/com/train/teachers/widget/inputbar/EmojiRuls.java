/*
 * Static table of emoji drawable ids read by index, so adding an emoji means appending its
 * drawable here at the same position as its text.
 */
package wksc.com.train.teachers.widget.inputbar;

import wksc.com.train.teachers.R;

/**
 * 表情图片，顺序与 R.array.qq_emoji_vals 中的表情文字一一对应
 */
public class EmojiRuls {
    public static int[] mImageIds = {
            R.drawable.emoji_00, R.drawable.emoji_01, R.drawable.emoji_02, R.drawable.emoji_03, R.drawable.emoji_04,
            R.drawable.emoji_05, R.drawable.emoji_06, R.drawable.emoji_07, R.drawable.emoji_08, R.drawable.emoji_09
    };
}
