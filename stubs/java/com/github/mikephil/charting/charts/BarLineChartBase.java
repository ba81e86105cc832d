// Stand-in for MPAndroidChart (not served): a small working replacement with the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/**
 * A chart over an x axis and a left and a right y axis: it fits the axes to the data, draws the
 * grid and the axis labels, and leaves the plot area to its subclass. It does not zoom.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawGridBackground;
    /** The plot area and the value ranges of the last drawing. */
    protected final RectF plot = new RectF();
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    /** Zooming is not offered, so there is nothing to pinch. */
    public void setPinchZoom(boolean enabled) {
    }

    /** Room on each side of the outermost x values, in x units (half a bar for bar charts). */
    protected abstract float xPadding();

    /** Draws the data into the plot area, using toX and toY. */
    protected abstract void drawPlot(Canvas canvas);

    protected float toX(float x) {
        return plot.left + (x - xMin) / (xMax - xMin) * plot.width();
    }

    protected float toY(float y) {
        return plot.bottom - (y - yMin) / (yMax - yMin) * plot.height();
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        xMin = mData.getXMin() - xPadding();
        xMax = mData.getXMax() + xPadding();
        if (xMax <= xMin) {
            xMax = xMin + 1f;
        }
        yMin = axisLeft.getAxisMinimum() != null ? axisLeft.getAxisMinimum() : Math.min(0f, mData.getYMin());
        float top = Math.max(0f, mData.getYMax());
        yMax = top + (top - yMin) * axisLeft.getSpaceTop() / 100f;
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
        float[] yLabels = labels(yMin, yMax, axisLeft);
        float[] xLabels = labels(xMin, xMax, xAxis);

        paint.setTextSize(dp(axisLeft.getTextSize()));
        float leftRoom = outside(axisLeft) ? widest(yLabels, axisLeft) + dp(6f) : 0f;
        paint.setTextSize(dp(axisRight.getTextSize()));
        float rightRoom = outside(axisRight) ? widest(yLabels, axisRight) + dp(6f) : 0f;
        paint.setTextSize(dp(xAxis.getTextSize()));
        float xRoom = xAxis.isEnabled() ? paint.getFontSpacing() + dp(4f) : 0f;
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        plot.set(content.left + leftRoom, content.top + (xBottom ? dp(4f) : xRoom),
                content.right - rightRoom, content.bottom - (xBottom ? xRoom : dp(4f)));

        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(plot, paint);
        }
        paint.setColor(Color.rgb(200, 200, 200));
        paint.setStrokeWidth(dp(1f));
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            for (float x : xLabels) {
                canvas.drawLine(toX(x), plot.top, toX(x), plot.bottom, paint);
            }
        }
        if ((axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled())
                || (axisRight.isEnabled() && axisRight.isDrawGridLinesEnabled())) {
            for (float y : yLabels) {
                canvas.drawLine(plot.left, toY(y), plot.right, toY(y), paint);
            }
        }
        drawYLabels(canvas, yLabels, axisLeft, true);
        drawYLabels(canvas, yLabels, axisRight, false);
        if (xAxis.isEnabled()) {
            paint.setTextSize(dp(xAxis.getTextSize()));
            paint.setColor(xAxis.getTextColor());
            paint.setTextAlign(Paint.Align.CENTER);
            float baseline = xBottom ? plot.bottom + dp(2f) - paint.ascent() : plot.top - dp(2f) - paint.descent();
            for (float x : xLabels) {
                canvas.drawText(xAxis.getValueFormatter().getAxisLabel(x, xAxis), toX(x), baseline, paint);
            }
            paint.setTextAlign(Paint.Align.LEFT);
        }
        drawPlot(canvas);
    }

    private boolean outside(YAxis axis) {
        return axis.isEnabled() && axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
    }

    private float widest(float[] values, AxisBase axis) {
        float width = 0f;
        for (float v : values) {
            width = Math.max(width, paint.measureText(axis.getValueFormatter().getAxisLabel(v, axis)));
        }
        return width;
    }

    private void drawYLabels(Canvas canvas, float[] values, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        paint.setTextSize(dp(axis.getTextSize()));
        paint.setColor(axis.getTextColor());
        // Outside labels stand beyond the plot's edge, inside ones just within it.
        boolean alignRight = left == (axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        paint.setTextAlign(alignRight ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = (left ? plot.left : plot.right) + (alignRight ? -dp(3f) : dp(3f));
        for (float y : values) {
            canvas.drawText(axis.getValueFormatter().getAxisLabel(y, axis), x, toY(y) - (paint.ascent() + paint.descent()) / 2, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * Label positions: whole multiples of a step that is at least the granularity and gives at
     * most the label count between min and max. E.g. 0.575..12.425 with 12 labels gives 1..12.
     */
    private static float[] labels(float min, float max, AxisBase axis) {
        float step = Math.max(axis.getGranularity(), (max - min) / Math.max(1, axis.getLabelCount()));
        float magnitude = (float) Math.pow(10, Math.floor(Math.log10(step)));
        float unit = step / magnitude;
        step = (unit <= 1f ? 1f : unit <= 2f ? 2f : unit <= 5f ? 5f : 10f) * magnitude;
        step = Math.max(step, axis.getGranularity());
        int first = (int) Math.ceil(min / step);
        int last = (int) Math.floor(max / step);
        float[] values = new float[Math.max(0, last - first + 1)];
        for (int i = 0; i < values.length; i++) {
            values[i] = (first + i) * step;
        }
        return values;
    }
}
