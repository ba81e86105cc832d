// Stand-in for the Intune App SDK (not served; it manages devices): keeps the receivers per
// notification type and hands each notification to those of its type.
package com.microsoft.intune.mam.client.notification;

import com.microsoft.intune.mam.policy.notification.MAMNotification;
import com.microsoft.intune.mam.policy.notification.MAMNotificationType;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class MAMNotificationReceiverRegistry {

    private final Map<MAMNotificationType, List<MAMNotificationReceiver>> receivers =
            new EnumMap<>(MAMNotificationType.class);

    public synchronized void registerReceiver(MAMNotificationReceiver receiver, MAMNotificationType type) {
        receivers.computeIfAbsent(type, t -> new ArrayList<>()).add(receiver);
    }

    /** The SDK's side: called by the enrollment manager when it has a result. */
    public void sendNotification(MAMNotification notification) {
        List<MAMNotificationReceiver> targets;
        synchronized (this) {
            targets = new ArrayList<>(receivers.getOrDefault(notification.getType(), new ArrayList<>()));
        }
        for (MAMNotificationReceiver receiver : targets) {
            receiver.onReceive(notification);
        }
    }
}
