/*
 * Shows the in/out report as a tabbed pager holding a Regularization page and, unless turned off,
 * a Today's Attendance page. On create, parseAttendanceNotice compares the Today_Attendance_Not
 * notice with the stored perArea and perSubArea and may set the area or subarea flag. initViews
 * and setupAdapter both read those flags, so parsing has to run first: a match hides the tab strip
 * and leaves out the attendance page. Back navigation reopens the screen named by the from extra.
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
import unnamed.TimeRegularizationFragment;
import unnamed.AttendanceFragment;

public class TimeInOutFragmentInteract extends BaseActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public FragmentTabAdapter pagerAdapter;
    public TextView title;
    /**
     * Empty by default so the equals checks in onBackPressed work when the intent has no extras.
     */
    public String from = "";
    /**
     * Both start false and only parseAttendanceNotice changes them, and only to true; it never
     * sets both.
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
        viewPager = findViewById(R.id.view_pager);

        //Tabs Visibility
        try {
            // The strip shows with the attendance page: when Today_Attendance is not "false" (any
            // case) and no area or subarea match was found. A missing or empty preference shows it.
            if (!PreferenceHelper.getPreference(this, "Today_Attendance", "").toLowerCase().equals("false")) {
                if (area || subarea) {
                    tabLayout.setVisibility(View.GONE);
                    // hide_tabs is static, so it is shared by all instances. It keeps its last
                    // value whenever the preference is "false".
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

    public final void setupAdapter(ViewPager viewPager) {
        // A new adapter is built on each call. The attendance page is added under the same test
        // that shows the strip in initViews, so the strip normally shows only when there are two
        // pages; for example, a Today_Attendance of "FALSE" leaves only Regularization at index 0.
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        //Tabs Visibility
        if (!PreferenceHelper.getPreference(this, "Today_Attendance", "").toLowerCase().equals("false")) {
            if (!area && !subarea) {
                pagerAdapter.addFragment(new AttendanceFragment(), "Today's Attendance");
            }
        }
        pagerAdapter.addFragment(new TimeRegularizationFragment(), "Regularization");
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onBackPressed() {
        // The base back handling runs first; a screen is then started only when from matches one
        // of the two strings, so an empty from starts nothing.
        super.onBackPressed();
        Intent mainIntent = null;
        if (from.equals(getString(R.string.back_to_work))) {
            mainIntent = new Intent(this, BackToWorkActivity.class);
        } else if (from.equals(getString(R.string.from_home))) {
            mainIntent = new Intent(this, EmployeeMainActivity.class);
        }
        if (mainIntent != null) {
            // With CLEAR_TOP, if the target already runs in this task, the activities above it are
            // closed instead of a second copy being stacked on them.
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
            // Stricter than initViews: only "true" in any case lets parsing run, so a missing
            // preference leaves both flags false and keeps the attendance tab.
            if (PreferenceHelper.getPreference(this, "Today_Attendance", "").toLowerCase().equals("true")) {
                String attend = PreferenceHelper.getPreference(this, "Today_Attendance_Not", "");
                if (!TextUtils.isEmpty(attend)) {
                    Log.e("Today_Attendance_Not", attend);
                    //"perArea":"perSubArea"
                    if (attend.contains(PreferencesStore.getEncrypted("perArea"))) {
                        //Multiple Items
                        List<String> array = Arrays.asList(attend.split("\\s*,\\s*"));
                        // The notice is a comma list of "area:subarea" entries, with spaces around
                        // the commas dropped. For example, "A1:S2 , A3:S4" gives ["A1:S2",
                        // "A3:S4"]. A single entry takes the else branch, which checks the entry's
                        // area part before applying "all".
                        if (array.size() != 1) {
                            // Stops at the first entry that sets a flag. With perArea A1,
                            // perSubArea S2 and the notice "A3:S4, A1:S2", the first entry's area
                            // differs, the second's matches, its S2 is not text_all, and the whole
                            // entry equals "A1:S2", so subarea turns true.
                            for (int i = 0; i < array.size(); i++) {
                                String[] dataBundle = array.get(i).split(":");
                                // An entry with no colon makes dataBundle[1] throw; the catch at
                                // the end then stops parsing and keeps any flag already set.
                                Log.e("Multiple", dataBundle[0] + " =Multiple= " + dataBundle[1]);
                                // The area is compared for equality with the entry's first part.
                                if (dataBundle[0].equals(PreferencesStore.getEncrypted("perArea"))) {
                                    if (dataBundle[1].equals(getString(R.string.text_all))) {
                                        area = true;
                                    } else {
                                        if (!TextUtils.isEmpty(PreferencesStore.getEncrypted("perSubArea"))) {
                                            // The whole entry must equal the pair.
                                            if (array.get(i).equals(PreferencesStore.getEncrypted("perArea") + ":" + PreferencesStore.getEncrypted("perSubArea"))) {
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
                            if (dataBundle[0].equals(PreferencesStore.getEncrypted("perArea")) && dataBundle[1].equals(getString(R.string.text_all))) {
                                area = true;
                            } else {
                                // Reached when the area differs or its subarea is not text_all;
                                // the entry then counts only if it equals "perArea:perSubArea"
                                // exactly, such as "A1:S2".
                                if (!TextUtils.isEmpty(PreferencesStore.getEncrypted("perSubArea"))) {
                                    if (array.get(0).equals(PreferencesStore.getEncrypted("perArea") + ":" + PreferencesStore.getEncrypted("perSubArea"))) {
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
        // Order matters: parsing sets the flags that initViews and setupAdapter read, and
        // setupTabs needs the tabLayout and viewPager that initViews looks up.
        parseAttendanceNotice();
        initViews();
        setupTabs();
    }
}
