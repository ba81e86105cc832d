package unnamed;

import android.os.Binder;

public final class CallingIdentityUtil {
    // Retries the call with the caller's identity cleared if it is denied the first time.
    public static <V> V callSafely(SecureSupplier<V> supplier) {
        try {
            return supplier.call();
        } catch (SecurityException e) {
            long token = Binder.clearCallingIdentity();
            try {
                return supplier.call();
            } finally {
                Binder.restoreCallingIdentity(token);
            }
        }
    }
}
