/*
 * Tracks whether the app is in the foreground through activity lifecycle callbacks, and
 * re-authenticates a stored user when the app comes back. The stored reply is turned into
 * preferences, a bot list and a jump to the home or login screen. When the app goes to the
 * background, a 500 ms check after a pause writes "Removed" into s_backFlag. The next
 * onActivityStarted sees that value and re-authenticates in one of two ways: TokenFetchTask, whose
 * JSON reply goes to parseLoginJson, or authenticateLdap, whose XML reply arrives in
 * onFirstResponse and goes to parseXmlLogin. Both parsers end in launchHome or logout and
 * overwrite s_backFlag. logout and clearSession wipe largely the same stored keys.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebStorage;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.activity.HomeActivity;
import com.torvirel.meconnect.activity.LoginActivity;
import com.torvirel.meconnect.activity.SplashActivity;
import com.torvirel.meconnect.base1.MyApplication;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.pojo.LoginPojo;
import com.torvirel.meconnect.pojo.botspojo.BotPojo;
import com.torvirel.meconnect.pojo.whatsnew.TempData;
import com.torvirel.meconnect.qrcode.model.ContactModel;
import com.torvirel.meconnect.web.MeLinksWebViewActivity;
import com.torvirel.meconnect.widget.CollectionWidget;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One instance serves as the application's activity lifecycle callback and as the ResponseListener
 * handed to the authentication tasks it creates. Lifecycle events and network replies therefore
 * read and write the same fields below.
 */
public class SessionManager implements Application.ActivityLifecycleCallbacks, ResponseListener<String> {
    
    /**
     * Stays null until the first getInstance call creates it.
     */
    public static SessionManager instance;
    /**
     * The fully qualified class name is used as the log tag for the foreground and background
     * transition messages.
     */
    public static final String TAG = SessionManager.class.getName();
    /**
     * Fetched from the system service on the first showNotification call and reused after that.
     */
    public NotificationManager notificationManager;
    /**
     * Both parsers replace this list with a fresh one before they read a reply, so bots from one
     * login reply never mix with those of an earlier one. saveBotData serializes it.
     */
    public ArrayList<BotPojo> botList;
    /**
     * True only while the most recently resumed activity is HomeActivity. launchHome will not
     * start HomeActivity again while this is set.
     */
    public boolean homeResumed = false;

    /**
     * The first call creates the instance and registers it with the given Application. Later calls
     * return that same instance and ignore their argument, so the callbacks are registered only
     * once per process.
     */
    public static SessionManager getInstance(Application application) {
        if (instance == null) {
            instance = new SessionManager();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }
    
    /**
     * This class does nothing with the second, third and fourth listener callbacks. Only
     * onFirstResponse carries a reply it acts on.
     */
    @Override
    public void onSecondResponse(final String url) {

    }
    
    @Override
    public void onThirdResponse(String progress) {

    }

    @Override
    public void onFourthResponse(String error) {

    }


    /**
     * Handles the JSON reply fetched by TokenFetchTask. A successful auth_status first passes
     * through up to three access checks, and each one can log out and return early. After that,
     * every top-level key is stored, Bot entries are collected, the SHA values and tokens are
     * copied into the encrypted store, the video downloads are started, the home screen is
     * launched and the contact card is saved. A failed status leads either to the change-password
     * page or to logout. Any Throwable is logged and swallowed.
     */
    public final void parseLoginJson(String response) {
        try {
            // Each field starts as an empty string, so a key missing from the reply reaches the
            // access checks as "" rather than null.
            String MeConnect_Access_Block = "";
            String personnelarea = "";
            String perssubarea = "";
            String employeegroup = "";
            String empSfFlag = "";
            String Consultant_Flag = "";
            String AssociateLogin = "";
            String companycode = "";
            // The list is reset before parsing begins, so a reply that fails to parse leaves
            // botList empty rather than holding stale entries.
            botList = new ArrayList<BotPojo>();
            // A malformed reply throws JSONException here. The Throwable handler at the bottom
            // only logs it, and s_backFlag still becomes "Completed".
            JSONObject jObject = new JSONObject(response);
            // Only the literal "false", in any case, counts as a failure. Any other value,
            // including "" or "no", takes the success path. A reply without auth_status throws and
            // ends in the catch below.
            if (!jObject.getString("auth_status").toLowerCase().equals("false")) {
                // The access-block check runs only when the reply carries this key. The area and
                // company fields read inside it feed this check alone.
                if (jObject.has("MeConnect_Access_Block")) {
                    MeConnect_Access_Block = jObject.getString("MeConnect_Access_Block");
                    if (jObject.has("personnelarea")) {
                        personnelarea = jObject.getString("personnelarea");
                    }
                    if (jObject.has("perssubarea")) {
                        perssubarea = jObject.getString("perssubarea");
                    }
                    if (jObject.has("companycode")) {
                        companycode = jObject.getString("companycode");
                    }
                    // A true result means the user is blocked. logout wipes the session and opens
                    // the login screen, and the return skips everything else, including the final
                    // s_backFlag write.
                    boolean accessBlocked = DateFormats.checkAccessBlock(MyApplication.getAppContext(), MeConnect_Access_Block, PreferencesStore.getEncrypted("s_userIdKey"), companycode, personnelarea, perssubarea);
                    if (accessBlocked) {
                        logout();
                        return;
                    }
                }
                // For a "Workman" employee, the area, employee group and AssociateLogin values are
                // re-read and checked. Passing stores "Y" under sfFlagKey. Failing logs out and
                // returns.
                if (jObject.has("empSfFlag")) {
                    empSfFlag = jObject.getString("empSfFlag");
                    if (empSfFlag.equalsIgnoreCase("Workman")) {
                        if (jObject.has("personnelarea")) {
                            personnelarea = jObject.getString("personnelarea");
                        }
                        if (jObject.has("perssubarea")) {
                            perssubarea = jObject.getString("perssubarea");
                        }
                        if (jObject.has("employeegroup")) {
                            employeegroup = jObject.getString("employeegroup");
                        }
                        if (jObject.has("AssociateLogin")) {
                            AssociateLogin = jObject.getString("AssociateLogin");
                        }

                        boolean workmanAccess = DateFormats.checkWorkmanAccess(MyApplication.getAppContext(), AssociateLogin, PreferencesStore.getEncrypted("s_userIdKey"), personnelarea, perssubarea, employeegroup);
                        if (workmanAccess) {
                            // This "Y" is read again further down, where it causes "NON-SF" to be
                            // written under "sfFlag".
                            PreferencesStore.putEncrypted(DateFormats.sfFlagKey, "Y");
                        } else {
                            logout();
                            return;
                        }
                    }
                }

                // "Consultant" marks the login type as NONSAP. Consultant_Flag is consulted only
                // when empSfFlag is absent, so a reply carrying both keys never runs the pattern
                // match below.
                if (jObject.has("empSfFlag")) {
                    empSfFlag = jObject.getString("empSfFlag");
                    if (empSfFlag.equalsIgnoreCase("Consultant")) {
                        PreferencesStore.putEncrypted(MyApplication.getAppContext().getString(R.string.logging_type), "NONSAP");
                    }
                }else if(jObject.has("Consultant_Flag")){
                    Consultant_Flag = jObject.getString("Consultant_Flag");
                    // Consultant_Flag is a comma-separated list of user id patterns, compared
                    // case-insensitively after trimming. For example, "ab*,*xy" with a stored id
                    // "AB123" matches the first entry because the id starts with "ab", so flagGot
                    // becomes true.
                    String[] data = Consultant_Flag.split(",");
                    boolean flagGot = false;
                    // "*x*" matches anywhere in the user id, "*x" at the end, "x*" at the start, "x" the whole id
                    for (String singleData : data) {
                        // An exception while testing one entry, such as a null stored user id, is
                        // swallowed, and that entry simply counts as no match.
                        try{
                            if(singleData.startsWith("*") && singleData.endsWith("*")){
                                if(PreferencesStore.getEncrypted("s_userIdKey").toLowerCase().trim().contains(singleData.toLowerCase().trim().replace("*", ""))){
                                    flagGot=true;
                                }
                            }else if(singleData.startsWith("*")){
                                if(PreferencesStore.getEncrypted("s_userIdKey").toLowerCase().trim().endsWith(singleData.toLowerCase().trim().replace("*", ""))){
                                    flagGot=true;}
                            }else if(singleData.endsWith("*")){
                                if(PreferencesStore.getEncrypted("s_userIdKey").toLowerCase().trim().startsWith(singleData.toLowerCase().trim().replace("*", ""))){
                                    flagGot=true;}
                            }else if(PreferencesStore.getEncrypted("s_userIdKey").toLowerCase().trim().equals(singleData.toLowerCase().trim())){
                                flagGot=true;
                            }
                        }catch (Exception e){}

                    }
                    // If no pattern matched the stored id, the user is logged out and nothing
                    // further is stored. A match marks the login type as NONSAP.
                    if(!flagGot){
                        logout();
                        return;
                    }else {
                        PreferencesStore.putEncrypted(MyApplication.getAppContext().getString(R.string.logging_type), "NONSAP");
                    }
                }
                // Every top-level key is copied into SharedPrefs under its own name, including the
                // keys already examined above. Later code, such as the video runnable, the token
                // copy and the contact card below, reads its values back from there.
                for (Iterator<String> iter = jObject.keys(); iter.hasNext(); ) {
                    String groupName = iter.next();
                    LoginPojo loginPojo = new LoginPojo();
                    loginPojo.setObjdata(groupName);
                    // Stays null if the lookup throws, in which case String.valueOf below produces
                    // the text "null".
                    Object data = null;

                    try {
                        data = jObject.get(groupName);
                        String PrVal = String.valueOf(data);
                        // Any key that contains "Bot" anywhere becomes a BotPojo, built from its
                        // value split on '|'. For example, "k1|Help|Ask us|u" gives key k1, title
                        // Help, description "Ask us" and url u. The value needs at least four
                        // parts: fewer raises ArrayIndexOutOfBoundsException, which this catch
                        // does not handle, so the outer handler ends the whole parse. No priority
                        // is set on this path.
                        if (loginPojo.getObjdata().contains("Bot")) {
                            String[] botStr = PrVal.split("\\|");
                            BotPojo botPojo = new BotPojo();
                            botPojo.setsKey(botStr[0]);
                            botPojo.setsTitle(botStr[1]);
                            botPojo.setsDesc(botStr[2]);
                            botPojo.setsUrl(botStr[3]);
                            botList.add(botPojo);
                        }

                    } catch (JSONException e) {
                        Log.e("Catch", "Something went wrong!");
                    }
                    // The four SHA values are stored as received, not URL-decoded, with only
                    // spaces turned into %20. This is separate from the decoded copy written to
                    // SharedPrefs below.
                    if (groupName.equals("AND_SHA_256_KEY_PRODUCTION")) {
                        PreferencesStore.putEncrypted(DateFormats.shaProductionKey, String.valueOf(data).replaceAll(" ", "%20"));
                    }
                    if (groupName.equals("AND_SHA_256_KEY_QUALITY")) {
                        PreferencesStore.putEncrypted(DateFormats.shaQualityKey, String.valueOf(data).replaceAll(" ", "%20"));
                    }
                    if (groupName.equals("AND_SHA_256_KEY_LEARNTRON")) {
                        PreferencesStore.putEncrypted(DateFormats.shaLearntronKey, String.valueOf(data).replaceAll(" ", "%20"));
                    }
                    if (groupName.equals("AND_SHA_256_KEY_ANNOUNCEMENT")) {
                        PreferencesStore.putEncrypted(DateFormats.shaAnnouncementKey, String.valueOf(data).replaceAll(" ", "%20"));
                    }

                    // URLDecoder turns '+' into a space and %xx into characters, and the spaces
                    // are then written back as %20. For example, "Jane+Doe" becomes "Jane Doe" and
                    // is stored as "Jane%20Doe", and readers replace %20 again. A malformed escape
                    // such as "%zz" throws IllegalArgumentException and ends the parse through the
                    // outer catch.
                    String value = URLDecoder.decode(String.valueOf(data), "UTF-8").replaceAll(" ", "%20");
                    SharedPrefs.put(MyApplication.getAppContext(), groupName, value);

                }
                Handler handler= new Handler();
                // Reads the Background and Splash values that the key loop just stored, so it must
                // be created after that loop. A video downloads only when its URL differs,
                // ignoring case, from the one stored last time. An empty value clears the stored
                // key.
                Runnable run = new Runnable() {
                    @Override
                    public void run() {

                        String video = SharedPrefs.get(MyApplication.getAppContext(), "Background", "");
                        String videoSplash = SharedPrefs.get(MyApplication.getAppContext(), "Splash", "");
                        if (!TextUtils.isEmpty(video)) {
                            // The new URL is saved before the download starts, so a later reply
                            // with the same URL does not start the download again.
                            if(!video.equalsIgnoreCase(PreferencesStore.getEncrypted(DateFormats.backgroundVideoKey))){
                                PreferencesStore.putEncrypted(DateFormats.backgroundVideoKey, video);
                                new MediaDownloadTask(MyApplication.getAppContext(), video, "video", "Please Wait Downloading ....").execute();
                            }
                        } else {
                            PreferencesStore.putEncrypted(DateFormats.backgroundVideoKey, "");
                        }
                        if (!TextUtils.isEmpty(videoSplash)) {
                            if(!videoSplash.equalsIgnoreCase(PreferencesStore.getEncrypted(DateFormats.splashVideoKey))){
                                PreferencesStore.putEncrypted(DateFormats.splashVideoKey, videoSplash);
                                new MediaDownloadTask(MyApplication.getAppContext(), videoSplash, "videoSplash", "Please Wait Downloading ....").execute();
                            }
                        } else {
                            PreferencesStore.putEncrypted(DateFormats.splashVideoKey, "");
                        }


                    }
                };
                // The runnable runs on a new thread, and the steps below continue without waiting
                // for the video checks.
                Thread thread = new Thread(run);
                thread.start();

                // Refreshes the static SHA copies from the encrypted store. These hold the values
                // written in the loop above, or the previous values if this reply carried none.
                DateFormats.productionSha = PreferencesStore.getEncrypted(DateFormats.shaProductionKey);
                DateFormats.qualitySha = PreferencesStore.getEncrypted(DateFormats.shaQualityKey);
                DateFormats.learntronSha = PreferencesStore.getEncrypted(DateFormats.shaLearntronKey);
                DateFormats.announcementSha = PreferencesStore.getEncrypted(DateFormats.shaAnnouncementKey);
                SharedPrefs.put(MyApplication.getAppContext(), "loginRequest", "value");

                // The tokens arrived as ordinary reply keys and now sit in SharedPrefs, so they
                // are copied into the encrypted store. The access token is read from
                // "access_token", and the other three from SharedPrefs keys named by the
                // DateFormats constants themselves.
                PreferencesStore.putEncrypted(DateFormats.accessTokenKey, SharedPrefs.get(MyApplication.getAppContext(), "access_token", ""));
                PreferencesStore.putEncrypted(DateFormats.refreshTokenKey, SharedPrefs.get(MyApplication.getAppContext(), DateFormats.refreshTokenKey, ""));
                PreferencesStore.putEncrypted(DateFormats.idTokenKey, SharedPrefs.get(MyApplication.getAppContext(), DateFormats.idTokenKey, ""));
                PreferencesStore.putEncrypted(DateFormats.scopeKey, SharedPrefs.get(MyApplication.getAppContext(), DateFormats.scopeKey, ""));

                // The null check comes first because the stored value may be absent. The "Y" can
                // come from the Workman branch above or from an earlier login.
                if (PreferencesStore.getEncrypted(DateFormats.sfFlagKey) != null && PreferencesStore.getEncrypted(DateFormats.sfFlagKey).equalsIgnoreCase("Y")) {
                    PreferencesStore.putEncrypted("sfFlag", "NON-SF");
                }
                // launchHome starts HomeActivity only under its own conditions. Any exception is
                // logged so that the contact card below is still saved.
                try {
                    launchHome();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Clears the change-password marker that the expired branch may have written
                    // on an earlier reply.
                    PreferencesStore.putEncrypted("change_pass", null);
                    // Builds the contact card from profile values the key loop just stored,
                    // turning %20 back into spaces. Email prefers emailLdap and falls back to
                    // empEmail, and for email %20 is removed rather than turned into a space.
                    final ContactModel contactModel = new ContactModel();
                    contactModel.setName(SharedPrefs.get(MyApplication.getAppContext(), "name", "").replace("%20", " "));
                    contactModel.setAddress(SharedPrefs.get(MyApplication.getAppContext(), "nameofperssubarea", "").replace("%20", " "));
                    contactModel.setTitle(SharedPrefs.get(MyApplication.getAppContext(), "empPositionText", "").replace("%20", " "));
                    contactModel.setEmail(!TextUtils.isEmpty(SharedPrefs.get(MyApplication.getAppContext(), "emailLdap", "")) ? SharedPrefs.get(MyApplication.getAppContext(), "emailLdap", "").replace("%20", "") : SharedPrefs.get(MyApplication.getAppContext(), "empEmail", "").replace("%20", ""));
                    contactModel.setCompany(SharedPrefs.get(MyApplication.getAppContext(), "nameofcompanycode", "").replace("%20", " "));
                    contactModel.setGender(SharedPrefs.get(MyApplication.getAppContext(), "empSex", "").replace("%20", " "));
                    contactModel.setEmergancymobnumber(SharedPrefs.get(MyApplication.getAppContext(), "emerPersContact", "").replace("%20", " "));
                    contactModel.setWebsite("https://www.company.example");
                    contactModel.setPhoneno(SharedPrefs.get(MyApplication.getAppContext(), "empMobile", "").replace("%20", " "));
                    contactModel.setOfficeaddress(SharedPrefs.get(MyApplication.getAppContext(), "officeAddress", "").replace("%20", " "));
                    contactModel.setPersonalArea(SharedPrefs.get(MyApplication.getAppContext(), "personnelarea", "").replace("%20", " "));

                    PreferencesStore.putObject("contact", contactModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A failed login whose "expired" value, lowercased, equals the policy_checker
                // string opens the change-password page. Any other failure logs out.
                if (jObject.has("expired") && !TextUtils.isEmpty(jObject.getString("expired")) && jObject.getString("expired").toLowerCase().equals(MyApplication.getAppContext().getString(R.string.policy_checker))) {
                    final String userName =PreferencesStore.getEncrypted("s_userIdKey");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                        DateFormats.setLoggedIn(false, MyApplication.getAppContext());
                    }
                    // clearSession runs once on a Timer thread 500 ms later, after the intent
                    // below has been started, and the timer then cancels itself. Unlike logout,
                    // clearSession keeps s_userIdKey, which the link below was built from.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            clearSession();
                            timer.cancel();
                        }
                    }, 500);
                    // clearSession does not touch change_pass, so this marker is still set after
                    // the delayed wipe runs.
                    PreferencesStore.putEncrypted("change_pass", MyApplication.getAppContext().getString(R.string.changepassword_value));
                    Intent i = new Intent(MyApplication.getAppContext(), MeLinksWebViewActivity.class);
                    i.putExtra("sTag", MyApplication.getAppContext().getString(R.string.change_password_tag));
                    i.putExtra(MyApplication.getAppContext().getString(R.string.tag_for_close), MyApplication.getAppContext().getString(R.string.policy_value));
                    try {
                        // toLowerCase applies only to the literal suffix, not to the user id. The
                        // id "AB12" therefore yields "AB12%40company", because URLEncoder writes
                        // '@' as %40, and ".example" is appended after the encoded part.
                        i.putExtra("link", MyApplication.getAppContext().getString(R.string.change_password_url) + URLEncoder.encode(userName + "@Company".toLowerCase(), "UTF-8") + ".example");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // Starting an activity from the application context requires NEW_TASK.
                    // CLEAR_TASK makes the change-password page the only activity in the task.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    MyApplication.getAppContext().startActivity(i);

                } else {
                    logout();
                }
            }
        } catch (Throwable tx) {
            Log.e("My App", "Could not parse malformed JSON");

        }


        // Reached after the success path, after both failure branches and after a parse exception.
        // It is not reached after the early returns for blocked access, a failed Workman check or
        // an unmatched consultant pattern. "Completed" stops onActivityStarted from
        // re-authenticating until the next background transition writes "Removed" again.
        PreferencesStore.putEncrypted("s_backFlag", "Completed");

    }


    /**
     * Handles the SOAP reply of the LDAP authentication. It acts only when the raw text contains
     * an authenticateUserResponse element with the ns2 prefix and the document holds at least one
     * Authentication element. Every kmVal entry of the form "key: value" is stored, Bot entries
     * with a numeric suffix become prioritized bots, and saveBotData then launches home. Unless a
     * failed status has logged out, the method finishes by writing the already_fired string into
     * s_backFlag.
     */
    public final void parseXmlLogin(String response) {
        XmlParser2 xmlParser2 = new XmlParser2();
        Document document = xmlParser2.parse(response);
        // This is a plain text search on the raw reply, so the element must use exactly the ns2
        // prefix for anything to be stored.
        if (response.contains("<ns2:authenticateUserResponse")) {
            botList = new ArrayList<BotPojo>();
            NodeList loginNode = document.getElementsByTagName("Authentication");
            // If there is no Authentication element, nothing is stored, nobody is logged out and
            // no screen opens. Only s_backFlag is updated.
            if (loginNode.getLength() > 0) { 
                // Every Authentication element must report "Success", in any case. The first one
                // that does not causes a logout and a return before the s_backFlag write.
                for (int i2 = 0; i2 < loginNode.getLength(); i2++) {
                    Element element = (Element) loginNode.item(i2);
                    String status = xmlParser2.getTagValue(element, "authStatus");
                    if (!status.equalsIgnoreCase("Success")) {
                        logout();
                        return;
                    }
                }
                try {
                    for (int i = 0; i < document.getElementsByTagName("kmVal").getLength(); i++) {

                        LoginPojo loginPojo = new LoginPojo();
                        loginPojo.setObjdata(document.getElementsByTagName("kmVal").item(i).getTextContent());
                        if (loginPojo.getObjdata().contains(":")) {
                            // The entry is split at its first colon, and the value keeps any later
                            // colons. For example, "Label A: b:c" gives the key "Label%20A" and
                            // the value "b:c". Entries without a colon are skipped entirely.
                            int dataIndex =  loginPojo.getObjdata().indexOf(":") + 1;
                            String[] strValues =  loginPojo.getObjdata().split(":");
                            String dataString =  loginPojo.getObjdata().substring(dataIndex);
                            String key = strValues[0].trim() ;
                            if (key.contains(" ")) {
                                key = key.replaceAll(" ", "%20");
                            }
                            String value= dataString.trim();
                            if (value.contains(" ")) {
                                value = value.replaceAll(" ", "%20");
                            }
                            // The SHA values are stored encrypted, with spaces already replaced by
                            // %20. saveBotData reloads them into the static copies.
                            if (key.equals("AND_SHA_256_KEY_PRODUCTION")) {
                                PreferencesStore.putEncrypted(DateFormats.shaProductionKey, value);
                            }
                            if (key.equals("AND_SHA_256_KEY_QUALITY")) {
                                PreferencesStore.putEncrypted(DateFormats.shaQualityKey, value);
                            }
                            if (key.equals("AND_SHA_256_KEY_LEARNTRON")) {
                                PreferencesStore.putEncrypted(DateFormats.shaLearntronKey, value);
                            }
                            if (key.equals("AND_SHA_256_KEY_ANNOUNCEMENT")) {
                                PreferencesStore.putEncrypted(DateFormats.shaAnnouncementKey, value);
                            }
                            // These two keys are always stored as the int 0, whatever value the
                            // reply carries. Every other key is stored as a string.
                            if (key.equals("LogoutTimeout") || key.equals("PWDCHGTimeout")) {
                                SharedPrefs.putInt(MyApplication.getAppContext(), key, 0);
                            } else {
                                value = value.trim();
                                SharedPrefs.put(MyApplication.getAppContext(), key, value);
                            }
                            // For keys that contain "Bot", the text after "Bot" is the priority,
                            // so "Bot3: k|T|D|u" yields priority 3. A key that ends in "Bot", a
                            // non-numeric suffix, or a value with fewer than four '|' parts
                            // throws. That exception ends this loop and skips saveBotData, so
                            // later entries and the home launch are dropped.
                            if (strValues[0].trim().contains("Bot")) {
                                String botData =  loginPojo.getObjdata().substring(dataIndex);
                                String[] botValues =  strValues[0].trim().split("Bot");
                                String[] botStr = botData.split("\\|");
                                BotPojo botPojo = new BotPojo();
                                botPojo.setsKey(botStr[0]);
                                botPojo.setsTitle(botStr[1]);
                                botPojo.setsDesc(botStr[2]);
                                botPojo.setsUrl(botStr[3]);
                                if (!TextUtils.isEmpty(botValues[1])) {
                                    botPojo.setPriority(Integer.valueOf(botValues[1]));
                                }
                                botList.add(botPojo);
                            }
                        }
                    }
                    // Runs after every entry has been stored, so the SHA values it reloads are the
                    // ones from this reply.
                    saveBotData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        PreferencesStore.putEncrypted("s_backFlag", MyApplication.getAppContext().getString(R.string.already_fired));
    }


    /**
     * Posts a notification, always with id 0. Its text is the URL-decoded SF_NOTI value, and
     * tapping it opens the URL stored under sfUrlKey with ACTION_VIEW. From API 26 a
     * high-importance channel carries the vibration pattern. Older versions set the same options
     * on the builder and add PRIORITY_HIGH.
     */
    public final void showNotification() {
        Intent intentSF = new Intent(Intent.ACTION_VIEW);
        String SF_NOTI_URL = SharedPrefs.get(MyApplication.getAppContext(), DateFormats.sfUrlKey, "");
        intentSF.setData(Uri.parse(SF_NOTI_URL));
        intentSF.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntentFactory.create(MyApplication.getAppContext(), 0, intentSF, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (notificationManager == null) {
            notificationManager = ((NotificationManager) MyApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE));
        }
        String message = "";
        try {
            // URL decoding turns '+' into a space and %xx sequences into characters before the
            // text is shown.
            message =URLDecoder.decode(SharedPrefs.get(MyApplication.getAppContext(), "SF_NOTI", ""), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // builder calls: title, small icon, text, defaults, auto-cancel, tap intent, big-text style, sound, colour, vibration
        NotificationCompat.Builder builder;
        // Android reads this array as alternating wait and vibrate durations in milliseconds,
        // starting with a wait. One run lasts 100+200+300+400+500+400+300+200+400 = 2800 ms.
        long[] vibrations = new long[]{100L, 200L, 300L, 400L, 500L, 400L, 300L, 200L, 400L};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "com.torvirel.meconnect_2";
            String channelName = "com.torvirel.meconnect";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // Creating a channel that already exists is allowed. Android keeps the vibration
            // settings of the first creation, so changing the pattern here does not alter an
            // installed channel.
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
            mChannel.setDescription("my_package_internal_channel");
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(vibrations);
            notificationManager.createNotificationChannel(mChannel);
            // The channel id passed here must match the one created above, or Android will not
            // show the notification from API 26 on.
            builder = new NotificationCompat.Builder(MyApplication.getAppContext(), "com.torvirel.meconnect_2");
            builder.setContentTitle("MeConnect");
            builder.setSmallIcon(R.drawable.splash_more_options);
            builder.setContentText(message);
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setAutoCancel(true);
            builder.setContentIntent(pendingIntent);
            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
            bigText.bigText(message);
            builder.setStyle(bigText);
            builder.setSound(soundUri);
            // Context.getColor is available from API 23, so it can be used inside this API 26
            // branch. The older branch goes through Resources instead.
            builder.setColor(MyApplication.getAppContext().getColor(R.color.app_red_new));
            builder.setVibrate(vibrations);
        } else {
            
            builder = new NotificationCompat.Builder(MyApplication.getAppContext(), "default");
            builder.setContentTitle("MeConnect");
            builder.setSmallIcon(R.drawable.splash_more_options);
            builder.setContentText(message);
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setAutoCancel(true);
            builder.setContentIntent(pendingIntent);
            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
            bigText.bigText(message);
            builder.setStyle(bigText);
            builder.setSound(soundUri);
            builder.setColor(MyApplication.getAppContext().getResources().getColor(R.color.app_red_new));
            builder.setVibrate(vibrations);
            // Before API 26, the builder priority decides how prominently the notification
            // appears. From API 26 the channel importance set above does.
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        }
        Notification notification = builder.build();
        NotificationHelper.show(notificationManager, 0, notification);
    }


    /**
     * Builds a query URL with fixed sender fields and the given recipient and text, and hands it
     * to authenticate with flag "2". Because the URL is not the LDAP address, authenticate picks
     * WebServiceAuthTask. When offline it shows a toast instead. Any exception, such as a null
     * mobile number reaching URLEncoder, is logged.
     */
    public final void sendSms(String EPAlert, String empMobile, String smsText) {
        try {
            String cname = EPAlert;
            String tname = EPAlert;
            String login = "mConnector";
            String to = empMobile;
            String text = smsText;

            // URLEncoder writes a space as '+' and '@' as %40, so a text of "Hi there" is sent as
            // "Hi+there".
            cname = URLEncoder.encode(cname, "utf-8");
            tname = URLEncoder.encode(tname, "utf-8");
            login = URLEncoder.encode(login, "utf-8");
            to = URLEncoder.encode(to, "utf-8");
            text = URLEncoder.encode(text, "utf-8");

            String smsUrl = "http://sms-gateway.example:8080/mConnector/dispatchapi?cname=" + cname + "&tname=" + tname + "&login=" + login + "&to=" + to + "&text=" + text;
            if (NetworkUtils.isOnline(MyApplication.getAppContext())) {
                // This object is passed to the task as its listener. If the reply comes back
                // through onFirstResponse, parseXmlLogin acts only on an authenticateUserResponse
                // and otherwise just updates s_backFlag.
                authenticate(smsUrl, "2");
            } else {
                CustomData.showToast(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.connection_problem));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    
    /**
     * These two flags drive the background check. paused is set on every pause and cleared on
     * every resume, and foreground turns true on the first resume and false only when the delayed
     * check fires.
     */
    public boolean foreground = false, paused = true;
    /**
     * Each startPolling call replaces this handler.
     */
    public Handler pollHandler;
    /**
     * Created with the Looper of the thread that first calls getInstance. All background checks
     * run on that thread.
     */
    public Handler handler = new Handler();
    /**
     * Holds the most recently scheduled background check, so that a resume or a later pause can
     * cancel it.
     */
    public Runnable check;

    
    /**
     * A CopyOnWriteArrayList lets listeners be added or removed while the transition loops below
     * iterate over it.
     */
    public List<ForegroundListener> listeners = new CopyOnWriteArrayList<>();

    
    /**
     * Receives the transitions detected here. onForeground is called from onActivityResumed, and
     * onBackground from the delayed check.
     */
    public interface ForegroundListener {
        
        void onForeground();

        
        void onBackground();
    }

    /**
     * Posts a runnable that, 10 seconds later and every 10 seconds after that, checks whether the
     * package named by the package_check resource is installed. Once it is, all pending callbacks
     * are removed and sendAlerts runs. Each call creates a new Handler. A loop posted on the
     * previous Handler keeps running unless its callbacks were removed first, as onActivityStarted
     * does.
     */
    public final void startPolling() {
        pollHandler = new Handler();
        pollHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean installed = isPackageInstalled(MyApplication.getAppContext().getString(R.string.package_check));
                // The next run is posted before the result is used, so removeCallbacksAndMessages
                // below must run after it to cancel that run.
                pollHandler.postDelayed(this, 10000L);
                if(installed){
                    pollHandler.removeCallbacksAndMessages(null);
                    pollHandler.removeCallbacks(check);
                    sendAlerts();
                }

            }
        }, 10000L);
    }

    

    /**
     * Empty replies are ignored. Any other reply is parsed as the XML login result.
     */
    @Override
    public void onFirstResponse(String response) {
        if (!response.equals("")) {
            parseXmlLogin(response);
        }
    }

    /**
     * Reloads the static SHA copies, stores the bot list as JSON, then tries launchHome. botList
     * must already be set, which parseXmlLogin does before calling this.
     */
    public final void saveBotData() {
        DateFormats.productionSha = PreferencesStore.getEncrypted(DateFormats.shaProductionKey);
        DateFormats.qualitySha = PreferencesStore.getEncrypted(DateFormats.shaQualityKey);
        DateFormats.learntronSha = PreferencesStore.getEncrypted(DateFormats.shaLearntronKey);
        DateFormats.announcementSha = PreferencesStore.getEncrypted(DateFormats.shaAnnouncementKey);
        // An empty list is stored as null rather than "[]", so readers find no bot entry at all.
        PreferencesStore.putEncrypted("bot", botList.size() > 0 ? new Gson().toJson(botList) : null);
        try {
            launchHome();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the notification, sends the SMS only when SF_SMS is non-empty, clears sf_notification
     * and opens the stored URL directly. All steps share one try, so an exception in an earlier
     * step skips the later ones. An exception from the final startActivity, such as
     * ActivityNotFoundException when no app handles the URL, is also logged.
     */
    public final void sendAlerts() {
        try{
            showNotification();
            if (!TextUtils.isEmpty(SharedPrefs.get(MyApplication.getAppContext(), "SF_SMS", ""))) {
                // SF_SMS is URL-decoded here, and sendSms encodes it again for its own query.
                sendSms("EPAlert", SharedPrefs.get(MyApplication.getAppContext(), "empMobile", ""), URLDecoder.decode(SharedPrefs.get(MyApplication.getAppContext(), "SF_SMS", ""), "UTF-8"));
            }
            // Clearing this value stops onActivityStarted and the background check from restarting
            // the polling, because both compare it with "StartChecking".
            if(!TextUtils.isEmpty(PreferencesStore.getEncrypted("sf_notification"))){
                PreferencesStore.putEncrypted("sf_notification", null);
            }
            Intent intentSF = new Intent(Intent.ACTION_VIEW);
            String SF_NOTI_URL = SharedPrefs.get(MyApplication.getAppContext(), DateFormats.sfUrlKey, "");
            intentSF.setData(Uri.parse(SF_NOTI_URL));
            intentSF.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Starting an activity from the application context requires the NEW_TASK flag set
            // above.
            MyApplication.getAppContext().startActivity(intentSF);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    
    /**
     * Creation, destruction and state saving play no part in the foreground tracking.
     */
    @Override public void onActivityCreated(Activity activity, Bundle bundle) {}
    @Override public void onActivityDestroyed(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    /**
     * Instead of treating every pause as leaving the app, this waits 500 ms. If another activity
     * resumes within that time, onActivityResumed clears paused and removes the check. For
     * example, A pauses at 0 ms and B resumes at 120 ms, so the check never runs. If nothing
     * resumes, the background branch runs at 500 ms.
     */
    @Override public void onActivityPaused(Activity activity) {

        try {
            paused = true;

            // Cancels the previous check so that only one is ever pending.
            if (check != null)
                handler.removeCallbacks(check);
            handler.postDelayed(check = new Runnable() {
                @Override
                public void run() {
                    // Requiring foreground as well as paused makes the background branch run once
                    // per transition, not on every pause while already in the background.
                    if (foreground && paused) {
                       

                        foreground = false;
                        Log.i(TAG, "went background");
                        // "Removed" is the value onActivityStarted looks for before it
                        // re-authenticates the stored user.
                        PreferencesStore.putEncrypted("s_backFlag", "Removed");
                        PreferencesStore.putEncrypted(DateFormats.backgroundMessageKey,MyApplication.getAppContext().getString(R.string.background_service));
                        Log.e("BACKGROUND_SERVICE_FLAG", PreferencesStore.getEncrypted("s_backFlag"));
                        for (ForegroundListener l : listeners) {
                            try {
                                l.onBackground();
                            } catch (Exception e) {
                                Log.e(TAG, "Listener threw exception!", e);
                            }
                        }
                        // Polling starts here only while sf_notification reads "StartChecking".
                        if (PreferencesStore.getEncrypted("sf_notification") != null && PreferencesStore.getEncrypted("sf_notification").equalsIgnoreCase("StartChecking")) {
                            startPolling();
                        }
                    } else {
                        Log.i(TAG, "still foreground");
                    }
                }
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Records whether the resumed activity is HomeActivity, clears paused and cancels any pending
     * background check. Listeners hear onForeground only when foreground was false. That includes
     * the very first resume, because foreground starts false.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        isHomeActivity = false;

        if (activity instanceof HomeActivity) {
            isHomeActivity = true;
            homeResumed = true;
        } else {
            homeResumed = false;
            if (activity instanceof SplashActivity) {
            }
        }

        paused = false;
        // wasBackground must be read before foreground is set to true, or the transition would
        // never be detected.
        boolean wasBackground = !foreground;
        foreground = true;
        if (check != null)
            handler.removeCallbacks(check);

        if (wasBackground) {
            Log.i(TAG, "went foreground");
            
            for (ForegroundListener l : listeners) {
                try {
                    l.onForeground();
                } catch (Exception e) {
                    Log.e(TAG, "Listener threw exception!", e);
                }
            }
        } else {
            Log.i(TAG, "still foreground");
        }
    }

    
    /**
     * Runs for every started activity, before it resumes. If the device check reports a
     * compromised device while a user id is stored, a toast is shown and the user is logged out.
     * Otherwise, stored credentials together with s_backFlag "Removed" and a login type lead to
     * re-authentication: TokenFetchTask when the type equals loginTypeValue, LDAP for any other
     * type. Polling then restarts if it is requested.
     */
    @Override
    public void onActivityStarted(Activity activity) {

        boolean isAdmin = DeviceSecurityChecker.isCompromised();
        if (isAdmin && PreferencesStore.getEncrypted("s_userIdKey") != null) {
            CustomData.showToast(MyApplication.getAppContext(), activity.getString(R.string.doctor_service));
            logout();
        } else {
            try {
                // Either a stored user id or a stored password is enough to attempt
                // re-authentication.
                if (PreferencesStore.getEncrypted("s_userIdKey") != null || PreferencesStore.getEncrypted("s_passwordKey") != null) {
                    if (PreferencesStore.getEncrypted("s_backFlag") != null) {
                        String service_flag = PreferencesStore.getEncrypted("s_backFlag");
                        if (!TextUtils.isEmpty(service_flag)) {
                            String loginFlag = PreferencesStore.getEncrypted("s_backFlag");
                            // s_backFlag stays "Removed" until a parser overwrites it. Every
                            // activity started before the reply arrives therefore starts another
                            // request.
                            if (loginFlag.equalsIgnoreCase("Removed") && !TextUtils.isEmpty(PreferencesStore.getEncrypted(DateFormats.loginTypeKey))) {
                                String type = PreferencesStore.getEncrypted(DateFormats.loginTypeKey);
                                if (type.equals(DateFormats.loginTypeValue)) {
                                    TokenFetchTask tokenFetchTask = new TokenFetchTask();
                                    tokenFetchTask.execute();
                                } else {
                                    authenticateLdap();
                                }
                            }
                        }else{
                            Log.e("NO Need to Call","NO Need to Call");
                        }
                    }else{
                        Log.e("NO Call","NO Call Here");
                    }

                }

                // Pending callbacks of the previous poll loop are removed before a new loop
                // starts, so only one loop is active.
                if (PreferencesStore.getEncrypted("sf_notification") != null && PreferencesStore.getEncrypted("sf_notification").equalsIgnoreCase("StartChecking")) {
                    if (check != null && pollHandler != null) {
                        pollHandler.removeCallbacks(check);
                        pollHandler.removeCallbacksAndMessages(null);
                    }

                    startPolling();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * isHomeActivity is reset on every stop, so after HomeActivity stops, launchHome relies on
     * homeResumed.
     */
    @Override
    public void onActivityStopped(Activity activity) {
        isHomeActivity = false;
        if (activity instanceof HomeActivity) {
            isHomeActivity = false;
        }
    }
    


    
    /**
     * Returns true if the package info lookup succeeds and false on NameNotFoundException. During
     * polling, that failure and its stack trace are logged every 10 seconds until the package
     * appears.
     */
    public final boolean isPackageInstalled(String packagename) {
        PackageManager pm = MyApplication.getAppContext().getPackageManager();
        try {
            PackageUtils.getPackageInfo(pm,packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Wipes most of the same session data as logout. Unlike logout, it keeps s_userIdKey and
     * change_pass, sends no widget broadcast, skips setLoggedIn and does not open the login
     * screen. Remember-me and the login flag are set from the current remember-me value. Cookies,
     * WebView storage and the cached profile fields are cleared.
     */
    public final void clearSession() {
        TempData.setInstance(null);
        // Each key is removed here with remove2 and then also set to null with putEncrypted
        // further down. Both calls are kept for every key.
        PreferencesStore.remove2(DateFormats.loginFlagKey);
        PreferencesStore.remove2("s_nameKey");
        PreferencesStore.remove2("s_passwordKey");
        PreferencesStore.remove2("s_orgKey");
        PreferencesStore.remove2("s_domainKey");
        PreferencesStore.remove2("ACC_VEH1");
        PreferencesStore.remove2("ACC_VEH2");
        PreferencesStore.remove2("ACC_VEH3");
        PreferencesStore.remove2("ACC_VEH4");
        PreferencesStore.remove2("OTH1");
        PreferencesStore.remove2("OTH2");
        PreferencesStore.remove2("OTH3");
        PreferencesStore.remove2("meconnect_requestNum");
        PreferencesStore.remove2("sfFlag");
        PreferencesStore.remove2("flagfrom");
        PreferencesStore.remove2("flagtag");
        PreferencesStore.remove2("regflag");
        PreferencesStore.remove2("serflag");
        PreferencesStore.remove2("perArea");
        PreferencesStore.remove2("compCode");
        PreferencesStore.remove2("enrl");
        PreferencesStore.remove2("@Mahindra");
        PreferencesStore.remove2("s_backFlag");
        PreferencesStore.remove2("bot");
        PreferencesStore.remove2("analytic_visibility");
        PreferencesStore.remove2(DateFormats.lastLoginKey);
        PreferencesStore.remove2("recyclergridlist");
        PreferencesStore.remove2(DateFormats.backgroundMessageKey);
        PreferencesStore.remove2(DateFormats.accessTokenKey);
        PreferencesStore.remove2(DateFormats.loginTypeValue);
        PreferencesStore.remove2(DateFormats.loginModeKey);
        PreferencesStore.remove2(DateFormats.loginTypeKey);
        PreferencesStore.remove2(DateFormats.shaProductionKey);
        PreferencesStore.remove2(DateFormats.shaQualityKey);
        PreferencesStore.remove2(DateFormats.shaLearntronKey);
        PreferencesStore.remove2(DateFormats.shaAnnouncementKey);
        PreferencesStore.remove2(DateFormats.cachedDataKey);
        PreferencesStore.remove2(DateFormats.backgroundVideoKey);
        PreferencesStore.putEncrypted(DateFormats.backgroundVideoKey, null);
        SharedPrefs.put(MyApplication.getAppContext(), DateFormats.lastSyncKey, "");
        PreferencesStore.remove2(DateFormats.splashVideoKey);
        PreferencesStore.putEncrypted(DateFormats.splashVideoKey, null);
        PreferencesStore.putEncrypted(DateFormats.cachedDataKey, null);
        PreferencesStore.putEncrypted("s_backFlag", null);
        PreferencesStore.putEncrypted("s_nameKey", null);
        PreferencesStore.putEncrypted("s_orgKey", null);
        PreferencesStore.putEncrypted("s_domainKey", null);
        PreferencesStore.putEncrypted("ACC_VEH1", null);
        PreferencesStore.putEncrypted("ACC_VEH2", null);
        PreferencesStore.putEncrypted("ACC_VEH3", null);
        PreferencesStore.putEncrypted("ACC_VEH4", null);
        PreferencesStore.putEncrypted("OTH1", null);
        PreferencesStore.putEncrypted("OTH2", null);
        PreferencesStore.putEncrypted("OTH3", null);
        PreferencesStore.putEncrypted("meconnect_requestNum", null);
        PreferencesStore.putEncrypted("sfFlag", null);
        PreferencesStore.putEncrypted("flagfrom", null);
        PreferencesStore.putEncrypted("flagtag", null);
        PreferencesStore.putEncrypted("regflag", null);
        PreferencesStore.putEncrypted("serflag", null);
        PreferencesStore.putEncrypted("perArea", null);
        PreferencesStore.putEncrypted("compCode", null);
        PreferencesStore.putEncrypted("enrl", null);
        PreferencesStore.putEncrypted("@Mahindra", null);
        PreferencesStore.putEncrypted("bot", null);
        PreferencesStore.putEncrypted("analytic_visibility", null);
        PreferencesStore.putEncrypted(DateFormats.lastLoginKey, null);
        PreferencesStore.putEncrypted("recyclergridlist", null);
        PreferencesStore.putEncrypted(DateFormats.backgroundMessageKey, null);
        PreferencesStore.putEncrypted(DateFormats.accessTokenKey, null);
        PreferencesStore.putEncrypted(DateFormats.loginTypeValue, null);
        PreferencesStore.putEncrypted(DateFormats.loginModeKey, null);
        PreferencesStore.putEncrypted(DateFormats.loginTypeKey, null);
        PreferencesStore.putEncrypted(DateFormats.shaProductionKey, null);
        PreferencesStore.putEncrypted(DateFormats.shaQualityKey, null);
        PreferencesStore.putEncrypted(DateFormats.shaLearntronKey, null);
        PreferencesStore.putEncrypted(DateFormats.shaAnnouncementKey, null);
        // Copies the stored remember-me value, so remember-me stays as it was and the login flag
        // is set equal to it. If remember-me was true, both stay true. Otherwise both become
        // false.
        boolean rememberFlag = false;
        if (PreferencesStore.getBoolean2(DateFormats.rememberMeKey)) {
            rememberFlag = true;
        }
        PreferencesStore.putBoolean2(DateFormats.rememberMeKey, rememberFlag);
        PreferencesStore.putBoolean2(DateFormats.loginFlagKey, rememberFlag);
        // Records that a logout or session wipe has happened.
        SharedPrefs.putBoolean(MyApplication.getAppContext(), DateFormats.logoutFlagKey, true);
        // Cookies and all WebView storage are cleared, so pages loaded after this start without
        // the previous session.
        CustomData.clearCookies(MyApplication.getAppContext());
        WebStorage.getInstance().deleteAllData();
        SharedPrefs.put(MyApplication.getAppContext(), "name", "");
        SharedPrefs.put(MyApplication.getAppContext(), "nameofperssubarea", "");
        SharedPrefs.put(MyApplication.getAppContext(), "nameofposition", "");
        SharedPrefs.put(MyApplication.getAppContext(), "emailLdap", "");
        SharedPrefs.put(MyApplication.getAppContext(), "nameofcompanycode", "");
        SharedPrefs.put(MyApplication.getAppContext(), "empSex", "");
        SharedPrefs.put(MyApplication.getAppContext(), "emerPersContact", "");
        SharedPrefs.put(MyApplication.getAppContext(), "empMobile", "");
        SharedPrefs.put(MyApplication.getAppContext(), "officeAddress", "");

        // The card is rebuilt from the profile keys just blanked, so most of its fields become
        // empty and the website keeps its fixed value. The result is stored under both "contact"
        // and "contactDel".
        ContactModel contactModel = new ContactModel();
        contactModel.setName(SharedPrefs.get(MyApplication.getAppContext(), "name", "").replace("%20", " "));
        contactModel.setAddress(SharedPrefs.get(MyApplication.getAppContext(), "nameofperssubarea", "").replace("%20", " "));
        contactModel.setTitle(SharedPrefs.get(MyApplication.getAppContext(), "empPositionText", "").replace("%20", " "));
        contactModel.setEmail(SharedPrefs.get(MyApplication.getAppContext(), "emailLdap", "").replace("%20", " "));
        contactModel.setCompany(SharedPrefs.get(MyApplication.getAppContext(), "nameofcompanycode", "").replace("%20", " "));
        contactModel.setGender(SharedPrefs.get(MyApplication.getAppContext(), "empSex", "").replace("%20", " "));
        contactModel.setEmergancymobnumber(SharedPrefs.get(MyApplication.getAppContext(), "emerPersContact", "").replace("%20", " "));
        contactModel.setWebsite("https://www.company.example");
        contactModel.setPhoneno(SharedPrefs.get(MyApplication.getAppContext(), "empMobile", "").replace("%20", " "));
        contactModel.setOfficeaddress(SharedPrefs.get(MyApplication.getAppContext(), "officeAddress", "").replace("%20", " "));
        PreferencesStore.putObject("contact", contactModel);
        PreferencesStore.putObject("contactDel", contactModel);

        SharedPrefs.put(MyApplication.getAppContext(), "hrIdDel", "");
        SharedPrefs.put(MyApplication.getAppContext(), "hrId1Del", "");
        SharedPrefs.put(MyApplication.getAppContext(), "hrEmailDel", "");
        SharedPrefs.put(MyApplication.getAppContext(), "hrEmail1Del", "");
        SharedPrefs.put(MyApplication.getAppContext(), "hrPositionDel", "");
        SharedPrefs.put(MyApplication.getAppContext(), "hrPosition1Del", "");
        SharedPrefs.put(MyApplication.getAppContext(), "hrNameDel", "");
        SharedPrefs.put(MyApplication.getAppContext(), "hrName1Del", "");
        SharedPrefs.put(MyApplication.getAppContext(), "hrName", "");
        SharedPrefs.put(MyApplication.getAppContext(), "hrName1", "");

        SharedPrefs.put(MyApplication.getAppContext(), "Self_Declaration", "");
        SharedPrefs.put(MyApplication.getAppContext(), "Wifi_Subnet_Check", "");

        SharedPrefs.put(MyApplication.getAppContext(), "hrId", "");
        SharedPrefs.put(MyApplication.getAppContext(), "hrId1", "");
        SharedPrefs.put(MyApplication.getAppContext(), "hrEmail", "");
        SharedPrefs.put(MyApplication.getAppContext(), "hrEmail1", "");
        SharedPrefs.put(MyApplication.getAppContext(), "hrPosition", "");
        SharedPrefs.put(MyApplication.getAppContext(), "hrPosition1", "");

        SharedPrefs.put(MyApplication.getAppContext(), "Self_Declaration_Not", "");
        SharedPrefs.put(MyApplication.getAppContext(), "Today_Attendance_Not", "");
        SharedPrefs.put(MyApplication.getAppContext(), "Officers_Wifi_Not", "");
        SharedPrefs.put(MyApplication.getAppContext(), "Swaraj_Plant1_Attendance", "");
        SharedPrefs.put(MyApplication.getAppContext(), "Swaraj_Plant2_Attendance", "");
        SharedPrefs.put(MyApplication.getAppContext(), "Nasik_Attendance", "");
        SharedPrefs.put(MyApplication.getAppContext(), "MFCS_Attendance", "");
        SharedPrefs.put(MyApplication.getAppContext(), "MIL_Attendance", "");
        SharedPrefs.put(MyApplication.getAppContext(), "VMS_CAR_GCO_USERS", "");
        SharedPrefs.put(MyApplication.getAppContext(), "Holiday_Homes_Visibility", "");
        SharedPrefs.put(MyApplication.getAppContext(), "VMS_CAR_AFS_USERS", "");

        SharedPrefs.put(MyApplication.getAppContext(), "pfMember", "");
        SharedPrefs.put(MyApplication.getAppContext(), "csMember", "");
        SharedPrefs.put(MyApplication.getAppContext(), "saMember", "");


        // These keys are read from string resources, so they must match whatever resource names
        // the writers of these values use.
        SharedPrefs.put(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.str_imm_flex), "");
        SharedPrefs.put(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.str_set_res_visible), "");
        SharedPrefs.put(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.str_seat_url), "");
        SharedPrefs.put(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.str_blood_bank_url), "");
        SharedPrefs.put(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.str_contact_url), "");
        SharedPrefs.put(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.str_my_wellness_url), "");
        SharedPrefs.put(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.str_pa_psa_distance), "");
        SharedPrefs.put(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.str_attd_range), "");
        SharedPrefs.put(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.str_location_pa_psa), "");
        SharedPrefs.put(MyApplication.getAppContext(), "Holiday_Homes_Visibility", "");
        SharedPrefs.put(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.str_new_travel), "");
        SharedPrefs.put(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.SF_Downtime_From), "");
        SharedPrefs.put(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.SF_Downtime_To), "");
        SharedPrefs.put(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.SF_Downtime_Msg), "");
        SharedPrefs.put(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.str_mecard_visibility), "");
        SharedPrefs.put(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.str_set_res_visible), "");
        SharedPrefs.put(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.str_employee_offer_visible), "");
        SharedPrefs.put(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.cafe_users), "");
        SharedPrefs.put(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.str_mechat_visibility), "");
    }

    /**
     * Starts HomeActivity and clears the task, but only when four conditions hold: home is not the
     * current activity on either flag, login is enabled, and the name stored under the user_name
     * resource key is an allowed user. Any exception is logged, so the callers carry on.
     */
    public final void launchHome() {
        try {
            if (!isHomeActivity && !homeResumed && DateFormats.isLoginEnabled() && DateFormats.isAllowedUser(MyApplication.getAppContext(), SharedPrefs.get(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.user_name), ""))) {
                Intent intent = new Intent(MyApplication.getAppContext(), HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                MyApplication.getAppContext().startActivity(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

  

    /**
     * Passes the LDAP service address with flag "1". When offline, a connection toast is shown
     * instead.
     */
    public final void authenticateLdap() {
        if (NetworkUtils.isOnline(MyApplication.getAppContext())) {
            authenticate("https://ep.company.example/AuthenticateLDAPUsersWSService/AuthenticateLDAPUsersWS?wsdl", "1");
        } else {
            CustomData.showToast(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.connection_problem));
        }
    }

    

    /**
     * Static and shared with the lifecycle callbacks. It is set on resume of HomeActivity and
     * cleared on any resume or stop.
     */
    public static boolean isHomeActivity;

    
    /**
     * Both tasks receive the stored user id and password, the URL, the flag and this listener. The
     * choice between them depends only on whether the URL equals the LDAP service address,
     * ignoring case.
     */
    public void authenticate(String url, String flag) {
        if (url.equalsIgnoreCase("https://ep.company.example/AuthenticateLDAPUsersWSService/AuthenticateLDAPUsersWS?wsdl")) {
            new AuthenticationTask(MyApplication.getAppContext(), this, PreferencesStore.getEncrypted("s_userIdKey"), PreferencesStore.getEncrypted("s_passwordKey"), url, flag, "").execute(url);

        } else {
            new WebServiceAuthTask(MyApplication.getAppContext(), this, PreferencesStore.getEncrypted("s_userIdKey"), PreferencesStore.getEncrypted("s_passwordKey"), url, flag, "").execute(url);
        }

    }

  

    /**
     * An inner, non-static class, so it can call parseLoginJson and logout on the enclosing
     * instance. It posts a token built from the stored credentials and this device's ANDROID_ID,
     * and the JSON reply goes to parseLoginJson.
     */
    @SuppressLint("StaticFieldLeak")
    public class TokenFetchTask extends BackgroundTask<String, Void, String> {

        /**
         * Starts as "", so a request that fails before a body is read returns "", and
         * onPostExecute ignores that.
         */
        public String response="";
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            String android_id = Settings.Secure.getString(MyApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            // The plain text has the form "usr=<id>===pwd=<password>===dvk=<device id>". Any CR or
            // LF characters in the encoded result are stripped so the value fits on one line
            // inside the JSON string.
            String tokenIS = DateFormats.encodeToken("usr=" + PreferencesStore.getEncrypted("s_userIdKey") + "===pwd=" + PreferencesStore.getEncrypted("s_passwordKey") + "===dvk=" + android_id).replaceAll("\r|\n", "");

            // JSON POST of the token id to the token endpoint
            OkHttpClient client = new OkHttpClient();
            // The body is built by string concatenation as {"tokenid":"<token>"}, without JSON
            // escaping. The encoded token must therefore contain no quotes or backslashes.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), "{\r\n" +
                    "\"tokenid\":\"" + tokenIS + "\"\r\n" +
                    "}\r\n");
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(DateFormats.tokenUrl);
            requestBuilder.post(body);
            requestBuilder.addHeader("content-type", "application/json");
            requestBuilder.addHeader("cache-control", "no-cache");
            Request request = requestBuilder.build();
            try {
                // The call is synchronous, which is why it sits in doInBackground. With status
                // 500, logout runs, yet the body is still returned and, if non-empty, parsed in
                // onPostExecute.
                Response response = client.newCall(request).execute();
                this.response = Objects.requireNonNull(response.body()).string();
                if(response.code()==500){
                    logout();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Outside the try, response refers to the field, not to the OkHttp Response local, so
            // the body text or "" is returned.
            return response;

        }

        @Override
        public void onPostExecute(String response) {
            // parseLoginJson writes s_backFlag itself, which ends the "Removed" state that started
            // this task.
            if (!response.equals("")) {
                parseLoginJson(response);
            }
        }


    }

    /**
     * Ends the session fully. It notifies the widget, marks the user logged out on API 25 and
     * above, and wipes session keys including the user id and password while keeping remember-me.
     * It also clears cookies and WebView storage, blanks the profile fields and opens
     * LoginActivity in a fresh task. Callers here include the access checks in both parsers, the
     * device check in onActivityStarted and a 500 reply to the token fetch.
     */
    public final void logout() {
        try {
            // An explicit broadcast to the widget receiver with action LOGGED_OUT. Any failure is
            // ignored so that the wipe below always runs.
            Intent intent = new Intent(MyApplication.getAppContext(), CollectionWidget.class);
            intent.setAction("LOGGED_OUT");
            MyApplication.getAppContext().sendBroadcast(intent);
        } catch (
                Exception e) {

        }
        // Called only on API 25 and above, the same guard as in parseLoginJson's expired branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            DateFormats.setLoggedIn(false, MyApplication.getAppContext());
        }
        TempData.setInstance(null);
        PreferencesStore.putEncrypted("change_pass", null);
        PreferencesStore.remove2(DateFormats.loginFlagKey);
        PreferencesStore.remove2("s_nameKey");
        // Unlike clearSession, the user id is removed as well, so the re-authentication check in
        // onActivityStarted has no stored id to work with.
        PreferencesStore.remove2("s_userIdKey");
        PreferencesStore.remove2("s_passwordKey");
        PreferencesStore.remove2("s_orgKey");
        PreferencesStore.remove2("s_domainKey");
        PreferencesStore.remove2("ACC_VEH1");
        PreferencesStore.remove2("ACC_VEH2");
        PreferencesStore.remove2("ACC_VEH3");
        PreferencesStore.remove2("ACC_VEH4");
        PreferencesStore.remove2("OTH1");
        PreferencesStore.remove2("OTH2");
        PreferencesStore.remove2("OTH3");
        PreferencesStore.remove2("meconnect_requestNum");
        PreferencesStore.remove2("sfFlag");
        PreferencesStore.remove2("flagfrom");
        PreferencesStore.remove2("flagtag");
        PreferencesStore.remove2("regflag");
        PreferencesStore.remove2("serflag");
        PreferencesStore.remove2("perArea");
        PreferencesStore.remove2("compCode");
        PreferencesStore.remove2("enrl");
        PreferencesStore.remove2("@Mahindra");
        PreferencesStore.remove2("s_backFlag");
        PreferencesStore.remove2("bot");
        PreferencesStore.remove2("analytic_visibility");
        PreferencesStore.remove2(DateFormats.lastLoginKey);
        PreferencesStore.remove2("recyclergridlist");
        PreferencesStore.remove2(DateFormats.backgroundMessageKey);
        PreferencesStore.remove2(DateFormats.accessTokenKey);
        PreferencesStore.remove2(DateFormats.loginTypeValue);
        PreferencesStore.remove2(DateFormats.loginModeKey);
        PreferencesStore.remove2(DateFormats.loginTypeKey);
        PreferencesStore.remove2(DateFormats.shaProductionKey);
        PreferencesStore.remove2(DateFormats.shaQualityKey);
        PreferencesStore.remove2(DateFormats.shaLearntronKey);
        PreferencesStore.remove2(DateFormats.shaAnnouncementKey);
        PreferencesStore.remove2(DateFormats.cachedDataKey);
        PreferencesStore.remove2(DateFormats.backgroundVideoKey);
        PreferencesStore.putEncrypted(DateFormats.backgroundVideoKey, null);
        SharedPrefs.put(MyApplication.getAppContext(), DateFormats.lastSyncKey, "");
        PreferencesStore.remove2(DateFormats.splashVideoKey);
        PreferencesStore.putEncrypted(DateFormats.splashVideoKey, null);
        PreferencesStore.putEncrypted(DateFormats.cachedDataKey, null);

        PreferencesStore.putEncrypted("s_backFlag", null);
        PreferencesStore.putEncrypted("s_nameKey", null);
        PreferencesStore.putEncrypted("s_userIdKey", null);
        PreferencesStore.putEncrypted("s_passwordKey", null);
        PreferencesStore.putEncrypted("s_orgKey", null);
        PreferencesStore.putEncrypted("s_domainKey", null);
        PreferencesStore.putEncrypted("ACC_VEH1", null);
        PreferencesStore.putEncrypted("ACC_VEH2", null);
        PreferencesStore.putEncrypted("ACC_VEH3", null);
        PreferencesStore.putEncrypted("ACC_VEH4", null);
        PreferencesStore.putEncrypted("OTH1", null);
        PreferencesStore.putEncrypted("OTH2", null);
        PreferencesStore.putEncrypted("OTH3", null);
        PreferencesStore.putEncrypted("meconnect_requestNum", null);
        PreferencesStore.putEncrypted("sfFlag", null);
        PreferencesStore.putEncrypted("flagfrom", null);
        PreferencesStore.putEncrypted("flagtag", null);
        PreferencesStore.putEncrypted("regflag", null);
        PreferencesStore.putEncrypted("serflag", null);
        PreferencesStore.putEncrypted("perArea", null);
        PreferencesStore.putEncrypted("compCode", null);
        PreferencesStore.putEncrypted("enrl", null);
        PreferencesStore.putEncrypted("@Mahindra", null);
        PreferencesStore.putEncrypted("bot", null);
        PreferencesStore.putEncrypted("analytic_visibility", null);
        PreferencesStore.putEncrypted(DateFormats.lastLoginKey, null);
        PreferencesStore.putEncrypted("recyclergridlist", null);
        PreferencesStore.putEncrypted(DateFormats.backgroundMessageKey, null);
        PreferencesStore.putEncrypted(DateFormats.accessTokenKey, null);
        PreferencesStore.putEncrypted(DateFormats.loginTypeValue, null);
        PreferencesStore.putEncrypted(DateFormats.loginModeKey, null);
        PreferencesStore.putEncrypted(DateFormats.loginTypeKey, null);
        PreferencesStore.putEncrypted(DateFormats.shaProductionKey, null);
        PreferencesStore.putEncrypted(DateFormats.shaQualityKey, null);
        PreferencesStore.putEncrypted(DateFormats.shaLearntronKey, null);
        PreferencesStore.putEncrypted(DateFormats.shaAnnouncementKey, null);
        // Remember-me and the login flag follow the same rule as in clearSession: both end up
        // equal to the current remember-me value.
        boolean rememberFlag = false;
        if (PreferencesStore.getBoolean2(DateFormats.rememberMeKey)) {
            rememberFlag = true;
        }
        PreferencesStore.putBoolean2(DateFormats.rememberMeKey, rememberFlag);
        PreferencesStore.putBoolean2(DateFormats.loginFlagKey, rememberFlag);
        SharedPrefs.putBoolean(MyApplication.getAppContext(), DateFormats.logoutFlagKey, true);
        CustomData.clearCookies(MyApplication.getAppContext());
        WebStorage.getInstance().deleteAllData();
        SharedPrefs.put(MyApplication.getAppContext(), "name", "");
        SharedPrefs.put(MyApplication.getAppContext(), "nameofperssubarea", "");
        SharedPrefs.put(MyApplication.getAppContext(), "nameofposition", "");
        SharedPrefs.put(MyApplication.getAppContext(), "emailLdap", "");
        SharedPrefs.put(MyApplication.getAppContext(), "nameofcompanycode", "");
        SharedPrefs.put(MyApplication.getAppContext(), "empSex", "");
        SharedPrefs.put(MyApplication.getAppContext(), "emerPersContact", "");
        SharedPrefs.put(MyApplication.getAppContext(), "empMobile", "");
        SharedPrefs.put(MyApplication.getAppContext(), "officeAddress", "");

        // As in clearSession, the card is rebuilt from the just-blanked keys and stored under both
        // names, replacing the logged-in user's card.
        ContactModel contactModel = new ContactModel();
        contactModel.setName(SharedPrefs.get(MyApplication.getAppContext(), "name", "").replace("%20", " "));
        contactModel.setAddress(SharedPrefs.get(MyApplication.getAppContext(), "nameofperssubarea", "").replace("%20", " "));
        contactModel.setTitle(SharedPrefs.get(MyApplication.getAppContext(), "empPositionText", "").replace("%20", " "));
        contactModel.setEmail(SharedPrefs.get(MyApplication.getAppContext(), "emailLdap", "").replace("%20", " "));
        contactModel.setCompany(SharedPrefs.get(MyApplication.getAppContext(), "nameofcompanycode", "").replace("%20", " "));
        contactModel.setGender(SharedPrefs.get(MyApplication.getAppContext(), "empSex", "").replace("%20", " "));
        contactModel.setEmergancymobnumber(SharedPrefs.get(MyApplication.getAppContext(), "emerPersContact", "").replace("%20", " "));
        contactModel.setWebsite("https://www.company.example");
        contactModel.setPhoneno(SharedPrefs.get(MyApplication.getAppContext(), "empMobile", "").replace("%20", " "));
        contactModel.setOfficeaddress(SharedPrefs.get(MyApplication.getAppContext(), "officeAddress", "").replace("%20", " "));
        PreferencesStore.putObject("contact", contactModel);
        PreferencesStore.putObject("contactDel", contactModel);

        SharedPrefs.put(MyApplication.getAppContext(), "hrIdDel", "");
        SharedPrefs.put(MyApplication.getAppContext(), "hrId1Del", "");
        SharedPrefs.put(MyApplication.getAppContext(), "hrEmailDel", "");
        SharedPrefs.put(MyApplication.getAppContext(), "hrEmail1Del", "");
        SharedPrefs.put(MyApplication.getAppContext(), "hrPositionDel", "");
        SharedPrefs.put(MyApplication.getAppContext(), "hrPosition1Del", "");
        SharedPrefs.put(MyApplication.getAppContext(), "hrNameDel", "");
        SharedPrefs.put(MyApplication.getAppContext(), "hrName1Del", "");
        SharedPrefs.put(MyApplication.getAppContext(), "hrName", "");
        SharedPrefs.put(MyApplication.getAppContext(), "hrName1", "");

        SharedPrefs.put(MyApplication.getAppContext(), "Self_Declaration", "");
        SharedPrefs.put(MyApplication.getAppContext(), "Wifi_Subnet_Check", "");

        SharedPrefs.put(MyApplication.getAppContext(), "hrId", "");
        SharedPrefs.put(MyApplication.getAppContext(), "hrId1", "");
        SharedPrefs.put(MyApplication.getAppContext(), "hrEmail", "");
        SharedPrefs.put(MyApplication.getAppContext(), "hrEmail1", "");
        SharedPrefs.put(MyApplication.getAppContext(), "hrPosition", "");
        SharedPrefs.put(MyApplication.getAppContext(), "hrPosition1", "");

        SharedPrefs.put(MyApplication.getAppContext(), "Self_Declaration_Not", "");
        SharedPrefs.put(MyApplication.getAppContext(), "Today_Attendance_Not", "");
        SharedPrefs.put(MyApplication.getAppContext(), "Officers_Wifi_Not", "");
        SharedPrefs.put(MyApplication.getAppContext(), "Swaraj_Plant1_Attendance", "");
        SharedPrefs.put(MyApplication.getAppContext(), "Swaraj_Plant2_Attendance", "");
        SharedPrefs.put(MyApplication.getAppContext(), "Nasik_Attendance", "");
        SharedPrefs.put(MyApplication.getAppContext(), "MFCS_Attendance", "");
        SharedPrefs.put(MyApplication.getAppContext(), "MIL_Attendance", "");
        SharedPrefs.put(MyApplication.getAppContext(), "VMS_CAR_GCO_USERS", "");
        SharedPrefs.put(MyApplication.getAppContext(), "Holiday_Homes_Visibility", "");
        SharedPrefs.put(MyApplication.getAppContext(), "VMS_CAR_AFS_USERS", "");

        SharedPrefs.put(MyApplication.getAppContext(), "pfMember", "");
        SharedPrefs.put(MyApplication.getAppContext(), "csMember", "");
        SharedPrefs.put(MyApplication.getAppContext(), "saMember", "");


        SharedPrefs.put(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.str_imm_flex), "");
        SharedPrefs.put(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.str_set_res_visible), "");
        SharedPrefs.put(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.str_seat_url), "");
        SharedPrefs.put(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.str_blood_bank_url), "");
        SharedPrefs.put(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.str_contact_url), "");
        SharedPrefs.put(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.str_my_wellness_url), "");
        SharedPrefs.put(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.str_pa_psa_distance), "");
        SharedPrefs.put(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.str_attd_range), "");
        SharedPrefs.put(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.str_location_pa_psa), "");
        SharedPrefs.put(MyApplication.getAppContext(), "Holiday_Homes_Visibility", "");
        SharedPrefs.put(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.str_new_travel), "");
        SharedPrefs.put(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.SF_Downtime_From), "");
        SharedPrefs.put(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.SF_Downtime_To), "");
        SharedPrefs.put(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.SF_Downtime_Msg), "");
        SharedPrefs.put(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.str_mecard_visibility), "");
        SharedPrefs.put(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.str_set_res_visible), "");
        SharedPrefs.put(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.str_employee_offer_visible), "");
        SharedPrefs.put(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.cafe_users), "");
        SharedPrefs.put(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.str_mechat_visibility), "");

        // The login screen replaces the whole task. NEW_TASK is required because the intent starts
        // from the application context.
        Intent intent = new Intent(MyApplication.getAppContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MyApplication.getAppContext().startActivity(intent);
    }
}
