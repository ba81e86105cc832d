/*
 * Declares what a chart animator offers: a timed move between two Viewports, setting a start and
 * target pair directly, cancelling, and setting its ChartAnimationListener.
 */
package unnamed;

import lecho.lib.hellocharts.animation.ChartAnimationListener;
import lecho.lib.hellocharts.model.Viewport;

/**
 * Animator that moves a chart between two Viewports.
 */
public interface ViewportAnimator {

    public void cancel();
    
    public void setChartRenderer(ChartAnimationListener chartRenderer);

    public void animateViewport(Viewport start, Viewport target, long duration);

    public void setViewport(Viewport start, Viewport target);
}
