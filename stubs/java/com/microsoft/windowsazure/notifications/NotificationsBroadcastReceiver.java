// Stand-in for the receiver of the Azure notifications library, which the registry does not serve:
// a push message that reaches the app (the broadcast com.google.android.c2dm.intent.RECEIVE, whose
// extras are the message's data) is handed to a new instance of the handler that
// NotificationsManager.handleNotifications named, as the library does.
package com.microsoft.windowsazure.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationsBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String handler = context.getSharedPreferences(NotificationsManager.PREFERENCES, Context.MODE_PRIVATE).getString("handler", null);
        if (handler == null) {
            return;
        }
        try {
            NotificationsHandler instance = (NotificationsHandler) Class.forName(handler).getDeclaredConstructor().newInstance();
            instance.onReceive(context, intent.getExtras());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
