/*
 * Shows a home grid of feature tiles and routes each tap to a screen, a web view, another
 * installed app, a store page or a network call. onMAMCreate reads a comma-separated feature list
 * from preferences, chosen by employee group, and restores a user-dragged tile order when it holds
 * the same features. onListChanged saves each new order for the next launch. Announcements and
 * What's New are fetched by SOAP background tasks that hand their results to the next screen
 * through TempData; the shared sNotificationSource flag lets them drop results after the screen
 * pauses. The ESOP letter flow runs callEsopService, then onFirstResponse, then parseSoapResponse,
 * which sets esopDownload_url before requestEsopLetter downloads the letter, or opens
 * EsopLetterActivity when there are several dates.
 */
package com.torvirel.meconnect.external;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.microsoft.windowsazure.notifications.NotificationsManager;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.activity.LoginActivity;
import com.torvirel.meconnect.activity.announcements.AnnouncementActivity;
import com.torvirel.meconnect.activity.creditsociety.CreditSocietyActivity;
import com.torvirel.meconnect.activity.esopletter.EsopLetterActivity;
import com.torvirel.meconnect.activity.flexipay.FlexiPayActivity;
import com.torvirel.meconnect.activity.manager.ManagerApprovalActivity;
import com.torvirel.meconnect.activity.mypayslip.MyPaySlipActivity;
import com.torvirel.meconnect.activity.pendingnotification.PendingNotificationActivity;
import com.torvirel.meconnect.activity.performanceletter.PerformanceLetterActivity;
import com.torvirel.meconnect.activity.pfbalance.PFBalanceTabActivity;
import com.torvirel.meconnect.activity.salarycard.SalaryCardActivity;
import com.torvirel.meconnect.activity.settings.SettingsActivity;
import com.torvirel.meconnect.activity.superannuation.SuperAnnuationActivity;
import com.torvirel.meconnect.activity.whatsnew.WhatsNewTabActivity;
import com.torvirel.meconnect.base1.MyApplication;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.metube.activity.HomeScreen;
import com.torvirel.meconnect.notification.RegistrationIntentService;
import com.torvirel.meconnect.pojo.whatsnew.Announce;
import com.torvirel.meconnect.pojo.whatsnew.TempData;
import com.torvirel.meconnect.pojo.whatsnew.WhatsNew;
import com.torvirel.meconnect.selfdeclaration.FormReqResponsePojo.FormResponseClass;
import com.torvirel.meconnect.selfdeclaration.MedicalFormActivity;
import com.torvirel.meconnect.selfdeclaration.ViewFilledSelfDeclaration;
import com.torvirel.meconnect.selfdeclaration.network.MWCApi;
import com.torvirel.meconnect.web.MeLinksHealthWebViewActivity;
import com.torvirel.meconnect.web.MeLinksWebViewActivity;
import com.torvirel.meconnect.widget.TimeInOutWidget;

import java.io.File;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import androidx.appcompat.app.AlertDialog;
import unnamed.DateFormats;
import unnamed.SessionManager;
import unnamed.DownloadTask;
import unnamed.ExternalAdapter;
import unnamed.ExternalHomeListener;
import unnamed.ItemTouchCallback;
import unnamed.NetworkUtils;
import unnamed.NotificationHandler;
import unnamed.PackageUtils;
import unnamed.PermissionHelper;
import unnamed.PreferencesStore;
import unnamed.ResponseListener;
import unnamed.RetrofitClient;
import unnamed.SecureHttpTask;
import unnamed.ServiceConstants;
import unnamed.SharedPrefs;
import unnamed.BackgroundTask;
import unnamed.TrustedHttpClient;
import unnamed.XmlParser;
import unnamed.XmlParser2;
import unnamed.DragStartListener;

/**
 * As the listener for drag starts, list reordering, tile clicks and HTTP replies, this activity
 * receives callbacks from the adapter, the touch helper and SecureHttpTask and turns them into
 * navigation or saved state.
 */
public class ExternalHomeActivity extends MAMAppCompatActivity implements DragStartListener, ExternalHomeListener, ExternalAdapter.OnItemClickListener, ResponseListener<String> {
    /**
     * Static, so it is shared by every instance. The background tasks set it to "announce" or
     * "new" when they start, and onMAMPause and onMAMDestroy clear it to "". A task that finishes
     * after the clear does not open its screen.
     */
    public static String sNotificationSource = "";
    public RecyclerView mRecycler;
    public ImageView img_logo;
    public PermissionHelper permissionHelper;
    /**
     * Created once in onMAMCreate and reused for each self-declaration request, so show and
     * dismiss always act on the same dialog.
     */
    public Dialog progressDialog;
    /**
     * esopDownload_url is empty until parseSoapResponse builds it from a single ESOP date. user is
     * read from encrypted preferences in onMAMCreate and goes into the SOAP credentials of both
     * background tasks.
     */
    public String sNotificationFlag = "", esopDownload_url = "", user = "";
    public SimpleDateFormat dateFormat_DD_MM_YYYY, dateFormat_YYYY_MM_DD;
    /**
     * Filled by parseSoapResponse with one string per "m:properties" entry, in document order, and
     * passed whole to EsopLetterActivity when it holds more than one date.
     */
    public ArrayList<String> DateList;
    public ItemTouchHelper itemTouchHelper;
    public ExternalAdapter mAdapter;
    /**
     * The sorted list of features this user may see. onMAMCreate compares it with the saved drag
     * order before trusting that order.
     */
    public List<String> visibleFeatureList;

    /**
     * Static forwarder to openPlayStoreId, used by the install dialog's click listener.
     */
    public static void openPlayStoreApp(ExternalHomeActivity externalHomeActivity, String appPackageName) {
        externalHomeActivity.openPlayStoreId(appPackageName);
    }

    /**
     * Static forwarder used from the Runnable that parseSoapResponse posts to the UI thread, after
     * esopDownload_url has been set.
     */
    public static void requestEsopLetterStatic(ExternalHomeActivity externalHomeActivity) {
        externalHomeActivity.requestEsopLetter();
    }

    /**
     * Reports whether the package manager knows the package. A missing package surfaces as
     * NameNotFoundException, which maps to false; any other exception is not caught here.
     */
    public final boolean isPackageInstalled(String packageName) {
        PackageManager packageManager = getPackageManager();
        try {
            // The returned info is not used. Only whether the lookup throws decides the result.
            PackageUtils.getPackageInfo(packageManager, packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }



    /**
     * Asks the self-declaration service for this user's form status and opens the matching form
     * screen. The call is asynchronous, so this method returns at once and the response callback
     * does the navigation.
     */
    public final void openSelfDeclaration() {
        try {
            // The loading dialog is dismissed when any reply arrives, on a network failure, or if
            // setting up the call throws.
            progressDialog.show();
            MWCApi service = RetrofitClient.getClient().create(MWCApi.class);
            // The user id from encrypted preferences is the only request parameter.
            Call<FormResponseClass> call = service.getstatus(PreferencesStore.getEncrypted("s_userIdKey"));
            call.enqueue(new Callback<FormResponseClass>() {
                @Override
                public void onResponse(Call<FormResponseClass> call, Response<FormResponseClass> response) {
                    // A non-2xx reply only closes the dialog. The user gets no message and nothing
                    // opens.
                    if (response.isSuccessful()) {
                        progressDialog.dismiss();
                        Intent intent;
                        String stat = response.body().getStatus();
                        String color = response.body().getColor();
                        // A "filled" status, matched without regard to case, shows the submitted
                        // form read-only with the server's form data, colour and status.
                        if (!stat.isEmpty() && stat.equalsIgnoreCase("filled")) {
                            Bundle bundle = new Bundle();
                            HashMap<String, String> formdata = new HashMap<String, String>();
                            formdata = response.body().getFormData();
                            intent = new Intent(ExternalHomeActivity.this, ViewFilledSelfDeclaration.class);
                            bundle.putSerializable("data", formdata);
                            bundle.putString("color", color);
                            bundle.putString("status", stat);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (!stat.isEmpty() && stat.equalsIgnoreCase("expired")) {
                            Bundle bundle = new Bundle();
                            HashMap<String, String> formdata = new HashMap<String, String>();
                            formdata = response.body().getFormData();
                            intent = new Intent(ExternalHomeActivity.this, MedicalFormActivity.class);
                            bundle.putSerializable("data", formdata);
                            bundle.putString("color", color);
                            bundle.putString("status", stat);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            intent = new Intent(ExternalHomeActivity.this, MedicalFormActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("status", stat);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } else {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<FormResponseClass> call, Throwable t) {
                    // String.valueOf keeps the log call from failing when the throwable has no
                    // message.
                    Log.d("error", String.valueOf(t.getMessage()));
                    progressDialog.dismiss();
                }
            });
        } catch (Exception ignore) {
            progressDialog.dismiss();
        }
    }


    /**
     * Starts push registration when no stored registration result or token exists, logs a
     * "Registration" analytics event when registration has succeeded but the server flag is still
     * missing, and then hooks the notification handler. With no network it only shows a sync
     * toast.
     */
    public final void checkRegistration() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            // Either value missing means registration is incomplete. The registration service is
            // started only when the registration flag itself is absent, not when only the token is
            // missing.
            if (PreferencesStore.getEncrypted("regflag") == null || PreferencesStore.getEncrypted("fcm") == null) {
                if (PreferencesStore.getEncrypted("regflag") == null) {
                    startService();
                }
                if (PreferencesStore.getEncrypted("serflag") == null && PreferencesStore.getEncrypted("regflag") != null && PreferencesStore.getEncrypted("fcm") != null) {
                    DateFormats.logEvent(this, "Registration");
                }
            } else if (PreferencesStore.getEncrypted("serflag") == null && PreferencesStore.getEncrypted("regflag").equals("SUCCESS")) {
                DateFormats.logEvent(this, "Registration");
            }
            try {
                // Registers NotificationHandler for incoming pushes under the job name from
                // ServiceConstants. A failure here is printed and does not stop the screen from
                // loading.
                NotificationsManager.handleNotifications(this, ServiceConstants.JOB_NAME, NotificationHandler.class);
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        } else {
            CustomData.showToast(this, getString(R.string.txt_Sync_Server));
        }
    }

    /**
     * Opens the app with the given package when it is installed. Otherwise it shows an install
     * prompt that can lead to its store page.
     */
    public final void launchOrInstallApp(String packageName) {
        if (isPackageInstalled(packageName)) {
            Intent intent = PackageUtils.getLaunchIntent(getPackageManager(), packageName);
            // NEW_TASK makes the other app start in its own task rather than on top of this
            // activity's back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            Log.e("App Info", "Application is already installed.");
        } else {
            try {
                // Any exception from building or showing the dialog is printed and swallowed, so a
                // failed prompt leaves the user on the home screen.
                showInstallDialog(packageName);
            } catch (Exception ignore) {
                try {
                    ignore.printStackTrace();
                } catch (Exception ignore1) {
                    ignore1.printStackTrace();
                }
            }
        }
    }

    /**
     * The user counts as logged in when the "loginRequest" preference has any non-blank text after
     * trimming. A read error yields false, which sends feature taps to the login redirect.
     */
    public final boolean isLoggedIn() {
        boolean flag = false;
        try {
            flag = SharedPrefs.getPref(ExternalHomeActivity.this, "loginRequest", "").trim().length() > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Checks that Google Play services is usable before push registration. Returns true only on
     * SUCCESS.
     */
    public final boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                // For a problem the user can fix, shows the library's resolution dialog, using
                // 9000 as its request code.
                apiAvailability.getErrorDialog(this, resultCode, 9000).show();
            } else {
                // For a problem the user cannot fix, this closes the whole home activity, not just
                // the registration step.
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Prompts before sending the user to the store. One package, the one named by
     * txt_amdox_package, gets a "Coming soon.." notice instead, and both of its buttons only
     * dismiss the dialog.
     */
    public final void showInstallDialog(final String packageName) {

        // Every package except that one uses the server-supplied message stored under "SF_MSG".
        if (!packageName.equals(getString(R.string.txt_amdox_package))) {
            AlertDialog.Builder alertDialog2Builder = new AlertDialog.Builder(this);
            // The stored message keeps spaces as "%20", so they are turned back into spaces before
            // display.
            alertDialog2Builder.setMessage(SharedPrefs.getPref(this, "SF_MSG", "").replaceAll("%20", " "));
            alertDialog2Builder.setCancelable(false);
            alertDialog2Builder.setTitle("MeCentral")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                openPlayStoreApp(ExternalHomeActivity.this, packageName);
                            } catch (Exception ignore) {
                                ignore.printStackTrace();
                            }
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            alertDialog2Builder.show();
        } else {
            AlertDialog.Builder alertDialog2Builder = new AlertDialog.Builder(this);
            // For this package no store link is offered. Ok and Cancel both just close the dialog.
            alertDialog2Builder.setMessage("Coming soon..");
            alertDialog2Builder.setCancelable(false);
            alertDialog2Builder.setTitle(getString(R.string.alert))
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                dialog.dismiss();
                            } catch (Exception ignore) {
                                ignore.printStackTrace();
                            }
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            alertDialog2Builder.show();
        }
    }

    /**
     * Called when permissions were denied and no rationale dialog was shown. It has no body, so
     * denial has no further effect here.
     */
    public void onPermissionDenied() {
    }

    /**
     * Requires a login. When logged in it logs the analytics event and, if online, fetches
     * announcements in the background; offline it shows a sync toast.
     */
    public final void openAnnouncements() {
        if (!isLoggedIn()) {
            redirectToLogin();
        } else {
            DateFormats.logEvent(ExternalHomeActivity.this, getString(R.string.announcement));
            if (NetworkUtils.isNetworkAvailable(ExternalHomeActivity.this)) {
                new AnnouncementTask().execute();
            } else {
                CustomData.showToast(ExternalHomeActivity.this, getString(R.string.txt_Sync_Server));
            }
            // Clears the pending notification flag so onMAMResume does not open announcements
            // again. This happens only in the logged-in branch; on redirect the flag stays set.
            PreferencesStore.putEncrypted("sNotification", null);
        }
    }

    /**
     * Same flow as openAnnouncements, but it fetches What's New items.
     */
    public final void openWhatsNew() {
        if (!isLoggedIn()) {
            redirectToLogin();
        } else {
            DateFormats.logEvent(ExternalHomeActivity.this, getString(R.string.whatsnew));
            if (NetworkUtils.isNetworkAvailable(ExternalHomeActivity.this)) {
                new WhatsNewTask().execute();
            } else {
                CustomData.showToast(ExternalHomeActivity.this, getString(R.string.txt_Sync_Server));
            }
        }
        // Unlike openAnnouncements, this clears the notification flag even when the user is sent
        // to login.
        PreferencesStore.putEncrypted("sNotification", null);
    }

    /**
     * Opens the store listing for a package through the store app's market URI, and falls back to
     * the web listing when no app can handle that URI.
     */
    public final void openPlayStoreId(String appPackageName) {
        if (appPackageName.equalsIgnoreCase(getString(R.string.txt_dstar_package))) {
            // For the package named by txt_dstar_package, a preference flag is set before leaving
            // the app; other code can read it when the user returns.
            PreferencesStore.putEncrypted("sf_notification", "StartChecking");
        }
        try {
            // NEW_TASK opens the store in its own task.
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException ignore) {
            // Reached only when no activity resolves the market scheme. If the web URL also cannot
            // be handled, that second startActivity throws to the caller.
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + appPackageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Starts an authenticated request with the stored user id and password. The reply comes back
     * through this activity's ResponseListener callbacks, and a non-empty body reaches
     * parseSoapResponse through onFirstResponse.
     */
    public final void callEsopService(String request_URL, String result_Display) {
        new SecureHttpTask(ExternalHomeActivity.this, this, PreferencesStore.getEncrypted("s_userIdKey"), PreferencesStore.getEncrypted("s_passwordKey"), request_URL, result_Display).execute(request_URL);
    }

    /**
     * Static accessor for the user id read in onMAMCreate. The inner task classes call it while
     * their fields are initialised.
     */
    public static String getUserId(ExternalHomeActivity externalHomeActivity) {
        return externalHomeActivity.user;
    }

    /**
     * Treats two lists as equal when they have the same size and every item of the second occurs
     * in the first. Order does not matter: visible [A,B,C] against saved [C,A,B] gives true, and
     * against [A,B] gives false. With duplicates, [A,A,B] against [A,B,B] also gives true, because
     * both have size 3 and the set {A,B} contains every saved item.
     */
    public final <E> boolean isSameList(List<E> visibleFeatures, List<E> gridItemList) {
        // A HashSet of the visible features makes each containsAll lookup constant time.
        Set set = new HashSet(visibleFeatures);
        return visibleFeatures.size() == gridItemList.size() && set.containsAll(gridItemList);
    }

    /**
     * Maps a tile's display name to an internal code, then acts on that code in a second switch.
     * The codes are used only inside this method, so the two switches must be changed together
     * when a feature is added.
     */
    public final void navigateToFeature(String feature_name) {
        String url;
        int position;
        // Names are matched exactly, including case and spacing, against the strings in the
        // preference lists that onMAMCreate splits.
        switch (feature_name) {
            case "Employee Offers":
                position = 7;
                break;
            case "M101":
                position = 23;
                break;
            case "MeTube":
                position = 5;
                break;
            case "Mitra":
                position = 3;
                break;
            case "Seat Reservation":
                position = 14;
                break;
            case "Self Declaration":
                position = 12;
                break;
            case "Announcements":
                position = 1;
                break;
            case "Credit Society":
                position = 22;
                break;
            case "Feature News":
                position = 0;
                break;
            case "Flexi Pay":
                position = 17;
                break;
            case "Forms / Surveys":
                position = 6;
                break;
            case "M2ALL":
                position = 8;
                break;
            case "PF Balance":
                position = 21;
                break;
            case "Manager Approvals":
                position = 10;
                break;
            case "Mrise":
                position = 4;
                break;
            case "My Payslip":
                position = 15;
                break;
            case "My Space":
                position = 9;
                break;
            case "Notifications":
                position = 13;
                break;
            case "Performance Letter":
                position = 18;
                break;
            case "Salary Card":
                position = 16;
                break;
            case "Settings":
                position = 11;
                break;
            case "Super Annuation":
                position = 20;
                break;
            case "WhatsNew":
                position = 2;
                break;
            case "ESOP":
                position = 19;
                break;
            // An unknown feature name gets -1, which no case below matches, so a tap on it does
            // nothing.
            default:
                position = -1;
                break;
        }
        Intent intent;
        // Some features check login, some check the network, some check both and some neither.
        // Each case keeps its own order of analytics event, checks and launch.
        switch (position) {

            case 0:
                intent = new Intent(ExternalHomeActivity.this, ExternalRssActivity.class);
                startActivity(intent);
                break;

            case 1:
                openAnnouncements();
                break;

            case 2:
                openWhatsNew();
                break;

            case 3:
                // Uses the app's launch intent when it is installed. The package manager returns
                // null otherwise, and the store web page is opened instead.
                intent = PackageUtils.getLaunchIntent(getPackageManager(), getString(R.string.txt_mitra_package));
                if (intent != null) {
                    DateFormats.logEvent(ExternalHomeActivity.this, getString(R.string.mitra));
                    startActivity(intent);
                } else {
                    // On this fallback path no analytics event is logged.
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.torvirel.MitraApp"));
                    startActivity(intent);
                }
                break;

            case 4:
                // The learning web view opens only for logged-in users. The URL is passed as
                // "link", with "MRise" as its tag.
                if (!isLoggedIn()) {
                    redirectToLogin();
                } else {
                    DateFormats.logEvent(ExternalHomeActivity.this, getString(R.string.m_rise));
                    intent = new Intent(ExternalHomeActivity.this, MeLinksWebViewActivity.class);
                    intent.putExtra("sTag", "MRise");
                    url = "https://learning.example/custom_login?id=";
                    intent.putExtra("link", url);
                    startActivity(intent);
                }
                break;

            case 5:
                if (!isLoggedIn()) {
                    redirectToLogin();
                } else {
                    DateFormats.logEvent(ExternalHomeActivity.this, getString(R.string.metube));
                    intent = new Intent(ExternalHomeActivity.this, HomeScreen.class);
                    startActivity(intent);
                }
                break;

            case 6:
                try {
                    if (!NetworkUtils.isNetworkAvailable(ExternalHomeActivity.this)) {
                        CustomData.showToast(ExternalHomeActivity.this, getString(R.string.txt_Sync_Server));
                    } else {
                        DateFormats.logEvent(ExternalHomeActivity.this, "Forms and Surveys");
                        intent = new Intent(ExternalHomeActivity.this, MeLinksWebViewActivity.class);
                        intent.putExtra("sTag", getString(R.string.forms_survey));
                        intent.putExtra("link", "https://tiles.example/meContTileServ/getAppAccess?tid=");
                        startActivity(intent);
                    }
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
                break;

            case 7:
                if (!NetworkUtils.isNetworkAvailable(ExternalHomeActivity.this)) {
                    CustomData.showToast(ExternalHomeActivity.this, getString(R.string.txt_Sync_Server));
                } else {
                    // The offers web view opens only when the server has stored an offers URL.
                    // With no stored URL the tap does nothing and shows no message.
                    if (!TextUtils.isEmpty(SharedPrefs.getPref(ExternalHomeActivity.this, getString(R.string.employee_offers_key), ""))) {
                        DateFormats.logEvent(ExternalHomeActivity.this, getString(R.string.employee_offers));
                        intent = new Intent(ExternalHomeActivity.this, MeLinksHealthWebViewActivity.class);
                        intent.putExtra("sTag", getString(R.string.employee_offers));
                        intent.putExtra("link", SharedPrefs.getPref(ExternalHomeActivity.this, getString(R.string.employee_offers_key), ""));
                        startActivity(intent);
                    }
                }
                break;

            case 8:
                if (!isLoggedIn()) {
                    redirectToLogin();
                } else {
                    DateFormats.logEvent(ExternalHomeActivity.this, getString(R.string.m_to_all));
                    intent = new Intent(ExternalHomeActivity.this, MeLinksWebViewActivity.class);
                    // The target URL comes from the "M2ALL" preference. Unlike the other web view
                    // cases, no "sTag" extra is set.
                    intent.putExtra("link", SharedPrefs.getPref(ExternalHomeActivity.this, "M2ALL", ""));
                    startActivity(intent);
                }
                break;

            case 9:
                // The analytics event is logged before the network check, so it is counted even
                // when the user is offline.
                DateFormats.logEvent(ExternalHomeActivity.this, "My Space");
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    CustomData.showToast(ExternalHomeActivity.this, getString(R.string.txt_Sync_Server));
                } else {
                    launchOrInstallApp(getString(R.string.txt_dstar_package));
                }
                break;

            case 10:
                DateFormats.logEvent(ExternalHomeActivity.this, "Manager");
                intent = new Intent(ExternalHomeActivity.this, ManagerApprovalActivity.class);
                intent.putExtra("sFlag", "Manager");
                intent.putExtra("from", "manager");
                // Clears the stored manager flag before the approvals screen opens.
                PreferencesStore.putEncrypted(DateFormats.MANAGER_FLAG, "");
                startActivity(intent);
                break;

            case 11:
                intent = new Intent(ExternalHomeActivity.this, SettingsActivity.class);
                startActivity(intent);
                break;

            case 12:
                // The network is checked here before openSelfDeclaration shows its loading dialog
                // and makes the Retrofit call.
                if (NetworkUtils.isNetworkAvailable(ExternalHomeActivity.this)) {
                    DateFormats.logEvent(ExternalHomeActivity.this, "Self Declaration");
                    openSelfDeclaration();
                } else {
                    CustomData.showToast(ExternalHomeActivity.this, getString(R.string.txt_Sync_Server));
                }
                break;

            case 13:
                intent = new Intent(ExternalHomeActivity.this, PendingNotificationActivity.class);
                startActivity(intent);
                break;

            case 14:
                if (!NetworkUtils.isNetworkAvailable(ExternalHomeActivity.this)) {
                    CustomData.showToast(ExternalHomeActivity.this, getString(R.string.txt_Sync_Server));
                } else {
                    if (!TextUtils.isEmpty(SharedPrefs.getPref(ExternalHomeActivity.this, getString(R.string.seat_reservation_key), ""))) {
                        DateFormats.logEvent(ExternalHomeActivity.this, getString(R.string.seat_reservation));
                        intent = new Intent(ExternalHomeActivity.this, MeLinksHealthWebViewActivity.class);
                        intent.putExtra("sTag", getString(R.string.seat_reservation));
                        intent.putExtra("link", SharedPrefs.getPref(ExternalHomeActivity.this, getString(R.string.seat_reservation_key), ""));
                        startActivity(intent);
                    }
                }
                break;

            case 15:
                DateFormats.logEvent(ExternalHomeActivity.this, getString(R.string.my_pay_slip));
                intent = new Intent(ExternalHomeActivity.this, MyPaySlipActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;

            case 16:
                DateFormats.logEvent(ExternalHomeActivity.this, getString(R.string.salary_card));
                intent = new Intent(ExternalHomeActivity.this, SalaryCardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;

            case 17:
                DateFormats.logEvent(ExternalHomeActivity.this, getString(R.string.flexi_pay));
                intent = new Intent(ExternalHomeActivity.this, FlexiPayActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;

            case 18:
                DateFormats.logEvent(ExternalHomeActivity.this, getString(R.string.performance_letter));
                intent = new Intent(ExternalHomeActivity.this, PerformanceLetterActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;

            case 19:
                DateFormats.logEvent(ExternalHomeActivity.this, getString(R.string.esop));
                // The ESOP dates query. The space replacement below changes the URL only if it
                // contains spaces.
                url = "https://erp.example/sap/opu/odata/sap/ZESOPS_SRV/esopdates";
                url = url.replaceAll(" ", "%20");
                // The HTTP reply arrives asynchronously in onFirstResponse. The "1" is passed
                // through to SecureHttpTask.
                callEsopService(url, "1");
                break;

            case 20:
                intent = new Intent(ExternalHomeActivity.this, SuperAnnuationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;

            case 21:
                intent = new Intent(ExternalHomeActivity.this, PFBalanceTabActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;

            case 22:
                intent = new Intent(ExternalHomeActivity.this, CreditSocietyActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;

            case 23:
                try {
                    // The M101 base URL comes from preferences. The user id is URL-encoded, passed
                    // through DateFormats.encryptValue, and URL-encoded again before it is
                    // appended.
                    url = SharedPrefs.getPref(ExternalHomeActivity.this, getString(R.string.m_101), "");
                    String userId = PreferencesStore.getEncrypted("s_userIdKey");
                    // If the user id is missing or encoding or encryption fails, the exception is
                    // swallowed below and nothing opens.
                    url = url + URLEncoder.encode(DateFormats.encryptValue(URLEncoder.encode(userId, "UTF-8")), "UTF-8").replaceAll("\r|\n", "");
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception ignore) {
                }
                break;
        }
    }

    /**
     * Receives the ESOP dates reply from SecureHttpTask. A non-empty body is parsed. An empty body
     * starts a thread that posts an empty Runnable to the UI thread, so it has no visible effect.
     */
    @Override
    public void onFirstResponse(String result) {
        if (!result.equals("")) {
            parseSoapResponse(result);
        } else {
            new Thread(new Runnable() {
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }
            }).start();
        }
    }

    @Override
    public void onSecondResponse(String meg) {

    }

    /**
     * Called by the adapter after the user drags tiles. The "Swap" marker tells onMAMCreate that a
     * saved order exists, and the JSON holds that order.
     */
    @Override
    public void onListChanged(List<String> gridItemList) {
        // The marker must be written along with the list, because onMAMCreate reads the list only
        // when the marker is non-null.
        PreferencesStore.putEncrypted("EXTERNAL_RECYCLER_GRID_LIST", "Swap");
        PreferencesStore.putEncrypted("EXTERNAL_RECYCLER_DATA_GRID_ARRAY_LIST", new Gson().toJson(gridItemList));
    }

    @Override
    public void onThirdResponse(String message) {

    }

    @Override
    public void onFourthResponse(String message) {

    }


    /**
     * Tile clicks pass only the feature name. The position argument is not used, so routing does
     * not depend on the grid's current order.
     */
    @Override
    public void onItemClicked(String feature, int pos) {
        navigateToFeature(feature);
    }

    /**
     * Posts a SOAP request for the latest announcements off the UI thread, then hands any results
     * to AnnouncementActivity through the TempData singleton.
     */
    @SuppressLint("StaticFieldLeak")
    public class AnnouncementTask extends BackgroundTask<Void, Void, Void> {
        /**
         * Field initialisers run when the task is constructed on the UI thread, so the URL and the
         * request body are fixed before execution starts.
         */
        public String announcements_url = SharedPrefs.getPref(ExternalHomeActivity.this, "Announcements", "");
        public Dialog dialog;
        public String response;

        /**
         * Asks for page 0 with page size 10, which means the first ten announcements. The
         * credentials go into the single format slot.
         */
        public String template = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><GetLatestAnnouncements xmlns=\"http://tempuri.org/\"><userCredentials>%s</userCredentials><pagePosition>0</pagePosition><pageSize>10</pageSize></GetLatestAnnouncements></soap:Body></soap:Envelope>";
        /**
         * The user id comes from the activity's user field, read once in onMAMCreate.
         */
        public String soapRequest = String.format(template, "corp.example|" + getUserId(ExternalHomeActivity.this) + "|PASSWORD_PLACEHOLDER");
        public ArrayList<Announce> mAnnounces = null;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            dialog = CustomData.showLoadingDialog(ExternalHomeActivity.this);
            dialog.show();
            // Marks a fetch in progress. If the screen pauses before onPostExecute runs, the flag
            // is cleared and the results are dropped.
            sNotificationSource = "announce";
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                // Any network or parse error leaves mAnnounces null, and the exception is
                // swallowed here.
                response = TrustedHttpClient.getInstance().postSoapAction(announcements_url, "http://tempuri.org/GetLatestAnnouncements", soapRequest);
                mAnnounces = new XmlParser().parseAnnouncements(response);
            } catch (final Exception ignore) {
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The dialog is dismissed before the result is checked, so it closes on success, on
            // empty results and on failure.
            dialog.dismiss();
            try {
                // When mAnnounces is null, size() throws and the catch shows the "no announcement"
                // toast. An empty list shows nothing.
                if (mAnnounces.size() > 0) {
                    // Source cleared by onMAMPause or onMAMDestroy: the results are discarded and
                    // no screen opens over whatever the user now sees.
                    if (TextUtils.isEmpty(sNotificationSource))
                        return;
                    // TempData carries the list to AnnouncementActivity instead of intent extras.
                    TempData tempData = TempData.getInstance();
                    tempData.setList_announce(mAnnounces);
                    Intent intent = new Intent(ExternalHomeActivity.this, AnnouncementActivity.class);
                    startActivity(intent);
                }
            } catch (Exception ignore) {
                // The toast is shown for any exception in this block, which includes a failed
                // fetch.
                CustomData.showToast(ExternalHomeActivity.this, getString(R.string.txt_no_Announcement));
            }
        }
    }

    /**
     * Asks for confirmation before leaving. Only "Yes" runs the default back behaviour, and the
     * dialog cannot be cancelled by tapping outside it.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialog2Builder = new AlertDialog.Builder(this);
        alertDialog2Builder.setMessage("Are you sure you want to exit?");
        alertDialog2Builder.setCancelable(false);
        alertDialog2Builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Calls the superclass implementation directly. Calling onBackPressed() here would
                // show this dialog again.
                ExternalHomeActivity.super.onBackPressed();
            }
        });
        // A null listener makes "No" just close the dialog.
        alertDialog2Builder.setNegativeButton("No", null);
        alertDialog2Builder.show();
    }

    /**
     * Works like AnnouncementTask, but it sends a GetLatestNews request to the "WhatsNew"
     * preference URL and passes results to WhatsNewTabActivity.
     */
    @SuppressLint("StaticFieldLeak")
    public class WhatsNewTask extends BackgroundTask<Void, Void, Void> {
        public String whatsNew_url = SharedPrefs.getPref(ExternalHomeActivity.this, "WhatsNew", "");
        public Dialog dialog;
        public String response;

        public String template = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><GetLatestNews xmlns=\"http://tempuri.org/\"><userCredentials>%s</userCredentials><pagePosition>0</pagePosition><pageSize>10</pageSize></GetLatestNews></soap:Body></soap:Envelope>";
        public String soapRequest = String.format(template, "corp.example|" + getUserId(ExternalHomeActivity.this) + "|PASSWORD_PLACEHOLDER");
        public ArrayList<WhatsNew> mWhatsNew = null;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            dialog = CustomData.showLoadingDialog(ExternalHomeActivity.this);
            dialog.show();
            // "new" marks a What's New fetch in progress. Pause or destroy clears it, in the same
            // way as for announcements.
            sNotificationSource = "new";
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                response = TrustedHttpClient.getInstance().postSoapAction(whatsNew_url, "http://tempuri.org/GetLatestNews", soapRequest);
                // A failure leaves mWhatsNew null, so onPostExecute falls into its catch.
                mWhatsNew = new XmlParser().parseWhatsNew(response);
            } catch (final Exception ignore) {
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            dialog.dismiss();
            try {
                if (mWhatsNew.size() > 0) {
                    // Results that arrive after the screen has paused are dropped.
                    if (TextUtils.isEmpty(sNotificationSource))
                        return;
                    TempData.getInstance().setList_whatsnew(mWhatsNew);
                    Intent intent = new Intent(ExternalHomeActivity.this, WhatsNewTabActivity.class);
                    startActivity(intent);
                }
            } catch (Exception ignore) {
                // The failure toast reuses the announcement string resource.
                CustomData.showToast(ExternalHomeActivity.this, getString(R.string.txt_no_Announcement));
            }
        }
    }

    /**
     * Downloads the ESOP letter from esopDownload_url. It needs parseSoapResponse to have set that
     * URL first; otherwise the download is given an empty URL.
     */
    public final void requestEsopLetter() {
        if (NetworkUtils.isNetworkAvailable(ExternalHomeActivity.this)) {
            // DownloadTask receives this activity, the URL, "mConnect" and the progress message it
            // shows while downloading.
            new DownloadTask(ExternalHomeActivity.this, esopDownload_url, "mConnect", "Please Wait Downloading ESOP Letter....").execute();
        } else {
            CustomData.showToast(ExternalHomeActivity.this, getString(R.string.txt_Sync_Server));
        }
    }

    /**
     * Sorts the ESOP reply by content. Entries are collected into DateList: one date downloads its
     * letter directly, several open a selection screen, and none shows a toast. Error and
     * empty-feed replies also show toasts.
     */
    public final void parseSoapResponse(String ESOP_RESPONSE) {
        XmlParser2 parser = new XmlParser2();
        Document doc = parser.parseXml(ESOP_RESPONSE);
        // The raw string is checked for "<entry" rather than the parsed document, so each branch
        // depends on substring matches in the reply text.
        if (ESOP_RESPONSE.contains("<entry")) {
            DateList = new ArrayList<String>();
            NodeList nl = doc.getElementsByTagName("m:properties");
            // Entries without any "m:properties" element end the method with no message.
            if (nl.getLength() <= 0) {
                return;
            }
            for (int i = 0; i < nl.getLength(); i++) {
                Element e = (Element) nl.item(i);
                String esopDate = parser.getElementText(e, "d:esopdate");
                DateList.add(esopDate);
            }
            try {
                // Exactly one date triggers a direct download, but only if the network is still
                // available.
                if (DateList != null && DateList.size() == 1) {
                    if (!NetworkUtils.isNetworkAvailable(ExternalHomeActivity.this)) {
                        CustomData.showToast(ExternalHomeActivity.this, getString(R.string.txt_Sync_Server));
                    } else {
                        try {
                            // Converts the server's day-month-year string, such as DD-MM-YYYY, to
                            // YYYY-MM-DD and embeds it as datetime'YYYY-MM-DDT00:00:00' in the
                            // letter URL.
                            dateFormat_DD_MM_YYYY = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                            dateFormat_YYYY_MM_DD = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                            // A date that does not match dd-MM-yyyy throws ParseException,
                            // esopDownload_url stays unchanged, and no download starts.
                            esopDownload_url = "https://erp.example/sap/opu/odata/sap/ZESOPS_SRV/esops(datetime'" + dateFormat_YYYY_MM_DD.format(dateFormat_DD_MM_YYYY.parse(DateList.get(0))) + "T00:00:00')/$value";
                            // The Runnable is posted to the UI thread whatever thread called this
                            // method, and DownloadTask is started there.
                            new Thread(new Runnable() {
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            requestEsopLetterStatic(ExternalHomeActivity.this);
                                        }
                                    });
                                }
                            }).start();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        } catch (Exception ignore) {
                            ignore.printStackTrace();
                        }
                    }
                } else if (DateList != null && DateList.size() > 1) {
                    Intent i = new Intent(ExternalHomeActivity.this, EsopLetterActivity.class);
                    i.putStringArrayListExtra("date_list", DateList);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                } else {
                    // Reached only when DateList is empty, which the early return above already
                    // prevents for this branch.
                    CustomData.showToast(ExternalHomeActivity.this, getString(R.string.txt_no_esopdata));
                }
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        } else if (ESOP_RESPONSE.equals("")) {
            try {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CustomData.showToast(ExternalHomeActivity.this, getString(R.string.txt_no_esopdata));
                            }
                        });
                    }
                }).start();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } else if (ESOP_RESPONSE.contains("<error")) {
            try {
                new Thread(new Runnable() {
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CustomData.showToast(ExternalHomeActivity.this, getString(R.string.txt_no_Announcement));
                            }
                        });
                    }
                }).start();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } else if (ESOP_RESPONSE.contains("<entry") || !ESOP_RESPONSE.contains("<feed")) {
            // Only an empty feed is reported to the user; anything else is ignored.
        } else {
            try {
                new Thread(new Runnable() {
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CustomData.showToast(ExternalHomeActivity.this, getString(R.string.txt_no_esopdata));
                            }
                        });
                    }
                }).start();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Plays the downloaded home video in a loop when a video path is stored and the file exists.
     * In every other case, including any exception, the VideoView is hidden and the placeholder
     * image is shown.
     */
    public final void refreshVideoState() {
        try {
            // An empty or missing path preference means no video has been saved, so the
            // placeholder is shown without touching storage.
            if (!TextUtils.isEmpty(PreferencesStore.getEncrypted(DateFormats.VIDEO_PATH_KEY))) {
                // The file is always looked up as "Video/video" under external storage. The stored
                // path value only acts as an on/off switch.
                final File dir = new File(Environment.getExternalStorageDirectory().toString(), "Video");
                final File video = new File(dir, "video");
                if (video.exists()) {
                    // FileProvider gives a content URI the VideoView can open. It throws if the
                    // file is outside the provider's configured paths, and that lands in the
                    // catch.
                    final Uri uri = FileProvider.getUriForFile(ExternalHomeActivity.this, "com.torvirel.meconnect.provider", video);
                    ((VideoView) findViewById(R.id.vv_home)).setVisibility(View.VISIBLE);
                    ((ImageView) findViewById(R.id.img_vv_placeholder)).setVisibility(View.GONE);
                    ((VideoView) findViewById(R.id.vv_home)).setVideoURI(uri);
                    ((VideoView) findViewById(R.id.vv_home)).start();
                    ((VideoView) findViewById(R.id.vv_home)).setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // Looping is set once the player is prepared, so the video repeats for
                            // as long as the view is shown.
                            mp.setLooping(true);
                        }
                    });
                    ((VideoView) findViewById(R.id.vv_home)).setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        // On a playback error, a fresh URI is built and playback restarts, keeping
                        // the video view visible.
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            Uri videoUri = FileProvider.getUriForFile(ExternalHomeActivity.this, "com.torvirel.meconnect.provider", video);
                            ((VideoView) findViewById(R.id.vv_home)).setVisibility(View.VISIBLE);
                            ((ImageView) findViewById(R.id.img_vv_placeholder)).setVisibility(View.GONE);
                            ((VideoView) findViewById(R.id.vv_home)).setVideoURI(videoUri);
                            ((VideoView) findViewById(R.id.vv_home)).start();
                            // Returning true tells the media player the error was handled, so the
                            // default error handling does not run.
                            return true;
                        }
                    });
                } else {
                    ((VideoView) findViewById(R.id.vv_home)).setVisibility(View.GONE);
                    ((ImageView) findViewById(R.id.img_vv_placeholder)).setVisibility(View.VISIBLE);
                }
            } else {
                ((VideoView) findViewById(R.id.vv_home)).setVisibility(View.GONE);
                ((ImageView) findViewById(R.id.img_vv_placeholder)).setVisibility(View.VISIBLE);
            }
        } catch (Exception ignore) {
            ((VideoView) findViewById(R.id.vv_home)).setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.img_vv_placeholder)).setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds the screen. It loads the user id, tells the widget the user is logged in, wires
     * logo-tap logout, builds the feature grid with a drag helper, and starts push registration.
     */
    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_external_home);
        DateFormats.setAnalyticsEnabled(false, ExternalHomeActivity.this);
        progressDialog = CustomData.showLoadingDialog(this);
        img_logo = (ImageView) findViewById(R.id.img_logo);
        user = PreferencesStore.getEncrypted("s_userIdKey");

        // Broadcasts "LogIn" to TimeInOutWidget so the widget can reflect the signed-in state.
        Intent intent = new Intent(ExternalHomeActivity.this, TimeInOutWidget.class);
        intent.setAction("LogIn");
        sendBroadcast(intent);
        // Tapping the logo logs out after a 500 ms delay on a Timer thread, then broadcasts
        // "logout" to the widget. The screen itself is not closed here.
        img_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timer timer = new Timer();
                TimerTask t = new TimerTask() {
                    @Override
                    public void run() {
                        SessionManager.instance.logout();
                        Intent intent = new Intent(ExternalHomeActivity.this, TimeInOutWidget.class);
                        intent.setAction("logout");
                        sendBroadcast(intent);
                    }
                };
                // The Timer is created per tap, so repeated taps schedule repeated logouts.
                timer.schedule(t, 500);
            }
        });

        mRecycler = (RecyclerView) findViewById(R.id.mRecycler);

        String[] featuereList = new String[0];
        ArrayList<String> grid_item_list;
        String cust_grp = SharedPrefs.getPref(MyApplication.getAppContext(), "employeegroup", "");
        String subgrp = SharedPrefs.getPref(ExternalHomeActivity.this, "employeesubgroup", "");
        String key;

        // Picks which preference holds the visible feature list: group "G" with sfFlag "SF" uses
        // External_Visibility, subgroup "ZS" uses ZS_Visibility, and everyone else uses
        // NONSAP_Visibility. The group test comes first, so a user matching both uses
        // External_Visibility.
        if (cust_grp.equalsIgnoreCase("G") && "SF".equalsIgnoreCase(PreferencesStore.getEncrypted("sfFlag"))) {
            key = "External_Visibility";
        } else if (subgrp.equalsIgnoreCase("ZS")) {
            key = "ZS_Visibility";
        } else key = "NONSAP_Visibility";

        // The value is a comma-separated list of feature names. An empty value leaves featuereList
        // as the empty array, so the grid shows no tiles.
        String listString = SharedPrefs.getPref(ExternalHomeActivity.this, key, "");
        // Stored names keep spaces as "%20". They must be turned back into spaces to match the
        // names in navigateToFeature, such as "My Payslip".
        listString = listString.replace("%20", " ");
        if (!TextUtils.isEmpty(listString)) {
            featuereList = listString.split(",");
        }
        // Arrays.asList gives a fixed-size list backed by the array. Sorting works on it, but
        // adding or removing items would throw.
        visibleFeatureList = Arrays.asList(featuereList);
        // The default tile order is alphabetical. A saved drag order replaces it only when the two
        // match.
        Collections.sort(visibleFeatureList);
        // No "Swap" marker means the user has never reordered tiles, so the sorted list is used.
        if (PreferencesStore.getEncrypted("EXTERNAL_RECYCLER_GRID_LIST") == null) {
            mRecycler.setLayoutManager(new GridLayoutManager(this, 2));
            mRecycler.setNestedScrollingEnabled(false);
            mAdapter = new ExternalAdapter(this, visibleFeatureList, this, ExternalHomeActivity.this, ExternalHomeActivity.this);
        } else {
            String jsonList = PreferencesStore.getEncrypted("EXTERNAL_RECYCLER_DATA_GRID_ARRAY_LIST");
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            grid_item_list = new Gson().fromJson(jsonList, type);
            // The saved order is used only when it holds the same features as the current
            // visibility list. If the server changed the list, the saved order is ignored and the
            // sorted list is shown.
            if (isSameList(visibleFeatureList, grid_item_list)) {
                mRecycler.setLayoutManager(new GridLayoutManager(this, 2));
                mRecycler.setNestedScrollingEnabled(false);
                mAdapter = new ExternalAdapter(this, grid_item_list, this, ExternalHomeActivity.this, ExternalHomeActivity.this);
            } else {
                mRecycler.setLayoutManager(new GridLayoutManager(this, 2));
                mRecycler.setNestedScrollingEnabled(false);
                mAdapter = new ExternalAdapter(this, visibleFeatureList, this, ExternalHomeActivity.this, ExternalHomeActivity.this);
            }
        }
        mRecycler.setAdapter(mAdapter);
        // The touch callback works on the adapter's data, so drags reorder the same list the
        // adapter shows.
        ItemTouchHelper.Callback callback = new ItemTouchCallback(mAdapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRecycler);
        mAdapter.notifyDataChanged();
        // Runs after the grid is set up, so push registration checks and any Play services dialog
        // come after the layout has been built.
        checkRegistration();


    }


    /**
     * Clearing the shared source flag makes any background task still running discard its results.
     */
    @Override
    public void onMAMDestroy() {
        super.onMAMDestroy();
        sNotificationSource = "";
    }

    /**
     * Clears the same flag on pause, so a fetch that finishes while the screen is hidden does not
     * open a new screen.
     */
    @Override
    public void onMAMPause() {
        super.onMAMPause();
        sNotificationSource = "";
    }

    /**
     * On each return to the screen it rechecks storage permission, refreshes the video now and
     * again 3 seconds later, and opens the screen named by a pending notification flag.
     */
    @Override
    public void onMAMResume() {
        super.onMAMResume();
        try {
            permissionHelper = new PermissionHelper(ExternalHomeActivity.this);
            // The storage permission check runs only on API 21 and later.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
                if (!permissionHelper.hasStoragePermission()) {
                    permissionHelper.requestStoragePermission();
                }
            }

        } catch (Exception pe) {
            pe.printStackTrace();
        }
        try {
            refreshVideoState();
            // A Handler made on the UI thread posts the second refresh to the same thread, so a
            // video file that appears shortly after resume starts playing.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    refreshVideoStatic(ExternalHomeActivity.this);
                }
            }, 3000);
            // A notification tap stores "Announcement" or "WhatsNew". Both open methods clear the
            // flag, openAnnouncements only when logged in, so the same notification does not
            // reopen on the next resume. Any other value is ignored.
            if (PreferencesStore.getEncrypted("sNotification") != null) {
                sNotificationFlag = PreferencesStore.getEncrypted("sNotification");
                Log.e("sNotificationFlag", sNotificationFlag);
                if (!sNotificationFlag.equals("")) {
                    if (sNotificationFlag.equalsIgnoreCase("Announcement")) {
                        openAnnouncements();
                    } else if (sNotificationFlag.equalsIgnoreCase("WhatsNew")) {
                        openWhatsNew();
                    }
                }
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Static forwarder used by the delayed Runnable in onMAMResume.
     */
    public static void refreshVideoStatic(ExternalHomeActivity externalHomeActivity) {
        externalHomeActivity.refreshVideoState();
    }

    /**
     * Handles the result of the five-permission request made with code 6, as in the re-request
     * below. Other request codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The results are read in the order of the re-request below: coarse location, fine
        // location, write storage, read storage, camera.
        if (requestCode == 6 && grantResults.length > 0) {
            boolean coarseLocationGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean fineLocationGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            boolean writeStorageGranted = grantResults[2] == PackageManager.PERMISSION_GRANTED;
            boolean readStorageGranted = grantResults[3] == PackageManager.PERMISSION_GRANTED;
            boolean cameraGranted = grantResults[4] == PackageManager.PERMISSION_GRANTED;
            // A single denied permission is enough for the toast and the follow-up steps.
            if (!coarseLocationGranted || !fineLocationGranted || !writeStorageGranted || !readStorageGranted || !cameraGranted) {
                CustomData.showToast(ExternalHomeActivity.this, "Permission Denied, You won't be able to access location and storage.");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The rationale dialog appears only when the system allows a rationale for all
                    // five permissions. If any was denied with "don't ask again",
                    // onPermissionDenied is called instead.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
                            && shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                            && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            && shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                            && shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        permissionHelper.showAlertWithCancel("You need to allow access to the asked permissions otherwise you won't be able to access location and storage.",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Asks again with the same array and code 6, so the answer
                                        // comes back to this method.
                                        requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                                                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 6);
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                        return;
                    }
                    // Reached on API 23 and later when no rationale dialog was shown.
                    onPermissionDenied();
                }
            }
        }
    }

    /**
     * Shows the session-expired message and swaps this screen for the login screen.
     */
    public final void redirectToLogin() {
        SharedPrefs.showMessage(ExternalHomeActivity.this, "Session expired!\nPlease login again.");
        Intent intent = new Intent(ExternalHomeActivity.this, LoginActivity.class);
        // finish() is called before the new activity starts, so the home screen is removed from
        // the back stack and Back from login does not return to it.
        finish();
        startActivity(intent);
    }


    /**
     * Starts the registration service only when checkPlayServices passes. A failing check may show
     * a dialog or finish this activity, and then no service starts.
     */
    public final void startService() {
        if (checkPlayServices()) {
            Intent intent = new Intent(this, RegistrationIntentService.class);
            // This calls the framework's startService(Intent) overload, not this no-argument
            // method, so there is no recursion.
            startService(intent);
        }
    }

    /**
     * Called by the adapter when a drag handle is pressed. Starting the drag on the shared
     * ItemTouchHelper lets its callback reorder the list, and the result then reaches
     * onListChanged.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
        mAdapter.notifyDataChanged();
    }

}
