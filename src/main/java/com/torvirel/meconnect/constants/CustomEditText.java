/*
 * Text field that tells a listener when the back key is released, before the input method handles
 * that key.
 */
package com.torvirel.meconnect.constants;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.microsoft.intune.mam.client.widget.MAMEditText;

public class CustomEditText extends MAMEditText {

    /**
     * Must be set through setCallBack before a back key is released, or onImeBack is called on
     * null.
     */
    public ImeBackListener callBack;

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context) {
        super(context);

    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Reacting only to ACTION_UP fires the listener once per press, and the event still goes
        // on to normal dispatch.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            callBack.onImeBack();
        }
        return super.dispatchKeyEvent(event);
    }

    public void setCallBack(ImeBackListener listener) {
        callBack = listener;
    }

    public interface ImeBackListener {
        void onImeBack();
    }
}
