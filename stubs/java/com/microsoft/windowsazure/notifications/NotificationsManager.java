// Stand-in for the notifications manager of the Azure notifications library, which the registry
// does not serve; the push service can't be had. handleNotifications names the app's handler, to
// which NotificationsBroadcastReceiver hands each push message, as the library does.
package com.microsoft.windowsazure.notifications;

import android.content.Context;

public class NotificationsManager {

    static final String PREFERENCES = "push_handler";

    public static void handleNotifications(Context context, String senderId, Class<? extends NotificationsHandler> handler) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString("senderId", senderId).putString("handler", handler.getName()).apply();
    }
}
