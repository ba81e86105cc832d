package com.torvirel.meconnect.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

/**
 * Hands the approvals widget's list its factory, WidgetDataProvider.
 */
public class WidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new WidgetDataProvider(getApplicationContext(), intent);
    }
}
