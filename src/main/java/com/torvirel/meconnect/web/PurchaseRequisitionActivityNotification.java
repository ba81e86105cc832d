/*
 * Loads an approval web app in a WebView, chosen by the sTag extra of the starting intent, and
 * handles file uploads and downloads from the page. onMAMCreate runs bindViews to read tag and the
 * loader image address and to set up the loading indicator, then runs configureWebView to build
 * and load the page URL and install chrome and download handlers. The j_user query is built in its
 * own try block, so an encoding failure leaves query empty while pages still load.
 * fileChooserCallback links onShowFileChooser to onMAMActivityResult through request code 1, and
 * back navigation can divert to manager approval.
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.DateFormats;
import unnamed.DownloadEnqueuer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import unnamed.PreferencesStore;
import unnamed.SharedPrefs;

public class PurchaseRequisitionActivityNotification extends BaseActivity
{
    public WebView webView;
    public ProgressBar progressBar;
    public TextView statusText;

    public ImageView loadingImage;
    /**
     * tag picks the page and defaults to empty; query is the j_user prefix inserted into every URL
     * built from prefs.
     */
    public String tag = "", query = "";

    /**
     * The page's pending upload callback, answered once with the chosen files or null.
     */
    public ValueCallback<Uri[]> fileChooserCallback;
    /**
     * Loader image address, not the page URL.
     */
    public String url;

    @SuppressLint("SetJavaScriptEnabled")
    public final void configureWebView()
    {
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        final WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        try{
            // The user id is URL-encoded, passed to DateFormats.encodeUserId, and encoded again.
            // On an UnsupportedEncodingException, query keeps its empty value.
            query = "?j_user="+ URLEncoder.encode(DateFormats.encodeUserId(URLEncoder.encode(PreferencesStore.getEncrypted("s_userIdKey"),"UTF-8")),"UTF-8")+"&";
        }catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }

        // The user query is inserted between the base path and the existing parameters of each configured URL
        String invoiceInfo = SharedPrefs.getString(this, "MANEW_Invoice Approval", "");
        String[] invoiceSplitInfo = invoiceInfo.split("\\?", 2);
        String InvoiceUrl = invoiceSplitInfo[0] + query + (invoiceSplitInfo.length > 1 ? invoiceSplitInfo[1] : "");

        String prInfo = SharedPrefs.getString(this, "MANEW_PR Approval", "");
        String[] prSplitInfo = prInfo.split("\\?", 2);
        String prURL = prSplitInfo[0] + query + (prSplitInfo.length > 1 ? prSplitInfo[1] : "");

        String poInfo = SharedPrefs.getString(this, "MANEW_PO Approval", "");
        String[] poSplitInfo = poInfo.split("\\?", 2);
        String poUrl = poSplitInfo[0] + query + (poSplitInfo.length > 1 ? poSplitInfo[1] : "");

        // Only exact tag matches are special here. Both purchase order approvals and PR/PO
        // approvals load the PO URL.
        if (tag.equals(getString(R.string.purchase_requisition)))
        {
            webView.loadUrl(prURL);
        }
        else if (tag.equals(getString(R.string.purchase_order_aprovals)))
        {
            webView.loadUrl(poUrl);
        }
        else if (tag.equals(getString(R.string.invoice)))
        {
            webView.loadUrl(InvoiceUrl);
        }
        else if (tag.equals(getString(R.string.pr_po_approvals)))
        {
            webView.loadUrl(poUrl);
        }
        else {
            // Any other tag, including the empty default, is looked up as MANEW_ plus the tag. An
            // empty stored value loads nothing and only logs an error.
            String info = SharedPrefs.getString(this, "MANEW_" + tag, "");
            if (!info.equalsIgnoreCase("")) {
                String[] splitInfo = info.split("\\?", 2);
                InvoiceUrl = splitInfo[0] + query + (splitInfo.length > 1 ? splitInfo[1] : "");
                webView.loadUrl(InvoiceUrl);
            }
            else
            {
                Log.e("Something went ","Wrong");
            }
        }

        // Replaces the plain chrome client set above, because only the last client set receives
        // callbacks.
        webView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(final WebView view, final int newProgress)
            {
                // At 100, a configured loader image is hidden; otherwise control falls through to
                // hide the progress bar and text. Below 100, the indicator shown depends on
                // whether url is set.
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

            @SuppressLint("NewApi")
            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams) {
                // A chooser still waiting from an earlier request is cancelled with null before
                // the new callback replaces it.
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(null);
                    fileChooserCallback = null;
                }

                fileChooserCallback = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, 1);
                } catch (ActivityNotFoundException e) {
                    // When no activity can pick files, the callback is dropped and false tells the
                    // WebView that no chooser opened.
                    fileChooserCallback = null;
                    Toast.makeText(getApplicationContext(), getString(R.string.cant_open_file_chooser), Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            }
        });


        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
            {
                Log.e("contentDisposition :",contentDisposition+"mimetype :"+mimetype);
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setMimeType(mimetype);
                String cookies = CookieManager.getInstance().getCookie(url);
                // Cookies the WebView holds for this URL are forwarded, so the download request
                // carries the page's session.
                request.addRequestHeader("cookie", cookies);

                String SPLIT[] = contentDisposition != null ? contentDisposition.split("filename=") : new String[0];
                // 'attachment; filename="r.xlsx"' yields r.xlsx after the quotes are stripped. A
                // missing or different header falls back to URLUtil.guessFileName.
                String filename = SPLIT.length > 1 ? SPLIT[1].replace("filename=", "").replace("\"", "").trim() : URLUtil.guessFileName(url, contentDisposition, mimetype);
                // Credentials are added only for hosts of the configured approval pages and only
                // when an auth type is stored. The token type sends the prefix plus the token, and
                // the basic type sends Base64 of user:password.
                if (isConfiguredHost(url) && !TextUtils.isEmpty(PreferencesStore.getEncrypted(DateFormats.authTypeKey)))
                {

                    if(PreferencesStore.getEncrypted(DateFormats.authTypeKey).equals(DateFormats.tokenAuthType))
                    {
                        final String auth = DateFormats.tokenPrefix + PreferencesStore.getEncrypted(DateFormats.tokenKey);
                        request.addRequestHeader("authorization", auth);
                    }
                    else if(PreferencesStore.getEncrypted(DateFormats.authTypeKey).equals(DateFormats.basicAuthType))
                    {
                        String credentials = PreferencesStore.getEncrypted("s_userIdKey") + ":" + PreferencesStore.getEncrypted("s_passwordKey");
                        String auth = "Basic " + new String(android.util.Base64.encode(credentials.getBytes(), android.util.Base64.NO_WRAP));
                        request.addRequestHeader("authorization", auth);
                    }

                }
                request.setDescription("Downloading file...");
                request.setTitle(filename);
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // The download goes to the public Downloads folder under the parsed name, with a
                // completion notification.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
                DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                DownloadEnqueuer.enqueue(dm, request);
                Toast.makeText(getApplicationContext(), "Downloading File", Toast.LENGTH_LONG).show();
            }
        });

    }

    // The stored credentials go only to the hosts of the configured approval pages.
    private boolean isConfiguredHost(String downloadUrl)
    {
        String host = Uri.parse(downloadUrl).getHost();
        if (host == null) return false;
        String[] keys = {"MANEW_Invoice Approval", "MANEW_PR Approval", "MANEW_PO Approval", "MANEW_" + tag};
        for (String key : keys)
        {
            // An unset pref parses to a URI without a host, so it never matches. Unlike the
            // list-based screen, the GRC page is not checked here.
            if (host.equalsIgnoreCase(Uri.parse(SharedPrefs.getString(this, key, "")).getHost())) return true;
        }
        return false;
    }

    public final void bindViews()
    {
        webView = findViewById(R.id.webView);
        String clearCache = SharedPrefs.getString(this, "Clear_Web_Cache", "false");
        if (clearCache.equalsIgnoreCase("true"))
        {
            webView.clearCache(true);
        }
        progressBar = findViewById(R.id.progress_circular);
        statusText = findViewById(R.id.statusText);

        final Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            // Without a sTag extra, tag stays empty.
            tag = bundle.getString("sTag", "");
        }
        loadingImage = findViewById(R.id.loading_Image);
        url = SharedPrefs.getString(this, DateFormats.loaderImageKey, "");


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
        setContentView(R.layout.activity_pr_approvals);
        // The order matters: configureWebView depends on the fields that bindViews sets.
        bindViews();
        configureWebView();
    }

    @Override
    @SuppressLint("NewApi")
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 belongs to the file chooser. parseResult yields null for a cancelled
        // pick, and clearing the field ends that request.
        if (requestCode == 1)
        {
            if (fileChooserCallback == null) {
                return;
            }
            fileChooserCallback.onReceiveValue(
                    WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            fileChooserCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
        // When a manager approval value is stored, back closes this screen and calls
        // CustomData.openManagerApproval; otherwise the default back handling runs.
        if (!TextUtils.isEmpty(PreferencesStore.getEncrypted(DateFormats.managerApprovalKey)))
        {
            finish();
            CustomData.openManagerApproval(this);
        }
        else{
            super.onBackPressed();
            finish();
        }
    }
}
