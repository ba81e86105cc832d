package com.torvirel.meconnect;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The phone's WebView (the system's WebView provider, which Robolectric lacks; robolectric.properties names this)
 * parses the file picker's answer for a page's file input: the picked file's Uri, or those of its ClipData; nothing
 * for a cancelled picker or an answer without a file.
 */
@Implements(WebChromeClient.FileChooserParams.class)
public class PhoneFileChooserParams {

    @Implementation
    protected static Uri[] parseResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) return null;
        if (data.getData() != null) return new Uri[]{data.getData()};
        ClipData clip = data.getClipData();
        if (clip == null || clip.getItemCount() == 0) return null;
        Uri[] files = new Uri[clip.getItemCount()];
        for (int i = 0; i < files.length; i++) files[i] = clip.getItemAt(i).getUri();
        return files;
    }
}
