/*
 * Shows the detail rows of a single claim. bindViews finds the views, sets up the list with a
 * linear layout, hides the year-stepping labels and copies claim fields from the intent extras.
 * populateDetails then builds a fixed four-value list and splits the amount into parts, and passes
 * both to a TransactionListAdapter. onMAMCreate calls them in that order, because populateDetails
 * needs listView and the copied fields.
 */
package com.torvirel.meconnect.activity.claims.detailclaim;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;

import java.util.ArrayList;

import unnamed.TransactionListAdapter;

public class ExpenseSubDetailActivity extends BaseActivity {

    public Toolbar toolbar;
    public TextView primaryLabel = null, secondaryLabel = null, yearView = null;
    /**
     * Empty defaults let populateDetails run even when the intent has no extras.
     */
    public String claimNumber = "", amount = "", claimDate = "", reimbursementType = "", creditDate = "", financialYear = "";

    public TextView typeView;

    public RecyclerView listView;
    public TransactionListAdapter adapter;
    public ArrayList<String> detailValues;

    public final void populateDetails() {

        // Positions 0 to 3 hold claim number, claim date, credit date and reimbursement type, and
        // the adapter gets them in this order.
        detailValues = new ArrayList<>();
        detailValues.add(0, claimNumber);
        detailValues.add(1, claimDate);
        detailValues.add(2, creditDate);
        detailValues.add(3, reimbursementType);

        // amount may hold several values joined by "|", the separator that
        // ManagerApprovalDetailActivity uses when it merges rows: "100.0|50" gives two parts, and
        // an empty amount gives one empty string.
        String[] amounts = amount.split("\\|");

        this.adapter = new TransactionListAdapter(getApplicationContext(), detailValues, amounts);
        listView.setAdapter(adapter);


    }


    public final void bindViews() {
        primaryLabel = findViewById(R.id.textViewPrevious);
        secondaryLabel = findViewById(R.id.textViewNext);
        yearView = findViewById(R.id.textViewYear);
        toolbar = findViewById(R.id.toolBar);
        toolbar.setVisibility(View.VISIBLE);
        typeView = (TextView) findViewById(R.id.toolHeader);
        listView = (RecyclerView) findViewById(R.id.listView);
        listView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(mLayoutManager);
        // The previous and next labels are hidden because this screen covers only one claim.
        primaryLabel.setVisibility(View.GONE);
        secondaryLabel.setVisibility(View.GONE);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            claimNumber = bundle.getString("number", "");
            amount = bundle.getString("amount", "");
            bundle.getString("totamt", "");
            claimDate = bundle.getString("claimdate", "");
            reimbursementType = bundle.getString("rembursementtype", "");
            creditDate = bundle.getString("creditdate", "");
            financialYear = bundle.getString("s_financialyear", "");
            yearView.setText(financialYear);
            typeView.setText(reimbursementType);
        }
    }


    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_details_layout);
        bindViews();
        populateDetails();
    }

}
