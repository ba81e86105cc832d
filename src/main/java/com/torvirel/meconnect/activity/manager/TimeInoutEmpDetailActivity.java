/*
 * Shows one employee's pending time-in/out correction entries and lets a manager select some or
 * all of them and approve or reject them on a server. The serialized employee record from the
 * launch bundle fills the shared entries list. The adapter and the click listeners both read and
 * flip the selection flags on the items in that list. submitApproval turns the selected request
 * ids into postParams and asks for confirmation. ApproveTask then posts them, shows the server's
 * message, and closes the screen three seconds later with a result code.
 */
package com.torvirel.meconnect.activity.manager;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.pojo.TimeInOutPOJO;

import java.io.ByteArrayInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import androidx.appcompat.app.AlertDialog;
import unnamed.BackgroundTask;
import unnamed.NetworkUtils;
import unnamed.PreferencesStore;
import unnamed.TrustedHttpClient;
import unnamed.XmlParser2;

/**
 * Reads its input only from the "data" bundle. The same bundle is put back into saved state, so a
 * recreated activity rebuilds the same list.
 */
public class TimeInoutEmpDetailActivity extends BaseActivity {

    public TextView empNameView, approveButton, rejectButton, selectAllButton;
    public ListView listView;
    public Bundle extras;
    public TimeInOutPOJO empData;
    /**
     * Holds the same item objects the row clicks and the select-all loop change. submitApproval
     * later reads their isSelected flags.
     */
    public ArrayList<TimeInOutPOJO.TimeInOutChildPOJO> entries = new ArrayList<>();
    public TimeEntryAdapter adapter;
    public LayoutInflater inflater;
    /**
     * Parses the incoming entry date. The field below formats it for display, so text in
     * yyyy-MM-dd form is shown as day, short English month name and year.
     */
    public SimpleDateFormat requestDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    public SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
    /**
     * Set once a submit starts; onBackPressed turns it into result code 1000 instead of
     * RESULT_CANCELED.
     */
    public boolean dataChanged = false;
    public ArrayList<BasicNameValuePair> postParams;

    /**
     * True means the next Select All tap selects every entry; false means it clears them all. The
     * button label and colour are kept in step with it.
     */
    public boolean selectAllPending = true;
    /**
     * Set just before submitApproval runs: "A" from the approve button, "R" from the reject
     * button.
     */
    public String approvalFlag = "";

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.act_time_in_out_emp_detail);
        // Restored state takes priority over the intent, so after recreation the "data" bundle
        // saved below is reused.
        extras = savedInstanceState != null ? savedInstanceState.getBundle("data") : getIntent().getExtras();
        initViews();
    }

    @Override
    public void onMAMSaveInstanceState(Bundle outState) {
        super.onMAMSaveInstanceState(outState);
        outState.putBundle("data", extras);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            extras = savedInstanceState.getBundle("data");
        }
    }

    public final void initViews() {

        ((TextView) findViewById(R.id.toolbarTitle)).setText(getString(R.string.time_in_out_employee));
        findViewById(R.id.settings).setBackgroundResource(R.drawable.ic_search);

        // Needs the "data" entry to hold a TimeInOutPOJO; without it the calls below throw.
        empData = (TimeInOutPOJO) extras.getSerializable("data");
        entries.addAll(empData.getChildList());

        inflater = LayoutInflater.from(this);
        approveButton = findViewById(R.id.approve);
        rejectButton = findViewById(R.id.reject);
        selectAllButton = findViewById(R.id.select_all);

        listView = findViewById(R.id.listView);
        empNameView = findViewById(R.id.employeeName);
        empNameView.setText(empData.getEmpName().trim());

        selectAllButton.setOnClickListener(selectionClickListener);
        approveButton.setOnClickListener(selectionClickListener);
        rejectButton.setOnClickListener(selectionClickListener);

        // The starting button state follows the employee-level selected flag, not the flags of the
        // individual entries.
        if(empData.isSelected()){
            selectAllPending = false;
            selectAllButton.setBackgroundColor(getResources().getColor(R.color.hyper_green));
            selectAllButton.setText("Deselect All");
        }else {
            selectAllButton.setBackgroundColor(getResources().getColor(R.color.bright_blue));
            selectAllButton.setText("Select All");
            selectAllPending = true;
        }

        // With no entries the adapter is never created and the list and bottom bar are hidden.
        if (entries.size() == 0) {
            findViewById(R.id.noDataLayout).setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            findViewById(R.id.bottomLayout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.noDataLayout).setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            findViewById(R.id.bottomLayout).setVisibility(View.VISIBLE);
            adapter = new TimeEntryAdapter();
            listView.setAdapter(adapter);
        }

    }

    public View.OnClickListener selectionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.approve:
                    approvalFlag = "A";
                    submitApproval();
                    break;

                case R.id.reject:
                    approvalFlag = "R";
                    submitApproval();
                    break;

                case R.id.select_all:

                    // Sets every entry to the value of selectAllPending before it is flipped. A
                    // tap in the pending state therefore selects all, and the next tap clears all.
                    for (int i = 0; i < entries.size(); i++) {

                        if (selectAllPending) {
                            entries.get(i).setSelected(true);
                        } else {
                            entries.get(i).setSelected(false);
                        }
                    }
                    if (selectAllPending) {
                        selectAllButton.setBackgroundColor(getResources().getColor(R.color.hyper_green));
                        selectAllButton.setText("Deselect All");
                    } else {
                        selectAllButton.setBackgroundColor(getResources().getColor(R.color.bright_blue));
                        selectAllButton.setText("Select All");
                    }

                    // Flipped only after the label change, so the label always names the action
                    // the next tap will perform.
                    selectAllPending = !selectAllPending;

                    adapter.notifyDataSetChanged();
                    break;
            }

        }
    };

    /**
     * Requires approvalFlag to be set first. Nothing is sent from here; the network task starts
     * only from the dialog's Confirm button.
     */
    public void submitApproval() {

        String reqList = "";
        boolean hasValue = false;
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).isSelected()) {
                // Builds a comma-separated, trimmed id list in list order. For example, selected
                // ids "11" and "12" become "11,12", with no leading comma for the first id.
                reqList = reqList.trim().isEmpty() ? entries.get(i).getRequest_id().trim()
                        : reqList + "," + entries.get(i).getRequest_id().trim();
                hasValue = true;
            }
        }
        // With no selected entry, only a toast is shown and postParams keeps its previous value.
        if (hasValue) {
            postParams = new ArrayList<>();
            postParams.add(new BasicNameValuePair("PERNR", empData.getEmp_pernr().trim()));
            postParams.add(new BasicNameValuePair("APPR_FLAG", approvalFlag));
            postParams.add(new BasicNameValuePair("RQ_ID", reqList));

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Any flag other than "A" gets the reject wording.
            builder.setMessage(approvalFlag.equals("A") ?
                    "Approve Time corrections for " + empData.getEmpName().trim() :
                    "Reject Time corrections for " + empData.getEmpName().trim());
            builder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {

                    // Checks connectivity at the moment of confirmation; without a network only a
                    // toast appears and postParams stays built.
                    if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                        new ApproveTask().execute();
                    } else {
                        CustomData.showToast(TimeInoutEmpDetailActivity.this, getString(R.string.no_network));
                    }

                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });
            builder.show();

        } else {
            CustomData.showToast(TimeInoutEmpDetailActivity.this, "No data selected");
        }

    }

    @Override
    public void onBackPressed() {
        // Always finishes the activity. The caller gets 1000 when a submit was started during this
        // visit.
        setResult(dataChanged ? 1000 : RESULT_CANCELED);
        finish();
    }

    /**
     * Renders entries directly; each row shows date, time with its revised tag, reason and a
     * checkbox icon.
     */
    public class TimeEntryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return entries.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself rather than the entry object.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {

            ViewHolder holder;

            // Recycled rows reuse the holder stored in the tag, so only text and icons are reset
            // below.
            if (convertView == null) {

                holder = new ViewHolder();

                convertView = inflater.inflate(R.layout.list_row_time_in_out_emp_detail, null);
                holder.dateView = convertView.findViewById(R.id.date);
                holder.timeView = convertView.findViewById(R.id.time);
                holder.reasonView = convertView.findViewById(R.id.reason);
                holder.itemLayout = convertView.findViewById(R.id.itemLayout);
                holder.checkIcon = convertView.findViewById(R.id.logo);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // If the date cannot be parsed, the stack trace is printed and the date view text is
            // left unchanged.
            try {
                holder.dateView.setText(displayDateFormat.format(
                        requestDateFormat.parse(entries.get(i).getDate().trim())));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            String rawTime = entries.get(i).getTime().trim();
            // Takes fixed character ranges 2–3, 5–6 and 8–9. An input such as "PT09H30M15S" yields
            // "09:30:15". A shorter string throws StringIndexOutOfBoundsException.
            String time = rawTime.substring(2, 4) + ":" + rawTime.substring(5, 7) + ":" + rawTime.substring(8, 10);
            // The revised tag is put directly in front of the time with no separator.
            holder.timeView.setText(entries.get(i).getRevised_tag() + time);

            holder.reasonView.setText(entries.get(i).getReason().trim());

            if (entries.get(i).isSelected()) {
                holder.checkIcon.setImageResource(R.drawable.checkbox_ticked);
            } else {
                holder.checkIcon.setImageResource(R.drawable.checkbox_notticked);
            }

            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Toggles the tapped row's entry and then scans the whole list to decide the
                    // Select All button state.
                    entries.get(i).setSelected(!entries.get(i).isSelected());
                    // True as soon as any entry is unselected; the scan stops at the first one.
                    boolean unselectedPending = false;
                    for (int i = 0; i < entries.size(); i++) {
                        if (!entries.get(i).isSelected()) {
                            unselectedPending = true;
                            break;
                        }
                    }

                    // When every entry is selected, the button switches to Deselect All, so the
                    // next tap clears everything.
                    if (!unselectedPending) {
                        selectAllPending = false;
                        selectAllButton.setBackgroundColor(getResources().getColor(R.color.hyper_green));
                        selectAllButton.setText("Deselect All");
                    } else {
                        selectAllPending = true;
                        selectAllButton.setBackgroundColor(getResources().getColor(R.color.bright_blue));
                        selectAllButton.setText("Select All");
                    }
                    // Redraws all rows so the tapped checkbox icon updates.
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }

        public class ViewHolder {
            public TextView dateView, timeView, reasonView;
            public ImageView checkIcon;
            public LinearLayout itemLayout;
        }

    }

    /**
     * Runs the approve/reject request off the main thread using the postParams built by
     * submitApproval. It returns a message string, the raw response, or "fail".
     */
    public class ApproveTask extends BackgroundTask<Void, Void, String> {

        public Dialog progressDialog;

        @Override
        public void onPreExecute() {
            progressDialog = CustomData.showLoadingDialog(TimeInoutEmpDetailActivity.this);
            // Marked before the request runs, so leaving the screen reports 1000 even if the
            // submit then fails.
            dataChanged = true;
            super.onPreExecute();
            progressDialog.show();
            // Hiding the bottom bar stops the approve and reject buttons from being tapped while
            // the request is running.
            findViewById(R.id.bottomLayout).setVisibility(View.INVISIBLE);
        }

        @Override
        public String doInBackground(Void... voids) {

            try {

                // Sends postParams with the user id and password read encrypted from preferences.
                String response = TrustedHttpClient.getInstance().
                        fetchApprovalData("https://portal.example/sap/opu/odata/sap/ZHR_IO_APPR_SRV/ES_Header", postParams,
                                PreferencesStore.getEncrypted("s_userIdKey"),
                                PreferencesStore.getEncrypted("s_passwordKey"));

                // For an error document, only the text of the first message element is returned.
                // If that element is missing, the exception path returns "fail".
                if (response.contains("<error")) {

                    DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    Document doc = builder.parse(new InputSource(new ByteArrayInputStream(response.getBytes("utf-8"))));
                    doc.getDocumentElement().normalize();

                    return doc.getDocumentElement().getElementsByTagName("message").item(0)
                            .getTextContent().trim();

                } else {
                    return response;
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Sentinel value that onPostExecute checks to show the generic retry toast.
                return "fail";
            }
        }

        @Override
        public void onPostExecute(String response) {
            super.onPostExecute(response);

            progressDialog.dismiss();

            // Null, blank and "fail" responses skip parsing entirely.
            if (response != null && (!response.trim().isEmpty()) && !response.trim().equals("fail")) {

                XmlParser2 xml = new XmlParser2();
                Document doc = xml.parseDocument(response);

                // For a feed with entries, one toast is shown for each m:properties element, using
                // its d:MESSAGE child.
                if (response.contains("<entry")) {
                    NodeList nodes = doc.getElementsByTagName("m:properties");

                    if (nodes.getLength() > 0) {
                        for (int i = 0; i < nodes.getLength(); i++) {
                            Element e = (Element) nodes.item(i);

                            String msg = xml.getChildText(e, "d:MESSAGE");
                            runOnUiThread(() -> CustomData.showToast(TimeInoutEmpDetailActivity.this, msg));
                        }
                    }
                } else if (!response.trim().startsWith("<")) {
                    CustomData.showToast(TimeInoutEmpDetailActivity.this, response.trim());
                }
            } else if ("fail".equals(response)) {
                CustomData.showToast(TimeInoutEmpDetailActivity.this, "Unable to submit the request. Please try again.");
            }


            // Whatever the outcome, the screen closes after 3000 ms through onBackPressed, so the
            // caller receives the result code set from dataChanged.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onBackPressed();
                }
            }, 3000);
        }
    }

}
