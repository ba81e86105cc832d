// Stand-in for the Intune App SDK (not served; it manages devices): a BroadcastReceiver whose
// onReceive goes on to onMAMReceive, as the SDK's base class passes it on.
package com.microsoft.intune.mam.client.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class MAMBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        onMAMReceive(context, intent);
    }

    public abstract void onMAMReceive(Context context, Intent intent);
}
