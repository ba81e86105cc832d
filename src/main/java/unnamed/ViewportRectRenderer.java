/*
 * Draws a line chart and then overlays its current viewport as a translucent filled rectangle with
 * an opaque outline. One Paint does both passes, and callers can read or change its color through
 * getColor and setColor.
 */
package unnamed;

import lecho.lib.hellocharts.provider.LineChartDataProvider;
import lecho.lib.hellocharts.renderer.LineChartRenderer;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.Chart;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import lecho.lib.hellocharts.model.Viewport;

/**
 * Renders the current viewport as a rectangle on the chart area.
 */
public class ViewportRectRenderer extends LineChartRenderer {
    public Paint paint;

    /**
     * Uses light gray and a stroke two density-independent pixels wide, converted with the
     * renderer's density.
     */
    public ViewportRectRenderer(Context context, Chart chartDataProvider, LineChartDataProvider chartComputator) {
        super(context, chartDataProvider, chartComputator);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(ChartUtils.dp2px(density, 2));
    }

    public int getColor() {
        return paint.getColor();
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Converts the viewport's data-space edges into pixel coordinates so the rectangle lines
        // up with the plotted chart.
        Viewport rect = computator.getCurrentViewport();
        float left = computator.computeRawX(rect.left);
        float top = computator.computeRawY(rect.top);
        float right = computator.computeRawX(rect.right);
        float bottom = computator.computeRawY(rect.bottom);
        // The fill uses alpha 64 of 255, about a quarter opacity; alpha is then set back to 255 so
        // the outline, and the next fill, start from a known value.
        paint.setAlpha(64);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(left, top, right, bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAlpha(255);
        canvas.drawRect(left, top, right, bottom, paint);
    }

}
