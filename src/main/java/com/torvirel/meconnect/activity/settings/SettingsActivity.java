/*
 * Shows a settings menu of three titles in a RecyclerView and opens the screen that matches the
 * tapped title. onMAMCreate attaches an adapter over an empty list and a touch listener, and
 * onMAMResume refills that shared list and notifies the adapter, so the menu is rebuilt every time
 * the screen comes to the front. The click handler reads the tapped row's title from the view
 * tree, switches on it to fill launchIntent, and starts that intent at the end.
 */
package com.torvirel.meconnect.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.activity.fingerprint.FingerprintSettingEDActivity;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.fragments.settings.NotificationsSettingsFragmentInteract;
import com.torvirel.meconnect.web.MeLinksWebViewActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import unnamed.SettingsAdapter;
import unnamed.NetworkUtils;
import unnamed.PreferencesStore;
import unnamed.RecyclerClickListener;
import unnamed.AuthConstants;

public class SettingsActivity extends BaseActivity {

    public ArrayList<String> items;
    public SettingsAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Set by the click handler for each matched title and started at once; taps that return early
     * never reach the startActivity call.
     */
    public Intent launchIntent;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        initViews();
        setupItemClickListener();
    }

    public final void setupItemClickListener() {
        recyclerView.addOnItemTouchListener(new RecyclerClickListener(this, new RecyclerClickListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("ViewName", view.getClass().getName());
                RelativeLayout mainLayout = (RelativeLayout) view;
                // Expects each row to be a RelativeLayout whose first child is a RelativeLayout
                // with the title TextView as its second child; any other row layout breaks these
                // casts.
                TextView listItemName = (TextView)((RelativeLayout)mainLayout.getChildAt(0)).getChildAt(1);
                Log.i("ViewName", listItemName.getText().toString());
                // Menu entries are matched by their displayed title
                switch (listItemName.getText().toString()) {
                    // The literal case strings must equal the displayed text of the string
                    // resources added in onMAMResume, otherwise the tap falls through to the
                    // default toast.
                    case "Notifications":
                        launchIntent = new Intent(SettingsActivity.this, NotificationsSettingsFragmentInteract.class);
                        break;
                    case "Change Password":
                    	// Offline taps show the toast and return, so no intent is started.
                    	if(!NetworkUtils.isNetworkAvailable(SettingsActivity.this)){
                    		CustomData.showToast(SettingsActivity.this, getString(R.string.no_internet_message));
                    		return;
                    	}
                        AuthConstants.logEvent(SettingsActivity.this, "Change Password");
                        launchIntent = new Intent(SettingsActivity.this, MeLinksWebViewActivity.class);
                        launchIntent.putExtra("sTag", getString(R.string.mNew));
                        launchIntent.putExtra(getString(R.string.sheader), getString(R.string.change_password_header));
                        try {
                            // toLowerCase binds only to the "@Company" literal, not to the user
                            // id, and ".example" is appended after encoding. For the id "Ab12" the
                            // suffix is "Ab12%40company.example", because URLEncoder turns '@'
                            // into "%40".
                            launchIntent.putExtra("link", getString(R.string.reset_url_base) +
                                    (URLEncoder.encode((PreferencesStore.getEncrypted("s_userIdKey")) + ("@Company")
                                            .toLowerCase(), "UTF-8")).concat(".example"));
                        } catch (UnsupportedEncodingException e) {
                            // UTF-8 is a charset every Java platform must support, so this branch
                            // is not expected; if it ran, the intent would start with no "link"
                            // extra.
                            e.printStackTrace();
                        }
                        break;
                    case "MeConnect Alternate Login":
                        launchIntent = new Intent(SettingsActivity.this, FingerprintSettingEDActivity.class);
                        break;
                    default:
                        CustomData.showToast(SettingsActivity.this, getString(R.string.something_went_wrong));
                        return;
                }
                startActivity(launchIntent);
            }
        }));
    }

    public final void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Starts empty; onMAMResume, which runs after create, fills it.
        items = new ArrayList<>();

        adapter = new SettingsAdapter(this, items);
        recyclerView.setAdapter(adapter);


    }

    @Override
    public void onMAMResume() {
        super.onMAMResume();
        // Clearing first keeps repeated resumes from appending another three rows; the add order
        // below sets the row order.
        if (items.size() > 0)
            items.clear();
        items.add(getString(R.string.notifications));
        items.add(getString(R.string.MeConnect_alt_login));
		items.add(getString(R.string.change_password));
        adapter.notifyDataSetChanged();
    }
}
