/*
 * Runs a contextual action mode on an ActionBarContextView. Title, subtitle and custom view calls
 * go to that view, and menu events go to an ActionMode.Callback. The menu is built with this
 * object as its callback, so item picks and mode changes come back here and on to the supplied
 * callback.
 */
package unnamed;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

/**
 * An action mode. This is a mode of interaction for selecting multiple items in a view.
 */
public class ToolbarActionMode extends ActionMode implements MenuBuilder.Callback {
    public Context context;
    public ActionBarContextView actionBarView;
    public ActionMode.Callback callback;
    public MenuBuilder menu;
    /**
     * Set by the first finish call so that later calls return early.
     */
    public boolean finished;
    /**
     * Weak so the action mode does not keep the custom view alive; getCustomView returns null once
     * that view is collected.
     */
    public WeakReference<View> customViewRef;

    public ToolbarActionMode(Context context, ActionBarContextView actionBarView, ActionMode.Callback callback, boolean isFocusable) {
        this.context = context;
        this.actionBarView = actionBarView;
        this.callback = callback;
        MenuBuilder builder = new MenuBuilder(actionBarView.getContext());
        // Items default to showing as actions if there is room.
        builder.setDefaultShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        this.menu = builder;
        menu.setCallback(this);
    }

    @Override
    public void setTitle(CharSequence title) {
        actionBarView.setTitle(title);
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        actionBarView.setSubtitle(subtitle);
    }

    @Override
    public void setTitle(int resId) {
        // Resolves the resource through the stored context, then uses the CharSequence overload.
        this.setTitle(context.getString(resId));
    }

    @Override
    public void setSubtitle(int resId) {
        this.setSubtitle(context.getString(resId));
    }


    @Override
    public void setCustomView(View view) {
        actionBarView.setCustomView(view);
        customViewRef = (view != null ? new WeakReference<>(view) : null);
    }

    @Override
    public void setTitleOptionalHint(boolean titleOptional) {
        super.setTitleOptionalHint(titleOptional);
        actionBarView.setTitleOptional(titleOptional);
    }


    @Override
    public void finish() {
        if (finished) {
            return;
        }
        finished = true;
        actionBarView.sendAccessibilityEvent(32);
        // onDestroyActionMode runs at most once for this mode because of the finished flag.
        this.callback.onDestroyActionMode(this);
    }


    @Override
    public Menu getMenu() {
        return menu;
    }

    @Override
    public MenuInflater getMenuInflater() {
        return new SupportMenuInflater(this.actionBarView.getContext());
    }


    @Override
    public CharSequence getSubtitle() {
        return actionBarView.getSubtitle();
    }

    @Override
    public CharSequence getTitle() {
        return actionBarView.getTitle();
    }

    @Override
    public void invalidate() {
        // Lets the callback update the menu; it receives the same MenuBuilder each time.
        callback.onPrepareActionMode(this, menu);
    }


    @Override
    public boolean isTitleOptional() {
        return actionBarView.isTitleOptional();
    }

    @Override
    public View getCustomView() {
        return customViewRef != null ? customViewRef.get() : null;


    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return callback.onActionItemClicked(this, item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        // Re-runs the prepare step before opening the overflow, so the items shown reflect the
        // current state.
        this.invalidate();
        this.actionBarView.showOverflowMenu();
    }
}
