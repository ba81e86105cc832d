/*
 * Shows a passed link in a WebView with a banner image or a spinner while it loads, and hands
 * spreadsheet and Word downloads to a download task. onMAMCreate sets the layout. initViews then
 * reads the "link" and "sTag" extras, binds the views and sets their first visibility. Only after
 * that does setupWebView configure and load the page, since it relies on those fields. A page's
 * file request leaves through onShowFileChooser with request code 1 and returns in
 * onMAMActivityResult, and filePathCallback holds the pending WebView callback between the two.
 */
package com.torvirel.meconnect.web;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.DateFormats;
import unnamed.DownloadTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import unnamed.NetworkUtils;
import unnamed.SharedPrefs;

public class CFOMeLinksWebViewActivity extends BaseActivity {

    /**
     * Both start as "". initViews reads them with a "" default, which Bundle also returns for a
     * null value, so the equalsIgnoreCase check in setupWebView never sees null.
     */
    public String link = "", sourceTag = "";
    public WebView webView;
    /**
     * Banner image URL read from SharedPrefs. When it is empty, the spinner and placeholder text
     * stand in for it during loading.
     */
    public String imageUrl;
    public ProgressBar progressBar;
    public TextView placeholderText;
    public ImageView imageView;

    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView() {

        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        // this will enable the javascript settings
        WebSettings webSettings = webView.getSettings();

        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);

        // A later setSupportZoom(true) in this method overrides this, so pinch zoom stays on while
        // the built-in zoom controls are hidden.
        webSettings.setSupportZoom(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);

        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        // zoom settings
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);

        if (sourceTag.equalsIgnoreCase("CFO"))
            webView.loadUrl(link.replaceAll(" ", "%20"));
        else
            webView.loadUrl("https://www." + link.replaceAll(" ", "%20"));

        // Replaces the plain client set above. Below 100 it shows either the banner image or the
        // spinner with placeholder, depending on whether imageUrl is set. At 100 it hides
        // whichever was shown, and the other pair was already hidden by initViews.
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                if (progress == 100) {
                    if (!TextUtils.isEmpty(imageUrl))
                        imageView.setVisibility(View.GONE);
                    else {
                        progressBar.setVisibility(View.GONE);
                        placeholderText.setVisibility(View.GONE);
                    }
                } else {
                    if (!TextUtils.isEmpty(imageUrl)) {
                        imageView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        placeholderText.setVisibility(View.GONE);
                    } else {
                        imageView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                        placeholderText.setVisibility(View.VISIBLE);
                    }
                }
            }

            @SuppressLint("NewApi")
            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {

                // The WebView expects each callback to be answered once, so a still-pending
                // earlier request is answered with null before the new one is stored.
                if (CFOMeLinksWebViewActivity.this.filePathCallback != null) {
                    CFOMeLinksWebViewActivity.this.filePathCallback.onReceiveValue(null);
                    CFOMeLinksWebViewActivity.this.filePathCallback = null;
                }

                CFOMeLinksWebViewActivity.this.filePathCallback = filePathCallback;

                Intent chooserIntent = fileChooserParams.createIntent();

                try {
                    // Request code 1 is the value onMAMActivityResult checks for.
                    startActivityForResult(chooserIntent, 1);
                } catch (ActivityNotFoundException e) {
                    // Clearing the field and returning false tells the WebView no chooser was
                    // shown, so this callback is not kept.
                    CFOMeLinksWebViewActivity.this.filePathCallback = null;
                    Toast.makeText(getApplicationContext(), getString(R.string.cannot_open_file_chooser), Toast.LENGTH_LONG).show();
                    return false;
                }

                return true;
            }
        });

        // Only spreadsheet and Word MIME types are acted on, matched ignoring case, and any other
        // download is ignored. Each type is saved under a fixed name: .xls for both older
        // spreadsheet types, .xlsx for the newer one, and .doc for both Word types.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String URL,
                                        String Useragent, String Contentdisposition, String mimetype, long ContentLength) {
                if (mimetype.equalsIgnoreCase("application/vnd.ms-excel")) {
                    if (NetworkUtils.isConnected(getApplicationContext())) {
                        new DownloadTask(CFOMeLinksWebViewActivity.this, URL, "mConnect.xls", "Please Wait Downloading file....").execute(new String[0]);
                    } else {
                        // When offline, the user gets a toast and the whole activity closes, not
                        // just the download.
                        CustomData.showToast(CFOMeLinksWebViewActivity.this, getString(R.string.DOWNLOAD_STATUS));
                        finish();
                    }
                } else if (mimetype.equalsIgnoreCase("application/xls")) {
                    if (NetworkUtils.isConnected(getApplicationContext())) {
                        new DownloadTask(CFOMeLinksWebViewActivity.this, URL, "mConnect.xls", "Please Wait Downloading file....").execute(new String[0]);
                    } else {
                        CustomData.showToast(CFOMeLinksWebViewActivity.this, getString(R.string.DOWNLOAD_STATUS));
                        finish();
                    }
                } else if (mimetype.equalsIgnoreCase("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")) {
                    if (NetworkUtils.isConnected(getApplicationContext())) {
                        new DownloadTask(CFOMeLinksWebViewActivity.this, URL, "mConnect.xlsx", "Please Wait Downloading file....").execute(new String[0]);
                    } else {
                        CustomData.showToast(CFOMeLinksWebViewActivity.this, getString(R.string.DOWNLOAD_STATUS));
                        finish();
                    }
                } else if (mimetype.equalsIgnoreCase("application/vnd.openxmlformats-officedocument.wordprocessingml.document") || mimetype.equalsIgnoreCase("application/msword")) {
                    if (NetworkUtils.isConnected(getApplicationContext())) {
                        new DownloadTask(CFOMeLinksWebViewActivity.this, URL, "mConnect.doc", "Please Wait Downloading file....").execute(new String[0]);
                    } else {
                        CustomData.showToast(CFOMeLinksWebViewActivity.this, getString(R.string.DOWNLOAD_STATUS));
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Must run after setContentView, because every findViewById here needs the inflated layout. It
     * must also run before setupWebView, which uses the fields set here.
     */
    public final void initViews() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            link = extras.getString("link", "");
            sourceTag = extras.getString("sTag", "");
            Log.e("Link", link);
        }

        webView = (WebView) findViewById(R.id.webView);
        // The flag is stored as the text "true" or "false". A missing key counts as "false", so
        // the cache is kept.
        if (SharedPrefs.getString(this, "Clear_Web_Cache", "false")
                .equalsIgnoreCase("true")) {
            //clear cache
            webView.clearCache(true);
        }

        progressBar = findViewById(R.id.progress_bar);
        placeholderText = findViewById(R.id.placeholderText);
        imageView = findViewById(R.id.image_view);

        // An empty imageUrl selects spinner mode here and in the progress callback set up in
        // setupWebView.
        imageUrl = SharedPrefs.getString(this, DateFormats.IMAGE_URL_KEY, "");

        if (!TextUtils.isEmpty(imageUrl)) {
            progressBar.setVisibility(View.GONE);
            placeholderText.setVisibility(View.GONE);
            RequestBuilder requestBuilder = Glide.with(this).load(imageUrl);
            requestBuilder.dontAnimate();
            // The image is neither written to nor read from Glide's disk cache, so a new image at
            // the same URL shows up.
            requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
            requestBuilder.into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            placeholderText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_external_web_view);
        initViews();
        setupWebView();
    }

    @SuppressLint("NewApi")
    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, or results that arrive with no chooser pending, are
        // dropped.
        if (requestCode != 1 || filePathCallback == null) {
            return;
        }

        // parseResult yields null for a cancelled or failed pick, and that null is passed on to
        // the page.
        Uri[] results =
                WebChromeClient.FileChooserParams.parseResult(resultCode, data);

        filePathCallback.onReceiveValue(results);

        // Cleared so the next onShowFileChooser does not answer an already-answered callback
        // again.
        filePathCallback = null;
    }

    /**
     * Non-null only while a chooser started by onShowFileChooser is waiting for its result.
     */
    public ValueCallback<Uri[]> filePathCallback;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
