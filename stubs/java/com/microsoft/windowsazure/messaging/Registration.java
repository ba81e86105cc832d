// Stand-in for the Azure Notification Hubs registration (com.microsoft.windowsazure.messaging),
// which the registry does not serve: the id that NotificationHub.register gives the device.
package com.microsoft.windowsazure.messaging;

public class Registration {
    private final String registrationId;

    Registration(String registrationId) {
        this.registrationId = registrationId;
    }

    public String getRegistrationId() {
        return registrationId;
    }
}
