/*
 * Shows the claims of one type for one financial year and lets the user step between the current
 * and the previous calendar year. initViews reads the claim type, year and month from the intent
 * extras and derives both an "F-" label and the bare year used in the query. getClaimStatusList,
 * loadPreviousYear and loadNextYear each build the same OData VoucherSet URL from that shared
 * state and send it through SecureHttpTask. The XML reply comes back through onFirstResponse into
 * parseResponse, which merges rows that share an expense number and hands the merged list to
 * ClaimStatusPendingAdapter on the UI thread. initViews must run before any request, since the URL
 * fields start empty.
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
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.pojo.claims.ClaimStatusListDetailPojo;

import java.util.ArrayList;
import java.util.Calendar;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import unnamed.ClaimStatusPendingAdapter;
import unnamed.NetworkUtils;
import unnamed.PreferencesStore;
import unnamed.ResponseListener;
import unnamed.SecureHttpTask;
import unnamed.XmlParser2;

public class ClaimStatusPendingActivity extends BaseActivity implements View.OnClickListener, ResponseListener<String> {
	
	private TextView mPreYear = null;
	private TextView mNextYear = null;
	private TextView mSelectedYear = null;
	private TextView mSelectedFinancialYear = null;
	private TextView mNetworkMsgTv = null;
	
	private ArrayList<ClaimStatusListDetailPojo> claimList;

	private Toolbar mToolbar;
	private TextView title;
	
	private ClaimStatusPendingAdapter adapter;
	private RecyclerView recyclerView;
	private Calendar cal;
	// current year as integer
	private int year;
	/**
	 * Calendar year shown in s_year; each arrow click moves it by exactly one.
	 */
	private int claimSelectedYearInt;
	/**
	 * claimStatusType holds the claimType extra with a "0" prefix. FinancialYear ends up as the
	 * "F-" label text that is passed to the adapter, while mSelectedFinancialYearStr on the next
	 * line holds the bare year used in the Year filter.
	 */
	private String claimStatusType = "",FinancialYear="",ClaimSelectedYearString = "", claimMonth = "", claimStatusName = "";
	private String mSelectedFinancialYearStr = "";
	
	/**
	 * Sends the first request for the year set up by initViews; without a network it only shows a
	 * toast and the ntwrk_msg view, so the list stays empty.
	 */
	private void getClaimStatusList() {
		if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			// The type is appended straight after "%2" with no quotes, and replaceAll escapes any
			// spaces left in the inserted values before the task is started.
			getClaimStatusListFromServer(("https://portal.example/sap/opu/odata/sap/ZCLAIMS_SRV/VoucherSet"
					+ "?$filter=Year%20eq%20%27" + mSelectedFinancialYearStr + "%27"
					+ "%20and%20ClaimType%20eq%2" + claimStatusType + "%20and%20Month%20eq%20%27%27"
			).replaceAll(" ", "%20"), "1");
		} else {
			CustomData.showToast(ClaimStatusPendingActivity.this, getString(R.string.err_ntwrk));
			mNetworkMsgTv.setVisibility(View.VISIBLE);
		}
	}
	private void initViews() {
		mPreYear = (TextView) findViewById(R.id.pre_year);
		mNextYear = (TextView) findViewById(R.id.next_year);
		mSelectedYear = (TextView) findViewById(R.id.s_year);
		mSelectedFinancialYear = (TextView) findViewById(R.id.s_financialyear);
		mNetworkMsgTv = (TextView) findViewById(R.id.ntwrk_msg);

		mToolbar = (Toolbar)findViewById(R.id.toolbar);
		mToolbar.setVisibility(View.VISIBLE);
		title = (TextView)findViewById(R.id.title);
		recyclerView = (RecyclerView)findViewById(R.id.rv_all_claims);
		LinearLayoutManager layoutManager = new LinearLayoutManager(ClaimStatusPendingActivity.this);
		recyclerView.setLayoutManager(layoutManager);
		mNextYear.setVisibility(View.GONE);
		mNextYear.setOnClickListener(ClaimStatusPendingActivity.this);
		mPreYear.setOnClickListener(ClaimStatusPendingActivity.this);
		
		cal = Calendar.getInstance();
		year = cal.get(Calendar.YEAR);
		cal.get(Calendar.MONTH);
		
		// Without extras the year and month stay "", and the Integer.parseInt calls below then
		// throw NumberFormatException; the same happens for any non-numeric claimYear or
		// claimMonth.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			claimStatusType = bundle.getString("claimType", "");
			// The "0" prefix completes the "%2" that precedes the type in each request URL, so
			// type "3" becomes "%203", which is a space followed by 3.
			claimStatusType = "0" + claimStatusType;
			claimStatusName = bundle.getString("claimTypeText", "");
			ClaimSelectedYearString = bundle.getString("claimYear", "");
			claimMonth = bundle.getString("claimMonth", "");
			claimSelectedYearInt = Integer.parseInt(ClaimSelectedYearString);
			title.setText(claimStatusName);
		}

        // Starting on the current calendar year offers only the previous-year arrow, and any other
        // year offers only the next-year arrow. For example, in 2024 a claimYear of "2024" shows
        // pre_year and "2023" shows next_year.
        if (!ClaimSelectedYearString.equalsIgnoreCase(String.valueOf(year))) {
            mNextYear.setVisibility(View.VISIBLE);
            mPreYear.setVisibility(View.GONE);
        } else {
            mNextYear.setVisibility(View.GONE);
            mPreYear.setVisibility(View.VISIBLE);
        }
        mSelectedYear.setText(String.valueOf(claimSelectedYearInt));

        // months after the third belong to the following financial year
        if (Integer.parseInt(claimMonth) > 3) {
            // Example: claimYear "2023" with claimMonth "5" gives the label "F-2024" and the query
            // year "2024"; claimMonth "2" gives "F-2023".
            mSelectedFinancialYear.setText("F-" + String.valueOf(Integer.parseInt(ClaimSelectedYearString) + 1));
            FinancialYear = String.valueOf((Integer.parseInt(ClaimSelectedYearString) + 1));
        } else {
            mSelectedFinancialYear.setText("F-" + String.valueOf(Integer.parseInt(ClaimSelectedYearString)));
            FinancialYear = String.valueOf((Integer.parseInt(ClaimSelectedYearString)));
        }
		
		mSelectedFinancialYearStr = String.valueOf(FinancialYear);
		// From here FinancialYear is the label text, such as "F-2024", which the adapter receives,
		// while mSelectedFinancialYearStr keeps "2024" for the URL. Both navigation methods repeat
		// these two steps so the two values stay in step.
		FinancialYear = mSelectedFinancialYear.getText().toString();
	}
	

	/**
	 * Steps one year back, recomputes the label and the query year with the same month rule as
	 * initViews, then queries again. The previous arrow hides once the shown year equals the
	 * current year minus one, so last year is the earliest one reachable. For example, in 2024
	 * going from 2024 to 2023 hides pre_year and shows next_year.
	 */
	private void loadPreviousYear() {
			mNextYear.setClickable(true);
			claimSelectedYearInt = claimSelectedYearInt - 1;
			mSelectedYear.setText(String.valueOf((claimSelectedYearInt)));
			ClaimSelectedYearString = String.valueOf(claimSelectedYearInt);
            if (Integer.parseInt(claimMonth) > 3) {
                mSelectedFinancialYear.setText("F-" + String.valueOf(Integer.parseInt(ClaimSelectedYearString) + 1));
                FinancialYear = String.valueOf((Integer.parseInt(ClaimSelectedYearString) + 1));
            } else {
                mSelectedFinancialYear.setText("F-" + String.valueOf(Integer.parseInt(ClaimSelectedYearString)));
                FinancialYear = String.valueOf((Integer.parseInt(ClaimSelectedYearString)));
            }
            mSelectedFinancialYearStr = String.valueOf(FinancialYear);
            FinancialYear = mSelectedFinancialYear.getText().toString();
            mNextYear.setVisibility(View.VISIBLE);
            String mYearString = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1);
			if (mSelectedYear.getText().toString().equals(mYearString)) {
				mPreYear.setVisibility(View.GONE);
			} else {
				mPreYear.setVisibility(View.VISIBLE);
			}
		
		if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			getClaimStatusListFromServer(("https://portal.example/sap/opu/odata/sap/ZCLAIMS_SRV/VoucherSet"
					+ "?$filter=Year%20eq%20%27" + mSelectedFinancialYearStr + "%27" +
					"%20and%20ClaimType%20eq%2" + claimStatusType
					+ "%20and%20Month%20eq%20%27%27"
			).replaceAll(" ", "%20"), "1");
		} else {
			CustomData.showToast(ClaimStatusPendingActivity.this, getString(R.string.err_ntwrk));
			mNetworkMsgTv.setVisibility(View.VISIBLE);
		}
		
	}
	
	/**
	 * Steps one year forward with the same derivation and request. Reaching the current calendar
	 * year hides next_year and shows pre_year, and any other year does the opposite, so this
	 * method never leaves both arrows visible.
	 */
	private void loadNextYear() {
		claimSelectedYearInt = claimSelectedYearInt + 1;
		mSelectedYear.setText(String.valueOf((claimSelectedYearInt)));
		ClaimSelectedYearString = String.valueOf(claimSelectedYearInt);
        if (Integer.parseInt(claimMonth) > 3) {
            mSelectedFinancialYear.setText("F-" + String.valueOf(Integer.parseInt(ClaimSelectedYearString) + 1));
            FinancialYear = String.valueOf((Integer.parseInt(ClaimSelectedYearString) + 1));
        } else {
            mSelectedFinancialYear.setText("F-" + String.valueOf(Integer.parseInt(ClaimSelectedYearString)));
            FinancialYear = String.valueOf((Integer.parseInt(ClaimSelectedYearString)));
        }
		mSelectedFinancialYearStr = String.valueOf(FinancialYear);
		FinancialYear = mSelectedFinancialYear.getText().toString();
		String mCurrentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
		if (mSelectedYear.getText().toString().equals(mCurrentYear)) {
			mNextYear.setVisibility(View.GONE);
			mPreYear.setVisibility(View.VISIBLE);
		} else {
			mNextYear.setVisibility(View.VISIBLE);
			mPreYear.setVisibility(View.GONE);
		}
		if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			getClaimStatusListFromServer(("https://portal.example/sap/opu/odata/sap/ZCLAIMS_SRV/VoucherSet"
					+ "?$filter=Year%20eq%20%27" + mSelectedFinancialYearStr + "%27" +
					"%20and%20ClaimType%20eq%2" + claimStatusType
					+ "%20and%20Month%20eq%20%27%27"
			).replaceAll(" ", "%20"), "1");
		} else {
			CustomData.showToast(ClaimStatusPendingActivity.this, getString(R.string.err_ntwrk));
			mNetworkMsgTv.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * ************************************************************
	 * Sending the Http Request
	 * 
	 * @param claimsListUrl
	 *            - Url to hit the Http request
	 * @param type
	 *            - request type passed on to the task
	 *************************************************************
	 */
	private void getClaimStatusListFromServer(String claimsListUrl, String type) {
		// Credentials come from PreferencesStore under s_userIdKey and s_passwordKey. The task
		// reports back to this activity as its ResponseListener, and of the four callbacks only
		// onFirstResponse does any work.
		new SecureHttpTask(ClaimStatusPendingActivity.this, ClaimStatusPendingActivity.this,
				PreferencesStore.getEncrypted("s_userIdKey"),
				PreferencesStore.getEncrypted("s_passwordKey"),
				claimsListUrl, type).execute(new String[]{claimsListUrl});
		}
	
	@Override
	public void onFirstResponse(String response) {
		if (response.equals("") && response.equals(null)) {
			ClaimStatusPendingActivity.this.finish();
		} else {
			// parseResponse chooses between the list, empty, error and empty-feed outcomes using
			// the raw text.
			parseResponse(response);
		}
	}

	@Override
	public void onSecondResponse(String response) {

	}

	@Override
	public void onThirdResponse(String response) {

	}
	
	@Override
	public void onFourthResponse(String response) {

	}

	/**
	 * Method to parse the response received from the server
	 * @param response
	 */
	private void parseResponse(String response) {
		// The document is parsed before the body is classified, and the branches below test the
		// raw string rather than the DOM.
		XmlParser2 parser = new XmlParser2();
		Document doc = parser.parseDocument(response);
		NodeList propertiesList;

		if (response.contains("<entry")) {
			// Each m:properties row is folded into claimList, keyed by d:Expensenumber and
			// compared ignoring case. A repeated number replaces the earlier entry in place with a
			// new pojo that sums the claimed amounts and joins them with "|", keeping the latest
			// row's other fields. For example, rows V1/100 then V1/50 give the total "150.0" and
			// the claimed value "100|50". New numbers are appended, because insertIndex always
			// equals the list size when it is used.
			claimList = new ArrayList<ClaimStatusListDetailPojo>();
			propertiesList = doc.getElementsByTagName("m:properties");
			// If "<entry" appears but no m:properties element exists, nothing is shown and the
			// screen is not closed.
			if (propertiesList.getLength() > 0) {
				int insertIndex = 0;
				for (int i = 0; i < propertiesList.getLength(); i++) {
					Element element = (Element) propertiesList.item(i);
					ClaimStatusListDetailPojo contentPojo = null;
					contentPojo = new ClaimStatusListDetailPojo();
					String VOUCHERNO = parser.getValue(element, "d:Expensenumber");
					String NAOFEXP = parser.getValue(element, "d:Natureofexpenses");
					String TOTALAMT = parser.getValue(element, "d:Claimedamount");
					String totalamt = parser.getValue(element, "d:Approvedamount");
					String STATUS = parser.getValue(element, "d:ClaimType");
					String PROCESSEDON = parser.getValue(element, "d:Processedon");
					String year = parser.getValue(element, "d:Year");
					String month = parser.getValue(element, "d:Month");
					String claimedDate = parser.getValue(element, "d:Claimdate");
					if (i != 0) {
						boolean flag = false;
						for (int j = 0; j < claimList.size(); j++) {
							if (claimList.get(j).getExpensenumber().equalsIgnoreCase(VOUCHERNO)) {
								flag = true;
								String totAmt = claimList.get(j).getStrTotalAmount();
								String claimamt = claimList.get(j).getClaimedamount();
								// Double.parseDouble throws NumberFormatException if either amount
								// is not numeric, and that ends the whole parse.
								double tot_claimamt = Double.parseDouble(totAmt)
										+ Double.parseDouble(TOTALAMT);
								contentPojo.setStrTotalAmount(tot_claimamt + "");
								contentPojo.setClaimedamount(claimamt + "|"
										+ TOTALAMT);
								contentPojo.setExpensenumber(VOUCHERNO);
								contentPojo.setNatureofexpenses(NAOFEXP);
								contentPojo.setApprovedamount(totalamt);
								contentPojo.setClaimType(STATUS);
								contentPojo.setProcessedon(PROCESSEDON);
								contentPojo.setYear(year);
								contentPojo.setMonth(month);
								contentPojo.setClaimdate(claimedDate);

								claimList.set(j, contentPojo);
								break;
							}
						}
						if (!flag) {
							insertIndex++;
							contentPojo.setExpensenumber(VOUCHERNO);
							contentPojo.setNatureofexpenses(NAOFEXP);
							contentPojo.setStrTotalAmount(TOTALAMT);
							contentPojo.setClaimedamount(TOTALAMT);
							contentPojo.setApprovedamount(totalamt);
							contentPojo.setClaimType(STATUS);
							contentPojo.setProcessedon(PROCESSEDON);
							contentPojo.setYear(year);
							contentPojo.setMonth(month);
							contentPojo.setClaimdate(claimedDate);

							claimList.add(insertIndex, contentPojo);
						}
					} else {
						contentPojo.setExpensenumber(VOUCHERNO);
						contentPojo.setNatureofexpenses(NAOFEXP);
						contentPojo.setStrTotalAmount(TOTALAMT);
						contentPojo.setClaimedamount(TOTALAMT);
						contentPojo.setApprovedamount(totalamt);
						contentPojo.setClaimType(STATUS);
						contentPojo.setProcessedon(PROCESSEDON);
						contentPojo.setYear(year);
						contentPojo.setMonth(month);
						contentPojo.setClaimdate(claimedDate);

						claimList.add(insertIndex, contentPojo);
					}

				}
				try {
					// The adapter swap is posted with runOnUiThread so it runs on the UI thread
					// whichever thread delivered the response; the adapter receives the "F-" label
					// held in FinancialYear.
					runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							if(claimList.size() > 0) {
								adapter = new ClaimStatusPendingAdapter(ClaimStatusPendingActivity.this, claimList, FinancialYear);
								recyclerView.setAdapter(adapter);
							} else if (claimList.size()==0) {
								ClaimStatusPendingActivity.this.finish();
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} else if (response.equals("")) {
			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					ClaimStatusPendingActivity.this.finish();
				}
			});
		} else if (response.contains("<error")) {
			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					CustomData.showToast(getApplicationContext(), getString(R.string.no_data_available));
					ClaimStatusPendingActivity.this.finish();
				}
			});
		} else if (!response.contains("<entry") && response.contains("<feed")){
			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					recyclerView.setAdapter(null);
				}
			});
		}

	}

	@Override
	public void onMAMCreate(Bundle savedInstanceState) {
		super.onMAMCreate(savedInstanceState);
		setContentView(R.layout.act_claim_status_pending);

		initViews();
		getClaimStatusList();
	}

	@Override
	public void onClick(View v) {
		// Only pre_year and next_year register this listener, both in initViews.
		switch (v.getId()) {
		case R.id.pre_year:
			loadPreviousYear();
			break;
		case R.id.next_year:
			loadNextYear();
			break;
		default:
			CustomData.showToast(ClaimStatusPendingActivity.this, getString(R.string.err_ntwrk));
			break;
		}
	}
}
