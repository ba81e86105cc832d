// Stand-in for the Intune App SDK (not served; it manages devices): what a hooked ViewGroup offers
// its behaviour: the hooks, and the real* methods that reach the platform's own handling.
package com.microsoft.intune.mam.client.view;

import android.view.ActionMode;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

public interface HookedViewGroup {

    ViewGroup asViewGroup();

    InputConnection onMAMCreateInputConnection(EditorInfo editorInfo);

    InputConnection realOnCreateInputConnection(EditorInfo outAttrs);

    ActionMode realStartActionMode(ActionMode.Callback callback, int type);

    ActionMode startActionModeMAM(ActionMode.Callback callback, int type);
}
