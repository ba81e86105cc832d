/*
 * Shows a web page in a WebView and decides how to load it from the "link" and "sTag" intent
 * extras, which initViews reads before configureWebView runs. Depending on the tag, the URL is
 * loaded as given, gets a value derived from the stored user id (and sometimes the password)
 * appended, or receives the credentials as a form POST body. A WebChromeClient drives the loading
 * indicator, microphone permission and the file chooser, and files picked or captured there come
 * back through onMAMActivityResult into the saved filePathCallback. A WebViewClient keeps ordinary
 * links inside the view and hands dial, mail and flagged outside links to other apps, while back
 * presses walk the page history until fixed stopping points. For links containing "updatepassword"
 * the screen adds a blinking warning and, once the page reports status=0, a one-time dialog that
 * leads to logout or the login screen.
 */
package com.torvirel.meconnect.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.PermissionRequest;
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
import com.torvirel.meconnect.activity.HomeActivity;
import com.torvirel.meconnect.activity.LoginActivity;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.base1.MyApplication;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.external.ExternalHomeActivity;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import unnamed.DateFormats;
import unnamed.SessionManager;
import unnamed.DownloadEnqueuer;
import unnamed.DownloadTask;
import com.bumptech.glide.Glide;
import unnamed.PreferencesStore;
import com.bumptech.glide.RequestBuilder;
import unnamed.SharedPrefs;
import unnamed.ThemedAlertDialogBuilder;

/**
 * Creation and activity results arrive through the onMAMCreate and onMAMActivityResult overrides
 * of BaseActivity rather than the plain onCreate and onActivityResult.
 */
public class MeLinksWebViewActivity extends BaseActivity {
    /**
     * Static, so it is shared by every instance. When true, the document picker is asked for
     * multiple selection and may be narrowed to PDF, and onMAMActivityResult also reads ClipData
     * when no single data Uri is returned.
     */
    public static boolean multipleFilesAllowed = true;
    /**
     * Static flag set in onStart and cleared in onStop, so other code can tell whether any
     * instance of this screen is visible without holding a reference to it.
     */
    public static boolean inForeground;
    public WebView webView;
    public ProgressBar progressBar;
    public String imageUrl;
    public ImageView logoImage;
    public TextView loadingText;
    /**
     * Callback handed over by the latest onShowFileChooser call. It is answered with null when the
     * chooser is cancelled or the camera permission is missing, or with the chosen Uris, and is
     * then set back to null so a later chooser starts fresh.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Single-Uri callback used only by the pre-Lollipop branch of onMAMActivityResult, which
     * returns early while it is null.
     */
    public ValueCallback<Uri> uploadMessage;

    /**
     * String form of the FileProvider content Uri that the camera app is told to write into.
     */
    public String cameraFileUri;
    /**
     * "file:"-prefixed absolute path of the capture target; onMAMActivityResult returns it to the
     * page when the chooser result carries no data, which is how a camera shot comes back.
     */
    public String cameraFilePath;
    /**
     * Set while scanning the accept types in onShowFileChooser and reset to false before the
     * chooser is launched.
     */
    public boolean acceptsImages;
    /**
     * The most recent WebView permission request, kept so it can be granted later, either at once
     * in askForPermission or after the user answers the RECORD_AUDIO prompt (request code 101).
     */
    public PermissionRequest pendingPermissionRequest;
    /**
     * Starts true, is cleared on every navigation caught by shouldOverrideUrlLoading and set again
     * in onPageFinished.
     */
    public boolean pageFinished = true;
    /**
     * Set when a new navigation is intercepted before the previous page finished loading, that is,
     * a redirect chain.
     */
    public boolean pageRedirected;
    /**
     * Comes from the "link" extra; several branches of configureWebView append a derived value to
     * this field before loading it.
     */
    public String url = "";
    /**
     * Comes from the "sTag" extra and selects both the loading branch in configureWebView and the
     * back-press behaviour.
     */
    public String tag = "";
    /**
     * Read only for "updatepassword" links, from the extra keyed by R.string.text_status; it is
     * compared with text_status_0, 1 and 2 to choose the warning text and what the Login button
     * does.
     */
    public String passwordStatus = "";
    /**
     * Set when the page's accept types include application/pdf; the chooser code consumes it and
     * resets it to false so the next chooser starts without it.
     */
    public boolean acceptsPdf = false;

    /**
     * Guard for showPasswordDialog: onProgressChanged fires many times per load, so without it
     * each progress step on a status=0 page would open another dialog. Cleared when the dialog
     * opens and restored when Login is pressed.
     */
    public boolean canShowPasswordDialog = true;

    /**
     * From the "notify" extra; a non-empty value makes a back press on one tag's page restart a
     * home screen before finishing.
     */
    public String notifyValue = "";

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        // initViews has to run before configureWebView: it finds the WebView and fills url and
        // tag, which configureWebView branches on; in the other order webView would still be null.
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.main_webview);
        initViews();
        configureWebView();
    }

    /**
     * Camera access gates the whole file chooser: without it onShowFileChooser asks for the
     * permission and cancels the current request.
     */
    public final boolean hasCameraPermission() {
        int result = ContextCompat.checkSelfPermission(MeLinksWebViewActivity.this, android.Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    public final void requestCameraPermission() {
        // Request code 200 is the one onRequestPermissionsResult matches for the camera.
        ActivityCompat.requestPermissions(MeLinksWebViewActivity.this,
                new String[]{android.Manifest.permission.CAMERA}, 200);
    }

    /**
     * Creates an empty .png file in the app-specific external Pictures folder for the camera to
     * fill. createTempFile inserts random digits between prefix and suffix, so two calls with the
     * same timestamp still get different files.
     */
    public final File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyy_mm_ss").format(new Date());
        String imageFileName = "file_" + timeStamp + "_";
        return File.createTempFile(imageFileName, ".png", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void configureWebView() {
        // Plain client so the first load stays inside the view; the custom client installed at the
        // end of this method replaces it.
        webView.setWebViewClient(new WebViewClient());
        WebSettings webSettings = webView.getSettings();
        // The WebView is told not to store passwords or form data.
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        // file: URLs can be opened, but pages loaded from them can read neither other files nor
        // other origins.
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        webSettings.setUseWideViewPort(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // The first four tags are matched by substring, most later ones with equalsIgnoreCase and
        // the last few with case-sensitive equals, so order matters: a tag containing an earlier
        // substring wins before any later check. Most branches replace spaces with %20, e.g. "a b"
        // becomes "a%20b".
        if (tag.contains("Sahyog")) {

            webView.loadUrl(url.replaceAll(" ", "%20"));
        } else if (tag.contains("CodeOfConduct")) {

            webView.loadUrl(url.replaceAll(" ", "%20"));
        } else if (tag.contains("MeRadio")) {

            webView.loadUrl(url.replaceAll(" ", "%20"));
        } else if (tag.contains("MMTV")) {

            webView.loadUrl(url.replaceAll(" ", "%20"));
        } else if (tag.contains("MRise")) {
            // The stored user id goes through DateFormats.encode with CR and LF removed so it fits
            // on one URL line. It is appended with no separator, so the link must already end with
            // its parameter, e.g. a link ending "?id=" plus the value; the url field itself keeps
            // the appended value.
            String userId = PreferencesStore.getEncrypted("s_userIdKey");
            userId = DateFormats.encode(userId).replaceAll("\r|\n", "");
            url = url + userId;
            webView.loadUrl(url.replaceAll(" ", "%20"));
        } else if (tag.contains(getString(R.string.title_ShareMyStory))) {
            String userId = PreferencesStore.getEncrypted("s_userIdKey");
            userId = DateFormats.encode(userId).replaceAll("\r|\n", "");
            url = url + userId;
            webView.loadUrl(url.replaceAll(" ", "%20"));
        } else if (tag.contains("Drishti") || tag.equalsIgnoreCase("QUIZ") || tag.equalsIgnoreCase(getString(R.string.title_SurveyToolApp)) || tag.equalsIgnoreCase("CFO")) {

            webView.loadUrl(url.replaceAll(" ", "%20"));
        } else if (tag.equalsIgnoreCase("Kwench")) {
            // Double quotes are stripped from the link before loading, e.g. "\"x\"" becomes "x".
            url = url.replace("\"", "");
            webView.loadUrl(url.replaceAll(" ", "%20"));
        } else if (tag.equalsIgnoreCase(getString(R.string.title_PandemicFamilyGuide)) || tag.equalsIgnoreCase("kwenchinfo")) {

            webView.loadUrl(url.replaceAll(" ", "%20"));
        } else if (tag.equalsIgnoreCase(getString(R.string.KwenchReturnToWorkURLTag)) || tag.equalsIgnoreCase(getString(R.string.KwenchNotificationTag))) {
            String userId = PreferencesStore.getEncrypted("s_userIdKey");
            // User id and password are joined as "usr=<id>:pwd=<password>" before
            // DateFormats.encrypt. Only the appended value has its spaces replaced; the base url
            // is used as given.
            userId = DateFormats.encrypt("usr=" + userId + ":pwd=" + PreferencesStore.getEncrypted("s_passwordKey")).replaceAll("\r|\n", "");

            webView.loadUrl(url + userId.replaceAll(" ", "%20"));
        } else if (tag.equalsIgnoreCase(getString(R.string.title_ManpowerRequistion))) {
            String userId = PreferencesStore.getEncrypted("s_userIdKey");
            // Only the user id is included here, and the result of DateFormats.encrypt is
            // URL-encoded before being appended.
            String str = "usr=" + userId;
            str = DateFormats.encrypt(str).replaceAll("\r|\n", "");

            try {
                // URLEncoder percent-escapes reserved characters so they survive as one query
                // value, e.g. "a+b=" becomes "a%2Bb%3D".
                webView.loadUrl(url + URLEncoder.encode(str, "UTF-8").replaceAll(" ", "%20"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (tag.equalsIgnoreCase(getString(R.string.title_Screening))) {
            String userId = PreferencesStore.getEncrypted("s_userIdKey");
            userId = DateFormats.encrypt(userId).replaceAll("\r|\n", "");
            try {
                // Unlike the neighbouring branches, the value is not URL-encoded; only spaces are
                // escaped.
                userId = userId.replaceAll(" ", "%20");
                webView.loadUrl(url + userId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag.equalsIgnoreCase(getString(R.string.title_PrayerApp))) {
            try {
                webView.loadUrl(url.replaceAll(" ", "%20"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag.equalsIgnoreCase(getString(R.string.SabbaticalAnnouncementsTag))) {
            String userId = PreferencesStore.getEncrypted("s_userIdKey");
            userId = DateFormats.encrypt(userId).replaceAll("\r|\n", "");
            try {
                webView.loadUrl(url + URLEncoder.encode(userId, "UTF-8").replaceAll(" ", "%20"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (tag.equalsIgnoreCase(getString(R.string.title_PtmsURL))) {
            // The credentials go in a form body, each value URL-encoded so an '&' or '=' inside
            // cannot split the fields, e.g. a password "p&q" is sent as "p%26q". If encoding
            // throws, credentials stays "" and an empty body is posted.
            String credentials = "";
            try {
                credentials = "j_user=" + URLEncoder.encode(PreferencesStore.getEncrypted("s_userIdKey"), "UTF-8") + "&j_password=" + URLEncoder.encode(PreferencesStore.getEncrypted("s_passwordKey"), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // postUrl sends the bytes as the body of a POST to url instead of a GET.
            webView.postUrl(url, credentials.getBytes());


        } else if (tag.equalsIgnoreCase(getString(R.string.title_ShuttleJourney))) {
            // Same POST login as the branch above, for a different tag.
            String credentials = "";
            try {
                credentials = "j_user=" + URLEncoder.encode(PreferencesStore.getEncrypted("s_userIdKey"), "UTF-8") + "&j_password=" + URLEncoder.encode(PreferencesStore.getEncrypted("s_passwordKey"), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            webView.postUrl(url, credentials.getBytes());

        } else if (tag.equalsIgnoreCase("Leave Request Approval")) {
            // This tag is matched against a literal string rather than a resource.
            String credentials = "";
            try {
                credentials = "j_user=" + URLEncoder.encode(PreferencesStore.getEncrypted("s_userIdKey"), "UTF-8") + "&j_password=" + URLEncoder.encode(PreferencesStore.getEncrypted("s_passwordKey"), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            webView.postUrl(url, credentials.getBytes());


        } else if (tag.equalsIgnoreCase(getString(R.string.title_ParkingSlot))) {

            // Same POST login body as above, for another tag.
            String credentials = "";
            try {
                credentials = "j_user=" + URLEncoder.encode(PreferencesStore.getEncrypted("s_userIdKey"), "UTF-8") + "&j_password=" + URLEncoder.encode(PreferencesStore.getEncrypted("s_passwordKey"), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            webView.postUrl(url, credentials.getBytes());

        } else if (tag.equalsIgnoreCase(getString(R.string.HRTextBookURLTag))) {
            String userId = PreferencesStore.getEncrypted("s_userIdKey");
            userId = DateFormats.encrypt(userId).replaceAll("\r|\n", "");
            try {
                webView.loadUrl(url + URLEncoder.encode(userId, "UTF-8").replaceAll(" ", "%20"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (tag.equalsIgnoreCase(getString(R.string.title_AskHR))) {
            try {
                String userId = PreferencesStore.getEncrypted("s_userIdKey");
                userId = DateFormats.encrypt(userId).replaceAll("\r|\n", "");
                // The encoded id is followed by the fixed parameter "&toContact=true".
                webView.loadUrl(url + URLEncoder.encode(userId, "UTF-8") + "&toContact=true".replaceAll(" ", "%20"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (tag.equalsIgnoreCase(getString(R.string.title_MobLus))) {
            String userId = PreferencesStore.getEncrypted("s_userIdKey");
            userId = DateFormats.encrypt(userId).replaceAll("\r|\n", "");
            try {
                webView.loadUrl(url + URLEncoder.encode(userId, "UTF-8").replaceAll(" ", "%20"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (tag.equalsIgnoreCase("MeChat")) {
            try {
                String userId = PreferencesStore.getEncrypted("s_userIdKey");
                // Id and password are joined with "===" here before DateFormats.encrypt, and the
                // result is URL-encoded.
                String credentials = "usr=" + userId + "===" + "pwd=" + PreferencesStore.getEncrypted("s_passwordKey");
                userId = DateFormats.encrypt(credentials).replaceAll("\r|\n", "");
                webView.loadUrl(url + URLEncoder.encode(userId, "UTF-8").replaceAll(" ", "%20"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (tag.equals(getString(R.string.title_MyTimelinePopup))) {
            try {
                String userId = PreferencesStore.getEncrypted("s_userIdKey");
                userId = DateFormats.encrypt(userId).replaceAll("\r|\n", "");
                webView.loadUrl(url + URLEncoder.encode(userId, "UTF-8").replaceAll(" ", "%20"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (tag.equals(getString(R.string.title_MyMahindra))) {
            try {
                // The link is loaded exactly as received, without escaping spaces.
                webView.loadUrl(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag.equals(getString(R.string.title_MHAApp))) {
            try {
                webView.loadUrl(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (!url.contains("http")) {
                webView.loadUrl("http://www." + url.replaceAll(" ", "%20"));
            } else {
                webView.loadUrl(url.replaceAll(" ", "%20"));
            }
        }

        webView.setWebChromeClient(
                new WebChromeClient() {
                    @Override
                    public void onPermissionRequest(PermissionRequest request) {
                        pendingPermissionRequest = request;
                        for (String permission : request.getResources()) {
                            switch (permission) {
                                case PermissionRequest.RESOURCE_AUDIO_CAPTURE:
                                    askForPermission(request.getOrigin().toString(), Manifest.permission.RECORD_AUDIO, 101);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {

                        // Checked on every progress step: once the current URL contains
                        // "updatepassword" and "status=0", the success dialog opens, but only once
                        // thanks to canShowPasswordDialog.
                        if (webView.getUrl().contains("updatepassword")) {
                            String url;
                            if (webView.getUrl().contains("status=0")) {
                                if (canShowPasswordDialog) {
                                    showPasswordDialog();
                                }
                                url = webView.getUrl();
                                Log.e("0 status URL", url);
                            } else {
                                url = webView.getUrl();
                                Log.e("Non 0 status URL", url);
                            }
                        }


                        // Visibility trace: progress 100 with a logo hides the logo and returns;
                        // 100 without a logo falls through and hides spinner and text; below 100
                        // without a logo shows spinner and text; below 100 with a logo shows the
                        // logo and hides spinner and text, so the logo takes the spinner's place
                        // while loading.
                        if (newProgress == 100) {

                            if (!TextUtils.isEmpty(imageUrl)) {
                                logoImage.setVisibility(View.GONE);
                                return;
                            }

                        } else {

                            if (TextUtils.isEmpty(imageUrl)) {
                                logoImage.setVisibility(View.GONE);
                                progressBar.setVisibility(View.VISIBLE);
                                loadingText.setVisibility(View.VISIBLE);
                                return;
                            }
                            logoImage.setVisibility(View.VISIBLE);
                        }
                        progressBar.setVisibility(View.GONE);
                        loadingText.setVisibility(View.GONE);


                    }

                    @SuppressLint("NewApi")
                    @Override
                    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                        if(hasCameraPermission()){

                            MeLinksWebViewActivity.this.filePathCallback = filePathCallback;
                            String[] acceptedFiles = fileChooserParams.getAcceptTypes();
                            boolean acceptsMultiple = false;
                            outer:
                            for (String acceptedFile : acceptedFiles) {

                                String[] split = acceptedFile.split(", ?+");
                                for (String s : split) {

                                    switch (s) {
                                        case "image/*":
                                            acceptsImages = true;
                                            // acceptsMultiple does not limit selection count; it
                                            // only decides below whether the camera option is
                                            // offered.
                                            acceptsMultiple = true;
                                            break;
                                        case "application/pdf":
                                            acceptsPdf = true;
                                            break;
                                        case "*/*":
                                            acceptsMultiple = true;
                                            break outer;
                                    }

                                }
                            }

                            // Capture is offered for images, any file type or no accept types at all
                            boolean captureEnabled = (fileChooserParams.getAcceptTypes().length == 0) || acceptsMultiple;

                            Intent captureIntent = null;

                            if (captureEnabled) {
                                // A capture intent is only filled in when some app can handle it
                                // and the output file was created; if creating the file fails, the
                                // camera option is dropped.
                                captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                if (captureIntent.resolveActivity(getPackageManager()) != null) {
                                    // Create the File where the photo should go
                                    File photoFile = null;
                                    try {
                                        photoFile = createImageFile();
                                        captureIntent.putExtra("PhotoPath", cameraFilePath);
                                    } catch (IOException ex) {
                                        // Error occurred while creating the File
                                    }
                                    // Continue only if the File was successfully created
                                    if (photoFile != null) {
                                        cameraFilePath = "file:" + photoFile.getAbsolutePath();
                                        // the camera app writes through the app's FileProvider: a file: Uri is refused from Android 7 on
                                        Uri outputUri = FileProvider.getUriForFile(MeLinksWebViewActivity.this, "com.torvirel.meconnect.provider", photoFile);
                                        cameraFileUri = String.valueOf(outputUri);
                                        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                                    } else {
                                        captureIntent = null;
                                    }
                                }
                            }

                            // Document picker for openable content; it defaults to any type and is
                            // narrowed to PDF only when the page asked for PDF and multiple
                            // selection is enabled.
                            Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
                            fileIntent.addCategory(Intent.CATEGORY_OPENABLE);


                            fileIntent.setType("*/*");

                            if (multipleFilesAllowed) {
                                if (acceptsPdf) {
                                    fileIntent.setType("application/pdf");
                                }
                                // Reset so the PDF narrowing does not carry over to the next
                                // chooser.
                                acceptsPdf = false;
                                fileIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                            }

                            Intent[] extraIntents;
                            if (captureIntent != null) {
                                extraIntents = new Intent[]{captureIntent};
                            } else {
                                extraIntents = new Intent[]{};
                            }

                            // System chooser: EXTRA_INTENT is the main picker and
                            // EXTRA_INITIAL_INTENTS adds the camera intent as an extra option.
                            // Request code 1 is what onMAMActivityResult matches.
                            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);

                            acceptsImages = false;
                            chooserIntent.putExtra(Intent.EXTRA_INTENT, fileIntent);

                            MeLinksWebViewActivity.this.startActivityForResult(chooserIntent, 1);
                        }
                        else {
                                MeLinksWebViewActivity.this.requestCameraPermission();
                                filePathCallback.onReceiveValue(null);

                        }
                        return true;
                    }
                }
        );
// Override click listeners to handle whether to open the link externally or not
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageFinished = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!pageFinished) {
                    pageRedirected = true;
                }
                pageFinished = false;

                if (url.startsWith("tel:")) {
                    // tel: links open the dialer with the number filled in, mailto: links open a
                    // mail composer; neither places a call nor sends anything by itself.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("mailto:")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else {
                    // A case-insensitive literal match of "?navigateOutside". The URL is cut at
                    // its first '?' and opened in another app, e.g. "a/b?navigateOutside&x=1"
                    // opens "a/b"; with "a?x=1?navigateOutside" only "a" is opened.
                    Pattern pattern = Pattern.compile(Pattern.quote("?navigateOutside"), Pattern.CASE_INSENSITIVE);

                    Matcher m = pattern.matcher(url);
                    boolean isNavigateOutsideActive = m.find();
                    if (isNavigateOutsideActive) {
                        String completeURL = url.substring(0, url.indexOf("?"));
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(completeURL));
                        startActivity(intent);
                        return true;
                    }
                }
                // Makes sure the view is shown before loading the link internally.
                webView.setVisibility(View.VISIBLE);
                // In any other case, load the URL internally
                webView.loadUrl(url);
                return true;
            }
        });

    }

    /**
     * When the permission is not held and no rationale is due, the system prompt is shown; its
     * answer comes back to onRequestPermissionsResult with requestCode. When a rationale is due,
     * nothing is requested and the pending WebView request stays unanswered. When the permission
     * is already held, audio capture, the only resource this is called for, is granted at once.
     */
    public void askForPermission(String origin, String permission, int requestCode) {
        Log.d("WebView", "inside askForPermission for" + origin + "with" + permission);
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                permission)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (!ActivityCompat.shouldShowRequestPermissionRationale(MeLinksWebViewActivity.this,
                    permission)) {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(MeLinksWebViewActivity.this,
                        new String[]{permission},
                        requestCode);
            }
        } else {
            pendingPermissionRequest.grant(new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE});
        }
    }

    /**
     * Reads the extras, sets up the password warning, finds the views, clears the cache if asked,
     * installs the download listener and shows either the logo or the spinner; configureWebView
     * relies on url, tag and webView being set here.
     */
    public final void initViews() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            url = extras.getString("link", "");
            tag = extras.getString("sTag", "");

            if (getIntent().hasExtra("notification")) {
                extras.getString("notification", "");
            }
            Log.e("Link", url);
            // For password-update links the warning banner is shown and an alert explains the
            // status: text_status_1 gets the expired-password message, any other status an empty
            // message.
            if (url.contains("updatepassword")) {
                passwordStatus = extras.getString(getString(R.string.text_status), "");
                notifyValue = extras.getString("notify", "");
                findViewById(R.id.passwordTV).setVisibility(View.VISIBLE);
                findViewById(R.id.warningBackground).setBackgroundResource(R.drawable.warning_yellow_blink);
                TextView text = findViewById(R.id.passwordText);
                text.setText(getString(R.string.textPasswordReminder));
                try {

                    if (passwordStatus.equals(getString(R.string.text_status_1))) {
                        CustomData.showAlert(this, "Your password has expired and must be changed.", getString(R.string.app_name));
                    } else {
                        CustomData.showAlert(this, "", getString(R.string.app_name));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Fades the warning from opaque to clear over 2000 ms, then reverses, repeating
                // endlessly, so one full blink takes 4 seconds.
                Animation animation = new AlphaAnimation(1.0f, 0.0f);
                animation.setDuration(2000);                               // manage the time of the blink with this parameter
                animation.setInterpolator(new LinearInterpolator());
                animation.setRepeatCount(Animation.INFINITE);
                animation.setRepeatMode(Animation.REVERSE);
                findViewById(R.id.warning).startAnimation(animation);
                // Tapping the warning shows the same alert again, chosen from passwordStatus in
                // the same way.
                findViewById(R.id.warning).setOnClickListener(v -> {
                    try {
                        CustomData.showAlert(MeLinksWebViewActivity.this, passwordStatus.equals(getString(R.string.text_status_1)) ? "Your password has expired and must be changed." : "", getString(R.string.app_name));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } else {
                findViewById(R.id.passwordTV).setVisibility(View.GONE);
            }

        }
        webView = findViewById(R.id.webview);

        // A stored "Clear_Web_Cache" value of "true" (any case) clears the cache, disk files
        // included, before any page is loaded.
        String clear_cache_pref = SharedPrefs.getString(this, "Clear_Web_Cache", "false");

        if (clear_cache_pref.equalsIgnoreCase("true")) {
            webView.clearCache(true);
        }
        progressBar = findViewById(R.id.progressBar);
        loadingText = findViewById(R.id.loadingText);

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {

                Log.e("contentDisposition :", contentDisposition + "mimetype :" + mimeType);
                // For the title_ShareMyStory tag, only links containing .pdf, .jpg, .png or .jpeg
                // are downloaded, through DownloadTask; any other link is ignored. Every other tag
                // goes through the system DownloadManager.
                boolean forDoctorApp = tag.equalsIgnoreCase(getString(R.string.title_ShareMyStory));
                if (forDoctorApp) {

                    if (url.toLowerCase().contains(".pdf")) {
                        new DownloadTask(MeLinksWebViewActivity.this, url, "MeConnect", "Please Wait Downloading....").execute(new String[0]);
                    } else if (url.toLowerCase().contains(".jpg") || url.toLowerCase().contains(".png") || url.toLowerCase().contains(".jpeg")) {
                        new DownloadTask(MeLinksWebViewActivity.this, url, "MeConnect", "Please Wait Downloading....").execute(new String[0]);
                    }

                } else {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

                    // The WebView's cookies for the link are sent along so the download carries
                    // the same session as the page.
                    request.addRequestHeader("cookie", CookieManager.getInstance().getCookie(url));
                    String fileName = "MeConnect";
                    // The name comes from Content-Disposition when it has "filename=":
                    // 'attachment; filename="report.pdf"' splits to '"report.pdf"', and removing
                    // quotes and trimming leaves report.pdf.
                    if (!TextUtils.isEmpty(contentDisposition) && contentDisposition.contains("filename=")) {
                        fileName = contentDisposition.split("filename=")[1];
                        fileName = fileName.replace("filename=", "").replace("\"", "").trim();
                    }

                    request.setDescription("Downloading file...");
                    request.setTitle(fileName);
                    request.allowScanningByMediaScanner();
                    // The notification stays visible during the download and after it completes.
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    DownloadEnqueuer.enqueue(dm, request);
                    Toast.makeText(getApplicationContext(), "Downloading File", //To notify the Client that the file is being downloaded
                            Toast.LENGTH_LONG).show();

                }

            }
        });

        logoImage = findViewById(R.id.imageLogo);


        // A logo URL stored under DateFormats.LOGO_URL_KEY replaces the spinner while pages load
        // (see onProgressChanged).
        imageUrl = SharedPrefs.getString(this, DateFormats.LOGO_URL_KEY, "");


        if (!TextUtils.isEmpty(imageUrl)) {
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
            RequestBuilder builder = Glide.with(MeLinksWebViewActivity.this).load(imageUrl);
            builder.dontAnimate();
            // Glide loads the logo without animation and without disk caching, so it is fetched
            // again on each screen open.
            builder.diskCacheStrategy(DiskCacheStrategy.NONE);
            builder.into(logoImage);
        } else {
            logoImage.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            loadingText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        String currentURL = webView.getUrl();
        // For these two tags, back walks the page history except on two fixed pages, where the
        // screen closes instead.
        if (tag.equalsIgnoreCase(getString(R.string.HRTextBookURLTag)) || tag.equalsIgnoreCase(getString(R.string.title_AskHR))) {
            Log.d("backurl", webView.getUrl());
            if (webView.canGoBack() &&
                    !currentURL.equalsIgnoreCase("http://portal.example:8080/img/doctor/www/#/home") &&
                    !currentURL.equalsIgnoreCase("http://portal.example:8080/img/doctor/www/#/contacts")) {
                webView.goBack();
            } else {
                finish();
                super.onBackPressed();
            }
        }
        else if (tag.equals(getString(R.string.title_MyMahindra))) {
            try {
                // With a notify value and stored credentials, a home screen is started in a fresh,
                // cleared task before this one finishes, so back does not land on an empty stack.
                if (!TextUtils.isEmpty(notifyValue) && PreferencesStore.getEncrypted("s_userIdKey") != null && PreferencesStore.getEncrypted("s_passwordKey") != null) {
                    Intent intent;
                    // && binds tighter than ||, so this reads: (group "G" and sfFlag "SF") or
                    // sapOrNonSap is "NONSAP" or subgroup "ZS"; any of these picks
                    // ExternalHomeActivity, otherwise HomeActivity.
                    if ((SharedPrefs.getString(MyApplication.getAppContext(), "employeegroup", "")).equalsIgnoreCase("G") && PreferencesStore.getEncrypted("sfFlag").equalsIgnoreCase("SF") || PreferencesStore.getEncrypted((MyApplication.getAppContext().getString(R.string.sapOrNonSap))) != null && PreferencesStore.getEncrypted((MyApplication.getAppContext().getString(R.string.sapOrNonSap))).equalsIgnoreCase("NONSAP") || SharedPrefs.getString(this, "employeesubgroup", "").equalsIgnoreCase("ZS")) {
                        intent = new Intent(this, ExternalHomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    } else {
                        intent = new Intent(this, HomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }
                    startActivity(intent);
                }
                finish();
            } catch (Exception e) {

            }
            super.onBackPressed();
        } else {
            // Default: go back in history unless there is none, or the page is a fixed dashboard
            // URL or contains "CodeOfConduct", in which case the screen closes.
            if (webView.canGoBack() && !currentURL.equalsIgnoreCase("https://stays.example/user/dashboard") && !currentURL.contains("CodeOfConduct")) {
                webView.goBack();
            } else {
                finish();
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, final Intent intent) {
        super.onMAMActivityResult(requestCode, resultCode, intent);
        // Results for request code 1000 are not handled here.
        if (requestCode == 1000) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            // A cancelled chooser is answered with null so the page's file input is released.
            if (resultCode == RESULT_CANCELED && requestCode == 1) {
                filePathCallback.onReceiveValue(null);
                return;
            }

            Uri[] results = null;

            if (resultCode == RESULT_OK && requestCode == 1) {
                if (filePathCallback == null) return;

                // With no data and no ClipData the result is taken to be a camera shot, and the
                // file path prepared in onShowFileChooser is returned.
                if (intent == null || (intent.getData() == null && intent.getClipData() == null)) {
                    // If there is not data, then we may have taken a photo
                    if (cameraFilePath != null) {
                        results = new Uri[]{Uri.parse(cameraFilePath)};
                    }

                } else {
                    // A single pick comes back as the data string; several picks come as ClipData,
                    // e.g. two files give an item count of 2 and an array of two Uris.
                    boolean isSingleFile = (intent.getDataString() != null);
                    if (isSingleFile) {
                        results = new Uri[]{Uri.parse(intent.getDataString())};
                    } else {
                        if (multipleFilesAllowed) {
                            if (intent.getClipData() != null) {
                                final int numSelectedFiles = intent.getClipData().getItemCount();
                                results = new Uri[numSelectedFiles];
                                for (int i = 0; i < numSelectedFiles; i++) {
                                    results[i] = intent.getClipData().getItemAt(i).getUri();
                                }
                            }
                        }
                    }
                }
            }

            // Results are delivered once and the callback is dropped; a null array means nothing
            // was chosen.
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        } else {
            // Before Lollipop only one Uri is returned, and only for an OK result with an intent.
            if (requestCode == 1) {
                if (uploadMessage == null) return;
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Camera permission (code 200): a denial shows a dialog whose OK asks again, while Cancel
        // leaves the chooser unavailable until permission is granted.
        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getApplicationContext(), "Permission Granted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(MeLinksWebViewActivity.this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        showAlertDialog("You need to allow access permissions",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            MeLinksWebViewActivity.this.requestCameraPermission();
                                        }
                                    }
                                });
                    }

                }
            }
        } else if (requestCode == 101) {
            // Audio permission (code 101): when granted, the pending WebView request is granted
            // for audio capture.
            Log.d("WebView", "PERMISSION FOR AUDIO");
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pendingPermissionRequest.grant(new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE});
            }
        }

    }

    /**
     * AppCompat dialog whose OK runs okListener and whose Cancel only closes it.
     */
    public final void showAlertDialog(String message, DialogInterface.OnClickListener okListener) {

        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(MeLinksWebViewActivity.this);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("OK", okListener);
        alertDialog.setNegativeButton("Cancel", null);
        alertDialog.create().show();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Kept true while the screen is visible.
        inForeground = true;

    }

    @Override
    public void onStop() {
        super.onStop();
        inForeground = false;

    }

    /**
     * The flag is cleared first so progress callbacks arriving while the dialog is up cannot open
     * a second one. The dialog cannot be cancelled, so only Login closes it. Status 0 disables app
     * shortcuts (API 25 and up) and logs out after 500 ms on the Timer's own thread, with the
     * timer cancelled inside its task so the thread ends. Status 1 or 2 opens LoginActivity in a
     * new, cleared task. Any other status only closes the dialog.
     */
    public final void showPasswordDialog() {
        canShowPasswordDialog = false;

        AlertDialog.Builder builder = new ThemedAlertDialogBuilder(MeLinksWebViewActivity.this);
        builder.setTitle(getString(R.string.title_info));
        builder.setCancelable(false);
        builder.setMessage("Your password has been updated successfully.")
                .setPositiveButton("Login",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                canShowPasswordDialog = true;
                                if (passwordStatus.equals(getString(R.string.text_status_0))) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                                        DateFormats.setShortcutsEnabled(false, MeLinksWebViewActivity.this);
                                    }
                                    final Timer timer = new Timer();
                                    timer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {

                                            SessionManager.instance.logout();
                                            timer.cancel();
                                        }
                                    }, 500);
                                } else if (passwordStatus.equals(getString(R.string.text_status_1)) || passwordStatus.equals(getString(R.string.text_status_2))) {
                                    Intent loginIntent = new Intent(MeLinksWebViewActivity.this, LoginActivity.class);
                                    loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(loginIntent);
                                }
                            }
                        });
        builder.show();
    }

}
