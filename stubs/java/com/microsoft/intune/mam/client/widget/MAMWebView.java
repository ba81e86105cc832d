// Stand-in for the Intune App SDK (not served; it manages devices): the SDK's WebView, here the
// platform WebView itself.
package com.microsoft.intune.mam.client.widget;

import android.content.Context;
import android.webkit.WebView;

public class MAMWebView extends WebView {

    public MAMWebView(Context context) {
        super(context);
    }
}
