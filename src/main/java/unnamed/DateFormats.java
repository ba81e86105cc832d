package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's shared helpers: the date formats of the servers and of the screens, the keys of the
 * stored settings, the value encryption that the portal links and the token service take, the
 * server-sent feature and access lists, screen titles, screen captures, shortcuts and the
 * analytics log.
 *
 * Several names stand for one key or value, as the screens name them: every name of the auth type
 * key reads the value that the login writes under DOMAIN_KEY, and so on. Keys in the encrypted
 * store (PreferencesStore) and in the settings store (SharedPrefs) are told apart below.
 */
public class DateFormats {

    // ---- Date formats ----

    /** The form of dates that screens show and that date pickers write, e.g. 05-Mar-2024. */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
    public static final SimpleDateFormat DISPLAY_DATE = dateFormat;
    public static final SimpleDateFormat DISPLAY_DATE_FORMAT = dateFormat;
    public static final SimpleDateFormat displayDateFormat = dateFormat;
    public static final SimpleDateFormat displayFormat = dateFormat;
    public static final SimpleDateFormat sourceDateFormat = dateFormat;
    public static final SimpleDateFormat OUTPUT = dateFormat;
    public static final SimpleDateFormat outputFormat = dateFormat;

    /** A server date without its time, e.g. 2024-03-05 (an OData date cut at its "T"). */
    public static final SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    public static final SimpleDateFormat API_DATE_FORMAT = serverDateFormat;
    public static final SimpleDateFormat SERVER_DATE_FORMAT = serverDateFormat;
    public static final SimpleDateFormat REQUEST_DATE = serverDateFormat;
    public static final SimpleDateFormat rowDateFormat = serverDateFormat;
    public static final SimpleDateFormat sdf1 = serverDateFormat;

    /** An OData date-time as the SAP services send it, e.g. 2024-03-05T00:00:00. */
    public static final SimpleDateFormat INPUT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
    public static final SimpleDateFormat inputFormat = INPUT;
    public static final SimpleDateFormat parser = INPUT;

    /** The leave request's date fields, e.g. 05-03-2024. */
    public static final SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);

    /** The bounds of the server-set blackout and restriction windows, e.g. 05-Mar-2024 18:30. */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.ENGLISH);
    public static final SimpleDateFormat blackoutDateFormat = dateTimeFormat;

    /** Created on first use by CustomData.formatAmount. */
    public static NumberFormat amountFormat;

    // ---- Keys in the encrypted store (PreferencesStore) ----

    /** How the user signed in: AUTH_TYPE_TOKEN (token service) or AUTH_TYPE_BASIC (directory). */
    public static final String DOMAIN_KEY = "authType";
    public static final String AUTH_TYPE_KEY = DOMAIN_KEY;
    public static final String KEY_AUTH_TYPE = DOMAIN_KEY;
    public static final String authTypeKey = DOMAIN_KEY;
    public static final String AUTH_MODE_KEY = DOMAIN_KEY;
    public static final String authModeKey = DOMAIN_KEY;
    public static final String LOGIN_MODE_KEY = DOMAIN_KEY;
    public static final String loginModeKey = DOMAIN_KEY;
    public static final String loginTypeKey = DOMAIN_KEY;

    public static final String DOMAIN_VALUE_INTERNAL = "token";
    public static final String AUTH_TYPE_TOKEN = DOMAIN_VALUE_INTERNAL;
    public static final String AUTH_TYPE_BEARER = DOMAIN_VALUE_INTERNAL;
    public static final String AUTH_TYPE_VALUE = DOMAIN_VALUE_INTERNAL;
    public static final String AUTH_MODE_TOKEN = DOMAIN_VALUE_INTERNAL;
    public static final String LOGIN_MODE_TOKEN = DOMAIN_VALUE_INTERNAL;
    public static final String tokenAuthType = DOMAIN_VALUE_INTERNAL;
    public static final String tokenAuthMode = DOMAIN_VALUE_INTERNAL;
    public static final String loginTypeValue = DOMAIN_VALUE_INTERNAL;

    public static final String DOMAIN_VALUE_CONSULTANT = "basic";
    public static final String AUTH_TYPE_BASIC = DOMAIN_VALUE_CONSULTANT;
    public static final String basicAuthType = DOMAIN_VALUE_CONSULTANT;

    /** The token service's access token, copied from the login response's "access_token". */
    public static final String ACCESS_TOKEN_KEY = "access_token";
    public static final String accessTokenKey = ACCESS_TOKEN_KEY;
    public static final String TOKEN_KEY = ACCESS_TOKEN_KEY;
    public static final String KEY_TOKEN = ACCESS_TOKEN_KEY;
    public static final String tokenKey = ACCESS_TOKEN_KEY;
    public static final String AUTH_TOKEN_KEY = ACCESS_TOKEN_KEY;
    public static final String authTokenKey = ACCESS_TOKEN_KEY;
    /** The other fields of the token response, kept in both stores under these names. */
    public static final String refreshTokenKey = "refresh_token";
    public static final String idTokenKey = "id_token";
    public static final String scopeKey = "scope";
    public static final String SAVED_KEY_ONE = refreshTokenKey;
    public static final String SAVED_KEY_TWO = idTokenKey;
    public static final String SAVED_KEY_THREE = scopeKey;

    /**
     * "N" while the user works on a screen that a notification opened; back from an approval
     * screen then returns to the manager approvals. Opening the approvals clears it.
     */
    public static final String NOTIFICATION_FLAG_KEY = "notificationFlag";
    public static final String managerApprovalKey = NOTIFICATION_FLAG_KEY;
    public static final String approvalKey = NOTIFICATION_FLAG_KEY;
    public static final String APPROVAL_REDIRECT_KEY = NOTIFICATION_FLAG_KEY;
    public static final String approvalRedirectKey = NOTIFICATION_FLAG_KEY;
    public static final String APPROVAL_SOURCE_KEY = NOTIFICATION_FLAG_KEY;
    public static final String APPROVAL_STATE_KEY = NOTIFICATION_FLAG_KEY;
    public static final String MANAGER_FLAG = NOTIFICATION_FLAG_KEY;
    public static final String pendingNotificationKey = NOTIFICATION_FLAG_KEY;
    public static final String ACCESS_KEY = NOTIFICATION_FLAG_KEY;
    public static final String NOTIFICATION_DATA_KEY = "notificationData";
    public static final String APPROVAL_EXTRA_KEY = NOTIFICATION_DATA_KEY;

    /** True while sign-in asks for the device credential and uses the stored user and password. */
    public static final String LOGIN_FLAG_KEY = "biometricLogin";
    public static final String loginFlagKey = LOGIN_FLAG_KEY;
    public static final String BIOMETRIC_LOGIN_ACTIVE = LOGIN_FLAG_KEY;
    public static final String KEEP_CREDENTIALS_MIRROR_KEY = LOGIN_FLAG_KEY;
    /** The setting's switch. A logout keeps the stored credentials, and the sign-in flag, when on. */
    public static final String BIOMETRIC_ENABLED = "biometricEnabled";
    public static final String KEEP_CREDENTIALS_KEY = BIOMETRIC_ENABLED;
    public static final String rememberMeKey = BIOMETRIC_ENABLED;
    public static final String BIOMETRIC_REQUESTED = "biometricRequested";
    public static final String SESSION_FLAG_KEY = "sessionFlag";

    /** "Y" for a workman whom the associate login lets in; such a user is taken as NON-SF. */
    public static final String SF_FLAG_KEY = "workmanLogin";
    public static final String sfFlagKey = SF_FLAG_KEY;
    public static final String BACK_FLAG_KEY = "backFlag";
    public static final String CREDENTIAL_PREF_KEY_1 = SF_FLAG_KEY;
    public static final String CREDENTIAL_PREF_KEY_2 = BACK_FLAG_KEY;

    /** The certificate hashes that the login response sends (AND_SHA_256_KEY_*). */
    public static final String SHA_KEY_PRODUCTION = "shaProduction";
    public static final String shaProductionKey = SHA_KEY_PRODUCTION;
    public static final String SHA_KEY_QUALITY = "shaQuality";
    public static final String shaQualityKey = SHA_KEY_QUALITY;
    public static final String SHA_KEY_LEARNTRON = "shaLearntron";
    public static final String shaLearntronKey = SHA_KEY_LEARNTRON;
    public static final String SHA_KEY_ANNOUNCEMENT = "shaAnnouncement";
    public static final String shaAnnouncementKey = SHA_KEY_ANNOUNCEMENT;
    public static String shaProductionValue, shaQualityValue, shaLearntronValue, shaAnnouncementValue;
    public static String productionSha, qualitySha, learntronSha, announcementSha;

    /** The background and splash video URLs; the files are saved as Video/video and Video/videoSplash. */
    public static final String VIDEO_KEY = "backgroundVideo";
    public static final String backgroundVideoKey = VIDEO_KEY;
    public static final String VIDEO_PATH_KEY = VIDEO_KEY;
    public static final String videoPathKey = VIDEO_KEY;
    public static final String VIDEO_SPLASH_KEY = "splashVideo";
    public static final String splashVideoKey = VIDEO_SPLASH_KEY;
    public static final String SPLASH_VIDEO_KEY = VIDEO_SPLASH_KEY;

    public static final String lastLoginKey = "lastLogin";
    public static final String backgroundMessageKey = "backgroundMessage";
    public static final String cachedDataKey = "cachedData";
    /** The keys that a password change clears, in the order that the session's logout clears them. */
    public static final String SESSION_PREF_KEY_1 = lastLoginKey;
    public static final String SESSION_PREF_KEY_2 = backgroundMessageKey;
    public static final String SESSION_PREF_KEY_3 = accessTokenKey;
    public static final String SESSION_PREF_KEY_4 = loginTypeValue;
    public static final String SESSION_PREF_KEY_5 = loginModeKey;
    public static final String SESSION_PREF_KEY_6 = loginTypeKey;
    public static final String SESSION_PREF_KEY_7 = shaProductionKey;
    public static final String SESSION_PREF_KEY_8 = shaQualityKey;
    public static final String SESSION_PREF_KEY_9 = cachedDataKey;
    public static final String SESSION_PREF_KEY_10 = backgroundVideoKey;
    public static final String SESSION_PREF_KEY_11 = splashVideoKey;

    public static final String GRID_LIST_JSON_KEY = "recyclergridlistjson";
    public static final String KEY_APPROVAL_POSITION = "approvalPosition";
    public static final String KEY_APPROVAL_TYPE = "approvalType";
    public static final String CURRENT_URL_KEY = "currentUrl";
    public static final String PREVIOUS_URL_KEY = "previousUrl";
    public static final String WIFI_LOCATION_KEY = "wifiLocation";
    public static final String WIFI_VALUE_KEY = "wifiValue";

    // ---- Keys in the settings store (SharedPrefs), as the login response names them ----

    /** Companies whose screens show the third header icon, comma separated. */
    public static final String GREEN_ICON_COMP_CODES = "Green_Icon_CompCodes";
    public static final String compCodesKey = GREEN_ICON_COMP_CODES;
    public static final String COMP_CODES_KEY = GREEN_ICON_COMP_CODES;
    public static final String MECONNECT_COMPANIES_KEY = GREEN_ICON_COMP_CODES;
    public static final String KEY_COMPANY_CODES = GREEN_ICON_COMP_CODES;
    /** The loading animation's image URL. */
    public static final String LOADING_ANIMATION_URL_KEY = "Loader_Image";
    public static final String loaderImageKey = LOADING_ANIMATION_URL_KEY;
    public static final String IMAGE_URL_KEY = LOADING_ANIMATION_URL_KEY;
    public static final String LOGO_URL_KEY = LOADING_ANIMATION_URL_KEY;
    public static final String helpingHandsLinkKey = "Helping_Hands_Link";
    public static final String linkUrlKey = "Area_Link";
    public static final String areaNameKey = "Area_Name";
    public static final String covidEnabledKey = "Covid_Enabled";
    public static final String tileOrderKey = "Tile_Order";
    public static final String sfMenuKey = "Menu_SF";
    public static final String nonSfMenuKey = "Menu_NonSF";
    public static final String sfUrlKey = "SF_Notification_Url";
    public static final String lastSyncKey = "lastSync";
    public static final String SESSION_SHARED_PREF_KEY = lastSyncKey;
    public static final String logoutFlagKey = "logoutFlag";

    // ---- Servers ----

    public static final String BASE_URL = "https://mapps.corp.example/";
    /** The token service: takes the encrypted "usr=...===pwd=...===dvk=..." as tokenid. */
    public static final String SERVICE_URL = BASE_URL + "loginapp/rest/gettoken";
    public static final String tokenUrl = SERVICE_URL;
    public static final String BEARER_PREFIX = "Bearer ";
    public static final String TOKEN_PREFIX = BEARER_PREFIX;
    public static final String AUTH_BEARER = BEARER_PREFIX;
    public static final String AUTH_PREFIX = BEARER_PREFIX;
    public static final String authHeaderPrefix = BEARER_PREFIX;
    public static final String tokenPrefix = BEARER_PREFIX;
    /** The servers' certificate pin (base64 SHA-256 of the public key): the setting app.certificate.pin. */
    public static String CERTIFICATE_PIN = System.getProperty("app.certificate.pin");
    public static String PIN_HOST = System.getProperty("app.certificate.pin");
    public static String SOAP_PIN_HOST = System.getProperty("app.certificate.pin");
    /** The account that the car claims service takes. */
    public static final String username = "MECAR_SERVICE";
    public static final String password = "mecar-service";
    public static final String authUser = username;
    public static final String authPassword = password;
    public static final String primaryFormat = username;
    public static final String secondaryFormat = password;

    // ---- Encryption of values that portal links and the token service take ----

    private static final String CIPHER_KEY = "ABCDEFGHIJKLMNOP";
    private static final String CIPHER_IV = "0001000100010001";

    /** AES/CBC with the services' key, as base64; null when it fails. */
    public static String encrypt(String value) {
        try {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String encode(String value) {
        return encrypt(value);
    }

    /** The RSS pages take the user id in the same encrypted form as the other links. */
    public static String decode(String value) {
        return encrypt(value);
    }

    public static String encodeToken(String value) {
        return encrypt(value);
    }

    public static String encodeUserId(String value) {
        return encrypt(value);
    }

    public static String encryptPayload(String value) {
        return encrypt(value);
    }

    public static String encryptValue(String value) {
        return encrypt(value);
    }

    /** An attendance QR code holds its "latitude:longitude" encrypted; null for any other code. */
    public static String decodeQrData(String contents) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(contents, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
        cipher.init(mode, new SecretKeySpec(CIPHER_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(CIPHER_IV.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }

    // ---- Server-sent feature and access lists ----

    /**
     * A feature value from the login response is on when it reads true, Y or X, or when one of its
     * comma-separated entries is the user's company code or personnel area.
     */
    public static boolean isFeatureEnabled(Context context, String value) {
        return value.equalsIgnoreCase("true") || value.equalsIgnoreCase("Y") || value.equalsIgnoreCase("X")
                || listNames(value, SharedPrefs.getString(context, "companycode", ""),
                SharedPrefs.getString(context, "personnelarea", ""));
    }

    public static boolean isModuleEnabled(Context context, String value) {
        return isFeatureEnabled(context, value);
    }

    public static boolean isEnabled(Context context, String value) {
        return isFeatureEnabled(context, value);
    }

    /** True when the block list names the user, the company, the area or "area:sub-area". */
    public static boolean checkAccessBlock(Context context, String blockList, String userId, String companyCode,
                                           String personnelArea, String personnelSubArea) {
        return listNames(blockList, userId, companyCode, personnelArea, personnelArea + ":" + personnelSubArea);
    }

    /**
     * True when a workman may sign in: the associate login list is true or names the user, the
     * area, "area:sub-area" or the employee group.
     */
    public static boolean checkWorkmen(Context context, String associateLogin, String userId, String personnelArea,
                                       String personnelSubArea, String employeeGroup) {
        return associateLogin.equalsIgnoreCase("true")
                || listNames(associateLogin, userId, personnelArea, personnelArea + ":" + personnelSubArea, employeeGroup);
    }

    public static boolean checkWorkmanAccess(Context context, String associateLogin, String userId, String personnelArea,
                                             String personnelSubArea, String employeeGroup) {
        return checkWorkmen(context, associateLogin, userId, personnelArea, personnelSubArea, employeeGroup);
    }

    /** Entries are split at commas; "%20" stands for a space, as in all stored settings. */
    private static boolean listNames(String list, String... values) {
        for (String entry : list.replace("%20", " ").split(",")) {
            for (String value : values) {
                if (!TextUtils.isEmpty(value) && entry.trim().equalsIgnoreCase(value.trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** True when the stored date, in dateFormat, is today. */
    public static boolean isDateMatched(Context context, String date) {
        return dateFormat.format(new Date()).equals(date);
    }

    /** True when the date, in serverDateFormat, has come. */
    public static boolean isDateValid(Context context, String date) {
        try {
            return !serverDateFormat.parse(date).after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    // ---- Session ----

    /** Cleared when the session ends; a new process starts signed in as stored. */
    private static boolean loggedIn = true;

    public static boolean isLoginEnabled() {
        return loggedIn;
    }

    public static boolean isAllowedUser(Context context, String userName) {
        return !TextUtils.isEmpty(userName);
    }

    /** The app's shortcuts open signed-in screens, so they follow the session. */
    public static void setLoggedIn(boolean value, Context context) {
        loggedIn = value;
        setShortcutsEnabled(value, context);
    }

    public static void setShortcutsEnabled(boolean enabled, Context context) {
        ShortcutManager manager = context.getSystemService(ShortcutManager.class);
        List<String> ids = new ArrayList<>();
        for (ShortcutInfo shortcut : manager.getManifestShortcuts()) {
            ids.add(shortcut.getId());
        }
        if (enabled) {
            manager.enableShortcuts(ids);
        } else {
            manager.removeAllDynamicShortcuts();
            manager.disableShortcuts(ids);
        }
    }

    public static void updateShortcuts(boolean enabled, Context context) {
        setShortcutsEnabled(enabled, context);
    }

    // ---- Screen titles ----

    public static void setTitle(Context context, String title) {
        ((Activity) context).setTitle(title);
    }

    public static void setupTitle(Context context, String title) {
        setTitle(context, title);
    }

    public static void setupToolbar(Context context, String title) {
        setTitle(context, title);
    }

    public static void init(Context context, String title) {
        setTitle(context, title);
    }

    /** Shows the loading text in the title until the screen sets its own. */
    public static void showLoader(Context context, String message) {
        setTitle(context, message);
    }

    // ---- Screen captures, shared or opened through the app's file provider ----

    /** Saves a capture of the activity's screen as name.png in dir. */
    public static File createFile(File dir, String name, Context context) throws IOException {
        return write(capture(context), new File(dir, name + ".png"));
    }

    public static File createTempFile(File dir, String name, Context context) throws IOException {
        return write(capture(context), File.createTempFile(name, ".png", dir));
    }

    /** Saves the image as name.png in the app's external files folder. */
    public static File saveToFile(Bitmap bitmap, String name, Context context) throws IOException {
        return write(bitmap, new File(context.getExternalFilesDir(null), name + ".png"));
    }

    public static void shareFile(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, null));
    }

    public static void openFile(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    private static Bitmap capture(Context context) {
        View root = ((Activity) context).getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static File write(Bitmap bitmap, File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    // ---- Analytics: no analytics service is built in, so events go to the log ----

    private static boolean analyticsEnabled = true;

    public static void setAnalyticsEnabled(boolean enabled, Context context) {
        analyticsEnabled = enabled;
    }

    public static void logEvent(Context context, String name) {
        if (analyticsEnabled) {
            Log.i("Analytics", name);
        }
    }

    public static void trackScreen(Context context, String name) {
        logEvent(context, name);
    }

    public static void trackEvent(Context context, String name) {
        logEvent(context, name);
    }

    public static void logModuleClick(Context context, String name) {
        logEvent(context, name);
    }

    public static void logScreen(Context context, String name) {
        logEvent(context, name);
    }
}
