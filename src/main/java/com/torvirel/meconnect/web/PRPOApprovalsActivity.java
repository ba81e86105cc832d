/*
 * Shows the PR/PO approvals web page in a WebView, with either a loader image or a progress bar
 * and status text while it loads. On creation the layout is set, then bindViews looks up the
 * views, can clear the WebView cache, and picks the loading indicator. configureWebView then sets
 * the WebView options, builds the page URL from values in PreferencesStore, loads it, and installs
 * a chrome client that switches the indicators as progress changes. Both methods share the url
 * field, which holds the loader image address rather than the page address, so bindViews must run
 * first.
 */
package com.torvirel.meconnect.web;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.DateFormats;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import unnamed.PreferencesStore;
import unnamed.SharedPrefs;

public class PRPOApprovalsActivity extends BaseActivity
{
    public WebView webView;
    public ProgressBar progressBar;
    public TextView statusText;

    public ImageView loadingImage;
    /**
     * Address of the loader image, read from SharedPrefs; when it is empty, the progress bar and
     * status text are used instead of the image.
     */
    public String url;

    @SuppressLint("SetJavaScriptEnabled")
    public final void configureWebView()
    {
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        final WebSettings webSettings = webView.getSettings();
        // The WebView does not keep passwords or form data, while JavaScript and DOM storage are
        // switched on for the web app.
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webView.getSettings().setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Each query value goes through Uri.encode, so a name such as 'A B' becomes 'A%20B' and
        // characters like & cannot split the query into extra parameters.
        String shopUrl = "https://portal.example/MECONNECT/PRPO/www1/index.html?user=" + Uri.encode(PreferencesStore.getEncrypted("s_userIdKey")) + "&username=" + Uri.encode(PreferencesStore.getEncrypted("s_nameKey")) + "&password=" + Uri.encode(PreferencesStore.getEncrypted(DateFormats.tokenKey));
        webView.loadUrl(shopUrl.replaceAll(" ", "%20"));
        // This client replaces the plain one set above, because only the last client set receives
        // callbacks.
        webView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(final WebView view, final int newProgress)
            {
                // At 100 with a loader image, only the image is hidden. At 100 without one,
                // control falls through and hides the progress bar and text. Below 100, the
                // indicator shown follows whether a loader image is configured.
                if (newProgress == 100)
                {
                    if (!TextUtils.isEmpty(url))
                    {
                        loadingImage.setVisibility(View.GONE);
                        return;
                    }
                }
                else if(TextUtils.isEmpty(url))
                {
                    loadingImage.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.VISIBLE);
                    return;
                }
                else
                {
                    loadingImage.setVisibility(View.VISIBLE);
                }

                progressBar.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
            }
        });
    }

    public final void bindViews()
    {
        webView = findViewById(R.id.webView);
        // The cache, disk files included, is wiped only when this pref reads true in any letter
        // case; the default is false.
        String clearCache = SharedPrefs.getString(this, "Clear_Web_Cache", "false");
        if (clearCache.equalsIgnoreCase("true"))
        {
            webView.clearCache(true);
        }

        progressBar = findViewById(R.id.progress_circular);
        statusText = findViewById(R.id.statusText);
        TextView titleText = findViewById(R.id.title_text);
        titleText.setText(getString(R.string.pr_po_approvals));

        loadingImage = findViewById(R.id.loading_Image);
        url = SharedPrefs.getString(PRPOApprovalsActivity.this, DateFormats.loaderImageKey, "");

        // With a loader image, the progress bar and text are hidden from the start and Glide fills
        // loadingImage, with animation and disk caching turned off on the request.
        if(!TextUtils.isEmpty(url))
        {
            progressBar.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);

            final RequestBuilder requestBuilder = Glide.with(this).load(url);
            requestBuilder.dontAnimate();



            requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);

            requestBuilder.into(loadingImage);
        }

        else
        {
            loadingImage.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onMAMCreate(final Bundle savedInstanceState)
    {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_pr_po_approvals);
        // bindViews must come before configureWebView, which uses webView, the indicator views and
        // url.
        bindViews();
        configureWebView();
    }
}
