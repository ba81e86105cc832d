/*
 * Shows one web page inside the app, chosen by the launching intent's "link" and "sTag" extras,
 * and bridges that page to the device: downloads, file and camera uploads, microphone, location
 * and hand-off to other apps. onMAMCreate sets the layout and then calls initViews, which reads
 * the extras and wires the views and the download listener, and then setupWebView, which reads url
 * and tag to pick how the page is loaded and installs the chrome and view clients. The file
 * chooser stores filePathCallback and cameraPhotoPath, and onMAMActivityResult later reads them to
 * answer the page. Audio requests wait in pendingPermissionRequest until
 * onRequestPermissionsResult grants them. The tag also decides what the back button does.
 */
package com.torvirel.meconnect.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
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

import androidx.core.content.FileProvider;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.activity.DashBoardActivity;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.base1.MyApplication;
import com.torvirel.meconnect.external.ExternalHomeActivity;
import com.microsoft.intune.mam.client.widget.MAMWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import unnamed.DateFormats;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.DownloadEnqueuer;
import unnamed.DownloadTask;
import com.bumptech.glide.Glide;
import unnamed.PreferencesStore;
import com.bumptech.glide.RequestBuilder;
import unnamed.SharedPrefs;
import unnamed.WebAppInterface;

public class MeLinksHealthWebViewActivity extends BaseActivity
{
  /**
   * Static, so it is shared by every instance. When true, the picker allows multiple selection and
   * the PDF-only restriction can apply, and onMAMActivityResult also reads multi-file results from
   * ClipData.
   */
  public static boolean allowMultiple = true;
  public ImageView logoImage;
  /**
   * Single-Uri upload callback. onMAMActivityResult answers and clears it only on the branch below
   * API 21, and only when it is non-null.
   */
  public ValueCallback<Uri> fileCallback;
  /**
   * Set by onShowFileChooser and answered exactly once in onMAMActivityResult, which then sets it
   * to null.
   */
  public ValueCallback<Uri[]> filePathCallback;
  /**
   * cameraPhotoPath holds "file:" plus the temp image's absolute path and is returned to the page
   * when the result carries no data. cameraOutputUri keeps the FileProvider content Uri, as a
   * string, that the camera app writes to.
   */
  public String cameraPhotoPath, cameraOutputUri;
  public File photoFile;
  public boolean imageAccepted;
  /**
   * The latest WebView permission request. It is held here so askForPermission or
   * onRequestPermissionsResult can grant it after the system permission answer arrives.
   */
  public PermissionRequest pendingPermissionRequest;
  /**
   * Set when shouldOverrideUrlLoading sees a new navigation before the previous page reported
   * onPageFinished.
   */
  public boolean redirected;
  public String imageUrl;
  public WebView webView;
  public ProgressBar progressBar;
  public TextView loadingText;
  /**
   * Starts true, so the first intercepted navigation is not counted as a redirect.
   */
  public boolean pageFinished = true;
  /**
   * url and tag come from the "link" and "sTag" extras and stay empty when the intent has no
   * extras. The tag selects the load mode, the download handling and the back behaviour.
   */
  public String url = "";
  public String tag = "";
  /**
   * Set by the file chooser when the page accepts application/pdf. It is cleared again after the
   * picker intent is built.
   */
  public boolean pdfAccepted = false;
  /**
   * The full first URL of the wellness tag. Both the home button and onBackPressed compare the
   * current URL against it to decide whether to close the screen.
   */
  public String initialUrl = "";
  /**
   * Compared with SDK_INT in onMAMActivityResult to choose between the Uri[] callback path and the
   * single-Uri path.
   */
  private static final int ANDROID_API_LEVEL_21_LIMIT = 21;

  /**
   * If the permission is already held, every resource of pendingPermissionRequest is granted at
   * once. Otherwise the system is asked with requestCode, and the answer comes back through
   * onRequestPermissionsResult. The origin is used only in the log line, and the caller must set
   * pendingPermissionRequest first.
   */
  public void askForPermission(String origin, String permission, int requestCode)
  {

    Log.d("WebView", "inside askForPermission for" + origin + "with" + permission);
    if (ContextCompat.checkSelfPermission(getApplicationContext(),
	    permission) != PackageManager.PERMISSION_GRANTED)
    {
      // When the system reports that a rationale should be shown, no request is made and the web
      // request gets no answer from this method.
      if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission))
      {
	ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
      }
    }
    else
    {
      pendingPermissionRequest.grant(pendingPermissionRequest.getResources());
    }

  }

  /**
   * Must run after setContentView, because it looks up views, and before setupWebView, which reads
   * the url and tag fields filled here.
   */
  public final void initViews()
  {

    Bundle extras = getIntent().getExtras();

    if (extras != null)
    {
      url = extras.getString("link", "");
      tag = extras.getString("sTag", "");
      Log.e("Link", url);
    }

    webView = findViewById(R.id.webView);

    // The "Clear_Web_Cache" preference is compared case-insensitively with "true".
    // clearCache(true) drops the disk cache as well as the memory cache.
    if (SharedPrefs.get(this, "Clear_Web_Cache", "false").equalsIgnoreCase("true"))
    {
      webView.clearCache(true);
    }

    progressBar = findViewById(R.id.progressBar);
    loadingText = findViewById(R.id.loadingText);

    // Only two tags act on downloads: pay slip and photos. Downloads under any other tag are
    // ignored.
    webView.setDownloadListener(new DownloadListener()
    {
      @SuppressLint("NewApi")
      @Override
      public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
      {
	Log.e("contentDisposition :", contentDisposition + "mimetype :" + mimetype);
	if (tag.equalsIgnoreCase(getString(R.string.title_pay_slip)))
	{
	  // A blob URL lives only inside the page, so the download manager cannot fetch it. Instead,
	  // the string built by WebAppInterface.convertBlob is loaded back into the WebView.
	  if (url.contains("blob"))
	  {
	    webView.loadUrl(WebAppInterface.convertBlob(url));
	  }
	  else if (url.startsWith("data:application/pdf;base64"))
	  {
	    // inline PDF: save it to the app's own storage and open it
	    String base64Data = url.replace("data:application/pdf;base64,", "");
	    // The data-URL prefix is stripped, leaving only the Base64 payload. The save call and the
	    // open call derive the same name from the pay slip title with spaces removed, so the file
	    // opened is the one just written; for example, a title of "Pay Slip" gives "PaySlip.pdf".
	    byte[] decodedPdf = Base64.decode(base64Data, Base64.DEFAULT);

	    savePdfToStorage(getString(R.string.title_pay_slip).replaceAll(" ", ""), decodedPdf);
	    openSavedPdf(getString(R.string.title_pay_slip).replaceAll(" ", ""));
	  }
	  else
	  {
	    // For a plain URL, the WebView's cookies for that URL are copied into the request header
	    // so the download manager sends the same session the page uses. The notification stays
	    // visible after completion.
	    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
	    request.addRequestHeader("cookie", CookieManager.getInstance().getCookie(url));
	    request.setDescription("Downloading file...");
	    request.allowScanningByMediaScanner();
	    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
	    DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
	    DownloadEnqueuer.enqueue(dm, request);
	    Toast.makeText(getApplicationContext(), "Downloading File", Toast.LENGTH_LONG).show();
	  }
	}
	else if (tag.equalsIgnoreCase(getString(R.string.title_photos)))
	{
	  // Under the photos tag, only URLs containing ".pdf", compared case-insensitively, are
	  // fetched through DownloadTask, which shows the given waiting message.
	  if (url.toLowerCase().contains(".pdf"))
	  {
	    DownloadTask downloadTask = new DownloadTask(MeLinksHealthWebViewActivity.this, url, "MeConnect", "Please Wait Downloading....");
	    downloadTask.execute();
	  }
	}
      }
    });

    logoImage = findViewById(R.id.logoImage);
    // When a logo URL is stored, the logo replaces the spinner and text as the loading indicator.
    // Glide loads it without animation and without writing it to its disk cache.
    imageUrl = SharedPrefs.get(this, DateFormats.LOGO_URL_KEY, "");
    if (!TextUtils.isEmpty(imageUrl))
    {
      progressBar.setVisibility(View.GONE);
      loadingText.setVisibility(View.GONE);
      RequestBuilder requestBuilder = Glide.with(this).load(imageUrl);
      requestBuilder.dontAnimate();
      requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
      requestBuilder.into(logoImage);
    }
    else
    {
      logoImage.setVisibility(View.GONE);
      progressBar.setVisibility(View.VISIBLE);
      loadingText.setVisibility(View.VISIBLE);
    }


    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
    {
      // Remote WebView debugging is turned on only when the app is built with the debuggable flag.
      // KITKAT is API 19, the level where this call exists.
      WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }
  }

  /**
   * Configures the WebView, starts the load that the tag selects, then installs the chrome client
   * and the final view client. The client set first is replaced by the redirect-tracking one at
   * the end of this method.
   */
  @SuppressLint("SetJavaScriptEnabled")
  public final void setupWebView()
  {
    webView.setWebViewClient(new WebViewClient());

    WebSettings webSettings = webView.getSettings();
    webSettings.setSavePassword(false);
    webSettings.setSaveFormData(false);
    webSettings.setJavaScriptEnabled(true);
    webSettings.setSupportZoom(false);
    webView.getSettings().setDomStorageEnabled(true);
    webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
    webSettings.setAllowFileAccess(true);
    webSettings.setAllowFileAccessFromFileURLs(true);
    webSettings.setAllowUniversalAccessFromFileURLs(true);
    webSettings.setUseWideViewPort(true);
    // Exposes WebAppInterface to the page's JavaScript as the global object "Android".
    webView.addJavascriptInterface(new WebAppInterface(MeLinksHealthWebViewActivity.this), "Android");
    webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    // Multiple-window support lets window.open and target=_blank links reach onCreateWindow below
    // instead of loading in place.
    webSettings.setSupportMultipleWindows(true);

    // the tag decides how the user's credentials are appended to the link, or posted to it as a form login's
    if (tag.contains("Sahyog") || tag.contains("CodeOfConduct")
	|| tag.contains("MeRadio") || tag.contains("MMTV") ||
	tag.contains("MRise") || tag.contains("Drishti") || tag.equalsIgnoreCase("QUIZ") || tag.equalsIgnoreCase(getString(R.string.str_points)) || tag.equalsIgnoreCase("CFO"))
    {

      webView.loadUrl(url.replaceAll(" ", "%20"));

    }
    else if (tag.equalsIgnoreCase("Kwench"))
    {

      // Double quotes are removed from the url field itself, so the cleaned value remains in the
      // field after loading.
      url = url.replace("\"", "");
      webView.loadUrl(url.replaceAll(" ", "%20"));
    }
    else if (tag.equalsIgnoreCase(getString(R.string.str_ed)) || tag.equalsIgnoreCase("kwenchinfo"))
    {
      webView.loadUrl(url.replaceAll(" ", "%20"));
    }
    else if (tag.equalsIgnoreCase(getString(R.string.str_pulse)))
    {
      // Builds "usr=<id>===pwd=<password>", encodes it with DateFormats.encode, strips line breaks
      // and appends the result to the link. For example, id "u1" and password "p" give
      // "usr=u1===pwd=p" before encoding.
      String userName = "usr=" + PreferencesStore.getEncrypted("s_userIdKey");
      String password = "===pwd=" + PreferencesStore.getEncrypted("s_passwordKey");
      String encUrl = DateFormats.encode(userName + password).replaceAll("\r|\n", "");

      webView.loadUrl(url + encUrl.replaceAll(" ", "%20"));
    }
    else if (tag.equalsIgnoreCase(getString(R.string.str_holiday_homes)))
    {
      // Only "usr=<id>" is encoded here. The result is then URL-encoded, so characters such as "+"
      // or "=" survive in the query.
      String userName = "usr=" + PreferencesStore.getEncrypted("s_userIdKey");
      String encUrl = DateFormats.encode(userName).replaceAll("\r|\n", "");

      try
      {
        webView.loadUrl(url + URLEncoder.encode(encUrl, "UTF-8").replaceAll(" ", "%20"));
      }
      catch (UnsupportedEncodingException e)
      {
        e.printStackTrace();
      }
    }
    else if (tag.equalsIgnoreCase(getString(R.string.str_book_accommodation)))
    {
      // Appends the encoded id without URL-encoding it, unlike the accommodation branch below,
      // which URL-encodes the same value.
      String encUrl = DateFormats.encode(PreferencesStore.getEncrypted("s_userIdKey")).replaceAll("\r|\n", "");

      try
      {
        webView.loadUrl(url + encUrl.replaceAll(" ", "%20"));
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    else if (tag.equalsIgnoreCase(getString(R.string.str_accomodation)))
    {
      String encUrl = DateFormats.encode(PreferencesStore.getEncrypted("s_userIdKey")).replaceAll("\r|\n", "");

      try
      {
        webView.loadUrl(url + URLEncoder.encode(encUrl, "UTF-8").replaceAll(" ", "%20"));
      }
      catch (UnsupportedEncodingException e)
      {
        e.printStackTrace();
      }
    }
    else if (tag.equalsIgnoreCase(getString(R.string.title_point_view)))
    {
      // Posts the credentials as a form body, "j_user=<id>&j_password=<password>", with each value
      // URL-encoded. If encoding throws, an empty body is posted instead.
      String enc = "";
      try
      {
        enc = "j_user=" + URLEncoder.encode(PreferencesStore.getEncrypted("s_userIdKey"), "UTF-8") + "&j_password="
            + URLEncoder.encode(PreferencesStore.getEncrypted("s_passwordKey"), "UTF-8");
      }
      catch (UnsupportedEncodingException e)
      {
        e.printStackTrace();
      }
      webView.postUrl(url, enc.getBytes());
    }
    else if (tag.equalsIgnoreCase(getString(R.string.str_paytime)))
    {

      // Same form-post login as the point-view branch above, sent to this tag's link.
      String enc = "";
      try
      {
        enc = "j_user=" + URLEncoder.encode(PreferencesStore.getEncrypted("s_userIdKey"), "UTF-8") + "&j_password="
            + URLEncoder.encode(PreferencesStore.getEncrypted("s_passwordKey"), "UTF-8");
      }
      catch (UnsupportedEncodingException e)
      {
        e.printStackTrace();
      }
      webView.postUrl(url, enc.getBytes());
    }
    else if (tag.equalsIgnoreCase("Leave Request Approval"))
    {
      // Same form-post login, selected by the literal tag text rather than a string resource.
      String enc = "";
      try
      {
        enc = "j_user=" + URLEncoder.encode(PreferencesStore.getEncrypted("s_userIdKey"), "UTF-8") + "&j_password="
            + URLEncoder.encode(PreferencesStore.getEncrypted("s_passwordKey"), "UTF-8");
      }
      catch (UnsupportedEncodingException e)
      {
        e.printStackTrace();
      }
      webView.postUrl(url, enc.getBytes());
    }
    else if (tag.equalsIgnoreCase(getString(R.string.txt_timeinout)))
    {
      // Same form-post login for the time in/out tag.
      String enc = "";
      try
      {
        enc = "j_user=" + URLEncoder.encode(PreferencesStore.getEncrypted("s_userIdKey"), "UTF-8") + "&j_password="
            + URLEncoder.encode(PreferencesStore.getEncrypted("s_passwordKey"), "UTF-8");
      }
      catch (UnsupportedEncodingException e)
      {
        e.printStackTrace();
      }
      webView.postUrl(url, enc.getBytes());
    }
    else if (tag.equalsIgnoreCase(getString(R.string.title_pay_slip)))
    {
      // Appends the encoded and URL-encoded user id to the link.
      String encUrl = DateFormats.encode(PreferencesStore.getEncrypted("s_userIdKey")).replaceAll("\r|\n", "");

      try
      {
        webView.loadUrl(url + URLEncoder.encode(encUrl, "UTF-8").replaceAll(" ", "%20"));
      }
      catch (UnsupportedEncodingException e)
      {
        e.printStackTrace();
      }
    }
    else if (tag.equalsIgnoreCase(getString(R.string.title_employee_directory)))
    {
      String encUrl = DateFormats.encode(PreferencesStore.getEncrypted("s_userIdKey")).replaceAll("\r|\n", "");

      try
      {
        // Adds "&toContact=true" after the URL-encoded id.
        webView.loadUrl(url + URLEncoder.encode(encUrl, "UTF-8") + "&toContact=true".replaceAll(" ", "%20"));
      }
      catch (UnsupportedEncodingException e)
      {
        e.printStackTrace();
      }
    }
    else if (tag.equalsIgnoreCase(getString(R.string.title_my_blood_bank)))
    {
      String encUrl = DateFormats.encode(PreferencesStore.getEncrypted("s_userIdKey")).replaceAll("\r|\n", "");

      try
      {
        // Adds "&toBloodBank=true" after the URL-encoded id.
        webView.loadUrl(url + URLEncoder.encode(encUrl, "UTF-8") + "&toBloodBank=true".replaceAll(" ", "%20"));
      }
      catch (UnsupportedEncodingException e)
      {
        e.printStackTrace();
      }
    }
    else if (tag.equalsIgnoreCase(getString(R.string.title_healthgraphy_text)))
    {

      // Appends the encoded id plus a location. Latitude and longitude stay "0" when the tracker
      // is null or reports both values as 0. For example, 19.07 and 72.87 give
      // "&lat=19.07&lon=72.87".
      String encUrl = DateFormats.encode(PreferencesStore.getEncrypted("s_userIdKey")).replaceAll("\r|\n", "");

      double lat = 0.0, lon = 0.0;
      String latitude = "0", longitude = "0";
      // locationTracker is a static field of DashBoardActivity and is null when that screen has
      // not set it.
      if (DashBoardActivity.locationTracker != null)
      {
        lat = DashBoardActivity.locationTracker.getLatitude();
        lon = DashBoardActivity.locationTracker.getLongitude();
        if ((lat != 0.0) || (lon != 0.0))
        {
          latitude = String.valueOf(lat);
          longitude = String.valueOf(lon);
        }
      }

      try
      {
        webView.loadUrl(url.replaceAll(" ", "%20") + URLEncoder.encode(encUrl, "UTF-8") + "&lat=" + latitude + "&lon=" + longitude);
      }
      catch (UnsupportedEncodingException e)
      {
        e.printStackTrace();
      }
    }
    else if (tag.equals(getString(R.string.title_help_line)))
    {
      String encUrl = DateFormats.encode(PreferencesStore.getEncrypted("s_userIdKey")).replaceAll("\r|\n", "");

      try
      {
        webView.loadUrl(url + URLEncoder.encode(encUrl, "UTF-8").replaceAll(" ", "%20"));
      }
      catch (UnsupportedEncodingException e)
      {
        e.printStackTrace();
      }
    }
    else if (tag.equals(getString(R.string.title_mahindra_wellness)))
    {

      // The wellness tag shows the top bar with its title. Its home button closes the screen when
      // the page is already at initialUrl. Otherwise it reloads initialUrl and clears the history
      // so that back does not return to the pages left behind.
      findViewById(R.id.top_layout).setVisibility(View.VISIBLE);
      TextView tvSecureLinkBarTextView = findViewById(R.id.tv_securelink_text);
      TextView back = findViewById(R.id.close);
      back.setBackgroundResource(R.drawable.icon_not_home);
      tvSecureLinkBarTextView.setText(getString(R.string.title_mahindra_wellness));
      findViewById(R.id.home_button).setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          if (webView.getUrl().equalsIgnoreCase(initialUrl))
          {
            finish();
            findViewById(R.id.home_button).setVisibility(View.VISIBLE);
          }
          else
          {
            findViewById(R.id.home_button).setVisibility(View.GONE);
            webView.loadUrl(initialUrl);
            webView.clearHistory();
          }
        }
      });

      String encUrl = DateFormats.encode(PreferencesStore.getEncrypted("s_userIdKey")).replaceAll("\r|\n", "");

      try
      {
        // initialUrl is stored before the load, so later comparisons use exactly the string that
        // was loaded.
        initialUrl = url + URLEncoder.encode(encUrl, "UTF-8").replaceAll(" ", "%20");
        webView.loadUrl(url + URLEncoder.encode(encUrl, "UTF-8").replaceAll(" ", "%20"));
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    else if (tag.equals(getString(R.string.title_covid_19)))
    {
      String encUrl = DateFormats.encode(PreferencesStore.getEncrypted("s_userIdKey")).replaceAll("\r|\n", "");

      try
      {
        webView.loadUrl(url + URLEncoder.encode(encUrl, "UTF-8").replaceAll(" ", "%20"));
      }
      catch (UnsupportedEncodingException e)
      {
        e.printStackTrace();
      }
    }
    else
    {
      if (!url.contains("http"))
      {
        webView.loadUrl("http://www." + url.replaceAll(" ", "%20"));
      }
      else
      {
        webView.loadUrl(url.replaceAll(" ", "%20"));
      }
    }
    webView.setWebChromeClient(new WebChromeClient()
    {
      @Override
      public boolean onCreateWindow(WebView view, boolean isDialog,
				    boolean isUserGesture, Message resultMsg)
      {


	// Because multiple windows are enabled, a popup arrives here. A fresh child WebView is handed
	// back through the transport, and its client sends the first page it starts to an outside app,
	// so popup content is not shown in this screen. Returning true reports that the window was
	// created.
	WebView childView = new MAMWebView(MeLinksHealthWebViewActivity.this);
	childView.setWebViewClient(new WebViewClient()
	{
	  @Override
	  public void onPageStarted(WebView view, String url, Bitmap favicon)
	  {
	    // pages opened in a new window go to an external app

	    Context context = view.getContext();
	    Uri uri = Uri.parse(url);
	    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    context.startActivity(intent);

	    super.onPageStarted(view, url, favicon);
	  }
	});

	// resultMsg.obj carries the WebViewTransport. sendToTarget completes the hand-off of the child
	// view to the parent WebView.
	WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
	transport.setWebView(childView);
	resultMsg.sendToTarget();

	return true;

      }

      @Override
      public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
      {
        // If either the GPS or the network provider is on, the origin is allowed for this request
        // only; the last argument, false, means the grant is not remembered. Otherwise a dialog
        // offers the location settings screen.
        if (isLocationEnabled())
        {
          callback.invoke(origin, true, false);
        }
        else
        {
          AlertDialog.Builder dialog = new AlertDialog.Builder(MeLinksHealthWebViewActivity.this);

          dialog.setMessage("GPS Enable");
          dialog.setPositiveButton("Settings", new DialogInterface.OnClickListener()
          {
            @Override
            public void onClick(DialogInterface paramDialogInterface, int paramInt)
            {
              Intent callGPSSettingIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);

              startActivity(callGPSSettingIntent);
            }
          });
          dialog.setNegativeButton("Cancel", null);
          AlertDialog alert = dialog.show();
          alert.setCanceledOnTouchOutside(false);
        }
      }

      @Override
      public void onPermissionRequest(PermissionRequest request)
      {
	// Only microphone requests trigger a system permission check, using request code 101. Once
	// granted, every resource in the stored request is granted together, so a request for both
	// audio and video is granted in full.
	pendingPermissionRequest = request;
	for (String permission : request.getResources())
	{
	  switch (permission)
	  {
	    case PermissionRequest.RESOURCE_AUDIO_CAPTURE:

	      askForPermission(request.getOrigin().toString(), Manifest.permission.RECORD_AUDIO, 101);
	      break;
	  }
	}

      }

      @Override
      public void onProgressChanged(WebView view, int newProgress)
      {
	// At 100 the current loading indicator is hidden. Below 100, the logo is shown when a logo URL
	// is stored, and the spinner with its text is shown otherwise.
	if (newProgress == 100)
	{
	  if (!TextUtils.isEmpty(imageUrl))
	  {
	    logoImage.setVisibility(View.GONE);
	  }
	  else
	  {
	    progressBar.setVisibility(View.GONE);
	    loadingText.setVisibility(View.GONE);
	  }
	}
	else
	{
	  if (!TextUtils.isEmpty(imageUrl))
	  {
	    logoImage.setVisibility(View.VISIBLE);
	    progressBar.setVisibility(View.GONE);
	    loadingText.setVisibility(View.GONE);
	  }
	  else
	  {
	    logoImage.setVisibility(View.GONE);
	    progressBar.setVisibility(View.VISIBLE);
	    loadingText.setVisibility(View.VISIBLE);
	  }
	}
      }

      @SuppressLint({"InlinedApi", "NewApi"})
      @Override
      public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams fileChooserParams)
      {
	// The chooser opens only while the camera permission is held. Otherwise the permission is
	// requested with code 200 and the page's callback is answered with null, which ends that
	// chooser call.
	if (checkCameraPermission())
	{
	  filePathCallback = callback;
	  boolean includeCamera = false;

	  String[] acceptTypes = fileChooserParams.getAcceptTypes();
	  acceptLoop:
	  for (String acceptType : acceptTypes)
	  {
	    for (String type : acceptType.split(", ?+"))
	    {
	      if (type.equals(""))
	      {
		type = "image/*";
	      }

	      switch (type)
	      {
		case "application/pdf":
		  pdfAccepted = true;
		  break;
		case "*/*":
		  includeCamera = true;
		  break acceptLoop;
		case "image/*":
		  imageAccepted = true;
		  includeCamera = true;
		  break;
	      }
	    }
	  }

	  // A page that declares no accept types gets the camera option too.
	  if (fileChooserParams.getAcceptTypes().length == 0)
	  {
	    includeCamera = true;
	  }

	  Intent cameraIntent = null;
	  if (includeCamera)
	  {
	    // A temp image file is created, and its FileProvider content Uri is passed to the camera
	    // app as the "output" extra. When file creation throws, photoFile stays null and no camera
	    // option is added.
	    Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
	    if (takePictureIntent.resolveActivity(getPackageManager()) != null)
	    {
	      photoFile = null;

	      try
	      {
		photoFile = createImageFile();
		takePictureIntent.putExtra("PhotoPath", cameraPhotoPath);
	      }
	      catch (IOException e)
	      {

	      }

	      if (photoFile != null)
	      {
		cameraPhotoPath = "file:" + photoFile.getAbsolutePath();
		// the camera app writes through the app's FileProvider: a file: Uri is refused from Android 7 on
		Uri outputUri = FileProvider.getUriForFile(MeLinksHealthWebViewActivity.this, "com.torvirel.meconnect.provider", photoFile);
		cameraOutputUri = String.valueOf(outputUri);
		takePictureIntent.putExtra("output", outputUri);
		cameraIntent = takePictureIntent;
	      }
	    }
	    else
	    {
	      // When no camera app resolves, the capture intent is still offered as it is, without an
	      // output file.
	      cameraIntent = takePictureIntent;
	    }
	  }

	  // The picker asks for any openable file. With allowMultiple it becomes PDF-only if the page
	  // accepted PDFs, and pdfAccepted is cleared so the next chooser starts from false.
	  Intent contentSelectionIntent = new Intent("android.intent.action.GET_CONTENT");
	  contentSelectionIntent.addCategory("android.intent.category.OPENABLE");
	  contentSelectionIntent.setType("*/*");

	  // Check if multiple file selection is allowed and add it as extra parameter
	  if (allowMultiple)
	  {
	    if (pdfAccepted)
	    {
	      // Restrict file type to PDF
	      contentSelectionIntent.setType("application/pdf");
	    }
	    pdfAccepted = false;
	    contentSelectionIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
	  }

	  Intent[] intentArray;
	  if (cameraIntent != null)
	  {
	    intentArray = new Intent[]{cameraIntent};
	  }
	  else
	  {
	    intentArray = new Intent[0];
	  }


	  // The system chooser combines the picker with the camera as an extra initial option. Request
	  // code 1 is the one onMAMActivityResult handles for uploads.
	  Intent chooserIntent = new Intent("android.intent.action.CHOOSER");
	  chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", intentArray);
	  chooserIntent.putExtra("android.intent.extra.INTENT", contentSelectionIntent);
	  startActivityForResult(chooserIntent, 1);

	  return true;
	}
	else
	{
	  // Request permission to access camera; the page's request is answered empty, so it can ask again
	  requestCameraPermissionNow();
	  callback.onReceiveValue(null);
	}
	return true;
      }
    });

    webView.setWebViewClient(new WebViewClient()
    {
      @Override
      public void onPageFinished(WebView view, String url)
      {
        super.onPageFinished(view, url);
	// Marks the load as complete so the next intercepted navigation is not flagged as a redirect.
	pageFinished = true;
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url)
      {
	// Any link navigation shows the home button.
	findViewById(R.id.home_button).setVisibility(View.VISIBLE);
	if (!pageFinished)
	{
	  redirected = true;
	}

	pageFinished = false;
	{
	  // tel: links open the dialer and mailto: links open a mail app. Returning true keeps the
	  // WebView from loading them itself.
	  if (url.startsWith("tel:"))
	  {
	    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
	    startActivity(intent);
	    return true;
	  }
	  if (url.startsWith("mailto:"))
	  {
	    startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
	    return true;
	  }
	  // links marked with "?navigateOutside" open outside the app without the marker
	  Pattern patternNavigateOutside = Pattern.compile(Pattern.quote("?navigateOutside"), Pattern.CASE_INSENSITIVE);
	  Matcher matchNavigateOutside = patternNavigateOutside.matcher(url);
	  if (matchNavigateOutside.find())
	  {
	    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.substring(0, url.indexOf("?"))));
	    startActivity(intent);
	    return true;
	  }
	  else if (url.contains("www.google.com/maps"))
	  {
	    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	    startActivity(intent);
	    return true;
	  }
	  // Any URL containing "teams", in any letter case, is handed to an outside app.
	  Pattern textPattern = Pattern.compile(Pattern.quote("teams"), Pattern.CASE_INSENSITIVE);
	  Matcher textMatcher = textPattern.matcher(url);
	  if (textMatcher.find())
	  {
	    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	    startActivity(intent);
	    return true;
	  }

	  // Other URLs are loaded into this WebView directly.
	  webView.setVisibility(View.VISIBLE);
	  webView.loadUrl(url);

	  return false;

	}
      }
    });

  }

  /**
   * Writes the bytes to the app-specific external files directory as <filename>.pdf, replacing any
   * file with that name. A failed write is only printed, and the caller still goes on to open the
   * file.
   */
  public final void savePdfToStorage(String filename, byte[] pdfData)
  {
    File path = getExternalFilesDir(null);
    try
    {
      File file = new File(path, filename + ".pdf");
      OutputStream outputStream = new FileOutputStream(file);
      outputStream.write(pdfData);
      outputStream.close();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }


  /**
   * The file goes in the app's external Pictures folder. createTempFile adds random characters to
   * the name, so two calls with the same timestamp still give different files.
   */
  public final File createImageFile() throws IOException
  {
    String timeStamp = new SimpleDateFormat("yyyy_mm_ss").format(new Date());
    String imageFileName = "file_" + timeStamp + "_";
    File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    return File.createTempFile(imageFileName, ".png", storageDir);
  }

  /**
   * Rebuilds the same path that savePdfToStorage used and turns it into a content Uri under the
   * same provider authority as the camera output.
   */
  public final void openSavedPdf(String filename)
  {
    File file = new File(getExternalFilesDir(null), filename + ".pdf");

    Uri pdfUri = FileProvider.getUriForFile(this, "com.torvirel.meconnect.provider", file);
    openPdf(pdfUri);
  }

  /**
   * Request code 1000 is ignored. For code 1 on API 21 and up, a cancel answers the page with
   * null. A success returns, in this order of checks, the camera photo when no data came back, the
   * single picked Uri, or every ClipData item; for example, three picked files give a
   * three-element array.
   */
  @Override
  public void onMAMActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onMAMActivityResult(requestCode, resultCode, data);
    if (requestCode == 1000)
    {
      return;
    }
    // Also tints the status bar whenever a result arrives on these API levels.
    if (Build.VERSION.SDK_INT >= ANDROID_API_LEVEL_21_LIMIT)
    {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      getWindow().setStatusBarColor(this.getResources().getColor(R.color.gradient_color_start));


      Uri[] results = null;

      // If request is cancelled, invalidate previous request
      if (resultCode == Activity.RESULT_CANCELED && requestCode == 1)
      {
	filePathCallback.onReceiveValue(null);
	return;
      }

      if (resultCode == Activity.RESULT_OK && requestCode == 1)
      {

	if (filePathCallback == null)
	{
	  return;
	}

	if (data == null || data.getData() == null)
	{
	  // no picked file: use the photo taken with the camera
	  if (cameraPhotoPath != null)
	  {
	    results = new Uri[]{Uri.parse(cameraPhotoPath)};
	  }
	}
	else
	{
	  String dataString = data.getDataString();
	  if (dataString != null)
	  {
	    results = new Uri[]{Uri.parse(dataString)};
	  }
	  else if (allowMultiple && data.getClipData() != null)
	  {
	    int numSelectedFiles = data.getClipData().getItemCount();
	    results = new Uri[numSelectedFiles];
	    for (int i = 0; i < numSelectedFiles; i++)
	    {
	      results[i] = data.getClipData().getItemAt(i).getUri();
	    }
	  }
	}
      }

      filePathCallback.onReceiveValue(results);
      // Cleared after answering so that a later result cannot answer the same request again.
      filePathCallback = null;
    }
    else if (requestCode == 1)
    {
      // Below API 21, only the single-Uri callback is answered, with the picked Uri or null.
      if (null == fileCallback)
      {
	return;
      }

      Uri result = null;

      if (data != null && resultCode == Activity.RESULT_OK)
      {
	// this is the old way to get only single file uri
	result = data.getData();
      }
      fileCallback.onReceiveValue(result);

      fileCallback = null;
    }
  }


  @Override
  public void onBackPressed()
  {
    // Five tags get page-aware back handling. Every other tag simply steps back in the history or
    // closes the screen.
    if (tag.equalsIgnoreCase(getString(R.string.title_pay_slip))
	|| tag.equalsIgnoreCase(getString(R.string.title_employee_directory)) || tag.equalsIgnoreCase(getString(R.string.title_my_blood_bank))
	|| tag.equalsIgnoreCase(getString(R.string.title_healthgraphy_text)) || tag.equalsIgnoreCase(getString(R.string.title_mahindra_wellness)))
    {

      String currentUrl = webView.getUrl();
      // At the wellness start page, the screen closes. If a current URL is stored, both stored
      // URLs are cleared and one of two home screens is launched; otherwise the default back
      // action runs.
      if (tag.equalsIgnoreCase(getString(R.string.title_mahindra_wellness)) && currentUrl.equalsIgnoreCase(initialUrl))
      {
        boolean lastUrlEmpty = TextUtils.isEmpty(PreferencesStore.getEncrypted(DateFormats.CURRENT_URL_KEY));

        finish();
	if (!lastUrlEmpty)
	{
	  Intent intent = null;
	  // && binds tighter than ||, so the external home is chosen for group "G" with sfFlag "SF",
	  // for an HR value of "NONSAP", or for subgroup "ZS". DashBoardActivity is chosen otherwise.
	  if (SharedPrefs.get(MyApplication.getAppContext(), "employeegroup", "").equalsIgnoreCase("G") && PreferencesStore.getEncrypted("sfFlag").equalsIgnoreCase("SF")
	      || PreferencesStore.getEncrypted(MyApplication.getAppContext().getString(R.string.key_hr)) != null && PreferencesStore.getEncrypted(MyApplication.getAppContext().getString(R.string.key_hr)).equalsIgnoreCase("NONSAP")
	      || SharedPrefs.get(this, "employeesubgroup", "").equalsIgnoreCase("ZS"))
	  {
	    intent = new Intent(this, ExternalHomeActivity.class);
	  }
	  else
	  {
	    intent = new Intent(this, DashBoardActivity.class);
	  }
          PreferencesStore.putEncrypted(DateFormats.PREVIOUS_URL_KEY, "");
          PreferencesStore.putEncrypted(DateFormats.CURRENT_URL_KEY, "");
          intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          startActivity(intent);
        }
        else
        {
          super.onBackPressed();
        }
      }
      else
      {
        findViewById(R.id.home_button).setVisibility(View.GONE);
      }

      // finish() does not return, so the history checks below still run after the branch above.
      Log.d("backurl", webView.getUrl());
      if (webView.canGoBack())
      {
        // These four fixed pages count as top-level pages: back from them closes the screen
        // instead of stepping back in the history.
        if (!currentUrl.equalsIgnoreCase("http://portal.example:8080/img/doctor/www/#/home") && !currentUrl.equalsIgnoreCase("http://portal.example:8080/img/doctor/www/#/contacts") &&
            !currentUrl.equalsIgnoreCase("http://portal.example:8080/img/doctor/www/#/blood-bank") && !currentUrl.equalsIgnoreCase("http://portal.example:8080/img/doctor/www/index.html#/willing-to-help"))
        {
          webView.goBack();
        }
        else
        {
          finish();
          super.onBackPressed();
        }
      }
      else
      {
        finish();
        super.onBackPressed();
      }
    }
    else if (webView.canGoBack())
    {
      webView.goBack();
    }
    else
    {
      finish();
      super.onBackPressed();
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
  }

  /**
   * The order matters: the layout must exist before initViews finds the views, and setupWebView
   * needs the url and tag that initViews reads.
   */
  @Override
  public void onMAMCreate(Bundle savedInstanceState)
  {
    super.onMAMCreate(savedInstanceState);
    setContentView(R.layout.activity_mylinks_webview);
    initViews();
    setupWebView();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
					 String[] permissions, int[] grantResults)
  {
    switch (requestCode)
    {
      // Microphone result from askForPermission. On denial the pending web request is left
      // unanswered.
      case 101:
	Log.d("WebView", "PERMISSION FOR AUDIO");
	if (grantResults.length > 0
	    && grantResults[0] == PackageManager.PERMISSION_GRANTED)
	{
	  pendingPermissionRequest.grant(pendingPermissionRequest
	      .getResources());
	}
	break;
      // Camera result from requestCameraPermissionNow. Because the chooser already answered null,
      // the user has to start the upload again after granting. On denial, a dialog offers to ask
      // again.
      case 200:
	if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
	{
	  Toast.makeText(getApplicationContext(), "Permission Granted", Toast.LENGTH_SHORT).show();
	}
	else
	{
	  Toast.makeText(getApplicationContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
	  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
	  {
	    if (ContextCompat.checkSelfPermission(this,
		Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
	    {
	      showPermissionDialog("You need to allow access permissions", new DialogInterface.OnClickListener()
	      {

		@Override
		public void onClick(DialogInterface dialog, int which)
		{
		  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		  {
		    requestCameraPermissionNow();
		  }
		}
	      });
	    }
	  }
	}
    }
  }

  /**
   * OK runs the given listener. Cancel has no listener and only closes the dialog.
   */
  public final void showPermissionDialog(String sMessage, DialogInterface.OnClickListener onClickListener)
  {
    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
    AlertDialog dialog;
    alertDialogBuilder.setMessage(sMessage);
    alertDialogBuilder.setPositiveButton("OK", onClickListener);
    alertDialogBuilder.setNegativeButton("Cancel", null);
    dialog = alertDialogBuilder.create();
    dialog.show();
  }

  public final void requestCameraPermissionNow()
  {
    // Code 200 is handled in onRequestPermissionsResult.
    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 200);
  }

  public final boolean checkCameraPermission()
  {
    return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * Returns true when either the GPS or the network provider is enabled. A provider that throws
   * when queried counts as disabled.
   */
  public final boolean isLocationEnabled()
  {
    LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
    boolean gps_enabled = false;
    boolean network_enabled = false;

    try
    {
      gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }

    try
    {
      network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }

    return gps_enabled || network_enabled;

  }

  public final void openPdf(Uri pdfUri)
  {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    // The read grant lets the viewer app open the FileProvider content Uri. When no app handles
    // PDFs, a dialog offers the store page of a PDF reader.
    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    intent.setDataAndType(pdfUri, "application/pdf");

    try
    {
      startActivity(intent);
    }
    catch (ActivityNotFoundException e)
    {
      AlertDialog.Builder dialog = new AlertDialog.Builder(MeLinksHealthWebViewActivity.this);
      dialog.setTitle("No Application Found");
      dialog.setMessage("Download one from Android Market?");
      dialog.setCancelable(false);
      dialog.setPositiveButton("Yes, Please", new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface dialog, int id)
        {
          Intent marketintent = new Intent(Intent.ACTION_VIEW);
          marketintent.setData(Uri.parse("market://details?id=com.adobe.reader"));
          startActivity(marketintent);
        }
      });
      dialog.setNegativeButton("No, Thanks", new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface dialog, int whichButton)
        {
          dialog.dismiss();
        }
      });
      AlertDialog alert = dialog.create();
      alert.show();
    }
  }
}
