/*
 * Hands a list of Android intents to an implementation, with a listener for events.
 */
package unnamed;

import android.content.Intent;

import java.util.List;

public interface IntentLauncher {
    void launch(List<Intent> intents, LaunchListener eventListener);
}
