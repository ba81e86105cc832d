/*
 * Shows three tabs (Clarification, Clarification Doc, Workflow Doc) over a ViewPager and keeps the
 * two in sync in both directions. It opens on the tab index given in the "active" extra.
 */
package com.torvirel.meconnect.pd.activity;

import android.os.Bundle;
import android.view.View;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torvirel.meconnect.pd.R;
import com.torvirel.meconnect.pd.adapter.ClarificationTabAdapter;

public class ClarificationActivity extends MAMAppCompatActivity {
    public Toolbar toolbar;
    public TabLayout tabs;
    public ViewPager viewpager;
    /**
     * active is the starting tab index. isFromSeekClarification is true only when nav_code equals
     * 1.
     */
    public int active,nav_code;


    public boolean isFromSeekClarification() {
        return this.nav_code == 1;
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_clarification);

        toolbar = findViewById(R.id.toolbar);
        viewpager = findViewById(R.id.viewpager);
        tabs = findViewById(R.id.tabs);

        toolbar.setTitle("Documents");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The value must be 0, 1 or 2, because getTabAt returns null for any other index and
        // select() below would then fail. When the extra is absent, the first tab is used.
        active = getIntent().getIntExtra("active",0);

        TabLayout.Tab mail = this.tabs.newTab();
        mail.setText("Clarification");
        tabs.addTab(mail);

        mail = this.tabs.newTab();
        mail.setText("Clarification Doc");
        tabs.addTab(mail);

        mail = this.tabs.newTab();
        mail.setText("Workflow Doc");
        tabs.addTab(mail);

        tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        // A swipe on the pager updates the selected tab, and the listener below moves the pager
        // when a tab is tapped.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The adapter receives the tab count, which is three here, so it is created after all the
        // tabs are added.
        ClarificationTabAdapter tabAdapter = new ClarificationTabAdapter(getSupportFragmentManager(), tabs.getTabCount());

        viewpager.setAdapter(tabAdapter);
        // This runs after setAdapter so that setCurrentItem has pages to move to. With active 0
        // the first tab is already selected, so this only triggers the empty onTabReselected.
        tabs.getTabAt(active).select(); //selecting the tab requested by the intent

    }


}
