/*
 * Shows a Toast through a single shared instance. A static companion method supplies a default
 * duration when the caller omits it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.widget.Toast;

public final class ToastHelper
{
    public static final ToastHelper instance;
    
    public final void showToast(final Context context, final String message, final int duration) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(message, "message");
        Toast.makeText(context, message, duration).show();
    }
    
    public static void showToast$default(final ToastHelper toastHelper, final Context context, final String message, final int duration, int mask, final Object marker) {
        // Bit 0x4 of the mask marks the duration argument as omitted, in which case 0 is used,
        // which is Toast.LENGTH_SHORT. The mask variable is reused to hold the chosen duration.
        if ((mask & 0x4) != 0x0) {
            mask = 0;
        }
        else {
            mask = duration;
        }
        toastHelper.showToast(context, message, mask);
    }
    
    static {
        instance = new ToastHelper();
    }
}
