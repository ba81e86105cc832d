package com.torvirel.meconnect.adapter.pendingnotification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

/**
 * Base holder for a pending notification row. Every field stays null until the matching view
 * binding fills it from the item view.
 */
public class PendingNotificationsAdapter$ItemViewHolder extends RecyclerView.ViewHolder {

    @BindView
    public CardView cardViewPendingNotification;

    @BindView
    public ImageView imageArrowDown;

    @BindView
    public View mActionContainer;

    @BindView
    public View mViewContent;

    @BindView
    public TextView txtNavigate;

    @BindView
    public TextView txtShortDesc;

    @BindView
    public TextView txtTitle;

    // Fields are assigned afterwards by the generated view binding.
    protected PendingNotificationsAdapter$ItemViewHolder() {
        super(null);
    }
}
