/*
 * Answers line-chart value selection and deselection with empty callbacks, so both events are
 * ignored.
 */
package unnamed;

import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PointValue;

public class NoOpChartGestureListener implements LineChartOnValueSelectListener {
    @Override
    public void onValueSelected(int first, int second, PointValue span) {}

    @Override
    public void onValueDeselected() {}
}
