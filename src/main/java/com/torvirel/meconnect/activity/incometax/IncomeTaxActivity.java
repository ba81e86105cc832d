/*
 * Fetches income tax details and then a tax summary from an OData service, using the stored user
 * id and password, and shows each as rows of description and amount in its own LinearLayout.
 * onMAMCreate sets the layout, initViews binds the two containers and hides both no-data labels,
 * and loadIncomeTaxDetails sends the details request tagged "1". onFirstResponse passes that XML
 * to parseDetailsResponse, which fills the detail lists, draws them on the UI thread and only then
 * sends the summary request tagged "2". onSecondResponse passes that XML to parseSummaryResponse,
 * which fills summaryLayout and ends the chain.
 */
package com.torvirel.meconnect.activity.incometax;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import unnamed.NetworkUtils;
import unnamed.PreferencesStore;
import unnamed.ResponseListener;
import unnamed.SecureHttpTask;
import unnamed.XmlParser2;

public class IncomeTaxActivity extends BaseActivity implements ResponseListener<String>{

    /**
     * Each container receives one inflated row per entry; rows are only appended, never removed,
     * so populating twice would show every row twice.
     */
    public LinearLayout detailsLayout, summaryLayout;
    /**
     * Assigned in loadIncomeTaxDetails before any request is sent, so both populate methods can
     * rely on it being set.
     */
    public LayoutInflater inflater;


    /**
     * Parallel lists: index i of descriptions pairs with index i of amounts, because one loop step
     * adds to both. They stay null until a response containing "<entry" arrives.
     */
    public ArrayList<String> descriptions, amounts;
    public ArrayList<String> summaryDescriptions, summaryAmounts;

    public final void populateDetails(){

        // The loop is bounded by descriptions only, and amounts.get(i) relies on both lists having
        // the same length.
        for(int i = 0; i < descriptions.size(); i++){

            // Inflating with a null parent ignores the row layout's root layout params, so addView
            // gives the row default LinearLayout params.
            View header = inflater.inflate(R.layout.income_tax_details_item, null);

            TextView description = (TextView) header.findViewById(R.id.idTax_description_tv);
            TextView amount = (TextView) header.findViewById(R.id.idTax_amount_tv);

            // The text is trimmed to drop whitespace around the XML value, and detail amounts are
            // shown as received.
            description.setText(descriptions.get(i).trim());
            amount.setText(amounts.get(i).trim());

            detailsLayout.addView(header);

        }

    }

    public final void populateSummary(){
        for(int i = 0; i < summaryDescriptions.size(); i++){

            View header = inflater.inflate(R.layout.income_tax_details_item, null);

            TextView description = (TextView) header.findViewById(R.id.idTax_description_tv);
            TextView amount = (TextView) header.findViewById(R.id.idTax_amount_tv);

            description.setText(summaryDescriptions.get(i).trim());
            // Summary amounts go through CustomData.formatAmount, unlike detail amounts, which are
            // only trimmed.
            amount.setText(CustomData.formatAmount(summaryAmounts.get(i)));

            summaryLayout.addView(header);

        }
    }


    /*LoadTaxDetails Odata call*/
    public final void loadIncomeTaxDetails(){
        inflater = LayoutInflater.from(this);

        // Without a network connection the activity shows a toast and closes before anything is
        // drawn.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            final String detailsOdata = "https://sap-gateway.example/sap/opu/odata/sap/ZINCOMETAXDECLARATION_SRV/Get_IncomeTax_Details";
            // replaceAll encodes spaces only; this URL has none, so it is sent unchanged, tagged
            // "1" as the details request.
            requestOdata(detailsOdata.replaceAll(" ", "%20"),"1");
        }else {
            CustomData.showToast(IncomeTaxActivity.this, getString(R.string.error_msg_check_internet_connnection));
            finish();
        }

    }

    public final void initViews(){
        TextView headerTitle = (TextView) findViewById(R.id.header_title);
        View leftButton = findViewById(R.id.left_lay);
        leftButton.setBackgroundResource(R.drawable.back_btn_selector);

        headerTitle.setText(getString(R.string.income_tax));

        // Both "no data" labels start hidden. A feed without entries makes its label visible.
        findViewById(R.id.idNoDataFound_tv1).setVisibility(View.GONE);
        // The second label belongs to the summary section and is driven by parseSummaryResponse.
        findViewById(R.id.idNoDataFound_tv2).setVisibility(View.GONE);

        detailsLayout = (LinearLayout) findViewById(R.id.idDetailsLayout);
        summaryLayout = (LinearLayout) findViewById(R.id.idSummaryLayout);

    }

    /**
     * All server calls are done in this method
     */
    public final void requestOdata(String uri, String flag) {
            // Credentials are read from PreferencesStore on every call. The same activity instance
            // is passed as both of the first two arguments, and the task runs with the uri as its
            // only parameter.
            new SecureHttpTask(this, IncomeTaxActivity.this,
                    PreferencesStore.getEncrypted("s_userIdKey"),
                    PreferencesStore.getEncrypted("s_passwordKey"),
                    uri, flag
            ).execute(new String[]{uri});
    }

    @Override
    public void onFourthResponse(String result) {

    }

    @Override
    public void onFirstResponse(String result) {
        if(!result.equals("") || !result.equals(null))
            parseDetailsResponse(result);
    }

    @Override
    public void onSecondResponse(String result) {
        if(!result.equals("") || !result.equals(null))
            parseSummaryResponse(result);
    }

    @Override
    public void onThirdResponse(String result) {

    }

    /**
     * response parsing
     */


    public final void parseDetailsResponse(String result){
        final XmlParser2 xmlParser = new XmlParser2();
        // The document is built before the text checks below, so every result goes through
        // parseXml, including error and empty ones.
        Document doc = xmlParser.parseXml(result);

        // Decides on the raw text, not the parsed document. A response with no "<entry" adds no
        // rows; a feed without entries shows the no-data label and still requests the summary.
        if(result.contains("<entry")){ // if the result contains data

            // Fresh lists replace any earlier ones, so each details response rebuilds them from
            // scratch.
            descriptions = new ArrayList<>();
            amounts = new ArrayList<>();


            NodeList nodeList = doc.getElementsByTagName("m:properties");
            // If "<entry" appears but no m:properties element is found, nothing happens: no rows,
            // no label and no summary request.
            if (nodeList.getLength() > 0) {
                for (int s = 0; s < nodeList.getLength(); s++) {
                    Element element = (Element) nodeList.item(s);

                    // Two property elements yield descriptions [d1, d2] and amounts [a1, a2], and
                    // row i pairs d1 with a1.
                    descriptions.add(xmlParser.getValue(element,  "d:Description"));
                    amounts.add(xmlParser.getValue(element,  "d:Betrg"));
                }

                try {
                    // View changes and the follow-up request are posted to the UI thread because
                    // this parse is not assumed to run there.
                    runOnUiThread( new Runnable() {
                        @Override
                        public void run() {

                            if(descriptions != null && descriptions.size() > 0){
                                findViewById(R.id.idNoDataFound_tv1).setVisibility(View.GONE);
                                populateDetails();
                            }else{
                            findViewById(R.id.idNoDataFound_tv1).setVisibility(View.VISIBLE);
                            }


                            // The summary request is chained here, and after a feed without entries
                            // below.
                            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                                // The second call is tagged "2", so its result is handled by
                                // onSecondResponse and parseSummaryResponse.
                                final String detailsOdata = "https://sap-gateway.example/sap/opu/odata/sap/ZINCOMETAXDECLARATION_SRV/ES_IT_DETAILS";
                                requestOdata(detailsOdata.replaceAll(" ", "%20"),"2");
                            }else {
                                CustomData.showToast(IncomeTaxActivity.this, getString(R.string.error_msg_check_internet_connnection));
                            }


                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else if(result.equals("")){
            // An empty details response closes the activity.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });

        }else if(result.contains("<error")){

            // An error response shows a toast, leaves the activity open and does not request the
            // summary.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomData.showToast(getApplicationContext(), getString(R.string.invalid_request));
                }
            });

        }else if(result.contains("<entry")){

        }else if(result.contains("<feed")){

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A feed without entries: no tax details, and the summary is still requested.
                    findViewById(R.id.idNoDataFound_tv1).setVisibility(View.VISIBLE);
                    if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                        final String detailsOdata = "https://sap-gateway.example/sap/opu/odata/sap/ZINCOMETAXDECLARATION_SRV/ES_IT_DETAILS";
                        requestOdata(detailsOdata.replaceAll(" ", "%20"),"2");
                    }else {
                        CustomData.showToast(IncomeTaxActivity.this, getString(R.string.error_msg_check_internet_connnection));
                    }
                }
            });

        }
    }

    /**
     * Mirrors parseDetailsResponse for the summary feed and fills summaryDescriptions and
     * summaryAmounts. It sends no further request, so the chain ends here.
     */
    public final void parseSummaryResponse(String result){
        final XmlParser2 xmlParser = new XmlParser2();
        Document doc = xmlParser.parseXml(result);

        if(result.contains("<entry")){ // if the result contains data

            summaryDescriptions = new ArrayList<>();
            summaryAmounts = new ArrayList<>();


            NodeList nodeList = doc.getElementsByTagName("m:properties");
            if (nodeList.getLength() > 0) {
                for (int s = 0; s < nodeList.getLength(); s++) {
                    Element element = (Element) nodeList.item(s);

                    summaryDescriptions.add(xmlParser.getValue(element,  "d:Description"));
                    summaryAmounts.add(xmlParser.getValue(element,  "d:Betrg"));
                }

                try {
                    // Adds rows to summaryLayout and toggles only the second no-data label; the
                    // details section is left as it is.
                    runOnUiThread( new Runnable() {
                        @Override
                        public void run() {

                            if(summaryDescriptions != null && summaryDescriptions.size() > 0){
                                findViewById(R.id.idNoDataFound_tv2).setVisibility(View.GONE);
                                populateSummary();
                            }else{
                                findViewById(R.id.idNoDataFound_tv2).setVisibility(View.VISIBLE);
                            }

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else if(result.equals("")){
            // An empty summary response closes the whole activity, even if detail rows are already
            // shown.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });

        }else if(result.contains("<error")){

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomData.showToast(getApplicationContext(), getString(R.string.invalid_request));
                }
            });

        }else if(result.contains("<entry")){

        }else if(result.contains("<feed")){

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A feed without entries has no summary rows, so only the summary's no-data
                    // label is shown.
                    findViewById(R.id.idNoDataFound_tv2).setVisibility(View.VISIBLE);
                }
            });

        }
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        // The layout must be set before initViews, because initViews looks up its views, and
        // initViews must run before the load so the containers exist when responses arrive.
        setContentView(R.layout.income_tax_activity);

        initViews();
        loadIncomeTaxDetails();


    }
}
