/*
 * Activity that shows claim information as swipeable tabs. onMAMCreate sets the layout, then
 * initViews fills the view fields and styles the header card, and only after that does setupTabs
 * build the adapter and link the tab strip to the pager. setupTabs reads viewPager and tabLayout,
 * so it must run after initViews. The tabs are Claim Status, an optional Medical tab and Details,
 * in that order.
 */
package com.torvirel.meconnect.fragments.claims;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.base1.MyApplication;

import unnamed.ClaimStatusFragment;
import unnamed.DetailsFragment;
import unnamed.MedicalFragment;
import unnamed.PreferencesStore;
import unnamed.SharedPrefs;
import unnamed.FragmentTabAdapter;

public class ClaimsFrgmentInterect extends BaseActivity {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public FragmentTabAdapter adapter;
    public TextView titleText;

    public final void setupTabs() {
        setupAdapter(viewPager);
        // Runs after the adapter is attached, so the tab strip is built from the pages the pager
        // already has.
        tabLayout.setupWithViewPager(viewPager);
    }
    public final void initViews() {
        titleText = findViewById(R.id.titleText);
        View cardView = findViewById(R.id.cardView);
        cardView.setBackgroundResource(R.drawable.claim_back);
        titleText.setText(getString(R.string.claims_detail));
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = findViewById(R.id.pagerSally);
    }
    public final void setupAdapter(ViewPager viewPager) {
        adapter = new FragmentTabAdapter(getSupportFragmentManager());
        adapter.addFragment(new ClaimStatusFragment(), "Claim Status");
        // List of companyCode-personalArea pairs for which Medical tab should be hidden
        String mldlSet = SharedPrefs.getString(MyApplication.getAppContext(), "MLDL", "");
        String currentCompCode = PreferencesStore.getEncrypted("compCode");
        String currentPerArea = PreferencesStore.getEncrypted("perArea");
        // The key is compCode and perArea joined by a hyphen, so 1000 and 20 give "1000-20". The
        // Medical tab is dropped when the stored MLDL text contains that key anywhere. With the
        // empty default, the check never matches, because the key always contains a hyphen.
        String currentKey = currentCompCode + "-" + currentPerArea;
        if (!mldlSet.contains(currentKey)) {
            adapter.addFragment(new MedicalFragment(), "Medical");
        }
        adapter.addFragment(new DetailsFragment(), "Details");
        // Pages follow the order of the addFragment calls. When Medical is skipped, Details moves
        // from position 2 to position 1.
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.claims_fragment_interact);
        initViews();
        setupTabs();
    }

}
