/*
 * Declares callbacks, each given a Bundle of extras, for commands, session updates, error codes,
 * custom actions and media updates carrying a Uri and result flag.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public abstract class ControllerCallback {
    public abstract void onCommand(String command, Bundle extras);
    public abstract void onSessionUpdate(Bundle extras);
    public abstract void onErrorCode(int code, Bundle extras);
    public abstract void onCustomAction(String action, Bundle extras);
    public abstract void onMediaUpdate(int code, Uri uri, boolean result, Bundle extras);
}
