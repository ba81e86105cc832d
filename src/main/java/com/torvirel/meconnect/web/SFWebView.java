/*
 * Shows a web page in an embedded browser while a loading animation or spinner is visible, and
 * handles file uploads and document downloads that the page starts. The create step reads the link
 * and loading-image settings before configuring the browser, because the browser setup loads that
 * link and toggles those views. The file chooser and the activity result share one pending
 * callback, joined by request code 1. Downloads are sorted by MIME type: PDFs go to the system
 * download manager with cookies and, for the page's own secure host, an authorization header,
 * while spreadsheet and word-processing types go to a background task with a fixed file name.
 */
package com.torvirel.meconnect.web;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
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

import unnamed.DownloadEnqueuer;
import unnamed.SharedPrefs;
import unnamed.DownloadTask;
import unnamed.NetworkUtils;
import com.bumptech.glide.RequestBuilder;
import unnamed.PreferencesStore;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.DateFormats;

public class SFWebView extends BaseActivity {
    public WebView webView;
    public ProgressBar progressBar;
    /**
     * Starts as an empty string so later string calls on it do not fail when the screen is opened
     * without a "link" extra.
     */
    public String url = "";
    /**
     * Holds the upload callback between opening the chooser and receiving its result; null means
     * no chooser is pending.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * A non-empty value switches the screen into image-loading mode instead of spinner-and-text
     * mode.
     */
    public String imageUrl;
    public ImageView imageView;
    public TextView loadingText;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.webview_screen);

        // Must run before setupWebView, which reads url and the views assigned here.
        initViews();

        setupWebView();
    }

    public final void initViews() {
        //get values from previous screen
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            url = extras.getString("link", "");
        }

        progressBar = findViewById(R.id.pbWebView);
        webView = findViewById(R.id.webViewScreen);

        // Only the stored text "true", in any letter case, clears the cache; any other value or a
        // missing preference leaves it intact.
        if (SharedPrefs.getPreference(this, "Clear_Web_Cache", "false").equalsIgnoreCase("true")) {
            webView.clearCache(true);
        }

        loadingText = findViewById(R.id.tvLoading);
        imageView = findViewById(R.id.iv_load_gif);
        imageUrl = SharedPrefs.getPreference(this, DateFormats.IMAGE_URL_KEY, "");
        if (!TextUtils.isEmpty(imageUrl)) {
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
            // With no disk caching, the loading image is fetched again each time this screen
            // opens.
            RequestBuilder imageRequest = Glide.with(this).load(imageUrl);
            imageRequest.dontAnimate();
            imageRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
            imageRequest.into(imageView);
        } else {
            // Spinner mode: the image view is hidden so only the progress bar and text show while
            // loading.
            imageView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            loadingText.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView() {
        // setup web client and chrome client
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());

        // setup webview settings
        WebSettings webSettings = webView.getSettings();
        // Password and form data saving are turned off while JavaScript and DOM storage stay on
        // for the page's scripts.
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);

        // setup zoom
        webSettings.setSupportZoom(false);
        webView.getSettings().setAllowFileAccess(true);

        // setup cache
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);

        // Only spaces are escaped, so "a b.html" becomes "a%20b.html"; other unsafe characters are
        // passed through unchanged.
        webView.loadUrl(url.replaceAll(" ", "%20"));

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Below 100 the indicator for the current mode is shown again, so a new navigation
                // brings the loading view back after an earlier page finished.
                if (progress == 100) {   //when the page is fully loaded(i.e progress==100), we hide the progressbar
                    if (!TextUtils.isEmpty(imageUrl)) {
                        imageView.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        loadingText.setVisibility(View.GONE);
                    }
                } else {
                    if (TextUtils.isEmpty(imageUrl)) {
                        imageView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                        loadingText.setVisibility(View.VISIBLE);
                    } else {
                        imageView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        loadingText.setVisibility(View.GONE);
                    }
                }
            }

            // File selection part
            @SuppressLint("NewApi")
            @Override
            public boolean onShowFileChooser(WebView mWebView,
                                             final ValueCallback<Uri[]> filePathCallback,
                                             final FileChooserParams fileChooserParams) {
                // A chooser still pending is answered with null before being replaced, so the page
                // is never left waiting on a callback that would otherwise be dropped.
                if (SFWebView.this.filePathCallback != null) {
                    SFWebView.this.filePathCallback.onReceiveValue(null);
                    SFWebView.this.filePathCallback = null;
                }
                SFWebView.this.filePathCallback = filePathCallback;
                Intent intents = fileChooserParams.createIntent();
                try {
                    // Request code 1 is the value that onMAMActivityResult checks to route the
                    // result back to this callback.
                    startActivityForResult(intents, 1);
                } catch (ActivityNotFoundException ex) {
                    // Clearing the stored callback and returning false tells the WebView that no
                    // chooser was shown, so it does not wait for a result.
                    SFWebView.this.filePathCallback = null;
                    Toast.makeText(getApplicationContext(), getString(R.string.cannot_open_file_chooser), Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            }
        });

        // setup download listener
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, String userAgent, String contentDisposition, final String mimeType, long contentLength) {
                Log.e("contentDisposition :", contentDisposition + "mimetype :" + mimeType);
                // MIME types are compared ignoring case, and a type matching none of the branches
                // below is silently ignored.
                if (mimeType.equalsIgnoreCase("application/pdf")) {
                    if (NetworkUtils.isConnected(getApplicationContext())) {
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

                        request.setMimeType(mimeType);
                        String cookies = CookieManager.getInstance().getCookie(url);
                        // Forwards the WebView's session cookies so the download manager is sent
                        // the same cookies as the page.
                        request.addRequestHeader("cookie", cookies);

                        // With a disposition of attachment; filename="report.pdf", splitting gives
                        // two parts, and the second loses its quotes to become report.pdf; with no
                        // such part, the name is guessed from the URL and type.
                        String[] filNamefromurl = contentDisposition != null ? contentDisposition.split("filename=") : new String[0];
                        String filename = filNamefromurl.length > 1
                                ? filNamefromurl[1].replace("filename=", "").replace("\"", "").trim()
                                : URLUtil.guessFileName(url, contentDisposition, mimeType);
                        Uri downloadUri = Uri.parse(url);
                        String pageHost = Uri.parse(SFWebView.this.url).getHost();
                        // The authorization header is added only when the file is served over
                        // https from the same host, compared ignoring case, as the page URL passed
                        // to this screen.
                        boolean sameSecureHost = "https".equalsIgnoreCase(downloadUri.getScheme())
                                && downloadUri.getHost() != null && downloadUri.getHost().equalsIgnoreCase(pageHost);
                        if (sameSecureHost && !TextUtils.isEmpty(PreferencesStore.getEncrypted(DateFormats.AUTH_TYPE_KEY))) {
                            if (PreferencesStore.getEncrypted(DateFormats.AUTH_TYPE_KEY).equals(DateFormats.AUTH_TYPE_BEARER)) {
                                // The stored prefix and token are joined as they are, so the
                                // prefix must carry any separator the header needs.
                                String token = DateFormats.BEARER_PREFIX + PreferencesStore.getEncrypted(DateFormats.TOKEN_KEY);
                                request.addRequestHeader("authorization", token);
                            } else if (PreferencesStore.getEncrypted(DateFormats.AUTH_TYPE_KEY).equals(DateFormats.AUTH_TYPE_BASIC)) {
                                String userCredentials = PreferencesStore.getEncrypted("s_userIdKey") + ":" + PreferencesStore.getEncrypted("s_passwordKey");
                                // NO_WRAP keeps the encoded id:password on one line, because a
                                // line break would corrupt the header value.
                                String basicAuth = "Basic " + new String(Base64.encode(userCredentials.getBytes(), Base64.NO_WRAP));
                                request.addRequestHeader("authorization", basicAuth);
                            }
                        }

                        request.setDescription("Downloading file...");
                        request.setTitle(filename);
                        request.allowScanningByMediaScanner();
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        // The file lands in the public Downloads folder under the name derived
                        // above, and a notification stays after completion.
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
                        DownloadEnqueuer.enqueue((DownloadManager) getSystemService(DOWNLOAD_SERVICE), request);
                        Toast.makeText(getApplicationContext(), "Downloading File", Toast.LENGTH_LONG).show();
                    } else {
                        // Without a connection, the screen shows a message and closes instead of
                        // attempting the download.
                        CustomData.showToast(SFWebView.this, getString(R.string.invalid_url));
                        finish();
                    }
                } else if (mimeType.equalsIgnoreCase("application/vnd.ms-excel")) {
                    if (NetworkUtils.isConnected(getApplicationContext())) {
                        // Legacy spreadsheets are saved under a fixed .xls name, so later
                        // downloads of this type reuse the same file name.
                        new DownloadTask(SFWebView.this, url, "mConnect.xls", "Please Wait Downloading file....").execute(new String[0]);
                    } else {
                        CustomData.showToast(SFWebView.this, getString(R.string.invalid_url));
                        finish();
                    }
                } else if (mimeType.equalsIgnoreCase("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")) {
                    if (NetworkUtils.isConnected(getApplicationContext())) {
                        new DownloadTask(SFWebView.this, url, "mConnect.xlsx", "Please Wait Downloading file....").execute(new String[0]);
                    } else {
                        CustomData.showToast(SFWebView.this, getString(R.string.invalid_url));
                        finish();
                    }
                } else if (mimeType.equalsIgnoreCase("application/vnd.openxmlformats-officedocument.wordprocessingml.document") ||
                        mimeType.equalsIgnoreCase("application/msword")) {
                    if (NetworkUtils.isConnected(getApplicationContext())) {
                        new DownloadTask(SFWebView.this, url, "mConnect.doc", "Please Wait Downloading file....").execute(new String[0]);
                    } else {
                        CustomData.showToast(SFWebView.this, getString(R.string.invalid_url));
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Adds no handling beyond the superclass.
        super.onConfigurationChanged(newConfig);
    }

    @SuppressLint("NewApi")
    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {

        // Results for other request codes are ignored here.
        if (requestCode == 1) {
            if (filePathCallback == null) return;
            // parseResult gives the selected URIs, or null when the user cancels, and either is
            // passed to the page so its upload request finishes.
            Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
            filePathCallback.onReceiveValue(results);
            // Cleared after delivery so the next chooser starts without a leftover callback.
            filePathCallback = null;
        }
    }
}
