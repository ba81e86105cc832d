// Stand-in for the Intune App SDK (not served; it manages devices). A plain stand-in: it keeps the
// registered accounts, asks the registered callback for a token and reports the outcome to the
// receivers of MAM_ENROLLMENT_RESULT; no policy is fetched and no device is managed.
package com.microsoft.intune.mam.policy;

import com.microsoft.intune.mam.client.notification.MAMNotificationReceiverRegistry;
import com.microsoft.intune.mam.policy.notification.MAMEnrollmentNotification;

import java.util.HashMap;
import java.util.Map;

public class MAMEnrollmentManager {

    public enum Result {
        AUTHORIZATION_NEEDED, NOT_LICENSED, ENROLLMENT_SUCCEEDED, ENROLLMENT_FAILED, WRONG_USER,
        UNENROLLMENT_SUCCEEDED, UNENROLLMENT_FAILED, PENDING
    }

    private static final String MAM_SERVICE_RESOURCE_ID = "https://msmamservice.api.application";

    private final Map<String, Result> accounts = new HashMap<>();
    private final MAMNotificationReceiverRegistry registry;
    private volatile MAMServiceAuthenticationCallback callback;

    public MAMEnrollmentManager(MAMNotificationReceiverRegistry registry) {
        this.registry = registry;
    }

    public void registerAuthenticationCallback(MAMServiceAuthenticationCallback callback) {
        this.callback = callback;
    }

    /**
     * Keeps the account and enrolls it off the calling thread, as the token request may block. An
     * account that is already enrolled is left as it is. Without a token the result is
     * AUTHORIZATION_NEEDED.
     */
    public void registerAccountForMAM(String upn, String aadId, String tenantId, String authority) {
        synchronized (accounts) {
            if (accounts.get(upn) == Result.ENROLLMENT_SUCCEEDED) {
                return;
            }
            accounts.put(upn, Result.PENDING);
        }
        new Thread(() -> {
            MAMServiceAuthenticationCallback source = callback;
            String token = source == null ? null : source.acquireToken(upn, aadId, MAM_SERVICE_RESOURCE_ID);
            Result result = token == null ? Result.AUTHORIZATION_NEEDED : Result.ENROLLMENT_SUCCEEDED;
            synchronized (accounts) {
                accounts.put(upn, result);
            }
            registry.sendNotification(new MAMEnrollmentNotification(result));
        }, "MAMEnrollment").start();
    }
}
