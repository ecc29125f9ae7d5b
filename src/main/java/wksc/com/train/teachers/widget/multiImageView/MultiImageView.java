/*
 * Fills a vertical layout with rows of square image views loaded by Glide, rebuilding all children
 * on every setList call. A new row starts after every columns items, and each row has a weight sum
 * of 3. A cell of weight 1 therefore takes a third of the row width, and a lone image of weight 2
 * takes two thirds. With four images, each row of two fills two thirds and leaves the rest empty.
 */
package wksc.com.train.teachers.widget.multiImageView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.List;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.ClasspostImage;

/**
 * 九宫格图片：一张时放大显示，四张时每行两张，其余每行三张
 */
public class MultiImageView extends LinearLayout {
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setList(List<ClasspostImage> list) {
        removeAllViews();
        // Example: 4 images give two rows of 2, and 5 images give a row of 3 followed by a row of
        // 2.
        int columns = list.size() == 4 ? 2 : 3;
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < list.size(); i++) {
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(3);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            ImageView iv = new ImageView(getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // Passing the width spec as the height makes each cell as tall as it is wide.
                    super.onMeasure(widthMeasureSpec, widthMeasureSpec); // 正方形
                }
            };
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, list.size() == 1 ? 2 : 1);
            // Sets only right and bottom margins of 4dp each, which also leaves a gap after the
            // last cell in each row.
            lp.setMargins(0, 0, gap, gap);
            row.addView(iv, lp);
            Glide.with(getContext()).load(list.get(i).imageUrl).placeholder(R.drawable.default_image)
                    .error(R.drawable.default_image).centerCrop().into(iv);
            // Copy of the index captured for the click handler, reported to the listener so
            // callers can map a click back to the list.
            final int position = i;
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }
}
