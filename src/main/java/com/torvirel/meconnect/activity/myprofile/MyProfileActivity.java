/*
 * Shows the signed-in user's profile as a list of description/value rows loaded from an XML feed.
 * Setup reads the stored domain and views, then the request is sent with the stored encrypted
 * credentials. The response is turned into two parallel lists, and the rows are built from them on
 * the UI thread. Only onFirstResponse acts on a response; the other three callbacks are empty.
 * Some rows, picked by keywords in their description, open other screens when tapped.
 */
package com.torvirel.meconnect.activity.myprofile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.activity.creditsociety.CreditSocietyActivity;
import com.torvirel.meconnect.activity.pfbalance.PFBalanceTabActivity;
import com.torvirel.meconnect.activity.superannuation.SuperAnnuationActivity;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.fragments.travel.TravelFragmentInteract;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import unnamed.SharedPrefs;
import unnamed.ResponseListener;
import unnamed.NetworkUtils;
import unnamed.SecureHttpTask;
import unnamed.PreferencesStore;
import unnamed.XmlParser2;

/**
 * The activity passes itself to SecureHttpTask as the ResponseListener that receives the server
 * reply.
 */
public class MyProfileActivity extends BaseActivity implements ResponseListener<String> {


    /**
     * Container the inflated rows are appended to, one child view per description/value pair.
     */
    private LinearLayout listContainer;
    /**
     * Parallel to values: index x in both lists describes the same row. Both lists are replaced
     * together whenever a response containing entries is parsed.
     */
    private ArrayList<String> descriptions;
    private ArrayList<String> values;


    private CustomData customData;


    TextView titleView;
    /**
     * Stays empty until initViews reads it, so before that no row matches the production-only
     * links.
     */
    private String domain = "";

    /**
     * Only assigned when the passport row is tapped.
     */
    private Intent intent;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile_container);

        // Must run before loadProfile so customData, domain and listContainer are set before a
        // response can reach populateRows.
        initViews();
        loadProfile();
    }

    /**
     * Builds one row per index. The keyword tests are case-insensitive substring checks on the
     * trimmed description, and a row only becomes clickable when its value is not blank. If a
     * description matches several keywords, each setOnClickListener replaces the previous one, so
     * the last matching test decides the target.
     */
    private void populateRows() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        for (int x = 0; x < descriptions.size(); x++) {
            View view = inflater.inflate(R.layout.policy_item_layout_before_login, null);
            TextView des = (TextView) view.findViewById(R.id.desc_item);
            TextView value = (TextView) view.findViewById(R.id.value_item);

            // The provident fund, superannuation and credit society links are only added when the
            // stored domain equals the prod_s string.
            if (domain.equals(getString(R.string.prod_s))) {
                // For example, "Provident Fund Number" with value "123" becomes a link to
                // PFBalanceTabActivity, but the same row with a blank value stays plain text.
                if (descriptions.get(x).trim().toLowerCase().contains("provident fund".toLowerCase()) && !values.get(x).trim().isEmpty()) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(MyProfileActivity.this, PFBalanceTabActivity.class));
                        }
                    });
                }
                if (descriptions.get(x).trim().toLowerCase().contains("superannuation".toLowerCase()) && !values.get(x).trim().isEmpty()) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(MyProfileActivity.this, SuperAnnuationActivity.class));
                        }
                    });
                }
                if (descriptions.get(x).trim().toLowerCase().contains("credit society".toLowerCase()) && !values.get(x).trim().isEmpty()) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(MyProfileActivity.this, CreditSocietyActivity.class));
                        }
                    });
                }
            }

            // The passport link is added for every domain, not only the production one.
            if (descriptions.get(x).trim().toLowerCase().contains("passport".toLowerCase()) && !values.get(x).trim().isEmpty()) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                            // When checkMockLocation returns false, the session-expired handler
                            // runs and the travel screen is not opened.
                            if (!customData.checkMockLocation(getApplicationContext()))
                                customData.handleSessionExpired(getApplicationContext());
                            else {
                                // The stored user id must pass isAllowedCode, or a warning alert
                                // with err_1299 is shown instead of opening the screen.
                                if(!customData.isAllowedCode(getApplicationContext(), PreferencesStore.getEncrypted("s_userIdKey"))) {
                                    CustomData.showAlert(MyProfileActivity.this, getString(R.string.err_1299), getString(R.string.warning));
                                }else {
                                    intent = new Intent(MyProfileActivity.this, TravelFragmentInteract.class);
                                    startActivity(intent);
                                }
                            }


                    }
                });
            }


            des.setText(descriptions.get(x));
            value.setText(values.get(x));
            listContainer.addView(view);
        }
    }



    /**
     * Requests the profile data if the network is available, otherwise shows an error and closes the screen.
     */
    private void loadProfile() {
        // Without a network the screen shows err_1012 and closes, so no request is made.
        if (NetworkUtils.isNetworkAvailable(this.getApplicationContext())) {
            final String url = "https://epmobile.example/sap/opu/odata/sap/ZMYDATA_SRV/MYDATA";
            // The URL has no spaces, so the replacement leaves it unchanged. Tag "1" goes to the
            // task with it.
            fetchData(url.replaceAll(" ", "%20"), "1");
        } else {
            CustomData.showToast(this, getString(R.string.err_1012));
            finish();
        }
    }

    /**
     * Initialize variables and views within the activity.
     */
    private void initViews() {
        listContainer = (LinearLayout) findViewById(R.id.policy_list_before_login);
        findViewById(R.id.policy_data_before_login).setVisibility(View.GONE);
        findViewById(R.id.ll_no_policy_before_login).setVisibility(View.GONE);
        titleView = (TextView) findViewById(R.id.back_title);
        findViewById(R.id.back_icon).setBackgroundResource(R.drawable.ic_back);
        titleView.setText(getString(R.string.my_p));
        customData = new CustomData();
        domain = SharedPrefs.getString(this, "domain", "");
    }

    /**
     * Method to execute the url call to get data to fill the screen.
     *
     * @param url address to request
     * @param tag request tag passed to the task
     */
    private void fetchData(String url, String tag) {
        // The credentials are read again from the encrypted store for each request.
        String userName = PreferencesStore.getEncrypted("s_userIdKey");
        String password = PreferencesStore.getEncrypted("s_passwordKey");
        SecureHttpTask mecHttpTask = new SecureHttpTask(this, this,
                userName, password, url, tag);
        mecHttpTask.execute(new String[]{url});
    }

    @Override
    public void onSecondResponse(String s) {

    }

    @Override
    public void onFirstResponse(String s) {
        // An empty reply closes the screen. Any other text is parsed.
        if (!s.equals("")) {
            handleResponse(s);
        } else {
            // finish is posted to the UI thread so it works whichever thread delivers the
            // callback.
            runOnUiThread(() -> finish());
        }
    }



    @Override
    public void onThirdResponse(String s) {

    }

    @Override
    public void onFourthResponse(String s) {

    }

    /**
     * Method to handel the response code and parse the xml data received from the server.
     */
    private void handleResponse(String xml) {
        XmlParser2 parser = new XmlParser2();

        Document doc = parser.getDocument(xml);
        // This is a plain substring test on the raw text, not on the parsed document.
        if (xml.contains("<entry")) {
            descriptions = new ArrayList<String>();
            values = new ArrayList<String>();

            // Each m:properties element becomes one pair. If there are none, nothing is posted and
            // both panels stay hidden as initViews left them.
            NodeList nodes = doc.getElementsByTagName("m:properties");
            if (nodes.getLength() > 0) {
                for (int x = 0; x < nodes.getLength(); x++) {
                    Element e = (Element) nodes.item(x);
                    // getValue is called on the same element for both tags, so the two lists stay
                    // the same length.
                    descriptions.add(parser.getValue(e, "d:Description"));
                    values.add(parser.getValue(e, "d:Value"));
                }
                try {
                    // The lists are filled on the calling thread, but views may only be changed on
                    // the UI thread, so the rows are built inside this Runnable.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (descriptions != null && descriptions.size() > 0) {
                                findViewById(R.id.policy_data_before_login).setVisibility(View.VISIBLE);
                                findViewById(R.id.ll_no_policy_before_login).setVisibility(View.GONE);
                                populateRows();
                            } else {
                                findViewById(R.id.policy_data_before_login).setVisibility(View.GONE);
                                findViewById(R.id.ll_no_policy_before_login).setVisibility(View.VISIBLE);
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Replies without "<entry" are sorted in order: an empty reply closes the screen, a
            // reply containing "<error" shows err_1015 and keeps the screen, and a reply
            // containing "<feed" shows the no-data panel.
            Runnable runnable;

            if (xml.equals("")) {
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                };
            } else if (xml.contains("<error")) {
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        CustomData.showToast(getApplicationContext(), getString(R.string.err_1015));
                    }
                };
            } else if (xml.contains("<feed")) {
                // feed without entries: nothing to show
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.policy_data_before_login).setVisibility(View.GONE);
                        findViewById(R.id.ll_no_policy_before_login).setVisibility(View.VISIBLE);
                    }
                };
            } else {
                // Anything else leaves both panels hidden and shows no message.
                return; //some other data came and not the data from odata
            }
            runOnUiThread(runnable);
        }
    }
}
