/*
 * Posts the notification under id on the given manager; a later call with the same id replaces the
 * one already shown.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;

/**
 * Posts the app's notifications.
 */
public class NotificationHelper {

    public static void show(NotificationManager notificationManager, int id, Notification notification) {
        notificationManager.notify(id, notification);
    }
}
