/*
 * Presents two claim fragments in tabs, reusing the leave-request layout for its tab strip, pager
 * and title views. onMAMCreate inflates the layout, bindViews fetches the views and sets the title
 * and home icon, and setupTabs fills the pager through setupAdapter before attaching the tabs to
 * it.
 */
package com.torvirel.meconnect.fragments.mecar;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;

import unnamed.AccidentClaimFragment;
import unnamed.FragmentTabAdapter;
import unnamed.TheftClaimFragment;

public class MeCarFragmentInterect extends BaseActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TextView titleText;

    public final void setupTabs() {
        setupAdapter(viewPager);
        tabLayout.setupWithViewPager(viewPager);
    }

    public final void bindViews() {
        titleText = (TextView) findViewById(R.id.title_txt);
        findViewById(R.id.homebutton).setBackgroundResource(R.drawable.ic_home_mec);
        titleText.setText(getString(R.string.title_me_car));
        tabLayout = findViewById(R.id.tab);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = findViewById(R.id.viewPager);
    }

    public FragmentTabAdapter adapter;

    /**
     * Page order follows the addFragment calls: index 0 is the accident claim fragment and index 1
     * the theft claim fragment, each paired with a title string.
     */
    public final void setupAdapter(ViewPager pager) {
        adapter = new FragmentTabAdapter(getSupportFragmentManager());
        adapter.addFragment(new AccidentClaimFragment(), "Accident Initimation");
        adapter.addFragment(new TheftClaimFragment(), "Theft Intimation");
        pager.setAdapter(adapter);
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        // The layout is shared with the leave-request screen, so it must keep the tab, viewPager,
        // title_txt and homebutton ids that bindViews looks up.
        setContentView(R.layout.activity_leave_request);
        bindViews();
        setupTabs();
    }
}
