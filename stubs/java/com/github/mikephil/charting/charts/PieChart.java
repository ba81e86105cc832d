// Stand-in for MPAndroidChart (not served): a small working replacement with the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * Draws the entries as slices of a circle, each in proportion to its value, clockwise from the
 * top. Values and entry labels are written on the slices unless their text size is 0; the legend
 * names each slice. Rotating by touch is not offered.
 */
public class PieChart extends Chart<PieData> {

    private final ValueFormatter valueFormatter = new ValueFormatter() { };
    private final RectF circle = new RectF();
    private boolean rotationEnabled = true;
    private float entryLabelTextSize = 13f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    /** In dp; 0 hides the labels on the slices. */
    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
        invalidate();
    }

    private float total() {
        float total = 0f;
        for (PieEntry e : mData.getDataSet().getValues()) {
            total += Math.abs(e.getValue());
        }
        return total;
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        float radius = Math.min(content.width(), content.height()) / 2f - dp(4f);
        circle.set(content.centerX() - radius, content.centerY() - radius,
                content.centerX() + radius, content.centerY() + radius);
        PieDataSet set = mData.getDataSet();
        List<PieEntry> entries = set.getValues();
        float total = total();
        float angle = 270f;
        for (int i = 0; i < entries.size() && total > 0f; i++) {
            float sweep = Math.abs(entries.get(i).getValue()) / total * 360f * phaseY;
            paint.setColor(set.getColor(i));
            // Each slice is drawn as a full wedge from the centre with no hole in the middle,
            // unlike MPAndroidChart's PieChart, which draws a centre hole by default.
            canvas.drawArc(circle, angle, sweep, true, paint);
            double middle = Math.toRadians(angle + sweep / 2f);
            float tx = circle.centerX() + (float) Math.cos(middle) * radius * 0.65f;
            float ty = circle.centerY() + (float) Math.sin(middle) * radius * 0.65f;
            paint.setTextAlign(Paint.Align.CENTER);
            if (set.isDrawValuesEnabled() && set.getValueTextSize() > 0f) {
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(dp(set.getValueTextSize()));
                canvas.drawText(valueFormatter.getFormattedValue(entries.get(i).getValue()), tx, ty, paint);
                ty += paint.getFontSpacing();
            }
            if (entryLabelTextSize > 0f && entries.get(i).getLabel() != null) {
                paint.setColor(Color.WHITE);
                paint.setTextSize(dp(entryLabelTextSize));
                canvas.drawText(entries.get(i).getLabel(), tx, ty, paint);
            }
            paint.setTextAlign(Paint.Align.LEFT);
            angle += sweep;
        }
        // The slice space is imitated by white lines drawn from the centre along each slice's
        // starting edge, whereas MPAndroidChart leaves an empty gap of that width between
        // neighbouring slices.
        if (set.getSliceSpace() > 0f && entries.size() > 1) {
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(dp(set.getSliceSpace()));
            angle = 270f;
            for (PieEntry e : entries) {
                double a = Math.toRadians(angle);
                canvas.drawLine(circle.centerX(), circle.centerY(),
                        circle.centerX() + (float) Math.cos(a) * radius, circle.centerY() + (float) Math.sin(a) * radius, paint);
                angle += Math.abs(e.getValue()) / total * 360f * phaseY;
            }
        }
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        PieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            labels.add(set.getEntryForIndex(i).getLabel());
            colors.add(set.getColor(i));
        }
    }

    /** The slice whose angle holds the point, if the point lies within the circle. */
    @Override
    protected int[] entryAt(float x, float y) {
        float dx = x - circle.centerX();
        float dy = y - circle.centerY();
        float total = total();
        if (total <= 0f || Math.hypot(dx, dy) > circle.width() / 2f) {
            return null;
        }
        float angle = ((float) Math.toDegrees(Math.atan2(dy, dx)) - 270f + 720f) % 360f;
        List<PieEntry> entries = mData.getDataSet().getValues();
        float end = 0f;
        for (int i = 0; i < entries.size(); i++) {
            end += Math.abs(entries.get(i).getValue()) / total * 360f;
            if (angle < end) {
                return new int[] {0, i};
            }
        }
        return null;
    }
}
