// Stand-in for the Intune App SDK (not served; it manages devices). With no policy to apply, the
// platform callbacks go to the group's MAM hooks, and the hooks' default to the platform handling.
package com.microsoft.intune.mam.client.view;

import android.view.ActionMode;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

public class ViewGroupBehavior {

    private HookedViewGroup group;

    public void init(HookedViewGroup group) {
        this.group = group;
    }

    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return group.onMAMCreateInputConnection(outAttrs);
    }

    public InputConnection onMAMCreateInputConnection(EditorInfo editorInfo) {
        return group.realOnCreateInputConnection(editorInfo);
    }

    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        return group.startActionModeMAM(callback, type);
    }

    public ActionMode startActionModeMAM(ActionMode.Callback callback, int type) {
        return group.realStartActionMode(callback, type);
    }
}
