package com.torvirel.meconnect.web;

import android.os.Bundle;

/**
 * A document given as "sUrl" (the code of conduct as a PDF) in the in-app browser of
 * MeLinksWebViewActivity, which hands the file that the page offers to the DownloadManager.
 */
public class WebPdfViewActivity extends MeLinksWebViewActivity {

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        getIntent().putExtra("link", getIntent().getStringExtra("sUrl"));
        super.onMAMCreate(savedInstanceState);
    }
}
