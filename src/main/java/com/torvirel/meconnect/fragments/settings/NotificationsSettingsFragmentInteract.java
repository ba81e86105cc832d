/*
 * An activity that shows two tabs, a manual settings page and an interactive digital notifications
 * page, in a swipeable pager under a settings-styled header. onMAMCreate sets the layout, then
 * bindViews looks up the views and sets the title. Finally setupTabs builds the adapter and links
 * the tab strip to the pager.
 */
package com.torvirel.meconnect.fragments.settings;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;

import unnamed.FragmentTabAdapter;
import unnamed.SettingsEmpManFragment;
import unnamed.InteractiveNotificationsFragment;

public class NotificationsSettingsFragmentInteract extends BaseActivity {
    public FragmentTabAdapter adapter;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TextView titleView;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_new);
        // bindViews must come first, since setupTabs uses the tabLayout and viewPager fields it
        // assigns.
        bindViews();
        setupTabs();
    }

    public final void setupTabs() {
        setupViewPager(viewPager);
        // The tab strip takes its tabs from the pager's adapter, so setupViewPager must already
        // have set the adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    public final void bindViews() {
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = findViewById(R.id.my_view_pager);
        titleView=findViewById(R.id.header_title_tv);
        findViewById(R.id.action_bar_colour).setBackgroundResource(R.drawable.background_settings);
        titleView.setText(getString(R.string.str_navigation_menu_interactive_digital_notifications));
    }

    public final void setupViewPager(ViewPager viewPager) {
        adapter = new FragmentTabAdapter(getSupportFragmentManager());
        // Pages appear in the order they are added, so the manual page is tab 0.
        adapter.addFragment(new SettingsEmpManFragment(), getString(R.string.str_manual));
        adapter.addFragment(new InteractiveNotificationsFragment(), getString(R.string.str_interactive_digital_notifications));
        viewPager.setAdapter(adapter);
    }

}
