// Stand-in for MPAndroidChart (not served): a small working replacement with the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/** Draws each entry as a bar from zero to its value, with the value written at its top. */
public class BarChart extends BarLineChartBase<BarData> {

    /**
     * Values are always formatted by this fixed formatter, whereas the library uses each data
     * set's own value formatter, so a formatter given to the data has no effect here.
     */
    private final ValueFormatter valueFormatter = new ValueFormatter() { };
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Draws a grey column behind each bar, the full height of the plot. */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
        invalidate();
    }

    /** Values stand above the bars, or else just inside their tops. */
    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
        invalidate();
    }

    @Override
    protected float xPadding() {
        return mData.getBarWidth() / 2f;
    }

    @Override
    protected void drawPlot(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        for (BarDataSet set : mData.getDataSets()) {
            List<BarEntry> entries = set.getValues();
            for (int i = 0; i < entries.size(); i++) {
                BarEntry e = entries.get(i);
                float value = e.getY() * phaseY;
                RectF bar = new RectF(toX(e.getX() - half), toY(Math.max(value, 0f)),
                        toX(e.getX() + half), toY(Math.min(value, 0f)));
                if (drawBarShadow) {
                    // Always this grey, whereas the library takes the data set's bar shadow
                    // colour, which defaults to this same grey.
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(bar.left, plot.top, bar.right, plot.bottom, paint);
                }
                paint.setColor(set.getColor(i));
                canvas.drawRect(bar, paint);
                if (set.isDrawValuesEnabled() && set.getValueTextSize() > 0f) {
                    paint.setColor(set.getValueTextColor());
                    paint.setTextSize(dp(set.getValueTextSize()));
                    paint.setTextAlign(Paint.Align.CENTER);
                    float top = value >= 0f ? bar.top : bar.bottom;
                    boolean above = drawValueAboveBar == (value >= 0f);
                    float baseline = above ? top - dp(3f) - paint.descent() : top + dp(3f) - paint.ascent();
                    canvas.drawText(valueFormatter.getFormattedValue(e.getY()), bar.centerX(), baseline, paint);
                    paint.setTextAlign(Paint.Align.LEFT);
                }
            }
        }
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        for (BarDataSet set : mData.getDataSets()) {
            labels.add(set.getLabel());
            colors.add(set.getColor());
        }
    }

    /** The bar whose column, the full height of the plot, holds the point. */
    @Override
    protected int[] entryAt(float x, float y) {
        if (!plot.contains(x, y)) {
            return null;
        }
        float half = mData.getBarWidth() / 2f;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            List<BarEntry> entries = mData.getDataSetByIndex(s).getValues();
            for (int i = 0; i < entries.size(); i++) {
                float ex = entries.get(i).getX();
                if (x >= toX(ex - half) && x <= toX(ex + half)) {
                    return new int[] {s, i};
                }
            }
        }
        return null;
    }
}
