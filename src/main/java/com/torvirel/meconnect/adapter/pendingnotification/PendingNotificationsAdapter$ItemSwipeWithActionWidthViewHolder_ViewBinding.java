package com.torvirel.meconnect.adapter.pendingnotification;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.internal.Utils;

public class PendingNotificationsAdapter$ItemSwipeWithActionWidthViewHolder_ViewBinding extends PendingNotificationsAdapter$ItemViewHolder_ViewBinding {
    public PendingNotificationsAdapter$ItemSwipeWithActionWidthViewHolder_ViewBinding(PendingNotificationsAdapter$ItemSwipeWithActionWidthViewHolder holder, View view) {
        // super binds the inherited item fields first, then the two icons are looked up in the
        // same item view.
        super(holder, view);
        holder.imageDelete = Utils.findRequiredViewAsType(view, 2131363318, "field 'imageDelete'", AppCompatImageView.class);
        holder.imageSchedule = Utils.findRequiredViewAsType(view, 2131363323, "field 'imageSchedule'", AppCompatImageView.class);
    }
}
