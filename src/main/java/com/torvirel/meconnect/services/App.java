/*
 * Application subclass that, on creation, runs the base setup and then opens the private
 * shared-preferences file named "sharedprefMyAttendance".
 */
package com.torvirel.meconnect.services;

import com.microsoft.intune.mam.client.app.MAMApplication;

public class App extends MAMApplication {

    @Override
    public void onMAMCreate() {
        super.onMAMCreate();
        getApplicationContext();

        getApplicationContext().getSharedPreferences("sharedprefMyAttendance", MODE_PRIVATE);
    }
}
