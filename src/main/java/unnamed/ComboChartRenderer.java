package unnamed;

import android.content.Context;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Viewport;

public class ComboChartRenderer extends ChartRenderer {

    public List<SubRenderer> renderers = new ArrayList<SubRenderer>();
    public Viewport combinedViewport = new Viewport();

    public ComboChartRenderer(Context context, ChartDataProvider chartDataProvider) {
        super(context, chartDataProvider);
    }

    /**
     * Sub-renderers are tried last to first, so the one drawn on top wins. Those below the hit are
     * reset. With no hit, i ends at -1 and nothing is reset.
     */
    @Override
    public boolean selectAt(float touchX, float touchY) {
        selection.clearSelection();
        int i = renderers.size() - 1;
        for (; i >= 0; i--) {
            SubRenderer renderer = renderers.get(i);
            if (renderer.selectAt(touchX, touchY)) {
                selection.setSelection(renderer.getSelectedValue());
                break;
            }
        }
        for (i = i - 1; i >= 0; i--) {
            renderers.get(i).resetTouch();
        }

        return handleTouch();
    }

    @Override
    public void combineViewports() {
        if (viewportCalculationEnabled) {
            int i = 0;
            for (SubRenderer renderer : renderers) {
                renderer.combineViewports();

                Viewport combinedVP = this.combinedViewport;
                Viewport vp = renderer.getViewport();
                if (0 == i) {
                    combinedVP.f(vp);
                } else {
                    combinedVP.h(vp);
                }
                i++;
            }
            // The same object becomes both the current and the maximum viewport.
            chart.setCurrentViewport(this.combinedViewport);
            chart.setMaximumViewport(this.combinedViewport);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        for (SubRenderer renderer : renderers) {
            renderer.draw(canvas);
        }
    }

    @Override
    public void resetTouch() {
        for (SubRenderer renderer : renderers) {
            renderer.resetTouch();
        }
        selection.clearSelection();
    }

    @Override
    public void drawUnclipped(Canvas canvas) {
        for (SubRenderer renderer : renderers) {
            renderer.drawUnclipped(canvas);
        }
    }

    @Override
    public void onChartDataChange() {
        for (SubRenderer renderer : renderers) {
            renderer.onChartDataChange();
        }
    }

    @Override
    public void onChartSizeChanged() {
        // Base sizing runs first, then each sub-renderer, then the viewports are recombined from
        // the new sizes.
        super.onChartSizeChanged();
        for (SubRenderer renderer : renderers) {
            renderer.onChartSizeChanged();
        }
        combineViewports();
    }
}
