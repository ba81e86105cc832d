/*
 * Shows the health card screen. onMAMCreateView inflates the layout, then setupViews sets the card
 * background and title text on that new view, and finally calls the empty onCardReady hook.
 */
package com.torvirel.meconnect.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvirel.meconnect.R;
import com.microsoft.intune.mam.client.app.MAMFragment;

public class HealthCardFragment extends MAMFragment {

    public final void setupViews(View root) {
        root.findViewById(R.id.cardView).setBackgroundResource(R.drawable.health_card_back);
        TextView title = root.findViewById(R.id.titleText);
        title.setText(R.string.health_card_title);
        onCardReady();
    }

    /** Hook run after the views are set up; does nothing. */
    public final void onCardReady() { }

    @Override
    public View onMAMCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false keeps the inflated view unattached, because the fragment system attaches
        // the returned view itself.
        View view = inflater.inflate(R.layout.activity_fragment_health_card, container, false);
        setupViews(view);
        return view;
    }

}
