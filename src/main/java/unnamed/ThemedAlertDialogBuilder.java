package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * An AlertDialog.Builder that always uses the light device-default alert theme, so the plain
 * message dialogs look the same on every screen that opens one.
 */
public class ThemedAlertDialogBuilder extends AlertDialog.Builder {

    public ThemedAlertDialogBuilder(Context context) {
        super(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
    }
}
