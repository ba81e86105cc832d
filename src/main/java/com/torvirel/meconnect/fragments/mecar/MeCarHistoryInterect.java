/*
 * Opens a container screen for a claim's history. It copies the transaction id and the
 * registration number from the launching Intent into static fields, then places a
 * ClaimStatusFragment2 into the container on first creation only.
 */
package com.torvirel.meconnect.fragments.mecar;

import android.os.Bundle;
import android.util.Log;

import com.microsoft.intune.mam.client.app.MAMFragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torvirel.meconnect.R;

import unnamed.ClaimStatusFragment2;

public class MeCarHistoryInterect extends MAMFragmentActivity {

    /**
     * Static, so the values outlive this activity instance and stay set if a later launch carries
     * no extras; a launch that has extras but lacks a key resets that field to an empty string.
     */
    public static String transId = "";
    public static String regNo = "";

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_history_interect);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            transId = extras.getString("TRANS_ID", "");
            regNo = extras.getString("REG_NO", "");
            Log.e(getLocalClassName(), transId);
            Log.e(getLocalClassName(), regNo);
        }
        // On first creation, the fragment is added under the tag "int_His" into R.id.interect_container.
        if (savedInstanceState == null) {
            // On recreation the FragmentManager restores the earlier fragment by itself, so adding
            // another one here would stack a second copy in the container.
            ClaimStatusFragment2 fragment = new ClaimStatusFragment2();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.interect_container, fragment, "int_His");
            fragmentTransaction.commit();
        }
    }
}
