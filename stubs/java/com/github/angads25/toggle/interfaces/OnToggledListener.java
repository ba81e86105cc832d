// Stand-in for the toggle library's listener (not served): told the new state each time a
// LabeledSwitch flips.
package com.github.angads25.toggle.interfaces;

import com.github.angads25.toggle.LabeledSwitch;

public interface OnToggledListener {

    void onSwitched(LabeledSwitch labeledSwitch, boolean isOn);
}
