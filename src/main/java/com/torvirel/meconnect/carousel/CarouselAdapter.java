package com.torvirel.meconnect.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A scrolling row of the views that its adapter makes, one of them selected. A tap on a view is
 * reported to the click listener with the view's position, as an AdapterView reports it.
 */
public abstract class CarouselAdapter<T extends Adapter> extends HorizontalScrollView {

    public interface OnItemClickListener {
        void onItemClick(CarouselAdapter<?> parent, View view, int position, long id);
    }

    private final LinearLayout row;
    private T adapter;
    private OnItemClickListener onItemClickListener;
    private int selectedPosition;

    public CarouselAdapter(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public T getAdapter() {
        return adapter;
    }

    public void setAdapter(T adapter) {
        this.adapter = adapter;
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View view = adapter.getView(i, null, row);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    performItemClick(v, position, getAdapter().getItemId(position));
                }
            });
            row.addView(view);
        }
        setSelection(selectedPosition, false);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public boolean performItemClick(View view, int position, long id) {
        if (onItemClickListener == null) {
            return false;
        }
        onItemClickListener.onItemClick(this, view, position, id);
        return true;
    }

    /** Marks the item at this position as selected and brings it into view. */
    public void setSelection(int position, boolean animate) {
        selectedPosition = position;
        for (int i = 0; i < row.getChildCount(); i++) {
            row.getChildAt(i).setSelected(i == position);
        }
        View selected = row.getChildAt(position);
        if (selected != null) {
            if (animate) {
                smoothScrollTo(selected.getLeft(), 0);
            } else {
                scrollTo(selected.getLeft(), 0);
            }
        }
    }
}
