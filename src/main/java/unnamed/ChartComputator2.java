package unnamed;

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
    public ViewportChangeListener viewportChangeListener;

    public ChartComputator2() {
        this.contentRect = new Rect();
        this.contentRectMinusAllMargins = new Rect();
        this.maxContentRect = new Rect();
        this.currentViewport = new Viewport();
        this.maxViewport = new Viewport();
        this.viewportChangeListener = new DefaultViewportChangeListener();
    }

    public void setViewportChangeListener(ViewportChangeListener animatorListener) {
        if (null == animatorListener) {
            this.viewportChangeListener = new DefaultViewportChangeListener();
        } else {
            this.viewportChangeListener = animatorListener;
        }

    }

    public void moveTo(float x, float y) {
        float curWidth = this.currentViewport.i();
        float curHeight = this.currentViewport.b();
        x = Math.max(this.maxViewport.d, Math.min(x, this.maxViewport.k - curWidth));
        y = Math.max(this.maxViewport.n + curHeight, Math.min(y, this.maxViewport.e));
        this.constrainCurrentViewport(x, y, x + curWidth, y - curHeight);
    }

    public final void updateMinViewportSize() {
        this.minViewportWidth = this.maxViewport.i() / this.maxZoom;
        this.minViewportHeight = this.maxViewport.b() / this.maxZoom;
    }

    public float computeRawX(float valueX) {
        return valueX * ((float) this.contentRect.width() / this.currentViewport.i());
    }

    public float computeRawY(float valueY) {
        return valueY * ((float) this.contentRect.height() / this.currentViewport.b());
    }

    public float computeScreenX(float valueX) {
        return (float) this.contentRect.left + (valueX - this.currentViewport.d) * ((float) this.contentRect.width() / this.currentViewport.i());
    }

    public float computeScreenY(float valueY) {
        return (float) this.contentRect.bottom - (valueY - this.currentViewport.n) * ((float) this.contentRect.height() / this.currentViewport.b());
    }

    public void computeMaxPixelSize(Point point) {
        point.set((int) ((float) this.contentRect.width() * this.maxViewport.i() / this.currentViewport.i()), (int) ((float) this.contentRect.height() * this.maxViewport.b() / this.currentViewport.b()));

    }

    // Enforces the minimum viewport size, then clamps the viewport to the maximum viewport.
    public void constrainCurrentViewport(float left, float top, float right, float bottom) {

        float currentWidth = right - left;
        if (currentWidth < this.minViewportWidth) {
            right = left + this.minViewportWidth;
            if (left < this.maxViewport.d) {
                left = this.maxViewport.d;
                right = left + this.minViewportWidth;
            } else if (right > this.maxViewport.k) {
                right = this.maxViewport.k;
                left = right - this.minViewportWidth;
            }
        }

        float currentHeight = top - bottom;
        if (currentHeight < this.minViewportHeight) {
            bottom = top - this.minViewportHeight;
            if (top > this.maxViewport.e) {
                top = this.maxViewport.e;
                bottom = top - this.minViewportHeight;
            } else if (bottom < this.maxViewport.n) {
                bottom = this.maxViewport.n;
                top = bottom + this.minViewportHeight;
            }
        }

        this.currentViewport.d = Math.max(this.maxViewport.d, left);
        this.currentViewport.e = Math.min(this.maxViewport.e, top);
        this.currentViewport.k = Math.min(this.maxViewport.k, right);
        this.currentViewport.n = Math.max(this.maxViewport.n, bottom);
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

    public Viewport getCurrentViewportRef() {
        return this.currentViewport;
    }

    public void setContentInsets(int insetLeft, int insetTop, int insetRight, int insetBottom) {
        this.contentRectMinusAllMargins.left += insetLeft;
        this.contentRectMinusAllMargins.top += insetTop;
        this.contentRectMinusAllMargins.right -= insetRight;
        this.contentRectMinusAllMargins.bottom -= insetBottom;
        this.insetContentRect(insetLeft, insetTop, insetRight, insetBottom);
    }

    public void insetContentRect(int insetLeft, int insetTop, int insetRight, int insetBottom) {
        this.contentRect.left += insetLeft;
        this.contentRect.top += insetTop;
        this.contentRect.right -= insetRight;
        this.contentRect.bottom -= insetBottom;
    }

    public boolean isWithinContentRect(float x, float y, float precision) {
        return x >= (float) this.contentRect.left - precision && x <= (float) this.contentRect.right + precision && y <= (float) this.contentRect.bottom + precision && y >= (float) this.contentRect.top - precision;
    }

    public boolean screenToViewport(float x, float y, PointF dst) {
        if (!this.contentRect.contains((int) x, (int) y)) {
            return false;
        } else {
            x = this.currentViewport.d + (x - (float) this.contentRect.left) * this.currentViewport.i() / (float) this.contentRect.width();
            y = this.currentViewport.n + (y - (float) this.contentRect.bottom) * this.currentViewport.b() / (float) (-this.contentRect.height());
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
        this.maxContentRect.set(paddingLeft, paddingTop, chartWidth - paddingRight, chartHeight - paddingBottom);
        this.contentRectMinusAllMargins.set(this.maxContentRect);
        this.contentRect.set(this.maxContentRect);
    }

    public void setCurrentViewportBounds(float left, float top, float right, float bottom) {
        this.constrainCurrentViewport(left, top, right, bottom);
    }

    public void setCurrentViewport(Viewport newViewport) {
        this.constrainCurrentViewport(newViewport.d, newViewport.e, newViewport.k, newViewport.n);
    }

    public void setMaximumViewport(float left, float top, float right, float bottom) {
        this.maxViewport.e(left, top, right, bottom);
        this.updateMinViewportSize();
    }

    public void setMaximumViewportCopy(Viewport maxViewport) {
        this.setMaximumViewport(maxViewport.d, maxViewport.e, maxViewport.k, maxViewport.n);
    }

    public void setMaxZoom(float maxZoom) {
        if (maxZoom < 1.0F) {
            maxZoom = 1.0F;
        }

        this.maxZoom = maxZoom;
        this.updateMinViewportSize();
        this.setCurrentViewport(this.currentViewport);
    }
}
