/*
 * Activity base on the Intune MAM activity; its create hook only calls super.
 */
package com.torvirel.meconnect.base1;

import android.os.Bundle;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;

public class BaseActivity extends MAMAppCompatActivity {

    @Override
    public void onMAMCreate(Bundle bundle) {
        super.onMAMCreate(bundle);

    }
}
