/*
 * Base RecyclerView holder for a pending-notification row, exposing the card, its content and
 * action areas, title, description, arrow and navigate text for the adapter to fill.
 */
package com.torvirel.meconnect.adapter.pendingnotification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvirel.meconnect.R;

public class PendingNotificationsAdapter$ItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Bound by a raw numeric id; the binding class must use the same number.
     */
    @BindView(2131362188)
    public CardView cardViewPendingNotification;

    @BindView(R.id.image_arrow_down)
    public ImageView imageArrowDown;

    /**
     * Plain View type, since the binding uses an untyped lookup for it.
     */
    @BindView(2131365507)
    public View mActionContainer;

    @BindView(2131365506)
    public View mViewContent;

    @BindView(R.id.txt_card_navigate)
    public TextView txtNavigate;

    @BindView(R.id.txt_desc)
    public TextView txtShortDesc;

    @BindView(R.id.txtTitle)
    public TextView txtTitle;

    // Fields are assigned afterwards by the generated view binding.
    protected PendingNotificationsAdapter$ItemViewHolder(View itemView) {
        super(itemView);
    }
}
