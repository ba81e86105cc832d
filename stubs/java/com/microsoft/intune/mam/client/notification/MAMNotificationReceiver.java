// Stand-in for the Intune App SDK (not served; it manages devices): a receiver of notifications;
// it returns whether it handled the notification.
package com.microsoft.intune.mam.client.notification;

import com.microsoft.intune.mam.policy.notification.MAMNotification;

public interface MAMNotificationReceiver {

    boolean onReceive(MAMNotification notification);
}
