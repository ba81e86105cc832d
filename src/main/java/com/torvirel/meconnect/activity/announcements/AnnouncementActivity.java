/*
 * Lists announcements, opens a tapped one as a PDF, and links to news and video screens. The list
 * starts from the announcements held in the TempData singleton. The view-more button adds 10 to
 * pageSize and refetches through FetchAnnouncementsTask, which posts a SOAP request, parses the
 * reply and replaces both the TempData list and the adapter. FetchWhatsNewTask does the same for
 * news and then opens WhatsNewTabActivity. Tapping a row rewrites its URL into pdfUrl and
 * downloads it with DownloadPdf; when storage permission is missing it asks first and resumes in
 * onRequestPermissionsResult. onMAMCreate also picks one of three header icons from the stored
 * organisation and company code.
 */
package com.torvirel.meconnect.activity.announcements;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.activity.whatsnew.WhatsNewTabActivity;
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
import unnamed.NetworkUtils;
import unnamed.PermissionHelper;
import unnamed.PreferencesStore;
import unnamed.AnnouncementAdapter;
import unnamed.BackgroundTask;
import unnamed.TrustedHttpClient;
import unnamed.DateFormats;

public class AnnouncementActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {


    private PermissionHelper permissionHelper;
    /**
     * Raw URL of the last tapped row, before rewriting.
     */
    private String selectedUrl;
    private String userId;
    private ListView listView;
    private AnnouncementAdapter adapter;
    /**
     * Set by onItemClick and read by downloadPdf, including when downloadPdf runs later from
     * onRequestPermissionsResult, so it holds the last tapped row.
     */
    private String pdfUrl;
    /**
     * Number of announcements requested; it starts at 10 and grows by 10 with each view-more tap.
     */
    private int pageSize = 10;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement);
        permissionHelper = new PermissionHelper(this);

        // Embedded in the credentials string of both SOAP requests when each task is constructed.
        userId = PreferencesStore.getEncrypted("s_userIdKey");

        listView = findViewById(R.id.lv_pdf_list);
        // No fetch is started here; the list shows whatever TempData already holds, and the first
        // request happens on a view-more tap.
        adapter = new AnnouncementAdapter(this, TempData.getInstance().getList_announce());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        findViewById(R.id.llNewsLayout).setOnClickListener(this);
        findViewById(R.id.iv_close_pdf).setOnClickListener(this);
        findViewById(R.id.m_Tube_sliding_pdf).setOnClickListener(this);
        findViewById(R.id.imgViewMore).setOnClickListener(this);

        if (PreferencesStore.getEncrypted("sNotification") != null) {
            PreferencesStore.remove2("sNotification");
            PreferencesStore.putEncrypted("sNotification", null);


        }

        ImageView ivRetailWebNews = findViewById(R.id.ivRetailWebNews);
        ImageView ivSmartlink = findViewById(R.id.ivSmartlink);
        ImageView ivMeConnect = findViewById(R.id.ivMeConnect);

        // Retail organisations see the Smartlink icon. A stored company code found in the
        // companies list sees only the MeConnect icon. Every other case sees the retail web news
        // icon. The match is a substring test, so code "12" matches a list containing "3124". The
        // second branch returns early because only it keeps ivMeConnect visible; the other two
        // fall through to hide it.
        if (PreferencesStore.getEncrypted("s_orgKey").equalsIgnoreCase(getString(R.string.org_RETAIL))) {
            ivRetailWebNews.setVisibility(View.GONE);
            ivSmartlink.setVisibility(View.VISIBLE);

        } else if (!TextUtils.isEmpty(PreferencesStore.getEncrypted("compCode")) && SharedPrefs.getString(AnnouncementActivity.this, DateFormats.MECONNECT_COMPANIES_KEY, "").contains(PreferencesStore.getEncrypted("compCode"))) {
            ivRetailWebNews.setVisibility(View.GONE);
            ivSmartlink.setVisibility(View.GONE);

            ivMeConnect.setVisibility(View.VISIBLE);
            return;

        } else {
            ivRetailWebNews.setVisibility(View.VISIBLE);
            ivSmartlink.setVisibility(View.GONE);

        }
        ivMeConnect.setVisibility(View.GONE);

    }

    @SuppressLint("StaticFieldLeak")
    class FetchAnnouncementsTask extends BackgroundTask<Void, Void, Void> {
        private Dialog progressDialog;
        private String serviceUrl = SharedPrefs.getString(AnnouncementActivity.this, "Announcements", "");
        private static final String soapActionHeader = "http://tempuri.org/GetLatestAnnouncements";
        private static final String templatePdf = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><GetLatestAnnouncements xmlns=\"http://tempuri.org/\"><userCredentials>%s</userCredentials><pagePosition>0</pagePosition><pageSize>";
        private String response;
        private ArrayList<Announce> announcementList = null;
        private final static String xmlEndTags = "</pageSize></GetLatestAnnouncements></soap:Body></soap:Envelope>";
        /**
         * pageSize is joined between the template and the closing tags before formatting, and the
         * credentials fill the single %s; pageSize 20 gives <pageSize>20</pageSize>. pagePosition
         * stays 0, so view-more refetches from the start with a larger page instead of appending.
         */
        private String requestBody = String.format(templatePdf + pageSize + xmlEndTags, "company.example|" + userId + "|PASSWORD_PLACEHOLDER");

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = CustomData.showLoadingDialog(AnnouncementActivity.this);
            progressDialog.show();

        }

        @Override
        public Void doInBackground(Void... voids) {

            try {
                // Any network or parse exception is logged, leaving announcementList null.
                response = TrustedHttpClient.getInstance().postSoapAction(serviceUrl, soapActionHeader, requestBody);

                XmlParser parserInstance = new XmlParser();
                this.announcementList = parserInstance.parseAnnouncements(response);

            } catch (Exception e) {
                Log.e("AnnouncementActivity", "Failed to fetch announcements", e);
            }


            return null;
        }

        @Override
        public void onPostExecute(final Void event) {
            super.onPostExecute(event);
            // The dialog is dismissed before the list check, so it closes on every outcome.
            progressDialog.dismiss();
            try {
                // A failed request leaves announcementList null, so size() throws and the catch
                // shows the no-data toast; an empty list changes nothing and shows no toast.
                if (this.announcementList.size() > 0) {

                    // TempData is updated along with the adapter because onItemClick reads rows
                    // from TempData by position, so the two must stay in step.
                    TempData.getInstance().setList_announce(announcementList);
                    adapter = new AnnouncementAdapter(AnnouncementActivity.this, TempData.getInstance().getList_announce());
                    listView.setAdapter(adapter);
                }
            } catch (Exception e) {
                CustomData.showToast(AnnouncementActivity.this, getString(R.string.no_data));
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    class FetchWhatsNewTask extends BackgroundTask<Void, Void, Void> {
        private Dialog progressDialog;
        private String serviceUrl = SharedPrefs.getString(AnnouncementActivity.this, "WhatsNew", "");
        private String soapActionHeader = "http://tempuri.org/GetLatestNews";
        private String requestTemplate = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><GetLatestNews xmlns=\"http://tempuri.org/\"><userCredentials>%s</userCredentials><pagePosition>0</pagePosition><pageSize>10</pageSize></GetLatestNews></soap:Body></soap:Envelope>";
        private String response;
        private ArrayList<WhatsNew> whatsNewList = null;
        private String requestBody = String.format(requestTemplate, "company.example|" + userId + "|PASSWORD_PLACEHOLDER");

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = CustomData.showLoadingDialog(AnnouncementActivity.this);
            progressDialog.show();
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public Void doInBackground(Void... voids) {

            try {
                response = TrustedHttpClient.getInstance().postSoapAction(serviceUrl, soapActionHeader, requestBody);

                XmlParser parserInstance = new XmlParser();
                this.whatsNewList = parserInstance.parseWhatsNew(response);

            } catch (Exception e) {
                Log.e("AnnouncementActivity", "Failed to fetch what's new", e);
            }

            return null;
        }

        @Override
        public void onPostExecute(final Void event) {
            super.onPostExecute(event);
            progressDialog.dismiss();
            try {

                // A null list lands in the catch, which shows the no-data toast and also closes
                // this activity; a non-empty list reaches WhatsNewTabActivity through TempData
                // rather than intent extras.
                if (this.whatsNewList.size() > 0) {

                    TempData.getInstance().setList_whatsnew(whatsNewList);
                    startActivity(new Intent(AnnouncementActivity.this, WhatsNewTabActivity.class));
                }

            } catch (Exception e) {
                CustomData.showToast(AnnouncementActivity.this, getString(R.string.no_data));
                finish();
            }
        }
    }

    /**
     * Only the DownloadPdf constructor is called and the object is not kept. It receives the
     * Announcements endpoint, the GetFile method, its namespace, the parameter name and the
     * rewritten pdfUrl; with no network the activity shows a toast and closes.
     */
    private void downloadPdf() {
        if (NetworkUtils.isConnected(getApplicationContext())) {
            new DownloadPdf(AnnouncementActivity.this, SharedPrefs.getString(AnnouncementActivity.this, "Announcements", ""),
                    "GetFile", "http://tempuri.org/", "URL", pdfUrl, "mConnect");
        } else {
            CustomData.showToast(AnnouncementActivity.this, getString(R.string.no_internet));
            this.finish();
        }


    }

    /**
     * Returning true after startTracking consumes the first back key-down; repeated events and
     * other keys fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if
                (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            event.startTracking();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // Position i indexes the TempData list, which matches the adapter's rows only while both
        // were set from the same list.
        selectedUrl = TempData.getInstance().getList_announce().get(i).getUrl();
        System.out.println("address unopened url : " + selectedUrl);
        String fileName = TempData.getInstance().getList_announce().get(i).getName().trim();
        // Swaps the host prefix and encodes spaces as %20, so "Q1 report.pdf" becomes
        // "Q1%20report.pdf"; other characters are left as they are.
        pdfUrl = selectedUrl.replace("http://files.example/Announcements", "https://appstore.example/FileSystem/mConnect/Announcements");
        pdfUrl = pdfUrl.replaceAll(" ", "%20");

        // On API 21 and above the helper's storage check decides between requesting permission and
        // downloading; below that the download runs directly. After a request, the download
        // resumes in onRequestPermissionsResult with the pdfUrl set above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!permissionHelper.hasStoragePermission()) {
                permissionHelper.requestStoragePermission();
            } else
                downloadPdf();
        } else
            downloadPdf();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_Tube_sliding_pdf:
                DateFormats.trackScreen(AnnouncementActivity.this, "MeTube");
                startActivity(new Intent(AnnouncementActivity.this, HomeScreen.class));
                break;
            case R.id.llNewsLayout:
                if (NetworkUtils.isConnected(getApplicationContext()))
                    new FetchWhatsNewTask().execute();
                else {
                    CustomData.showToast(AnnouncementActivity.this, getString(R.string.no_internet));
                    this.finish();
                }
                break;
            case R.id.iv_close_pdf:
                try {
                    // Restarting with the activity's own intent builds a new instance, which
                    // resets pageSize to 10 and shows TempData's current list.
                    Intent intent = getIntent();
                    finish();
                    startActivity(intent);
                } catch (Exception ignored) {

                }
                break;
            case R.id.imgViewMore:
                // The increase happens before the task is built because the task reads pageSize at
                // construction; the first tap requests 20 items. The increase stays even without
                // network, but the activity then closes.
                pageSize = pageSize + 10;

                if (NetworkUtils.isConnected(getApplicationContext()))
                    new FetchAnnouncementsTask().execute();
                else {
                    CustomData.showToast(AnnouncementActivity.this, getString(R.string.no_internet));
                    this.finish();
                }
                break;
        }
    }

    @Override

    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {


        // Only request code 1 with at least one result is handled; grantResults can be empty when
        // the request is interrupted.
        if (requestCode == 1 && grantResults.length > 0) {
            boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                downloadPdf();
            } else {

                CustomData.showToast(AnnouncementActivity.this, "Permission Denied, You won't be able to view pdf.");

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The rationale check is true when the user denied without choosing never to
                    // ask again; the alert then asks again with code 1, which returns here. When
                    // it is false, nothing more is shown.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // Explain why the permission is needed, then ask for it again

                        permissionHelper.showAlert("You need to allow access to the asked permissions otherwise you won't be able to view pdf.", (dialogInterface, i) -> {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                            }
                        });


                    }
                }

            }
        }

    }
}
