/*
 * Fetches a list of salary cards from an OData feed, shows it in a RecyclerView and downloads a
 * payslip PDF for the tapped row. onMAMCreate sets the layout, initViews prepares the toolbar and
 * list, and loadSalaryCards starts SecureHttpTask and attaches the tap listener. The body reaches
 * handleResponse through onFirstResponse, which builds SalaryCardPojo objects and sets the adapter
 * on the UI thread. A tap stores selectedPosition and pdfUrl, then either asks for storage
 * permission through PermissionHelper or calls downloadPdf, and onRequestPermissionsResult reads
 * those two fields to start the download after permission is granted. An empty body, an error
 * response or a feed with no entries closes the screen.
 */
package com.torvirel.meconnect.activity.salarycard;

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
import com.torvirel.meconnect.pojo.salarycard.SalaryCardPojo;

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
import unnamed.SalaryCardAdapter;
import unnamed.SecureHttpTask;
import unnamed.XmlParser2;

/**
 * Acts as its own ResponseListener for the list request.
 */
public class SalaryCardActivity extends BaseActivity implements ResponseListener<String> {

    public RecyclerView recyclerView;
    public LinearLayout layout;
    /**
     * Replaced on each response with entries and read by the tap listener by position; it stays
     * null until the first list arrives.
     */
    public ArrayList<SalaryCardPojo> salaryCards;
    public SalaryCardAdapter adapter;

    /**
     * Created on each tap, before any permission request from the tap path, so the denial branch
     * of onRequestPermissionsResult can use it.
     */
    public PermissionHelper permissionHelper;
    /**
     * Kept so that a download can start after the permission dialog closes.
     */
    public int selectedPosition;

    /**
     * Set by the tap listener and read by downloadPdf.
     */
    public String pdfUrl = "";

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_salary_card);
        initViews();

        loadSalaryCards();
    }


    public final void initViews() {

        DateFormats.setupToolbar(SalaryCardActivity.this, "Salary Card");

        findViewById(R.id.img_filter).setVisibility(View.GONE);

        findViewById(R.id.layout_search_box).setVisibility(View.GONE);

        // The error-message layout starts hidden and is never shown in this class.
        layout = (LinearLayout) findViewById(R.id.ll_error_message);

        findViewById(R.id.img_filter).setVisibility(View.GONE);

        //Remove the Search Icon
        findViewById(R.id.layout_search_box).setVisibility(View.GONE);

        //FadeOut the Layout.
        layout.setVisibility(View.GONE);

        // The list is shown at once; it stays empty until handleResponse sets the adapter.
        recyclerView = (RecyclerView) findViewById(R.id.leaveList);
        recyclerView.setVisibility(View.VISIBLE);

        //Create a new LayoutList Manager
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());

        //Add it to the RecyclerView
        recyclerView.setLayoutManager(layoutManager);


        TextView layoutCaption = (TextView) findViewById(R.id.tv_layout_caption);

        findViewById(R.id.img_toolbar_bg).setBackgroundResource(R.drawable.black_button_curved);


        layoutCaption.setText(getString(R.string.salary_card));


    }

    /**
     * finish() does not return, so the tap listener below is attached even on the offline path.
     */
    public final void loadSalaryCards() {

        //if internet
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {


            String serviceUrl = "https://sap-gateway.example/sap/opu/odata/sap/ZSALARY_CARD_SRV/SALARY_CARD";

            // The second argument is passed through to SecureHttpTask as given.
            executeRequest(serviceUrl.replaceAll(" ", "%20"), "1");

        } else { //if not
            CustomData.showToast(SalaryCardActivity.this, getString(R.string.no_network_toast));

            //Call the Previous Activity
            finish();
        }


        //Tap on the Item
        this.recyclerView.addOnItemTouchListener(new RecyclerClickListener(SalaryCardActivity.this, new RecyclerClickListener.ItemClickListener() {
            // Touch events reach this only after a list is loaded, since salaryCards is read by
            // position.
            @Override
            public void onItemClick(View view, int position) {

                selectedPosition = position;

                permissionHelper = new PermissionHelper(SalaryCardActivity.this);

                // The sequence number is trimmed and inserted without quotes, so a Seq of " 12 "
                // makes the key end in SEQUENCENUMBER=12)/$value; the personnel value is the
                // stored user id.
                pdfUrl = "https://sap-gateway.example/sap/opu/odata/sap/HCM_MY_PAYSTUBS_SRV/" + "PDFPaystubs(PersonnelAssignment='" + PreferencesStore.getEncrypted("s_userIdKey") + "'," + "SEQUENCENUMBER=" + salaryCards.get(position).getSeqnum().trim() + ")/$value";

                // On API 21 and up the storage permission is checked first; below that, the
                // download starts without a check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    if (!permissionHelper.hasStoragePermission()) {
                        permissionHelper.requestStoragePermission();
                    } else {
                        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) { //if internet available start async task


                            // The first row never starts a download, in both API branches and in
                            // the permission callback.
                            if (position == 0) {

                                //Do Nothing

                            } else {

                                //Download the selected salary slip
                                downloadPdf();

                            }


                        } else {
                            CustomData.showToast(SalaryCardActivity.this, getString(R.string.no_network_toast));
                        }
                    }
                } else {
                    if (NetworkUtils.isNetworkAvailable(getApplicationContext())) { //if internet available start async task


                        if (position == 0) {

                            //Do Nothing

                        } else {

                            //Download the selected salary slip
                            downloadPdf();

                        }


                    } else {
                        CustomData.showToast(SalaryCardActivity.this, getString(R.string.no_network_toast));
                    }
                }
            }
        }));

    }

    /**
     * Credentials come from the encrypted preference keys; the body comes back through
     * onFirstResponse.
     */
    public final void executeRequest(String serviceUrl, String maxPage) {

        new SecureHttpTask(SalaryCardActivity.this, SalaryCardActivity.this, PreferencesStore.getEncrypted("s_userIdKey"), PreferencesStore.getEncrypted("s_passwordKey"), serviceUrl, maxPage).execute(serviceUrl);
    }

    @Override
    public void onSecondResponse(String serviceUrl) {

    }

    @Override
    public void onFirstResponse(String result) {

        // An empty body closes the screen here, so the empty-string branch in handleResponse is
        // not reached from this callback.
        if (!result.equals("")) {

            handleResponse(result);
        } else {

            finish();
        }

    }

    @Override
    public void onThirdResponse(String error) {

    }

    @Override
    public void onFourthResponse(String error) {

    }

    /**
     * Needs pdfUrl set by a tap; being offline here closes the screen, while the tap path only
     * shows a toast.
     */
    public final void downloadPdf() {


        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) { //if internet available start async task

            new DownloadTask(SalaryCardActivity.this, pdfUrl, "mConnect", "Please Wait Downloading Salary Card....").execute();
        } else {

            CustomData.showToast(SalaryCardActivity.this, getString(R.string.no_network_toast));
            finish();
        }

    }


    /**
     * The branches are tested in order, and the "<entry" test comes first, so a response with both
     * entries and an error tag is treated as a list.
     */
    public final void handleResponse(final String responseData) {

        XmlParser2 xmlParser = new XmlParser2();

        Document doc = xmlParser.parse(responseData);

        if (responseData.contains("<entry")) { //Fetch the Salary Card List

            // A new list on each response, so earlier cards are dropped.
            salaryCards = new ArrayList<>();

            NodeList nodeList = doc.getElementsByTagName("m:properties");

            if (nodeList.getLength() > 0) {

                // Each m:properties node becomes one card, with amounts and sequence number kept
                // as the raw strings from the XML.
                for (int i = 0; i < nodeList.getLength(); i++) {

                    Element e = (Element) nodeList.item(i);

                    SalaryCardPojo salaryCard = new SalaryCardPojo();

                    salaryCard.setShortText(xmlParser.getElementValue(e, "d:Shorttext"));
                    salaryCard.setGrossAmo(xmlParser.getElementValue(e, "d:GrossAmt"));
                    salaryCard.setDedAmo(xmlParser.getElementValue(e, "d:DedAmt"));
                    salaryCard.setNet(xmlParser.getElementValue(e, "d:NetAmt"));
                    salaryCard.setSeqnum(xmlParser.getElementValue(e, "d:Seq"));

                    salaryCards.add(salaryCard);

                }
                try {
                    //Update UI in run method
                    runOnUiThread(new Runnable() {
                        // The adapter is set on the UI thread because it changes the RecyclerView.
                        @Override
                        public void run() {

                            if (salaryCards.size() > 0) { //atleast 1 element in list - show the list

                                adapter = new SalaryCardAdapter(SalaryCardActivity.this, salaryCards);

                                // The adapter is created again for each response rather than
                                // updated.
                                recyclerView.setAdapter(adapter);


                            } else { //Empty list

                                //Call the previous activity
                                finish();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

        } else if (responseData.equals("")) { //Catch an empty String


            runOnUiThread(new Runnable() {


                @Override
                public void run() {

                    finish();
                }
            });

        } else if (responseData.contains("<error")) { //Catch the Error


            // A service error shows a toast and closes the screen.
            runOnUiThread(new Runnable() {


                @Override
                public void run() {

                    CustomData.showToast(getApplicationContext(), getString(R.string.savba_network_toast));
                    finish();
                }
            });
        } else if (responseData.contains("<entry")) {

        } else if (responseData.contains("<feed")) { //Feed without entries

            runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    finish();
                }
            });


        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Checks only the first result because only WRITE_EXTERNAL_STORAGE is requested
                // with code 1.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (NetworkUtils.isNetworkAvailable(getApplicationContext())) { //if internet available start async task


                        // Reads the saved selectedPosition and pdfUrl from the tap that asked for
                        // permission, so the same row is downloaded.
                        if (selectedPosition == 0) {

                            //Do Nothing

                        } else {

                            //Download the selected salary slip
                            downloadPdf();

                        }


                    } else {
                        CustomData.showToast(SalaryCardActivity.this, getString(R.string.no_network_toast));
                    }
                } else if (grantResults.length > 0) {

                    CustomData.showToast(SalaryCardActivity.this, "Permission Denied, You won't be able to view Salary Slip.");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // The explanation shows only when the system says a rationale should be
                        // shown; its OK button asks again with code 1, so the answer comes back
                        // here.
                        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            permissionHelper.showAlert("You need to allow access to the asked permissions otherwise you won't be able to view Salary Slip.", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                    }
                                }
                            });
                        }
                    }

                }
        }
    }


}
