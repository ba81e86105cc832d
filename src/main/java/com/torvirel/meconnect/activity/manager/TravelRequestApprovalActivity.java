/*
 * Shows a manager the pending travel requests and opens one for approval when it is tapped. On
 * create it sets up the views and, if the network is up, runs FetchRequestsTask. The task
 * downloads an XML feed with the stored credentials, and parseRequests turns each entry into a
 * POJO in the shared travelRequests list. onPostExecute then either attaches RequestAdapter to
 * show that list, or shows the error text and leaves the screen. Returning from the details screen
 * with result 1000 clears the list and fetches it again.
 */
package com.torvirel.meconnect.activity.manager;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.pojo.manager.TravelRequestApprovalParentPOJO;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.text.ParseException;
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

import unnamed.DateFormats;
import unnamed.NetworkUtils;
import unnamed.PreferencesStore;
import unnamed.BackgroundTask;
import unnamed.TrustedHttpClient;

public class TravelRequestApprovalActivity extends BaseActivity {
    /**
     * Shared by every part of the screen: parseRequests fills it on the background thread, and the
     * adapter and click listener read it by position. It is cleared before each reload.
     */
    public ArrayList<TravelRequestApprovalParentPOJO> travelRequests = new ArrayList<>();
    public ListView listView;
    public LayoutInflater inflater;
    public RequestAdapter adapter;
    /**
     * Departure and arrival values from the feed are parsed with this pattern.
     */
    public SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Reformats parsed dates with a three-letter month. Locale.ENGLISH keeps the month names the
     * same whatever the device language.
     */
    public SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);

    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        super.onMAMActivityResult(requestCode, resultCode, data);
        // 100 is the request code used when a row is tapped. The list is reloaded only when the
        // details screen ends with result code 1000.
        if (requestCode == 100 && resultCode == 1000) {
            // Reload the list after returning from the details screen
            travelRequests.clear();
            // Notifying right after the clear keeps the adapter from drawing rows that no longer
            // exist while the new fetch runs.
            adapter.notifyDataSetChanged();
            fetchRequests();
        }
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_request_approval);
        initViews();
        fetchRequests();
    }

    public final void fetchRequests() {
        // Both views start hidden, and the task or the offline branch decides which one becomes
        // visible.
        findViewById(R.id.errMsgTV).setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            new FetchRequestsTask().execute();
        } else {
            findViewById(R.id.errMsgTV).setVisibility(View.VISIBLE);
            CustomData.showToast(this, getString(R.string.nw_off));
            // Offline, the screen closes straight away instead of attempting a request.
            finish();
        }
    }

    public final void initViews() {
        TextView titleTV = findViewById(R.id.titleTV);

        findViewById(R.id.menuIV).setBackgroundResource(R.drawable.back_arrow_white);
        titleTV.setText(getString(R.string.travel_request_approval));

        inflater = LayoutInflater.from(this);
        listView = findViewById(R.id.listView);
        // The adapter is built here but attached to the list only after a successful fetch in
        // onPostExecute.
        adapter = new RequestAdapter();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(TravelRequestApprovalActivity.this, TravelRequestApprovalDetailsActivity.class);
                Bundle bundle = new Bundle();
                // Position i indexes travelRequests directly, which matches getItemId returning
                // the position. The cast throws ClassCastException if the POJO is not
                // Serializable.
                bundle.putSerializable("data", (Serializable) travelRequests.get(i));
                intent.putExtras(bundle);
                startActivityForResult(intent, 100);
            }
        });
    }

    // Parses the OData feed: one travel request per <entry>
    public void parseRequests(String xml) {
        // Clearing first makes each parse replace the list instead of appending to it.
        travelRequests.clear();
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder dBuilder = null;
        try {
            dBuilder = dbFactory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            return;
        }
        Document doc;
        try {
            // The response string is turned back into UTF-8 bytes so the DOM parser can read it.
            doc = dBuilder.parse(new InputSource(new ByteArrayInputStream(xml.getBytes("utf-8"))));
            doc.getDocumentElement().normalize();
            // A default DocumentBuilderFactory is not namespace-aware, so prefixed names such as
            // "m:properties" and "d:Id" are matched literally.
            NodeList nodeList = doc.getDocumentElement().getElementsByTagName("entry");
            for (int i = 0; i < nodeList.getLength(); i++) {
                Node nNode = nodeList.item(i);
                if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element eElement = (Element) nNode;
                    // Only the first content, properties and EstimatedCost elements of each entry
                    // are used.
                    Element contentNode = (Element) eElement.getElementsByTagName("content").item(0);
                    Element properties = (Element) contentNode.getElementsByTagName("m:properties").item(0);
                    Element amount = (Element) properties.getElementsByTagName("d:EstimatedCost").item(0);
                    TravelRequestApprovalParentPOJO pojo = new TravelRequestApprovalParentPOJO();
                    // If any of these tags is absent, item(0) returns null and the call throws.
                    // The catch below then ends parsing, and entries added before the failure stay
                    // in the list.
                    pojo.setId(properties.getElementsByTagName("d:Id").item(0).getTextContent().trim());
                    pojo.setFname(properties.getElementsByTagName("d:RequesterFirstName").item(0).getTextContent().trim());
                    pojo.setLname(properties.getElementsByTagName("d:RequesterLastName").item(0).getTextContent().trim());
                    // Currency and Value are read from inside the EstimatedCost element, not from
                    // properties.
                    pojo.setCurr(amount.getElementsByTagName("d:Currency").item(0).getTextContent().trim());
                    pojo.setTotalAmt(amount.getElementsByTagName("d:Value").item(0).getTextContent().trim());
                    pojo.setPurpose(properties.getElementsByTagName("d:Purpose").item(0).getTextContent().trim());
                    pojo.setWorkItem(properties.getElementsByTagName("d:WorkItemID").item(0).getTextContent().trim());
                    pojo.setPersonalNo(properties.getElementsByTagName("d:PersonalNumber").item(0).getTextContent().trim());
                    pojo.setFromLoc(properties.getElementsByTagName("d:FromLocation").item(0).getTextContent().trim());
                    pojo.setToLoc(properties.getElementsByTagName("d:ToLocation").item(0).getTextContent().trim());
                    pojo.setDeparture(properties.getElementsByTagName("d:Departure").item(0).getTextContent().trim());
                    pojo.setArrival(properties.getElementsByTagName("d:Arrival").item(0).getTextContent().trim());
                    travelRequests.add(pojo);
                }
            }
        } catch (Exception e) {
            // Every parse failure is only logged, so the caller sees a partly filled or empty list
            // rather than an exception.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // When a redirect value is stored, back closes this screen and opens the manager approval
        // screen instead of doing the default back navigation.
        if (!TextUtils.isEmpty(PreferencesStore.getEncrypted(DateFormats.approvalRedirectKey))) {
            finish();
            CustomData.openManagerApproval(this);
        } else {
            super.onBackPressed();
            finish();
        }
    }

    public class RequestAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count reads the live list, so notifyDataSetChanged reflects clears and reloads
            // at once.
            return travelRequests.size();
        }

        @Override
        public Object getItem(int position) {
            return travelRequests.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated only when there is no recycled view. The cached ViewHolder in the
            // tag saves repeated findViewById calls.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_travel_request_list_item, null);
                holder = new ViewHolder();
                holder.nameView = convertView.findViewById(R.id.nameView);
                holder.amountView = convertView.findViewById(R.id.amountView);
                holder.fromView = convertView.findViewById(R.id.fromView);
                holder.departureView = convertView.findViewById(R.id.departureView);
                holder.arrivalView = convertView.findViewById(R.id.arrivalView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Only the first name is trimmed here; the last name was already trimmed during
            // parsing.
            holder.nameView.setText(travelRequests.get(position).getFname().trim() + " " + travelRequests.get(position).getLname());
            holder.amountView.setText(CustomData.formatAmount(travelRequests.get(position).getTotalAmt()));
            holder.fromView.setText(travelRequests.get(position).getFromLoc().trim());
            try {
                // A departure of "yyyy-MM-dd" form is shown as "dd-MMM-yyyy", for example day,
                // English month abbreviation, then year.
                holder.departureView.setText(displayDateFormat.format(isoDateFormat.parse(travelRequests.get(position).getDeparture().trim())));
                holder.arrivalView.setText(displayDateFormat.format(isoDateFormat.parse(travelRequests.get(position).getArrival().trim())));
            } catch (ParseException e) {
                // If either date fails to parse, both fields show their raw trimmed text, even
                // when the departure alone would have formatted.
                holder.departureView.setText(travelRequests.get(position).getDeparture().trim());
                holder.arrivalView.setText(travelRequests.get(position).getArrival().trim());
            }
            return convertView;
        }

        public class ViewHolder {
            public TextView nameView, amountView, fromView, departureView, arrivalView;
        }
    }

    /**
     * Runs the fetch and parse off the UI thread. The dialog and error fields carry state from
     * onPreExecute through doInBackground to onPostExecute.
     */
    public class FetchRequestsTask extends BackgroundTask<Void, Void, Void> {

        public Dialog progressDialog;
        /**
         * Set on the background thread and checked in onPostExecute to choose the failure branch.
         */
        public Exception error;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = CustomData.showLoadingDialog(TravelRequestApprovalActivity.this);
            progressDialog.show();
            findViewById(R.id.errMsgTV).setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                String xml = TrustedHttpClient.getInstance()
                        .getWithAuth("https://erp.example/sap/opu/odata/sap/ZMM_SRA001_SRV/Travels", PreferencesStore.getEncrypted("s_userIdKey"), PreferencesStore.getEncrypted("s_passwordKey"));
                // A response with no "<entry" text is treated as an empty result without parsing.
                if (xml.contains("<entry")) {
                    parseRequests(xml);
                } else {
                    travelRequests.clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Only failures of the request itself land here, because parseRequests catches its
                // own exceptions.
                error = e;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            // On a request failure, the exception text is shown in a toast and the screen closes.
            if (error != null) {
                findViewById(R.id.errMsgTV).setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                CustomData.showToast(TravelRequestApprovalActivity.this, error.toString());
                finish();
            } else if (travelRequests == null || travelRequests.size() == 0) {
                findViewById(R.id.errMsgTV).setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                onBackPressed();
            } else {
                findViewById(R.id.errMsgTV).setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                // The adapter is attached only when there is at least one request to show.
                listView.setAdapter(adapter);
            }
        }
    }
}
