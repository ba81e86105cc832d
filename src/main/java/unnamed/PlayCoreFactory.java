package unnamed;

import android.content.Context;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

public class PlayCoreFactory {
    public static PlayManager createManager(Context context) {
        PlayCoreDialogWrapperActivity.P(context);
        // Only the application context is kept, so a short-lived context passed in is not
        // retained.
        Context appContext = ContextUtil.getApplicationContext(context);
        return new DefaultPlayManager(new PlayServiceClient(appContext));
    }
}
