// Stand-in for the Intune App SDK's component lookup (not served; it manages devices): hands out
// the SDK's shared components, and a new behaviour for each hooked view.
package com.microsoft.intune.mam.client.app;

import com.microsoft.intune.mam.client.notification.MAMNotificationReceiverRegistry;
import com.microsoft.intune.mam.client.view.ViewGroupBehavior;
import com.microsoft.intune.mam.policy.MAMEnrollmentManager;

public final class MAMComponents {

    private static final MAMNotificationReceiverRegistry REGISTRY = new MAMNotificationReceiverRegistry();
    private static final MAMEnrollmentManager ENROLLMENT_MANAGER = new MAMEnrollmentManager(REGISTRY);

    private MAMComponents() {
    }

    public static <T> T get(Class<T> type) {
        if (type == MAMEnrollmentManager.class) {
            return type.cast(ENROLLMENT_MANAGER);
        }
        if (type == MAMNotificationReceiverRegistry.class) {
            return type.cast(REGISTRY);
        }
        if (type == ViewGroupBehavior.class) {
            return type.cast(new ViewGroupBehavior());
        }
        throw new IllegalArgumentException("No component " + type.getName());
    }
}
