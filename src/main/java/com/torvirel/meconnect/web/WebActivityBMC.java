package com.torvirel.meconnect.web;

import android.content.Intent;
import android.os.Bundle;

/**
 * The chat bots' browser: a bot's "link", with its key as the tag, in the in-app browser of
 * MeLinksWebViewActivity. The dashboard's bot tiles that name no link open the list of bots
 * (BotWebView) instead, whose rows come back here with one.
 */
public class WebActivityBMC extends MeLinksWebViewActivity {

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        if (!getIntent().hasExtra("link")) {
            startActivity(new Intent(this, BotWebView.class));
            finish();
        }
        super.onMAMCreate(savedInstanceState);
    }
}
