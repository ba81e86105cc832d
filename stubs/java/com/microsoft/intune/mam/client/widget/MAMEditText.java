// Stand-in for the Intune App SDK (not served; it manages devices): the SDK's EditText, here the
// platform EditText itself.
package com.microsoft.intune.mam.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class MAMEditText extends EditText {

    public MAMEditText(Context context) {
        super(context);
    }

    public MAMEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MAMEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
