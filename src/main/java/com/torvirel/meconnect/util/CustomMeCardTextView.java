/*
 * Text view that swaps in a font loaded from the app's assets in each of its constructors, so
 * views built from layouts and views built in code share the same typeface.
 */
package com.torvirel.meconnect.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomMeCardTextView extends AppCompatTextView {

    public CustomMeCardTextView(Context context) {
        super(context);
        applyFont(context);
    }

    public CustomMeCardTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // applyFont runs after super, so it overrides any typeface the XML attributes or style
        // set.
        applyFont(context);
    }

    public CustomMeCardTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }

    public void applyFont(Context context) {
        // The asset path must match the file name exactly, including case.
        Typeface mTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/EUROSTILELTSTD.TTF");
        setTypeface(mTypeface);
    }

}
