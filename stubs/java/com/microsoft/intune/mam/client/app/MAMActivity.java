// Stand-in for the Intune App SDK (not served; it manages devices): a platform Activity whose
// onCreate goes on to onMAMCreate, as the SDK's base class passes it on.
package com.microsoft.intune.mam.client.app;

import android.app.Activity;
import android.os.Bundle;

public abstract class MAMActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onMAMCreate(savedInstanceState);
    }

    public void onMAMCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
