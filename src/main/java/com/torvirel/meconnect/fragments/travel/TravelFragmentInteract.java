/*
 * Shows travel details as a three-page pager of passport, frequent flyer and tickets pages, with
 * one of three header icons chosen from the stored organisation and company codes. initViews finds
 * the views. setupTabs then fills the pager and selects the start page from the intent, so the
 * adapter exists before any page is chosen.
 */
package com.torvirel.meconnect.fragments.travel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;

import unnamed.AuthConstants;
import unnamed.FlyerFragment;
import unnamed.PassportDetailsFragment;
import unnamed.PreferenceHelper;
import unnamed.PreferencesStore;
import unnamed.FragmentTabAdapter;
import unnamed.TicketsFragment;

public class TravelFragmentInteract extends BaseActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public FragmentTabAdapter pagerAdapter;
    public String tag = "";
    public ImageView firstIcon, secondIcon, thirdIcon;

    public final void initViews() {
        AuthConstants.trackScreen(this, "Travel");
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = findViewById(R.id.view_pager);

        firstIcon = findViewById(R.id.first_icon);
        secondIcon = findViewById(R.id.second_icon);
        thirdIcon = findViewById(R.id.third_icon);
        // Exactly one icon ends up visible: the second for the primary organisation key, compared
        // ignoring case; otherwise the third when the stored company key text contains compCode as
        // a substring, else the first.
        if (PreferencesStore.getEncrypted("s_orgKey").equalsIgnoreCase(getString(R.string.primary_org_key))) {
            firstIcon.setVisibility(View.GONE);
            secondIcon.setVisibility(View.VISIBLE);
            thirdIcon.setVisibility(View.GONE);
        } else {
            if(PreferenceHelper.getPreference(this,AuthConstants.COMPANY_KEY, "").contains(PreferencesStore.getEncrypted("compCode"))) {
                firstIcon.setVisibility(View.GONE);
                secondIcon.setVisibility(View.GONE);
                thirdIcon.setVisibility(View.VISIBLE);
            }
            else
            {
                firstIcon.setVisibility(View.VISIBLE);
                secondIcon.setVisibility(View.GONE);
                thirdIcon.setVisibility(View.GONE);
            }
        }
    }

    public final void setupTabs() {
        setupAdapter(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        if (getIntent() != null) {
            // The fragmentname extra picks a page by its title, so it must equal one of
            // "Passport", "Frequent Flyer" or "Tickets" as added in setupAdapter.
            viewPager.setCurrentItem(pagerAdapter.titles.indexOf(getIntent().getStringExtra("fragmentname")));
            tag = getIntent().getStringExtra("sTag");
            if (!TextUtils.isEmpty(tag)) {
                // Any non-empty sTag overrides that choice with index 2, the Tickets page, the
                // third one added.
                viewPager.setCurrentItem(2);
            }
        }
    }

    public final void setupAdapter(ViewPager viewPager) {
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new PassportDetailsFragment(), "Passport");
        pagerAdapter.addFragment(new FlyerFragment(), "Frequent Flyer");
        pagerAdapter.addFragment(new TicketsFragment(), "Tickets");
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.fragment_t_p_f_layout);
        initViews();
        setupTabs();
    }
}
