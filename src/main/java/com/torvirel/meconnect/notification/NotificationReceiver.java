/*
 * Handles a button on an approval notification: it cancels that notification, then starts
 * ActionNotificationIntentService with the url, title and action code. A keyintentaccepts value of
 * 102 selects url1 and action "A". Any other value, including -1 when the extra is missing,
 * selects url2 and "R".
 */
package com.torvirel.meconnect.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.microsoft.intune.mam.client.content.MAMBroadcastReceiver;

public class NotificationReceiver extends MAMBroadcastReceiver {

    @Override
    public void onMAMReceive(Context context, Intent intent) {
        Intent mybroadcast = null;
        // A missing extra gives ID 1, so notification 1 is cancelled in that case.
        int nid = intent.getIntExtra("notification_id", 1);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(nid);//cancels the notification
        String title = "";
        if (intent.getIntExtra("keyintentaccepts", -1) == 102) {
            title = intent.getStringExtra("title");
            String action = "A";
            String url1 = intent.getStringExtra("url1");
            mybroadcast = new Intent();
            mybroadcast.putExtra("url", url1);
            mybroadcast.putExtra("action", action);
        } else {
            title = intent.getStringExtra("title");
            String action = "R";
            String url2 = intent.getStringExtra("url2");
            mybroadcast = new Intent();
            mybroadcast.putExtra("url", url2);
            mybroadcast.putExtra("action", action);
        }
        // The title is copied in both cases, because the service uses it to choose how to send the
        // request.
        mybroadcast.putExtra("title", title);
        mybroadcast.setClass(context, ActionNotificationIntentService.class);
        context.startService(mybroadcast);
    }

}
