/*
 * Implements both bubble chart selection callbacks with empty bodies, so selecting or deselecting
 * a bubble triggers nothing.
 */
package unnamed;

import lecho.lib.hellocharts.listener.BubbleChartOnValueSelectListener;
import lecho.lib.hellocharts.model.BubbleValue;

public class NoOpListener implements BubbleChartOnValueSelectListener {
    @Override
    public void onValueDeselected() {
    }

    @Override
    public void onValueSelected(int bubbleIndex, BubbleValue bubbleValue) {
    }
}
