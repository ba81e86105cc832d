/*
 * Creates a menu popup on first use and shows it against an anchor view. It picks a cascading or a
 * standard popup based on the display's shorter side. The icon, callback, gravity and anchor
 * settings stored here are copied into the popup when getPopup builds it. setForceShowIcon and
 * setCallback also update an existing popup, while setAnchorView and setGravity only affect the
 * next popup built. When the popup is dismissed, onDismiss drops it, so the next show builds a new
 * one with the current settings.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.R;

public class MenuPopupHelper {

    public final Context context;

    public final MenuBuilder menu;

    public View anchorView;

    public final boolean overlapAnchor;

    public final int popupStyleAttr;
    public final int popupStyleRes;

    public boolean forceShowIcon;

    public MenuPresenter.Callback callback;
    public MenuPopup popup;
    public PopupWindow.OnDismissListener dismissListener;

    public int gravity = Gravity.START;

    public MenuPopupHelper(Context context, MenuBuilder menu,
            View anchorView, boolean overlapAnchor, int popupStyleAttr) {
        this(context, menu, anchorView, overlapAnchor, popupStyleAttr, 0);
    }

    public MenuPopupHelper(Context context, MenuBuilder menu,
            View anchorView, boolean overlapAnchor,
            int popupStyleAttr, int popupStyleRes) {
        this.context = context;
        this.menu = menu;
        this.anchorView = anchorView;
        this.overlapAnchor = overlapAnchor;
        this.popupStyleAttr = popupStyleAttr;
        this.popupStyleRes = popupStyleRes;
    }

    public final MenuPopup createPopup() {

        final WindowManager windowManager = (WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE);
        final Display display = windowManager.getDefaultDisplay();
        final Point displaySize = new Point();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // getRealSize is available from API 17; earlier releases fall back to getSize, which
            // can leave out system decoration areas.
            display.getRealSize(displaySize);
        } else {
            display.getSize(displaySize);
        }

        // Compares the shorter display side; on a 1080 by 1920 px display, 1080 is checked against
        // the minimum-width dimension.
        final boolean cascade =
                Math.min(displaySize.x, displaySize.y) >= context.getResources()
                        .getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width);

        final MenuPopup popup;
        if (cascade) {
            popup = new CascadingMenuPopup(context, anchorView, popupStyleAttr,
                    popupStyleRes, overlapAnchor);
        } else {
            popup = new StandardMenuPopup(context, menu, anchorView, popupStyleAttr,
                    popupStyleRes, overlapAnchor);
        }
        // Both popup kinds receive the menu through addMenu; only the standard one also takes it
        // in its constructor.
        popup.addMenu(menu);
        // The internal listener routes dismissal to onDismiss, which clears popup and then calls
        // the user's listener.
        popup.setOnDismissListener(internalDismissListener);
        popup.setAnchorView(anchorView);
        popup.setCallback(callback);
        popup.setForceShowIcon(forceShowIcon);
        popup.setGravity(gravity);

        return popup;
    }

    public void dismiss() {
        if (isShowing()) {
            popup.dismiss();
        }
    }

    public MenuPopup getPopup() {
        if (popup == null) {
            popup = createPopup();
        }
        return popup;
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    public void onDismiss() {
        popup = null;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public void setAnchorView(View anchor) {
        anchorView = anchor;
    }

    public void setForceShowIcon(boolean forceShowIcon) {
        this.forceShowIcon = forceShowIcon;
        if (popup != null) {
            popup.setForceShowIcon(forceShowIcon);
        }
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        dismissListener = listener;
    }

    public void setCallback(MenuPresenter.Callback cb) {
        callback = cb;
        if (popup != null) {
            popup.setCallback(cb);
        }
    }

    public void checkAnchor() {
        // Throws only when the popup is not showing and there is no anchor.
        if (!tryShow()) {
            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
        }
    }

    public final PopupWindow.OnDismissListener internalDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            MenuPopupHelper.this.onDismiss();
        }
    };

    public final void showPopup(int xOffset, int yOffset, boolean useOffsets, boolean showTitle) {

        final MenuPopup popup = getPopup();
        popup.setShowTitle(showTitle);

        if (useOffsets) {

            // When gravity resolves to right for the anchor's layout direction, the x offset is
            // reduced by the anchor's width.
            if ((GravityCompat.getAbsoluteGravity(gravity,
                    ViewCompat.getLayoutDirection(anchorView)) & Gravity.HORIZONTAL_GRAVITY_MASK)
                    == Gravity.RIGHT) {
                xOffset -= anchorView.getWidth();
            }

            popup.setHorizontalOffset(xOffset);
            popup.setVerticalOffset(yOffset);

            // The epicenter is a 48 dp square centred on the offsets. At density 2, halfSize is
            // 48, so offsets 100 and 50 give Rect(52, 2, 148, 98).
            final int halfSize = (int) (48f * context.getResources().getDisplayMetrics().density / 2);
            final Rect epicenter = new Rect(xOffset - halfSize, yOffset - halfSize,
                    xOffset + halfSize, yOffset + halfSize);

            popup.setEpicenterBounds(epicenter);
        }

        popup.show();
    }

    public boolean tryShow() {
        // Returns true without showing again when the popup is already visible, and false when
        // there is no anchor. Otherwise it shows the popup with no offsets and no title.
        if (isShowing()) {
            return true;
        }

        if (anchorView == null) {
            return false;
        }

        showPopup(0, 0, false, false);
        return true;
    }

    public boolean tryShowAt(int xOffset, int yOffset) {
        // Works like tryShow but applies the offsets and shows the title; a popup that is already
        // showing keeps its old position.
        if (isShowing()) {
            return true;
        }

        if (anchorView == null) {
            return false;
        }

        showPopup(xOffset, yOffset, true, true);
        return true;
    }
}
