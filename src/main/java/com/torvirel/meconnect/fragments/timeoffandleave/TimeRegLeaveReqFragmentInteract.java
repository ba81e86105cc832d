/*
 * Shows a tabbed pager for time correction and leave requests, configured from intent extras.
 * initViews copies the extras into static fields and picks the title and tab visibility from
 * source. setupAdapter then builds the pages from the same source value, so initViews must run
 * first.
 */
package com.torvirel.meconnect.fragments.timeoffandleave;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;

import unnamed.LeaveRequestFragment2;
import unnamed.FragmentTabAdapter;
import unnamed.TimeCorrectionFragment;

public class TimeRegLeaveReqFragmentInteract extends BaseActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public FragmentTabAdapter pagerAdapter;
    public TextView title;

    /**
     * These are static, so they outlive the activity and hold the values of the last launch that
     * had extras; with no extras, source keeps its previous value rather than resetting to empty,
     * and the others may still be null.
     */
    public static String source = "", date, month, year;
    public static String inTime, outTime, shiftBegin, shiftEnd;

    public final void initViews() {
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                source = extras.getString("sFrom", "");
                date = extras.getString("Date", "");
                month = extras.getString("Month", "");
                year = extras.getString("Year", "");
                inTime = extras.getString("InTime", "");
                outTime = extras.getString("OutTime", "");
                shiftBegin = extras.getString("shiftbegin", "");
                shiftEnd = extras.getString("shiftend", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = findViewById(R.id.view_pager);
        title = findViewById(R.id.title_bar_txt);
        findViewById(R.id.title_bar).setBackgroundResource(R.drawable.calender_drawable);
        // A source of "MeCentral" shows only the leave-request page under a hidden strip; any
        // other value, including empty, shows two tabs.
        if (source.equals("MeCentral")) {
            tabLayout.setVisibility(View.GONE);
            title.setText(getString(R.string.leave_requests));
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            title.setText(getString(R.string.time_correction));
        }
    }

    public final void setupTabs() {
        setupAdapter(viewPager);
        tabLayout.setupWithViewPager(viewPager);
    }

    public final void setupAdapter(ViewPager viewPager) {
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        if (source.equals("MeCentral")) {
            pagerAdapter.addFragment(new LeaveRequestFragment2(), getString(R.string.leave_requests));
        } else {
            pagerAdapter.addFragment(new TimeCorrectionFragment(), getString(R.string.time_correction));
            // Outside MeCentral the time correction page comes first, at index 0, with leave
            // requests at index 1.
            pagerAdapter.addFragment(new LeaveRequestFragment2(), getString(R.string.leave_requests));
        }
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.fragment_tabs_layout);
        initViews();
        setupTabs();
    }
}
