package unnamed;

import android.view.View;

/**
 * Told when a notification setting's switch is turned: its position, description and the new flag
 * ("E" enabled, "D" disabled).
 */
public interface SettingChangeListener {

    void onItemAction(View view, int position, String description, String flag);
}
