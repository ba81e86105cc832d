// Stand-in for the Intune App SDK (not served; it manages devices): the SDK's IntentService base.
// Subclasses override onHandleIntent, so it adds nothing to the platform class.
package com.microsoft.intune.mam.client.app;

import android.app.IntentService;

public abstract class MAMIntentService extends IntentService {

    public MAMIntentService(String name) {
        super(name);
    }
}
