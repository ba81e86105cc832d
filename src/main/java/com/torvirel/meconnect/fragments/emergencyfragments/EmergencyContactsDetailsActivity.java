/*
 * Shows the name and value pairs returned for a single EpName, which arrives as the userID extra,
 * using the search screen's layout with its search row hidden. onMAMCreate reads the extra and
 * starts DetailsFetchTask, which builds the OData URL, calls the service with the stored
 * credentials and fills contacts through parseContacts. onPostExecute then calls updateList, which
 * installs a fresh DetailsAdapter and shows the empty message when nothing was parsed. With no
 * search state, one list and one adapter serve the whole screen.
 */
package com.torvirel.meconnect.fragments.emergencyfragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.pojo.NameValuePairPojo;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import unnamed.BackgroundTask;
import unnamed.NetworkUtils;
import unnamed.PreferencesStore;
import unnamed.TrustedHttpClient;

public class EmergencyContactsDetailsActivity extends BaseActivity {

    public Context context = this;
    public ArrayList<NameValuePairPojo> contacts = new ArrayList<>();
    public View headerView;
    public TextView emptyView;
    public LayoutInflater inflater;
    public ListView listView;
    public TextView titleView;
    /**
     * Holds the userID extra. onMAMCreate replaces the empty default before the fetch uses it.
     */
    public String userId="";
    public Bundle extras;

    /**
     * Installs a new adapter over contacts. emptyView, which sits in the list header, is shown
     * only when the list is null or empty.
     */
    public void updateList() {
        emptyView.setVisibility(View.GONE);
        if (contacts != null && contacts.size() != 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        listView.setAdapter(new DetailsAdapter());
    }

    /**
     * Clears contacts, then adds one pair of trimmed d:Name and d:Value text for each entry
     * element, found under content and m:properties. Prefixed tag names are matched literally,
     * since the factory is not namespace aware.
     */
    public final void parseContacts(String xml) {
        contacts.clear();

        Document doc;
        DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
        // Reject DOCTYPE declarations where the parser supports this feature
        try {
            docFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
        }
        DocumentBuilder docBuilder;
        try {
            docBuilder = docFactory.newDocumentBuilder();
            InputSource is = new InputSource(new ByteArrayInputStream(xml.getBytes("utf-8")));
            doc = docBuilder.parse(is);
            doc.getDocumentElement().normalize();
            NodeList nListEntry = doc.getDocumentElement().getElementsByTagName("entry");
            for (int temp = 0; temp < nListEntry.getLength(); temp++) {
                Node nNodeEntry = nListEntry.item(temp);
                if (nNodeEntry.getNodeType() == Node.ELEMENT_NODE) {
                    Element eElementEntry = (Element) nNodeEntry;
                    Element eElementContent = (Element) eElementEntry.getElementsByTagName("content").item(0);
                    Element eElementm = (Element) eElementContent.getElementsByTagName("m:properties").item(0);
                    String name = eElementm.getElementsByTagName("d:Name").item(0).getTextContent().trim();
                    String value = eElementm.getElementsByTagName("d:Value").item(0).getTextContent().trim();
                    contacts.add(new NameValuePairPojo(name, value));
                }

            }
        } catch (Exception e) {
            // A failure part way through keeps the pairs already added and drops the rest.
            e.printStackTrace();
        }
    }

    /**
     * Without a network connection it shows a toast and finishes without fetching.
     */
    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_contacts);
        titleView = (TextView) findViewById(R.id.txtTitle);
        findViewById(R.id.titleLay).setBackgroundResource(R.drawable.bg_teema);
        titleView.setText("Personal Information");
        // The shared layout includes the search row, which this screen does not use.
        findViewById(R.id.row_search).setVisibility(View.GONE);
        inflater = LayoutInflater.from(context);
        headerView = getLayoutInflater().inflate(R.layout.activity_empty_view, null);
        emptyView = (TextView) headerView.findViewById(R.id.txtEmpty);
        emptyView.setVisibility(View.GONE);
        listView = (ListView) findViewById(R.id.contactsList);
        extras = getIntent().getExtras();
        // The activity must be started with extras, and their userID value becomes the EpName
        // filter of the request.
        userId = extras.getString("userID");
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            new DetailsFetchTask().execute(new Void[0]);
        } else {
            CustomData.showToast(EmergencyContactsDetailsActivity.this, getString(R.string.app_no_network));
            finish();
        }
        // emptyView lives in this header, so the empty message appears inside the list.
        listView.addHeaderView(headerView);
    }


    /**
     * Binds contacts to item_details rows. getItem returns the position rather than the pair.
     */
    public class DetailsAdapter extends BaseAdapter {

        public class DetailsViewHolder {
            public TextView nameView, valueView;
        }

        /**
         * Holds only the holder of the row bound last. Each row view keeps its own holder as its
         * tag.
         */
        public DetailsViewHolder holder;


        @Override
        public int getCount() {
            return contacts.size();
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
        public View getView(final int position, View separatedView, ViewGroup parent) {

            if (separatedView == null) {
                holder = new DetailsViewHolder();
                separatedView = inflater.inflate(R.layout.item_details, null);
                holder.nameView = (TextView) separatedView.findViewById(R.id.nameView);
                holder.valueView = (TextView) separatedView.findViewById(R.id.valueView);
                separatedView.setTag(holder);
            } else {
                holder = (DetailsViewHolder) separatedView.getTag();
            }

            holder.nameView.setText(contacts.get(position).getName().trim());
            // Only the row named Emergency Contact Number, in any letter case, opens the dialer
            // with its value filled in.
            if (contacts.get(position).getName().trim().equalsIgnoreCase("Emergency Contact Number")) {
                separatedView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri number = Uri.parse("tel:" + contacts.get(position).getValue().trim());
                        Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                        startActivity(callIntent);
                    }
                });
            } else {
                // Recycled row views may still carry the dial listener from an earlier position.
                // The listener is removed and clickability is reset, because setting a listener
                // had made the view clickable.
                separatedView.setOnClickListener(null);
                separatedView.setClickable(false);
            }
            holder.valueView.setText(contacts.get(position).getValue().trim());

            return separatedView;
        }
    }

    /**
     * Loads the pairs for userId behind a loading dialog, then hands over to updateList.
     */
    public class DetailsFetchTask extends BackgroundTask<Void, Void, Void> {
        public Dialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = CustomData.showLoadingDialog(EmergencyContactsDetailsActivity.this);
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                // Single quotes are doubled inside OData string literals
                String urlString = "https://odata.example/sap/opu/odata/sap/ZHR_EMERGENCY_DTLS_SRV_01/EMP_LIST(EpName='"
                        + String.valueOf(userId).replace("'", "''") + "',Name='')/AS_EMP_LIST";
                // Only spaces are percent-encoded at this step. For example, Ann Lee becomes
                // Ann%20Lee, and all other characters stay as they are.
                urlString = urlString.replaceAll(" ", "%20");
                String response = TrustedHttpClient.getInstance().getWithAuth(urlString, PreferencesStore.getEncrypted("s_userIdKey"), PreferencesStore.getEncrypted("s_passwordKey"));
                // A response without any entry element clears contacts, so the screen shows the
                // empty message.
                if (response.contains("<entry")) {
                    parseContacts(response);
                } else {
                    contacts.clear();
                }
            } catch (Exception e) {
                // Errors are printed and swallowed, and the method still returns null.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The dialog is dismissed before the list is rebuilt from contacts.
            progressDialog.dismiss();
            updateList();
        }
    }


}
