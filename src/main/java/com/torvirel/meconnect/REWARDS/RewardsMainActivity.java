/*
 * Opens the rewards leaderboard screen under Intune MAM. onMAMCreate inflates the layout, installs
 * the toolbar as the action bar and sets its title. On first creation only, it places the fragment
 * returned by RewardsFragmentFactory.newInstance() into fragment_container through showFragment.
 */
package com.torvirel.meconnect.REWARDS;

import android.os.Bundle;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.torvirel.meconnect.R;

import unnamed.RewardsFragmentFactory;

public class RewardsMainActivity extends MAMAppCompatActivity {

    /**
     * replace removes whatever fragment is already in the container. The transaction is not added
     * to the back stack, so Back leaves the activity instead of restoring an earlier fragment.
     * commit runs asynchronously and throws IllegalStateException if called after the state has
     * been saved.
     */
    public void showFragment(String tag, Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, fragment, tag);
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_rewards_leaderboard_container);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.rewards_leaderboards);
        // Cannot be null here, because setSupportActionBar was called with the toolbar just above.
        getSupportActionBar().show();
        // On recreation the FragmentManager restores the earlier fragment by itself. Adding
        // another one here would put a second fragment into the container.
        if (savedInstanceState == null) {
            showFragment("", RewardsFragmentFactory.newInstance());
        }
    }
}
