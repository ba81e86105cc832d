package com.torvirel.meconnect;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowWebView;

/**
 * The phone's WebView where Robolectric's does nothing (robolectric.properties names this): a form that the app
 * posts (postUrl) loads its page as loadUrl does, with the body that it posts; and whether the app lets the
 * WebView's contents be debugged.
 */
@Implements(WebView.class)
public class PhoneWebView extends ShadowWebView {

    private static boolean contentsDebuggable;
    private byte[] lastPostData;

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        lastPostData = postData;
        loadUrl(url);
    }

    public byte[] getLastPostData() {
        return lastPostData;
    }

    @Implementation
    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        contentsDebuggable = enabled;
    }

    public static boolean isWebContentsDebuggingEnabled() {
        return contentsDebuggable;
    }

    @Resetter
    public static void reset() {
        ShadowWebView.reset();
        contentsDebuggable = false;
    }
}
