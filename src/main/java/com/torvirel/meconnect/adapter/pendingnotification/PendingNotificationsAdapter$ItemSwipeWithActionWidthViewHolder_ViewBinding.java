/*
 * Fills the swipe holder's icon fields from an inflated row view, reusing the base binding for the
 * shared fields.
 */
package com.torvirel.meconnect.adapter.pendingnotification;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.internal.Utils;

import com.torvirel.meconnect.R;

public class PendingNotificationsAdapter$ItemSwipeWithActionWidthViewHolder_ViewBinding extends PendingNotificationsAdapter$ItemViewHolder_ViewBinding {
    public PendingNotificationsAdapter$ItemSwipeWithActionWidthViewHolder_ViewBinding(PendingNotificationsAdapter$ItemSwipeWithActionWidthViewHolder holder, View view) {
        // Base fields are bound first, so a missing base view fails before the icons are looked
        // up.
        super(holder, view);
        holder.imageDelete = Utils.findRequiredViewAsType(view, R.id.image_delete, "field 'imageDelete'", AppCompatImageView.class);
        holder.imageSchedule = Utils.findRequiredViewAsType(view, R.id.image_schedule, "field 'imageSchedule'", AppCompatImageView.class);
    }
}
