/*
 * Hosts two PF pages, monthly and yearly, as swipeable tabs. onMAMCreate sets the layout and calls
 * initViews. initViews colours the sub-header, sets the title and fills the ViewPager through
 * setupViewPager, then links the TabLayout to it. TabPagerAdapter keeps the fragments and their
 * tab titles in two parallel lists that are always filled together.
 */
package com.torvirel.meconnect.activity.pfbalance;

import android.os.Bundle;
import android.widget.TextView;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torvirel.meconnect.R;

import java.util.ArrayList;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import unnamed.PfContributionFragment;
import unnamed.PfYearlyFragment;

public class PFBalanceTabActivity extends MAMAppCompatActivity {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public TabPagerAdapter adapter;

    public PFBalanceTabActivity() {
    }

    /**
     * The order of the addFragment calls sets the tab order: "PF Monthly" at position 0 and "PF
     * Yearly" at position 1. Each call builds a new adapter with fresh fragment instances.
     */
    public final void setupViewPager(ViewPager viewPager) {
        adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(PfContributionFragment.newInstance(), "PF Monthly");
        adapter.addFragment(PfYearlyFragment.newInstance(), "PF Yearly");
        viewPager.setAdapter(adapter);
    }

    public void initViews() {

        TextView title = (TextView) findViewById(R.id.tvTitle);

        (this.findViewById(R.id.layoutSubHeader)).setBackgroundResource(R.drawable.bg_red);
        title.setText(this
                .getString(R.string.pfBalance));


        viewPager = (ViewPager) this.findViewById(R.id.viewpager);
        viewPager.setOffscreenPageLimit(0);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        setupViewPager(viewPager);
        // Runs after setupViewPager so the tabs are built from the adapter's two titles.
        this.tabLayout.setupWithViewPager(this.viewPager);

    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.meconnect_fragment_viewpager);
        this.initViews();
    }

    /**
     * addFragment appends to both lists at once, so position n in getItem and getPageTitle always
     * refers to the same page, and getCount equals the number of addFragment calls.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public ArrayList<Fragment> fragments = new ArrayList<>();
        public ArrayList<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager manager) {
            super(manager);
        }
        public void addFragment(Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }
    }
}
