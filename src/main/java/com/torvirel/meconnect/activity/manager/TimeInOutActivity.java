/*
 * Shows a manager the pending time in/out corrections, grouped by employee, and sends an approve
 * or reject decision for one employee at a time. refreshEntries checks connectivity and starts
 * LoadEntriesTask, which fetches an XML feed with the stored credentials. parseEntries groups each
 * feed entry by its d:Pernr value into the shared entries list, and EntryAdapter draws one row per
 * employee and allows one selection. The approve and reject buttons set action and call
 * confirmAction, which builds requestParams from the selected employee and, once confirmed, runs
 * SubmitActionTask. After a submit, or a result code of 1000 from the detail screen, the list is
 * cleared and loaded again.
 */
package com.torvirel.meconnect.activity.manager;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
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
import android.widget.TextView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.pojo.TimeInOutPOJO;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import androidx.appcompat.app.AlertDialog;
import unnamed.BackgroundTask;
import unnamed.DateFormats;
import unnamed.NetworkUtils;
import unnamed.PreferencesStore;
import unnamed.TrustedHttpClient;
import unnamed.XmlParser2;

public class TimeInOutActivity extends BaseActivity {

    public TextView approveButton, rejectButton;
    public ListView listView;
    public EntryAdapter adapter;
    public LayoutInflater inflater;
    /**
     * Shared by both tasks, parseEntries, the adapter and confirmAction. Each reload clears it, so
     * the selection flags on its POJOs last only until the next load.
     */
    public ArrayList<TimeInOutPOJO> entries = new ArrayList<>();

    /**
     * Holds "A" or "R" from the last button tapped. confirmAction sends it as APPR_FLAG and uses
     * it to word the dialog, so it must be set before confirmAction runs.
     */
    public String action = "";
    /**
     * Built by confirmAction and read later by SubmitActionTask, so the values posted are the ones
     * from the most recent confirmation prompt.
     */
    public ArrayList<BasicNameValuePair> requestParams;
    public View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.approve:
                    action = "A";
                    confirmAction();
                    break;
                case R.id.reject:
                    action = "R";
                    confirmAction();
                    break;
            }
        }
    };

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_timeinout);

        initViews();
    }

    public final void initViews() {
        inflater = LayoutInflater.from(this);
        TextView screenTitleTagView = findViewById(R.id.toolbarTitle);
        findViewById(R.id.toolbarIcon).setBackgroundResource(R.drawable.time_ico);
        screenTitleTagView.setText(getString(R.string.time_tag));
        listView = findViewById(R.id.entry_list);
        adapter = new EntryAdapter();

        approveButton = findViewById(R.id.approve);
        rejectButton = findViewById(R.id.reject);

        approveButton.setOnClickListener(actionClickListener);
        rejectButton.setOnClickListener(actionClickListener);

        // The no-data tag, list and check bar stay hidden until LoadEntriesTask.onPostExecute
        // decides which to show. The list and check bar become visible only when entries is
        // non-empty.
        findViewById(R.id.no_data_tag).setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        findViewById(R.id.check_bar).setVisibility(View.GONE);

        refreshEntries();
    }

    public void refreshEntries() {
        findViewById(R.id.no_data_tag).setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        findViewById(R.id.check_bar).setVisibility(View.GONE);

        // When offline the activity finishes right after the toast, so the no-data tag shown just
        // before is seen only briefly.
        if (NetworkUtils.isConnected(getApplicationContext())) {
            new LoadEntriesTask().execute();
        } else {
            findViewById(R.id.no_data_tag).setVisibility(View.VISIBLE);

            CustomData.showToast(this, this.getString(R.string.netcheck));

            finish();
        }
    }

    public class LoadEntriesTask extends BackgroundTask<Void,Void,Void> {

        /**
         * The dialog is created when the task object is constructed, which is before execute, and
         * it is shown in onPreExecute.
         */
        public Dialog progressDialog = CustomData.showLoadingDialog(TimeInOutActivity.this);
        /**
         * Set when the request throws or returns a body with no "<feed". onPostExecute uses it
         * only to decide whether to add the failure toast.
         */
        private boolean failed;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            findViewById(R.id.no_data_tag).setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            findViewById(R.id.check_bar).setVisibility(View.GONE);

            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... voids) {

            try {

                String userId = PreferencesStore.getEncrypted("s_userIdKey");
                String password = PreferencesStore.getEncrypted("s_passwordKey");
                //XML response is fetched
                String response = TrustedHttpClient.getInstance().getWithAuth("https://sap-gateway.example/sap/opu/odata/sap/ZHR_IO_APPR_SRV/LEAVE_IO_CORR_ES", userId, password);

                // A feed without "<entry" is treated as no pending items, and a body without a
                // feed as a failed request. Clearing here makes onPostExecute take the empty branch.
                if (response.contains("<entry")) {
                    //parse xml
                    parseEntries(response);
                } else {
                    entries.clear();
                    failed = !response.contains("<feed");
                }
            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            progressDialog.dismiss();

            // An empty list covers no feed entries, a failed request and a parse that produced
            // nothing. In each case the screen is left through onBackPressed rather than staying
            // on the no-data view; a failed request says so first.
            if (entries.size() == 0) {
                findViewById(R.id.no_data_tag).setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                findViewById(R.id.check_bar).setVisibility(View.GONE);
                if (failed) {
                    CustomData.showToast(TimeInOutActivity.this, "Unable to load time corrections. Please try again.");
                }

                onBackPressed();
            } else {
                findViewById(R.id.no_data_tag).setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                findViewById(R.id.check_bar).setVisibility(View.VISIBLE);

                // A new adapter is built on each successful load, so its selectedPosition starts
                // again at -1, matching the freshly parsed entries, none of which is selected.
                adapter = new EntryAdapter();
                listView.setAdapter(adapter);
            }
        }
    }

    /**
     * Rebuilds entries from the response and merges feed entries that share an employee number
     * into one TimeInOutPOJO, whose child list holds one TimeInOutChildPOJO per feed entry. Any
     * exception once parsing starts is printed and ends the loop, which keeps the employees
     * already added. A builder configuration failure returns with the list empty.
     */
    public final void parseEntries(String response) {
        entries.clear();
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder documentBuilder = null;

        try {
            documentBuilder = factory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            return;
        }

        try {
            Document document = documentBuilder.parse(new InputSource(new ByteArrayInputStream(response.getBytes("utf-8"))));

            document.getDocumentElement().normalize();

            // Lookups here and below use the prefixed names exactly as they appear in the feed,
            // such as "m:properties" and "d:Pernr". A feed that used other prefixes would match
            // nothing.
            NodeList nodeList = document.getDocumentElement().getElementsByTagName("entry");

            for (int i = 0; i < nodeList.getLength(); i++) {
                Node node = nodeList.item(i);
                if (node.getNodeType() == Node.ELEMENT_NODE) {
                    Element entry = (Element) node;
                    //get Content element
                    Element contentElem = (Element) entry.getElementsByTagName("content").item(0);
                    //get Properties inside the Content
                    Element propertiesElem = (Element) contentElem.getElementsByTagName("m:properties").item(0);

                    //get the values and assign
                    //get employee name value
                    String empName = propertiesElem.getElementsByTagName("d:Empname").item(0).getTextContent().trim();
                    //get employee code value
                    String empPernr = propertiesElem.getElementsByTagName("d:Pernr").item(0).getTextContent().trim();
                    //get date of leave
                    String date = propertiesElem.getElementsByTagName("d:Ldate").item(0).getTextContent().trim();
                    //get the time
                    String time = propertiesElem.getElementsByTagName("d:Ltime").item(0).getTextContent().trim();
                    //get the revised in/out
                    String revised = "Revised " + propertiesElem.getElementsByTagName("d:Satza").item(0).getTextContent().trim() + " : ";
                    //get the reason
                    String reason = "Reason : " + propertiesElem.getElementsByTagName("d:Reason").item(0).getTextContent().trim();
                    //get the request ID
                    String requestId = propertiesElem.getElementsByTagName("d:RequestId").item(0).getTextContent().trim();

                    // The constructor arguments go in the order request id, reason, time, date,
                    // revised.
                    TimeInOutPOJO.TimeInOutChildPOJO child = new TimeInOutPOJO().new TimeInOutChildPOJO(requestId, reason, time, date, revised);

                    boolean empAlreadyExists = false;

                    // Scans linearly for an employee with the same number. For entries with Pernr
                    // 5, 7, 5 the list ends up with two employees, and the first holds two
                    // children. The stored number is trimmed before comparing, and empPernr is
                    // already trimmed.
                    for (int j = 0; j < entries.size(); j++) {
                        if (entries.get(j).getEmp_pernr().trim().equals(empPernr)) {
                            empAlreadyExists = true;
                            entries.get(j).getChildList().add(child);
                            break;
                        }
                    }

                    if (!empAlreadyExists) {
                        //create a new entry inside the entries list
                        TimeInOutPOJO newEntry = new TimeInOutPOJO();
                        newEntry.setEmp_pernr(empPernr);
                        newEntry.setEmpName(empName);
                        newEntry.getChildList().add(child);

                        entries.add(newEntry);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class EntryAdapter extends BaseAdapter {

        public ViewHolder holder;
        /**
         * Index of the row tapped last, or -1 before any tap. It is used to clear the previous
         * row's flag, so at most one entry is selected through this adapter.
         */
        public int selectedPosition = -1;

        @Override
        public int getCount() {
            return entries.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself, not the POJO. Row code reads entries directly.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {

            // Recycled rows reuse the ViewHolder kept in their tag. The text, the icon and both
            // listeners are therefore reset on every call for the current position.
            if (view == null) {
                holder = new ViewHolder();

                view = inflater.inflate(R.layout.item_list_timeinout, null);

                holder.title = view.findViewById(R.id.name);
                holder.container = view.findViewById(R.id.item_container);
                holder.icon = view.findViewById(R.id.selection);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            holder.title.setText(entries.get(position).getEmpName().trim());
            holder.icon.setBackgroundResource(entries.get(position).isSelected() ? R.drawable.selected : R.drawable.not_selected);

            // Tapping a row selects it and clears the previous selection. Tapping the selected row
            // again leaves it selected, because there is no toggle. Example: tap row 0, then row
            // 2, and entry 0 is unselected and selectedPosition becomes 2.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    entries.get(position).setSelected(true);
                    if (selectedPosition != -1 && selectedPosition != position) {
                        entries.get(selectedPosition).setSelected(false);
                    }
                    selectedPosition = position;
                    EntryAdapter.this.notifyDataSetChanged();
                }
            });

            // Does the same selection update as a row tap, then opens the detail screen. The
            // employee's POJO goes in the "data" extra under request code 100, which
            // onMAMActivityResult checks.
            holder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    entries.get(position).setSelected(true);
                    if (selectedPosition != -1 && selectedPosition != position) {
                        entries.get(selectedPosition).setSelected(false);
                    }
                    selectedPosition = position;

                    EntryAdapter.this.notifyDataSetChanged();

                    //launch detail activity
                    Intent intent = new Intent(TimeInOutActivity.this, TimeInoutEmpDetailActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", entries.get(position));
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 100);
                }
            });

            return view;
        }

        public class ViewHolder {
            public TextView title;
            public LinearLayout container;
            public ImageView icon;
        }
    }

    /**
     * Uses the first entry whose flag is set, which with the adapter's single selection is the row
     * tapped. The request ids of all that employee's children are joined with commas, so ids 101
     * and 102 give "101,102". A blank first id adds no leading comma, because the string is still
     * empty when the next id arrives.
     */
    public void confirmAction() {
        boolean hasData = false;
        int selectedPosition = -1;
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).isSelected()) {
                hasData = true;
                selectedPosition = i;
                break;
            }
        }

        if (hasData) {
            String requestingId = "";
            for (int i = 0; i < entries.get(selectedPosition).getChildList().size(); i++) {
                if (requestingId.trim().isEmpty()) {
                    requestingId = ((TimeInOutPOJO.TimeInOutChildPOJO) entries.get(selectedPosition).getChildList().get(i)).getRequest_id().trim();
                } else {
                    requestingId += "," + ((TimeInOutPOJO.TimeInOutChildPOJO) entries.get(selectedPosition).getChildList().get(i)).getRequest_id().trim();
                }
            }

            // Rebuilt on every call. If the user cancels, these values stay in place but nothing
            // sends them until a later confirmation replaces them.
            requestParams = new ArrayList<>();
            requestParams.add(new BasicNameValuePair("PERNR", entries.get(selectedPosition).getEmp_pernr().trim()));
            requestParams.add(new BasicNameValuePair("APPR_FLAG", action));
            requestParams.add(new BasicNameValuePair("RQ_ID", requestingId));

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(action.equals("A") ? "Approve Time corrections for " + entries.get(selectedPosition).getEmpName().trim() : "Reject Time corrections for " + entries.get(selectedPosition).getEmpName().trim());
            builder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Connectivity is checked again at confirm time. When offline only a
                            // toast is shown, and the selection and requestParams stay as they
                            // are.
                            if (NetworkUtils.isConnected(getApplicationContext())) {

                                new SubmitActionTask().execute();
                            } else {
                                CustomData.showToast(TimeInOutActivity.this, getString(R.string.netcheck));
                            }
                        }
                    });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
            builder.show();
        } else {
            CustomData.showToast(this, "No data selected");
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.N)
    public void onBackPressed() {
        // With a stored manager approval value, the activity finishes and calls
        // CustomData.openManagerApproval instead of the default back behaviour. LoadEntriesTask
        // also calls this method when the list is empty, so that case follows the same route.
        if (!TextUtils.isEmpty(PreferencesStore.getEncrypted(DateFormats.managerApprovalKey))) {
            finish();
            CustomData.openManagerApproval(this);
        } else {
            super.onBackPressed();
            finish();
        }
    }

    public class SubmitActionTask extends BackgroundTask<Void,Void,String> {

        public Dialog progressDialog = CustomData.showLoadingDialog(TimeInOutActivity.this);

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
            // INVISIBLE keeps the check bar's space in the layout and stops its buttons from
            // taking taps while the submit runs. The bar becomes visible again only after a reload
            // finds entries.
            findViewById(R.id.check_bar).setVisibility(View.INVISIBLE);
        }

        @Override
        public String doInBackground(Void... voids) {

            // Returns the raw response on success and the first "message" element's text when the
            // body contains "<error". Any exception gives "fail", including an error body that has
            // no message element.
            String result = "fail";
            try {
                String userId = PreferencesStore.getEncrypted("s_userIdKey");
                String password = PreferencesStore.getEncrypted("s_passwordKey");

                String response = TrustedHttpClient.getInstance().fetchApprovalData("https://sap-gateway.example/sap/opu/odata/sap/ZHR_IO_APPR_SRV/ES_Header", requestParams, userId, password);

                if (response.contains("<error")) {

                    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                    DocumentBuilder documentBuilder = factory.newDocumentBuilder();

                    Document document = documentBuilder.parse(new InputSource(new ByteArrayInputStream(response.getBytes("utf-8"))));

                    document.getDocumentElement().normalize();

                    NodeList nodeList = document.getDocumentElement().getElementsByTagName("message");

                    Node node = nodeList.item(0);

                    result = node.getTextContent().trim();
                } else {
                    result = response;
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = "fail";
            }

            return result;
        }

        @Override
        public void onPostExecute(final String s) {
            super.onPostExecute(s);

            progressDialog.dismiss();
            // Only a result containing "<entry" produces toasts, one for each m:properties
            // element, each showing its d:MESSAGE value. "fail", null and blank results show
            // nothing here.
            if (s != null && !s.trim().isEmpty() && !s.trim().equals("fail")) {
                XmlParser2 xmlParser = new XmlParser2();
                Document doc = xmlParser.parse(s);

                if (s.contains("<entry")) {
                    NodeList nodeList = doc.getElementsByTagName("m:properties");

                    if (nodeList.getLength() > 0) {
                        for (int i = 0; i < nodeList.getLength(); i++) {
                            final String actionMessage = xmlParser.getTagValue((Element) nodeList.item(i), "d:MESSAGE");

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CustomData.showToast(TimeInOutActivity.this, actionMessage);
                                }
                            });
                        }
                    }
                }
            }

            // The list reloads 3000 ms later whether the submit succeeded or not, unless the screen
            // has been left by then. The reload also clears the selection because fresh POJOs are built.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) return;
                    // The list is emptied and the adapter notified before refreshEntries runs, so
                    // the old rows disappear while the new load is under way.
                    entries.clear();
                    adapter.notifyDataSetChanged();
                    refreshEntries();
                }
            }, 3000);
        }
    }

    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        super.onMAMActivityResult(requestCode, resultCode, data);

        // Reloads only for request 100 with result code 1000. Any other result keeps the current
        // list and selection.
        if (requestCode == 100 && resultCode == 1000) {
            entries.clear();
            adapter.notifyDataSetChanged();
            refreshEntries();
        }
    }
}
