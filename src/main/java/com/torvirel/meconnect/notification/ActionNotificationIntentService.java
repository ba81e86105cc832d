/*
 * Carries out an approve or reject action chosen from a notification and reports the outcome as a
 * new notification. onHandleIntent reads the url, title and action. Titles containing "Time Off"
 * go through ActionRequestTask, which POSTs with Basic authentication and judges the JSON reply.
 * Other titles go through TrustedHttpClient and are judged by the response code alone. Every
 * outcome, including any exception, ends in showNotification, which reuses the cached
 * notificationManager field.
 */
package com.torvirel.meconnect.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;

import com.torvirel.meconnect.R;
import com.microsoft.intune.mam.client.app.MAMIntentService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BackgroundTask;
import unnamed.NotificationHelper;
import unnamed.PendingIntentFactory;
import unnamed.PreferencesStore;
import unnamed.TrustedHttpClient;
import androidx.core.app.NotificationCompat;

public class ActionNotificationIntentService extends MAMIntentService {

    public NotificationManager notificationManager;
    public ActionNotificationIntentService() {
        // The empty name only labels the worker thread the IntentService creates.
        super("");
    }

    @SuppressLint("WrongThread")
    @Override
    public void onHandleIntent(Intent intent) {
        try {

            String url = intent.getStringExtra("url");
            String title = intent.getStringExtra("title");
            String action = intent.getStringExtra("action");

            // Only spaces are percent-encoded; other characters pass through unchanged. A null url
            // throws here and ends in the outer catch's failure notice.
            String urlfinal = url.replaceAll(" ", "%20");
            // This check comes first, so a title containing both "Time Off" and, say, "Leave"
            // takes the task path.
            if (title.contains("Time Off")) {
                // The user name is the stored user ID with "@ExampleCorp" appended.
                ActionRequestTask actionRequestTask = new ActionRequestTask(action, urlfinal, PreferencesStore.getEncrypted("s_userIdKey") + "@ExampleCorp", PreferencesStore.getEncrypted("s_userIdKey"));
                // The task runs on its own and onHandleIntent returns at once. The result notice
                // comes later from onPostExecute.
                actionRequestTask.execute();
            } else if (title.contains("Leave") || title.contains("Benefit Registration") ||
                    title.contains("Time I/O") || title.contains("Claim") || title.contains("Travel Request") ||
                    title.contains("Travel Expense")) {
                // This branch and the final else send the same request and show the same messages.
                // Listing a title here therefore changes nothing in how it is handled.
                int i = TrustedHttpClient.getInstance().getResponseCode(urlfinal, PreferencesStore.getEncrypted("s_userIdKey"), PreferencesStore.getEncrypted("s_passwordKey"));
                // Only exactly 200 counts as success, so 201 or 204 also produce the retry
                // message.
                if (i == 200) {
                    // The comparison ignores case, so "a" also approves. Any other value,
                    // including "R", is reported as rejected.
                    if (action.equalsIgnoreCase("A")) {
                        showNotification("Approved Successfully.");
                    }
                    else {
                        showNotification("Rejected Successfully.");
                    }
                } else {
                    showNotification("Couldn't process the request, please try again later");
                }
            } else {
                int i = TrustedHttpClient.getInstance().getResponseCode(urlfinal, PreferencesStore.getEncrypted("s_userIdKey"), PreferencesStore.getEncrypted("s_passwordKey"));
                if (i == 200) {
                    if (action.equalsIgnoreCase("A")) {
                        showNotification("Approved Successfully.");
                    }
                    else {
                        showNotification("Rejected Successfully.");
                    }
                } else {
                    showNotification("Couldn't process the request, please try again later");
                }
            }
        } catch (Exception e) {
            // Any exception, including one caused by a missing url, title or action extra, is
            // turned into the generic retry message.
            showNotification("Couldn't process the request, please try again later");
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class ActionRequestTask extends BackgroundTask<String, Void, String> {

        public String action = "";
        public String url = "";
        public String response = "";
        public String userId = "";
        public String password = "";

        public ActionRequestTask(String action, String url, String userId, String password) {
            this.action = action;
            this.url = url;
            this.userId = userId;
            this.password = password;
        }


        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public String doInBackground(String... args) {

            URL url_data = null;
            try {
                url_data = new URL(this.url);

            } catch (MalformedURLException e1) {
                e1.printStackTrace();
            }
            try {
                HttpURLConnection conn = ((HttpURLConnection) url_data.openConnection());
                // Credentials are joined as "user:password" and Base64-encoded with NO_WRAP so the
                // header value has no line break. For example, "ab:cd" becomes "YWI6Y2Q=".
                String up = this.userId+":"+this.password;
                conn.setRequestProperty("authorization", "Basic " + new String(Base64.encode(up.getBytes(), Base64.NO_WRAP)));
                conn.setRequestProperty("content-type", "application/json");
                conn.setRequestMethod("POST");
                // Both timeouts are 2 × 60 × 1000 = 120000 ms, two minutes.
                conn.setReadTimeout(2 * 60 * 1000);
                conn.setConnectTimeout(2 * 60 * 1000);
                conn.setDoInput(true);
                // getResponseCode sends the POST, which has no body. Codes below 400 are read from
                // the input stream, and 400 and above from the error stream. Lines are joined with
                // no separator.
                if (conn.getResponseCode() < 400) {
                    BufferedReader br = new BufferedReader(new InputStreamReader((conn.getInputStream())));
                    String line = "";
                    while ((line = br.readLine()) != null) {
                        this.response += line;
                    }
                } else {
                    BufferedReader br = new BufferedReader(new InputStreamReader((conn.getErrorStream())));
                    String line = "";
                    while ((line = br.readLine()) != null) {
                        this.response += line;
                    }
                }
            } catch (IOException mue) {
                mue.printStackTrace();
            }
            // If an IOException occurred, this returns "" or a partial body. JSONObject then
            // throws, and the failure notice follows.
            return this.response;
        }

        @Override
        public void onPostExecute(String result) {
            try {
                // The reply must look like {"d":[{"status":...}]}. A missing "d" or "status" key
                // throws JSONException.
                JSONObject jsonObject = new JSONObject(result);
                JSONArray jsonArray = jsonObject.getJSONArray("d");
                String status = "";
                // Only the last element's status survives the loop. An empty array leaves "",
                // which leads to the failure notice.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    status = object.getString("status");
                }

                // The match ignores case, so "SUCCESS" also counts.
                if (status.equalsIgnoreCase("success")) {

                    if (action.equalsIgnoreCase("A")) {
                        showResult(ActionNotificationIntentService.this, "Approved Successfully");
                    }
                    else {

                        showResult(ActionNotificationIntentService.this, "Rejected Successfully");
                    }
                }
                else {
                    showResult(ActionNotificationIntentService.this, "Couldn't process the request, please try again later");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                showResult(ActionNotificationIntentService.this, "Couldn't process the request, please try again later");
            }
        }
    }

    /**
     * Static entry point that lets the inner task reach the outer service's showNotification
     * through an explicit instance.
     */
    public static void showResult(ActionNotificationIntentService context, String msg) {
        context.showNotification(msg);
    }
    public final void showNotification(String msg) {
        Intent action_result_intent = new Intent();
        // An empty Intent with request code 0 and FLAG_UPDATE_CURRENT is handed to
        // PendingIntentFactory to build the tap action.
        PendingIntent resultactionPendingIntent = PendingIntentFactory.create(getApplicationContext(), 0, action_result_intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The ID is whole seconds since the epoch modulo Integer.MAX_VALUE; for example,
        // 2147483650 s becomes 3. Two notices built in the same second get the same ID.
        int notification_id = (int) ((new Date().getTime() / 1000L) % Integer.MAX_VALUE);
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = null;
        // Fetched once and cached in the field for later calls.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // From Android O a notification needs a channel, so the same channel ID is created on
        // every call before the builder uses it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel channel = new NotificationChannel(
                    "com.torvirel.meconnect_1",
                    "com.torvirel.meconnect",
                    importance);
            channel.setDescription("my_package_first_channel");
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(channel);
            notificationBuilder = new NotificationCompat.Builder(this, "com.torvirel.meconnect_1");

            // Title, small icon, text, defaults, auto cancel, content intent and time
            notificationBuilder.setContentTitle("MeConnect");
            notificationBuilder.setSmallIcon(R.drawable.meconnect_icon);
            notificationBuilder.setContentText(msg);
            notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentIntent(resultactionPendingIntent);
            // The timestamp is set to 0 rather than the current time.
            notificationBuilder.setWhen(0L);

            // Big text style, then sound, color and vibration
            NotificationCompat.BigTextStyle bigTextStyle1 = new NotificationCompat.BigTextStyle();
            bigTextStyle1.bigText(msg);
            notificationBuilder.setStyle(bigTextStyle1);
            notificationBuilder.setSound(sound);
            // Context.getColor(int) exists from API 23 onward, and this branch always runs at O or
            // later.
            notificationBuilder.setColor(getColor(R.color.black));
            notificationBuilder.setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

        } else {
            // Below O the "default" channel ID is ignored, and priority, set below, takes the
            // place of channel importance.
            notificationBuilder = new NotificationCompat.Builder(this, "default");
            // Title, small icon, text, defaults, auto cancel and content intent
            notificationBuilder.setContentTitle("Meconnect");
            notificationBuilder.setSmallIcon(R.drawable.meconnect_icon);
            notificationBuilder.setContentText(msg);
            notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentIntent(resultactionPendingIntent);

            // Big text style, then sound, color, vibration and priority
            NotificationCompat.BigTextStyle bigTextStyle1 = new NotificationCompat.BigTextStyle();
            bigTextStyle1.bigText(msg);
            notificationBuilder.setStyle(bigTextStyle1);
            notificationBuilder.setSound(sound);
            // Resources.getColor(int) is used here because this branch also runs on versions older
            // than API 23.
            notificationBuilder.setColor(getResources().getColor(R.color.black));
            notificationBuilder.setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
        }

        Notification notification = notificationBuilder.build();
        NotificationHelper.show(notificationManager, notification_id, notification);
    }
}
