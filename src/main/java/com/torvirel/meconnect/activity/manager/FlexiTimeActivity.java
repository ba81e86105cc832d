/*
 * Shows a manager the pending flexi time requests from an OData feed, lets them pick rows, and
 * sends an approve or reject status for the picked employees. onMAMCreate wires the views and
 * calls loadData, which runs LoadFlexiTimeTask. That task fetches the feed, fills the shared
 * flexiTimes list through parseEntries, and then either binds a fresh FlexiTimeAdapter or leaves
 * the screen. Row taps and the select button flip each item's selected flag and keep selectAll in
 * step. submitStatusUpdate joins the selected personnel numbers into a key filter, asks for
 * confirmation and runs UpdateStatusTask, which shows the reply text and reloads the list three
 * seconds later.
 */
package com.torvirel.meconnect.activity.manager;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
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
import com.torvirel.meconnect.pojo.manager.FlexiTimePOJO;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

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
import unnamed.AuthConstants;
import unnamed.PreferencesStore;
import unnamed.TrustedHttpClient;

public class FlexiTimeActivity extends BaseActivity {

    /**
     * Cleared and refilled by parseEntries on the background thread and read by the adapter and
     * the click handlers; each item carries its own selected flag, which is the only selection
     * state.
     */
    private ArrayList<FlexiTimePOJO> flexiTimes = new ArrayList<>();

    private TextView selectAllButton;
    /**
     * When true, the next press of the select button selects every row; each press flips it. Row
     * taps also reset it: false once every row is selected, true otherwise.
     */
    private boolean selectAll = true;

    /**
     * Parses the backend start date in year-month-day form. displayDateFormat turns it into day,
     * short English month name and year. The English locale keeps month names the same whatever
     * the device language is.
     */
    private SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    private SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);

    private FlexiTimeAdapter adapter;
    private ListView listView;

    private TextView approveButton, rejectButton;
    private LayoutInflater inflater;

    /**
     * pernrList holds the selected personnel numbers joined by "$". updateFilter is the key
     * segment that UpdateStatusTask appends to the entity set URL.
     */
    private String pernrList = "", updateFilter = "";

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public void onBackPressed() {
        // A non-empty value under the manager approval key closes this screen and reopens the
        // manager approval screen; otherwise default back handling runs. An empty load result also
        // ends up here.
        String stateCheck = PreferencesStore.getEncrypted(AuthConstants.managerApprovalKey);

        if (!TextUtils.isEmpty(stateCheck)) {
            finish();
            CustomData.openManagerApproval(FlexiTimeActivity.this);
        } else {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_flexi_time);

        initViews();
        loadData();
    }

    /*
     * load all the pending flexi time applications for manager approval
     * */
    private void loadData() {
        // All three areas stay hidden until LoadFlexiTimeTask decides what to show.
        findViewById(R.id.no_data).setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        findViewById(R.id.rl_bottom).setVisibility(View.GONE);

        // When offline, the no-data view and a toast are shown, but the activity finishes at once.
        if (NetworkUtils.isConnected(getApplicationContext())) {
            new LoadFlexiTimeTask().execute();
        } else {
            findViewById(R.id.no_data).setVisibility(View.VISIBLE);
            CustomData.showToast(this, getString(R.string.internet_not_available));
            finish();
        }
    }

    private void initViews() {
        final TextView title = (TextView) findViewById(R.id.common_header_text);
        findViewById(R.id.back).setBackgroundResource(R.drawable.back_btn_selector);
        title.setText(getString(R.string.flexi));
        // Kept for FlexiTimeAdapter.getView, which inflates each row with it.
        inflater = LayoutInflater.from(FlexiTimeActivity.this);

        selectAllButton = (TextView) findViewById(R.id.selectButton);
        listView = (ListView) findViewById(R.id.listView);
        approveButton = (TextView) findViewById(R.id.approve_button);
        rejectButton = (TextView) findViewById(R.id.reject_button);

        selectAllButton.setOnClickListener(clickListener);
        approveButton.setOnClickListener(clickListener);
        rejectButton.setOnClickListener(clickListener);

        findViewById(R.id.no_data).setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        findViewById(R.id.rl_bottom).setVisibility(View.GONE);

        // Created before any load so that adapter is not null when a click handler calls
        // notifyDataSetChanged. It is only bound to the list in LoadFlexiTimeTask.onPostExecute,
        // which replaces it.
        adapter = new FlexiTimeAdapter();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.selectButton:

                    // Every row gets the current value of selectAll. The button label then offers
                    // the opposite action.
                    for (int i = 0; i < flexiTimes.size(); i++) {
                        final boolean bool = selectAll;

                        FlexiTimePOJO flexiTimePOJO = flexiTimes.get(i);

                        if (bool) {
                            flexiTimePOJO.setSelected(true);
                        } else {
                            flexiTimePOJO.setSelected(false);
                        }
                    }

                    if (selectAll) {
                        selectAllButton.setBackgroundColor(getResources().getColor(R.color.red_theme));
                        selectAllButton.setText("Deselect All");
                    } else {
                        selectAllButton.setBackgroundColor(getResources().getColor(R.color.black2));
                        selectAllButton.setText("Select All");
                    }
                    // Flipped after the label is set, so the next press does the reverse.
                    selectAll = !selectAll;
                    adapter.notifyDataSetChanged();

                    break;
                case R.id.approve_button:
                    // "A" or "R" is sent as the UPDATE_STATUS value and also picks the dialog
                    // title.
                    submitStatusUpdate("A");
                    break;

                case R.id.reject_button:
                    submitStatusUpdate("R");
                    break;
            }
        }
    };

    public void submitStatusUpdate(final String perStatus) {
        // Reset on each call so that numbers from an earlier submission are not carried over.
        pernrList = "";
        boolean flag = false;
        for (int i = 0; i < flexiTimes.size(); i++) {
            if (flexiTimes.get(i).isSelected()) {
                flag = true;

                // Example: selected rows with numbers 1001 and 1002 give "1001$1002". With status
                // "A", updateFilter becomes (PERNR='1001$1002',UPDATE_STATUS='A').
                if (pernrList.trim().isEmpty()) {
                    pernrList = flexiTimes.get(i).getEmp_pernr().trim();
                } else {
                    pernrList = pernrList + "$" + flexiTimes.get(i).getEmp_pernr().trim();

                }
            }
        }

        // flag is true only if at least one row is selected. Otherwise only a toast is shown and
        // no request is made.
        if (flag) {
            updateFilter = "";
            updateFilter = "(PERNR='" + pernrList + "',UPDATE_STATUS='" + perStatus + "')";

            AlertDialog.Builder builder = new AlertDialog.Builder(FlexiTimeActivity.this);
            builder.setTitle(perStatus.equals("A") ? "Approve Flexi Time" : "Reject Flexi Time");

            // Set a positive/yes button and create a listener
            builder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    // Connectivity is checked again when Confirm is pressed, since the dialog can
                    // stay open for some time.
                    if (NetworkUtils.isConnected(getApplicationContext())) {
                        new UpdateStatusTask().execute(updateFilter);
                    } else {
                        CustomData.showToast(FlexiTimeActivity.this, getString(R.string.internet_not_available));
                    }
                }
            });

            // Cancel only closes the dialog; the selection is kept.
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                }
            });

            builder.show();
        } else {
            CustomData.showToast(FlexiTimeActivity.this, "No data selected");
        }
    }

    /**
     * Fetches the whole feed in the background and fills flexiTimes. failed decides whether the
     * empty-list path also shows an error toast.
     */
    private class LoadFlexiTimeTask extends BackgroundTask<Void, Void, Void> {
        private Dialog progressDialog;
        private boolean failed;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = CustomData.showLoadingDialog(FlexiTimeActivity.this);
            progressDialog.show();

            findViewById(R.id.no_data).setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            findViewById(R.id.rl_bottom).setVisibility(View.GONE);
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                String backendCallUrl = "https://portal.example/sap/opu/odata/sap/ZHR_FLEXI_TIME_APPR_SRV/FLEXI_TIME_ES";

                TrustedHttpClient client = TrustedHttpClient.getInstance();
                // The stored user id and password are read from encrypted preferences and sent
                // with the request.
                final String xmlData = client.getWithAuth(backendCallUrl, PreferencesStore.getEncrypted("s_userIdKey"), PreferencesStore.getEncrypted("s_passwordKey"));

                // A reply with at least one entry element is parsed into rows.
                if (xmlData.contains("<entry")) {
                    parseEntries(xmlData);
                } else {
                    flexiTimes.clear();
                    // no feed at all (an empty reply or an error) means the request failed
                    failed = !xmlData.contains("<feed");
                }

            } catch (Exception e) {
                // Any exception during the fetch marks the load as failed. flexiTimes is not
                // cleared on this path.
                e.printStackTrace();
                failed = true;
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();

            // An empty list takes this branch whether the request failed or simply returned
            // nothing. The toast appears only when failed, and then onBackPressed leaves the
            // screen.
            if (flexiTimes.size() == 0) {
                findViewById(R.id.no_data).setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                findViewById(R.id.rl_bottom).setVisibility(View.GONE);
                if (failed) {
                    CustomData.showToast(FlexiTimeActivity.this, "Unable to load flexi time requests. Please try again.");
                }

                onBackPressed();
            } else {
                findViewById(R.id.no_data).setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                findViewById(R.id.rl_bottom).setVisibility(View.VISIBLE);

                // A new adapter is bound after each successful load, so the list reflects the
                // refilled flexiTimes.
                adapter = new FlexiTimeAdapter();
                listView.setAdapter(adapter);
            }
        }
    }

    /**
     * Reads flexiTimes directly instead of holding its own copy. getItem and getItemId both return
     * the position.
     */
    private class FlexiTimeAdapter extends BaseAdapter {
        private ViewHolder holder;

        @Override
        public int getCount() {
            return flexiTimes.size();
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
        public View getView(final int position, View view, ViewGroup parent) {
            // Row views are recycled: a ViewHolder is built once per inflated view and stored as
            // its tag, and later binds fetch it back with getTag.
            if (view == null) {
                holder = new ViewHolder();

                view = inflater.inflate(R.layout.item_flexi_time, null);
                holder.nameView = (TextView) view.findViewById(R.id.name);
                holder.dateView = (TextView) view.findViewById(R.id.date);
                holder.beginTimeView = (TextView) view.findViewById(R.id.begin_time);
                holder.endTimeView = (TextView) view.findViewById(R.id.end_time);
                holder.checkIcon = (ImageView) view.findViewById(R.id.check_icon);
                holder.rowLayout = (LinearLayout) view.findViewById(R.id.ll_row);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            final String name = flexiTimes.get(position).getEmp_name().trim();
            holder.nameView.setText(name);

            // The start date is reformatted for display. If parsing fails, the raw trimmed text is
            // shown instead.
            try {
                Date rawDate = isoDateFormat.parse(flexiTimes.get(position).getStart_date().trim());
                final String date = displayDateFormat.format(rawDate);
                holder.dateView.setText(date);
            } catch (ParseException e) {
                final String date = flexiTimes.get(position).getStart_date().trim();
                holder.dateView.setText(date);
                e.printStackTrace();
            }

            final String beginTime = flexiTimes.get(position).getStart_time().trim();
            holder.beginTimeView.setText("Shift Begin : " + beginTime);

            final String endTime = flexiTimes.get(position).getEnd_time().trim();
            holder.endTimeView.setText("Shift End : " + endTime);

            // The tick or untick icon mirrors the item's selected flag on every bind.
            if (flexiTimes.get(position).isSelected()) {
                holder.checkIcon.setBackgroundResource(R.drawable.tick_img);
            } else {
                holder.checkIcon.setBackgroundResource(R.drawable.untick_img);
            }

            // The listener is set again on each bind, so a recycled row acts on its current
            // position.
            holder.rowLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    flexiTimes.get(position).setSelected(!flexiTimes.get(position).isSelected());

                    // The loop stops at the first row that is not selected; allUnselected ends
                    // true only when such a row exists.
                    boolean allUnselected = false;
                    for (int j = 0; j < flexiTimes.size(); j++) {
                        if (!flexiTimes.get(j).isSelected()) {
                            allUnselected = true;
                            break;
                        }
                    }

                    // When every row is selected, selectAll becomes false so the button offers
                    // Deselect All. Otherwise it offers Select All.
                    if (!allUnselected) {
                        selectAll = false;
                        selectAllButton.setBackgroundColor(getResources().getColor(R.color.red_theme));
                        selectAllButton.setText("Deselect All");
                    } else {
                        selectAll = true;
                        selectAllButton.setBackgroundColor(getResources().getColor(R.color.black2));
                        selectAllButton.setText("Select All");
                    }
                    // Redraws all rows so the icons match the changed flag.
                    notifyDataSetChanged();
                }
            });

            return view;
        }

        class ViewHolder {
            TextView nameView, dateView, beginTimeView, endTimeView;
            ImageView checkIcon;
            LinearLayout rowLayout;
        }
    }

    /**
     * Takes the key filter as its only argument and returns the backend's reply text, or "fail".
     */
    private class UpdateStatusTask extends BackgroundTask<String, Void, String> {
        private Dialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            progressDialog = CustomData.showLoadingDialog(FlexiTimeActivity.this);
            progressDialog.show();
            // INVISIBLE hides the approve and reject buttons during the request while keeping
            // their space in the layout.
            findViewById(R.id.rl_bottom).setVisibility(View.INVISIBLE);
        }

        @Override
        public String doInBackground(String... urls) {
            try {
                // The filter is appended directly to the entity set path, for example
                // FLEXI_TIME_ES(PERNR='1001',UPDATE_STATUS='R').
                String backendCallUrl = "https://portal.example/sap/opu/odata/sap/ZHR_FLEXI_TIME_APPR_SRV/FLEXI_TIME_ES" + urls[0];
                TrustedHttpClient client = TrustedHttpClient.getInstance();
                String xmlData = client.getWithAuth(backendCallUrl, PreferencesStore.getEncrypted("s_userIdKey"), PreferencesStore.getEncrypted("s_passwordKey"));
                // Parse errors and missing elements raise exceptions here, and the catch turns
                // them into the "fail" result below.
                return parseUpdateStatus(xmlData);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "fail";
        }

        @Override
        public void onPostExecute(final String responseString) {
            super.onPostExecute(responseString);

            progressDialog.dismiss();

            String message = "Update failed";
            // A null, blank or "fail" result shows "Update failed". Any other text from the
            // backend is shown as it is.
            if (responseString != null && !responseString.trim().isEmpty() && !responseString.trim().equals("fail")) {
                message = responseString;
            }
            CustomData.showToast(FlexiTimeActivity.this, message);

            // refresh the applications list, unless the screen has been left by then
            Handler handler = new Handler();
            final Runnable r = new Runnable() {
                public void run() {
                    if (isFinishing()) return;
                    // Clearing the list and notifying empties the rows at once. loadData then
                    // hides the list and starts a new fetch.
                    flexiTimes.clear();
                    adapter.notifyDataSetChanged();
                    loadData();
                }
            };

            // The reload runs 3000 ms after the toast is shown.
            handler.postDelayed(r, 3000);
        }
    }


    /**
     * Reads the update reply. For an error reply it returns the text of the first message element.
     * Otherwise it returns d:UPDATE_STATUS from the m:properties of the first content element.
     * Parser errors are thrown to the caller.
     */
    public String parseUpdateStatus(String xml) throws ParserConfigurationException, UnsupportedEncodingException, SAXException, IOException {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        DocumentBuilder db;
        db = dbf.newDocumentBuilder();
        InputSource is = new InputSource(new ByteArrayInputStream(xml.getBytes("utf-8")));

        Document doc = db.parse(is);
        // normalize merges adjacent text nodes so that getTextContent returns a single string.
        doc.getDocumentElement().normalize();
        Element root = doc.getDocumentElement();

        NodeList nodeList;
        // The reply shape is chosen by a plain substring check on the raw XML, not by the parsed
        // root.
        if (xml.contains("<error")) {
            nodeList = root.getElementsByTagName("message");
        } else {
            Element properties = (Element) root.getElementsByTagName("content").item(0);
            Element apply = (Element) properties.getElementsByTagName("m:properties").item(0);
            nodeList = apply.getElementsByTagName("d:UPDATE_STATUS");
        }

        Node nValue = nodeList.item(0);
        return nValue.getTextContent().trim();
    }


    /**
     * Rebuilds flexiTimes from each entry element, in feed order. All errors are caught and
     * printed here, so a broken reply leaves only the rows added before the error and never sets
     * the task's failed flag.
     */
    private void parseEntries(String xml) {
        flexiTimes.clear();

        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            DocumentBuilder db = dbf.newDocumentBuilder();

            try {
                InputSource is = new InputSource(new ByteArrayInputStream(xml.getBytes("utf-8")));

                Document doc = db.parse(is);
                doc.getDocumentElement().normalize();
                Element root = doc.getDocumentElement();

                NodeList nodeList = root.getElementsByTagName("entry");
                for (int i = 0; i < nodeList.getLength(); i++) {
                    Node nNode = nodeList.item(i);
                    if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                        Element eElement = (Element) nNode;

                        Element properties = (Element) eElement.getElementsByTagName("content").item(0);
                        // With the factory's default settings, element names are matched as the
                        // literal prefixed text, so "m:" and "d:" must match the feed exactly.
                        Element apply = (Element) properties.getElementsByTagName("m:properties").item(0);

                        String name = apply.getElementsByTagName("d:EMP_NAME").item(0).getTextContent().trim();
                        String pernr = apply.getElementsByTagName("d:PERNR").item(0).getTextContent().trim();

                        String date = apply.getElementsByTagName("d:START_DATE").item(0).getTextContent().trim();
                        String beginTime = apply.getElementsByTagName("d:START_TIME").item(0).getTextContent().trim();
                        String endTime = apply.getElementsByTagName("d:END_TIME").item(0).getTextContent().trim();

                        // Each row stores name, personnel number, start date, start time and end
                        // time in that argument order.
                        flexiTimes.add(new FlexiTimePOJO(name, pernr, date, beginTime, endTime));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e1) {
            e1.printStackTrace();
        }
    }
}
