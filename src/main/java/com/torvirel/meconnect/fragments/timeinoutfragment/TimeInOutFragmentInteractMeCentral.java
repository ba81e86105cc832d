/*
 * Shows the in/out report as a tabbed pager with a Regularization page backed by
 * TimeRegularizationFragment2 and, unless turned off, a Today's Attendance page. On create,
 * parseAttendanceNotice matches the Today_Attendance_Not notice against the stored perArea and
 * perSubArea and may set the area or subarea flag. initViews and setupAdapter read those flags
 * afterwards: a match hides the tab strip and leaves out the attendance page. Back navigation
 * reopens the screen named by the from extra.
 */
package com.torvirel.meconnect.fragments.timeinoutfragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.activity.backtowork.BackToWorkActivity;
import com.torvirel.meconnect.activity.carouselitems.EmployeeMainActivity;
import com.torvirel.meconnect.base1.BaseActivity;

import java.util.Arrays;
import java.util.List;

import unnamed.PreferenceHelper;
import unnamed.PreferencesStore;
import unnamed.FragmentTabAdapter;
import unnamed.TimeRegularizationFragment2;
import unnamed.AttendanceFragment;

public class TimeInOutFragmentInteractMeCentral extends BaseActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public FragmentTabAdapter pagerAdapter;
    public TextView title;
    /**
     * Empty by default so the equals checks in onBackPressed work when the intent has no extras.
     */
    public String from = "";
    /**
     * Both start false; only parseAttendanceNotice changes them, and only to true, never setting
     * both.
     */
    public boolean area, subarea;
    public static boolean hide_tabs;

    public final void initViews() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            from = extras.getString(getString(R.string.from), "");
        }

        title = findViewById(R.id.title_bar_txt);
        findViewById(R.id.title_bar).setBackgroundResource(R.drawable.row_time_drawable);
        title.setText(getString(R.string.in_out_report_text));

        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Made visible before the try, so if the preference check below throws, the strip stays
        // shown.
        tabLayout.setVisibility(View.VISIBLE);
        viewPager = findViewById(R.id.view_pager);

        //Tabs Visibility
        try {
            // It stays visible with the attendance page: when Today_Attendance is not "false" (any
            // case) and neither area nor subarea matched. A missing preference keeps it.
            if (!PreferenceHelper.getPreference(this, "Today_Attendance", "").toLowerCase().equals("false")) {
                if (area || subarea) {
                    tabLayout.setVisibility(View.GONE);
                    // hide_tabs is static and shared by every instance. When the preference is
                    // "false", it keeps the previous value.
                    hide_tabs = true;
                } else {
                    tabLayout.setVisibility(View.VISIBLE);
                    hide_tabs = false;
                }
            } else {
                tabLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupTabs() {
        setupAdapter(viewPager);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * A fresh adapter on every call. The attendance page is added under the same test that shows
     * the strip, so a hidden strip goes with a single Regularization page at index 0; for example,
     * a Today_Attendance of "False" gives one page.
     */
    public final void setupAdapter(ViewPager viewPager) {
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        //Tabs Visibility
        if (!PreferenceHelper.getPreference(this, "Today_Attendance", "").toLowerCase().equals("false")) {
            if (!area && !subarea) {
                pagerAdapter.addFragment(new AttendanceFragment(), "Today's Attendance");
            }
        }
        pagerAdapter.addFragment(new TimeRegularizationFragment2(), "Regularization");
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onBackPressed() {
        // The base back handling runs first; a screen is then started only for the two known from
        // strings, so an empty from starts nothing.
        super.onBackPressed();
        Intent mainIntent = null;
        if (from.equals(getString(R.string.back_to_work))) {
            mainIntent = new Intent(this, BackToWorkActivity.class);
        } else if (from.equals(getString(R.string.from_home))) {
            mainIntent = new Intent(this, EmployeeMainActivity.class);
        }
        if (mainIntent != null) {
            // With CLEAR_TOP, a target already running in this task has the activities above it
            // closed, instead of a second copy being stacked on them.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Parsing Today Attendance notice
     */
    public final void parseAttendanceNotice() {
        try {
            // Parsing runs only for "true" in any case, so a missing preference leaves both flags
            // false and the attendance tab in place.
            if (PreferenceHelper.getPreference(this, "Today_Attendance", "").toLowerCase().equals("true")) {
                String attend = PreferenceHelper.getPreference(this, "Today_Attendance_Not", "");
                if (!TextUtils.isEmpty(attend)) {
                    Log.e("Today_Attendance_Not", attend);
                    //"perArea":"perSubArea"
                    if (attend.contains(PreferencesStore.getEncrypted("perArea"))) {
                        //Multiple Items
                        List<String> array = Arrays.asList(attend.split("\\s*,\\s*"));
                        // The entries are "area:subarea" pairs split on commas, with surrounding
                        // spaces trimmed. For example, "A1:S2 , A3:S4" gives two entries. A single
                        // entry is checked on its area part too.
                        if (array.size() != 1) {
                            // The first entry that sets a flag ends the loop. Trimming lets a
                            // notice that starts with spaces still match: with perArea A1,
                            // perSubArea S2 and " A1:S2, A3:all", the first entry " A1:S2" trims
                            // to "A1:S2", its S2 is not text_all, and the whole trimmed entry
                            // matches, so subarea turns true.
                            for (int i = 0; i < array.size(); i++) {
                                String[] dataBundle = array.get(i).split(":");
                                // An entry with no colon makes dataBundle[1] throw; the catch at
                                // the end stops parsing and keeps any flag already set.
                                Log.e("Multiple", dataBundle[0] + " =Multiple= " + dataBundle[1]);
                                // This is an equality check on the trimmed area part.
                                if (dataBundle[0].trim().equals(PreferencesStore.getEncrypted("perArea"))) {
                                    if (dataBundle[1].equals(getString(R.string.text_all))) {
                                        area = true;
                                    } else {
                                        if (!TextUtils.isEmpty(PreferencesStore.getEncrypted("perSubArea"))) {
                                            // The whole trimmed entry must equal "area:subarea".
                                            if (array.get(i).trim().equals(PreferencesStore.getEncrypted("perArea") + ":" + PreferencesStore.getEncrypted("perSubArea"))) {
                                                subarea = true;
                                            }
                                        }
                                    }
                                }
                                if (area || subarea) break;
                            }
                        } else {
                            //Single Item
                            String[] dataBundle = array.get(0).split(":");
                            Log.e("Single", dataBundle[0] + " =Single= " + dataBundle[1]);
                            if (dataBundle[0].trim().equals(PreferencesStore.getEncrypted("perArea")) && dataBundle[1].equals(getString(R.string.text_all))) {
                                area = true;
                            } else {
                                // Reached when the area differs or the subarea is not text_all;
                                // the trimmed entry must then equal "perArea:perSubArea", so with
                                // an empty perSubArea only text_all can set a flag.
                                if (!TextUtils.isEmpty(PreferencesStore.getEncrypted("perSubArea"))) {
                                    if (array.get(0).trim().equals(PreferencesStore.getEncrypted("perArea") + ":" + PreferencesStore.getEncrypted("perSubArea"))) {
                                        subarea = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMAMDestroy() {
        super.onMAMDestroy();
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.fragment_tabs_layout);
        // Parsing comes first because initViews and setupAdapter read its flags, and setupTabs
        // needs the views that initViews finds.
        parseAttendanceNotice();
        initViews();
        setupTabs();
    }
}
