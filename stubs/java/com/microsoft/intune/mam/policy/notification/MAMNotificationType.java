// Stand-in for the Intune App SDK (not served; it manages devices): the kinds of notification that
// receivers register for.
package com.microsoft.intune.mam.policy.notification;

public enum MAMNotificationType {
    MAM_ENROLLMENT_RESULT
}
