/*
 * Hosts a two-page tabbed screen. After the layout is inflated, bindViews looks up the tab strip,
 * pager and title, and setupTabs gives the pager a FragmentTabAdapter holding the request and
 * balance fragments, then links the tabs to it. The adapter is kept in a field and rebuilt each
 * time setupAdapter runs.
 */
package com.torvirel.meconnect.fragments.leaverequest;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;

import unnamed.LeaveBalanceFragment;
import unnamed.LeaveRequestFragment;
import unnamed.FragmentTabAdapter;

public class LeaveRequestFragmentInteract extends BaseActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TextView titleText;

    /**
     * The adapter must be set before setupWithViewPager, because that call builds its tabs from
     * the pager's current adapter; swapping the two calls would leave the strip without these
     * pages.
     */
    public final void setupTabs() {
        setupAdapter(viewPager);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Must run after setContentView, because every findViewById here searches the inflated layout
     * and would otherwise return null.
     */
    public final void bindViews() {
        tabLayout = findViewById(R.id.tab);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = findViewById(R.id.viewPager);
        titleText = findViewById(R.id.title_txt);
        findViewById(R.id.homebutton).setBackgroundResource(R.drawable.ic_llist_hr_white);
        titleText.setText(getString(R.string.title_leave_t));
    }

    public FragmentTabAdapter adapter;

    public final void setupAdapter(ViewPager pager) {
        adapter = new FragmentTabAdapter(getSupportFragmentManager());
        adapter.addFragment(new LeaveRequestFragment(), "Leave Request");
        adapter.addFragment(new LeaveBalanceFragment(), "Leave Card");
        pager.setAdapter(adapter);
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_request);
        bindViews();
        setupTabs();
    }
}
