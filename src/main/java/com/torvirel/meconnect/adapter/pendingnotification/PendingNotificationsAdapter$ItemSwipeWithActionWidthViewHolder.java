/*
 * Row holder for the swipeable pending-notification card, adding delete and schedule icons to the
 * base holder's views; its companion binding class fills these fields after the base ones.
 */
package com.torvirel.meconnect.adapter.pendingnotification;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.torvirel.meconnect.R;

public class PendingNotificationsAdapter$ItemSwipeWithActionWidthViewHolder extends PendingNotificationsAdapter$ItemViewHolder {

    @BindView(R.id.image_delete)
    public AppCompatImageView imageDelete;

    @BindView(R.id.image_schedule)
    public AppCompatImageView imageSchedule;

    public PendingNotificationsAdapter$ItemSwipeWithActionWidthViewHolder(View itemView) {
        super(itemView);
    }
}
