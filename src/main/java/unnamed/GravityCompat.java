package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;

public final class GravityCompat {
    public static int getAbsoluteGravity(int gravity, int layoutDirection) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return Gravity.getAbsoluteGravity(gravity, layoutDirection);
        }
        // -8388609 is ~0x00800000, which clears Gravity.RELATIVE_LAYOUT_DIRECTION, so START and
        // END act as LEFT and RIGHT; layoutDirection is ignored.
        return gravity & (-8388609);
    }

    public static void apply(int gravity, int w, int h, Rect container, Rect outRect, int layoutDirection) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Gravity.apply(gravity, w, h, container, outRect, layoutDirection);
        } else {
            // Without the layout-direction overload, layoutDirection is ignored.
            Gravity.apply(gravity, w, h, container, outRect);
        }
    }
}
