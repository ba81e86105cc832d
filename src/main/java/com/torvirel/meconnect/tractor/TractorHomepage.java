/*
 * Landing screen for the tractor section. It blocks screenshots, shows two cards, and opens the
 * tractor listing screen with the extra "type" set to "Global" or "Domestic" according to the card
 * tapped. bindViews must run after setContentView so the card lookups find their views, and
 * setClickListeners must run after bindViews so the card fields are set.
 */
package com.torvirel.meconnect.tractor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;
import androidx.cardview.widget.CardView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.tractor.network.APIInterface;

import unnamed.RetrofitClient;

public class TractorHomepage extends MAMAppCompatActivity {

    public CardView globalCard;
    public CardView domesticCard;

    public final void bindViews() {
        globalCard = findViewById(R.id.global);
        domesticCard = findViewById(R.id.domestic);
        APIInterface apiInterface = RetrofitClient.getClient().create(APIInterface.class);
    }

    public final void setClickListeners() {
        globalCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startListing("Global");
            }
        });

        domesticCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startListing("Domestic");
            }
        });
    }

    /**
     * The receiving listing screen reads the chosen category from the "type" extra.
     */
    public final void startListing(String type) {
        Intent i = new Intent(TractorHomepage.this, TractorListing.class);
        i.putExtra("type", type);
        startActivity(i);
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        // The secure flag is set before the layout is inflated, keeping this window out of
        // screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.tractor_home_layout);
        bindViews();
        setClickListeners();
    }
}
