/*
 * Shows the documents of one policy category, lets the user narrow them by file name and opens the
 * tapped one in PolicyPdfActivity. Creation runs initViews, which reads the "Type" extra, then
 * initAdapter, which attaches an empty list, then setupData, which requests the category's items
 * and wires the tap and search listeners. The server reply reaches parseFeed through
 * onFirstResponse, and parseFeed appends to allItems and refreshes the adapter on the UI thread.
 * Searching swaps in a filtered copy, and filteredItems always tracks what the adapter shows, so
 * taps read the row the user actually sees.
 */
package com.torvirel.meconnect.activity.policies;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.pojo.policies.PoliciesSubTypePojo;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import unnamed.Constants;
import unnamed.NetworkUtils;
import unnamed.PoliciesSubAdapter;
import unnamed.PreferencesStore;
import unnamed.RecyclerClickListener;
import unnamed.ResponseListener;
import unnamed.SecureHttpTask;
import unnamed.SharedPrefs;
import unnamed.XmlParser2;

/**
 * Also a click listener so the clear icon can reset the search box.
 */
public class PoliciesSubActivity extends BaseActivity implements ResponseListener<String>, View.OnClickListener{
    RecyclerView recyclerView;
    /**
     * Full server result, shared by reference with the adapter from initAdapter onward.
     */
    ArrayList<PoliciesSubTypePojo> allItems = null;
    /**
     * The list currently on screen; every place that calls adapter.setItems also reassigns this,
     * so tap positions stay valid.
     */
    ArrayList<PoliciesSubTypePojo> filteredItems = new ArrayList<>();
    PoliciesSubAdapter adapter;
    String url = "";
    /**
     * Empty unless the "Type" extra is present; used both as the title and in the server filter.
     */
    String policyType = "";
    Intent intentValue;
    ImageView ivClear;
    EditText searchEdit;
    private SwipeRefreshLayout swipeRefresh;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_view);
        // Order matters: initViews sets recyclerView and policyType, initAdapter needs
        // recyclerView, and setupData needs policyType and the adapter.
        initViews();
        initAdapter();
        setupData();
    }

    private void setupData() {

        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            // Single quotes are doubled to escape the filter string literal, then Uri.encode
            // percent-encodes the rest; "Leave's Rules" becomes "Leave''s%20Rules".
            url = "https://mobile.example/sap/opu/odata/sap/ZMCPOLICY_SRV/ES_POLICYSUB?$filter=Polct%20eq%20'" + Uri.encode(policyType.replace("'", "''")) + "'";
            loadUrl(url.replaceAll(" ", "%20"));
        } else {
            CustomData.showToast(getApplicationContext(), getString(R.string.error_no_network));
            // Unlike the category list, this screen closes itself when there is no network.
            finish();
        }

        recyclerView.addOnItemTouchListener(new RecyclerClickListener(getApplicationContext(), new RecyclerClickListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                intentValue = new Intent(PoliciesSubActivity.this, PolicyPdfActivity.class);
                // Reads from filteredItems so that after a search the tapped position maps to the
                // filtered row, not to the full list.
                intentValue.putExtra("Type", filteredItems.get(position).getPolicyType());
                intentValue.putExtra("Sub_Type", filteredItems.get(position).getPolicySubType());
                intentValue.putExtra("Seqnr", filteredItems.get(position).getSeqnr());
                startActivity(intentValue);

            }
        }));

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text restores the full list, hides the keyboard and the clear icon.
                // filterItems("") still runs afterward and, since every name contains "", replaces
                // the shown list with a copy of all items.
                if (TextUtils.isEmpty(s.toString())) {
                    filteredItems = allItems;
                    adapter.setItems(allItems);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchEdit.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
                filterItems(String.valueOf(s));
            }

        });

    }

    private void filterItems(String query) {
        ArrayList<PoliciesSubTypePojo> filteredList = new ArrayList<>();
        // Case-insensitive substring match on the file name; the query "pdf" matches "Travel.PDF".
        // Matches are copied into new objects, so the filtered list never shares items with
        // allItems.
        for (PoliciesSubTypePojo item : allItems) {
            if (item.getFileName().toLowerCase().contains(query.toLowerCase())) {
                PoliciesSubTypePojo model = new PoliciesSubTypePojo();
                model.setPolicyType(item.getPolicyType());
                model.setPolicySubType(item.getPolicySubType());
                model.setFileName(item.getFileName());
                model.setSeqnr(item.getSeqnr());
                filteredList.add(model);
            }
        }
        updateList(filteredList);
    }

    public void updateList(ArrayList<PoliciesSubTypePojo> filtered) {
        // Both are updated together to keep tap positions consistent with the displayed rows.
        filteredItems = filtered;
        adapter.setItems(filtered);
    }

    private void initViews() {
        swipeRefresh = findViewById(R.id.swipe_refresh);
        swipeRefresh.setEnabled(false);
        TextView title = findViewById(R.id.tv_title_bar);
        recyclerView = findViewById(R.id.my_recycler_view);
        ImageView ivFirst = findViewById(R.id.iv_first);
        ImageView ivSecond = findViewById(R.id.iv_second);
        ImageView ivThird = findViewById(R.id.iv_third);
        RelativeLayout rlSearch = findViewById(R.id.rl_search);
        // The layout is shared with the category screen; only this activity makes the search bar
        // visible.
        rlSearch.setVisibility(View.VISIBLE);

        searchEdit = findViewById(R.id.et_search);
        ivClear = findViewById(R.id.iv_clr);
        ivClear.setOnClickListener(this);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);

        // Same single-visible-icon rule as the category screen: reva org key, then compCode in the
        // green-icon codes, else the first icon.
        if (PreferencesStore.getString("s_orgKey").equalsIgnoreCase(getString(R.string.orgkey_reva))) {
            ivFirst.setVisibility(View.GONE);
            ivSecond.setVisibility(View.VISIBLE);
            ivThird.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(PreferencesStore.getString("compCode")) && SharedPrefs.getString(this, Constants.GREEN_ICON_COMP_CODES, "").contains((PreferencesStore.getString("compCode")))) {
                ivFirst.setVisibility(View.GONE);
                ivSecond.setVisibility(View.GONE);
                ivThird.setVisibility(View.VISIBLE);
            } else {
                ivFirst.setVisibility(View.VISIBLE);
                ivSecond.setVisibility(View.GONE);
                ivThird.setVisibility(View.GONE);
            }
        }
        Bundle extras = getIntent().getExtras();
        // With no extras, policyType stays "", the title keeps its layout text and the request
        // filters on an empty category.
        if (extras != null) {
            policyType = extras.getString("Type", "");
            title.setText(policyType);

        }
    }

    public void loadUrl(String url) {
        SecureHttpTask task = new SecureHttpTask(PoliciesSubActivity.this, PoliciesSubActivity.this, PreferencesStore.getString("s_userIdKey"), PreferencesStore.getString("s_passwordKey"), url, "1");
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
            // An empty reply leaves the list empty; the posted runnable does nothing.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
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

    private void parseFeed(String feed) {
        XmlParser2 parser = new XmlParser2();
        Document doc = parser.parse(feed);

        // Entries are appended to allItems without clearing it first, so a second response would
        // add to the existing rows.
        if (feed.contains("<entry")) {
            final NodeList nodes = doc.getElementsByTagName("m:properties");
            if (nodes.getLength() > 0) {
                for (int i = 0; i < nodes.getLength(); i++) {
                    final Element item = (Element) nodes.item(i);
                    PoliciesSubTypePojo pojo = new PoliciesSubTypePojo();
                    pojo.setPolicyType(parser.getValue(item, "d:Polct"));
                    pojo.setPolicySubType(parser.getValue(item, "d:Polsb"));
                    pojo.setFileName(parser.getValue(item, "d:Filename"));
                    pojo.setSeqnr(parser.getValue(item, "d:Seqnr"));

                    // Adds into the list the adapter already holds, but the rows only refresh
                    // through setItems below.
                    allItems.add(pojo);
                }
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (allItems.size() > 0) {
                                // Resets the shown list to the full one, dropping any filter typed
                                // before the reply arrived.
                                filteredItems = allItems;
                                adapter.setItems(allItems);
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


    private void initAdapter() {
        // Created here rather than left null so a search typed before the reply iterates an empty
        // list.
        allItems = new ArrayList<>();
        filteredItems = allItems;
        adapter = new PoliciesSubAdapter(getApplicationContext(), allItems);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clr:
                if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
                    // setText("") fires afterTextChanged, which already resets the list. The two
                    // lines below then leave the adapter holding allItems itself rather than the
                    // copy built by filterItems.
                    searchEdit.setText("");
                    filteredItems = allItems;
                    adapter.setItems(filteredItems);
                }
                break;

            default:
                CustomData.showToast(this, getString(R.string.error_please_check_your_internet));
                break;
        }

    }
}
