/*
 * Combines several chart renderers into one. Drawing, data changes and size changes go to each
 * child in list order, while touches are tested from the last child back to the first. The
 * children's maximum viewports are merged into combinedViewport, which is given to the chart as
 * both its current and its maximum viewport.
 */
package unnamed;

import lecho.lib.hellocharts.renderer.AbstractChartRenderer;
import lecho.lib.hellocharts.renderer.ChartRenderer;
import lecho.lib.hellocharts.view.Chart;
import android.content.Context;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Viewport;

public class ComboChartRenderer extends AbstractChartRenderer {

    public List<ChartRenderer> renderers = new ArrayList<ChartRenderer>();
    public Viewport combinedViewport = new Viewport();

    public ComboChartRenderer(Context context, Chart chartDataProvider) {
        super(context, chartDataProvider);
    }

    @Override
    public boolean checkTouch(float touchX, float touchY) {
        selectedValue.clear();
        // Scans from the last renderer, which draw paints last and so sits on top. The first hit
        // wins and its selection is copied, and after the break the lower renderers are cleared.
        // If nothing is hit, i ends at -1 and the second loop does not run.
        int i = renderers.size() - 1;
        for (; i >= 0; i--) {
            ChartRenderer renderer = renderers.get(i);
            if (renderer.checkTouch(touchX, touchY)) {
                selectedValue.set(renderer.getSelectedValue());
                break;
            }
        }
        for (i = i - 1; i >= 0; i--) {
            renderers.get(i).clearTouch();
        }

        // Depends on selectedValue, which was cleared above, so the result is false when no child
        // reported a touch.
        return isTouched();
    }

    @Override
    public void onChartViewportChanged() {
        if (isViewportCalculationEnabled) {
            int i = 0;
            for (ChartRenderer renderer : renderers) {
                renderer.onChartViewportChanged();

                Viewport combinedVP = this.combinedViewport;
                Viewport vp = renderer.getMaximumViewport();
                // The first child's viewport replaces the old combined value and later ones widen
                // it. For example, (left 0, top 10, right 5, bottom 0) merged with (-2, 8, 7, 0)
                // gives (-2, 10, 7, 0).
                if (0 == i) {
                    combinedVP.set(vp);
                } else {
                    combinedVP.union(vp);
                }
                i++;
            }
            chart.setCurrentViewport(this.combinedViewport);
            chart.setMaximumViewport(this.combinedViewport);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        for (ChartRenderer renderer : renderers) {
            renderer.draw(canvas);
        }
    }

    @Override
    public void clearTouch() {
        for (ChartRenderer renderer : renderers) {
            renderer.clearTouch();
        }
        selectedValue.clear();
    }

    @Override
    public void drawUnclipped(Canvas canvas) {
        for (ChartRenderer renderer : renderers) {
            renderer.drawUnclipped(canvas);
        }
    }

    @Override
    public void onChartDataChanged() {
        for (ChartRenderer renderer : renderers) {
            renderer.onChartDataChanged();
        }
    }

    @Override
    public void onChartSizeChanged() {
        for (ChartRenderer renderer : renderers) {
            renderer.onChartSizeChanged();
        }
        // Children update for the new size first, so the merged viewport is built from their
        // recalculated maxima.
        onChartViewportChanged();
    }
}
