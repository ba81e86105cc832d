/*
 * Reports a device as compromised when the build tags contain "test-keys" or when any file in a
 * fixed list of su locations exists; the first hit returns true at once.
 */
package unnamed;

import android.os.Build;

import java.io.File;

/**
 * Tells a rooted or test-signed device, on which the app refuses to run.
 */
public class DeviceSecurityChecker {

    private static final String[] SU_PATHS = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su",
            "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};

    public static boolean isCompromised() {
        // Null tags skip the tag check instead of failing.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
