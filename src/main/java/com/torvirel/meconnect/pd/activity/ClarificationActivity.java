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
        getSupportActionBar().t(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        active = getIntent().getIntExtra("active",0);

        TabLayout.Tab mail = this.tabs.newTab();
        mail.q("Clarification");
        tabs.d(mail);

        mail = this.tabs.newTab();
        mail.q("Clarification Doc");
        tabs.d(mail);

        mail = this.tabs.newTab();
        mail.q("Workflow Doc");
        tabs.d(mail);

        tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        viewpager.F(new TabLayout.TabLayoutOnPageChangeListener(tabs));

        tabs.c(new TabLayout.d() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewpager.setCurrentItem(tab.f());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        ClarificationTabAdapter tabAdapter = new ClarificationTabAdapter(getSupportFragmentManager(), tabs.getTabCount());

        viewpager.setAdapter(tabAdapter);
        tabs.getTabAt(active).k(); //selecting the tab requested by the intent

    }


}
