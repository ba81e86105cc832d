package unnamed;

import android.os.Binder;
import android.os.Process;

public final class CallingIdentityUtil {
    // Retries the call with the caller's identity cleared if it is denied the first time,
    // but only when the caller is this app itself; other callers get the denial.
    public static <V> V callSafely(SecureSupplier<V> supplier) {
        try {
            return supplier.call();
        } catch (SecurityException e) {
            if (Binder.getCallingUid() != Process.myUid()) {
                throw e;
            }
            long token = Binder.clearCallingIdentity();
            try {
                return supplier.call();
            } finally {
                Binder.restoreCallingIdentity(token);
            }
        }
    }
}
