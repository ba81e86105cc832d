/*
 * A ViewGroup base that routes input-connection creation and action-mode starts through a
 * ViewGroupBehavior looked up from MAMComponents. Every constructor calls the matching ViewGroup
 * constructor, then fetches the behavior and calls init(this) on it. The final overrides pass the
 * platform calls to the behavior. The real* methods expose the plain ViewGroup implementations,
 * and the MAM-named methods are overridable hooks that also delegate to the behavior by default.
 */
package com.microsoft.intune.mam.client.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.microsoft.intune.mam.client.app.MAMComponents;

public abstract class MAMViewGroup extends ViewGroup implements HookedViewGroup {

    /**
     * Assigned only after the super constructor returns, so it is still null during any call made
     * from within the ViewGroup constructor.
     */
    public ViewGroupBehavior behavior;

    public MAMViewGroup(Context context) {
        super(context);
        behavior = MAMComponents.get(ViewGroupBehavior.class);
        behavior.init(this);
    }

    public MAMViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        behavior = MAMComponents.get(ViewGroupBehavior.class);
        behavior.init(this);
    }

    public MAMViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        behavior = MAMComponents.get(ViewGroupBehavior.class);
        behavior.init(this);
    }

    /**
     * The four-argument ViewGroup constructor exists only from API 21.
     */
    @TargetApi(21)
    public MAMViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        behavior = MAMComponents.get(ViewGroupBehavior.class);
        behavior.init(this);
    }

    @Override
    public ViewGroup asViewGroup() {
        return this;
    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return behavior.onCreateInputConnection(outAttrs);
    }

    @Override
    public InputConnection onMAMCreateInputConnection(EditorInfo editorInfo) {
        return behavior.onMAMCreateInputConnection(editorInfo);
    }

    @Override
    public final InputConnection realOnCreateInputConnection(EditorInfo outAttrs) {
        // Goes straight to ViewGroup's own implementation, bypassing the behavior.
        return super.onCreateInputConnection(outAttrs);
    }

    @Override
    public final ActionMode realStartActionMode(ActionMode.Callback callback, int type) {
        return super.startActionMode(callback, type);
    }

    @Override
    public final ActionMode startActionMode(ActionMode.Callback callback, int type) {
        return behavior.startActionMode(callback, type);
    }

    @Override
    public ActionMode startActionModeMAM(ActionMode.Callback callback, int type) {
        return behavior.startActionModeMAM(callback, type);
    }
}
