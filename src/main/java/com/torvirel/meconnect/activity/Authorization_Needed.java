/*
 * Shows an authorization-needed screen. Its single button wipes the stored app settings and
 * restarts the app from its launcher activity in a fresh task.
 */
package com.torvirel.meconnect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.MyApplication;

import unnamed.AppSettingsStore;

/**
 * Class to show authorization is needed screen.
 *
 * */
public class Authorization_Needed extends MAMAppCompatActivity {
    public Button btnNeedOne;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.layout_authorization_needed);

        btnNeedOne = (Button) findViewById(R.id.btnOk);
        
        btnNeedOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Settings are cleared before the relaunch, so the restarted app does not find the
                // previous stored settings.
                AppSettingsStore.clearSettings(Authorization_Needed.this);
                Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                // NEW_TASK is needed because the launch goes through the application context, not
                // this activity. CLEAR_TASK with it drops this screen and every other activity of
                // the old task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                MyApplication.getAppContext().startActivity(intent);

            }
        });
    }
}
