/*
 * Activity behind the expense cockpit screen, with two swipeable tabs. Creation inflates the
 * layout, looks up the toolbar views and the pager, and sets the header background and title. It
 * then fills a FragmentTabAdapter with two fragments, labelled "My View" and "Team View", and
 * binds the tab strip to the pager. The public view fields stay null until onMAMCreate has run.
 */
package com.torvirel.meconnect.cockpit;

import android.os.Bundle;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torvirel.meconnect.R;

import unnamed.ExpenseYearFragment3;
import unnamed.FragmentTabAdapter;
import unnamed.ExpenseYearFragment2;

public final class ExpenseCockpitTab extends MAMAppCompatActivity {
    public AppCompatTextView backgroundView;
    public TabLayout tabLayout;
    public AppCompatTextView headerText;
    public ViewPager viewPager;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        // onMAMCreate is the Intune MAM counterpart of onCreate, so setup happens here rather than
        // in onCreate.
        super.onMAMCreate(savedInstanceState);
        // The layout must be inflated first, or every findViewById below returns null.
        setContentView(R.layout.tab_expense_cockpit);

        headerText = (AppCompatTextView) findViewById(R.id.txt_header_toolbar);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        backgroundView = (AppCompatTextView) findViewById(R.id.img_toolbar_bg);

        backgroundView.setBackgroundResource(R.drawable.bg_cockpit_header);

        headerText.setText("Expense Cockpit");

        FragmentManager fm = getSupportFragmentManager();
        FragmentTabAdapter adapter = new FragmentTabAdapter(fm);

        // Pages appear in the order they are added, so "My View" becomes the first tab.
        adapter.addFragment(new ExpenseYearFragment3(), "My View");

        adapter.addFragment(new ExpenseYearFragment2(), "Team View");

        // Both fragments are added before the adapter is attached, so the pager sees its full page
        // count from the start.
        viewPager.setAdapter(adapter);

        // This call must come after setAdapter, because TabLayout builds its tabs from the pager's
        // current adapter.
        tabLayout.setupWithViewPager(viewPager);
    }
}
