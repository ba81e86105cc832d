/*
 * Shows the detail of one claim using only the intent extras, with no network request. initViews
 * reads the extras and sets the title and the financial-year label, and buildList hands the
 * voucher fields and the split amounts to ClaimStatusSubDetailAdapter. It reuses the
 * pending-claims layout and hides that layout's year arrows.
 */
package com.torvirel.meconnect.activity.claims;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;

import java.util.ArrayList;

import unnamed.ClaimStatusSubDetailAdapter;

public class ClaimStatusSubDetailActivity extends BaseActivity {

	private TextView firstButton = null;
	private TextView secondButton = null;
	private TextView yearText = null;

	private Toolbar toolbar;
	private TextView titleText;
	private RecyclerView recyclerView;
	private ClaimStatusSubDetailAdapter adapter;

	private String number = "", amount="", rembursementtype = "", 
			claimdate = "", financialYear,  claimtype="";
	private ArrayList<String> details;

	private void initViews() {
		firstButton = (TextView) findViewById(R.id.pre_year);
		secondButton = (TextView) findViewById(R.id.next_year);
		yearText = (TextView) findViewById(R.id.s_financialyear);

		toolbar = (Toolbar)findViewById(R.id.toolbar);
		toolbar.setVisibility(View.VISIBLE);
		titleText = (TextView)findViewById(R.id.title);
		recyclerView = (RecyclerView)findViewById(R.id.rv_all_claims);
		LinearLayoutManager layoutManager = new LinearLayoutManager(ClaimStatusSubDetailActivity.this);
		recyclerView.setLayoutManager(layoutManager);
		firstButton.setVisibility(View.GONE);
		secondButton.setVisibility(View.GONE);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			number = bundle.getString("number", "");
			amount = bundle.getString("amount", "");
			bundle.getString("totamt", "");
			claimdate = bundle.getString("claimdate", "");
			rembursementtype = bundle.getString("rembursementtype", "");
			claimtype = bundle.getString("claimtype","");
			financialYear = bundle.getString("s_financialyear", "");
			yearText.setText(financialYear);
		}

		// Titles are set only for claim types "3", "4" and "5"; any other value leaves the title
		// text unchanged.
		if (claimtype.equalsIgnoreCase("3"))
			titleText.setText("Pending Approvals");

		if (claimtype.equalsIgnoreCase("4"))
			titleText.setText("Approved not processed");
		
		if (claimtype.equalsIgnoreCase("5"))
			titleText.setText("Credited to your A/C");
		
	}

	private void buildList() {

		details = new ArrayList<String>();
		// Positions 0, 1 and 2 fix the order: voucher number, claim date, reimbursement type.
		details.add(0, number);
		details.add(1, claimdate);
		details.add(2, rembursementtype);
		
		// amounts arrive joined by '|'
		String[] amounts = amount.split("\\|");
		// Example: an amount of "100|50" gives {"100", "50"}, while an empty amount gives one
		// empty string rather than an empty array.
		adapter = new ClaimStatusSubDetailAdapter(getApplicationContext(), details, amounts);
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void onMAMCreate(Bundle savedInstanceState) {
		super.onMAMCreate(savedInstanceState);
		setContentView(R.layout.act_claim_status_pending);

		// initViews runs before buildList because buildList reads the fields that initViews fills
		// from the extras.
		initViews();

		buildList();

	}
}
