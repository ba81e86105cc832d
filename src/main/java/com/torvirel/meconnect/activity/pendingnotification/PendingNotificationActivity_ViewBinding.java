/*
 * Binds the activity's RecyclerView field from the given root view when the binder is constructed.
 * ButterKnife throws if that required id is missing. unbind releases nothing.
 */
package com.torvirel.meconnect.activity.pendingnotification;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvirel.meconnect.R;

public class PendingNotificationActivity_ViewBinding implements Unbinder {
    public PendingNotificationActivity_ViewBinding(PendingNotificationActivity target, View source) {
        target.recyclerViewPendingNotifications = Utils.findRequiredViewAsType(source, R.id.recycler_view_pending_notifications, "field 'recyclerViewPendingNotifications'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
