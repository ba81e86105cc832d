/*
 * Opens a URL from the intent extras in a WebView laid out with the shared external web view
 * layout. It shows a banner image or a spinner until the page finishes and forces landscape for
 * the "RSSVideo" tag. onMAMCreate reads the "url", "auth" and "sTag" extras and sets the layout.
 * initViews then binds the WebView, and setupWebView configures it, binds the loading widgets and
 * loads the page. HomeRssWebClient keeps links inside this WebView and records them in url.
 * Leaving the screen by the back key usually brings HomeActivity forward; the exception is a
 * "MeTube" item with no history left.
 */
package com.torvirel.meconnect.web;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.activity.HomeActivity;
import com.torvirel.meconnect.base1.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.DateFormats;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import unnamed.PreferencesStore;
import unnamed.SharedPrefs;

public class HomeRssWebActivity extends BaseActivity {

    public WebView webView;
    /**
     * url is replaced with each URL the web client loads, so it tracks the current page rather
     * than the starting one.
     */
    public String url = "", sourceTag = "";
    public String imageUrl;
    public ProgressBar progressBar;
    public TextView placeholderText;
    public ImageView imageView;
    public String authType = "";

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);

        // A missing extras bundle throws here and is caught, which keeps the "" defaults. A
        // missing key sets the field to null, and the later checks tolerate this because they call
        // equals on the literal.
        try {
            url = getIntent().getExtras().getString("url");
            authType = getIntent().getExtras().getString("auth");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Caught silently on its own, leaving sourceTag unchanged if reading fails.
        try {
            sourceTag = getIntent().getExtras().getString("sTag");
        } catch (Exception e) {
        }

        // The layout must be inflated before initViews looks up views, and initViews must run
        // before setupWebView uses webView.
        setContentView(R.layout.activity_external_web_view);
        initViews();
        setupWebView();
    }

    public final void setupWebView() {

        // this will enable the javascript settings
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        // Every load bypasses the HTTP cache and goes to the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Set before any load so that link taps pass through HomeRssWebClient.
        webView.setWebViewClient(new HomeRssWebClient());


        WebSettings webSettings = webView.getSettings();

        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);

        // Turns off zoom support after the built-in zoom controls were enabled above.
        webSettings.setSupportZoom(false);
        webView.getSettings().setDomStorageEnabled(true);


        // These ids belong to the shared layout and differ from the "Rss" ids used by the other
        // RSS screen. They are bound before the chrome client that toggles them is attached.
        progressBar = findViewById(R.id.progress_bar);
        placeholderText = findViewById(R.id.placeholderText);
        imageView = findViewById(R.id.image_view);

        imageUrl = SharedPrefs.getString(this, DateFormats.IMAGE_URL_KEY, "");

        if (!TextUtils.isEmpty(imageUrl)) {
            progressBar.setVisibility(View.GONE);
            placeholderText.setVisibility(View.GONE);
            RequestBuilder requestBuilder = Glide.with(this).load(imageUrl);
            requestBuilder.dontAnimate();
            requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
            requestBuilder.into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            placeholderText.setVisibility(View.VISIBLE);
        }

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

                    // For video items, landscape is requested again on every progress update below
                    // 100.
                    if ("RSSVideo".equals(sourceTag)) {
                        HomeRssWebActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }

                }

            }
        });

        // For auth "X", the stored user ID is decoded, stripped of CR and LF, form-encoded and
        // appended directly to url, so a user ID "a b@c" is appended as "a+b%40c". Any other auth
        // value, including null, loads url unchanged.
        if ("X".equalsIgnoreCase(authType)) {
            String userName = DateFormats.decode(PreferencesStore.getString("s_userIdKey")).
                    replaceAll("\r|\n", "");

            try {
                String encodedUserName = URLEncoder.encode(userName, "UTF-8").replaceAll(" ", "%20");
                //loading the url
                webView.loadUrl(url + encodedUserName);
            } catch (UnsupportedEncodingException e) {
                // Java always supports UTF-8, so this is not reached in practice. If it were, no
                // page would load.
                e.printStackTrace();
            }
        } else {
            //loading the url
            webView.loadUrl(url);
        }
    }

    public final void initViews() {

        webView = (WebView) findViewById(R.id.webView);
        // Only the text "true", in any case, clears the cache, and a missing key counts as
        // "false".
        if (SharedPrefs.getString(this, "Clear_Web_Cache", "false")
                .equalsIgnoreCase("true"))
            //clear cache
            webView.clearCache(true);

        LinearLayout externalWebNavLayout = (LinearLayout) findViewById(R.id.toolbar);

    }

    @Override
    public void onBackPressed() {
        String currentURL = webView.getUrl();

        if (webView.canGoBack()) {
            // The comparison is exact apart from case, so a listed page with an extra query or a
            // trailing slash is treated as ordinary history.
            if (currentURL.equalsIgnoreCase("https://portal.example/" + "board-evaluation/dashboard") ||
                    currentURL.equalsIgnoreCase("https://portal.example/" + "board-evaluation/login") ||
                    currentURL.equalsIgnoreCase("https://portal.example/" + "board-evaluation/login?auth=failure") ||
                    currentURL.equalsIgnoreCase("https://evaluation.example/" + "dashboard") ||
                    currentURL.equalsIgnoreCase("https://evaluation.example/" + "login") ||
                    currentURL.equalsIgnoreCase("https://evaluation.example/" + "login?auth=failure")) {
                Intent home_intent = new Intent(HomeRssWebActivity.this,
                        HomeActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing HomeActivity
                // in the task and brings it forward instead of stacking a new copy on top.
                home_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(home_intent);
                finish();
                super.onBackPressed();
            } else {
                webView.goBack();
            }
        } else {
            // With no history left, "MeTube" items just close and return to whatever opened them.
            // Every other tag goes to HomeActivity first.
            if (!"MeTube".equalsIgnoreCase(sourceTag)) {
                Intent home_intent = new Intent(HomeRssWebActivity.this,
                        HomeActivity.class);
                home_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(home_intent);
            }
            finish();
            super.onBackPressed();
        }
    }

    /**
     * Single-file chooser callback. cameraImageUri is the fallback answer when a pick succeeds
     * without a result Intent.
     */
    public ValueCallback<Uri> filePathCallback;
    public Uri cameraImageUri;

    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode != 1 || filePathCallback == null) {
            return;
        }

        // RESULT_OK with no data gives cameraImageUri, RESULT_OK with data gives data.getData(),
        // and any other result code gives null.
        Uri result = resultCode == Activity.RESULT_OK
                ? (data == null
                ? cameraImageUri : data.getData())
                : null;

        filePathCallback.onReceiveValue(result);
        filePathCallback = null;
    }

    /**
     * Returning true after loading the URL itself keeps navigation in this WebView. url is updated
     * even if loadUrl throws, because the exception is swallowed.
     */
    public class HomeRssWebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                view.loadUrl(url);
            } catch (Exception e) {

            }
            HomeRssWebActivity.this.url = url;
            return true;
        }
    }
}
