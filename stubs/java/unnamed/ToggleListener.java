// Stand-in for the toggle library's listener (not served), under the name the app gives it: told
// the new state each time a LabeledSwitch flips.
package unnamed;

import com.github.angads25.toggle.LabeledSwitch;

public interface ToggleListener {

    void onToggled(LabeledSwitch labeledSwitch, boolean isOn);
}
