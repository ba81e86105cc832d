// Stand-in for the Intune App SDK (not served; it manages devices): a notification handed to the
// receivers registered for its type.
package com.microsoft.intune.mam.policy.notification;

public interface MAMNotification {

    MAMNotificationType getType();
}
