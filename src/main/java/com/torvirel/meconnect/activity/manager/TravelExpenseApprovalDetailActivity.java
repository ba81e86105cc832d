/*
 * Shows one pending travel expense to a manager, loads its line items from an OData service, lets
 * the user tick items, and sends an approve or reject decision. The expense arrives as a
 * serialized object inside the "data" extras bundle. bindViews reads it and wires the buttons,
 * then loadLineItems fetches the XML feed, parseLineItems turns it into lineItems, and
 * LineItemAdapter renders that list. The select-all button and each row's check icon share
 * selectAllState and the selected flags on lineItems. submitApproval builds the request from
 * action and those flags; once a submit has started, closing the screen returns result code 1000
 * instead of RESULT_CANCELED.
 */
package com.torvirel.meconnect.activity.manager;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.pojo.manager.TravelExpenseApprovalChildPOJO;
import com.torvirel.meconnect.pojo.manager.TravelExpenseApprovalPOJO;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import androidx.appcompat.app.AlertDialog;
import unnamed.BackgroundTask;
import unnamed.NetworkUtils;
import unnamed.PreferencesStore;
import unnamed.TrustedHttpClient;

public class TravelExpenseApprovalDetailActivity extends BaseActivity {
	public Bundle extras;
	public TravelExpenseApprovalPOJO approval;
	public LayoutInflater inflater;

	public TextView approveButton, rejectButton, selectAllButton;

	public ListView listView;

	public TextView headerText;

	/**
	 * Line items of the current expense. parseLineItems fills it, and the adapter, the select-all
	 * handler and submitApproval all read it.
	 */
	public ArrayList<TravelExpenseApprovalChildPOJO> lineItems = new ArrayList<TravelExpenseApprovalChildPOJO>();

	public LineItemAdapter adapter;

	/**
	 * approvalDone turns true as soon as a submit starts, and onBackPressed then returns 1000.
	 * selectAllState says what the next select-all press does: true selects every item, false
	 * clears them all.
	 */
	public boolean approvalDone = false, selectAllState = true;

	/**
	 * Shared by the approve, reject and select-all buttons. Approve and reject set action to "A"
	 * or "R" before submitApproval reads it.
	 */
	public OnClickListener actionClickListener = new OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.act_travel_expense_approval_detail_btn_approve:
					action = "A";
					submitApproval();
					break;
				case R.id.act_travel_expense_approval_detail_btn_reject:
					action = "R";
					submitApproval();
					break;
				case R.id.act_travel_expense_approval_detail_btn_selectAll:
					// Every item takes the current value of selectAllState, so a press while it is
					// true selects everything.
					for (int i = 0; i < lineItems.size(); i++) {
						boolean ss = selectAllState;
						TravelExpenseApprovalChildPOJO pojo = lineItems.get(i);
						if (ss)
							pojo.setSelected(true);
						else
							pojo.setSelected(false);
					}
					// The button then offers the opposite action. After selecting all it turns red
					// and reads "Deselect All", and the flip below makes the next press clear
					// every item.
					boolean ss = selectAllState;
					TextView button = selectAllButton;
					if (ss) {
						button.setBackgroundColor(getResources().getColor(R.color.red_med));
						selectAllButton.setText("Deselect All");
					} else {
						button.setBackgroundColor(getResources().getColor(R.color.green_med));
						selectAllButton.setText("Select All");
					}
					selectAllState = !selectAllState;
					// Redraws the rows so the check icons match the new flags.
					adapter.notifyDataSetChanged();
					break;
			}
		}
	};

	/**
	 * Either "A" or "R" once a button is pressed, and empty before that.
	 */
	public String action = "";

	/**
	 * Written by submitApproval and read later by the confirm handler when it starts
	 * SubmitApprovalTask.
	 */
	public String requestParams = "";

	/**
	 * Builds the OData key segment from the expense, the action and the selections, then asks for
	 * confirmation. Nothing is sent until Confirm is tapped.
	 */
	public void submitApproval() {
		String emp_pernr = approval.getEmp_pernr().trim();
		String expense_id = approval.getTrip_id().trim();
		String lineItemNumbers = "";

		// Only an approval lists line items. A rejection always sends I_EXPLNITEMS as an empty
		// string.
		if (action.equals("A")) {
			// unselected line items are sent as an '@'-separated list
			for (int i = 0; i < lineItems.size(); i++) {
				if (!lineItems.get(i).isSelected()) {
					// The first unselected number starts the list and later ones are joined with
					// '@'. With line numbers 1, 2 and 3 and only 2 selected, the result is "1@3".
					if (lineItemNumbers.isEmpty())
						lineItemNumbers = lineItems.get(i).getLineNum().trim();
					else
						lineItemNumbers = lineItemNumbers + "@" + lineItems.get(i).getLineNum().trim();
				}
			}
		}

		requestParams = "";

		// Example: employee 123, expense 45, items 1 and 3 unselected, approve gives
		// (I_PERNR='123',I_EXPID='45',I_EXPLNITEMS='1@3',I_APR_REJECT='A').
		requestParams = "(I_PERNR='" + emp_pernr + "',I_EXPID='" + expense_id + "',I_EXPLNITEMS='" + lineItemNumbers + "',I_APR_REJECT='"
				+ action + "')";

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(action.equals("A") ? "Approve Travel Expense of " + approval.getEmpName().trim()
				: "Reject Travel Expense of " + approval.getEmpName().trim());
		builder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Connectivity is checked when Confirm is tapped. If the device is offline, only a
				// toast appears and nothing is submitted.
				if (NetworkUtils.isConnected(getApplicationContext())) {
					new SubmitApprovalTask().execute(requestParams);
				} else {
					CustomData.showToast(TravelExpenseApprovalDetailActivity.this, getString(R.string.lost_internet_connection));
				}
			}
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Nothing to do
			}
		});
		builder.show();
	}

	/**
	 * Sends requestParams as its only argument and returns the server's message text, or "fail" on
	 * any error.
	 */
	public class SubmitApprovalTask extends BackgroundTask<String, Void, String> {
		public Dialog progressDialog;

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			approvalDone = true; // used in onBackPressed() to set the activity result code
			progressDialog = CustomData.showLoadingDialog(TravelExpenseApprovalDetailActivity.this);
			progressDialog.show();
			// Hides the approve, reject and select-all bar so the decision cannot be sent twice.
			// The activity closes afterwards, so the bar is never shown again.
			findViewById(R.id.act_travel_expense_approval_detail_rel_vw_actions).setVisibility(View.INVISIBLE);
		}

		@Override
		public String doInBackground(String... request) {
			try {
				TrustedHttpClient httpClient = TrustedHttpClient.getInstance();
				// request[0] is appended directly after the entity set name, so it must begin with
				// "(" as submitApproval builds it.
				String url = "https://erp.example/sap/opu/odata/sap/ZHR_TRVL_EXP_APPR_SRV/TRVEXP_SUBMIT_ES" + request[0];
				String response = httpClient.getWithAuth(url, PreferencesStore.getString("s_userIdKey"),
						PreferencesStore.getString("s_passwordKey"));
				response = extractMessage(response);
				return response;
			} catch (Exception e) {
				e.printStackTrace();
				return "fail";
			}
		}

		@Override
		public void onPostExecute(String result) {
			super.onPostExecute(result);
			// A null, blank or "fail" result is shown as "Update Failed". Any other result is
			// shown as the server's own message.
			if (result == null || result.trim().isEmpty() || result.trim().equals("fail"))
				result = "Update Failed";
			progressDialog.dismiss();
			CustomData.showToast(TravelExpenseApprovalDetailActivity.this, result.trim());

			// Waits two seconds so the toast can be read, then closes through onBackPressed. That
			// returns 1000 because onPreExecute set approvalDone.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					onBackPressed();
				}
			}, 2000);
		}
	}

	/**
	 * When offline, the list and the action bar keep their current visibility, and only the "no
	 * item" text and a toast are shown.
	 */
	public final void loadLineItems() {
		if (NetworkUtils.isConnected(getApplicationContext())) {
			findViewById(R.id.act_travel_expense_approval_detail_txt_vw_no_item_available).setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			findViewById(R.id.act_travel_expense_approval_detail_rel_vw_actions).setVisibility(View.GONE);
			new LoadLineItemsTask().execute();
		} else {
			findViewById(R.id.act_travel_expense_approval_detail_txt_vw_no_item_available).setVisibility(View.VISIBLE);
			CustomData.showToast(this, getString(R.string.lost_internet_connection));
		}
	}

	/**
	 * Fills lineItems from the server. loadFailed separates a failed request from a successful
	 * request that returned no items.
	 */
	public class LoadLineItemsTask extends BackgroundTask<Void, Void, Void> {
		public Dialog progressDialog;
		public boolean loadFailed = false;

		@Override
		public void onPreExecute() {
			super.onPreExecute();

			findViewById(R.id.act_travel_expense_approval_detail_txt_vw_no_item_available).setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			findViewById(R.id.act_travel_expense_approval_detail_rel_vw_actions).setVisibility(View.GONE);

			progressDialog = CustomData.showLoadingDialog(TravelExpenseApprovalDetailActivity.this);
			progressDialog.show();
		}

		@Override
		public Void doInBackground(Void... params) {
			try {
				TrustedHttpClient httpClient = TrustedHttpClient.getInstance();
				// The navigation URL is keyed by the expense's employee number and trip id.
				String url = "https://erp.example/sap/opu/odata/sap/ZHR_TRVL_EXP_APPR_SRV/TRVEXP_APPR_ES(PERNR='"
						+ approval.getEmp_pernr().trim() + "',REINR='"
						+ approval.getTrip_id() + "')/EXPENSE_TO_LINEITEMS_NAV";
				String src = httpClient.getWithAuth(url, PreferencesStore.getString("s_userIdKey"),
						PreferencesStore.getString("s_passwordKey"));

				// A feed with no <entry> element means the expense has no line items, so the list
				// is cleared instead of parsed.
				if (src.contains("<entry"))
					parseLineItems(src);
				else
					lineItems.clear();

			} catch (Exception e) {
				// parseLineItems catches its own parse errors, so only failures before parsing,
				// such as the HTTP call, set loadFailed.
				e.printStackTrace();
				loadFailed = true;
			}
			return null;
		}

		@Override
		public void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			progressDialog.dismiss();

			// There are three outcomes. A failure shows a toast and keeps the "no item" text
			// hidden. An empty list shows that text. Otherwise the list and the action bar appear.
			if (loadFailed || lineItems.size() == 0) {
				if (loadFailed)
					CustomData.showToast(TravelExpenseApprovalDetailActivity.this, "Failed to load line items");
				findViewById(R.id.act_travel_expense_approval_detail_txt_vw_no_item_available).setVisibility(loadFailed ? View.GONE : View.VISIBLE);
				listView.setVisibility(View.GONE);
				findViewById(R.id.act_travel_expense_approval_detail_rel_vw_actions).setVisibility(View.GONE);
			} else {
				findViewById(R.id.act_travel_expense_approval_detail_txt_vw_no_item_available).setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				findViewById(R.id.act_travel_expense_approval_detail_rel_vw_actions).setVisibility(View.VISIBLE);

				adapter = new LineItemAdapter();
				// selectAllState is still true here, so the call below selects every item, turns
				// the button into "Deselect All" and flips the state to false.
				listView.setAdapter(adapter);

				// selects all line items initially
				actionClickListener.onClick(selectAllButton);
			}
		}
	}

	/**
	 * Renders lineItems. getItem and getItemId both return the position, so rows are looked up by
	 * index in lineItems.
	 */
	public class LineItemAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return lineItems.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public class ViewHolder {
			public TextView titleView, eligibleView, claimedView, descView;
			public ImageView selectedIcon;
		}

		/**
		 * Reassigned on every getView call to the holder of the row being bound.
		 */
		public ViewHolder holder;

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row inflates the layout and caches its views in a ViewHolder stored as the
			// tag. A recycled row reuses that holder.
			if (convertView == null) {
				holder = new ViewHolder();

				convertView = inflater.inflate(R.layout.a_single_travel_expense_approval_detail_child, null);

				holder.titleView = (TextView) convertView.findViewById(R.id.a_travel_expense_approval_detail_child_txt_vw_title);
				holder.eligibleView = (TextView) convertView.findViewById(R.id.a_travel_expense_approval_detail_child_txt_vw_eligible);
				holder.claimedView = (TextView) convertView.findViewById(R.id.a_travel_expense_approval_detail_child_txt_vw_claimed);
				holder.descView = (TextView) convertView.findViewById(R.id.a_travel_expense_approval_detail_child_txt_vw_desc);

				holder.selectedIcon = (ImageView) convertView.findViewById(R.id.a_travel_expense_approval_detail_child_img_vw_icon);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.titleView.setText(lineItems.get(position).getTrip_title().trim());
			holder.claimedView.setText("Claimed : " + CustomData.formatAmount(lineItems.get(position).getClaimed_amount()));
			holder.eligibleView.setText("Eligible : " + CustomData.formatAmount(lineItems.get(position).getEligible_amount()));
			holder.descView.setText(lineItems.get(position).getTrip_desc().trim());

			// A green check marks a selected item and a gray check an unselected one.
			holder.selectedIcon.setBackgroundResource(lineItems.get(position).isSelected() ? R.drawable.check_green : R.drawable.check_gray);

			// The listener is recreated on each bind so it toggles the item at the row's current
			// position.
			holder.selectedIcon.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					lineItems.get(position).setSelected(!lineItems.get(position).isSelected());

					// After the toggle, checks whether every item is now selected, so the
					// select-all button stays consistent with the rows.
					boolean allSelected = true;
					for (int i = 0; i < lineItems.size(); i++) {
						if (!lineItems.get(i).isSelected()) {
							allSelected = false;
							break;
						}
					}

					// When all items are selected, the button offers "Deselect All" and the state
					// becomes false, so the next press clears everything. Otherwise it offers
					// "Select All".
					if (allSelected) {
						selectAllState = false;
						selectAllButton.setBackgroundColor(getResources().getColor(R.color.red_med));
						selectAllButton.setText("Deselect All");
					} else {
						selectAllState = true;
						selectAllButton.setBackgroundColor(getResources().getColor(R.color.green_med));
						selectAllButton.setText("Select All");
					}

					notifyDataSetChanged();

				}
			});

			return convertView;
		}

	}

	// Reads the message of a submit response, or the error message if the server returned an error
	public String extractMessage(String response) throws ParserConfigurationException, UnsupportedEncodingException,
			SAXException, IOException {
		// Parses the raw response as UTF-8 XML.
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new ByteArrayInputStream(response.getBytes("utf-8"))));
		doc.getDocumentElement().normalize();

		Element rootElem = doc.getDocumentElement();
		NodeList messages;
		// The branch is chosen by text: any "<error" in the raw response reads the first
		// <message>. Otherwise it reads d:I_MESSAGE under the first content's m:properties.
		if (response.contains("<error")) {
			messages = rootElem.getElementsByTagName("message");
		} else {
			Element contentElem = (Element) rootElem.getElementsByTagName("content").item(0);
			Element propertiesElem = (Element) contentElem.getElementsByTagName("m:properties").item(0);
			propertiesElem.getElementsByTagName("d:I_EXPID").item(0).getTextContent().trim();
			messages = propertiesElem.getElementsByTagName("d:I_MESSAGE");
		}
		// If no message element exists, item(0) is null and this throws, which doInBackground
		// turns into "fail".
		return messages.item(0).getTextContent().trim();
	}

	/**
	 * Replaces lineItems with one item per <entry> in the feed.
	 */
	public final void parseLineItems(String src) {
		lineItems.clear();

		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder dBuilder;
		try {
			dBuilder = dbFactory.newDocumentBuilder();
			Document doc;

			try {
				doc = dBuilder.parse(new InputSource(new ByteArrayInputStream(src.getBytes("utf-8"))));
				doc.getDocumentElement().normalize();

				Element entryElem = doc.getDocumentElement();
				NodeList entries = entryElem.getElementsByTagName("entry");

				for (int i = 0; i < entries.getLength(); i++) {
					Node node = entries.item(i);
					// For each entry, reads the first content, then m:properties, then seven d:
					// fields, each trimmed.
					if (node.getNodeType() == Node.ELEMENT_NODE) {
						Element element = (Element) node;
						Node contentNode = element.getElementsByTagName("content").item(0);
						Element contentElem = (Element) contentNode;
						Node propertiesNode = contentElem.getElementsByTagName("m:properties").item(0);
						Element propertiesElem = (Element) propertiesNode;

						String pernr = propertiesElem.getElementsByTagName("d:PERNR").item(0).getTextContent()
								.trim();
						String reinr = propertiesElem.getElementsByTagName("d:REINR").item(0).getTextContent()
								.trim();
						String eligibleAmount = propertiesElem.getElementsByTagName("d:ELIG_AMT").item(0).getTextContent()
								.trim();
						String claimedAmount = propertiesElem.getElementsByTagName("d:BETRG").item(0).getTextContent()
								.trim();
						String title = propertiesElem.getElementsByTagName("d:SPKZL_TXT").item(0).getTextContent()
								.trim();
						String desc = propertiesElem.getElementsByTagName("d:DESCR").item(0).getTextContent()
								.trim();
						String belnr = propertiesElem.getElementsByTagName("d:BELNR").item(0).getTextContent()
								.trim();
						// The constructor takes title and description first, then the claimed
						// amount and then the eligible amount, which differs from the order the
						// fields are read above.
						lineItems.add(new TravelExpenseApprovalChildPOJO(pernr, reinr, title, desc, claimedAmount, eligibleAmount, belnr));
					}
				}
			} catch (Exception e) {
				// An error in any entry stops the loop but keeps the items already added.
				// loadFailed stays false, so a partial list is shown as normal.
				e.printStackTrace();
			}
		} catch (ParserConfigurationException e1) {
			e1.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// 1000 tells the caller that a submit was started. Otherwise the result is
		// RESULT_CANCELED.
		setResult(approvalDone ? 1000 : RESULT_CANCELED);
		finish();
	}

	@Override
	public void onMAMCreate(Bundle savedInstanceState) {
		super.onMAMCreate(savedInstanceState);
		setContentView(R.layout.a_travel_expense_approval_detail);
		// On re-creation the extras come from the saved bundle under "data". On first launch they
		// come from the intent, and those extras carry the expense under the same key.
		extras = savedInstanceState != null ? savedInstanceState.getBundle("data") : getIntent().getExtras();
		// bindViews must run first, because loadLineItems and its task use approval, listView and
		// the buttons that bindViews sets up.
		bindViews();

		loadLineItems();
	}

	@Override
	public void onMAMSaveInstanceState(Bundle outState) {
		super.onMAMSaveInstanceState(outState);
		// Keeps the launch extras so the expense survives re-creation.
		outState.putBundle("data", extras);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			extras = savedInstanceState.getBundle("data");
		}
	}

	public final void bindViews() {
		TextView headerTitle = (TextView)findViewById(R.id.act_header_txt_vw_title);
		findViewById(R.id.act_header_back_img_vw_menu).setBackgroundResource(R.drawable.ic_up_arrow);
		headerTitle.setText(getString(R.string.pending_travel_expense_detail_title));

		// The expense shown here. Every later request and label reads its employee number, trip id
		// or name.
		approval = (TravelExpenseApprovalPOJO) extras.getSerializable("data");
		inflater = LayoutInflater.from(this);

		approveButton = (TextView) findViewById(R.id.act_travel_expense_approval_detail_btn_approve);
		rejectButton = (TextView) findViewById(R.id.act_travel_expense_approval_detail_btn_reject);
		selectAllButton = (TextView) findViewById(R.id.act_travel_expense_approval_detail_btn_selectAll);

		listView = (ListView) findViewById(R.id.act_travel_expense_approval_detail_list_vw_lineItems);

		headerText = (TextView) findViewById(R.id.act_travel_expense_approval_detail_txt_vw_empCode);
		headerText.setText(approval.getEmpName().trim() + " : " + approval.getTrip_id().trim());

		selectAllButton.setOnClickListener(actionClickListener);

		approveButton.setOnClickListener(actionClickListener);

		rejectButton.setOnClickListener(actionClickListener);

		// All three areas stay hidden until LoadLineItemsTask decides which one to show.
		findViewById(R.id.act_travel_expense_approval_detail_txt_vw_no_item_available).setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		findViewById(R.id.act_travel_expense_approval_detail_rel_vw_actions).setVisibility(View.GONE);
	}
}
