package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;

public final class GravityCompat {
    public static int getAbsoluteGravity(int i, int i2) {
        if (Build.VERSION.SDK_INT >= 17) {
            return Gravity.getAbsoluteGravity(i, i2);
        }
        // -8388609 is ~0x00800000, which clears Gravity.RELATIVE_LAYOUT_DIRECTION, so START and
        // END act as LEFT and RIGHT; i2 is ignored.
        return i & (-8388609);
    }

    public static void apply(int i, int i2, int i3, Rect rect, Rect rect2, int i4) {
        if (Build.VERSION.SDK_INT >= 17) {
            Gravity.apply(i, i2, i3, rect, rect2, i4);
        } else {
            // Without the layout-direction overload, i4 is ignored.
            Gravity.apply(i, i2, i3, rect, rect2);
        }
    }
}
