// Stand-in for the Azure Notification Hubs client (com.microsoft.windowsazure.messaging), which the
// registry does not serve. The push service can't be had: register() hands back a registration for
// the device's push handle without calling out, as the service would on success.
package com.microsoft.windowsazure.messaging;

import android.content.Context;

import java.util.UUID;

public class NotificationHub {
    private final String hubPath;

    public NotificationHub(String connectionString, String notificationHubPath, Context context) {
        hubPath = notificationHubPath;
    }

    public Registration register(String pnsHandle, String... tags) throws Exception {
        if (pnsHandle == null || pnsHandle.isEmpty()) {
            throw new IllegalArgumentException("pnsHandle");
        }
        return new Registration(hubPath + "-" + UUID.nameUUIDFromBytes(pnsHandle.getBytes("UTF-8")));
    }
}
