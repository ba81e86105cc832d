/*
 * Hosts one of several screens in a single container, chosen by the "sActivityKey" intent extra.
 * onMAMCreate sets the layout, reads the key and, only on first creation, adds the matching
 * fragment. Each key is compared without regard to case, against either a resource string or a
 * fixed name, and a match adds that fragment under its own tag with a back-stack entry. Back
 * handling depends on the same key.
 */
package com.torvirel.meconnect.fragments.fragmentintermediator;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.microsoft.intune.mam.client.app.MAMFragmentActivity;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.activity.DashBoardActivity;
import com.torvirel.meconnect.fragments.HealthCardFragment;
import com.torvirel.meconnect.fragments.emergencyfragments.EmergencyHospitalFragment;
import com.torvirel.meconnect.fragments.melinks.MeLinksFragment;
import com.torvirel.meconnect.fragments.newspapers.NewsPaperFragment;
import com.torvirel.meconnect.fragments.socialmedia.SocialMediaFragment;
import com.torvirel.meconnect.fragments.stocksfragment.MeStocks;

public class FragmentInteract extends MAMFragmentActivity {
    /**
     * Starts empty and stays empty when the intent carries no extras.
     */
    public String activityKey = "";

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {

        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_interact);
        readIntentExtras();
        // On recreation the FragmentManager restores the added fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            openSelectedFragment();
        }
    }

    /**
     * Method to open a particular fragment.
     */
    public final void openSelectedFragment() {
        // The checks are separate ifs, so every key test runs. Matching ignores case, so for
        // example "newspaper" matches "NewsPaper".
        if (activityKey.equalsIgnoreCase(getString(R.string.emergency))) {

            Fragment fragment = new EmergencyHospitalFragment();
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // The tag lets the fragment be found later by name, and addToBackStack(null) records
            // the add as an unnamed transaction.
            ft.add(R.id.landing_fragment_container, fragment, "emergencyHospitalFragment").addToBackStack(null).commit();
        }
        if (activityKey.equalsIgnoreCase(getString(R.string.me_stocks))) {

            Fragment fragment = new MeStocks();
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.landing_fragment_container, fragment, "meStocks").addToBackStack(null).commit();
        }
        if (activityKey.equalsIgnoreCase("SocialMedia")) {

            Fragment fragment = new SocialMediaFragment();
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.landing_fragment_container, fragment, "socialMedia").addToBackStack(null).commit();
        }

        if (activityKey.equalsIgnoreCase("NewsPaper")) {

            Fragment fragment = new NewsPaperFragment();
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.landing_fragment_container, fragment, "newsPaper").addToBackStack(null).commit();
        }

        if (activityKey.equalsIgnoreCase("MeLinks")) {

            Fragment fragment = new MeLinksFragment();
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.landing_fragment_container, fragment, "meLinks").addToBackStack(null).commit();
        }
        if (activityKey.equalsIgnoreCase(getString(R.string.health_card_info))) {

            Fragment fragment = new HealthCardFragment();
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.landing_fragment_container, fragment, "healthcard").addToBackStack(null).commit();
        }
    }

    /**
     * Method to read extra data from intent.
     */
    public final void readIntentExtras() {

        FrameLayout fragmentContainer = (FrameLayout) findViewById(R.id.landing_fragment_container);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Falls back to an empty key when the extra is absent.
            activityKey = extras.getString("sActivityKey", "");
            Log.e("sActivityKey", activityKey);
        }
    }

    @Override
    public void onBackPressed() {
        // For the health card and emergency keys the whole body is skipped, so Back neither pops
        // the fragment nor leaves the activity.
        if (!activityKey.equalsIgnoreCase(getString(R.string.health_card_info)) && !activityKey.equalsIgnoreCase(getString(R.string.emergency))) {
            Intent intent = new Intent(this, DashBoardActivity.class);
            // CLEAR_TOP with SINGLE_TOP brings an existing dashboard to the front and clears the
            // activities above it instead of creating a new dashboard on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            super.onBackPressed();
        }
    }
}
