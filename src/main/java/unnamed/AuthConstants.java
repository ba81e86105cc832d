/*
 * Gives the approval, widget and web screens their own names for DateFormats' sign-in keys and
 * values and for some of its helpers. Several aliases share one value, so any of them reads or
 * writes the same stored entry. The helper methods forward to DateFormats, except dpToPx, which
 * does the conversion itself.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

/**
 * The sign-in keys and values under the names that the approval, widget and web screens use; each
 * stands for the DateFormats key or value of the same meaning.
 */
public class AuthConstants {

    public static final String AUTH_TYPE_KEY = DateFormats.AUTH_TYPE_KEY;
    public static final String authTypeKey = DateFormats.AUTH_TYPE_KEY;
    /**
     * All five token-type aliases hold DateFormats.AUTH_TYPE_TOKEN, including the one named OAUTH
     * and the one named bearer, so a stored type matches all of them or none.
     */
    public static final String AUTH_TYPE_TOKEN = DateFormats.AUTH_TYPE_TOKEN;
    public static final String AUTH_TYPE_OAUTH = DateFormats.AUTH_TYPE_TOKEN;
    public static final String TOKEN_AUTH_TYPE = DateFormats.AUTH_TYPE_TOKEN;
    public static final String tokenAuthType = DateFormats.AUTH_TYPE_TOKEN;
    public static final String bearerAuthType = DateFormats.AUTH_TYPE_TOKEN;
    public static final String AUTH_TYPE_BASIC = DateFormats.AUTH_TYPE_BASIC;
    public static final String basicAuthType = DateFormats.AUTH_TYPE_BASIC;
    /**
     * The three token key aliases all name the same stored entry.
     */
    public static final String TOKEN_KEY = DateFormats.TOKEN_KEY;
    public static final String tokenKey = DateFormats.TOKEN_KEY;
    public static final String ACCESS_TOKEN_KEY = DateFormats.TOKEN_KEY;
    public static final String TOKEN_PREFIX = DateFormats.BEARER_PREFIX;
    public static final String tokenPrefix = DateFormats.BEARER_PREFIX;
    public static final String bearerPrefix = DateFormats.BEARER_PREFIX;
    public static final String AUTH_HEADER_PREFIX = DateFormats.BEARER_PREFIX;

    /** Non-empty while the user came from a notification (see DateFormats.NOTIFICATION_FLAG_KEY). */
    public static final String notificationFlagKey = DateFormats.NOTIFICATION_FLAG_KEY;
    /**
     * These three names map to the notification flag key rather than to keys of their own, so they
     * read and write its value.
     */
    public static final String MANAGER_APPROVAL_KEY = DateFormats.NOTIFICATION_FLAG_KEY;
    public static final String managerApprovalKey = DateFormats.NOTIFICATION_FLAG_KEY;
    public static final String SESSION_KEY = DateFormats.NOTIFICATION_FLAG_KEY;
    public static final String notificationValueKey = DateFormats.NOTIFICATION_DATA_KEY;

    /**
     * The three company code aliases all point to the green-icon company codes entry.
     */
    public static final String COMPANY_CODES_KEY = DateFormats.GREEN_ICON_COMP_CODES;
    public static final String COMPANY_KEY = DateFormats.GREEN_ICON_COMP_CODES;
    public static final String DMS_COMP_CODES = DateFormats.GREEN_ICON_COMP_CODES;
    public static final String LOADING_IMAGE = DateFormats.LOADING_ANIMATION_URL_KEY;

    /**
     * Both encrypt methods call the same DateFormats.encrypt, so user ids are treated like any
     * other value.
     */
    public static String encrypt(String value) {
        return DateFormats.encrypt(value);
    }

    public static String encryptUserId(String value) {
        return DateFormats.encrypt(value);
    }

    /**
     * Multiplies by the screen density and rounds to the nearest pixel. For example, 16 dp at
     * density 2.75 gives 44 px.
     */
    public static int dpToPx(Resources resources, int dp) {
        return Math.round(dp * resources.getDisplayMetrics().density);
    }

    public static void logEvent(Context context, String name) {
        DateFormats.logEvent(context, name);
    }

    /**
     * trackScreen and trackModule log the same way as logEvent, so only the name tells the events
     * apart.
     */
    public static void trackScreen(Context context, String name) {
        DateFormats.logEvent(context, name);
    }

    public static void trackModule(Context context, String name) {
        DateFormats.logEvent(context, name);
    }

    /**
     * setHeader and setupToolbar make the same call.
     */
    public static void setHeader(Context context, String title) {
        DateFormats.setTitle(context, title);
    }

    public static void setupToolbar(Context context, String title) {
        DateFormats.setTitle(context, title);
    }

    public static void updateShortcuts(boolean enabled, Context context) {
        DateFormats.setShortcutsEnabled(enabled, context);
    }
}
