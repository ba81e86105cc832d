/*
 * Fetches the current Firebase token and registers it with an Azure Notification Hub. The hub
 * registration ID is cached in default SharedPreferences, and the token is kept encrypted under
 * "fcm". A new registration is made when no ID is cached or when the token differs from the one
 * stored before this run; otherwise the cached ID is kept. The result is recorded under "regflag",
 * as "SUCCESS" or null.
 */
package com.torvirel.meconnect.notification;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.microsoft.intune.mam.client.app.MAMIntentService;
import com.microsoft.windowsazure.messaging.NotificationHub;

import java.util.concurrent.TimeUnit;

import unnamed.Config;
import unnamed.PreferencesStore;

public class RegistrationIntentService extends MAMIntentService {

    /**
     * Volatile because both the success listener and the awaited result write it, possibly from
     * different threads.
     */
    public volatile String fcmToken = "";

    public RegistrationIntentService() {
        super("RegIntentService");
    }

    @Override
    public void onHandleIntent(Intent intent) {

        NotificationHub client;
        String regID = null;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String storedFcm = PreferencesStore.getEncrypted("fcm");
        try {
            // Tasks.await blocks this worker thread until the task finishes and throws if the task
            // fails. The listener assigns the same token the await returns.
            fcmToken = Tasks.await(FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                        @Override
                        public void onSuccess(InstanceIdResult instanceIdResult) {
                            fcmToken = instanceIdResult.getToken();
                            Log.d("RegIntentService", "FCM Registration Token received");
                        }
                    })).getToken();
            TimeUnit.SECONDS.sleep(1);
            try {
                // An empty or null token clears the stored value to null.
                if (fcmToken != null && !fcmToken.equals(""))
                    PreferencesStore.putEncrypted("fcm", fcmToken);
                else PreferencesStore.putEncrypted("fcm", null);
            } catch (NullPointerException npe) {
                npe.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a token, registration is skipped and only an error is logged.
        if (fcmToken != null && !fcmToken.equals("")) {
            try {
                String cachedRegID = prefs.getString("registrationID", null);
                // No cached registration ID means this device has never completed a hub
                // registration, so it registers now.
                if (cachedRegID == null) {
                    client = new NotificationHub(Config.serverUrl, Config.senderId, RegistrationIntentService.this);

                    Log.d("RegIntentService", "Attempting a new registration with NH using FCM token");
                    regID = client.register(fcmToken).getRegistrationId();
                    Log.d("RegIntentService", "New NH Registration Successfully - RegId : " + regID);

                    // Save the registration ID
                    prefs.edit().putString("registrationID", regID).apply();
                    PreferencesStore.putEncrypted("fcm", fcmToken);
                } else if (!fcmToken.equals(storedFcm)) {
                    client = new NotificationHub(Config.serverUrl, Config.senderId, RegistrationIntentService.this);
                    Log.d("RegIntentService", "NH Registration refreshing with token");
                    regID = client.register(fcmToken).getRegistrationId();
                    Log.d("RegIntentService", "New NH Registration Successfully - RegId : " + regID);

                    // Save the registration ID
                    prefs.edit().putString("registrationID", regID).apply();
                    PreferencesStore.putEncrypted("fcm", fcmToken);
                } else {
                    regID = "Previously Registered Successfully - RegId : " + cachedRegID;
                }
                PreferencesStore.putEncrypted("regflag", "SUCCESS");
            } catch (Exception e) {
                Log.e("RegIntentService", "Failed to complete registration", e);
                // Any failure, including a failed register call, clears the flag to null instead
                // of leaving the previous "SUCCESS".
                PreferencesStore.putEncrypted("regflag", null);
            }
        } else
            Log.e(this.getPackageName(), "FCM Token is Null.");
    }
}
