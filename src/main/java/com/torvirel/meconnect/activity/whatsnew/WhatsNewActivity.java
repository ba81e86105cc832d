/*
 * Shows the cached what's-new list held by the TempData singleton, downloads an item's document as
 * a PDF when tapped, and loads more items or announcements through SOAP requests. Tapping an item
 * rewrites its URL into pdfPath and, after a storage permission check, passes it to DownloadPdf.
 * The button widens pageSize by 10 and runs GetLatestNewsTask, which replaces the cached list and
 * the adapter on success. The logo runs GetAnnouncementsTask, which stores the results in TempData
 * and opens AnnouncementActivity. The banner image shown depends on the organisation key and
 * company code in preferences.
 */
package com.torvirel.meconnect.activity.whatsnew;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.activity.announcements.AnnouncementActivity;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.constants.DownloadPdf;
import com.torvirel.meconnect.metube.activity.HomeScreen;
import com.torvirel.meconnect.pojo.whatsnew.Announce;
import com.torvirel.meconnect.pojo.whatsnew.TempData;
import com.torvirel.meconnect.pojo.whatsnew.WhatsNew;

import java.util.ArrayList;

import unnamed.XmlParser;
import unnamed.SharedPrefs;
import unnamed.WhatsNewAdapter;
import unnamed.NetworkUtils;
import unnamed.PermissionHelper;
import unnamed.PreferencesStore;
import unnamed.BackgroundTask;
import unnamed.TrustedHttpClient;
import unnamed.AuthConstants;

/**
 * Lists the what's new items
 */
public class WhatsNewActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * onRequestPermissionsResult reacts only to this code, which includes the re-request made from
     * its own alert.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    public String userId;
    /**
     * Number of news items requested. It starts at 10, grows by 10 per button tap, and drops back
     * by 10 when a fetch yields no list.
     */
    public int pageSize = 10;
    public WhatsNewAdapter adapter;
    public ListView listView;
    public Button button;
    public String url;
    public PermissionHelper permissionHelper;
    /**
     * Written by onItemClick and read by downloadPdf, so a download must follow an item tap that
     * set it.
     */
    public String pdfPath = "";


    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.whats_new);
        permissionHelper = new PermissionHelper(this);
        userId = PreferencesStore.getEncrypted("s_userIdKey");
        listView = (ListView) findViewById(R.id.mylist);
        View ivLogo = findViewById(R.id.ivLogo);

        ivLogo.setOnClickListener(this);
        View ivInternal = findViewById(R.id.ivInternal);
        ivInternal.setOnClickListener(this);
        View ivMeTube = findViewById(R.id.ivMeTube);
        ivMeTube.setOnClickListener(this);

        View llMsg = findViewById(R.id.llMsg);
        llMsg.setVisibility(View.VISIBLE);

        button = (Button) findViewById(R.id.button);
        // The adapter is only created when the cache holds items; otherwise the list stays empty
        // until a fetch succeeds.
        if (TempData.getInstance().getList_whatsnew().size() > 0) {

            adapter = new WhatsNewAdapter(WhatsNewActivity.this, TempData.getInstance().getList_whatsnew());
            listView.setAdapter(adapter);
        }
        listView.setOnItemClickListener(this);

        button.setOnClickListener(this);

        ImageView whatsNewRed, whatsNewYellow, whatsNewGreen;
        whatsNewRed = (ImageView) findViewById(R.id.whatsnew_img_red);
        whatsNewYellow = (ImageView) findViewById(R.id.whatsnew_img_yellow);
        whatsNewGreen = (ImageView) findViewById(R.id.whatsnew_img_green);

        // The alternate organisation key gets the yellow banner. The code then falls through to
        // hide the green one.
        if (PreferencesStore.getEncrypted("s_orgKey").equalsIgnoreCase(getString(R.string.org_key_alternate))) {
            whatsNewRed.setVisibility(View.GONE);
            whatsNewYellow.setVisibility(View.VISIBLE);
        } else {
            // Company codes listed in the DMS codes preference get the green banner
            String compCode = PreferencesStore.getEncrypted("compCode");

            String compCodeDMS = SharedPrefs.getString(this, AuthConstants.DMS_COMP_CODES, "");
            // contains is a substring test, so the code "12" also matches a stored list "3120,45".
            // The isEmpty check matters because every string contains the empty string.
            if (!TextUtils.isEmpty(compCode) && compCodeDMS.contains(compCode)) {
                whatsNewRed.setVisibility(View.GONE);
                whatsNewYellow.setVisibility(View.GONE);
                whatsNewGreen.setVisibility(View.VISIBLE);
                // Returning here keeps the green banner visible; the other two branches reach the
                // line below, which hides it.
                return;
            } else {
                whatsNewRed.setVisibility(View.VISIBLE);
                whatsNewYellow.setVisibility(View.GONE);
            }
        }
        whatsNewGreen.setVisibility(View.GONE);

    }


    /**
     * Passes the stored what's-new service URL and the rewritten pdfPath to DownloadPdf. Offline,
     * it shows a toast and closes this screen, while the button handlers only show a toast.
     */
    public final void downloadPdf() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            new DownloadPdf(WhatsNewActivity.this, SharedPrefs.getString(this, "WhatsNew", ""), "GetFile", "http://tempuri.org/", "URL", pdfPath, "mConnect");
        } else {
            CustomData.showToast(this, getString(R.string.no_internet_message));
            finish();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.button:
                // Each tap requests a longer list from position 0, so the whole list is fetched
                // again rather than just the next page. The new task reads pageSize while its
                // fields are initialised.
                pageSize = pageSize + 10;
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    new GetLatestNewsTask().execute();
                } else {
                    CustomData.showToast(this, getString(R.string.no_internet_message));
                }
                break;
            case R.id.ivLogo:
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    new GetAnnouncementsTask().execute();
                } else {
                    CustomData.showToast(this, getString(R.string.no_internet_message));
                }
                break;
            case R.id.ivInternal:
                // Restarts this screen with its own launch intent, so the list is rebuilt from the
                // TempData cache.
                Intent intent = getIntent();
                finish();
                startActivity(intent);
                break;

            case R.id.ivMeTube:
                AuthConstants.logEvent(this, "MeTube");
                Intent metubeIntent = new Intent(this, HomeScreen.class);
                startActivity(metubeIntent);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first BACK press is consumed and tracked, so super's default back handling does not
        // run for it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            event.startTracking();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the TempData list directly, which matches the list the adapter was
        // built from.
        url = TempData.getInstance().getList_whatsnew().get(position).getUrl();
        // Every occurrence of the old host prefix is swapped, then spaces become %20. An item
        // ending in "/My File.docx" ends up as "/My%20File.pdf" after the step below.
        pdfPath = url.replace("http://mcon.company.example", "https://appstore.company.example/FileSystem/mConnect").replaceAll(" ", "%20");
        if (pdfPath.indexOf(".docx") != -1 || pdfPath.indexOf(".doc") != -1) {
            // ".docx" is tested first because ".doc" is its prefix: replacing ".doc" in "a.docx"
            // would give "a.pdfx".
            if (pdfPath.indexOf(".docx") != -1) {
                pdfPath = pdfPath.replace(".docx", ".pdf");
            } else {
                pdfPath = pdfPath.replace(".doc", ".pdf");
            }
        }
        // Below Lollipop the download starts at once. From Lollipop on, a missing permission
        // triggers a request, and the download then continues from onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!permissionHelper.checkPermission()) {
                permissionHelper.requestPermission();
            } else {
                downloadPdf();
            }
        } else {
            downloadPdf();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty result, as when the request is cancelled, does nothing.
                if (grantResults.length > 0) {
                    boolean writeAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                    if (writeAccepted) {
                        downloadPdf();
                    } else {
                        CustomData.showToast(WhatsNewActivity.this, "Permission Denied, You won't be able to view pdf.");

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // The alert re-requests with the same code, so the user's answer comes
                            // back through this method again. When the rationale is not to be
                            // shown, only the toast appears.
                            if (shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                                permissionHelper.showAlert("You need to allow access to the asked permissions otherwise you won't be able to view pdf.", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialogInterface,
                                                        int i) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            requestPermissions(
                                                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                                                    PERMISSION_REQUEST_CODE);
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
     * Fetches the latest news items
     */
    public class GetLatestNewsTask extends BackgroundTask<Void, Void, Void> {
        Dialog progressDialog;
        String mURL = SharedPrefs.getString(WhatsNewActivity.this, "WhatsNew", "");
        /**
         * pageSize is baked into the XML when the task is constructed, and pagePosition is always
         * 0.
         */
        String requestTemplate = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><GetLatestNews xmlns=\"http://tempuri.org/\"><userCredentials>%s</userCredentials><pagePosition>0</pagePosition><pageSize>" + pageSize + "</pageSize></GetLatestNews></soap:Body></soap:Envelope>";
        /**
         * The userCredentials element carries a pipe-joined string with the stored user id in the
         * middle.
         */
        String soapRequest = String.format(requestTemplate, "Company.example|" + userId + "|YOUR_PASSWORD");
        public ArrayList<WhatsNew> news = null;
        String response;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = CustomData.showLoadingDialog(WhatsNewActivity.this);
            progressDialog.show();
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public Void doInBackground(Void... params) {
            // Any failure leaves news null. onPostExecute then keeps the current list, shows the
            // error toast and takes back this tap's page size increase.
            try {
                response = TrustedHttpClient.getInstance().postSoapAction(mURL, "http://tempuri.org/GetLatestNews", soapRequest);
                news = new XmlParser().parseWhatsNew(response);

            } catch (Exception e) {
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            // A parsed list that is non-null but empty does nothing: no toast, and pageSize keeps
            // its increase.
            if (news != null && news.size() > 0) {
                TempData.getInstance().setList_whatsnew(news);
                // A new adapter is built over the cached list that was just replaced.
                adapter = new WhatsNewAdapter(WhatsNewActivity.this, TempData.getInstance().getList_whatsnew());
                listView.setAdapter(adapter);
            } else if (news == null) {
                pageSize = pageSize - 10;
                CustomData.showToast(WhatsNewActivity.this, getString(R.string.something_went_wrong));
            }
        }

    }

    /**
     * To fetch details of announcements
     */
    public class GetAnnouncementsTask extends BackgroundTask<Void, Void, Void> {

        Dialog progressDialog;
        String mURL = SharedPrefs.getString(WhatsNewActivity.this, "Announcements", "");
        /**
         * Announcements are always requested with a fixed page size of 10, independent of the news
         * pageSize.
         */
        String requestTemplate = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><GetLatestAnnouncements xmlns=\"http://tempuri.org/\"><userCredentials>%s</userCredentials><pagePosition>0</pagePosition><pageSize>10</pageSize></GetLatestAnnouncements></soap:Body></soap:Envelope>";
        String soapRequest = String.format(requestTemplate, "Company.example|" + userId + "|YOUR_PASSWORD");
        public ArrayList<Announce> announcements = null;
        String response;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = CustomData.showLoadingDialog(WhatsNewActivity.this);
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                response = TrustedHttpClient.getInstance().postSoapAction(mURL, "http://tempuri.org/GetLatestAnnouncements", soapRequest);
                announcements = new XmlParser().parseAnnouncements(response);

            } catch (Exception e) {
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The dialog is dismissed before the result is checked, so it closes on every outcome.
            progressDialog.dismiss();
            try {
                // On a failed fetch announcements is null, so size() throws and the catch shows
                // the toast. An empty list opens nothing and shows nothing.
                if (announcements.size() > 0) {
                    TempData.getInstance().setList_announce(announcements);
                    startActivity(new Intent(WhatsNewActivity.this, AnnouncementActivity.class));
                }
            } catch (Exception e) {
                CustomData.showToast(WhatsNewActivity.this, getString(R.string.something_went_wrong));
            }
        }

    }
}
