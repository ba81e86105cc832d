/*
 * Shows the details of one insurance claim: it takes a claim reference and a claim date from the
 * launching Intent, requests the claim record over HTTPS, and fills the screen with the result.
 * Startup binds every view, then reads the extras and either finishes or starts SecureHttpTask
 * with a URL built from the reference. The text of the reply arrives in onFirstResponse and goes
 * to parseClaimResponse. That method copies the first m:properties element into a
 * ClaimStatusDetailModel and posts a Runnable that fills the views and shows or hides rows
 * according to the settlement code.
 */
package com.torvirel.meconnect.activity.mecar;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.pojo.mecar.ClaimStatusDetailModel;

import java.text.ParseException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import unnamed.SecureHttpTask;
import unnamed.DateFormats;
import unnamed.NetworkUtils;
import unnamed.PreferencesStore;
import unnamed.ResponseListener;
import unnamed.XmlParser2;

/**
 * Serves as the ResponseListener for its own network task, so results come back through the four
 * on...Response callbacks, and only onFirstResponse does anything.
 */
public class ClaimStatusDetailActivity extends BaseActivity implements ResponseListener<String> {

    /**
     * Text views that bindViews looks up once; each is written only after a successful parse,
     * except claimReferenceView, which readIntentAndLoad fills at once from the extras.
     */
    public TextView titleView, vehicleNumberView, surveyStatusView, surveyorNameView, surveyorContactView, repairStatusView,
     settlementTypeView, billAmountDetailView;
    public TextView insuranceSummaryView, customerSummaryView, chequeNumberView, chequeDateView, chequeAmountView;
    public TextView billAmountView, insuranceLiabilityView, consumablesView, othersView, claimReferenceView;

    /**
     * Row and section containers whose visibility parseClaimResponse switches according to the
     * settlement code; rows it never touches keep the visibility set in the layout.
     */
    public LinearLayout settlementRow, billRow, consumablesRow, chequeRow, chequeNumberRow, chequeDateRow, insuredValueRow, salvageValueRow, totalReceivableRow, excessRow, customerLiabilityRow;
    public LinearLayout othersRow, claimDetailRow, surveyDetailRow, surveyorRow, repairStatusRow, chequeAmountRow;
    public TextView insuredDeclaredView, insuranceLiabilityDetailView, salvageView, totalReceivableView, customerLiabilityView, excessView, othersDetailView;
    public TextView claimDateView;

    /**
     * Stays null when the Intent has no extras or no "claimReference" string, and
     * readIntentAndLoad then closes the screen without a request.
     */
    public String claimReferenceValue = null;
    /**
     * Replaced by a new model on each successful parse; the posted Runnable reads it, so it must
     * be assigned before that Runnable is queued.
     */
    public ClaimStatusDetailModel claimStatusModel = null;
    /**
     * settlementTypeValue is set only for the codes RI, TL and CA, otherwise it keeps its earlier
     * value; claimDateValue holds the raw "claimDate" extra that the Runnable splits and
     * reformats.
     */
    public String settlementTypeValue, claimDateValue;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        // The layout must be inflated before bindViews, since every findViewById there searches
        // it. bindViews must run before readIntentAndLoad, which writes into claimReferenceView.
        setContentView(R.layout.activity_claim_status_detail);
        bindViews();
        readIntentAndLoad();
    }

    /**
     * Decides whether the screen can load: no reference means finish, no network means a toast and
     * finish, and otherwise the claim request is started.
     */
    public final void readIntentAndLoad() {
        Bundle mainBundle = getIntent().getExtras();
        Log.e("ClaimRefInformation:", String.valueOf(mainBundle));
        // With null extras both claimReferenceValue and claimDateValue stay null, and the check
        // below then finishes the activity.
        if (mainBundle != null) {
            claimReferenceValue = mainBundle.getString("claimReference");
            claimDateValue = mainBundle.getString("claimDate");
            claimReferenceView.setText(claimReferenceValue);
        }
        if (claimReferenceValue == null) {
            finish();
        } else if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            // The reference is put into the OData key: each "/" becomes "_", then each space
            // becomes "%20", so a reference "A/B 1" yields Claimno='A_B%201'. The space
            // replacement covers the whole URL, but only the reference can contain spaces here.
            String url = "https://portal.example/sap/opu/odata/sap/ZCTC_INSURANCE_SRV/InsuranceSurveySet(Claimno='"
                    + claimReferenceValue.replace("/", "_") + "',MobFlag='X')";
            url = url.replaceAll(" ", "%20");
            // The query type "1" is passed to the task together with the URL.
            requestClaimStatus(url, "1");
        } else {
            // The toast is shown before finish so the user sees why the screen closed at once.
            CustomData.showToast(this, getString(R.string.no_network_available));
            finish();
        }
    }

    /**
     * Looks up every view once and keeps it in a field for the response code to use. The header
     * title is set here because it does not depend on the claim data.
     */
    public final void bindViews() {
        titleView = (TextView) findViewById(R.id.txt_header_label);
        titleView.setText(getString(R.string.title_claim_status_detail));

        vehicleNumberView = (TextView) findViewById(R.id.claim_vin_txt);
        surveyStatusView = (TextView) findViewById(R.id.claim_survey_details_txt);
        surveyorNameView = (TextView) findViewById(R.id.claim_surveyor_name_txt);
        surveyorContactView = (TextView) findViewById(R.id.claim_surveyor_contact_number_txt);
        repairStatusView = (TextView) findViewById(R.id.claim_repair_status_txt);
        settlementTypeView = (TextView) findViewById(R.id.claim_settlement_type_txt);
        billAmountDetailView = (TextView) findViewById(R.id.bill_amount_txt);
        insuranceSummaryView = (TextView) findViewById(R.id.insurance_liability_txt);
        customerSummaryView = (TextView) findViewById(R.id.customer_liability_txt);
        chequeNumberView = (TextView) findViewById(R.id.claim_ChequeNumber_txt);
        chequeDateView = (TextView) findViewById(R.id.claim_ChequeDate_txt);
        chequeAmountView = (TextView) findViewById(R.id.claim_ChequeAmount_txt);

        billAmountView = (TextView) findViewById(R.id.claim_bill_amount_txt);
        insuranceLiabilityView = (TextView) findViewById(R.id.claim_insuranceLiability_txt);
        consumablesView = (TextView) findViewById(R.id.claim_consumables_txt);
        othersView = (TextView) findViewById(R.id.claim_others_txt);
        TextView depreciationView = (TextView) findViewById(R.id.claim_depreciation_txt);
        claimReferenceView = (TextView) findViewById(R.id.claim_ref_number_txt);
        insuredDeclaredView = (TextView) findViewById(R.id.insured_declared_value_txt);
        insuranceLiabilityDetailView = (TextView) findViewById(R.id.insurance_liability_det_txt);
        TextView depreciationDetailView = (TextView) findViewById(R.id.depreciation_value);
        salvageView = (TextView) findViewById(R.id.salvage_value);
        totalReceivableView = (TextView) findViewById(R.id.total_receivable);
        customerLiabilityView = (TextView) findViewById(R.id.customer_liability_det_txt);
        excessView = (TextView) findViewById(R.id.excess_value);
        othersDetailView = (TextView) findViewById(R.id.others_txt);

        settlementRow = (LinearLayout) findViewById(R.id.settlement_type_row);
        billRow = (LinearLayout) findViewById(R.id.bill_amount_row);
        consumablesRow = (LinearLayout) findViewById(R.id.consumables_row);
        chequeRow = (LinearLayout) findViewById(R.id.cheque_row);
        chequeNumberRow = (LinearLayout) findViewById(R.id.cheque_no_row);
        chequeDateRow = (LinearLayout) findViewById(R.id.cheque_date_row);
        insuredValueRow = (LinearLayout) findViewById(R.id.insured_declared_row);
        salvageValueRow = (LinearLayout) findViewById(R.id.salvage_value_row);
        totalReceivableRow = (LinearLayout) findViewById(R.id.total_receivable_row);
        excessRow = (LinearLayout) findViewById(R.id.excess_value_row);
        customerLiabilityRow = (LinearLayout) findViewById(R.id.customer_liability_row);
        othersRow = (LinearLayout) findViewById(R.id.others_row);
        LinearLayout insuranceLiabilityRow = (LinearLayout) findViewById(R.id.insurance_liability_row);
        claimDetailRow = (LinearLayout) findViewById(R.id.claim_detail_section);
        surveyDetailRow = (LinearLayout) findViewById(R.id.claim_survey_detail_section);
        surveyorRow = (LinearLayout) findViewById(R.id.claim_surveyor_name_row);
        repairStatusRow = (LinearLayout) findViewById(R.id.repair_status_row);
        chequeAmountRow = (LinearLayout) findViewById(R.id.cheque_amt_row2);
        claimDateView = (TextView) findViewById(R.id.claim_date_txt);
    }

    @TargetApi(Build.VERSION_CODES.N)
    public final void requestClaimStatus(String url, String queryType) {
        String consumerId = PreferencesStore.getEncrypted("s_userIdKey");
        String pwd = PreferencesStore.getEncrypted("s_passwordKey");
        SecureHttpTask task = new SecureHttpTask(this, ClaimStatusDetailActivity.this, consumerId, pwd, url, queryType);
        task.execute(new String[]{url});
    }

    @Override
    public void onFirstResponse(String rString) {
        Log.e("Rslt1ClaimStatusDet", rString);
        if (!rString.equals("") || !rString.equals(null)) {
            parseClaimResponse(rString);
        } else {
            CustomData.showToast(this, getString(R.string.claim_status_problem_msg));
        }
    }

    @Override
    public void onSecondResponse(String rString) {
    }

    @Override
    public void onThirdResponse(String rString) {

    }

    @Override
    public void onFourthResponse(String rString) {

    }

    /**
     * Turns the reply into a model and a filled screen. Replies without an "<entry" tag are sorted
     * by plain substring tests and end the method early. Otherwise values are read from the first
     * m:properties element and the views are updated on the UI thread. The string tests run before
     * any use of the parsed Document, so XML that holds no entry never reaches the property
     * lookups.
     */
    public final void parseClaimResponse(final String response) {
        XmlParser2 parser = new XmlParser2();
        Document xmlDoc = parser.parse(response);
        String responseError = "<error";
        String noResponse = "<entry";
        String oldResponse = "<feed";
        // Order matters below: an empty reply is tested first, then "<error", then "<feed". A
        // reply with an error element closes the screen even if it also holds a feed.
        if (!response.contains(noResponse)) {
            // Empty reply: shows the generic problem message and closes the screen.
            if (response.equals("")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomData.showToast(getApplicationContext(), getString(R.string.claim_status_problem_msg));
                        finish();
                    }
                });
            } else if (response.contains(responseError)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomData.showToast(getApplicationContext(), getString(R.string.claim_status_err_msg));
                        finish();
                    }
                });
            } else if (!response.contains(noResponse) && response.contains(oldResponse)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomData.showToast(ClaimStatusDetailActivity.this, getString(R.string.claim_status_problem_msg));
                    }
                });
            }
            // Every reply without an entry returns here, including one that matches none of the
            // three cases; that kind gets no message.
            return;
        }

        // Only the first m:properties element is read, so a feed holding several entries shows
        // just the first one.
        Element propertiesTag = (Element) xmlDoc.getElementsByTagName("m:properties").item(0);
        // A fresh model per reply means no values from an earlier parse carry over.
        claimStatusModel = new ClaimStatusDetailModel();
        String claimNumber = parser.getValue(propertiesTag, "d:Claimno");
        claimStatusModel.setClaimNumber(claimNumber);
        String vehicleNumber = parser.getValue(propertiesTag, "d:Vehicleno");
        claimStatusModel.setVehicleNumber(vehicleNumber);
        String claimDate = parser.getValue(propertiesTag, "d:Claimtext");
        claimStatusModel.setSubmitDate(claimDate);
        String vehicleSurveyDetail = parser.getValue(propertiesTag, "d:SURVEYSTATUS_TEXT");
        claimStatusModel.setVehicleSurveyDetail(vehicleSurveyDetail);
        String surveyorName = parser.getValue(propertiesTag, "d:Surveyorname");
        claimStatusModel.setSurveyorName(surveyorName);
        String surveyorContact = parser.getValue(propertiesTag, "d:Surveyorcontact");
        claimStatusModel.setSurveyorContact(surveyorContact);
        String repairWorkStatus = parser.getValue(propertiesTag, "d:REPAIRSTATUS_TEXT");
        claimStatusModel.setRepairWorkStatus(repairWorkStatus);
        String claimSettlementType = parser.getValue(propertiesTag, "d:Settlement");
        claimStatusModel.setClaimSettlementType(claimSettlementType);
        String billAmount = parser.getValue(propertiesTag, "d:Billamount");
        claimStatusModel.setBillAmount(billAmount);
        String insuranceLiability = parser.getValue(propertiesTag, "d:InsuraLiable");
        claimStatusModel.setInsuranceLiability(insuranceLiability);
        String customerLiability = parser.getValue(propertiesTag, "d:CustomerLiable");
        claimStatusModel.setCustomerLiability(customerLiability);
        String chequeNo = parser.getValue(propertiesTag, "d:ChequeNeftNo");
        claimStatusModel.setChequeOrNEFTNumber(chequeNo);
        String chequeDate = parser.getValue(propertiesTag, "d:ChequeNeftDate");
        claimStatusModel.setChequeOrNEFTDate(chequeDate);
        String chequeAmount = parser.getValue(propertiesTag, "d:ChequeNeftAmt");
        claimStatusModel.setChequeOrNEFTAmount(chequeAmount);
        String insuranceDeclaredValue = parser.getValue(propertiesTag, "d:InsuredDeclared");
        claimStatusModel.setInsuredDeclaredValue(insuranceDeclaredValue);
        String salvageValue = parser.getValue(propertiesTag, "d:SalvageValue");
        claimStatusModel.setSalvageValue(salvageValue);
        // The CompulsoryExcess property is stored as the total receivable, and totalReceivableView
        // shows it.
        String totalReceivable = parser.getValue(propertiesTag, "d:CompulsoryExcess");
        claimStatusModel.setTotalReceivable(totalReceivable);
        // The depreciation value goes into the model, but no view in this method shows it.
        String deprecation = parser.getValue(propertiesTag, "d:Depreciation");
        claimStatusModel.setDepreciation(deprecation);
        String excess = parser.getValue(propertiesTag, "d:Excess");
        claimStatusModel.setExcess(excess);
        String consumables = parser.getValue(propertiesTag, "d:Consumables");
        claimStatusModel.setConsumables(consumables);
        String others = parser.getValue(propertiesTag, "d:Others");
        claimStatusModel.setOthers(others);
        // The try covers building and posting the Runnable. When the method runs off the UI
        // thread, the Runnable executes later, outside this block.
        try {
            // Every view write happens inside this Runnable, so parseClaimResponse can be called
            // from a background thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The vehicle number is shown in upper case whatever case the server sends.
                    vehicleNumberView.setText(claimStatusModel.getVehicleNumber().toUpperCase());
                    // The claim date comes from the Intent extra, not from the reply's Claimtext.
                    // Only the text before the first "T" is parsed with the API format and shown
                    // in the display format. A value with no "T" is parsed whole.
                    String[] dateArray = claimDateValue.split("T");
                    try {
                        // A date that fails to parse is only logged, and the date view keeps its
                        // layout text while the rest of the screen still fills.
                        claimDateView.setText(DateFormats.DISPLAY_DATE_FORMAT.format(DateFormats.API_DATE_FORMAT.parse(dateArray[0])));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    surveyStatusView.setText(claimStatusModel.getVehicleSurveyDetail());
                    surveyorNameView.setText(claimStatusModel.getSurveyorName());
                    surveyorContactView.setText(claimStatusModel.getSurveyorContact());
                    repairStatusView.setText(claimStatusModel.getRepairWorkStatus());
                    billAmountView.setText(claimStatusModel.getBillAmount());
                    insuranceLiabilityView.setText(claimStatusModel.getInsuranceLiability());
                    consumablesView.setText(claimStatusModel.getConsumables());
                    othersView.setText(claimStatusModel.getOthers());
                    // Settlement codes are matched case-insensitively: RI gives "Reimbursement",
                    // TL "Total Loss" and CA "Cashless". CA changes no row visibility and keeps
                    // the layout defaults.
                    if (claimStatusModel.getClaimSettlementType().equalsIgnoreCase("RI")) {
                        settlementTypeValue = "Reimbursement";

                    } else if (claimStatusModel.getClaimSettlementType().equalsIgnoreCase("TL")) {
                        settlementTypeValue = "Total Loss";

                    } else if (claimStatusModel.getClaimSettlementType().equalsIgnoreCase("CA")) {
                        settlementTypeValue = "Cashless";

                    } else {
                        // Any other code hides the bill, consumables, settlement, insured-value,
                        // salvage, receivable and excess rows. It shows the liability, others,
                        // claim, survey, surveyor, repair and cheque-amount rows and fills their
                        // detail views. This is the same layout the TL block below applies.
                        billRow.setVisibility(View.GONE);
                        consumablesRow.setVisibility(View.GONE);
                        settlementRow.setVisibility(View.GONE);

                        insuredValueRow.setVisibility(View.GONE);
                        salvageValueRow.setVisibility(View.GONE);
                        totalReceivableRow.setVisibility(View.GONE);
                        excessRow.setVisibility(View.GONE);
                        customerLiabilityRow.setVisibility(View.VISIBLE);
                        othersRow.setVisibility(View.VISIBLE);

                        claimDetailRow.setVisibility(View.VISIBLE);
                        surveyDetailRow.setVisibility(View.VISIBLE);
                        surveyorRow.setVisibility(View.VISIBLE);
                        repairStatusRow.setVisibility(View.VISIBLE);
                        chequeAmountRow.setVisibility(View.VISIBLE);

                        insuredDeclaredView.setText(claimStatusModel.getInsuredDeclaredValue());
                        salvageView.setText(claimStatusModel.getSalvageValue());
                        totalReceivableView.setText(claimStatusModel.getTotalReceivable());
                        insuranceLiabilityDetailView.setText(claimStatusModel.getInsuranceLiability());
                        excessView.setText(claimStatusModel.getExcess());
                        customerLiabilityView.setText(claimStatusModel.getCustomerLiability());
                        othersDetailView.setText(claimStatusModel.getOthers());

                    }
                    // Runs for every code, so with an unrecognised code the hidden settlement row
                    // gets whatever settlementTypeValue held before (null on a first load).
                    settlementTypeView.setText(settlementTypeValue);
                    billAmountDetailView.setText(claimStatusModel.getBillAmount());
                    insuranceSummaryView.setText(claimStatusModel.getInsuranceLiability());
                    customerSummaryView.setText(claimStatusModel.getCustomerLiability());
                    // Reimbursement adds the cheque section: number, date and amount rows become
                    // visible and are filled from the cheque or NEFT values.
                    if (claimStatusModel.getClaimSettlementType().equalsIgnoreCase("RI")) {
                        chequeRow.setVisibility(View.VISIBLE);
                        chequeNumberRow.setVisibility(View.VISIBLE);
                        chequeDateRow.setVisibility(View.VISIBLE);
                        chequeNumberView.setText(claimStatusModel.getChequeOrNEFTNumber());
                        // As with the claim date, only the part before the first "T" is shown.
                        // Here it is shown as is, without reformatting.
                        String[] dateArray2 = claimStatusModel.getChequeOrNEFTDate().split("T");
                        chequeDateView.setText(dateArray2[0]);

                        chequeAmountView.setText(claimStatusModel.getChequeOrNEFTAmount());
                    } else if (claimStatusModel.getClaimSettlementType().equalsIgnoreCase("TL")) {
                        billRow.setVisibility(View.GONE);
                        consumablesRow.setVisibility(View.GONE);
                        settlementRow.setVisibility(View.GONE);

                        insuredValueRow.setVisibility(View.GONE);
                        salvageValueRow.setVisibility(View.GONE);
                        totalReceivableRow.setVisibility(View.GONE);
                        excessRow.setVisibility(View.GONE);
                        customerLiabilityRow.setVisibility(View.VISIBLE);
                        othersRow.setVisibility(View.VISIBLE);

                        claimDetailRow.setVisibility(View.VISIBLE);
                        surveyDetailRow.setVisibility(View.VISIBLE);
                        surveyorRow.setVisibility(View.VISIBLE);
                        repairStatusRow.setVisibility(View.VISIBLE);
                        chequeAmountRow.setVisibility(View.VISIBLE);

                        insuredDeclaredView.setText(claimStatusModel.getInsuredDeclaredValue());
                        salvageView.setText(claimStatusModel.getSalvageValue());
                        totalReceivableView.setText(claimStatusModel.getTotalReceivable());
                        insuranceLiabilityDetailView.setText(claimStatusModel.getInsuranceLiability());
                        excessView.setText(claimStatusModel.getExcess());
                        customerLiabilityView.setText(claimStatusModel.getCustomerLiability());
                        othersDetailView.setText(claimStatusModel.getOthers());
                    }


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
