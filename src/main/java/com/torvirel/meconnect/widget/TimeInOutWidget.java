/*
 * Shows whether the user is signed in or out, going by the last "LogIn" or "logout" broadcast, and
 * opens the app's launch activity when tapped. The action string is stored under STATE_KEY, so
 * onUpdate can rebuild the same text whenever the system refreshes the widget.
 */
package com.torvirel.meconnect.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.torvirel.meconnect.R;

import unnamed.SharedPrefs;

/**
 * The time in/out home-screen widget. The external home tells it when the user signs in ("LogIn")
 * and out ("logout"); it shows which, and a tap opens the app.
 */
public class TimeInOutWidget extends AppWidgetProvider {

    public static final String STATE_KEY = "time_in_out_widget_state";

    @Override
    public void onReceive(Context context, Intent intent) {
        // super runs first so the standard widget broadcasts still reach onUpdate. Only the two
        // sign-in actions change the stored state.
        super.onReceive(context, intent);
        if ("LogIn".equals(intent.getAction()) || "logout".equals(intent.getAction())) {
            SharedPrefs.putString(context, STATE_KEY, intent.getAction());
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            onUpdate(context, manager, manager.getAppWidgetIds(new ComponentName(context, TimeInOutWidget.class)));
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        // Anything but "LogIn" shows signed out, including the empty default before any broadcast
        // arrives.
        boolean signedIn = "LogIn".equals(SharedPrefs.getString(context, STATE_KEY, ""));
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_time_in_out);
        views.setTextViewText(R.id.widget_time_in_out_state, context.getString(signedIn ? R.string.widget_signed_in : R.string.widget_signed_out));
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        views.setOnClickPendingIntent(R.id.widget_time_in_out_state, PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE));
        // One RemoteViews is applied to every id passed in.
        manager.updateAppWidget(appWidgetIds, views);
    }
}
