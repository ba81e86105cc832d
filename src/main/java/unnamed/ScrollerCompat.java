/*
 * Deprecated thin wrapper around a single OverScroller. Each instance method passes straight
 * through to it, and the two factories differ only in whether an interpolator is supplied.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

@Deprecated
public final class ScrollerCompat {
    public OverScroller scroller;

    @Deprecated
    public int getCurrX() {
        return this.scroller.getCurrX();
    }

    @Deprecated
    public int getCurrY() {
        return this.scroller.getCurrY();
    }

    @Deprecated
    public boolean computeScrollOffset() {
        // Returns true while a scroll or fling is still running, after updating the current X and
        // Y that getCurrX and getCurrY then report.
        return this.scroller.computeScrollOffset();
    }

    @Deprecated
    public void abortAnimation() {
        this.scroller.abortAnimation();
    }

    @Deprecated
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        this.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    @Deprecated
    public static ScrollerCompat create(Context context) {
        return createWithInterpolator(context, null);
    }

    @Deprecated
    public static ScrollerCompat createWithInterpolator(Context context, Interpolator interpolator) {
        return new ScrollerCompat(context, interpolator);
    }

    public ScrollerCompat(Context context, Interpolator interpolator) {
        // A null interpolator selects OverScroller's own default.
        if (interpolator != null) {
            this.scroller = new OverScroller(context, interpolator);
        } else {
            this.scroller = new OverScroller(context);
        }
    }
}
