/*
 * Shows a manager the pending leave requests from an OData feed and opens one for a decision.
 * initViews builds the list, and loadLeaves checks connectivity and starts LoadLeavesTask. That
 * task fetches the feed with stored credentials in the background and fills the shared leaves list
 * through applyLeaveXml. Its onPostExecute then shows the list, an error, or closes the screen
 * when no requests remain. LeaveAdapter renders rows from the same leaves list and opens the
 * detail screen with request code 100; a result of 1000 clears the list and loads it again.
 */
package com.torvirel.meconnect.activity.manager;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.pojo.manager.LeaveApprovalPOJO;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import unnamed.BackgroundTask;
import unnamed.Constants;
import unnamed.NetworkUtils;
import unnamed.PreferencesStore;
import unnamed.TrustedHttpClient;

public class LeaveApprovalActivity extends BaseActivity {

    /**
     * Shared by LoadLeavesTask and applyLeaveXml, which clear and fill it, and by LeaveAdapter,
     * which reads it on each call; it holds one entry per parsed feed entry.
     */
    public ArrayList<LeaveApprovalPOJO> leaves = new ArrayList<>();
    /**
     * Parses the yyyy-MM-dd part left after a feed timestamp is cut at "T"; displayDateFormat then
     * renders it as day, short English month name and year.
     */
    public SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    public SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
    public LeaveAdapter adapter;
    public ListView listView;
    /**
     * Assigned in initViews before any adapter is built, because getView inflates rows with it.
     */
    public LayoutInflater inflater;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        // The layout must be set before initViews, which looks up views and also starts the first
        // load.
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_approval);
        initViews();

    }

    /**
     * Hides both the empty view and the list so nothing old shows during the fetch; with no
     * network it shows the empty view and a toast and starts no task.
     */
    public final void loadLeaves() {
        findViewById(R.id.noData).setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        boolean isInternetAvailable = NetworkUtils.isNetworkAvailable(getApplicationContext());
        if (isInternetAvailable) {
            new LoadLeavesTask().execute();
        } else {
            //unable to connect to the server
            findViewById(R.id.noData).setVisibility(View.VISIBLE);
            CustomData.showToast(this, getString(R.string.unableconnect));
        }
    }

    public final void initViews() {
        TextView tv_header = findViewById(R.id.tv_common_header);
        findViewById(R.id.iv_common_back).setBackgroundResource(R.drawable.mg_back_arrow);
        tv_header.setText(getString(R.string.leave_approval));
        // The inflater and listView are assigned before loadLeaves runs, since the task and the
        // adapter both use them.
        inflater = LayoutInflater.from(this);
        listView = findViewById(R.id.listview);
        adapter = new LeaveAdapter();
        loadLeaves();
    }

    /**
     * Reads leaves at every call, so its row count and contents follow the shared list; item and
     * id are both just the position.
     */
    public class LeaveAdapter extends BaseAdapter {

        public class ViewHolder {

            public TextView daysView;
            public TextView unitView;
            public TextView typeView;
            public TextView nameView;
            public TextView dateView;
        }
        /**
         * Holds the holder of the row bound last; getView reassigns it before each use.
         */
        public ViewHolder holder;

        @Override
        public int getCount() {
            return leaves.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is passed in; its holder is stored as
            // the view tag so recycled rows skip the lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.row_leave_approval, null);
                holder.nameView = convertView.findViewById(R.id.rowNameView);
                holder.daysView = convertView.findViewById(R.id.rowDaysView);
                holder.unitView = convertView.findViewById(R.id.unitView);
                holder.typeView = convertView.findViewById(R.id.typeView);
                holder.dateView = convertView.findViewById(R.id.dateView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.nameView.setText(leaves.get(position).getName().trim());
            holder.typeView.setText(leaves.get(position).getLeavedesc().trim());
            try {
                String str_date = leaves.get(position).getStr_date().trim();
                String end_date = leaves.get(position).getEnd_date().trim();

                // Start and end dates are compared as formatted strings, ignoring case; equal
                // dates show one date with "Day", otherwise a range with "Days". The day count is
                // shown as the feed sent it.
                if (str_date.equalsIgnoreCase(end_date)) {

                    holder.dateView.setText(str_date);
                    holder.daysView.setText(leaves.get(position).getLeave_days().trim());
                    holder.unitView.setText("Day");
                } else {
                    holder.dateView.setText(str_date + " - " + end_date);
                    holder.daysView.setText(leaves.get(position).getLeave_days().trim());
                    holder.unitView.setText("Days");
                }

            } catch (Exception e) {
                // An exception while filling the date or day views is only logged, leaving those
                // views with whatever text they held.
                e.printStackTrace();
            }
            // The listener is set on every bind, so a recycled row opens the request at its
            // current position; the whole request object goes to the detail screen as the
            // serializable extra "data".
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(LeaveApprovalActivity.this, LeaveApprovalDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", leaves.get(position));
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 100);
                }
            });
            return convertView;
        }
    }

    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        super.onMAMActivityResult(requestCode, resultCode, data);
        // Only request code 100 with result 1000, which the detail screen returns once a decision
        // was submitted, triggers a reload; the list is emptied first so decided requests are gone
        // before the new fetch starts.
        if (requestCode == 100) {
            if (resultCode == 1000) {
                leaves.clear();
                adapter.notifyDataSetChanged();
                loadLeaves();
            }
        }
    }

    /**
     * The loading dialog is built when the task object is created, before onPreExecute shows it;
     * loadFailed is written in the background step and read in onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadLeavesTask extends BackgroundTask<Void, Void, Void> {

        public Dialog progressDialog = CustomData.showLoadingDialog(LeaveApprovalActivity.this);
        public boolean loadFailed = false;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
            findViewById(R.id.noData).setVisibility(View.GONE);
            getListView().setVisibility(View.GONE);
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {

                String url = "https://portal.example/sap/opu/odata/sap/HCM_LEAVE_REQ_APPROVE_SRV/LeaveRequestSet";
                Log.e("MGAPPR Url", "" + url);
                // Credentials are read from encrypted preferences under fixed keys on each fetch.
                String xmlFormatResult = TrustedHttpClient.getInstance().getWithAuth(
                        url,
                        PreferencesStore.getEncrypted("s_userIdKey"),
                        PreferencesStore.getEncrypted("s_passwordKey"));
                // A feed with no "<entry" element is treated as no pending requests. The list is
                // then emptied and onPostExecute closes the screen; any other body is a failure.
                if (xmlFormatResult.contains("<entry")) {
                    applyLeaveXml(xmlFormatResult);
                } else {
                    leaves.clear();
                    loadFailed = !xmlFormatResult.contains("<feed");
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from the fetch or the checks lands here and marks the load failed;
                // leaves keeps whatever it held.
                loadFailed = true;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Failure is checked before the empty case, so a failed fetch keeps the screen open
            // with the empty view and a toast instead of closing it.
            if (loadFailed) {
                findViewById(R.id.noData).setVisibility(View.VISIBLE);
                getListView().setVisibility(View.GONE);
                CustomData.showToast(LeaveApprovalActivity.this, getString(R.string.unableconnect));
                return;
            }
            if (leaves.size() == 0) {
                findViewById(R.id.noData).setVisibility(View.VISIBLE);
                getListView().setVisibility(View.GONE);
                // An empty list closes the screen through onBackPressed, which reopens the manager
                // approvals when a role is stored.
                onBackPressed();
            } else {
                findViewById(R.id.noData).setVisibility(View.GONE);
                getListView().setVisibility(View.VISIBLE);
                // A new adapter is attached after each successful load; it reads the shared leaves
                // list.
                LeaveAdapter adapter = new LeaveAdapter();
                getListView().setAdapter(adapter);
            }
        }
    }

    /**
     * Replaces the contents of leaves with one object per "entry" element found in the feed. Each
     * entry's content and m:properties elements must hold every d: field read below. A missing
     * field throws, and the outer catch logs it, so entries parsed before it stay in the list and
     * the rest are dropped.
     */
    public final void applyLeaveXml(String xmlFormatResult) {
        leaves.clear();
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            // reject DOCTYPE declarations so no external entities are resolved
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            // the platform parser does not support this feature
        }
        DocumentBuilder dBuilder = null;
        try {
            dBuilder = factory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            // Without a builder the list stays empty, and onPostExecute treats that as no pending
            // requests.
            return;
        }
        Document doc = null;
        try {
            // The factory is not namespace aware by default, so tag names such as "m:properties"
            // are matched literally with their prefixes.
            doc = dBuilder.parse(new InputSource(new ByteArrayInputStream(xmlFormatResult.getBytes("utf-8"))));
            doc.getDocumentElement().normalize();
            NodeList nList = doc.getDocumentElement().getElementsByTagName("entry");
            for (int temp = 0; temp < nList.getLength(); temp++) {
                Node nNode = nList.item(temp);
                if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element eElement = (Element) nNode;
                    Element element_content = (Element) eElement.getElementsByTagName("content").item(0);
                    Element element_properties = (Element) element_content.getElementsByTagName("m:properties").item(0);
                    String name = element_properties.getElementsByTagName("d:RequesterName").item(0).getTextContent().trim();
                    String EmpID = element_properties.getElementsByTagName("d:RequesterNumber").item(0).getTextContent().trim();
                    String str_date = element_properties.getElementsByTagName("d:StartDate").item(0).getTextContent().trim();
                    String change_date = element_properties.getElementsByTagName("d:ChangeDate").item(0).getTextContent().trim();
                    String end_date = element_properties.getElementsByTagName("d:EndDate").item(0).getTextContent().trim();
                    // Each timestamp is cut at "T" and reformatted from yyyy-MM-dd to dd-MMM-yyyy.
                    // The first parse that fails skips the rest of the block: if the end date
                    // fails, the start date is already converted but the end and change dates stay
                    // raw.
                    try {
                        str_date = str_date.split("T")[0];
                        str_date = displayDateFormat.format(isoDateFormat.parse(str_date));
                        end_date = end_date.split("T")[0];
                        end_date = displayDateFormat.format(isoDateFormat.parse(end_date));
                        change_date = change_date.split("T")[0];
                        change_date = displayDateFormat.format(isoDateFormat.parse(change_date));
                    } catch (Exception e) {
                    }
                    String leave_hour = element_properties.getElementsByTagName("d:AbsenceHours").item(0).getTextContent().trim();
                    String leave_days = element_properties.getElementsByTagName("d:AbsenceDays").item(0).getTextContent().trim();
                    String leavedesc = element_properties.getElementsByTagName("d:LeaveTypeDesc").item(0).getTextContent().trim();
                    String requestID = element_properties.getElementsByTagName("d:RequestId").item(0).getTextContent().trim();
                    String InfoType = element_properties.getElementsByTagName("d:InfoType").item(0).getTextContent().trim();
                    String CheckLeaveType = element_properties.getElementsByTagName("d:LeaveType").item(0).getTextContent().trim();
                    String note = element_properties.getElementsByTagName("d:Note").item(0).getTextContent().trim();
                    String CurrentBal = element_properties.getElementsByTagName("d:CurrentBalance").item(0).getTextContent().trim();
                    String version = element_properties.getElementsByTagName("d:Version").item(0).getTextContent().trim();
                    leaves.add(new LeaveApprovalPOJO(name, requestID, EmpID, leave_days, leave_hour, str_date, end_date, leavedesc,
                            InfoType, CheckLeaveType, note, change_date, CurrentBal, version));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // With a stored role, the screen finishes and reopens the manager approvals; otherwise normal
        // back handling applies.
        String role = PreferencesStore.getEncrypted(Constants.ROLE_KEY);
        if (!TextUtils.isEmpty(role)) {
            finish();
            CustomData.openManagerApproval(this);
        } else {
            super.onBackPressed();
            finish();
        }
    }

    /*Getters*/
    private ListView getListView() {
        // Returns the list view assigned in initViews.
        return listView;
    }
}
