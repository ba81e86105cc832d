/*
 * Lets a touch that starts on a source view continue into a popup's list. onTouch first asks
 * shouldForward. On ACTION_DOWN, shouldForward schedules a parent-intercept block and a long-press
 * check, and on a drag beyond touch slop it reports that forwarding should begin; the long-press
 * path reaches the same state through onLongPress. While the forwarding flag is set, each event is
 * copied, moved from source to screen to list coordinates and handed to the popup's
 * DropDownListView. This continues until an event is not handled or the gesture ends, and then
 * onForwardingStopped runs. Subclasses supply the popup and decide in onForwardingStarted whether
 * forwarding may begin.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public abstract class ForwardingListener implements View.OnTouchListener, View.OnAttachStateChangeListener{

    public final float touchSlop;

    public final int tapTimeout;

    public final int longPressTimeout;

    public final View srcView;

    public Runnable disallowInterceptRunnable;

    public Runnable longPressRunnable;

    public boolean forwarding;

    public int activePointerId;

    /**
     * Shared scratch buffer for screen positions. toScreenCoords and toViewCoords each overwrite
     * it, so they must run one after the other.
     */
    public final int[] tmpLocation = new int[2];

    public ForwardingListener(View src) {
        srcView = src;
        src.setLongClickable(true);
        src.addOnAttachStateChangeListener(this);
        touchSlop = ViewConfiguration.get(src.getContext()).getScaledTouchSlop();
        tapTimeout = ViewConfiguration.getTapTimeout();

        // Halfway between the tap and long-press timeouts; timeouts of 100 ms and 500 ms give 300
        // ms.
        longPressTimeout = (tapTimeout + ViewConfiguration.getLongPressTimeout()) / 2;
    }

    public abstract ListPopup getPopup();

    public abstract boolean onForwardingStarted();

    /**
     * Returning true lets onTouch clear the forwarding flag; a subclass that returns false keeps
     * forwarding on.
     */
    public boolean onForwardingStopped() {
        // Make sure the popup is dismissed.
        final ListPopup popup = getPopup();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        return true;
    }

    public void onLongPress(){
        removeCallbacks();
        final View src = srcView;
        if (!src.isEnabled() || src.isLongClickable()) {
            // Ignore long-press if the view is disabled or has its own
            // handler.
            return;
        }

        if (!onForwardingStarted()) {
            return;
        }

        // Don't let the parent intercept our events.
        src.getParent().requestDisallowInterceptTouchEvent(true);

        // Make sure we cancel any ongoing source event stream.
        final long now = SystemClock.uptimeMillis();
        final MotionEvent e = MotionEvent.obtain(now, now,
                MotionEvent.ACTION_CANCEL, 0, 0, 0);
        src.onTouchEvent(e);
        e.recycle();

        // The next event that passes through onTouch is then forwarded to the popup.
        forwarding = true;
    }

    public class DisallowInterceptRunnable implements Runnable {
        @Override
        public void run() {
            final ViewParent parent = srcView.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    public class LongPressRunnable implements Runnable {
        @Override
        public void run() {
            onLongPress();
        }
    }

    public static boolean isInsideView(View view, float x, float y, float tolerance) {
        // Works in the view's own coordinates. A width of 100 with tolerance 8 accepts x from -8
        // up to, but not including, 108.
        return x >= -tolerance && y >= -tolerance
                && x < view.getRight() - view.getLeft() + tolerance
                && y < view.getBottom() - view.getTop() + tolerance;
    }

    public final void removeCallbacks() {
        if (longPressRunnable != null) {
            srcView.removeCallbacks(longPressRunnable);
        }
        if (disallowInterceptRunnable != null) {
            srcView.removeCallbacks(disallowInterceptRunnable);
        }
    }

    public final boolean forwardToPopup(MotionEvent srcEvent) {
        final View srcView = this.srcView;
        final ListPopup dst = getPopup();
        if (dst == null || !dst.isShowing()) {
            return false;
        }

        final DropDownListView src = (DropDownListView) dst.getListView();
        if (src == null || !src.isShown()) {
            return false;
        }

        // A history-free copy is moved, so the caller's event keeps its original coordinates.
        final MotionEvent dstEvent = MotionEvent.obtainNoHistory(srcEvent);
        toScreenCoords(srcView, dstEvent);
        // The source's screen offset is added and the list's screen offset subtracted, which
        // leaves coordinates local to the list.
        toViewCoords(src, dstEvent);

        final boolean handled = src.forwardTouchEvent(dstEvent, activePointerId);
        dstEvent.recycle();

        final int action = srcEvent.getActionMasked();
        final boolean keepForwarding = action != MotionEvent.ACTION_UP
                && action != MotionEvent.ACTION_CANCEL;

        // Forwarding continues only while the list handles events and the gesture has not ended
        // with UP or CANCEL.
        return handled && keepForwarding;
    }

    public final boolean shouldForward(MotionEvent event) {
        final View srcView = this.srcView;
        if (!srcView.isEnabled()) {
            return false;
        }

        final int actionMasked = event.getActionMasked();
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                // The pointer that went down first is tracked, so later moves are read at its
                // current index.
                activePointerId = event.getPointerId(0);

                if (disallowInterceptRunnable == null) {
                    disallowInterceptRunnable = new DisallowInterceptRunnable();
                }
                // After a tap timeout the parent is blocked from intercepting, and after
                // longPressTimeout onLongPress may start forwarding. Both callbacks are removed on
                // UP, on CANCEL or when the pointer leaves the view.
                srcView.postDelayed(disallowInterceptRunnable, tapTimeout);

                if (longPressRunnable == null) {
                    longPressRunnable = new LongPressRunnable();
                }
                srcView.postDelayed(longPressRunnable, longPressTimeout);
                break;
            case MotionEvent.ACTION_MOVE:
                final int findPointerIndex = event.findPointerIndex(activePointerId);
                // A negative index means the tracked pointer is no longer in the event, so the
                // move is ignored.
                if (findPointerIndex >= 0) {
                    final float x = event.getX(findPointerIndex);
                    final float y = event.getY(findPointerIndex);

                    if (!isInsideView(srcView, x, y, touchSlop)) {
                        // Moved outside of the view, cancel pending
                        // callbacks.
                        removeCallbacks();
                        srcView.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                removeCallbacks();
                break;
            // Other actions, such as extra pointers going down, never start forwarding.
            default:
                return false;
        }

        return false;
    }

    public final boolean toViewCoords(View dst, MotionEvent e) {
        final int[] loc = tmpLocation;
        dst.getLocationOnScreen(loc);
        e.offsetLocation(-loc[0], -loc[1]);
        return true;
    }

    public final boolean toScreenCoords(View src, MotionEvent e) {
        final int[] loc = tmpLocation;
        src.getLocationOnScreen(loc);
        e.offsetLocation(loc[0], loc[1]);
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final boolean wasForwarding = forwarding;
        final boolean forwarding;
        if (wasForwarding) {
            // If the popup stops taking events, onForwardingStopped decides the outcome; a false
            // return from it keeps the flag set.
            forwarding = forwardToPopup(event) || !onForwardingStopped();
        } else {
            forwarding = shouldForward(event) && onForwardingStarted();

            if (forwarding) {
                // Make sure we cancel any ongoing source event stream.
                final long now = SystemClock.uptimeMillis();
                final MotionEvent e = MotionEvent.obtain(now, now,
                        MotionEvent.ACTION_CANCEL, 0, 0, 0);
                srcView.onTouchEvent(e);
                e.recycle();
            }
        }
        this.forwarding = forwarding;
        // Also true on the event that ends forwarding, so the source view does not see the end of
        // a forwarded gesture.
        return forwarding || wasForwarding;
    }

    @Override
    public void onViewAttachedToWindow(View v) {}

    @Override
    public void onViewDetachedFromWindow(View v) {
        forwarding = false;
        activePointerId = MotionEvent.INVALID_POINTER_ID;
        if (disallowInterceptRunnable != null) {
            srcView.removeCallbacks(disallowInterceptRunnable);
        }
    }
}
