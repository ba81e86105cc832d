/*
 * Text view that loads a bold font from the app's assets in every constructor, so layout-inflated
 * and code-created instances look the same.
 */
package com.torvirel.meconnect.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomMeCardTextViewBold extends AppCompatTextView {

    public CustomMeCardTextViewBold(Context context) {
        super(context);
        applyFont(context);
    }

    public CustomMeCardTextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public CustomMeCardTextViewBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Calling applyFont after super lets this font win over any typeface set by attributes or
        // the default style.
        applyFont(context);
    }

    public void applyFont(Context context) {
        // This asset name contains spaces and must match the file in the assets folder exactly.
        Typeface mTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/EUROSTILE LT BOLD.TTF");
        setTypeface(mTypeface);
    }

}
