package com.torvirel.meconnect.widget;

import android.appwidget.AppWidgetProvider;

/**
 * The home-screen approvals widget, which sign-out and a password change notify. The widget
 * itself (its list, actions and manifest entry) comes with the approvals part.
 */
public class CollectionWidget extends AppWidgetProvider {
}
