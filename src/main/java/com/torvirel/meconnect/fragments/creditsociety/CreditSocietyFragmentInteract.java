/*
 * Activity that shows one year's credit society balance in three tabs and can download a PDF for
 * that year. onMAMCreate sets the layout, then initViews reads the year from the launching intent,
 * sets the title and wires the download button. Only after that does setupTabs build the pager
 * adapter, since it needs the found views. A click builds the url field from the static year, and
 * callDownload then reads that field to start the download.
 */
package com.torvirel.meconnect.fragments.creditsociety;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;

import unnamed.ContributionFragment;
import unnamed.CreditSocietyDetailFragment;
import unnamed.DownloadTask;
import unnamed.MutualBenefitFragment;
import unnamed.NetworkUtils;
import unnamed.FragmentTabAdapter;

public class CreditSocietyFragmentInteract extends BaseActivity {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public FragmentTabAdapter adapter;
    public TextView titleText;
    /**
     * Static, so the value is shared by every instance and kept between launches. If an intent has
     * no extras, the previous year, or "" at first, is still used.
     */
    public static String year = "";
    public String url = "";
    public AppCompatTextView downloadButton;
    public final void setupTabs() {
        setupAdapter(viewPager);
        tabLayout.setupWithViewPager(viewPager);
    }
    public final void initViews() {
        titleText = findViewById(R.id.titleText);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Falls back to "" when the extras lack a year key.
            year = extras.getString("year", "");
            titleText.setText("CS Balance - " + year);
        }

        tabLayout = findViewById(R.id.tabs);
        downloadButton = findViewById(R.id.downloadButton);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = findViewById(R.id.pagerSally);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The year is trimmed so no surrounding spaces end up inside the quoted Year key.
                url = "https://mobile.corp.example/sap/opu/odata/sap/ZHR_SF_PAYROLL_SRV/ES_CS_PDF(Year='" + year.trim()+ "')/$value";
                // Runs after url is assigned, because callDownload reads the field and not a
                // parameter.
                callDownload();
            }
        });
    }
    public final void callDownload() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            new DownloadTask(this, url, "mConnect", "Please Wait Downloading Salary Card....").execute();
        } else {
            CustomData.showToast(this, getString(R.string.no_internet));
            // With no network, the activity shows a message and closes itself rather than staying
            // open.
            finish();
        }
    }
    public final void setupAdapter(ViewPager viewPager) {
        adapter = new FragmentTabAdapter(getSupportFragmentManager());
        adapter.addFragment(new ContributionFragment(), "Contribution");
        adapter.addFragment(new MutualBenefitFragment(), "Mutual Benefit");
        adapter.addFragment(new CreditSocietyDetailFragment(), "Loan");
        // Tab positions follow these calls: Contribution is 0, Mutual Benefit is 1 and Loan is 2.
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.credit_society_interact);
        initViews();
        setupTabs();
    }

}
