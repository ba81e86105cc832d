/*
 * Shows a user's vehicle, EMI and insurance details in a three-group expandable list, loaded from
 * an OData service over HTTPS. onMAMCreate binds the views, then initListeners either starts
 * fetchVehicleData or closes the screen when offline. fetchVehicleData runs an AsyncTask: it
 * resets the group titles on the UI thread, reads the XML reply in the background, then fills
 * childDetails from the first or second m:properties entry, chosen by carType, and installs a new
 * adapter. The radio group reloads with another carType. The expand button and the group-click
 * listener keep expandCount, collapseCount and the button label in step, and the bottom layout
 * opens the history screen with the transId and regNo of the entry last loaded.
 */
package com.torvirel.meconnect.activity.mecar;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.http.X509TrustManagerExtensions;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.fragments.mecar.MeCarHistoryInterect;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import unnamed.Constants;
import unnamed.NetworkUtils;
import unnamed.PermissionHelper;
import unnamed.PinningVerifier;
import unnamed.PreferencesStore;
import unnamed.VehicleExpandableAdapter;
import unnamed.XmlParser2;

public class MeCarMainActivity extends BaseActivity {

    /**
     * Created in initViews. It gates opening the history screen on permissions and shows the
     * rationale alert when access was denied.
     */
    public PermissionHelper dialogHelper;
    public TextView titleText;
    public RadioButton radioCar1;
    public RadioButton radioCar2;
    public RadioGroup carRadioGroup;
    public LinearLayout bottomLayout;
    /**
     * A new adapter is built and set on the list each time an entry is loaded successfully. The
     * expand-all button reads its group count.
     */
    public VehicleExpandableAdapter vehicleAdapter;
    public ExpandableListView expandableList;
    public XmlParser2 xmlParser;


    public Button expandAllButton;
    /**
     * Groups counted as expanded or collapsed after the latest group click; the threshold of 3
     * matches the three group titles
     * added in fetchVehicleData.
     */
    public Integer expandCount = 0, collapseCount = 0;

    /**
     * Both are recreated in onPreExecute, so each fetch starts from the three fixed titles and an
     * empty map. childDetails is keyed by those same title strings.
     */
    public List<String> groupTitles;
    public HashMap<String, List<String>> childDetails;

    /**
     * Selects which m:properties entry is shown: "car1" reads the first entry and "car2" the
     * second. The radio group sets it before reloading.
     */
    public String carType = "car1";

    /**
     * Entries of the latest parsed reply. The count decides whether the car choice is shown and
     * which entries can be read.
     */
    public NodeList propertyNodes;
    /**
     * transId and regNo are copied from the entry shown and passed to the history screen. They
     * stay "" until an entry has loaded.
     */
    public String transId = "";
    public String regNo = "";
    public Intent i;
    /**
     * Accumulates the body in doInBackground. Because it is a field rather than a local, it must
     * be reset at the start of each request.
     */
    public String responseText = "";

    /**
     * initViews must run before initListeners, because the listeners are attached to the views it
     * looks up and fetchVehicleData uses them.
     */
    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.f_mecar_home);
        initViews();
        initListeners();

    }

    /**
     * Handles request code 5, the code this method uses itself when it asks again. If either of
     * the first two results is denied, a toast appears. On M and later, when the system reports
     * that a camera rationale should be shown, an alert offers to ask again with the same code,
     * which brings the result back here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 5) {

            if (grantResults.length > 0) {
                final boolean cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                final boolean readExternalFile = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (!cameraAccepted || !readExternalFile) {
                    String message = "You won't be able to access camera and external storage.";
                    CustomData.showToast(MeCarMainActivity.this, message);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        message = "You need to allow access to the asked permissions otherwise you won't be able to capture pics and pick pics from gallery.";
                        dialogHelper.showAlert(message, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                                }

                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Starts the history screen with the transaction id and registration number of the entry
     * currently loaded. Both are "" if nothing has loaded yet.
     */
    public final void openHistory() {
        i = new Intent(this, MeCarHistoryInterect.class);
        i.putExtra("TRANS_ID", transId);
        i.putExtra("REG_NO", regNo);
        MeCarMainActivity.this.startActivity(i);
    }

    /**
     * Walks every group of the list's adapter and counts those whose expanded state equals the
     * argument. With three groups and only group 0 open, countGroups(list, true) is 1 and
     * countGroups(list, false) is 2.
     */
    private int countGroups(ExpandableListView list, boolean expanded) {
        int n = 0;
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            if (list.isGroupExpanded(g) == expanded) {
                n++;
            }
        }
        return n;
    }

    /**
     * Order matters here: the first load starts before the listeners are attached, and the
     * group-click and expand-all logic assumes the three groups that fetchVehicleData creates.
     */
    public final void initListeners() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            fetchVehicleData();
        } else {
            // finish only schedules closing, so the listeners below are still attached even when
            // offline.
            CustomData.showToast(this, getString(R.string.device_offline));
            finish();
        }

        // Both branches reset the label and both counters before reloading, because the reload
        // replaces the list's adapter and the old counts would no longer match it.
        carRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (radioCar1.isChecked()) {
                    expandAllButton.setText("Expand All");
                    expandCount = 0;
                    collapseCount = 0;
                    carType = "car1";
                    fetchVehicleData();

                } else if (radioCar2.isChecked()) {
                    expandAllButton.setText("Expand All");
                    expandCount = 0;
                    collapseCount = 0;
                    carType = "car2";
                    fetchVehicleData();
                }

            }
        });


        // On Lollipop and later, missing permissions are requested first and this tap ends there.
        // The history opens on a later tap once hasPermissions reports true. Below Lollipop it
        // opens straight away.
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !dialogHelper.hasPermissions()) {
                    dialogHelper.requestPermissions();
                    return;
                } else {
                    openHistory();
                }
            }
        });


        // This listener runs before the list toggles the group, so isGroupExpanded still reports
        // the old state and each count adds 1 for the clicked group. With groups 0 and 1 open and
        // group 2 closed, clicking group 2 gives expandCount = 2 + 1 = 3, and the label becomes
        // "Collapse All".
        expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (parent.isGroupExpanded(groupPosition)) {
                    System.out.println("collapse" + collapseCount);
                    System.out.println("expanded" + expandCount);
                    // Clicking an open group counts the closed groups plus the one about to close.
                    // With only group 0 open, clicking it gives 2 + 1 = 3.
                    collapseCount = countGroups(parent, false) + 1;
                    // Once all three groups are collapsed the label flips back to "Expand All";
                    // the expand counter starts over so the two counts do not mix.
                    if (collapseCount == 3) {
                        System.out.println("3 collapse" + collapseCount);
                        System.out.println("3 expanded" + expandCount);
                        expandAllButton.setText("Expand All");
                        if (expandCount != 0)
                            expandCount = 0;
                    }
                } else {
                    // Clicking a closed group counts the open groups plus the one about to open. A
                    // label change happens only when the result reaches 3.
                    expandCount = countGroups(parent, true) + 1;
                    if (expandCount == 3) {
                        System.out.println("3 collapse" + collapseCount);
                        System.out.println("3 expanded" + expandCount);
                        expandAllButton.setText("Collapse All");
                        if (collapseCount != 0)
                            collapseCount = 0;
                    }
                }

                // Returning false leaves the list's default toggle in place. Returning true would
                // stop the group from opening or closing.
                return false;
            }
        });

        // The current label decides the direction: "Expand All" opens every group, and any other
        // text closes every group. The label and counters are updated inside the loops, so with
        // zero groups nothing changes.
        expandAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taken from the adapter set by the most recent load, so it matches the groups the
                // list currently shows.
                int count = vehicleAdapter.getGroupCount();

                if (expandAllButton.getText().equals("Expand All"))
                    for (int i = 0; i < count; i++) {
                        expandableList.expandGroup(i);
                        expandAllButton.setText("Collapse All");
                        collapseCount = 0;
                        expandCount = 0;
                    }
                else for (int i = 0; i < count; i++) {
                    expandableList.collapseGroup(i);
                    expandAllButton.setText("Expand All");
                    collapseCount = 0;
                    expandCount = 0;
                }


            }
        });
    }

    /**
     * Looks up every view used elsewhere and creates the permission helper. All of this must
     * happen before any listener or fetch touches these fields.
     */
    public final void initViews() {
        dialogHelper = new PermissionHelper(this);
        titleText = (TextView) findViewById(R.id.f_title_text);
        findViewById(R.id.back).setBackgroundResource(R.drawable.ic_bulleted_list);
        titleText.setText(getString(R.string.you_me));
        radioCar1 = (RadioButton) findViewById(R.id.radio_car1);
        radioCar2 = (RadioButton) findViewById(R.id.radio_car2);
        carRadioGroup = (RadioGroup) findViewById(R.id.radio_car_group);
        bottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);
        bottomLayout.setVisibility(View.VISIBLE);
        expandableList = (ExpandableListView) findViewById(R.id.expandableList);
        expandAllButton = (Button) findViewById(R.id.expandAllButton);

        PreferencesStore.getEncrypted("s_userIdKey");
        PreferencesStore.getEncrypted("s_passwordKey");


    }

    /**
     * Each call starts a separate AsyncTask. onPreExecute and onPostExecute run on the UI thread
     * and doInBackground on a worker thread. Results go into the activity fields, so a later call
     * overwrites what an earlier one set.
     */
    public final void fetchVehicleData() {
        new AsyncTask<String, Integer, String>() {

            // Created in onPreExecute and dismissed first in onPostExecute, whether or not a reply
            // arrived.
            public Dialog progressDialog;

            @Override
            public void onPreExecute() {

                // Reset before the request so the map built in onPostExecute is keyed by exactly
                // these three titles, in this order.
                groupTitles = new ArrayList<>();
                childDetails = new HashMap<>();

                groupTitles.add("Vehicle details");
                groupTitles.add("EMI details");
                groupTitles.add("Insurance details");
                progressDialog = CustomData.showLoadingDialog(MeCarMainActivity.this);
                progressDialog.show();
                super.onPreExecute();
            }

            @Override
            public String doInBackground(String... params) {

                // the response is collected in a field, so start each request empty
                responseText = "";

                URL url = null;
                try {
                    url = new URL("https://erp.company.example//sap/opu/odata/sap/ZCTC_INSURANCE_SRV/ZsctcMeconnectSet");
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                // A TrustManagerFactory initialised with a null KeyStore uses the platform's
                // installed CA certificates. The first X509TrustManager it returns is wrapped in
                // X509TrustManagerExtensions for the chain check after connecting.
                TrustManagerFactory tmf = null;
                try {
                    tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    try {
                        tmf.init((KeyStore) null);
                    } catch (KeyStoreException e1) {
                        e1.printStackTrace();
                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }

                X509TrustManager x509TrustManager = null;
                for (TrustManager trustManager : tmf.getTrustManagers()) {
                    if (trustManager instanceof X509TrustManager) {
                        x509TrustManager = (X509TrustManager) trustManager;
                        break;
                    }
                }
                X509TrustManagerExtensions x509TrustManagerExtensions = new X509TrustManagerExtensions(x509TrustManager);
                HttpsURLConnection connection = null;
                BufferedReader rd = null;
                try {
                    connection = (HttpsURLConnection) url.openConnection();

                    // The auth header depends on the stored auth type. Bearer sends the prefix
                    // constant plus the stored token. Basic sends "Basic " plus Base64 of
                    // user:password with NO_WRAP, so no line break enters the header; "u:p"
                    // becomes "Basic dTpw". Any other type, or an empty one, sends no header.
                    if (!TextUtils.isEmpty(PreferencesStore.getEncrypted(Constants.authTypeKey))) {

                        if (PreferencesStore.getEncrypted(Constants.authTypeKey).equals(Constants.bearerAuthType)) {
                            String bearerCombo = Constants.bearerPrefix + PreferencesStore.getEncrypted(Constants.tokenKey);
                            connection.setRequestProperty("authorization", bearerCombo);

                        } else if (PreferencesStore.getEncrypted(Constants.authTypeKey).equals(Constants.basicAuthType)) {

                            String userPass = PreferencesStore.getEncrypted("s_userIdKey") + ":" + PreferencesStore.getEncrypted("s_passwordKey");
                            String basicAuth = "Basic " + new String(Base64.encode(userPass.getBytes(), Base64.NO_WRAP));
                            connection.setRequestProperty("authorization", basicAuth);
                        }
                    }

                    // A 3xx reply is not followed to another location. Connect and read each wait
                    // up to 45 seconds.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("GET");
                    connection.setReadTimeout(45000);
                    connection.setConnectTimeout(45000);
                    connection.setDoInput(true);

                    // The handshake has to complete here, before the check below, which works on
                    // the connection's server certificates.
                    connection.connect();

                    // checks the server certificate chain against the pinned host
                    new PinningVerifier().verify(x509TrustManagerExtensions, connection, Collections.singleton(Constants.certificatePin));

                    // Lines are joined without separators, so line breaks are dropped: "<a>" and
                    // "<b/>" on two lines become "<a><b/>".
                    rd = new BufferedReader(new InputStreamReader(connection.getInputStream()));

                    String line;
                    while ((line = rd.readLine()) != null) {
                        responseText += line;
                    }

                } catch (IOException e) {
                    // An IOException raised anywhere in the try block makes the task return null,
                    // which onPostExecute reports with a toast.
                    e.printStackTrace();
                    return null;
                } finally {
                    // Runs on success and on failure: the reader is closed first, then the
                    // connection is released.
                    if (rd != null) {
                        try {
                            rd.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }

                // An IOException returns null, so only a fully read reply gets here.
                return responseText;
            }

            @Override
            public void onPostExecute(final String serverResponse) {
                progressDialog.dismiss();
                if (serverResponse == null) {
                    CustomData.showToast(MeCarMainActivity.this, "Unable to load vehicle details.");
                    return;
                }

                try {

                    xmlParser = new XmlParser2();
                    Document doc = xmlParser.parseDocument(serverResponse);
                    // Elements are matched by their qualified tag name, prefix included.
                    propertyNodes = doc.getElementsByTagName("m:properties");

                    // A reply without any m:properties entry closes the activity.
                    if (propertyNodes.getLength() > 0) {
                        if (!serverResponse.equals("")) {


                            try {

                                // The car choice is shown only when exactly two entries come back.
                                // With one entry, the radio group keeps its layout visibility.
                                if (propertyNodes.getLength() == 2) {
                                    carRadioGroup.setVisibility(View.VISIBLE);
                                }

                                if (propertyNodes.getLength() > 0) {
                                    expandAllButton.setVisibility(View.VISIBLE);
                                }

                                // car1 reads entry 0, which exists whenever this point is reached.
                                if (propertyNodes.getLength() > 0 && carType.equals("car1")) {

                                    Element element = (Element) propertyNodes.item(0);
                                    transId = xmlParser.getElementText(element, "d:TranID");
                                    regNo = xmlParser.getElementText(element, "d:Regn_No");
                                    // split("T")[0] keeps the date part of a timestamp, turning
                                    // yyyy-MM-ddTHH:mm:ss into yyyy-MM-dd. A value without "T" is
                                    // kept whole.
                                    String nextEmiBefore = xmlParser.getElementText(element, "d:Nextemi").split("T")[0];
                                    String lastEmiBefore = xmlParser.getElementText(element, "d:Lastemi").split("T")[0];
                                    String nextEmi = "";
                                    // The next EMI date shown is computed from d:Lastemi plus one
                                    // month. An empty last EMI leaves nextEmi as "".
                                    if (lastEmiBefore != null && !lastEmiBefore.isEmpty()) {
                                        // next EMI falls one month after the last one
                                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                        Calendar cal = Calendar.getInstance();
                                        try {
                                            // If parsing fails, the calendar keeps the current
                                            // time, so nextEmi becomes one month from today.
                                            cal.setTime(simpleDateFormat.parse(lastEmiBefore));
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        // Calendar clamps the day to the end of a shorter month,
                                        // so a last EMI on the 31st followed by a 30-day month
                                        // gives the 30th.
                                        cal.add(Calendar.MONTH, 1);
                                        nextEmi = new SimpleDateFormat("yyyy-MM-dd").format(new Date(cal.getTimeInMillis()));
                                    }

                                    String insurenceFrom = xmlParser.getElementText(element, "d:InsurFrom").split("T")[0];
                                    String insurenceTo = xmlParser.getElementText(element, "d:InsurEnd").split("T")[0];


                                    List<String> typeList = new ArrayList<>();

                                    typeList.add("Type:- " + xmlParser.getElementText(element, "d:VehicleType"));
                                    typeList.add("Make:- " + xmlParser.getElementText(element, "d:Make"));
                                    typeList.add("Model:- " + xmlParser.getElementText(element, "d:Model"));
                                    typeList.add("Model Code:- " + xmlParser.getElementText(element, "d:ModelCode"));
                                    typeList.add("Fuel Type:- " + xmlParser.getElementText(element, "d:FuelType"));
                                    typeList.add("Colour:- " + xmlParser.getElementText(element, "d:ColorID"));
                                    typeList.add("Engine no:- " + xmlParser.getElementText(element, "d:EngineNo"));
                                    typeList.add("Chassis no:- " + xmlParser.getElementText(element, "d:ChassisNo"));
                                    typeList.add("Registration no:- " + xmlParser.getElementText(element, "d:Regn_No"));


                                    List<String> emiList = new ArrayList<>();

                                    emiList.add("Total Value:- " + xmlParser.getElementText(element, "d:InvoiceValue"));
                                    emiList.add("Accessories Amt:- " + xmlParser.getElementText(element, "d:AccessoriesValue"));
                                    emiList.add("Grand Total:- " + xmlParser.getElementText(element, "d:TotalValue"));
                                    emiList.add("EMI amount:- " + xmlParser.getElementText(element, "d:Emiamt"));
                                    // Non-empty dates are reformatted from the API pattern into
                                    // the display pattern, and empty ones appear as a bare label.
                                    // If parsing next EMI throws, the last EMI line is skipped as
                                    // well, because both share this try.
                                    try {
                                        if (!nextEmi.equals("")) {
                                            emiList.add("Next EMI Date:- " + Constants.displayFormat.format(Constants.apiFormat.parse(nextEmi)));
                                        } else {
                                            emiList.add("Next EMI Date:- " + nextEmi);
                                        }

                                        if (!lastEmiBefore.equals("")) {
                                            emiList.add("Last EMI Recovered on:- " + Constants.displayFormat.format(Constants.apiFormat.parse(lastEmiBefore)));
                                        } else {
                                            emiList.add("Last EMI Recovered on:- " + lastEmiBefore);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    emiList.add("Current Asset Value:- " + xmlParser.getElementText(element, "d:Residual"));
                                    emiList.add("Buy back Price:- " + xmlParser.getElementText(element, "d:Buyback"));


                                    List<String> insuranceList = new ArrayList<>();

                                    insuranceList.add("Insurance Value:- " + xmlParser.getElementText(element, "d:InsurancVal"));

                                    // Same rule for the insurance period: a parse failure on the
                                    // start date also drops the end-date line.
                                    try {
                                        if (!insurenceFrom.equals("")) {
                                            insuranceList.add("Insurance Valid From:- " + Constants.displayFormat.format(Constants.apiFormat.parse(insurenceFrom)));
                                        } else {
                                            insuranceList.add("Insurance Valid From:- " + insurenceFrom);
                                        }
                                        if (!insurenceTo.equals("")) {
                                            insuranceList.add("Insurance Valid To:- " + Constants.displayFormat.format(Constants.apiFormat.parse(insurenceTo)));
                                        } else {
                                            insuranceList.add("Insurance Valid To:- " + insurenceTo);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                    // Each title maps to the list built for it. Titles and lists
                                    // must stay aligned, because the adapter receives both.
                                    childDetails.put(groupTitles.get(0), typeList);
                                    childDetails.put(groupTitles.get(1), emiList);
                                    childDetails.put(groupTitles.get(2), insuranceList);


                                    // A new adapter replaces the old one, so groups from the
                                    // earlier load are no longer shown.
                                    vehicleAdapter = new VehicleExpandableAdapter(MeCarMainActivity.this, groupTitles, childDetails);
                                    expandableList.setAdapter(vehicleAdapter);


                                } else if (propertyNodes.getLength() > 0 && carType.equals("car2")) {
                                    // With a single entry the method returns here, so the list
                                    // keeps whatever adapter it already had.
                                    if (!(1 < propertyNodes.getLength())) {
                                        return;
                                    }
                                    Element element = (Element) propertyNodes.item(1);
                                    transId = xmlParser.getElementText(element, "d:TranID");
                                    regNo = xmlParser.getElementText(element, "d:Regn_No");
                                    String nextEmiBefore = xmlParser.getElementText(element, "d:Nextemi").split("T")[0];
                                    String lastEmiBefore = xmlParser.getElementText(element, "d:Lastemi").split("T")[0];
                                    String nextEmi = "";
                                    // Same rule as for the first entry: one month is added to the
                                    // last EMI date, and a failed parse counts from the current
                                    // time.
                                    if (lastEmiBefore != null && !lastEmiBefore.isEmpty()) {
                                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                        Calendar cal = Calendar.getInstance();
                                        try {
                                            cal.setTime(simpleDateFormat.parse(lastEmiBefore));
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        cal.add(Calendar.MONTH, 1);
                                        nextEmi = new SimpleDateFormat("yyyy-MM-dd").format(new Date(cal.getTimeInMillis()));
                                    }

                                    String insurenceFrom = xmlParser.getElementText(element, "d:InsurFrom").split("T")[0];
                                    String insurenceTo = xmlParser.getElementText(element, "d:InsurEnd").split("T")[0];


                                    List<String> typeList = new ArrayList<>();

                                    typeList.add("Type:- " + xmlParser.getElementText(element, "d:VehicleType"));
                                    typeList.add("Make:- " + xmlParser.getElementText(element, "d:Make"));
                                    typeList.add("Model:- " + xmlParser.getElementText(element, "d:Model"));
                                    typeList.add("Model Code:- " + xmlParser.getElementText(element, "d:ModelCode"));
                                    typeList.add("Fuel Type:- " + xmlParser.getElementText(element, "d:FuelType"));
                                    typeList.add("Colour:- " + xmlParser.getElementText(element, "d:ColorID"));
                                    typeList.add("Engine no:- " + xmlParser.getElementText(element, "d:EngineNo"));
                                    typeList.add("Chassis no:- " + xmlParser.getElementText(element, "d:ChassisNo"));
                                    typeList.add("Registration no:- " + xmlParser.getElementText(element, "d:Regn_No"));


                                    List<String> emiList = new ArrayList<>();

                                    emiList.add("Total Value:- " + xmlParser.getElementText(element, "d:InvoiceValue"));
                                    emiList.add("Accessories Amt:- " + xmlParser.getElementText(element, "d:AccessoriesValue"));
                                    emiList.add("Grand Total:- " + xmlParser.getElementText(element, "d:TotalValue"));
                                    emiList.add("EMI amount:- " + xmlParser.getElementText(element, "d:Emiamt"));
                                    // As above, one parse failure drops the remaining date lines
                                    // of this try.
                                    try {
                                        if (!nextEmi.equals("")) {
                                            emiList.add("Next EMI Date:- " + Constants.displayFormat.format(Constants.apiFormat.parse(nextEmi)));
                                        } else {
                                            emiList.add("Next EMI Date:- " + nextEmi);
                                        }
                                        if (!lastEmiBefore.equals("")) {
                                            emiList.add("Last EMI Recovered on:- " + Constants.displayFormat.format(Constants.apiFormat.parse(lastEmiBefore)));
                                        } else {
                                            emiList.add("Last EMI Recovered on:- " + lastEmiBefore);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    emiList.add("Current Asset Value:- " + xmlParser.getElementText(element, "d:Residual"));
                                    emiList.add("Buy back Price:- " + xmlParser.getElementText(element, "d:Buyback"));


                                    List<String> insuranceList = new ArrayList<>();

                                    insuranceList.add("Insurance Value:- " + xmlParser.getElementText(element, "d:InsurancVal"));

                                    // An unparsable start date also drops the end-date line here.
                                    try {
                                        if (!insurenceFrom.equals("")) {
                                            insuranceList.add("Insurance Valid From:- " + Constants.displayFormat.format(Constants.apiFormat.parse(insurenceFrom)));
                                        } else {
                                            insuranceList.add("Insurance Valid From:- " + insurenceFrom);
                                        }
                                        if (!insurenceTo.equals("")) {
                                            insuranceList.add("Insurance Valid To:- " + Constants.displayFormat.format(Constants.apiFormat.parse(insurenceTo)));
                                        } else {
                                            insuranceList.add("Insurance Valid To:- " + insurenceTo);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                    // The same three title keys are overwritten with this entry's
                                    // lists.
                                    childDetails.put(groupTitles.get(0), typeList);
                                    childDetails.put(groupTitles.get(1), emiList);
                                    childDetails.put(groupTitles.get(2), insuranceList);


                                    // Setting the new adapter replaces the list's groups with this
                                    // entry's details.
                                    vehicleAdapter = new VehicleExpandableAdapter(MeCarMainActivity.this, groupTitles, childDetails);
                                    expandableList.setAdapter(vehicleAdapter);


                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            // Closes the activity when the reply is empty. Only an earlier check
                            // on the entry count guards this point.
                            finish();
                        }

                    } else {
                        // Closes the activity when the reply holds no m:properties entry, as the
                        // check above requires.
                        finish();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }.execute();
    }



}
