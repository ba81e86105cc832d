/*
 * Lists the years for which a performance letter can be fetched and downloads the letter for a
 * tapped year. onMAMCreate binds the views and then calls loadYears, which sends the years request
 * with the stored encrypted credentials and registers the tap handler. The reply reaches
 * onFirstResponse and parseResponse, which fill the years list and hand it to a YearsAdapter on
 * the UI thread. A tap builds pdfUrl from that row's year and, once storage permission and a
 * network are present, startPdfDownload runs a DownloadTask. A permission grant that arrives later
 * in onRequestPermissionsResult resumes the same download from the pdfUrl kept in the field.
 */
package com.torvirel.meconnect.activity.performanceletter;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.pojo.NameValuePairPojo;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import unnamed.DateFormats;
import unnamed.DownloadTask;
import unnamed.NetworkUtils;
import unnamed.PermissionHelper;
import unnamed.PreferencesStore;
import unnamed.RecyclerClickListener;
import unnamed.ResponseListener;
import unnamed.SecureHttpTask;
import unnamed.XmlParser2;
import unnamed.YearsAdapter;

public class PerformanceLetterActivity extends BaseActivity implements
        ResponseListener<String> {

    public TextView titleTV;
    public LinearLayout llContainer;
    /**
     * Filled by parseResponse with one entry per m:properties element, in document order. The tap
     * handler reads it by adapter position, so the adapter must be built from this same list.
     */
    public ArrayList<NameValuePairPojo> years;
    public RecyclerView recyclerView;
    public YearsAdapter adapter;
    /**
     * Set by the tap handler before any permission check, so a download started later from
     * onRequestPermissionsResult uses the year tapped last.
     */
    public String pdfUrl = "";
    /**
     * Created on each tap, before the permission check that uses it. onRequestPermissionsResult
     * later uses it to show the rationale dialog.
     */
    public PermissionHelper permissionHelper;

    public PerformanceLetterActivity()
    {
    }


    /**
     * Sends the years request under tag "1" when a network is present. With no network it shows a
     * toast and finishes the activity. The click listener is added in both cases, and each call
     * adds one more listener, so calling this twice would make every tap run twice.
     */
    public final void loadYears() {

        if (NetworkUtils.isNetworkAvailable(this.getApplicationContext())) {
            // replaceAll turns each space into %20. This constant has no spaces, so the call
            // leaves it unchanged.
            fetchData("https://hr-gateway.example//sap/opu/odata/sap/ZGET_PP_SRV/Years".replaceAll(" ", "%20"), "1");
        } else {
            CustomData.showToast(PerformanceLetterActivity.this, this.getString(R.string.connectNetwork));
            finish();
        }

        recyclerView.addOnItemTouchListener(
                new RecyclerClickListener(PerformanceLetterActivity.this, new RecyclerClickListener.ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        permissionHelper = new PermissionHelper(PerformanceLetterActivity.this);
                        // The tapped row's year name goes between single quotes in the IYear key,
                        // and the next line turns its spaces into %20. For example, a name "A B"
                        // ends up as IYear='A%20B'.
                        pdfUrl = "https://hr-gateway.example//sap/opu/odata/sap/ZGET_PP_SRV/PPLETTERS(IPernr='',IYear='" + years.get(position).getName() + "')/$value";
                        pdfUrl = pdfUrl.replaceAll(" ", "%20");

                        // On Lollipop and later the storage permission is checked first. When it
                        // is missing, only the request is made here, and the download waits for
                        // onRequestPermissionsResult. Older versions go straight to the network
                        // check.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if (!permissionHelper.hasStoragePermission()) {
                                permissionHelper.requestStoragePermission();
                            } else {
                                if (NetworkUtils.isNetworkAvailable(PerformanceLetterActivity.this
                                        .getApplicationContext())) {
                                    // startPdfDownload checks the network again. This outer check
                                    // therefore only chooses between the toast below, which keeps
                                    // the screen open, and startPdfDownload's own offline branch,
                                    // which finishes it.
                                    startPdfDownload();
                                } else {
                                    CustomData.showToast(PerformanceLetterActivity.this, PerformanceLetterActivity.this.getString(R.string.connectNetwork));

                                }
                            }
                        } else {
                            if (NetworkUtils.isNetworkAvailable(PerformanceLetterActivity.this.getApplicationContext())) {
                                startPdfDownload();
                            } else
                                CustomData.showToast(PerformanceLetterActivity.this, PerformanceLetterActivity.this.getString(R.string.connectNetwork));

                        }
                    }
                })
        );
    }

    /**
     * Hides the header, indicator and container views, shows the recycler with a vertical
     * LinearLayoutManager, and sets the title and the green sub-header. It must run before
     * loadYears, which adds a touch listener to recyclerView.
     */
    public final void initViews() {
        DateFormats.setTitle(this, this
                .getString(R.string.performanceLetter));

        findViewById(R.id.tvHRHeader).setVisibility(View.GONE);
        findViewById(R.id.tvIndicator).setVisibility(View.GONE);

        llContainer = (LinearLayout) findViewById(R.id.llContainer);
        llContainer.setVisibility(View.GONE);

        findViewById(R.id.tvHRHeader).setVisibility(View.GONE);
        findViewById(R.id.tvIndicator).setVisibility(View.GONE);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setVisibility(View.VISIBLE);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this.getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);

        titleTV = (TextView) findViewById(R.id.tvTitle);

        findViewById(R.id.layoutSubHeader).setBackgroundResource(R.drawable.bg_green);
        titleTV.setText(this
                .getString(R.string.performanceLetter));
    }

    /**
     * Every request from this screen goes through here with the same encrypted user id and
     * password from PreferencesStore. This activity is both the context and the listener, and the
     * URL is given to the constructor and to execute.
     */
    public final void fetchData(String URL, String TAG) {
        SecureHttpTask task = new SecureHttpTask(
                PerformanceLetterActivity.this,
                PerformanceLetterActivity.this,
                PreferencesStore.getEncrypted("s_userIdKey"),
                PreferencesStore.getEncrypted("s_passwordKey"), URL, TAG);
        task.execute(URL);
    }

    @Override
    public void onThirdResponse(String requestTAG) {
    }

    /**
     * Passes the years reply to parseResponse, which also handles an empty reply by finishing the
     * activity.
     */
    @Override
    public void onFirstResponse(String result) {
        if (result.equals("") && result.equals(null)) {
            finish();
        } else {
            parseResponse(result);
        }
    }

    @Override
    public void onSecondResponse(String result) {
    }


    @Override
    public void onFourthResponse(String requestTAG) {
    }


    /**
     * Downloads whatever pdfUrl holds, so the tap handler must set it first. Without a network it
     * shows a toast and finishes, which closes the years list as well.
     */
    public final void startPdfDownload() {
        if (NetworkUtils.isNetworkAvailable(this.getApplicationContext())) {
            DownloadTask task = new DownloadTask(PerformanceLetterActivity.this, pdfUrl
                    , "mConnect", "Please Wait Downloading Performance Letter....");
            task.execute();
        } else {
            CustomData.showToast(PerformanceLetterActivity.this, this.getString(R.string.connectNetwork));
            finish();
        }
    }

    /**
     * Sorts replies by substring. Text containing "<entry" is read as the year list, and an empty
     * reply finishes the activity. "<error" shows a toast and keeps the screen open, while a
     * "<feed" with no entry finishes it. Any other text is ignored. The document is parsed before
     * these checks, whichever case applies.
     */
    public final void parseResponse(String result) {

        XmlParser2 xmlParser = new XmlParser2();
        Document doc = xmlParser.parse(result);

        if (result.contains("<entry")) {

            years = new ArrayList<>();

            // Each m:properties element gives one year: its d:name becomes the pojo's name and the
            // value is left empty. Two elements give a two-row list.
            NodeList nl = doc.getElementsByTagName("m:properties");
            if (nl.getLength() > 0) {
                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);
                    NameValuePairPojo nameValuePair = new NameValuePairPojo();
                    nameValuePair.setName(xmlParser.getValue(e, "d:name"));
                    nameValuePair.setValue("");
                    years.add(nameValuePair);
                }

                try {
                    // The list is built on the calling thread, but the adapter is set inside
                    // runOnUiThread because views may only be changed on the UI thread.
                    // runOnUiThread runs the Runnable at once when already on that thread.
                    this.runOnUiThread(new Runnable() {
                        public void run() {
                            if (years == null || years.size() <= 0) {
                                finish();
                            } else {
                                adapter = new YearsAdapter(PerformanceLetterActivity.this, years);

                                recyclerView.setAdapter(adapter);
                            }
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }


        } else if (result.equals("")) {

            // An empty reply closes the screen; finish is posted to the UI thread like the other
            // outcomes.
            this.runOnUiThread(new Runnable() {
                public void run() {
                    finish();
                }
            });

        } else if (result.contains("<error")) {

            this.runOnUiThread(new Runnable() {
                public void run() {
                    CustomData.showToast(PerformanceLetterActivity.this.getApplicationContext(), PerformanceLetterActivity.this.getString(R.string.errorOccurred));
                }
            });

        } else if (!result.contains("<entry") && result.contains("<feed")) {

            // A feed with no entry holds no years, so the screen closes instead of showing an
            // empty list.
            this.runOnUiThread(new Runnable() {
                public void run() {
                    finish();
                }
            });
        }
    }

    /**
     * The layout is set before initViews looks up views, and initViews runs before loadYears,
     * which needs recyclerView.
     */
    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.meconnect_meconnect_common_recycler_layout);
        this.initViews();
        this.loadYears();
    }

    /**
     * Only request code 1 is handled, and only grantResults[0] is read. A grant resumes the
     * download of the stored pdfUrl after a network check. A denial shows a toast and may offer a
     * dialog that asks again with code 1. An empty grantResults array, which the platform passes
     * when a request is interrupted, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0) {
                    boolean WReadRequestAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (WReadRequestAccepted) {
                        if (NetworkUtils.isNetworkAvailable(PerformanceLetterActivity.this.getApplicationContext())) {
                            startPdfDownload();
                        } else
                            CustomData.showToast(PerformanceLetterActivity.this, PerformanceLetterActivity.this.getString(R.string.connectNetwork));
                    } else {
                        CustomData.showToast(PerformanceLetterActivity.this, "Permission Denied, You won't be able to view Performance Letter.");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // shouldShowRequestPermissionRationale is false once the user has
                            // chosen not to be asked again, so in that case only the toast
                            // appears.
                            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                permissionHelper.showAlert
                                        ("You need to allow access to the asked permissions otherwise you won't be able to view Performance Letter.", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    PerformanceLetterActivity.this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                            1);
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

}
