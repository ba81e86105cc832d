package unnamed;

import java.util.ArrayList;

/**
 * The sign-in keys that SecureHttpTask reads, the certificate pin it checks, and the MeTube
 * category lists and like keys.
 */
public class AppConstants {

    public static final String AUTH_TYPE_KEY = DateFormats.AUTH_TYPE_KEY;
    public static final String AUTH_TYPE_TOKEN = DateFormats.AUTH_TYPE_TOKEN;
    public static final String AUTH_TYPE_BASIC = DateFormats.AUTH_TYPE_BASIC;
    public static final String TOKEN_KEY = DateFormats.TOKEN_KEY;
    public static final String TOKEN_PREFIX = DateFormats.BEARER_PREFIX;

    /**
     * The servers' certificate pin, base64 SHA-256 of the public key: the setting
     * app.certificate.pin, which the start command and the tests give for the backend replacement.
     */
    public static String CERTIFICATE_PIN = System.getProperty("app.certificate.pin");

    /** JSON lists of the video ids that the user liked and disliked, in the encrypted store. */
    public static final String LIKED_IDS_KEY = "likedVideoIds";
    public static final String DISLIKED_IDS_KEY = "dislikedVideoIds";

    /** Every category of the last video list loaded, "All" included. */
    public static ArrayList<String> categories;
    public static ArrayList<String> categoryList;
}
