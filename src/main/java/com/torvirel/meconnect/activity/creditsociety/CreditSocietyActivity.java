/*
 * Shows credit society balances by year, fetched from an OData service, and opens a detail screen
 * for a tapped year. onMAMCreate inflates the layout, initViews prepares the list and title, and
 * fetchCreditSocieties sends a SecureHttpTask request with stored credentials and registers the
 * row-click handler. The task reports back through the ResponseListener callbacks. onFirstResponse
 * hands the body to parseResponse, which branches on its text to fill the list, close the screen
 * or show the server's error in a dialog. pojos, adapter and errorMessage are written while
 * parsing and read inside runnables posted with runOnUiThread.
 */
package com.torvirel.meconnect.activity.creditsociety;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.fragments.creditsociety.CreditSocietyFragmentInteract;
import com.torvirel.meconnect.pojo.CreditSocietyPojo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import unnamed.CreditSocietyAdapter;
import unnamed.DateFormats;
import unnamed.NetworkUtils;
import unnamed.ResponseListener;
import unnamed.RecyclerClickListener;
import unnamed.SecureHttpTask;
import unnamed.PreferencesStore;
import unnamed.ThemedAlertDialogBuilder;
import unnamed.XmlParser2;

public class CreditSocietyActivity extends BaseActivity implements ResponseListener<String> {

    public TextView titleView;
    public RecyclerView recyclerView;
    /**
     * Replaced with a fresh list on each response that contains entries, and null until then. Row
     * clicks index into it by adapter position.
     */
    public ArrayList<CreditSocietyPojo> pojos;
    public CreditSocietyAdapter adapter;
    /**
     * Filled in by the error branch of parseResponse just before the dialog runnable is posted,
     * which then reads it as the dialog message.
     */
    public String errorMessage = "";
    /**
     * Built only when an error response is parsed, from a factory set to refuse DOCTYPE
     * declarations.
     */
    public DocumentBuilder db;
    public Intent intent;

    /**
     * Starts the request when the device reports a network, and otherwise toasts and finishes. In
     * both cases execution goes on to register the click listener on recyclerView, so initViews
     * must have run first.
     */
    public final void fetchCreditSocieties() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            String servicePath = "https://erp.example/sap/opu/odata/sap/ZHR_SF_PAYROLL_SRV/ES_CS_MASTER";
            servicePath = servicePath.replaceAll(" ", "%20");
            // "1" is passed through as SecureHttpTask's page argument. The result arrives in
            // onFirstResponse.
            requestData(servicePath, "1");
        } else {

            CustomData.showToast(this, getString(R.string.no_internet));
            finish();

        }
        recyclerView.addOnItemTouchListener(new RecyclerClickListener(this, new RecyclerClickListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Positions come from the adapter, which is built from the same pojos list, so
                // each tap resolves to that row's year, passed on as the year extra.
                intent = new Intent(CreditSocietyActivity.this, CreditSocietyFragmentInteract.class);
                intent.putExtra("year", pojos.get(position).getYear());
                // NO_HISTORY keeps the detail screen out of the back stack once the user leaves
                // it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intent);

            }
        }));
    }

    /**
     * Sets up the shared date_picker layout as a plain list: it hides the date picker card and
     * error text, shows a vertical RecyclerView and swaps the back icon's background for the menu
     * drawable.
     */
    public final void initViews() {
        DateFormats.init(this,getString(R.string.credit_society));
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        findViewById(R.id.cardDatePicker).setVisibility(View.GONE);
        findViewById(R.id.txtError).setVisibility(View.GONE);
        titleView = findViewById(R.id.mTitle);
        findViewById(R.id.ic_back).setBackgroundResource(R.drawable.ic_menu);
        titleView.setText(getString(R.string.credit_society));
    }

    /**
     * Reads the saved user id and password from PreferencesStore and passes them, with the URL and
     * page, to a SecureHttpTask. This activity is both its context and its listener, so the result
     * comes back through the ResponseListener methods below.
     */
    public final void requestData(String serviceUrl, String page) {
        String userName = PreferencesStore.getString("s_userIdKey");
        String password = PreferencesStore.getString("s_passwordKey");

        SecureHttpTask owsSecureReportTask = new SecureHttpTask(CreditSocietyActivity.this, CreditSocietyActivity.this, userName, password, serviceUrl, page);
        owsSecureReportTask.execute(new String[]{serviceUrl});
    }

    @Override
    public void onFirstResponse(String result) {
        // An empty body also passes this check and reaches parseResponse, whose empty-string
        // branch closes the screen.
        if (!result.equals("") || !result.equals(null)) {
            parseResponse(result);
        }
    }

    @Override
    public void onSecondResponse(String progress) {
    }

    @Override
    public void onThirdResponse(String progress) {

    }

    @Override
    public void onFourthResponse(String error) {

    }

    /**
     * The branches are tested in order on the raw text, so a body containing <entry is treated as
     * data even if it also contains <error. XmlParser2 parses the body before any branch is
     * chosen.
     */
    public final void parseResponse(String response) {
        XmlParser2 xmlParser = new XmlParser2();
        Document doc;
        doc = xmlParser.parse(response);

        if (response.contains("<entry")) {
            pojos = new ArrayList<>();

            // Each m:properties element is one year's record. With none, nothing is added and the
            // screen is left unchanged.
            NodeList tagProperties = doc.getElementsByTagName("m:properties");
            if (tagProperties.getLength() > 0) {
                for (int i = 0; i < tagProperties.getLength(); i++) {
                    Element elementProperties = (Element) tagProperties.item(i);
                    CreditSocietyPojo pojo = new CreditSocietyPojo();
                    // For example, properties holding d:Year 2021 and d:Balance 1500 give a pojo
                    // with year 2021 and amount 1500, shown as one row.
                    pojo.setAmount(xmlParser.getTagValue(elementProperties, "d:Balance"));
                    pojo.setYear(xmlParser.getTagValue(elementProperties, "d:Year"));
                    pojos.add(pojo);
                }


                try {
                    // The adapter and views are touched only on the UI thread, through this posted
                    // runnable.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (pojos.size() > 0) {
                                adapter = new CreditSocietyAdapter(CreditSocietyActivity.this, pojos);
                                recyclerView.setAdapter(adapter);
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                findViewById(R.id.txtError).setVisibility(View.VISIBLE);
                            }
                        }
                    });

                } catch (Exception e) {

                    e.printStackTrace();
                }

            }

        } else if (response.equals("")) {
            // An empty response closes the screen.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });

        } else if (response.contains("<error")) {

            // The error body is parsed again with a separate DOM parser to read its message
            // element.
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Refuse DOCTYPE declarations so the server response cannot pull in external entities
            try {
                dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            }
            try {
                db = dbf.newDocumentBuilder();
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            }
            InputSource is = null;
            try {
                is = new InputSource(new ByteArrayInputStream(response.getBytes("utf-8")));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Document errorDoc = null;
            try {
                errorDoc = db.parse(is);
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (doc != null) {
                doc.getDocumentElement().normalize();
            }
            // Starts from the generic message. The first message element, trimmed, replaces it, so
            // <message> No data </message> shows as No data.
            errorMessage = getString(R.string.something_went_wrong);
            if (errorDoc != null) {
                NodeList messages = errorDoc.getDocumentElement().getElementsByTagName("message");
                if (messages.getLength() > 0) {
                    errorMessage = messages.item(0).getTextContent().trim();
                }
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder builder = new ThemedAlertDialogBuilder(CreditSocietyActivity.this);
                    // The dialog cannot be cancelled, so OK is the only way out. OK dismisses the
                    // dialog and then goes back, leaving the screen.
                    builder.setCancelable(false);
                    builder.setTitle("Alert");
                    builder.setMessage(errorMessage);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            onBackPressed();
                        }
                    });
                    builder.show();
                }
            });

        } else if (!response.contains("<entry") && response.contains("<feed")) {

            // A feed with no entries posts an empty runnable, so the list simply stays empty.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });

        }

    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        // setContentView must come before initViews, whose findViewById calls need the layout.
        // initViews must come before fetchCreditSocieties, which uses recyclerView.
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.date_picker);
        initViews();
        fetchCreditSocieties();
    }
}
