/*
 * Builds an app-update manager for the Play update service from the application context after a
 * setup call on the dialog wrapper.
 */
package unnamed;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

public class PlayCoreFactory {
    public static AppUpdateManager createManager(Context context) {
        // Runs before the manager is created.
        PlayCoreDialogWrapperActivity.a(context);
        // The factory gets the application context, not a possibly short-lived caller context.
        Context appContext = context.getApplicationContext();
        return AppUpdateManagerFactory.create(appContext);
    }
}
