/*
 * Shows a signed-in user's superannuation policy data for a chosen year and lets them download a
 * PDF statement. On start it requests the list of years. Selecting a year requests that year's
 * policies, and selecting a policy requests its detail figures. Each URL is built from the stored
 * user id and the current spinner values. Every request goes through fetchData to SecureHttpTask,
 * and the on*Response callbacks pass the body to one of four handlers that parse the XML entries
 * with XmlParser into string fields. The handlers then move to the UI thread to fill spinners or
 * text views, or to show an alert whose OK button leaves the screen.
 */
package com.torvirel.meconnect.activity.superannuation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import unnamed.ApiConstants;
import unnamed.ResponseListener;
import unnamed.NetworkUtils;
import unnamed.SecureHttpTask;
import unnamed.PreferenceHelper2;
import unnamed.XmlParser;
import unnamed.DownloadTask;
import unnamed.ThemedAlertDialogBuilder;
import unnamed.AuthConstants;

/**
 * Registered with SecureHttpTask as its ResponseListener<String>, so each completed request comes
 * back through one of the four on*Response callbacks at the bottom of the class.
 */
public class SuperAnnuationActivity extends BaseActivity implements ResponseListener<String> {

    public TextView titleView;
    public Spinner policySpinner;
    public Spinner yearSpinner;
    /**
     * Shown instead of contentLayout when there is no network, the selected policy is "No Policy",
     * or a policy response yields no usable entries.
     */
    public TextView emptyView;
    /**
     * Container for the detail rows; kept GONE until a detail or header response with entries has
     * been parsed while the network is available.
     */
    public LinearLayout contentLayout;
    /**
     * Hidden whenever a new year or policy is chosen and shown again only after a detail response
     * with entries, so it is offered only for a year and policy whose details were loaded.
     */
    public TextView pdfButton;

    /**
     * Labels of the four optional named rows; each row is shown only when its name string is
     * non-empty (see showPolicyFields).
     */
    public TextView policyName5View;
    public TextView policyName6View;
    public TextView policyName7View;
    public TextView policyName8View;
    public TextView policyValue5View;
    public TextView policyValue6View;
    public TextView policyValue7View;
    public TextView policyValue8View;
    public TextView policyValue9View;
    public TextView policyValue10View;
    public TextView policyValue11View;

    /**
     * Row containers switched between VISIBLE and GONE by showPolicyFields, paired by number with
     * the name and value views.
     */
    public LinearLayout policyName5Layout;
    public LinearLayout policyName6Layout;
    public LinearLayout policyName7Layout;
    public LinearLayout policyName8Layout;

    /**
     * Created anew in each error branch from a fresh factory and used right after being created.
     */
    public DocumentBuilder documentBuilder;

    /**
     * Parallel lists filled from the same entries: position i in the policy spinner shows
     * policyTexts.get(i), and the code sent in requests is policyCodes.get(i). Both are nulled
     * when the year changes.
     */
    public ArrayList<String> policyTexts;
    public ArrayList<String> policyCodes;

    /**
     * Header values from a detail or header response; showPolicyDetails shows "-" for any that is
     * null or empty.
     */
    public String policyValue3, policyValue4;
    public String policyValue1, policyValue2;

    /**
     * Built by the PDF button's click handler just before downloadPdf reads it.
     */
    public String pdfUrl = "";
    /**
     * Detail values from the last m:properties entry of a detail response; reset to null whenever
     * either spinner changes.
     */
    public String policyName5;
    public String policyName6;
    public String policyName7;
    public String policyName8;
    public String policyValue5;
    public String policyValue6;
    public String policyValue7;
    public String policyValue8;
    public String policyValue9;
    public String policyValue10;
    public String policyValue11;

    public TextView policyValue1View;
    public TextView policyValue2View;
    public TextView policyValue3View;
    public TextView policyValue4View;

    /**
     * When true, a policy response shows the "Not a member" alert instead of the policy spinner.
     */
    public boolean notMember = false;
    public ArrayAdapter<String> yearAdapter;
    /**
     * Year strings appended by handleYearResponse and copied into the year spinner's adapter by
     * populateSpinner.
     */
    public ArrayList<String> years = new ArrayList<String>();
    public ArrayAdapter<String> policyAdapter;
    /**
     * Written while an error response is parsed and read later inside the UI-thread runnable that
     * shows it, so it must be set before runOnUiThread is called.
     */
    public String errorMessage = "";

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_super_annuation);
        // The layout must be set first, because every findViewById in initViews looks inside it.
        initViews();
    }

    public final void initViews() {
        AuthConstants.setupToolbar(this, getString(R.string.action_bar_superannuation_button));
        titleView = (TextView) findViewById(R.id.toolbar_title);
        findViewById(R.id.back_button).setBackgroundResource(R.drawable.background_ripple);
        titleView.setText(getString(R.string.action_bar_superannuation_button));
        contentLayout = (LinearLayout) findViewById(R.id.cont_cont_lay);
        // Both the content and the empty message start hidden; a response or a failed network
        // check later decides which one appears.
        contentLayout.setVisibility(View.GONE);
        emptyView = (TextView) findViewById(R.id.empty_list_text);
        emptyView.setVisibility(View.GONE);
        policySpinner = (Spinner) findViewById(R.id.sp_superAnnuatation_policy);
        yearSpinner = (Spinner) findViewById(R.id.sp_superAnnuatation_year);

        // Choosing a year discards everything derived from the previous year and requests that
        // year's policies. The policy spinner stays invisible until handlePolicyResponse fills it
        // again.
        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Nulling the lists keeps a policy position from being looked up in the previous
                // year's codes.
                policyTexts = null;
                policyCodes = null;
                policyValue8 = null;
                policyValue7 = null;
                policyValue6 = null;
                policyValue5 = null;
                policyName8 = null;
                policyName7 = null;
                policyName6 = null;
                policyName5 = null;
                policyValue2 = null;
                policyValue1 = null;
                policyValue4 = null;
                policyValue3 = null;
                emptyView.setVisibility(View.GONE);
                policySpinner.setVisibility(View.INVISIBLE);
                pdfButton.setVisibility(View.INVISIBLE);

                // Without a network no request is sent; the empty message and a toast are shown
                // instead.
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    contentLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    // Example: user id "u1" and selected year Y give a URL whose key is
                    // pernr='u1',year='Y', followed by the policy navigation segment.
                    String urlFormat = "https://erp.example/sap/opu/odata/sap/ZHR_SF_PAYROLL_SRV/ET_SA_POLICYSet(pernr='%s',year='%s')/NP_sa_policy?sap-client=100";
                    String userId = PreferenceHelper2.getString("s_userIdKey");
                    String year = yearSpinner.getSelectedItem().toString().trim();
                    String url = String.format(urlFormat, userId, year);
                    // Spaces left in the formatted URL are percent-encoded, so a user id "u 1"
                    // becomes "u%201". The tag "1" goes with the request to SecureHttpTask.
                    fetchData(url.trim().replaceAll(" ", "%20"), "1");
                } else {
                    contentLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    CustomData.showToast(SuperAnnuationActivity.this, getString(R.string.msg_no_network));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Choosing a policy discards the previous policy's detail values and requests details for
        // the selected year and policy code.
        policySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                policyValue8 = null;
                policyValue7 = null;
                policyValue6 = null;
                policyValue5 = null;
                policyName8 = null;
                policyName7 = null;
                policyName6 = null;
                policyName5 = null;
                policyValue2 = null;
                policyValue1 = null;
                policyValue4 = null;
                policyValue3 = null;
                pdfButton.setVisibility(View.INVISIBLE);

                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    // A "No Policy" item sends no request; the empty message is shown instead.
                    if (!policySpinner.getSelectedItem().toString().trim().equals("No Policy")) {
                        String urlFormat = "https://erp.example/sap/opu/odata/sap/ZHR_SF_PAYROLL_SRV/ET_SA_DATASet(year='%s',policy='%s',Pernr='%s')?sap-client=100";
                        // The selected position can index policyCodes because that list is built
                        // in step with policyTexts, which fills this spinner.
                        int index = policySpinner.getSelectedItemPosition();
                        String year = yearSpinner.getSelectedItem().toString().trim();
                        // Example: with the second item selected (position 1), policyCodes.get(1)
                        // is sent with surrounding spaces trimmed.
                        String policy = policyCodes.get(index).trim();
                        String userId = PreferenceHelper2.getString("s_userIdKey");

                        String url = String.format(urlFormat, year, policy, userId);
                        // Detail requests carry the tag "2".
                        fetchData(url.trim().replaceAll(" ", "%20"), "2");
                    } else {
                        contentLayout.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    contentLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    CustomData.showToast(SuperAnnuationActivity.this, getString(R.string.msg_no_network));
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // The year list is requested once at start-up with tag "4". Setting the year adapter later
        // gives the spinner its first selection, which starts the policy request.
        String urlFormat = "https://erp.example/" + ApiConstants.SUPER_ANNUATION_YEAR_PATH;
        fetchData(urlFormat, "4");

        //initial field bindings
        policyValue1View = (TextView) findViewById(R.id.sp_superAnnuatation_label4_value);
        // These four views bind to label ids whose numbers differ from the field numbers;
        // showPolicyDetails writes them by field name.
        policyValue2View = (TextView) findViewById(R.id.sp_superAnnuatation_label2_value);
        policyValue3View = (TextView) findViewById(R.id.sp_superAnnuatation_label3_value);

        policyValue4View = (TextView) findViewById(R.id.sp_superAnnuatation_label5_value);
        // Name views of the four optional rows, paired by number with the value views and row
        // layouts below.
        policyName5View = (TextView) findViewById(R.id.sp_superAnnuatation_na5);
        policyName6View = (TextView) findViewById(R.id.sp_superAnnuatation_na6);
        policyName7View = (TextView) findViewById(R.id.sp_superAnnuatation_na7);
        policyName8View = (TextView) findViewById(R.id.sp_superAnnuatation_na8);

        policyValue5View = (TextView) findViewById(R.id.sp_superAnnuatation_value5);
        policyValue6View = (TextView) findViewById(R.id.sp_superAnnuatation_value6);
        policyValue7View = (TextView) findViewById(R.id.sp_superAnnuatation_value7);
        policyValue8View = (TextView) findViewById(R.id.sp_superAnnuatation_value8);

        policyName5Layout = (LinearLayout) findViewById(R.id.sp_superAnnuatation_name5_layout);
        policyName6Layout = (LinearLayout) findViewById(R.id.sp_superAnnuatation_name6_layout);
        policyName7Layout = (LinearLayout) findViewById(R.id.sp_superAnnuatation_name7_layout);
        policyName8Layout = (LinearLayout) findViewById(R.id.sp_superAnnuatation_name8_layout);

        // Extra values written only by showPolicyExtras, which runs after a detail response but
        // not after a header response.
        policyValue9View = (TextView) findViewById(R.id.sp_superAnnuatation_label9_value);
        policyValue10View = (TextView) findViewById(R.id.sp_superAnnuatation_label10_value);
        policyValue11View = (TextView) findViewById(R.id.sp_superAnnuatation_label11_value);

        // Looked up after the spinner listeners were registered; those listeners touch pdfButton
        // only when a selection is reported.
        pdfButton = (TextView) findViewById(R.id.sp_superAnnuatation_pdf_button);
        pdfButton.setVisibility(View.INVISIBLE);

        // The download uses the year and policy selected at the moment of the click.
        pdfButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String urlFormat = "https://erp.example/sap/opu/odata/sap/ZHR_SF_PAYROLL_SRV/ET_SA_PDFSet(pernr='%s',year='%s',policy='%s')/$value";
                String userId = PreferenceHelper2.getString("s_userIdKey");
                String year = yearSpinner.getSelectedItem().toString().trim();
                int index = policySpinner.getSelectedItemPosition();
                // Example: year Y and policy position 0 give a URL with policy set to
                // policyCodes.get(0), ending in /$value to ask for the raw document.
                String policy = policyCodes.get(index);

                pdfUrl = String.format(urlFormat, userId, year, policy);
                // downloadPdf reads the pdfUrl field set just above rather than taking it as an
                // argument.
                downloadPdf();
            }
        });
    }

    /**
     * Reads the stored user id and password on every call and runs the request asynchronously.
     * method is handed to SecureHttpTask along with the URL.
     */
    public final void fetchData(String urlString, String method) {
        String username = PreferenceHelper2.getString("s_userIdKey");
        String password = PreferenceHelper2.getString("s_passwordKey");

        // The activity is passed in two argument positions; because it implements
        // ResponseListener<String>, results come back to the on*Response methods.
        SecureHttpTask oDataRequestTask = new SecureHttpTask(this, this, username, password, urlString, method);
        oDataRequestTask.execute(new String[]{urlString});
    }

    /**
     * Parses a policy-list response and, on the UI thread, shows the policy spinner, the empty
     * message or an alert. Branches are chosen by substring: a body containing "<entry" counts as
     * data, an empty body closes the screen, and a body containing "<error" shows the server's
     * message.
     */
    public final void handlePolicyResponse(String response) {
        XmlParser mParser = new XmlParser();
        Document doc = mParser.parse(response);

        if (response.contains("<entry")) {

            // New lists for each response, so policies from an earlier year never mix in.
            policyTexts = new ArrayList<String>();
            policyCodes = new ArrayList<String>();

            NodeList propertyNodes = doc.getElementsByTagName("m:properties");

            String policyText = "";

            // Example: entries with (text, code) pairs (A, a), (B, ""), (C, c) give policyTexts
            // [A, C] and policyCodes [a, c]. An entry is kept only when both values are non-empty,
            // so the two lists stay the same length.
            for (int i = 0; i < propertyNodes.getLength(); i++) {
                Element element = (Element) propertyNodes.item(i);
                if (!TextUtils.isEmpty(mParser.getValue(element, "d:Policy_text"))
                        && !TextUtils.isEmpty(mParser.getValue(element, "d:policy"))) {
                    policyText = mParser.getValue(element, "d:Policy_text");
                    policyTexts.add(policyText);
                }

                if (!TextUtils.isEmpty(mParser.getValue(element, "d:policy"))
                        && !TextUtils.isEmpty(mParser.getValue(element, "d:Policy_text"))) {
                    String policy = mParser.getValue(element, "d:policy");
                    policyCodes.add(policy);
                }
            }

            try {
                // View changes are posted with runOnUiThread so they run on the main thread,
                // whichever thread delivers the response.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // notMember is checked before the lists, so the alert is shown even when
                        // policies were parsed.
                        if (notMember) {
                            contentLayout.setVisibility(View.GONE);
                            emptyView.setVisibility(View.GONE);

                            AlertDialog.Builder alertDialog = new ThemedAlertDialogBuilder(SuperAnnuationActivity.this);

                            // The alert cannot be closed by tapping outside; OK is the only way
                            // out, and it leaves the screen through onBackPressed.
                            alertDialog.setCancelable(false);
                            alertDialog.setTitle("Alert");
                            alertDialog.setMessage("Not a member of Super Annuation");

                            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    SuperAnnuationActivity.this.onBackPressed();
                                }
                            });
                            alertDialog.show();
                        } else if ((policyTexts != null) && (policyTexts.size() > 0)) {
                            policySpinner.setVisibility(View.VISIBLE);
                            contentLayout.setVisibility(View.GONE);
                            emptyView.setVisibility(View.GONE);
                            // populateSpinner builds a new adapter from policyTexts and sets it on
                            // policySpinner.
                            populateSpinner(policySpinner, policyAdapter, "sp_superAnnuatation_policy");
                        } else {
                            // Entries were present, but none had both a text and a code, so there
                            // is nothing to choose.
                            contentLayout.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (response.equals("") || response.equals(null)) {
            // An empty body closes the activity.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        } else if (response.contains("<error")) {

            // The raw body is parsed again with a plain DOM parser to find the message element.
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

            try {
                // Reject DOCTYPE declarations so external entities are never resolved
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e1) {
                e1.printStackTrace();
            }
            try {
                documentBuilder = factory.newDocumentBuilder();
            } catch (ParserConfigurationException e1) {
                e1.printStackTrace();
            }
            // errorDoc stays null if parsing fails, which keeps the generic text set below.
            org.w3c.dom.Document errorDoc = null;
            try {
                errorDoc = documentBuilder.parse(new InputSource(new ByteArrayInputStream(response.getBytes("utf-8"))));
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (doc != null) {
                doc.getDocumentElement().normalize();
            }
            // The generic text is the fallback. Example: a body <error><message> Invalid year
            // </message></error> replaces it with "Invalid year" after trimming.
            errorMessage = getString(R.string.msg_something_went_wrong_please_try_again_);
            if (errorDoc != null) {
                // Only the first message element under the root is used.
                NodeList messages = errorDoc.getDocumentElement().getElementsByTagName("message");
                if (messages.getLength() > 0) {
                    errorMessage = messages.item(0).getTextContent().trim();
                }
            }

            // Same non-cancelable alert as above, showing errorMessage; OK leaves the screen.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    AlertDialog.Builder alertDialog = new ThemedAlertDialogBuilder(SuperAnnuationActivity.this);

                    alertDialog.setCancelable(false);
                    alertDialog.setTitle("Alert");
                    alertDialog.setMessage(errorMessage);

                    alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            SuperAnnuationActivity.this.onBackPressed();
                        }
                    });
                    alertDialog.show();

                }
            });

        } else if (response.contains("<entry")) {

        } else if (response.contains("<feed")) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {

                }
            });
        }

    }

    /**
     * Parses a policy-detail response into the detail fields. When there are entries and the
     * network is up, it reveals the content, all three groups of rows and the PDF button.
     */
    public final void handlePolicyDetailsResponse(String response) {
        XmlParser mParser = new XmlParser();
        Document doc = mParser.parse(response);

        if (response.contains("<entry")) {
            NodeList propertyNodes = doc.getElementsByTagName("m:properties");
            // Each entry overwrites the same fields, so with several m:properties blocks the last
            // one's values are displayed.
            for (int i = 0; i < propertyNodes.getLength(); i++) {
                Element element = (Element) propertyNodes.item(i);
                this.policyName5 = mParser.getValue(element, "d:Name5");
                this.policyName6 = mParser.getValue(element, "d:Name6");
                this.policyName7 = mParser.getValue(element, "d:Name7");
                this.policyName8 = mParser.getValue(element, "d:Name8");
                this.policyValue5 = mParser.getValue(element, "d:Value5");
                this.policyValue6 = mParser.getValue(element, "d:Value6");
                this.policyValue7 = mParser.getValue(element, "d:Value7");
                this.policyValue8 = mParser.getValue(element, "d:Value8");

                this.policyValue3 = mParser.getValue(element, "d:value3");
                this.policyValue4 = mParser.getValue(element, "d:Value4");

                // Value1 to Value4 share fields with handleHeaderResponse, so whichever response
                // arrives last decides the header rows.
                this.policyValue1 = mParser.getValue(element, "d:Value1");
                this.policyValue2 = mParser.getValue(element, "d:Value2");
                this.policyValue9 = mParser.getValue(element, "d:Value9");
                this.policyValue10 = mParser.getValue(element, "d:Value10");
                this.policyValue11 = mParser.getValue(element, "d:Value11");
            }

            try {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // The PDF button is shown even if the network check below fails; only the
                        // detail views depend on that check.
                        pdfButton.setVisibility(View.VISIBLE);
                        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                            contentLayout.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                            // The three show methods read the fields filled above; a field left
                            // null or empty shows "-" or hides its row.
                            showPolicyFields();
                            showPolicyDetails();
                            showPolicyExtras();
                        } else {
                            CustomData.showToast(SuperAnnuationActivity.this, getString(R.string.msg_no_network));
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (response.equals("") || response.equals(null)) {
            // An empty body closes the activity, as in the policy handler.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        } else if (response.contains("<error")) {

            // An error here only shows a toast, and the screen stays open.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    CustomData.showToast(getApplicationContext(), getString(R.string.msg_something_went_wrong_please_try_again_));
                }
            });
        } else if (response.contains("<entry")) {

        } else if (response.contains("<feed")) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {

                }
            });
        }
    }

    /**
     * Parses a response with header fields into policyValue1 to policyValue4, then shows the
     * optional rows and header rows but not the extras.
     */
    public final void handleHeaderResponse(String response) {
        XmlParser mParser = new XmlParser();
        Document doc = mParser.parse(response);

        if (response.contains("<entry")) {
            NodeList propertyNodes = doc.getElementsByTagName("m:properties");
            for (int i = 0; i < propertyNodes.getLength(); i++) {
                Element element = (Element) propertyNodes.item(i);
                // Header values come from different element names than in a detail response but
                // land in the same four fields.
                this.policyValue3 = mParser.getValue(element, "d:Nam01");
                this.policyValue4 = mParser.getValue(element, "d:Rel01");
                this.policyValue1 = mParser.getValue(element, "d:HeaderText");
                this.policyValue2 = mParser.getValue(element, "d:PolicyDet");
            }

            try {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                            contentLayout.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                            // showPolicyFields runs too, so the optional rows reflect whatever
                            // name fields are currently set; those are null after either spinner
                            // changed.
                            showPolicyFields();
                            showPolicyDetails();
                        } else {
                            CustomData.showToast(SuperAnnuationActivity.this, getString(R.string.msg_no_network));
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (response.equals("") || response.equals(null)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        } else if (response.contains("<error")) {

            // Errors give a toast only.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    CustomData.showToast(getApplicationContext(), getString(R.string.msg_something_went_wrong_please_try_again_));
                }
            });
        } else if (response.contains("<entry")) {

        } else if (response.contains("<feed")) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {

                }
            });
        }
    }

    /**
     * Collects the year list and fills the year spinner. An error shows the server's message in an
     * alert, and a feed without entries shows the "Not a member" alert.
     */
    public final void handleYearResponse(String response) {
        XmlParser mParser = new XmlParser();
        Document doc = mParser.parse(response);

        if (response.contains("<entry")) {
            NodeList propertyNodes = doc.getElementsByTagName("m:properties");

            for (int i = 0; i < propertyNodes.getLength(); i++) {
                Element element = (Element) propertyNodes.item(i);

                // Each entry adds its d:Year value in document order, which becomes the spinner
                // order.
                years.add(mParser.getValue(element, "d:Year"));
            }

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Setting the adapter gives the spinner its initial selection, which fires the
                    // year listener and starts the policy request.
                    populateSpinner(yearSpinner, yearAdapter, "sp_superAnnuatation_year");
                }
            });

        } else if (response.equals("") || response.equals(null)) {

        } else if (response.contains("<error")) {
            // Everything in this branch sits inside one try, so any exception while building the
            // message ends the branch without an alert.
            try {

                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

                try {
                    // Reject DOCTYPE declarations so external entities are never resolved
                    factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException e1) {
                    e1.printStackTrace();
                }
                try {
                    documentBuilder = factory.newDocumentBuilder();
                } catch (ParserConfigurationException e1) {
                    e1.printStackTrace();
                }
                org.w3c.dom.Document errorDoc = null;
                try {
                    errorDoc = documentBuilder.parse(new InputSource(new ByteArrayInputStream(response.getBytes("utf-8"))));
                } catch (SAXException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                doc.getDocumentElement().normalize();
                // Example: <error><message> Invalid year </message></error> yields "Invalid year".
                // With no message element, the exception goes to the outer catch.
                errorMessage = errorDoc.getDocumentElement().getElementsByTagName("message").item(0).getTextContent().trim();

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        AlertDialog.Builder alertDialog = new ThemedAlertDialogBuilder(SuperAnnuationActivity.this);

                        alertDialog.setCancelable(false);
                        alertDialog.setTitle("Alert");
                        alertDialog.setMessage(errorMessage);

                        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                SuperAnnuationActivity.this.onBackPressed();
                            }
                        });
                        alertDialog.show();

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (response.contains("<entry")) {

        } else if (response.contains("<feed")) {
            // Reached only for a body with no "<entry", since any body containing it was handled
            // first. Example: an empty year feed shows the "Not a member" alert, and OK leaves the
            // screen.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    try {
                        AlertDialog.Builder alertDialog = new ThemedAlertDialogBuilder(SuperAnnuationActivity.this);

                        alertDialog.setCancelable(false);
                        alertDialog.setTitle("Alert");
                        alertDialog.setMessage("Not a member of Super Annuation");

                        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                SuperAnnuationActivity.this.onBackPressed();
                            }
                        });
                        alertDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Each optional row is shown only when its name is non-empty. Example: name "Employer" with
     * value "1200" shows the row and puts CustomData.formatValue("1200") in the value view. A null
     * name hides the whole row, value included.
     */
    public final void showPolicyFields() {

        if (policyName5 != null && policyName5.length() > 0) {
            policyName5Layout.setVisibility(View.VISIBLE);
            policyName5View.setText(policyName5);
            policyValue5View.setText(CustomData.formatValue(policyValue5));
        } else {
            policyName5Layout.setVisibility(View.GONE);
        }

        if (policyName6 != null && policyName6.length() > 0) {
            policyName6Layout.setVisibility(View.VISIBLE);
            policyName6View.setText(policyName6);
            policyValue6View.setText(CustomData.formatValue(policyValue6));
        } else {
            policyName6Layout.setVisibility(View.GONE);
        }

        if (policyName7 != null && policyName7.length() > 0) {
            policyName7Layout.setVisibility(View.VISIBLE);
            policyName7View.setText(policyName7);
            policyValue7View.setText(CustomData.formatValue(policyValue7));
        } else {
            policyName7Layout.setVisibility(View.GONE);
        }

        if (policyName8 != null && policyName8.length() > 0) {
            policyName8Layout.setVisibility(View.VISIBLE);
            policyName8View.setText(policyName8);
            policyValue8View.setText(CustomData.formatValue(policyValue8));
        } else {
            policyName8Layout.setVisibility(View.GONE);
        }
    }

    /**
     * Header rows are never hidden. Null or empty values show "-", so text from an earlier
     * selection is always replaced.
     */
    public final void showPolicyDetails() {

        if (policyValue1 != null && policyValue1.length() > 0) {
            policyValue1View.setText(policyValue1);
        } else {
            policyValue1View.setText("-");
        }

        if (policyValue2 != null && policyValue2.length() > 0) {
            policyValue2View.setText(policyValue2);
        } else {
            policyValue2View.setText("-");
        }


        if (policyValue3 != null && policyValue3.length() > 0) {
            policyValue3View.setText(policyValue3);
        } else {
            policyValue3View.setText("-");
        }

        if (policyValue4 != null && policyValue4.length() > 0) {
            policyValue4View.setText(policyValue4);
        } else {
            policyValue4View.setText("-");
        }
    }

    /**
     * Same "-" rule for the three extra values; called only after a detail response.
     */
    public final void showPolicyExtras() {
        if (policyValue9 != null && policyValue9.length() > 0) {
            policyValue9View.setText(policyValue9);
        } else {
            policyValue9View.setText("-");
        }

        if (policyValue10 != null && policyValue10.length() > 0) {
            policyValue10View.setText(policyValue10);
        } else {
            policyValue10View.setText("-");
        }

        if (policyValue11 != null && policyValue11.length() > 0) {
            policyValue11View.setText(policyValue11);
        } else {
            policyValue11View.setText("-");
        }
    }

    /**
     * Builds a new adapter with the spinner_item layout on every call and sets it on the given
     * spinner; type chooses the source list.
     */
    public void populateSpinner(Spinner spinner, ArrayAdapter<String> dataAdapter, String type) {
        dataAdapter = new ArrayAdapter<String>(SuperAnnuationActivity.this, R.layout.spinner_item);
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // The year type copies every entry of years; any other type copies policyTexts, trimmed.
        if (type.trim().equals("sp_superAnnuatation_year")) {
            String yearText = "";
            for (int i = 0; i < years.size(); i++) {
                yearText = years.get(i);
                dataAdapter.add(yearText);
            }
            // An empty year list leaves the year spinner INVISIBLE, keeping its space with nothing
            // to pick.
            if (years.size() > 0) {
                yearSpinner.setVisibility(View.VISIBLE);
            } else {
                yearSpinner.setVisibility(View.INVISIBLE);
            }

        } else {
            // Trimming changes only the displayed text; the policy listener compares that text
            // with "No Policy" and looks up codes by position.
            for (int i = 0; i < policyTexts.size(); i++) {
                dataAdapter.add(policyTexts.get(i).trim());
            }
        }
        // setAdapter replaces any earlier adapter, so the spinner shows exactly the list just
        // built.
        spinner.setAdapter(dataAdapter);
    }

    @Override
    public void onFirstResponse(String response) {
        // The body goes to handlePolicyResponse, which has its own branch for an empty body.
        if (response.equals("") && response.equals(null)) {
            finish();
        } else {
            handlePolicyResponse(response);
        }
    }

    @Override
    public void onSecondResponse(String response) {
        // The body goes to handlePolicyDetailsResponse, which has its own empty-body branch.
        if (response.equals("") && response.equals(null)) {
            finish();
        } else {
            handlePolicyDetailsResponse(response);
        }
    }

    @Override
    public void onThirdResponse(String response) {
        // The body goes to handleHeaderResponse, which has its own empty-body branch.
        if (response.equals("") && response.equals(null)) {
            finish();
        } else {
            handleHeaderResponse(response);
        }

    }

    @Override
    public void onFourthResponse(String response) {
        // The body goes to handleYearResponse, which does nothing with an empty one.
        if (!response.equals("") || !response.equals(null)) {
            handleYearResponse(response);
        }

    }

    /**
     * Starts DownloadTask for pdfUrl with "mConnect" and a progress message. With no network it
     * shows a toast and closes the screen instead.
     */
    public final void downloadPdf() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            new DownloadTask(SuperAnnuationActivity.this, pdfUrl, "mConnect",
                    "Please Wait Downloading....").execute(new String[0]);
        } else {
            CustomData.showToast(SuperAnnuationActivity.this, getString(R.string.msg_no_network));
            // finish() leaves the superannuation screen entirely when offline, not just the
            // download.
            finish();
        }
    }
}
