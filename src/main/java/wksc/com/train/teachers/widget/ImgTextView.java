/*
 * A RelativeLayout that inflates a title text and an image from its own layout and fills them from
 * the ImgTextView styleable attributes at construction; afterwards, callers change the text, color
 * or image through setters that write straight to the two child views.
 */
package wksc.com.train.teachers.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.utils.DensityUtil;

public class ImgTextView extends RelativeLayout {
    private TextView tvTitle;
    private ImageView ivImg;

    public ImgTextView(Context context) {
        this(context,null);
    }

    public ImgTextView(Context context, AttributeSet attr) {
        this(context, attr,0);
    }

    public ImgTextView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        // Passing this as root attaches the inflated children to this view, so the returned layout
        // is this view itself and the lookups below search it.
        View layout = LayoutInflater.from(context).inflate(R.layout.view_img_text, this);
        tvTitle = (TextView) layout.findViewById(R.id.title);
        ivImg = (ImageView) layout.findViewById(R.id.img);

        // Attributes are read by index, so 0 to 4 must match the declaration order of the
        // ImgTextView styleable; missing ones fall back to null text, 12 pixels, color 0 and a
        // zero offset.
        TypedArray a = context.obtainStyledAttributes(attr, R.styleable.ImgTextView);
        //获取自定义属性和默认值
        String title = a.getString(0);
        float textSize = a.getDimension(1,12f);
        int txtColor = a.getColor(2,0);
        Drawable img = a.getDrawable(3);
        int imgDistance = a.getDimensionPixelOffset(4, 0);
        a.recycle();
        //根据上面拿到的属性值为控件设置属性
        tvTitle.setTextColor(txtColor);
        // getDimension yields pixels, so the size is passed through DensityUtil.px2sp before it is
        // applied with the sp unit.
        textSize = DensityUtil.px2sp(context, textSize);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tvTitle.setText(title);
        ivImg.setImageDrawable(img);
        imgDistance = DensityUtil.px2dip(context, imgDistance);
        ivImg.setPadding(imgDistance, 0, 0, 0);
    }

    public void setText(String title){
        tvTitle.setText(title);
    }

    public void setText(int title){
        tvTitle.setText(getResources().getString(title));
    }

    public TextView getTvTitle(){
        return tvTitle;
    }

    /**
     * Expects a color resource id, not a color value; it is resolved with ContextCompat.getColor.
     */
    public void setTextColor(int color){
        int mColor = ContextCompat.getColor(getContext(),color);
        tvTitle.setTextColor(mColor);
    }

    public void setImg(int img){
        ivImg.setImageResource(img);
    }

    public void setImg(Drawable drawable){
        ivImg.setImageDrawable(drawable);
    }

}
