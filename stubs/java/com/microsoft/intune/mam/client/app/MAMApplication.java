// Stand-in for the Intune App SDK (not served; it manages devices): an Application whose onCreate
// goes on to onMAMCreate, as the SDK's base class passes it on.
package com.microsoft.intune.mam.client.app;

import android.app.Application;

public abstract class MAMApplication extends Application {

    @Override
    public void onCreate() {
        onMAMCreate();
    }

    public void onMAMCreate() {
        super.onCreate();
    }
}
