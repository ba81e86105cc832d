package com.torvirel.meconnect.adapter.pendingnotification;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

/**
 * Holder with delete and schedule icons on top of the base item views; both are filled by the
 * matching view binding.
 */
public class PendingNotificationsAdapter$ItemSwipeWithActionWidthViewHolder extends PendingNotificationsAdapter$ItemViewHolder {

    @BindView(2131363318)
    public AppCompatImageView imageDelete;

    @BindView(2131363323)
    public AppCompatImageView imageSchedule;
}
