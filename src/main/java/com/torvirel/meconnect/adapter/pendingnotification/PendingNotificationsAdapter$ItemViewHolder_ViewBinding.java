/*
 * Populates an item holder's fields from its row view by id. Each lookup is required, so a layout
 * lacking any of these ids fails at bind time instead of leaving a null field; the description
 * string only names the field in that error.
 */
package com.torvirel.meconnect.adapter.pendingnotification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvirel.meconnect.R;

import butterknife.internal.Utils;

public class PendingNotificationsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    public PendingNotificationsAdapter$ItemViewHolder_ViewBinding(PendingNotificationsAdapter$ItemViewHolder holder, View view) {
        // Untyped lookup: the content and action areas are stored as plain Views.
        holder.mViewContent = Utils.findRequiredView(view, 2131365506, "field 'mViewContent'");
        holder.txtTitle = Utils.findRequiredViewAsType(view, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        holder.txtShortDesc = Utils.findRequiredViewAsType(view, R.id.txt_desc, "field 'txtShortDesc'", TextView.class);
        holder.mActionContainer = Utils.findRequiredView(view, 2131365507, "field 'mActionContainer'");
        holder.imageArrowDown = Utils.findRequiredViewAsType(view, R.id.image_arrow_down, "field 'imageArrowDown'", ImageView.class);
        holder.cardViewPendingNotification = Utils.findRequiredViewAsType(view, 2131362188, "field 'cardViewPendingNotification'", CardView.class);
        holder.txtNavigate = Utils.findRequiredViewAsType(view, R.id.txt_card_navigate, "field 'txtNavigate'", TextView.class);
    }

    /**
     * The holder is not kept here, so unbinding leaves its fields set.
     */
    @Override
    public void unbind() {
        // Nothing to release.
    }
}
