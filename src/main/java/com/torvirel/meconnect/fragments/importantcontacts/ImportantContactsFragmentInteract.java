/*
 * Shows important contacts in two swipeable tabs, global first and India second. onMAMCreate sets
 * the layout, initViews finds the toolbar, tab strip and pager, and setupTabs then builds the
 * pages and links the tabs. initViews must run first because setupTabs uses the fields it assigns.
 */
package com.torvirel.meconnect.fragments.importantcontacts;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;

import unnamed.GlobalContactsFragment;
import unnamed.IndiaContactsFragment;
import unnamed.FragmentTabAdapter;

public class ImportantContactsFragmentInteract extends BaseActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(com.torvirel.meconnect.R.layout.activity_important_contacts);
        initViews();
        setupTabs();
    }

    public final void setupTabs() {
        setupViewPager(viewPager);
        // Linking after the adapter is set lets TabLayout create one tab per adapter page.
        tabLayout.setupWithViewPager(viewPager);
    }

    public final void initViews() {
        TextView titlebarText = (TextView) findViewById(R.id.taching_title);
        View toolbarLayout = findViewById(R.id.toolbarDashBoard);
        toolbarLayout.setBackgroundResource(R.drawable.toolbar_bg_phonebook);
        titlebarText.setText(getString(R.string.important_contacts));
        tabLayout = findViewById(R.id.tabs);
        // GRAVITY_FILL spreads the tabs over the full width of the strip.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = findViewById(R.id.viewpager);
    }

    public final void setupViewPager(ViewPager viewPager) {
        // The order of the addFragment calls sets the page order, so global contacts is page 0.
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        adapter.addFragment(new GlobalContactsFragment(), getString(R.string.global));
        adapter.addFragment(new IndiaContactsFragment(), getString(R.string.india));
        viewPager.setAdapter(adapter);
    }
}
