/*
 * Maps chart data values, held in Viewport objects, to screen pixels inside a content rectangle
 * and back, and keeps the current viewport inside the maximum viewport. setChartDimensions fixes
 * maxContentRect and resets both content rectangles to it; insets then shrink them until the next
 * reset. setMaximumViewport and setMaxZoom set the smallest allowed viewport size (maximum size
 * divided by maxZoom). Every change to the current viewport goes through constrainCurrentViewport,
 * which applies that minimum, clamps to the maximum and notifies the listener. Data y grows upward
 * (top is greater than bottom) while screen y grows downward, so y conversions flip direction.
 */
package unnamed;

import lecho.lib.hellocharts.listener.DummyVieportChangeListener;
import lecho.lib.hellocharts.listener.ViewportChangeListener;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

import lecho.lib.hellocharts.model.Viewport;

public class ChartComputator2 {
    public float maxZoom = 20f;
    public Rect contentRect;
    public Rect contentRectMinusAllMargins;
    public Rect maxContentRect;
    public Viewport currentViewport;
    public Viewport maxViewport;
    public float minViewportWidth;
    public float minViewportHeight;
    public int contentHeight;
    public int contentWidth;
    /**
     * Never null: it starts as a dummy, and setViewportChangeListener swaps null for a dummy, so
     * constrainCurrentViewport can call it without a check.
     */
    public ViewportChangeListener viewportChangeListener;

    public ChartComputator2() {
        this.contentRect = new Rect();
        this.contentRectMinusAllMargins = new Rect();
        this.maxContentRect = new Rect();
        this.currentViewport = new Viewport();
        this.maxViewport = new Viewport();
        this.viewportChangeListener = new DummyVieportChangeListener();
    }

    public void setViewportChangeListener(ViewportChangeListener animatorListener) {
        if (null == animatorListener) {
            this.viewportChangeListener = new DummyVieportChangeListener();
        } else {
            this.viewportChangeListener = animatorListener;
        }

    }

    /**
     * x and y are the new left and top; they are clamped so a viewport of unchanged size still
     * fits, e.g. max left 0, right 100, width 30, x=90 gives min(90,70)=70, so left 70 and right
     * 100.
     */
    public void moveTo(float x, float y) {
        float curWidth = this.currentViewport.width();
        float curHeight = this.currentViewport.height();
        x = Math.max(this.maxViewport.left, Math.min(x, this.maxViewport.right - curWidth));
        y = Math.max(this.maxViewport.bottom + curHeight, Math.min(y, this.maxViewport.top));
        this.constrainCurrentViewport(x, y, x + curWidth, y - curHeight);
    }

    /**
     * E.g. a maximum viewport 100 wide with maxZoom 20 gives a minimum width of 5; this is not
     * reapplied to the current viewport here.
     */
    public final void updateMinViewportSize() {
        this.minViewportWidth = this.maxViewport.width() / this.maxZoom;
        this.minViewportHeight = this.maxViewport.height() / this.maxZoom;
    }

    /**
     * Scales a data distance to pixels with no offset, unlike computeScreenX.
     */
    public float computeRawX(float valueX) {
        return valueX * (this.contentRect.width() / this.currentViewport.width());
    }

    public float computeRawY(float valueY) {
        return valueY * (this.contentRect.height() / this.currentViewport.height());
    }

    /**
     * E.g. contentRect left 10 and width 200, viewport left 0 and width 100: value 50 gives 10 +
     * 50 * 2 = 110.
     */
    public float computeScreenX(float valueX) {
        return this.contentRect.left + (valueX - this.currentViewport.left) * (this.contentRect.width() / this.currentViewport.width());
    }

    /**
     * Measured up from the rect's bottom edge because larger data values are drawn higher on
     * screen.
     */
    public float computeScreenY(float valueY) {
        return this.contentRect.bottom - (valueY - this.currentViewport.bottom) * (this.contentRect.height() / this.currentViewport.height());
    }

    public void computeMaxPixelSize(Point point) {
        // Pixel size the whole maximum viewport would span at the current zoom; the int casts
        // truncate.
        point.set((int) (this.contentRect.width() * this.maxViewport.width() / this.currentViewport.width()), (int) (this.contentRect.height() * this.maxViewport.height() / this.currentViewport.height()));

    }

    // Enforces the minimum viewport size, then clamps the viewport to the maximum viewport.
    public void constrainCurrentViewport(float left, float top, float right, float bottom) {

        // A too-narrow viewport is widened to the left, then shifted back inside the maximum
        // viewport if needed, e.g. min width 5, left -2, right 1 becomes left 0, right 5.
        float currentWidth = right - left;
        if (currentWidth < this.minViewportWidth) {
            right = left + this.minViewportWidth;
            if (left < this.maxViewport.left) {
                left = this.maxViewport.left;
                right = left + this.minViewportWidth;
            } else if (right > this.maxViewport.right) {
                right = this.maxViewport.right;
                left = right - this.minViewportWidth;
            }
        }

        // Same for height, but anchored at the top: bottom is moved down, then both shift if that
        // leaves the maximum viewport.
        float currentHeight = top - bottom;
        if (currentHeight < this.minViewportHeight) {
            bottom = top - this.minViewportHeight;
            if (top > this.maxViewport.top) {
                top = this.maxViewport.top;
                bottom = top - this.minViewportHeight;
            } else if (bottom < this.maxViewport.bottom) {
                bottom = this.maxViewport.bottom;
                top = bottom + this.minViewportHeight;
            }
        }

        // Final clamp to the maximum viewport; a viewport larger than the maximum is cropped, not
        // shifted.
        this.currentViewport.left = Math.max(this.maxViewport.left, left);
        this.currentViewport.top = Math.min(this.maxViewport.top, top);
        this.currentViewport.right = Math.min(this.maxViewport.right, right);
        this.currentViewport.bottom = Math.max(this.maxViewport.bottom, bottom);
        // The listener receives the live currentViewport object.
        this.viewportChangeListener.onViewportChanged(this.currentViewport);
    }

    public int getContentHeight() {
        return this.contentHeight;
    }

    public int getContentWidth() {
        return this.contentWidth;
    }

    public Rect getContentRect() {
        return this.contentRect;
    }

    public Rect getContentRectMinusAllMargins() {
        return this.contentRectMinusAllMargins;
    }

    public Viewport getCurrentViewport() {
        return this.currentViewport;
    }

    public float getMaxZoom() {
        return this.maxZoom;
    }

    public Viewport getMaximumViewport() {
        return this.maxViewport;
    }

    /**
     * Returns the same object as getCurrentViewport.
     */
    public Viewport getCurrentViewportRef() {
        return this.currentViewport;
    }

    /**
     * Insets add up over repeated calls until resetContentRect or setChartDimensions restores the
     * rects.
     */
    public void setContentInsets(int insetLeft, int insetTop, int insetRight, int insetBottom) {
        this.contentRectMinusAllMargins.left += insetLeft;
        this.contentRectMinusAllMargins.top += insetTop;
        this.contentRectMinusAllMargins.right -= insetRight;
        this.contentRectMinusAllMargins.bottom -= insetBottom;
        this.insetContentRect(insetLeft, insetTop, insetRight, insetBottom);
    }

    /**
     * Changes only contentRect, leaving contentRectMinusAllMargins as it is.
     */
    public void insetContentRect(int insetLeft, int insetTop, int insetRight, int insetBottom) {
        this.contentRect.left += insetLeft;
        this.contentRect.top += insetTop;
        this.contentRect.right -= insetRight;
        this.contentRect.bottom -= insetBottom;
    }

    public boolean isWithinContentRect(float x, float y, float precision) {
        // precision widens the rect on all sides; screen top is the smaller y value.
        return x >= this.contentRect.left - precision && x <= this.contentRect.right + precision && y <= this.contentRect.bottom + precision && y >= this.contentRect.top - precision;
    }

    /**
     * Inverse of computeScreenX/Y. Rect.contains excludes the right and bottom edges, and the int
     * casts truncate, so those edge points return false and leave dst unchanged.
     */
    public boolean screenToViewport(float x, float y, PointF dst) {
        if (!this.contentRect.contains((int) x, (int) y)) {
            return false;
        } else {
            x = this.currentViewport.left + (x - this.contentRect.left) * this.currentViewport.width() / this.contentRect.width();
            // Dividing by the negated height flips screen y back to data y.
            y = this.currentViewport.bottom + (y - this.contentRect.bottom) * this.currentViewport.height() / -this.contentRect.height();
            dst.set(x, y);
            return true;
        }
    }

    public void resetContentRect() {
        this.contentRectMinusAllMargins.set(this.maxContentRect);
        this.contentRect.set(this.maxContentRect);
    }

    public void setChartDimensions(int chartWidth, int chartHeight, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.contentWidth = chartWidth;
        this.contentHeight = chartHeight;
        // E.g. a 300 x 200 chart with padding 10 on every side gives (10, 10, 290, 190).
        this.maxContentRect.set(paddingLeft, paddingTop, chartWidth - paddingRight, chartHeight - paddingBottom);
        this.contentRectMinusAllMargins.set(this.maxContentRect);
        this.contentRect.set(this.maxContentRect);
    }

    public void setCurrentViewportBounds(float left, float top, float right, float bottom) {
        this.constrainCurrentViewport(left, top, right, bottom);
    }

    public void setCurrentViewport(Viewport newViewport) {
        this.constrainCurrentViewport(newViewport.left, newViewport.top, newViewport.right, newViewport.bottom);
    }

    /**
     * Only the minimum size is updated; the current viewport is not re-constrained until it is
     * next set.
     */
    public void setMaximumViewport(float left, float top, float right, float bottom) {
        this.maxViewport.set(left, top, right, bottom);
        this.updateMinViewportSize();
    }

    public void setMaximumViewportCopy(Viewport maxViewport) {
        this.setMaximumViewport(maxViewport.left, maxViewport.top, maxViewport.right, maxViewport.bottom);
    }

    public void setMaxZoom(float maxZoom) {
        // Zoom below 1 would make the minimum size larger than the maximum viewport, so it is
        // raised to 1.
        if (maxZoom < 1.0F) {
            maxZoom = 1.0F;
        }

        this.maxZoom = maxZoom;
        this.updateMinViewportSize();
        // Re-applies the current viewport so it obeys the new minimum size; its fields are read
        // into parameters before being overwritten.
        this.setCurrentViewport(this.currentViewport);
    }
}
