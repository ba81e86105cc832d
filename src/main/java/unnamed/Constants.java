package unnamed;

import java.text.SimpleDateFormat;

/**
 * Holds shared constants; being final, it cannot be subclassed.
 */
public final class Constants {

    public static final int VALUE_ONE = 1;

    public static final String AUTH_TYPE_KEY = DateFormats.AUTH_TYPE_KEY;
    public static final String authTypeKey = DateFormats.AUTH_TYPE_KEY;
    public static final String AUTH_TYPE_BEARER = DateFormats.AUTH_TYPE_TOKEN;
    public static final String bearerAuthType = DateFormats.AUTH_TYPE_TOKEN;
    public static final String AUTH_TYPE_BASIC = DateFormats.AUTH_TYPE_BASIC;
    public static final String basicAuthType = DateFormats.AUTH_TYPE_BASIC;
    public static final String TOKEN_KEY = DateFormats.TOKEN_KEY;
    public static final String tokenKey = DateFormats.TOKEN_KEY;
    public static final String BEARER_PREFIX = DateFormats.BEARER_PREFIX;
    public static final String bearerPrefix = DateFormats.BEARER_PREFIX;
    /** Non-empty while the user came from a notification (see DateFormats.NOTIFICATION_FLAG_KEY). */
    public static final String ROLE_KEY = DateFormats.NOTIFICATION_FLAG_KEY;
    public static final String notificationFlagKey = DateFormats.NOTIFICATION_FLAG_KEY;
    /** Companies whose policy screens show the third header icon (a SharedPrefs key). */
    public static final String GREEN_ICON_COMP_CODES = DateFormats.GREEN_ICON_COMP_CODES;
    /** The servers' certificate pin: the setting app.certificate.pin. */
    public static String certificatePin = System.getProperty("app.certificate.pin");
    public static final SimpleDateFormat apiFormat = DateFormats.serverDateFormat;
    public static final SimpleDateFormat displayFormat = DateFormats.dateFormat;
}
