// Stand-in for the notifications manager of the Azure notifications library, which the registry
// does not serve; the push service can't be had. scheduleService names the app's handler, and a
// push message that reaches the app (the broadcast com.google.android.c2dm.intent.RECEIVE, whose
// extras are the message's data) is handed to a new instance of it, as the library does.
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.microsoft.windowsazure.notifications.NotificationsHandler;

public class ServiceScheduler extends BroadcastReceiver {

    static final String PREFERENCES = "push_handler";

    public static void scheduleService(Context context, String senderId, Class<? extends NotificationsHandler> handler) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString("senderId", senderId).putString("handler", handler.getName()).apply();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String handler = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString("handler", null);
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
