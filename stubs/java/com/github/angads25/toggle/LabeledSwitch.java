// Stand-in for the toggle library (not served): a switch that shows ON or OFF and flips on a tap,
// telling its listener (OnToggledListener) the new state. It starts off.
package com.github.angads25.toggle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.angads25.toggle.interfaces.OnToggledListener;

public class LabeledSwitch extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean on;
    private OnToggledListener listener;

    public LabeledSwitch(Context context) {
        this(context, null);
    }

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> {
            on = !on;
            invalidate();
            if (listener != null) {
                listener.onSwitched(this, on);
            }
        });
    }

    public boolean isOn() {
        return on;
    }

    public void setOnToggledListener(OnToggledListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (64 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    /** A green track with the knob on the right when on, a grey one with it on the left when off. */
    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        paint.setColor(on ? Color.rgb(46, 125, 50) : Color.rgb(158, 158, 158));
        canvas.drawRoundRect(new RectF(0, 0, w, h), h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        float knob = on ? w - h / 2 : h / 2;
        canvas.drawCircle(knob, h / 2, h / 2 - 3, paint);
        paint.setTextSize(h * 0.4f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(on ? "ON" : "OFF", on ? (w - h) / 2 : (w + h) / 2,
                h / 2 - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
