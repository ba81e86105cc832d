/*
 * Shows a manager the pending travel expense claims from an OData feed, lets them mark one, and
 * sends an approve or reject request for it. onMAMCreate runs initViews, which calls loadItems;
 * that starts LoadApprovalsTask, whose doInBackground has loadEntries fill the shared items list,
 * and whose onPostExecute either shows the list or leaves the screen. TripListAdapter reads items
 * directly and keeps one item selected; the approve and reject buttons set action and call
 * confirmSelection, which builds submitParams for SubmitApprovalTask. parseMessage turns the
 * submit reply into a toast, and a reload follows 3000 ms later. A result code of 1000 for request
 * 100 from the detail screen also clears and reloads the list.
 */
package com.torvirel.meconnect.activity.manager;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.pojo.manager.TravelExpenseApprovalPOJO;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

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
import unnamed.Constants;
import unnamed.NetworkUtils;
import unnamed.PreferencesStore;
import unnamed.TrustedHttpClient;

public class TravelExpenseApprovalActivity extends BaseActivity {

    /**
     * The one list that loading, the adapter and confirmSelection all work on; the adapter holds
     * no copy, so any change must be followed by notifyDataSetChanged or a new adapter.
     */
    ArrayList<TravelExpenseApprovalPOJO> items = new ArrayList<TravelExpenseApprovalPOJO>();
    private TripListAdapter adapter;
    private LayoutInflater inflater;
    private ListView listView;
    private TextView approveButton, rejectButton;
    /**
     * Holds "A" or "R", set by the button tapped just before confirmSelection, and sent as
     * I_APR_REJECT.
     */
    private String action = "";

    /**
     * Parses the claim date in yyyy-MM-dd form; displayDateFormat then shows it as day,
     * three-letter English month and year.
     */
    private SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ENGLISH);
    private SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd-MMM-yyyy", java.util.Locale.ENGLISH);

    @Override
    public void onBackPressed() {
        // A non-empty notification flag opens the manager approvals instead of the previous screen; both
        // branches finish this activity.
        if (!TextUtils.isEmpty(PreferencesStore.getEncrypted(Constants.notificationFlagKey))) {
            finish();
            CustomData.openManagerApproval(TravelExpenseApprovalActivity.this);
        } else {
            super.onBackPressed();
            finish();
        }

    }

    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        super.onMAMActivityResult(requestCode, resultCode, data);
        // Request code 100 is the one used by the row click; only result code 1000 triggers a
        // reload, and any other result leaves the list and its selection as they were.
        if (requestCode == 100 && resultCode == 1000) {
            items.clear();
            adapter.notifyDataSetChanged();
            loadItems();
        }
    }


    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_delegation_expense_approval);
        initViews();
    }

    /**
     * The adapter is created here, before any load, so onMAMActivityResult and the delayed reload
     * always have one to notify; it is only attached to the list in
     * LoadApprovalsTask.onPostExecute.
     */
    private void initViews() {
        TextView headerTxt = (TextView) findViewById(R.id.text_header);
        View backLayout = findViewById(R.id.back_layout);

        backLayout.setBackgroundResource(R.drawable.back_bg);
        headerTxt.setText(getString(R.string.delegationExpenseApproval));

        inflater = LayoutInflater.from(this);

        listView = (ListView) findViewById(R.id.claim_list_view);
        adapter = new TripListAdapter();

        approveButton = (TextView) findViewById(R.id.approve);
        rejectButton = (TextView) findViewById(R.id.reject);

        approveButton.setOnClickListener(actionClickListener);
        rejectButton.setOnClickListener(actionClickListener);

        // The list, the no-record text and the buttons stay hidden until a load finishes and
        // onPostExecute picks what to show.
        findViewById(R.id.no_record_txt).setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        findViewById(R.id.button_layout_main).setVisibility(View.GONE);

        loadItems();
    }

    /**
     * Every load first hides all three views; without a network it shows the no-record text and a
     * toast, then finishes the activity instead of staying on an empty screen.
     */
    public void loadItems() {
        findViewById(R.id.no_record_txt).setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        findViewById(R.id.button_layout_main).setVisibility(View.GONE);

        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {

            LoadApprovalsTask task = new LoadApprovalsTask();
            task.execute();
        } else {
            findViewById(R.id.no_record_txt).setVisibility(View.VISIBLE);
            CustomData.showToast(this, getString(R.string.please_check_your_internet_connection));
            finish();
        }
    }

    /**
     * Rebuilds items from the feed: for each "entry" element, the first content and then the first
     * m:properties child give six text fields. Items are cleared first, so a reload never
     * duplicates rows.
     */
    private void loadEntries(String response) {
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder dBuilder;

        items.clear();

        try {
            dBuilder = dbFactory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            return;
        }
        try {
            // The raw string is encoded as UTF-8 and parsed from those bytes.
            Document doc = dBuilder.parse(new InputSource(new ByteArrayInputStream(response.getBytes("utf-8"))));
            doc.getDocumentElement().normalize();

            Element eventElement = doc.getDocumentElement();

            NodeList nodeList = eventElement.getElementsByTagName("entry");
            for (int ix = 0; ix < nodeList.getLength(); ix++) {
                Node node = nodeList.item(ix);
                if (node.getNodeType() == Node.ELEMENT_NODE) {
                    Element elem = (Element) node;
                    Element contentElem = (Element) elem.getElementsByTagName("content").item(0);

                    // The factory is not namespace-aware by default, so prefixed names such as
                    // "m:properties" and "d:CNAME" match the literal qualified tag names in the
                    // feed.
                    Element propertiesElem = (Element) contentElem.getElementsByTagName("m:properties").item(0);
                    // A missing field makes item(0) null and throws; the catch below ends parsing
                    // there, keeping only the entries added before it.
                    String empName = propertiesElem.getElementsByTagName("d:CNAME").item(0).getTextContent().trim();
                    String pernr = propertiesElem.getElementsByTagName("d:PERNR").item(0).getTextContent().trim();
                    String date = propertiesElem.getElementsByTagName("d:CL_DATE").item(0).getTextContent().trim();
                    String tripId = propertiesElem.getElementsByTagName("d:WI_ID").item(0).getTextContent().trim();
                    String amount = propertiesElem.getElementsByTagName("d:CL_AMT").item(0).getTextContent().trim();
                    String reinr = propertiesElem.getElementsByTagName("d:REINR").item(0).getTextContent().trim();

                    // The constructor order differs from the read order: name, PERNR, REINR,
                    // amount, date, then WI_ID as the trip id.
                    items.add(new TravelExpenseApprovalPOJO(empName, pernr, reinr, amount, date, tripId));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the pending claims; failed is set when the request throws, or when the reply has
     * neither an entry nor a feed.
     */
    private class LoadApprovalsTask extends BackgroundTask<Void, Void, Void> {
        private Dialog progressDialog;
        private boolean failed;

        LoadApprovalsTask() {
            // The loading dialog is created when the task is constructed but shown only in
            // onPreExecute.
            progressDialog = CustomData.showLoadingDialog(TravelExpenseApprovalActivity.this);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            findViewById(R.id.no_record_txt).setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            findViewById(R.id.button_layout_main).setVisibility(View.GONE);
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                TrustedHttpClient httpClient = TrustedHttpClient.getInstance();
                // Fetches the claim list using the user id and password kept encrypted in
                // PreferencesStore.
                String httpResponse = httpClient.getWithAuth(
                        "https://erp-gateway.example/sap/opu/odata/sap/ZHR_TRVL_EXP_APPR_SRV/TRVEXP_APPR_ES",
                        PreferencesStore.getEncrypted("s_userIdKey"),
                        PreferencesStore.getEncrypted("s_passwordKey"));

                // A response without an "<entry" substring is not parsed; the list is cleared so
                // onPostExecute takes the empty branch and leaves the screen. A response without
                // a feed is a failed request.
                if (httpResponse.contains("<entry")) {
                    loadEntries(httpResponse);
                } else {
                    items.clear();
                    failed = !httpResponse.contains("<feed");
                }

            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
            }

            return null;
        }

        @Override
        public void onPostExecute(Void code) {
            super.onPostExecute(code);
            progressDialog.dismiss();
            // No items means the no-record text shows and onBackPressed runs, which always
            // finishes this activity; a failed request says so first.
            if (items != null && items.size() == 0) {
                findViewById(R.id.no_record_txt).setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                findViewById(R.id.button_layout_main).setVisibility(View.GONE);
                if (failed) {
                    CustomData.showToast(TravelExpenseApprovalActivity.this, "Unable to load travel expense approvals. Please try again.");
                }
                onBackPressed();
            } else {
                findViewById(R.id.no_record_txt).setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                findViewById(R.id.button_layout_main).setVisibility(View.VISIBLE);

                // A fresh adapter resets selectedPosition to -1, matching the newly parsed list.
                adapter = new TripListAdapter();
                listView.setAdapter(adapter);
            }
        }
    }

    /**
     * Holds the last key segment built by confirmSelection; the Confirm listener reads this field
     * when tapped.
     */
    private String submitParams = "";

    /**
     * Shared by both buttons; the view id picks the action and then the same confirmation flow
     * runs.
     */
    View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.approve:
                    action = "A";
                    confirmSelection();
                    break;

                case R.id.reject:
                    action = "R";
                    confirmSelection();
                    break;
            }
        }
    };

    /**
     * Takes the first selected item; the adapter keeps at most one selected through its own taps.
     * The expense id sent is the trip id, which is WI_ID.
     */
    public void confirmSelection() {
        boolean itemSelected = false;
        // i_explnitems is never filled, so I_EXPLNITEMS is always sent empty.
        String pernr = "", empName = "", expid = "", i_explnitems = "";
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected()) {
                pernr = items.get(i).getEmp_pernr().trim();
                expid = items.get(i).getTrip_id().trim();
                empName = items.get(i).getEmpName().trim();
                itemSelected = true;
                break;
            }
        }

        if (itemSelected) {
            submitParams = "";
            // OData key segment appended to the submit URL
            submitParams = "(I_PERNR='" + pernr + "',I_EXPID='" + expid + "',I_EXPLNITEMS='" + i_explnitems + "'," +
                    "I_APR_REJECT='" + action + "')";

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage(action.equals("A") ? "Approve Travel Expense of " + empName
                    : "Reject Travel Expense of " + empName);
            alertDialogBuilder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // The network is checked at the moment of confirming; without it only a toast
                    // appears, the dialog closes and the list stays as it is.
                    if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                        SubmitApprovalTask task = new SubmitApprovalTask();
                        task.execute(submitParams);
                    } else {
                        CustomData.showToast(TravelExpenseApprovalActivity.this, getString(R.string.please_check_your_internet_connection));

                    }
                }
            });
            alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                // Cancel only closes the dialog; action and submitParams keep their values until
                // the next button tap.
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            alertDialogBuilder.show();
        } else {
            // Nothing is sent when no row is selected.
            CustomData.showToast(TravelExpenseApprovalActivity.this, "No data selected");
        }
    }

    /**
     * Sends one approve or reject request and turns the reply into a message; any exception
     * becomes "fail".
     */
    private class SubmitApprovalTask extends BackgroundTask<String, Void, String> {
        private Dialog progressDialog;

        SubmitApprovalTask() {
            progressDialog = CustomData.showLoadingDialog(TravelExpenseApprovalActivity.this);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
            // INVISIBLE hides the buttons during the submit but keeps their space, so the list
            // does not shift; the reload shows or hides them again.
            findViewById(R.id.button_layout_main).setVisibility(View.INVISIBLE);
        }

        @Override
        public String doInBackground(String... submitParams) {
            try {
                TrustedHttpClient httpClient = TrustedHttpClient.getInstance();

                // The key segment from confirmSelection is appended directly to the submit entity
                // set URL.
                String url = "https://erp-gateway.example/sap/opu/odata/sap/ZHR_TRVL_EXP_APPR_SRV/TRVEXP_SUBMIT_ES"
                        + submitParams[0];

                String httpResponse = httpClient.getWithAuth(
                        url,
                        PreferencesStore.getEncrypted("s_userIdKey"),
                        PreferencesStore.getEncrypted("s_passwordKey"));

                // parseMessage throws on malformed XML, and a missing node gives a
                // NullPointerException; both land in the catch below.
                return parseMessage(httpResponse);
            } catch (Exception e) {
                e.printStackTrace();
                return "fail";
            }
        }

        @Override
        public void onPostExecute(String code) {
            super.onPostExecute(code);

            // Null, blank or "fail" all show "Update Failed"; a server message that is exactly
            // "fail" is shown that way too.
            String message = (code == null || code.trim().isEmpty() || code.trim().equals("fail")) ? "Update Failed" : code;

            progressDialog.dismiss();
            CustomData.showToast(TravelExpenseApprovalActivity.this, message.trim());
            // The list is cleared and the adapter notified before reloading, so old rows are not
            // shown while the fetch runs. The reload starts 3000 ms after the toast unless the screen
            // has been left by then, and loadItems finishes the activity if the network is gone.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) return;
                    items.clear();
                    adapter.notifyDataSetChanged();

                    loadItems();
                }
            }, 3000);
        }
    }

    /**
     * Extracts the text to show from a submit reply. If the raw text contains "<error", the first
     * "message" element is returned; otherwise the first content's m:properties must hold
     * d:I_EXPID and d:I_MESSAGE, and the latter is returned. A missing node throws
     * NullPointerException.
     */
    public String parseMessage(String xmlMessage) throws ParserConfigurationException,
            UnsupportedEncodingException, SAXException, IOException {
        String message = "";

        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();

        Document doc = dBuilder.parse(new InputSource(new ByteArrayInputStream(xmlMessage.getBytes("utf-8"))));
        doc.getDocumentElement().normalize();

        Element eventElement = doc.getDocumentElement();

        if (xmlMessage.contains("<error")) {
            NodeList nodeList = eventElement.getElementsByTagName("message");
            message = nodeList.item(0).getTextContent().trim();
        } else {

            Element element = (Element) eventElement.getElementsByTagName("content").item(0);

            NodeList nodeList = element.getElementsByTagName("m:properties");
            element = (Element) nodeList.item(0);

            // The expense id is read but not used; a missing node fails the parse
            element.getElementsByTagName("d:I_EXPID").item(0).getTextContent().trim();

            nodeList = element.getElementsByTagName("d:I_MESSAGE");
            message = nodeList.item(0).getTextContent().trim();
        }

        return message;
    }

    /**
     * Single-selection adapter over items. selectedPosition remembers the last index selected
     * through this adapter, with -1 meaning none, so the previous selection can be cleared when
     * another row is picked.
     */
    private class TripListAdapter extends BaseAdapter {
        int selectedPosition = -1;

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the claim; callers use items directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            // New rows are inflated and their views cached in a ViewHolder; recycled rows reuse
            // the cached views.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.adapter_layout_approve_claim2, null);

                holder.nameText = (TextView) convertView.findViewById(R.id.emp_name);
                holder.dateText = (TextView) convertView.findViewById(R.id.date);
                holder.tripIdText = (TextView) convertView.findViewById(R.id.trip_id);
                holder.amountText = (TextView) convertView.findViewById(R.id.amount);
                holder.selectorLayout = (LinearLayout) convertView.findViewById(R.id.layout_mark);

                holder.statusIcon = (ImageView) convertView.findViewById(R.id.imgView);
                holder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.row_layout);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.nameText.setText(items.get(position).getEmpName().trim());
            holder.tripIdText.setText(items.get(position).getTrip_id().trim());

            // The claimed amount is formatted by CustomData.formatAmount before display.
            holder.amountText.setText(CustomData.formatAmount(items.get(position).getClaimed_amount()));

            // A date that is not in yyyy-MM-dd form is shown raw and trimmed instead.
            try {
                Date date = isoDateFormat.parse(items.get(position).getDate().trim());
                holder.dateText.setText(displayDateFormat.format(date));

            } catch (ParseException e) {
                e.printStackTrace();
                holder.dateText.setText(items.get(position).getDate().trim());
            }

            // Both branches set the icon because a recycled row keeps the icon of the item it last
            // showed.
            if (items.get(position).isSelected()) {
                holder.statusIcon.setBackgroundResource(R.drawable.claim_check);
            } else {
                holder.statusIcon.setBackgroundResource(R.drawable.claim_unchecked);
            }

            // Tapping the marker selects this row and clears the previous one; selecting row 2
            // then row 5 unmarks row 2 and leaves selectedPosition at 5. The redraw updates both
            // icons.
            holder.selectorLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    items.get(position).setSelected(true);
                    if (selectedPosition != -1 && selectedPosition != position) {
                        items.get(selectedPosition).setSelected(false);
                    }
                    selectedPosition = position;
                    TripListAdapter.this.notifyDataSetChanged();
                }
            });

            // A row tap selects the same way and then opens the detail screen with the claim
            // serialized under "data"; request code 100 matches the check in onMAMActivityResult.
            holder.rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    items.get(position).setSelected(true);
                    if (selectedPosition != -1 && selectedPosition != position) {
                        items.get(selectedPosition).setSelected(false);
                    }
                    selectedPosition = position;
                    TripListAdapter.this.notifyDataSetChanged();

                    Intent intent = new Intent(TravelExpenseApprovalActivity.this, TravelExpenseApprovalDetailActivity.class);
                    Bundle args = new Bundle();
                    args.putSerializable("data", items.get(position));
                    intent.putExtras(args);
                    startActivityForResult(intent, 100);
                }
            });
            return convertView;
        }

        /**
         * Caches each row's views so getView does not look them up again on recycled rows.
         */
        private class ViewHolder {
            TextView nameText, dateText, tripIdText, amountText;
            LinearLayout selectorLayout;
            ImageView statusIcon;
            RelativeLayout rowLayout;
        }
    }


}
