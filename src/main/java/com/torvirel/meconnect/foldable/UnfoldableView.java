package com.torvirel.meconnect.foldable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Opens a details view in place of a tapped cover view and folds it back. The details view is laid
 * over this view, which sits on top of the list; the change is made at once, with no folding
 * animation, and the listener hears each step in the order a fold reports them.
 */
public class UnfoldableView extends FrameLayout {

    public interface OnFoldingListener {
        void onUnfolding(UnfoldableView unfoldableView);

        void onUnfolded(UnfoldableView unfoldableView);

        void onFoldingBack(UnfoldableView unfoldableView);

        void onFoldedBack(UnfoldableView unfoldableView);
    }

    public OnFoldingListener listener;
    public Drawable foldShading;
    public View coverView;
    public View detailsView;

    public UnfoldableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFoldShading(Drawable shading) {
        foldShading = shading;
    }

    public void setOnFoldingListener(OnFoldingListener listener) {
        this.listener = listener;
    }

    public boolean isUnfolded() {
        return detailsView != null;
    }

    /**
     * Moves the details view into this view and shows it; the cover view is hidden meanwhile.
     */
    public void unfold(View coverView, View detailsView) {
        if (this.detailsView != null) {
            foldBack();
        }
        this.coverView = coverView;
        this.detailsView = detailsView;
        listener.onUnfolding(this);
        if (detailsView.getParent() != this) {
            ((ViewGroup) detailsView.getParent()).removeView(detailsView);
            addView(detailsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        coverView.setVisibility(INVISIBLE);
        setVisibility(VISIBLE);
        listener.onUnfolded(this);
    }

    /**
     * Hides the details view again and shows the cover view it replaced.
     */
    public void foldBack() {
        if (detailsView == null) {
            return;
        }
        listener.onFoldingBack(this);
        coverView.setVisibility(VISIBLE);
        coverView = null;
        detailsView = null;
        listener.onFoldedBack(this);
    }
}
