/*
 * Draws the image clipped to a circle and then strokes a ring over its edge. onDraw clips the
 * canvas to a circle inset by the ring width, lets ImageView draw into it, restores the canvas,
 * and draws the stroke unclipped.
 */
package wksc.com.train.teachers.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 带白色外圈的圆形头像
 */
public class CircleRingImgView extends ImageView {
    private final Path path = new Path();
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float ringWidth;

    public CircleRingImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 2 dp converted to pixels; for example, density 3 gives 6 px.
        ringWidth = 2 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStrokeWidth(ringWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // save/restore limits the clip to the image, so the ring drawn afterwards is not clipped.
        canvas.save();
        path.reset();
        path.addCircle(cx, cy, radius - ringWidth, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
        // A stroke is centred on its path, so radius - ringWidth/2 places the band from the clip
        // edge out to the view edge. Example: a 100 px view at density 2 has ringWidth 4, a clip
        // radius of 46, a ring path at 48, and a band from 46 to 50.
        canvas.drawCircle(cx, cy, radius - ringWidth / 2, ringPaint);
    }
}
