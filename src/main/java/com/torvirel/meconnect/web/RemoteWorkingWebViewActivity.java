/*
 * Opens a link from the launching intent in a WebView. A source tag, also from the intent, decides
 * how the link is opened: it is loaded as given, has an encrypted form of stored user data
 * appended, or receives stored credentials as a form POST. initViewsAndLoadData reads the extras,
 * prepares the password-update banner, the download listener and the loading indicator.
 * setupWebView then sets WebView options, issues the first load and installs the chrome and
 * navigation clients. File pickers, camera capture and microphone requests run through
 * startActivityForResult and the runtime permission callbacks. The back button either steps
 * through WebView history or closes the activity, depending on the tag and the current URL.
 */
package com.torvirel.meconnect.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.activity.HomeActivity;
import com.torvirel.meconnect.activity.LoginActivity;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import unnamed.DownloadEnqueuer;
import unnamed.DownloadTask;
import unnamed.PreferencesStore;
import unnamed.SharedPrefs;
import unnamed.ThemedAlertDialogBuilder;
import unnamed.AuthConstants;
import unnamed.SessionManager;

/**
 * State here is shared between the intent-reading step, the load step and the WebView callbacks,
 * so the fields below are written in one place and read in another.
 */
public class RemoteWorkingWebViewActivity extends BaseActivity {
    /**
     * Set false when shouldOverrideUrlLoading starts a navigation and true in onPageFinished; a
     * new navigation that arrives while it is still false marks userNavigated.
     */
    boolean pageFinished = true;
    private ProgressBar progressBar;
    private TextView loadingText;
    private WebView webView;
    private ValueCallback<Uri> uploadMessage;
    /**
     * Held from onShowFileChooser until onMAMActivityResult hands the picked Uris to it for
     * request code 1 and then clears it.
     */
    private ValueCallback<Uri[]> fileChooserCallback;
    /**
     * cameraPhotoPath is the "file:" form of the capture file and is returned to the page when the
     * camera result carries no data; cameraPhotoUri keeps the FileProvider content Uri as text.
     */
    private String cameraPhotoPath, cameraPhotoUri;
    private boolean imageAccepted;

    /**
     * Static, so every instance sees the same value; while true the picker allows several
     * selections and may be narrowed to PDF.
     */
    private static boolean allowMultipleFiles = true;
    /**
     * Holds the full-screen view given by onShowCustomView; it is looked up only when the intent
     * carries extras.
     */
    private FrameLayout customViewContainer;
    /**
     * A non-empty value makes an animated GIF in logoImage the loading indicator in place of the
     * progress bar and text.
     */
    private String loadingImageUrl;

    /**
     * The latest WebView permission request; it is granted later, either directly in
     * askForPermission or after the runtime dialog for request code 101.
     */
    PermissionRequest pendingPermissionRequest;
    /**
     * Comes from the "link" extra with an empty default; some tag branches append encrypted data
     * to it before loading.
     */
    private String url="";
    /**
     * Comes from the "sTag" extra; it selects how the first page is loaded and how the back button
     * behaves.
     */
    private String sourceTag="";
    private ImageView logoImage;
    /**
     * Filled only for updatepassword links; it picks the alert text and, after a successful
     * update, whether to log out or return to login.
     */
    private String passwordStatus = "";
    /**
     * The "notify" extra; when it is non-empty, leaving the settings tag goes to HomeActivity,
     * provided stored credentials exist.
     */
    private String notifyExtra = "";
    /**
     * Set while scanning accept types and reset once the picker intent is built, so it never
     * carries over to the next chooser.
     */
    boolean acceptsPdf = false;
    /**
     * Progress callbacks fire many times per load, so this flag keeps the password-updated dialog
     * to a single showing until its Login button is pressed.
     */
    boolean canShowPasswordDialog=true;
    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()

    {
        super.onStop();
    }
    /**
     * Lifecycle create hook of BaseActivity. The layout must be set first because both helpers
     * look up views. initViewsAndLoadData must run before setupWebView because it fills url,
     * sourceTag and webView, which setupWebView reads.
     */
    @Override
    public void onMAMCreate(Bundle savedInstanceState)
    {
        super.onMAMCreate(savedInstanceState);

        setContentView(R.layout.web_layout);

        initViewsAndLoadData();
        setupWebView();
    }

    /**
     * Reads the intent extras, shows or hides the password banner, and looks up the WebView and
     * the loading views. It also installs the download listener and chooses between the GIF and
     * the progress bar as the loading indicator. The page itself is loaded later by setupWebView.
     */
    private void initViewsAndLoadData() {

        Bundle bundle = getIntent().getExtras();
        // Without extras, url and sourceTag keep their empty defaults and the banner is left as
        // the layout defines it.
        if(bundle!=null)
        {
            url = bundle.getString("link","");
            sourceTag = bundle.getString("sTag","");
            if (getIntent().hasExtra("notification")) {
                bundle.getString("notification", "");
            }

            customViewContainer = findViewById(R.id.customViewContainer);
        	Log.e("Link", url);
            // Password-update mode is chosen by a substring anywhere in the link, not by the tag.
            if(url.contains("updatepassword")) {
                passwordStatus = bundle.getString(getString(R.string.e44_status), "");
                notifyExtra = bundle.getString("notify", "");
                
                findViewById(R.id.lay_rel_passgone).setVisibility(View.VISIBLE);
                findViewById(R.id.imv_key).setBackgroundResource(R.drawable.key_two);
                ((TextView)findViewById(R.id.txtvPwdMsg)).setText(getString(R.string.s51_makethepassword));
                try{
                    // The s07_statmsg4 status selects the expiry message; any other status shows
                    // the alert with an empty message. Errors from the alert are printed and
                    // ignored.
                    if(passwordStatus.equals(getString(R.string.s07_statmsg4))) {
                        CustomData.showAlert(this, "Your password has expired and must be changed.", getString(R.string.okay));
                    }
                    else {
                        CustomData.showAlert(this, "", getString(R.string.okay));
                    }
                }catch (Exception ee){
                    ee.printStackTrace();
                }

                // With a duration of 2000 ms and reverse repeat, one fade out and back in takes
                // 4000 ms, so the info icon pulses for as long as the screen is open.
                final Animation animation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                animation.setDuration(2000);
                animation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                animation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
                animation.setRepeatMode(Animation.REVERSE); // Reverse animation at the end so the button will fade back in
                findViewById(R.id.imv_inf).startAnimation(animation);

                // A tap shows the same alert again, chosen by the same status rule as above.
                findViewById(R.id.imv_inf).setOnClickListener(view -> {
                    try{
                        CustomData.showAlert(this, (passwordStatus.equals(getString(R.string.s07_statmsg4))?"Your password has expired and must be changed.":""), getString(R.string.okay));
                    }catch (Exception ee){
                        ee.printStackTrace();
                    }
                });
            }
            else {
                findViewById(R.id.lay_rel_passgone).setVisibility(View.GONE);
            }
        }
        webView = (WebView) findViewById(R.id.wvEasyFlow7800);

        // The cache is cleared only when the stored value equals "true", ignoring case; a missing
        // key reads as "false". clearCache(true) also removes disk files.
        if(SharedPrefs.getString(this, "Clear_Web_Cache","false").equalsIgnoreCase("true")){
            webView.clearCache(true);
        }
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        loadingText = (TextView) findViewById(R.id.loadingText);

        webView.setDownloadListener(new DownloadListener()
        {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
            {
            	Log.e("contentDisposition :", contentDisposition +"mimetype :"+mimetype );
              // Downloads follow one of two paths. For the s21_jskt tag, only URLs whose
              // lowercased form contains .pdf, .jpg, .png or .jpeg are given to DownloadTask, with
              // identical arguments in both cases; other file types on that tag start no download.
              if(sourceTag.equalsIgnoreCase(getString(R.string.s21_jskt))){

                if(url.toLowerCase().contains(".pdf")) {

                  DownloadTask downloader = new DownloadTask(RemoteWorkingWebViewActivity.this,url, "MeConnect", "Please Wait Downloading....");

                  downloader.execute(new String[0]);
                }
                else if(url.toLowerCase().contains(".jpg") || url.toLowerCase().contains(".png") || url.toLowerCase().contains(".jpeg")) {
                  DownloadTask downloader = new DownloadTask(
                      RemoteWorkingWebViewActivity.this,
                      url,
                      "MeConnect",
                      "Please Wait Downloading....");

                  downloader.execute(new String[0]);
                }

              }

              else {

                // Every other tag uses the system DownloadManager. The cookie header copies the
                // WebView's cookies for that URL, so the request carries the same session the page
                // used.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.addRequestHeader("cookie", CookieManager.getInstance().getCookie(url));

                String fileName = "MeConnect";
                // Example: "attachment; filename=\"report.pdf\"" splits to "\"report.pdf\"",
                // quotes are removed and the text is trimmed, giving "report.pdf". Without a
                // filename= part, the title stays "MeConnect".
                if(!TextUtils.isEmpty(contentDisposition) && contentDisposition.contains("filename=")){
                  fileName = contentDisposition.split("filename=")[1];
                  fileName = fileName.replace("filename=", "");
                  fileName = fileName.replace("\"", "");
                  fileName = fileName.trim();
                }

                request.setDescription("Downloading file...");
                request.setTitle(fileName);
                request.allowScanningByMediaScanner();
                // The notification shows while the download runs and remains after it completes.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                DownloadEnqueuer.enqueue(dm, request);

                Toast.makeText(getApplicationContext(), "Downloading File",
                    Toast.LENGTH_LONG).show();
              }
            }
        });
        logoImage = findViewById(R.id.materialLogo);
        // The GIF URL comes from preferences under AuthConstants.LOADING_IMAGE; an empty value
        // falls back to the progress bar and text.
        loadingImageUrl = SharedPrefs.getString(this, AuthConstants.LOADING_IMAGE,"");
        if(!TextUtils.isEmpty(loadingImageUrl)){
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
            RequestBuilder<GifDrawable> req =  Glide.with(this).asGif().load(loadingImageUrl);
            req.centerCrop();
            // DiskCacheStrategy.NONE keeps the GIF out of Glide's disk cache, so a later open
            // fetches it again unless it is still held in memory.
            req.diskCacheStrategy(DiskCacheStrategy.NONE);
            req.into(logoImage);
        }else{
            logoImage.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            loadingText.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);


    }

    /**
     * Back handling depends on the tag. The two s80/s79 tags close on two fixed portal routes, the
     * settings tag closes or returns home, and every other tag steps back through history except
     * on a dashboard page or a CodeOfConduct page.
     */
    @Override
    public void onBackPressed() {


    	// The current URL is captured once and compared exactly, ignoring case, against the pages
    	// that should close the screen.
    	String backPushUrl = webView.getUrl();
        // For these two tags, the home and contacts routes close the activity even when history
        // exists; any other page steps back, and an empty history closes the screen.
        if(sourceTag.equalsIgnoreCase(getString(R.string.s80_btchrom)) || sourceTag.equalsIgnoreCase(getString(R.string.s79_btcdoctor))){
        	Log.d("backurl", webView.getUrl());
            if(webView.canGoBack()){
            	if(backPushUrl.equalsIgnoreCase("http://portal.example:8080/img/doctor/www/#/home")){
                    finish();
                    super.onBackPressed();

            	}else if(backPushUrl.equalsIgnoreCase("http://portal.example:8080/img/doctor/www/#/contacts")){
                    finish();
                    super.onBackPressed();

            	}else{
                    webView.goBack();
            	}
            }else{
                finish();
                super.onBackPressed();

            }
        }else if(sourceTag.equals(getString(R.string.s16_setting))){
            try {
                // Home is reopened with a cleared task only when notifyExtra is non-empty and both
                // encrypted credentials can be read. Any exception here is swallowed, and
                // super.onBackPressed still runs afterwards.
                if (!TextUtils.isEmpty(notifyExtra) && PreferencesStore.getEncrypted("s_userIdKey")!=null && PreferencesStore.getEncrypted("s_passwordKey")!=null) {
                    Intent intent2 = new Intent(RemoteWorkingWebViewActivity.this, HomeActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent2);
                }
                finish();
            }catch (Exception e){}
            super.onBackPressed();
        }
        else {
            // Other tags walk history, but the dashboard URL, or any URL containing CodeOfConduct,
            // ends the activity at once.
            if(webView.canGoBack()){

                if(backPushUrl.equalsIgnoreCase("https://stays.example/user/dashboard") || backPushUrl.contains("CodeOfConduct")){
                    finish();
                    super.onBackPressed();

                } else {
                    webView.goBack();
                }


            } else {
                sourceTag.equalsIgnoreCase(getString(R.string.s26_maylist));
                finish();
                super.onBackPressed();
            }
        }
    }

    /**
     * Applies WebView settings, then sends the first request by testing sourceTag against a chain
     * of branches, and finally installs the chrome and navigation clients. The first branch that
     * matches wins. Some branches use contains, so a tag such as "XMRiseY" matches the MRise
     * branch, and the order of the tests decides which branch applies.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(){

        // This plain client keeps the first load inside the WebView; the custom client installed
        // at the end of this method replaces it.
        webView.setWebViewClient(new WebViewClient());
        WebSettings webSettings = webView.getSettings();
        // Passwords and form entries are not stored by the WebView.
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
          webSettings.setSupportZoom(false);

          // DOM storage allows pages that use localStorage, and media may start playing without a
          // user gesture.
          webView.getSettings().setDomStorageEnabled(true);
          webView.getSettings().setPluginState(WebSettings.PluginState.ON);
          webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

            // Local file access is on, but pages loaded from file: URLs can read neither other
            // files nor other origins.
            webSettings.setAllowFileAccess(true);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            
            webSettings.setUseWideViewPort(true);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        if(sourceTag.contains("Sahyog")||sourceTag.contains("CodeOfConduct")||sourceTag.contains("MeRadio")|| sourceTag.contains("MMTV")){
            // Only spaces are escaped, as %20; every other character passes through unchanged.
            webView.loadUrl(url.replaceAll(" ", "%20"));
        }
        else if(sourceTag.contains("MRise")){
        	// The stored user id is encrypted, line breaks are removed from the result, and it is
        	// appended to url without URL-encoding. url is reassigned, so later reads see the full
        	// link.
        	String enc_data = AuthConstants.encryptUserId(PreferencesStore.getEncrypted("s_userIdKey")).replaceAll("\r|\n", "");
            url = url + enc_data;
            webView.loadUrl(url.replaceAll(" ", "%20"));
        }
        else if(sourceTag.contains(getString(R.string.s21_jskt))){
          String enc_data = AuthConstants.encryptUserId(PreferencesStore.getEncrypted("s_userIdKey")).replaceAll("\r|\n", "");
          url = url + enc_data;
          webView.loadUrl(url.replaceAll(" ", "%20"));
        }
        else if(sourceTag.contains("Drishti") || sourceTag.equalsIgnoreCase("QUIZ") ||
            sourceTag.equalsIgnoreCase(getString(R.string.s82_btcsahyog)) || sourceTag.equalsIgnoreCase("CFO")){
          webView.loadUrl(url.replaceAll(" ", "%20"));
        }
        else if(sourceTag.equalsIgnoreCase("Kwench")){
          url = url.replace("\"", "");
          webView.loadUrl(url.replaceAll(" ", "%20"));
        }
        else if(sourceTag.equalsIgnoreCase(getString(R.string.s95_Excellence)) ||
            sourceTag.equalsIgnoreCase("kwenchinfo")){
          webView.loadUrl(url.replaceAll(" ", "%20"));
        }
        else if(sourceTag.equalsIgnoreCase(getString(R.string.s64_slipsrl)) || sourceTag.equalsIgnoreCase(getString(R.string.s65_slipstk))){
          // The user id and password are encrypted as one string in the form "usr=…:pwd=…". The
          // space escaping applies to the encrypted part only, not to url.
          String enc_data = AuthConstants.encrypt("usr="+PreferencesStore.getEncrypted("s_userIdKey")+":pwd="+PreferencesStore.getEncrypted("s_passwordKey")).replaceAll("\r|\n", "");
          webView.loadUrl(url + enc_data.replaceAll(" ", "%20"));
        }
        else if(sourceTag.equalsIgnoreCase(getString(R.string.s81_btcgrsurvey))){
            // URLEncoder uses form encoding, so reserved characters in the encrypted text become
            // %xx escapes and spaces become '+' before the text is appended.
            String enc_data = AuthConstants.encrypt("usr="+PreferencesStore.getEncrypted("s_userIdKey")).replaceAll("\r|\n", "");

            try {
                webView.loadUrl(url + URLEncoder.encode(enc_data,"UTF-8").replaceAll(" ", "%20"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        else if(sourceTag.equalsIgnoreCase(getString(R.string.s88_boschcabs))){
            // The encrypted id is appended without URL-encoding; only spaces are escaped.
            String enc_data = AuthConstants.encrypt(PreferencesStore.getEncrypted("s_userIdKey")).replaceAll("\r|\n", "");

            try {
                    enc_data = enc_data.replaceAll(" ", "%20");
                    webView.loadUrl(url + enc_data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        else if(sourceTag.equalsIgnoreCase(getString(R.string.s56_easyflow))){
            try {
                    webView.loadUrl(url.replaceAll(" ", "%20"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if(sourceTag.equalsIgnoreCase(getString(R.string.s50_intnl_mgr_booking))){
            String enc_data = AuthConstants.encrypt(PreferencesStore.getEncrypted("s_userIdKey")).replaceAll("\r|\n", "");

            try {
                    webView.loadUrl(url + URLEncoder.encode(enc_data,"UTF-8").replaceAll(" ", "%20"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        else if(sourceTag.equalsIgnoreCase(getString(R.string.s76_azam))){
            // Builds a form body j_user=…&j_password=… from the URL-encoded stored values and
            // posts it to url. If encoding throws, the body stays empty and an empty POST is sent.
            // The branches below repeat this for three more tags.
            String credentials = "";
            try {
                credentials = "j_user=" + URLEncoder.encode(PreferencesStore.getEncrypted("s_userIdKey"), "UTF-8") + "&j_password=" + URLEncoder.encode(PreferencesStore.getEncrypted("s_passwordKey"), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            webView.postUrl(url, credentials.getBytes());
        }
        else if(sourceTag.equalsIgnoreCase(getString(R.string.s71_hrlink))){
            String credentials = "";
            try {
                credentials = "j_user=" + URLEncoder.encode(PreferencesStore.getEncrypted("s_userIdKey"), "UTF-8") + "&j_password=" + URLEncoder.encode(PreferencesStore.getEncrypted("s_passwordKey"), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            webView.postUrl(url, credentials.getBytes());
          }
          else if(sourceTag.equalsIgnoreCase("Leave Request Approval")){
            String credentials = "";
            try {
                credentials = "j_user=" + URLEncoder.encode(PreferencesStore.getEncrypted("s_userIdKey"), "UTF-8") + "&j_password=" + URLEncoder.encode(PreferencesStore.getEncrypted("s_passwordKey"), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            webView.postUrl(url, credentials.getBytes());
          }
          else if(sourceTag.equalsIgnoreCase(getString(R.string.s60_hrbilling))){
            String credentials = "";
            try {
                credentials = "j_user=" + URLEncoder.encode(PreferencesStore.getEncrypted("s_userIdKey"), "UTF-8") + "&j_password=" + URLEncoder.encode(PreferencesStore.getEncrypted("s_passwordKey"), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            webView.postUrl(url, credentials.getBytes());

          }
          else if(sourceTag.equalsIgnoreCase(getString(R.string.s80_btchrom))){
            String enc_data = AuthConstants.encrypt(PreferencesStore.getEncrypted("s_userIdKey")).replaceAll("\r|\n", "");

              try {
                  webView.loadUrl(url +URLEncoder.encode(enc_data,"UTF-8").replaceAll(" ", "%20"));
              } catch (UnsupportedEncodingException e) {
                  e.printStackTrace();
              }
          }
          else if(sourceTag.equalsIgnoreCase(getString(R.string.s79_btcdoctor))){
            String enc_data = AuthConstants.encrypt(PreferencesStore.getEncrypted("s_userIdKey")).replaceAll("\r|\n", "");

              try {
                  // Because of operator precedence, replaceAll applies only to the literal
                  // "&toContact=true". The request is url, then the encoded id, then
                  // "&toContact=true".
                  webView.loadUrl(url + URLEncoder.encode(enc_data,"UTF-8")+"&toContact=true".replaceAll(" ", "%20"));
              } catch (UnsupportedEncodingException e) {
                  e.printStackTrace();
              }
          }
            else if(sourceTag.equalsIgnoreCase(getString(R.string.s45_visitor))){
                String enc_data = AuthConstants.encrypt(PreferencesStore.getEncrypted("s_userIdKey")).replaceAll("\r|\n", "");

                try {
                        webView.loadUrl(url + URLEncoder.encode(enc_data,"UTF-8").replaceAll(" ", "%20"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            else if(sourceTag.equalsIgnoreCase("MeChat")){
                // User id and password are joined with a "===pwd=" separator before encryption and
                // URL-encoding.
                String enc_data = AuthConstants.encrypt("usr="+PreferencesStore.getEncrypted("s_userIdKey") + "===pwd=" + PreferencesStore.getEncrypted("s_passwordKey")).replaceAll("\r|\n", "");

                try {
                    webView.loadUrl(url + URLEncoder.encode(enc_data,"UTF-8").replaceAll(" ", "%20"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            else if(sourceTag.equals(getString(R.string.s87_MDC))){
            String enc_data = AuthConstants.encrypt(PreferencesStore.getEncrypted("s_userIdKey")).replaceAll("\r|\n", "");

              try {
                  webView.loadUrl(url + URLEncoder.encode(enc_data,"UTF-8").replaceAll(" ", "%20"));
              } catch (UnsupportedEncodingException e) {
                  e.printStackTrace();
              }
          }else if(sourceTag.equals(getString(R.string.s16_setting))){
              try {
                  // The settings and s26 tags load the link unchanged, with no space escaping.
                  webView.loadUrl(url);
              } catch (Exception e) {
                  e.printStackTrace();
              }
          }
    else if(sourceTag.equals(getString(R.string.s26_maylist))){
        try {
            webView.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

        else{

            if(!url.contains("http")){
                webView.loadUrl("http://www."+url.replaceAll(" ", "%20"));
            }
            else
                webView.loadUrl(url.replaceAll(" ", "%20"));
        }
              // The chrome client handles full-screen video, keeps the loading indicator in step
              // with progress, opens file choosers and forwards microphone requests.
              webView.setWebChromeClient(new WebChromeClient() {

                  public void onShowCustomView(View view, CustomViewCallback callback) {

                      super.onShowCustomView(view, callback);
                      // While full screen, orientation is unlocked, the WebView is hidden, and the
                      // container is emptied first so it holds only the new view.
                      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                      webView.setVisibility(View.GONE);

                      customViewContainer.removeAllViews();
                      customViewContainer.setVisibility(View.VISIBLE);
                      customViewContainer.addView(view);
                  }

                  @Override
                  public void onHideCustomView() {
                      super.onHideCustomView();

                      webView.setVisibility(View.VISIBLE);
                      customViewContainer.setVisibility(View.GONE);
                      customViewContainer.removeAllViews();
                  }


                  @Override
                  public void onProgressChanged(WebView view, int newProgress) {

                      // Checked on every progress tick. A status=0 in an updatepassword URL shows
                      // the success dialog, and canShowPasswordDialog limits it to one showing.
                      if(webView.getUrl().contains("updatepassword")){
                        if(webView.getUrl().contains("status=0")){
                          if(canShowPasswordDialog){
                            showPasswordUpdatedDialog();
                          }
                          Log.e("0 status URL",webView.getUrl());

                        }else{
                          Log.e("Non 0 status URL",webView.getUrl());
                        }
                      }
                      // Only progress 100 hides the indicator; any lower value shows the one
                      // chosen by loadingImageUrl. For example, ticks of 10, 70 and 100 leave it
                      // visible, visible, then hidden.
                      if (newProgress == 100) {
                          if(!TextUtils.isEmpty(loadingImageUrl)){
                              logoImage.setVisibility(View.GONE);
                          }else{
                            progressBar.setVisibility(View.GONE);
                            loadingText.setVisibility(View.GONE);
                          }
                      } else {
                          if(!TextUtils.isEmpty(loadingImageUrl)){
                              logoImage.setVisibility(View.VISIBLE);
                              progressBar.setVisibility(View.GONE);
                              loadingText.setVisibility(View.GONE);
                          }else{
                            logoImage.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);
                            loadingText.setVisibility(View.VISIBLE);
                          }
                      }
                  }

                  @SuppressLint("NewApi")
                  public boolean onShowFileChooser(
                            WebView webView, ValueCallback<Uri[]> filePathCallback,
                            WebChromeClient.FileChooserParams fileChooserParams) {
                      // Without the CAMERA permission, the callback is answered with null so the
                      // WebView can open another chooser later, and the permission is requested;
                      // the user has to tap the upload control again. Both paths return true.
                      if(checkCameraPermission()){
                        fileChooserCallback = filePathCallback;
                        String[] acceptTypes = fileChooserParams.getAcceptTypes();
                        boolean allTypes = false;
                        outer:
                        for(String types:acceptTypes){
                          for(String acceptType:types.split(", ?+"))
                          {
                            switch (acceptType){
                              case "application/pdf":
                                acceptsPdf = true;
                                break;
                              case "*/*":
                                allTypes = true;
                                break outer;
                              case "image/*":
                                imageAccepted = true;
                                allTypes = true;
                                break;
                            }
                          }
                        }
                        // An empty accept list counts as any type, so the camera is offered for it
                        // as well.
                        boolean isAcceptAnyType = (fileChooserParams.getAcceptTypes().length == 0);
                        Intent cameraIntent = null;
                        if(isAcceptAnyType||allTypes){
                          Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                          // When a camera app resolves, the capture is offered only if the temp
                          // file was created; when none resolves, the bare capture intent is still
                          // added.
                          if (captureIntent.resolveActivity(RemoteWorkingWebViewActivity.this.getPackageManager()) != null) {
                            File photoFile = null;
                            try {
                              photoFile = createImageFile();
                              captureIntent.putExtra("PhotoPath", cameraPhotoPath);
                            } catch (IOException ex) {
                              // Error occurred while creating the File
                            }
                            if (photoFile != null) {
                              // The "file:" path is kept so that onMAMActivityResult can return it
                              // when the camera result contains no data.
                              cameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                              // the camera app writes through the app's FileProvider: a file: Uri is refused from Android 7 on
                              Uri outputUri = FileProvider.getUriForFile(RemoteWorkingWebViewActivity.this, "com.torvirel.meconnect.provider", photoFile);
                              cameraPhotoUri = String.valueOf(outputUri);
                              captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                              cameraIntent = captureIntent;
                            }
                          } else {
                            cameraIntent = captureIntent;
                          }
                        }

                        // The document picker lists openable content of every type unless it is
                        // narrowed to PDF below.
                        Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
                        fileIntent.setType("*/*");

                        if (allowMultipleFiles) {
                          // A PDF accept type narrows the picker to application/pdf, and the flag
                          // is cleared so the next chooser starts fresh.
                          if(acceptsPdf){
                            fileIntent.setType("application/pdf");
                          }
                          acceptsPdf = false;
                          fileIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                        }
                        Intent[] intentArray;
                        if (cameraIntent != null)
                          intentArray = new Intent[]{cameraIntent};
                        else
                          intentArray = new Intent[0];

                        // The chooser shows the picker, with the camera as an extra choice when
                        // present. Request code 1 is what onMAMActivityResult checks for.
                        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
                        imageAccepted = false;
                        chooserIntent.putExtra(Intent.EXTRA_INTENT, fileIntent);
                        startActivityForResult(chooserIntent, 1);
                        return true;
                      }else{
                        filePathCallback.onReceiveValue(null);
                        requestCameraPermission();
                      }
                        return true;
                  }

                  @Override
                  public void onPermissionRequest(PermissionRequest request) {

                      pendingPermissionRequest = request;

                      for (String permission : request.getResources())
                      {

                          switch (permission)
                          {
                              case PermissionRequest.RESOURCE_AUDIO_CAPTURE:{

                                  askForPermission(request.getOrigin().toString(), Manifest.permission.RECORD_AUDIO, 101);
                              }

                          }
                      }

                  }

              });
        // The navigation client sends tel: and mailto: links to dialer and mail apps, and links
        // marked ?navigateOutside to an external viewer. Every other URL is loaded in this
        // WebView.
        webView.setWebViewClient(new WebViewClient() {

                      @Override
                      public boolean shouldOverrideUrlLoading(WebView view, String url) {
                          // A navigation that starts before the previous page has finished counts
                          // as a user navigation.
                          if (!pageFinished) {
                              userNavigated = true;
                          }
                          pageFinished = false;
                          if (url != null && url.startsWith("tel:")) {
                              Intent tel = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                              startActivity(tel);
                              return true;
                          }
                          if (url != null && url.startsWith("mailto:")) {
                              Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                              startActivity(mailIntent);
                              return true;
                          }
                          if (Pattern.compile(Pattern.quote("?navigateOutside"), Pattern.CASE_INSENSITIVE).matcher(url).find()){
                              Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                      Uri.parse(url.substring(0,url.indexOf("?"))));
                              startActivity(browserIntent);
                              return true;
                          } else {
                              // The WebView is made visible again and loads the URL itself;
                              // returning true stops a second default load.
                              webView.setVisibility(View.VISIBLE);
                              webView.loadUrl(url);
                          }
                          return true;
                      }

                      @Override
                      public void onPageFinished(WebView view, String url) {
                          super.onPageFinished(view, url);
                          pageFinished = true;
                      }
                  });
    }

    /**
     * Set to true by shouldOverrideUrlLoading when a new URL arrives before onPageFinished.
     */
    boolean userNavigated;

    /**
     * Returns picker or camera results to the page. Request code 1000 is ignored. On Lollipop and
     * newer, the status bar colour is also set on every result.
     */
    @Override
    public void onMAMActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
         super.onMAMActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1000) {
            return;
        }
      Uri[] results = null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));

          // A cancelled chooser answers the page with null, so the upload control can be used
          // again.
          if (resultCode == Activity.RESULT_CANCELED && requestCode ==1) {
            // If the file selection was canceled
            fileChooserCallback.onReceiveValue(null);
            return;
          }
          if (resultCode == Activity.RESULT_OK && requestCode ==1) {
            if (null == fileChooserCallback) {
              return;
            }
            // A result with neither data nor clip data is treated as a camera capture and returns
            // the saved "file:" path.
            if (intent == null || (intent.getData() == null && intent.getClipData() == null)) {
              if (cameraPhotoPath != null) {
                results = new Uri[]{Uri.parse(cameraPhotoPath)};
              }
            } else {
              String dataString = intent.getDataString();

              // A single data string wins. Otherwise, when multiple selection is allowed, each
              // clip item becomes one entry; for example, three picked files give an array of
              // three Uris.
              if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
              } else if(allowMultipleFiles && intent.getClipData() != null){
                ClipData clipData = intent.getClipData();
                results = new Uri[clipData.getItemCount()];
                for(int i = 0 ; i < clipData.getItemCount(); i++){
                  results[i] = clipData.getItemAt(i).getUri();
                }
              }
            }
          }
            // The callback is answered once and then cleared; results stays null when no case
            // above applied.
            fileChooserCallback.onReceiveValue(results);
            fileChooserCallback = null;
        } else{
          // Before Lollipop, the single-Uri callback is used; a failed or empty result passes
          // null.
          if (requestCode != 1)
            return;
          if (null == uploadMessage) return;
          Uri result = intent == null || resultCode != RESULT_OK ? null
              : intent.getData();
          uploadMessage.onReceiveValue(result);
          uploadMessage = null;
        }
    }
    /**
     * Shows a non-cancelable success dialog and blocks repeat showings until Login is pressed.
     * Login then acts on passwordStatus: s08_statmsg5 updates shortcuts (API 25 and up) and logs
     * out after 500 ms; s07_statmsg4 or s06_statmsg3 opens LoginActivity on a cleared task; any
     * other status only closes the dialog.
     */
    private void showPasswordUpdatedDialog() {
        canShowPasswordDialog = false;
        AlertDialog.Builder dialog = new ThemedAlertDialogBuilder(this);
        dialog.setTitle(getString(R.string.s85_pwd1));
        dialog.setCancelable(false);
        dialog.setMessage("Your password has been updated successfully.")
                .setPositiveButton("Login", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        canShowPasswordDialog=true;
                        if(passwordStatus.equals(getString(R.string.s08_statmsg5))) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                                AuthConstants.updateShortcuts(false, RemoteWorkingWebViewActivity.this);
                            }
                            final Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // Runs on the Timer's own thread, and the timer is cancelled
                                    // afterwards so that thread does not stay alive.
                                    SessionManager.instance.logout();
                                    timer.cancel();
                                }
                            },500L);
                        }
                        else if(passwordStatus.equals(getString(R.string.s07_statmsg4)) || passwordStatus.equals(getString(R.string.s06_statmsg3))) {
                            Intent intent = new Intent(RemoteWorkingWebViewActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
        dialog.show();
    }

    /**
     * Only the CAMERA permission gates the file chooser; the picker path also depends on this
     * check.
     */
    private boolean checkCameraPermission(){
      return (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
    }
    static private final int CAMERA_PERMISSION_REQUEST_CODE = 200;
    private void requestCameraPermission(){
      ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
    }
    /**
     * Creates the capture file in the app-specific external Pictures directory. createTempFile
     * adds a unique part between the prefix and ".png", so names cannot collide.
     */
    private File createImageFile() throws IOException {
      // Create an image file name
      String imageFileName = "file_" + new SimpleDateFormat("yyyy_mm_ss").format(new Date()) + "_";
      File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
      return File.createTempFile(imageFileName, ".png", storageDir);
    }
  /**
   * An already granted permission grants audio to the pending WebView request at once. Otherwise
   * the runtime dialog is shown only when no rationale is due; when a rationale is due, nothing is
   * done here.
   */
  public void askForPermission(String origin, String permission, int requestCode)
  {
    Log.d("WebView", "inside askForPermission for" + origin + "with" + permission);
    if (ContextCompat.checkSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
      if (!ActivityCompat.shouldShowRequestPermissionRationale(this,permission))
      {
        ActivityCompat.requestPermissions(this, new String[] {permission}, requestCode);

      }
    } else
    {
      pendingPermissionRequest.grant(new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE});
    }
  }

  /**
   * Code 101 grants audio to the pending WebView request after the user accepts. Code 200 reports
   * the camera result; on a denial from API 23 on, it explains why and asks again when OK is
   * tapped.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
  {
    switch (requestCode)
    {
      case 101:
      {
        Log.d("WebView", "PERMISSION FOR AUDIO");
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
          //user granted the permission for audio
          pendingPermissionRequest.grant(new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE});

        }
        return;
      }
      case CAMERA_PERMISSION_REQUEST_CODE: {
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          Toast.makeText(getApplicationContext(), "Permission Granted",
              Toast.LENGTH_SHORT).show();
        }else {
          Toast.makeText(getApplicationContext(), "Permission Denied",
              Toast.LENGTH_SHORT).show();
          if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
              showPermissionRationale("You need to allow access permissions", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                  if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestCameraPermission();
                  }
                }
              });
            }
          }
        }
      }
      break;
    }
  }
  /**
   * Cancel has no listener, so it only closes the dialog and the permission stays denied.
   */
  private void showPermissionRationale(String message, DialogInterface.OnClickListener okListener) {
    AlertDialog.Builder builder = new AlertDialog.Builder(RemoteWorkingWebViewActivity.this);
    builder.setMessage(message);
    builder.setPositiveButton("OK", okListener);
    builder.setNegativeButton("Cancel", null);
    builder.create().show();
  }
}
