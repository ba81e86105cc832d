package com.torvirel.meconnect.activity.whatsnew;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torvirel.meconnect.R;

import java.util.ArrayList;

import unnamed.PressReleaseFragment;
import unnamed.WhatsNewFragment;
import unnamed.ta;

/**
 * Shows the internal and external what's new tabs
 */
public class WhatsNewTabActivity extends MAMAppCompatActivity {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public TabPagerAdapter tabPagerAdapter;


    /**
     * fragments and titles are parallel lists. addFragment keeps them aligned, so index i gives
     * both a page and its tab title.
     */
    public class TabPagerAdapter extends ta {

        public ArrayList<Fragment> fragments = new ArrayList<>();
        public ArrayList<String> titles = new ArrayList<>();


        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment frag, String title) {
            fragments.add(frag);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }


    }


    public final void setupViewPager(ViewPager viewPager) {
        tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // The add order sets the tab order: "Internal" at 0 and "External" at 1.
        tabPagerAdapter.addFragment(WhatsNewFragment.newInstance(), "Internal");
        tabPagerAdapter.addFragment(PressReleaseFragment.newInstance(), "External");

        viewPager.setAdapter(tabPagerAdapter);
    }

    public void initViews() {

        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.whats_new_title));
        View rlTitle = findViewById(R.id.rlTitle);
        rlTitle.setBackgroundResource(R.drawable.prot_bg_banner);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // ViewPager treats values below 1 as 1, so neighbouring pages are still created.
        viewPager.setOffscreenPageLimit(0);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        setupViewPager(viewPager);
        // The tabs take their labels from getPageTitle, which is why the adapter is set up first.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_news_tab);
        initViews();
    }
}
