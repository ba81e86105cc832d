/*
 * Turns touches on a view into swipe callbacks by passing each MotionEvent to a GestureDetector
 * driven by the inner GestureListener. The listener sorts flings by their dominant axis and calls
 * the public onSwipe hooks. Those hooks do nothing here, so subclasses override them.
 */
package com.torvirel.meconnect.idCards.helper;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeTouchListener implements View.OnTouchListener {
  public final GestureDetector gestureDetector;

  public OnSwipeTouchListener(Context context) {
    this.gestureDetector = new GestureDetector(context, new OnSwipeTouchListener.GestureListener());
  }

  /**
   * Returns the detector's result, so the view consumes the event whenever the listener reports it
   * handled.
   */
  public boolean onTouch(View view, MotionEvent motionEvent) {
    return this.gestureDetector.onTouchEvent(motionEvent);
  }

  public void onSwipeRight() {
  }

  public void onSwipeLeft() {
  }

  public void onSwipeUp() {
  }

  public void onSwipeDown() {
  }

  private final void onDoubleClick() {
  }

  private final void onLongClick() {
  }

  private final void onClick() {
  }


  public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final int SWIPE_THRESHOLD = 100;
    public final int SWIPE_VELOCITY_THRESHOLD = 100;

    public GestureListener() {
    }

    /**
     * Returning true claims the down event, so later events of the same gesture, including the
     * fling, reach the detector.
     */
    public boolean onDown(MotionEvent e) {
      return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
      OnSwipeTouchListener.this.onDoubleClick();
      return super.onDoubleTap(e);
    }

    @Override
    public void onLongPress(MotionEvent e) {
      OnSwipeTouchListener.this.onLongClick();
      super.onLongPress(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      try {
        float diffY = e2.getY() - e1.getY();
        float diffX = e2.getX() - e1.getX();
        // The larger displacement picks the axis. For example, diffX 150, diffY 40 and velocityX
        // 300 pass both 100 thresholds, and the positive diffX calls onSwipeRight.
        if (Math.abs(diffX) > Math.abs(diffY)) {
          if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
            if (diffX > 0) {
              OnSwipeTouchListener.this.onSwipeRight();
            } else {
              OnSwipeTouchListener.this.onSwipeLeft();
            }
          }
        } else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
          // Screen y grows downward, so a negative diffY means an upward swipe.
          if (diffY < 0) {
            OnSwipeTouchListener.this.onSwipeUp();
          } else {
            OnSwipeTouchListener.this.onSwipeDown();
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

      // Always reports the fling as unhandled, even after a swipe hook has run.
      return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
      OnSwipeTouchListener.this.onClick();
      return super.onSingleTapUp(e);
    }
  }
}
