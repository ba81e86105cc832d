package unnamed;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * The package manager calls that the screens make to find and open other apps.
 */
public class PackageUtils {

    /** Null when the app is not installed. */
    public static Intent getLaunchIntent(PackageManager packageManager, String packageName) {
        return packageManager.getLaunchIntentForPackage(packageName);
    }

    public static Intent getLaunchIntentForPackage(PackageManager packageManager, String packageName) {
        return packageManager.getLaunchIntentForPackage(packageName);
    }

    /** Throws NameNotFoundException when the app is not installed. */
    public static PackageInfo getPackageInfo(PackageManager packageManager, String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, flags);
    }

    public static List<ApplicationInfo> getInstalledApplications(PackageManager packageManager, int flags) {
        return packageManager.getInstalledApplications(flags);
    }

    public static CharSequence getApplicationLabel(PackageManager packageManager, ApplicationInfo info) {
        return packageManager.getApplicationLabel(info);
    }
}
