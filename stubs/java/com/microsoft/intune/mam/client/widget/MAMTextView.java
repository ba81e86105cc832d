// Stand-in for the Intune App SDK (not served; it manages devices): the SDK's TextView, here the
// platform TextView itself.
package com.microsoft.intune.mam.client.widget;

import android.content.Context;
import android.widget.TextView;

public class MAMTextView extends TextView {

    public MAMTextView(Context context) {
        super(context);
    }
}
