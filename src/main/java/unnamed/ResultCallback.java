/*
 * Delivers the chart animation listener that a caller has selected.
 */
package unnamed;

import lecho.lib.hellocharts.animation.ChartAnimationListener;

public interface ResultCallback {
    void onSelected(ChartAnimationListener foundTarget);
}
