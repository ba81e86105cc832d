/*
 * When Firebase issues a new messaging token, starts RegistrationIntentService, which fetches the
 * current token itself; the token argument is not passed along.
 */
package com.torvirel.meconnect.notification;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

// Register for push notifications

public class MyInstanceIDService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d("MyInstanceIDService", "Refreshing GCM Registration Token");
        Intent registrationIntent = new Intent(this, RegistrationIntentService.class);
        startService(registrationIntent);
    }
}
