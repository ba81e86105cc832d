// Stand-in for swipe-reveal-layout (not served): a small working replacement with the members the
// app calls. The first child is the hidden view, laid at the right edge; the second is the main
// view, which a swipe to the left slides aside to reveal the first. It snaps open past half-way.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {

    /** Told each time the layout opens or closes. */
    interface StateListener {
        void onStateChanged(boolean opened);
    }

    private final int touchSlop;
    private boolean opened;
    private boolean dragging;
    private float downX;
    private float startOffset;
    private StateListener stateListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    /**
     * Only the frame attributes are used here; the library also reads its own swipe attributes,
     * such as the drag edge and mode, which this stub ignores, so it always reveals the first
     * child from the right.
     */
    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    void setStateListener(StateListener listener) {
        stateListener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    public void open(boolean animation) {
        setOpened(true, animation);
    }

    public void close(boolean animation) {
        setOpened(false, animation);
    }

    private View mainView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int revealWidth() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    private void setOpened(boolean open, boolean animation) {
        View main = mainView();
        if (main != null) {
            float target = open ? -revealWidth() : 0f;
            if (animation) {
                main.animate().translationX(target).setDuration(200).start();
            } else {
                main.setTranslationX(target);
            }
        }
        if (opened != open) {
            opened = open;
            if (stateListener != null) {
                stateListener.onStateChanged(open);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            View hidden = getChildAt(0);
            int end = right - left - getPaddingRight();
            hidden.layout(end - hidden.getMeasuredWidth(), hidden.getTop(), end, hidden.getBottom());
            mainView().setTranslationX(opened ? -hidden.getMeasuredWidth() : 0f);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        track(event);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return true;
    }

    /** Follows a horizontal drag of the main view and settles it open or closed when released. */
    private void track(MotionEvent event) {
        View main = mainView();
        if (main == null) {
            return;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                startOffset = main.getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    main.setTranslationX(Math.max(-revealWidth(), Math.min(0f, startOffset + dx)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Settles by position alone: a 120-pixel hidden view opens once dragged past
                    // 60. The library also settles on fling velocity, which this stub ignores.
                    setOpened(-main.getTranslationX() > revealWidth() / 2f, true);
                }
                dragging = false;
                break;
            default:
                break;
        }
    }
}
