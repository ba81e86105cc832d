/*
 * Holds process-wide chat state and Intune MAM setup. On creation it stores the application
 * context, creates empty contact and group lists, gets the SessionManager instance and registers a
 * MAM authentication callback and an enrollment-result receiver. The chat socket is built lazily
 * by the first getChatClient call that finds a stored user id and is then kept in a static field
 * for all callers. The list setters refill those lists in place, so they need onMAMCreate to have
 * run first.
 */
package com.torvirel.meconnect.base1;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.microsoft.intune.mam.client.app.MAMApplication;
import com.microsoft.intune.mam.client.app.MAMComponents;

import com.torvirel.meconnect.mechat.models.response.conatctlist.ContactListRespObject;
import com.torvirel.meconnect.mechat.models.response.group.groupList.GroupListResponseObject;
import com.microsoft.intune.mam.client.notification.MAMNotificationReceiverRegistry;
import com.microsoft.intune.mam.policy.MAMEnrollmentManager;
import com.microsoft.intune.mam.policy.notification.MAMEnrollmentNotification;
import com.microsoft.intune.mam.policy.notification.MAMNotificationType;

import java.net.URISyntaxException;
import java.util.ArrayList;

import androidx.multidex.MultiDex;
import io.socket.client.IO;
import io.socket.client.Socket;

import unnamed.MamAuthenticationCallback;
import unnamed.PreferencesStore;
import unnamed.SessionManager;
import unnamed.SharedPrefs;

public class MyApplication extends MAMApplication {

    /**
     * Static so the client outlives any screen; stays null until a user id is available.
     */
    public static Socket chatClient;
    public static Context appContext;
    public ArrayList<ContactListRespObject> contactList;
    public ArrayList<GroupListResponseObject> groupList;
    public IO.Options requestBuilder;
    public String pendingText, storedText;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super so the base context is attached before MultiDex loads secondary dex
        // files.
        MultiDex.install(this);
    }

    public ArrayList<ContactListRespObject> getContactList() {
        return contactList;
    }

    public ArrayList<GroupListResponseObject> getGroupList() {
        return groupList;
    }

    public Socket getChatClient() {
        try {
            // Built once; later calls return the cached client even if the stored user id changes.
            if (chatClient == null) {
                // With no stored user id nothing is built and null is returned, so the next call
                // tries again.
                if (!TextUtils.isEmpty(PreferencesStore.getEncrypted("s_userIdKey"))) {
                    requestBuilder = new IO.Options();
                    requestBuilder.query = "userId=" + (PreferencesStore.getEncrypted("s_userIdKey"));
                    // The server address comes from the MeChat preference with a slash appended,
                    // and the user id travels in the connection query string.
                    chatClient = IO.socket(SharedPrefs.getString(getAppContext(), "MeChat", "") + "/", this.requestBuilder);
                }
            }
        } catch (URISyntaxException e) {
            // A malformed address is rethrown unchecked, so callers do not declare it.
            throw new RuntimeException(e);
        }

        return chatClient;
    }

    /**
     * The chat screens' name for the shared socket client.
     */
    public Socket getSocketInstance() {
        return getChatClient();
    }

    public void setContactList(ArrayList<ContactListRespObject> conList) {
        // Clears and refills in place, keeping the same list object that earlier getContactList
        // callers hold; a null argument throws from addAll.
        contactList.clear();
        contactList.addAll(conList);
    }

    public void setGroupList(ArrayList<GroupListResponseObject> gLsit) {
        groupList.clear();
        groupList.addAll(gLsit);
    }

    @Override
    public void onMAMCreate() {
        super.onMAMCreate();
        appContext = getApplicationContext();
        contactList = new ArrayList<>();
        groupList = new ArrayList<>();
        try {
            // Failures here are printed and startup continues.
            SessionManager.getInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MAMComponents.get(MAMEnrollmentManager.class)
                .registerAuthenticationCallback(new MamAuthenticationCallback(appContext));

        // Register for notifications of type MAM_ENROLLMENT_RESULT

        MAMComponents.get(MAMNotificationReceiverRegistry.class)
                .registerReceiver(notification -> {
                    String text;
                    if (!(notification instanceof MAMEnrollmentNotification)) {
                        text = "Unexpected notification type received";
                    }
                    else {
                        MAMEnrollmentManager.Result result =
                                ((MAMEnrollmentNotification) notification)
                                        .getEnrollmentResult();

                        Log.d("Enrollment Receiver", result.name());

                        switch (result) {
                            case AUTHORIZATION_NEEDED:
                            case NOT_LICENSED:
                            case ENROLLMENT_SUCCEEDED:
                            case ENROLLMENT_FAILED:
                            case WRONG_USER:
                            case UNENROLLMENT_SUCCEEDED:
                            case UNENROLLMENT_FAILED:
                            case PENDING: {
                                // These known results return early with no second log line; only
                                // other results reach the default branch and are logged by name.
                                return true;
                            }
                            default:
                                text = result.name();
                                break;
                        }
                    }

                    Log.d("Enrollment Receiver", text);

                    // Every path returns true.
                    return true;
                }, MAMNotificationType.MAM_ENROLLMENT_RESULT);
    }
}
