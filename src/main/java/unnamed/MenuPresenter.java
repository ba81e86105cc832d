/*
 * Declares what a presenter of a MenuBuilder must offer: binding to a Context and menu, refreshing
 * its view, handling sub-menus and item action views, and saving and restoring its state as a
 * Parcelable. The nested Callback tells the presenter's owner when a menu closes and lets it
 * answer a sub-menu opening with a boolean.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;
import android.content.Context;
import android.os.Parcelable;

/**
 * Contract between a menu of type MenuBuilder and the object that presents it.
 */
public interface MenuPresenter {
    void initForMenu(Context context, MenuBuilder menu);

    void updateMenuView(boolean cleared);

    void setCallback(Callback callback);

    boolean onSubMenuSelected(SubMenuBuilder subMenu);

    void onCloseMenu(MenuBuilder menu, boolean closeAll);

    boolean flagActionItems();

    boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item);

    boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item);

    int getId();

    Parcelable onSaveInstanceState();

    void onRestoreInstanceState(Parcelable state);

    public interface Callback {
        void onCloseMenu(MenuBuilder menu, boolean closeAll);

        boolean onOpenSubMenu(MenuBuilder subMenu);
    }
}
