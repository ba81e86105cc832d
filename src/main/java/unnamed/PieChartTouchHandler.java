/*
 * Turns one-finger drags and flings into rotation of a PieChartView. handleTouchEvent passes
 * events to the base handler and then to a GestureDetector. Scrolls set the rotation directly,
 * while flings start the scroller, and computeScroll copies its current Y value into the chart
 * rotation on each frame. The enabled flag gates each of these paths.
 */
package unnamed;

import lecho.lib.hellocharts.gesture.ChartTouchHandler;
import android.content.Context;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import lecho.lib.hellocharts.view.PieChartView;

/**
 * A touch handler that lets user to rotate {@link PieChartView} by using one finger.
 * <p>
 * <p>The goal is to make {@link PieChartView} behave like a wheel - you rotate it by using one finger.
 *
 */
public class PieChartTouchHandler extends ChartTouchHandler {

    /**
     * Its Y axis stands for the rotation angle; X stays at 0.
     */
    public ScrollerCompat scroller;
    public PieChartView chartView;
    public boolean enabled = true;

    public PieChartTouchHandler(Context context, PieChartView chart) {
        super(context, chart);
        this.chartView = chart;
        scroller = ScrollerCompat.create(context);
        gestureDetector = new GestureDetector(context, new RotationGestureListener());
        scaleGestureDetector = new ScaleGestureDetector(context, new PieChartScaleListener());
        // Zoom is off and the scale listener declines every scale event, so pinches never resize
        // the chart.
        isZoomEnabled = false;
    }

    @Override
    public boolean computeScroll() {
        if (!enabled) {
            return false;
        }

        // computeScrollOffset is true while a fling is running; the method returns false either
        // way.
        if (scroller.computeScrollOffset()) {
            chartView.setChartRotation(scroller.getCurrY(), false);
        }
        return false;
    }

    @Override
    public boolean handleTouchEvent(MotionEvent event) {
        boolean needsInvalidate = super.handleTouchEvent(event);
        if (enabled) {
            // The detector is called before the ||, so it sees every event even when the base
            // handler already asked for invalidation.
            needsInvalidate = gestureDetector.onTouchEvent(event) || needsInvalidate;
        }
        return needsInvalidate;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * {@link android.view.GestureDetector.SimpleOnGestureListener} for gestures that will rotate
     * or fling the pie chart.
     */
    public class RotationGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            if (enabled) {
                // A new touch stops a running fling, so a finger halts a spinning chart.
                scroller.abortAnimation();
                return true;
            } else {
                return false;
            }
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (enabled) {
                RectF touchRect = chartView.getCircleOval();
                float centerX = touchRect.centerX();
                float centerY = touchRect.centerY();

                // The sign of the velocity tells whether the fling went clockwise or counterclockwise.
                float velocity = computeVelocity(velocityX, velocityY, e2.getX() - centerX, e2.getY() - centerY);

                scroller.abortAnimation();
                // The rotation is the scroller's Y. The cast applies before the division, so a
                // velocity of 1003.7 becomes 1003 / 4 = 250, and with the int limits as Y bounds
                // the fling decays without a clamp.
                scroller.fling(
                        0, // startX
                        chartView.getChartRotation(), // startY
                        0, // velocityX
                        (int) velocity / 4, // velocityY
                        0, // minX
                        0, // maxX
                        Integer.MIN_VALUE, // minY
                        Integer.MAX_VALUE); // maxY
                return true;
            } else {
                return false;
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (enabled) {
                RectF touchRect = chartView.getCircleOval();
                float centerX = touchRect.centerX();
                float centerY = touchRect.centerY();

                // The sign of the result tells whether the scroll went clockwise or counterclockwise.
                float velocity = computeVelocity(distanceX, distanceY, e2.getX() - centerX, e2.getY() - centerY);

                // distanceX and distanceY are the finger's movement since the last event with the
                // sign reversed, hence the subtraction; a signed length of 40 turns the chart by
                // 10.
                chartView.setChartRotation(chartView.getChartRotation() - (int) velocity / 4, false);
                return true;
            } else {
                return false;
            }
        }

        public final float computeVelocity(float velocityX, float velocityY, float diffX, float diffY) {
            // The sign is that of the cross product of the radius (diffX, diffY) with the motion
            // vector, and the size is the motion's length. For a touch 100 px right of centre
            // moving down at 50, the product is 50 × 100, so the result is +50.
            float sign = Math.signum(-velocityX * diffY + velocityY * diffX);
            float touchVector = (float) Math.sqrt(velocityX * velocityX + velocityY * velocityY);
            return sign * touchVector;
        }
    }

    public class PieChartScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            return false;
        }
    }
}
