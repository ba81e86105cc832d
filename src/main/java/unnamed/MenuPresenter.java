package unnamed;

import android.content.Context;
import android.os.Parcelable;

/**
 * Contract between a menu of type b1 and the object that presents it.
 */
public interface MenuPresenter {
    void initForMenu(Context context, b1 menu);

    void updateMenuView(boolean cleared);

    void setCallback(Callback callback);

    boolean onSubMenuSelected(m1 subMenu);

    void onCloseMenu(b1 menu, boolean closeAll);

    boolean flagActionItems();

    boolean f(b1 menu, d1 item);

    boolean g(b1 menu, d1 item);

    int getId();

    Parcelable onSaveInstanceState();

    void onRestoreInstanceState(Parcelable state);

    /**
     * Lets the presenter report menu closing and sub-menu opening.
     */
    public interface Callback {
        void onCloseMenu(b1 menu, boolean closeAll);

        boolean onOpenSubMenu(b1 subMenu);
    }
}
