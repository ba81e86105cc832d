// Stand-in for the Intune App SDK (not served; it manages devices): the outcome of enrolling an
// account.
package com.microsoft.intune.mam.policy.notification;

import com.microsoft.intune.mam.policy.MAMEnrollmentManager;

public class MAMEnrollmentNotification implements MAMNotification {

    private final MAMEnrollmentManager.Result result;

    public MAMEnrollmentNotification(MAMEnrollmentManager.Result result) {
        this.result = result;
    }

    @Override
    public MAMNotificationType getType() {
        return MAMNotificationType.MAM_ENROLLMENT_RESULT;
    }

    public MAMEnrollmentManager.Result getEnrollmentResult() {
        return result;
    }
}
