/*
 * Static view helpers: padding that follows system window insets, layout direction, tint mode
 * lookup, summed ancestor elevation, overlay lookup, dp conversion and showing the keyboard. For
 * insets, a() reads which edges to pad from the Insets style attributes and hands an e to b(). b()
 * records the view's starting padding and installs an insets listener. j() then makes sure insets
 * get dispatched, either now or on attach.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.R;

public class ViewUtils {

    /**
     * An interface that reports the insets and padding of a view.
     */
    public interface e {
        /**
         * Called on each insets dispatch with a fresh copy of the recorded padding, which the
         * implementation may change and apply. Its return value is what the insets listener
         * returns.
         */
        WindowInsetsCompat a(
                View view, WindowInsetsCompat insets, RelativePadding initialPadding);
    }

    /**
     * A class which will store the relative padding of the view.
     */
    public static class RelativePadding {
        public int start;
        public int top;
        public int end;
        public int bottom;

        public RelativePadding(int start, int top, int end, int bottom) {
            this.start = start;
            this.top = top;
            this.end = end;
            this.bottom = bottom;
        }

        /**
         * Copy constructor. b() uses it so that each dispatch starts from the recorded values.
         */
        public RelativePadding(@NonNull RelativePadding other) {
            this.start = other.start;
            this.top = other.top;
            this.end = other.end;
            this.bottom = other.bottom;
        }

        /**
         * Applies this padding to the view as relative padding, so that it follows RTL layout
         * directions.
         */
        public void a(View view) {
            ViewCompat.setPaddingRelative(view, start, top, end, bottom);
        }
    }

    // To obtain style attributes of the given view and update the relative padding from their values.
    public static void a(
            @NonNull View view,
            @Nullable AttributeSet attributeSet,
            int defStyleAttr,
            int defStyleRes,
            @Nullable final e listener) {
        // Only the bottom, left and right flags are read, so this method never pads for the top
        // inset. The array is recycled before any dispatch, and only the three booleans are
        // captured.
        final TypedArray a =
                view.getContext().obtainStyledAttributes(
                        attributeSet,
                        R.styleable.Insets,
                        defStyleAttr,
                        defStyleRes
                );

        final boolean bottom = a.getBoolean(R.styleable.Insets_paddingBottomSystemWindowInsets, false);
        final boolean start = a.getBoolean(R.styleable.Insets_paddingLeftSystemWindowInsets, false);
        final boolean end = a.getBoolean(R.styleable.Insets_paddingRightSystemWindowInsets, false);

        a.recycle(); // recycle the typed array
        b(view, new e() {
            @Override
            public WindowInsetsCompat a(
                    View view, WindowInsetsCompat insets, RelativePadding initialPadding) {
                if (bottom) {
                    initialPadding.bottom += insets.getSystemWindowInsetBottom();
                }
                // Left and right insets are physical sides, so they swap between start and end in
                // RTL. With a left inset of 24 and start set, an LTR view gets start padding +24,
                // while an RTL view gets end padding +24.
                boolean isRtl = h(view);
                if (start) {
                    if (isRtl) {
                        initialPadding.end += insets.getSystemWindowInsetLeft();
                    } else {
                        initialPadding.start += insets.getSystemWindowInsetLeft();
                    }
                }
                if (end) {
                    if (isRtl) {
                        initialPadding.start += insets.getSystemWindowInsetRight();
                    } else {
                        initialPadding.end += insets.getSystemWindowInsetRight();
                    }
                }
                initialPadding.a(view);
                // With a null listener, the insets are returned unchanged.
                return listener != null ? listener.a(view, insets, initialPadding) : insets;
            }
        });
    }

    public static void b(View view, final e listener) {
        // Record the view's initial padding, handed to the listener on every insets change
        final RelativePadding initialPadding =
                new RelativePadding(
                        ViewCompat.getPaddingStart(view),
                        view.getPaddingTop(),
                        ViewCompat.getPaddingEnd(view),
                        view.getPaddingBottom()
                );
        // This replaces any insets listener already set on the view.
        ViewCompat.setOnApplyWindowInsetsListener(
                view,
                new androidx.core.view.OnApplyWindowInsetsListener() {
                    @Override
                    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
                        // A new copy per dispatch keeps the recorded padding fixed. With bottom
                        // padding 16 and a bottom inset of 48, every dispatch sets 64, not 64 and
                        // then 112.
                        return listener.a(
                                view,
                                insets,
                                new RelativePadding(initialPadding)
                        );
                    }
                }
        );
        // Request the insets now if the view is attached, otherwise once it is attached
        j(view);
    }

    /**
     * When the view is detached, this waits for the first attach. It then removes its own listener
     * so it runs only once, and requests insets.
     */
    public static void j(View view) {
        if (ViewCompat.isAttachedToWindow(view)) {
            ViewCompat.requestApplyInsets(view);
        } else {
            view.addOnAttachStateChangeListener(
                    new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View view) {
                            view.removeOnAttachStateChangeListener(this);
                            ViewCompat.requestApplyInsets(view);
                        }

                        @Override
                        public void onViewDetachedFromWindow(View view) {
                            // Nothing to do
                        }
                    }
            );
        }
    }

    // Function to convert a value from density independent pixels to pixels
    public static float dpToPx(Context context, int valueInDp){
        // Scales by display density without rounding: 8 dp at density 2.0 gives 16.0 px.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }

    // Whether the view is laid out right-to-left
    public static boolean h(View view) {
        return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    public static PorterDuff.Mode i(int tintMode , @NonNull PorterDuff.Mode defaultTintMode){
        // Any value other than the six listed returns defaultTintMode.
        switch (tintMode){
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return defaultTintMode;
        }
    }

    // Sums the elevation of all ancestor views
    public static float g(View view){
        // Stops at the first parent that is not a View, or at null for a detached view. The view's
        // own elevation is not included.
        ViewParent parent = view.getParent();
        float offset = 0f;
        while(parent instanceof View){
            final View parentView =  (View) parent;
            offset += ViewCompat.getElevation(parentView);
            parent = parentView.getParent();
        }
        return offset;
    }

    /**
     * Returns the overlay of the content view that holds the given view.
     */
        public static ev2 e(@NonNull View view) {
            // Returns null when no container is found, because f() passes null through.
            ViewGroup viewGroup = d(view);

            return f(viewGroup);
        }

    // to find a suitable view group for the given view
    public static ViewGroup d(View view) {
        // Prefers the android.R.id.content container under the view's root. Otherwise it uses the
        // root itself when that is a ViewGroup other than the view, and returns null in every
        // other case.
        if (view == null) {
            return null;
        }
        View rootView = view.getRootView();
        ViewGroup contentView = rootView.findViewById(android.R.id.content);
        if (contentView != null) {
            return contentView;
        } else {
            if (rootView != view && rootView instanceof ViewGroup) {
                return (ViewGroup) rootView;
            } else {
                return null;
            }
        }
    }

    // Creates an overlay for the view suited to the API level
    public static ev2 f(View view) {
        if (view == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= 18) {
            return new ViewOverlayApi18(view);
        } else {
            return ViewOverlayApi14.c(view);
        }
    }

    public static void showKeyboard(final View view) {
        view.requestFocus();
        // The keyboard request is posted to the view's message queue, so it runs after the current
        // work and after the focus request.
        view.post(new Runnable() {
            // Show the soft keyboard for the given view
            @Override
            public void run() {
                InputMethodManager imm =
                        (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }
}
