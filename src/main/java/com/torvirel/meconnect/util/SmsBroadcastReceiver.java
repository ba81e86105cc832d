/*
 * Receives the SMS Retriever broadcast from Google Play services and reports the outcome to one
 * listener. On success it hands over the consent intent, which can be launched to ask the user to
 * share the message; on timeout it signals the timeout. The public listener field must be set
 * before a broadcast arrives, because both branches call it directly.
 */
package com.torvirel.meconnect.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.microsoft.intune.mam.client.content.MAMBroadcastReceiver;

public class SmsBroadcastReceiver extends MAMBroadcastReceiver {

    public interface SmsRetrieverListener {
        void onConsentIntent(Intent consentIntent);
        void onTimeout();
    }

    public SmsRetrieverListener listener;

    @Override
    public void onMAMReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
            // Status codes other than SUCCESS and TIMEOUT match no case, so no callback runs for
            // them.
            switch (smsRetrieverStatus.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                    // Get consent intent
                    Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                    listener.onConsentIntent(consentIntent);
                    break;
                case CommonStatusCodes.TIMEOUT:
                    // Time out occurred, handle the error.
                    listener.onTimeout();
            }
        }
    }

}
