// Stand-in for the Intune App SDK (not served; it manages devices): the app's token source that the
// enrollment manager asks when it enrolls an account.
package com.microsoft.intune.mam.policy;

public interface MAMServiceAuthenticationCallback {

    /** Returns an access token for the user and resource, or null when none can be had. */
    String acquireToken(String upn, String aadId, String resourceId);
}
