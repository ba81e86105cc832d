/*
 * Lists policy categories fetched from a server and opens the matching sub-list when one is
 * tapped. On create, the layout is set, initViews prepares the list and picks one header icon, and
 * loadPolicies starts a SecureHttpTask with the stored user id and password. The task reports back
 * through onFirstResponse, which passes non-empty XML to parseFeed or closes the screen on an
 * empty string. parseFeed turns each m:properties element into one list entry and attaches the
 * adapter on the UI thread, and the tap handler then indexes that same list by row position.
 */
package com.torvirel.meconnect.activity.policies;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.pojo.NameValuePairPojo;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import unnamed.Constants;
import unnamed.NetworkUtils;
import unnamed.PoliciesAdapter;
import unnamed.PreferencesStore;
import unnamed.RecyclerClickListener;
import unnamed.ResponseListener;
import unnamed.SecureHttpTask;
import unnamed.SharedPrefs;
import unnamed.XmlParser2;

/**
 * Implements ResponseListener so the SecureHttpTask started in loadUrl can call back here; only
 * onFirstResponse acts on a result.
 */
public class PoliciesActivity extends BaseActivity implements ResponseListener<String> {
    RecyclerView recyclerView;
    /**
     * Stays null until parseFeed fills it, and the adapter is built from this list, so tapped row
     * positions line up with its indexes.
     */
    ArrayList<NameValuePairPojo> policies = null;
    PoliciesAdapter adapter;
    String url = "";
    Intent intentValue;
    ImageView ivFirst, ivSecond,ivThird;
    TextView title;
    private SwipeRefreshLayout swipeRefresh;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_view);
        // initViews must run first because loadPolicies attaches its touch listener to
        // recyclerView.
        initViews();
        loadPolicies();
    }

    private void loadPolicies(){
        // Without a network only a toast is shown; the screen stays open with an empty list.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            url = "https://mobile.example/sap/opu/odata/sap/ZMCPOLICY_SRV/ES_POLICY";
            loadUrl("https://mobile.example/sap/opu/odata/sap/ZMCPOLICY_SRV/ES_POLICY".replaceAll(" ", "%20"));
        } else {
            CustomData.showToast(getApplicationContext(), getString(R.string.error_no_network));
        }

        // Registered whether or not a request was sent, so taps simply have no rows to hit until
        // the adapter is set.
        recyclerView.addOnItemTouchListener(new RecyclerClickListener(getApplicationContext(), new RecyclerClickListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                intentValue = new Intent(PoliciesActivity.this, PoliciesSubActivity.class);
                // Passes the row's d:Polct value under "Type", which PoliciesSubActivity reads for
                // its title and its server filter.
                intentValue.putExtra("Type", policies.get(position).getName());
                startActivity(intentValue);

            }
        }));
    }

    private void initViews() {
        swipeRefresh = findViewById(R.id.swipe_refresh);
        swipeRefresh.setEnabled(false);

        title = findViewById(R.id.tv_title_bar);
        title.setText(getString(R.string.policies));
        recyclerView = findViewById(R.id.my_recycler_view);
        ivFirst = findViewById(R.id.iv_first);
        ivSecond = findViewById(R.id.iv_second);
        ivThird = findViewById(R.id.iv_third);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);

        // Exactly one of the three header icons ends up visible: the second for the reva org key
        // (case-insensitive), the third when compCode appears in the stored green-icon string,
        // else the first. The test is a substring check, so compCode "12" matches a stored
        // "1200,3400".
        if (PreferencesStore.getString("s_orgKey").equalsIgnoreCase(getString(R.string.orgkey_reva)))
        {
            ivFirst.setVisibility(View.GONE);
            ivSecond.setVisibility(View.VISIBLE);
            ivThird.setVisibility(View.GONE);
        }
        else {
            if (!TextUtils.isEmpty(PreferencesStore.getString("compCode")) && SharedPrefs.getString(this, Constants.GREEN_ICON_COMP_CODES, "").contains((PreferencesStore.getString("compCode"))))
            {
                ivFirst.setVisibility(View.GONE);
                ivSecond.setVisibility(View.GONE);
                ivThird.setVisibility(View.VISIBLE);
            }
            else {
                ivFirst.setVisibility(View.VISIBLE);
                ivSecond.setVisibility(View.GONE);
                ivThird.setVisibility(View.GONE);
            }
        }

    }

    public void loadUrl(String url) {
        // Credentials come from PreferencesStore on each call; the same URL is given both to the
        // constructor and to execute.
        SecureHttpTask task = new SecureHttpTask(PoliciesActivity.this, PoliciesActivity.this, PreferencesStore.getString("s_userIdKey"), PreferencesStore.getString("s_passwordKey"), url, "1");
        task.execute(new String[]{url});
    }

    @Override
    public void onSecondResponse(String message) {

    }

    @Override
    public void onFirstResponse(String xmlDoc) {
        if (!xmlDoc.equals("")) {
            parseFeed(xmlDoc);
        } else {
            // runOnUiThread posts finish to the main thread, whichever thread delivers the
            // callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }

    @Override
    public void onThirdResponse(String results) {

    }

    @Override
    public void onFourthResponse(String e) {

    }

    /**
     * The branches test the raw text in order, so any text containing "<entry" is handled by the
     * first branch even if it also contains "<error".
     */
    private void parseFeed(String feed) {
        XmlParser2 parser = new XmlParser2();
        Document doc = parser.parse(feed);

        if (feed.contains("<entry")) {
            // A fresh list per parse, so a second response replaces the categories rather than
            // adding to them.
            policies = new ArrayList<NameValuePairPojo>();
            final NodeList nodes = doc.getElementsByTagName("m:properties");
            if (nodes.getLength() > 0) {
                for (int i = 0; i < nodes.getLength(); i++) {
                    final Element item = (Element) nodes.item(i);
                    NameValuePairPojo pojo = new NameValuePairPojo();

                    // One entry per m:properties element; only d:Polct is read, stored as the name
                    // the adapter shows.
                    pojo.setName(parser.getValue(item, "d:Polct"));
                    policies.add(pojo);
                }
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The adapter is attached only when at least one entry was parsed, so
                            // zero entries leave the list blank.
                            if (policies.size() > 0) {
                                adapter = new PoliciesAdapter(getApplicationContext(), policies);
                                recyclerView.setAdapter(adapter);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (feed.equals("")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });

        } else if (feed.contains("<error")) {
            // A feed with an error element and no entries only shows the connectivity toast and
            // keeps the screen open.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomData.showToast(getApplicationContext(), getString(R.string.error_please_check_your_internet));
                }
            });

        } else if (feed.contains("<entry")) {

        } else if (feed.contains("<feed")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    }

}
