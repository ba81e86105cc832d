package com.torvirel.meconnect.base1;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    /**
     * Intune MAM calls this in place of onCreate, so subclasses override it and call super.
     */
    @Override
    public void onMAMCreate(Bundle bundle) {
        super.onMAMCreate(bundle);

    }
}
