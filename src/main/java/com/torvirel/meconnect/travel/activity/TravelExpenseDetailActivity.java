/*
 * Shows one expense claim read from the "expensedetailpojo" preference and records the manager's
 * decision on it. onMAMCreate fills the header and adds one row per line item. Approve and Reject
 * both go to submitDecision, which writes the remarks and decision into the same claim object and
 * posts it as JSON. A 201 reply shows a toast and closes the screen. Any other reply shows the
 * service's own message, and a failed call or unreadable reply shows the common error text.
 */
package com.torvirel.meconnect.travel.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;

import com.google.gson.Gson;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.travel.model.ExpenseDetailPojo;
import com.torvirel.meconnect.travel.network.APIInterface;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ApiClient;
import unnamed.PreferencesStore;

/**
 * One travel expense claim awaiting the manager, as DomesticExpenseApprovalList stored it under
 * "expensedetailpojo": the claim header, its line items, and the manager's remarks with Approve and
 * Reject. The decision is set on every line item and posted back with the header; the list reloads
 * when this screen closes.
 */
public class TravelExpenseDetailActivity extends MAMAppCompatActivity {

    public ExpenseDetailPojo expenseDetail;
    public EditText remarksInput;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_expense_detail);
        // Kept in a field because submitDecision edits and sends this same instance.
        expenseDetail = (ExpenseDetailPojo) PreferencesStore.getObject("expensedetailpojo", ExpenseDetailPojo.class);
        ExpenseDetailPojo.D claim = expenseDetail.getD();
        ((TextView) findViewById(R.id.expense_detail_title)).setText("Expense Approval");
        ((TextView) findViewById(R.id.expense_detail_employee)).setText(claim.getCNAME() + " - " + claim.getPERNR());
        ((TextView) findViewById(R.id.expense_detail_trip)).setText("Trip No.: " + claim.getREINR());
        ((TextView) findViewById(R.id.expense_detail_type)).setText(claim.getExpTypeDesc());
        ((TextView) findViewById(R.id.expense_detail_amount)).setText(getString(R.string.Rupee) + claim.getCLAMT());
        ((TextView) findViewById(R.id.expense_detail_remarks)).setText(claim.getEMPREMARKS());
        LinearLayout items = findViewById(R.id.expense_detail_items);
        for (ExpenseDetailPojo.Result item : claim.getNAVHDRITEM().getResults()) {
            // Each row is inflated with attachToRoot false and added by hand, so rows follow the
            // order of the claim's items. Each row shows its two amounts separated by a slash.
            View row = LayoutInflater.from(this).inflate(R.layout.item_expense_line, items, false);
            ((TextView) row.findViewById(R.id.expense_line_description)).setText(item.getSPKZLTXT() + " " + item.getDESCR());
            ((TextView) row.findViewById(R.id.expense_line_amount)).setText(getString(R.string.Rupee) + item.getBETRG()
                    + " / " + getString(R.string.Rupee) + item.getELIGAMT());
            ((TextView) row.findViewById(R.id.expense_line_violation)).setText(item.getViolationText());
            items.addView(row);
        }
        remarksInput = findViewById(R.id.expense_detail_manager_remarks);
        Button approveButton = findViewById(R.id.expense_detail_approve);
        Button rejectButton = findViewById(R.id.expense_detail_reject);
        approveButton.setOnClickListener(view -> submitDecision("A"));
        rejectButton.setOnClickListener(view -> submitDecision("R"));
    }

    /**
     * decision is "A" to approve or "R" to reject the claim's items.
     */
    public final void submitDecision(String decision) {
        ExpenseDetailPojo.D claim = expenseDetail.getD();
        // The remarks may be empty, since nothing here checks them.
        claim.setMANREMARKS(remarksInput.getText().toString());
        // Every line item gets the same code, so the whole claim is approved or rejected at once.
        for (ExpenseDetailPojo.Result item : claim.getNAVHDRITEM().getResults()) {
            item.setAPPREJ(decision);
        }
        // Only the inner claim object is serialized, together with its item list and the edits
        // made just above.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(claim));
        final Dialog dialog = CustomData.showLoadingDialog(this);
        // The dialog can't be cancelled, so the screen stays blocked until one of the two
        // callbacks dismisses it.
        dialog.setCancelable(false);
        dialog.show();
        ApiClient.getExpenseClient().create(APIInterface.class).submitExpenseDecision(body, "TRCEXP_HEADER_ES").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dialog.dismiss();
                try {
                    // Only 201 counts as success. Any other code, 200 included, goes to the error
                    // branch.
                    if (response.code() == 201) {
                        CustomData.showToast(TravelExpenseDetailActivity.this, decision.equals("A") ? "Expense Approved" : "Expense Rejected");
                        finish();
                    } else {
                        // The service explains a refusal as {"error":{"message":{"value":...}}}.
                        CustomData.showToast(TravelExpenseDetailActivity.this, new JSONObject(response.errorBody().string())
                                .getJSONObject("error").getJSONObject("message").getString("value"));
                    }
                } catch (Exception e) {
                    // Reached when the error body is missing or lacks the expected "error" or
                    // "message" objects.
                    CustomData.showToast(TravelExpenseDetailActivity.this, getString(R.string.common_exception));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                CustomData.showToast(TravelExpenseDetailActivity.this, getString(R.string.common_exception));
            }
        });
    }
}
