// Stand-in for the BubbleLayout library (not served): a layout that draws its children inside a
// speech bubble, a rounded box with an arrow on its left edge.
package com.daasuu.bl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float arrow;
    private final float corner;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library, bubble attributes (arrow side, size, colours) are ignored; the bubble is
     * always white and grey-edged, with an 8 dp left arrow.
     */
    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        arrow = 8 * density;
        corner = 8 * density;
        setWillNotDraw(false);
        setPadding(getPaddingLeft() + (int) arrow, getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path bubble = new Path();
        bubble.addRoundRect(new RectF(arrow, 0, getWidth(), getHeight()), corner, corner, Path.Direction.CW);
        bubble.moveTo(arrow, corner + arrow);
        bubble.lineTo(0, corner + 1.5f * arrow);
        bubble.lineTo(arrow, corner + 2 * arrow);
        bubble.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawPath(bubble, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        canvas.drawPath(bubble, paint);
    }
}
