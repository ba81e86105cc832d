// Stand-in for the Intune App SDK (not served; it manages devices): an androidx FragmentActivity
// whose onCreate goes on to onMAMCreate, as the SDK's base class passes it on.
package com.microsoft.intune.mam.client.app;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public abstract class MAMFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onMAMCreate(savedInstanceState);
    }

    public void onMAMCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
