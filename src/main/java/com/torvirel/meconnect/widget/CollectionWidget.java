package com.torvirel.meconnect.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.activity.manager.ManagerApprovalActivity;

import unnamed.WidgetIntents;

/**
 * The home-screen approvals widget: a list of the pending approval types with their counts, filled
 * by WidgetService's factory (WidgetDataProvider). A refresh (widget update, the sync button, or
 * "automaticWidgetSyncButtonClick" from the approvals screen) asks WidgetDataProvider to fetch the
 * counts; it answers with WidgetIntents.UPDATE_ACTION, "NO_PENDING" or "LOGGED_OUT". Tapping a row
 * opens the approvals screen.
 */
public class CollectionWidget extends AppWidgetProvider {

    public static final String SYNC_ACTION = "automaticWidgetSyncButtonClick";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, buildViews(context, appWidgetId, context.getString(R.string.widget_loading)));
        }
        context.sendBroadcast(new Intent(context, WidgetDataProvider.class));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = String.valueOf(intent.getAction());
        if (action.equals(SYNC_ACTION)) {
            update(context, context.getString(R.string.widget_loading));
            context.sendBroadcast(new Intent(context, WidgetDataProvider.class));
        } else if (action.equals(WidgetIntents.UPDATE_ACTION)) {
            update(context, context.getString(intent.getBooleanExtra(WidgetIntents.UPDATE_EXTRA, false) ? R.string.widget_loading : R.string.widget_no_pending));
        } else if (action.equals("NO_PENDING")) {
            update(context, context.getString(R.string.widget_no_pending));
        } else if (action.equals("LOGGED_OUT")) {
            update(context, context.getString(R.string.widget_logged_out));
        }
    }

    public final void update(Context context, String status) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        for (int appWidgetId : appWidgetManager.getAppWidgetIds(new ComponentName(context, CollectionWidget.class))) {
            appWidgetManager.updateAppWidget(appWidgetId, buildViews(context, appWidgetId, status));
        }
    }

    /** The widget's views; status shows while the list is empty. */
    public final RemoteViews buildViews(Context context, int appWidgetId, String status) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.collection_widget);
        Intent service = new Intent(context, WidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        service.setData(Uri.parse(service.toUri(Intent.URI_INTENT_SCHEME)));
        views.setRemoteAdapter(R.id.listData, service);
        views.setEmptyView(R.id.listData, R.id.widget_status);
        views.setTextViewText(R.id.widget_status, status);
        // The rows fill in their position and type, so the template must stay mutable.
        Intent open = new Intent(context, ManagerApprovalActivity.class);
        views.setPendingIntentTemplate(R.id.listData, PendingIntent.getActivity(context, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
        Intent sync = new Intent(context, CollectionWidget.class).setAction(SYNC_ACTION);
        views.setOnClickPendingIntent(R.id.widget_sync, PendingIntent.getBroadcast(context, 0, sync,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return views;
    }
}
