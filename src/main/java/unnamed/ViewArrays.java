package unnamed;

import android.view.View;

/**
 * Utility class with some common array operations
 */
public final class ViewArrays
{
    /**
     * The empty array of views
     * @return A new array of views that is 0 length
     */
    @Deprecated
    public static View[] emptyViews(ViewContainer container)
    {
        // A new zero-length array is returned on every call, and the container argument is never
        // read.
        return new View[0];
    }
}
