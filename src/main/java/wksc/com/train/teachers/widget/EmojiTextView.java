/*
 * A TextView that draws emoji codes in its text as inline images. Every setText call ends in the
 * BufferType overload, which runs toEmoji when the text contains '['. toEmoji takes each code from
 * the qq_emoji_vals string array and the drawable at the same index in EmojiRuls.mImageIds, so the
 * two must line up one to one.
 */
package wksc.com.train.teachers.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.inputbar.EmojiRuls;

/**
 * 把文字中的表情文字（如 [微笑]）显示成表情图片的 TextView
 */
public class EmojiTextView extends TextView {

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Looking for '[' is a cheap test that skips the per-code scan for most text.
        if (text != null && TextUtils.indexOf(text, '[') >= 0) {
            text = toEmoji(text);
        }
        super.setText(text, type);
    }

    /** 前 nameLength 个字符（名字前缀）用主题色显示 */
    public void setText(CharSequence text, int nameLength) {
        // Going through setText keeps emoji conversion; spans already on text are copied into the
        // builder. nameLength must not exceed the text length, or setSpan throws.
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        if (nameLength > 0) {
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 0, nameLength,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(ssb);
    }

    private CharSequence toEmoji(CharSequence text) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        String s = text.toString();
        String[] names = getResources().getStringArray(R.array.qq_emoji_vals);
        // Images are square and as wide as the text size in pixels.
        int size = (int) getTextSize();
        for (int i = 0; i < names.length; i++) {
            // Each search resumes after the end of the previous match, so matches of one code
            // never overlap. Example: "[a][a]" matches at 0 and 3.
            for (int start = s.indexOf(names[i]); start >= 0; start = s.indexOf(names[i], start + names[i].length())) {
                Drawable d = getResources().getDrawable(EmojiRuls.mImageIds[i]);
                d.setBounds(0, 0, size, size);
                ssb.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BOTTOM), start, start + names[i].length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ssb;
    }
}
