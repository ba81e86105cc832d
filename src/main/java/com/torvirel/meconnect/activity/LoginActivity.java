/*
 * Runs the sign-in screen. It collects a user id and password, posts them as one encoded token
 * through a background task, and then decides from the JSON reply whether to refuse the user, show
 * a message or continue. An accepted reply is copied key by key into SharedPrefs. The save steps
 * then move the credentials, profile values and a bot list into PreferencesStore, save a contact
 * card and start further requests. The public fields carry state between these steps, mainly the
 * credentials, isFromLogin, isPasscode and isSkip. On later resumes the stored credentials are
 * reused, sometimes behind the device credential screen, and the user is sent to one of two home
 * activities; a second path parses an XML authentication reply and saves through saveLoginPref in
 * the same way.
 */
package com.torvirel.meconnect.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.base1.MyApplication;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.external.ExternalHomeActivity;
import com.torvirel.meconnect.pojo.LoginPojo;
import com.torvirel.meconnect.pojo.botspojo.BotPojo;
import com.torvirel.meconnect.qrcode.model.ContactModel;
import com.torvirel.meconnect.web.MeLinksWebViewActivity;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import unnamed.BackgroundTask;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import unnamed.DateFormats;
import unnamed.DeviceSecurityChecker;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.MediaType;
import unnamed.AuthenticationTask;
import unnamed.NetworkUtils;
import unnamed.PackageUtils;
import unnamed.PermissionHelper;
import unnamed.PreferencesStore;
import okhttp3.RequestBody;
import unnamed.ResponseListener;
import unnamed.SecureHttpTask;
import unnamed.SfCheckTask;
import unnamed.SharedPrefs;
import unnamed.ThemedAlertDialogBuilder;
import unnamed.MediaDownloadTask;
import unnamed.XmlParser2;

/**
 * Sign-in taps arrive through onClick. Results of the tasks started by fetchLoginData arrive
 * through the ResponseListener callbacks: the first three ignore an empty string and the fourth
 * does nothing.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, ResponseListener<String> {

    /**
     * Request code checked in onMAMActivityResult. When that result finds an enrolled fingerprint
     * or a secure lock screen, the saved login is switched on and the confirm screen is shown
     * next.
     */
    private static final int REQUEST_CODE_CREDENTIAL = 1;
    /**
     * Request code for the screen opened by confirmDeviceCredentials. Only RESULT_OK with this
     * code continues; any other result falls into the last branch of onMAMActivityResult.
     */
    private final int REQUEST_CONFIRM_CREDENTIALS = 2222;
    public String displayName;
    public String personalArea;
    /**
     * Holds the JSON parsed by handleSfEmployeeResponse or saveSfUserInfo. If a later parse
     * throws, saveSfUserInfo goes on reading the object stored here before.
     */
    public JSONObject loginResponse;
    /**
     * Dismissed in onMAMActivityResult when the request-code-1 result reports fingerprint or lock
     * screen support.
     */
    public DialogInterface showAlert;
    /**
     * Bot entries collected by parseLoginXML or parseLoginInfo, and each of them starts a new
     * list. The save steps write it to PreferencesStore key "bot" as Gson JSON, or as null when it
     * is empty.
     */
    public ArrayList<BotPojo> bList;
    public PermissionHelper permission;
    public String domain;
    /**
     * Set by loginWithStoredCredentials. When true, the save steps go straight to
     * callHomeWithBiometricFlag instead of startFlowAfterTermsAccepted, so a login that followed
     * the confirm screen does not ask for it again.
     */
    public boolean isFromLogin = false;
    /**
     * Set in init and read by onMAMResume, onMAMActivityResult and confirmDeviceCredentials, so
     * init has to run before any of them.
     */
    public KeyguardManager km = null;
    public FingerprintManagerCompat biometricHelper;
    public EditText etUserId = null;
    public EditText etPassword = null;
    public TextView button = null;
    /**
     * The credentials that the save steps store. onClick fills them from the text fields and
     * onMAMResume fills them from PreferencesStore; LoginRequestTask keeps its own copies for the
     * request.
     */
    public String strUserName = "";
    public String strPassword = "";
    /**
     * authStatus of the last Authentication element read by parseLoginXML. Only "success",
     * compared without case, continues that path.
     */
    public String statusFlag = "";
    public String url = "";
    /**
     * Turned on when the credential screen ends with anything other than the expected OK.
     * startFlowAfterTermsAccepted then skips the confirm step and goes home.
     */
    public boolean isPasscode = false;
    /**
     * When true, onMAMResume does not restart the automatic login. It is set when returning from
     * the credential screens, so the resume that follows them does not start the flow again. It is
     * cleared when the device has neither an enrolled fingerprint nor a secure lock screen.
     */
    public boolean isSkip = false;
    public TextView tvVersionText;

    /**
     * Reports whether packageName resolves through PackageUtils.getPackageInfo; a
     * NameNotFoundException, which is logged, means not installed. showEccDialog uses it to choose
     * between launching the app and opening its store page.
     */
    public final boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean installed = false;
        try {
            PackageUtils.getPackageInfo(pm, packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            installed = false;
        }
        return installed;
    }

    /**
     * Leaves for a home activity after the confirm screen returned OK with no session flagged.
     * Unlike callHomeWithBiometricFlag, it does not flip the session flag. It writes
     * LOGIN_FLAG_KEY from isPasscode, which onMAMActivityResult passes as true.
     */
    public final void callHome(boolean isPasscode) {

        // SF_FLAG_KEY "Y" is written only when a Workman account passes the workmen check. Such
        // users are recorded with sfFlag "NON-SF", which keeps the first destination test below
        // false for them.
        if (PreferencesStore.getEncrypted(DateFormats.SF_FLAG_KEY) != null && PreferencesStore.getEncrypted(DateFormats.SF_FLAG_KEY).equalsIgnoreCase("Y")) {
            PreferencesStore.putEncrypted("sfFlag", "NON-SF");
        }

        PreferencesStore.putBoolean2(DateFormats.LOGIN_FLAG_KEY, isPasscode);
        PreferencesStore.putEncrypted(DateFormats.BACK_FLAG_KEY, MyApplication.getAppContext().getString(R.string.backFlagValue));
        PreferencesStore.putEncrypted("s_backFlag", getString(R.string.backFlagValue_1));
        // The external home is chosen when any one of three holds: employee group "G" with sfFlag
        // "SF", employee subgroup "ZS", or user type NONSAP. For example, group "G" with sfFlag
        // "NON-SF", another subgroup and no user type goes to HomeActivity. Group and subgroup
        // come from SharedPrefs, where the parse steps copied the reply's keys.
        Intent intent = (SharedPrefs.getString(MyApplication.getAppContext(), "employeegroup", "").equalsIgnoreCase("G") && PreferencesStore.getEncrypted("sfFlag").equalsIgnoreCase("SF"))
                || (SharedPrefs.getString(LoginActivity.this, "employeesubgroup", "").equalsIgnoreCase("ZS"))
                || (PreferencesStore.getEncrypted(MyApplication.getAppContext().getString(R.string.userTypeKey)) != null && PreferencesStore.getEncrypted(MyApplication.getAppContext().getString(R.string.userTypeKey)).equalsIgnoreCase("NONSAP")) ? new Intent(LoginActivity.this, ExternalHomeActivity.class) :
                new Intent(LoginActivity.this, HomeActivity.class);
        startActivity(intent);
        // finish removes the login screen from the back stack, so Back from home does not return
        // to it.
        finish();
    }

    /**
     * Logs in again with the user id and password kept in PreferencesStore. It checks the user id,
     * the password and the network in that order and shows a toast for the first check that fails.
     * onMAMActivityResult calls it with true after a successful confirmation while a session is
     * flagged.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public void loginWithStoredCredentials(boolean isBioMan) {

        if (!TextUtils.isEmpty(PreferencesStore.getEncrypted("s_userIdKey"))) {
            if (!TextUtils.isEmpty(PreferencesStore.getEncrypted("s_passwordKey"))) {
                if (NetworkUtils.isNetworkAvailable(LoginActivity.this)) {
                    new LoginRequestTask(
                            PreferencesStore.getEncrypted("s_userIdKey"),
                            PreferencesStore.getEncrypted("s_passwordKey")).execute();
                    // Assigned after the task is started. It is read by the save steps reached
                    // from the task's reply, and true makes them go straight home.
                    isFromLogin = isBioMan;
                } else {
                    CustomData.showToast(LoginActivity.this, getString(R.string.wifiAlert_4));
                }
            } else {
                CustomData.showToast(getApplicationContext(), getString(R.string.empty_password));
            }
        } else {
            CustomData.showToast(getApplicationContext(), getString(R.string.empty_user_id));
        }
    }

    /**
     * Asks a second service about the stored user id; flag "2" selects SfCheckTask in
     * fetchLoginData. The id is read from PreferencesStore, so saveLoginPref stores it first.
     * Spaces are written as %20 because the id goes into a query string. Without a network the
     * activity is finished.
     */
    public final void sfEmployeeLogin() {

        if (NetworkUtils.isNetworkAvailable(LoginActivity.this)) {
            fetchLoginData(("https://emss.corp.example/sap/bc/zzhr_chk_sf_emp?sap-client=500&empid=" + PreferencesStore.getEncrypted("s_userIdKey"))
                    .replaceAll(" ", "%20"), "2");
        } else {
            CustomData.showToast(LoginActivity.this, getString(R.string.wifiAlert_4));
            finish();
        }

    }

    /**
     * Sends the stored user id to another endpoint through fetchLoginData with flag "3", which
     * selects SecureHttpTask, and keeps the address in the url field. Without a network only a
     * toast is shown and the rest of the login goes on.
     */
    private void regCheckInterRequestTask() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {

            url = "https://mapps.corp.example/loginapp/rest/loginaccess?tokenid=" + PreferencesStore.getEncrypted("s_userIdKey");
            fetchLoginData(url.replaceAll(" ", "%20"), "3");

        } else {
            CustomData.showToast(this, getString(R.string.wifiAlert_4));
        }
    }

    /**
     * Builds a ContactModel from profile values that the login parse left in SharedPrefs and
     * stores it in PreferencesStore under "contact". It then starts regCheckInterRequestTask. Both
     * save paths end here.
     */
    public final void saveDeviceContact() {
        ContactModel contact = new ContactModel();

        // parseLoginInfo stores every value with spaces as %20, so each field turns them back into
        // spaces. For example, "North%20Plant" becomes "North Plant".
        contact.setName(SharedPrefs.getString(LoginActivity.this, "name", "").replace("%20", " "));

        contact.setAddress(SharedPrefs.getString(LoginActivity.this, "nameofperssubarea", "").replace("%20", " "));
        contact.setTitle(SharedPrefs.getString(LoginActivity.this, "empPositionText", "").replace("%20", " "));
        // The email comes from emailLdap when that key is not empty, and from empEmail otherwise.
        // Here %20 is removed, not turned into a space.
        contact.setEmail(SharedPrefs.getString(LoginActivity.this, TextUtils.isEmpty(SharedPrefs.getString(LoginActivity.this, "emailLdap", "")) ? "empEmail" : "emailLdap", "").replace("%20", ""));

        contact.setCompany(SharedPrefs.getString(LoginActivity.this, "nameofcompanycode", "").replace("%20", " "));
        contact.setGender(SharedPrefs.getString(LoginActivity.this, "empSex", "").replace("%20", " "));
        contact.setEmergancymobnumber(SharedPrefs.getString(LoginActivity.this, "emerPersContact", "").replace("%20", " "));
        contact.setWebsite("https://www.corp.example");
        contact.setPhoneno(SharedPrefs.getString(LoginActivity.this, "empMobile", "").replace("%20", " "));
        contact.setOfficeaddress(SharedPrefs.getString(LoginActivity.this, "officeAddress", "").replace("%20", " "));
        contact.setPersonalArea(SharedPrefs.getString(LoginActivity.this, "personnelarea", "").replace("%20", " "));


        PreferencesStore.putObject("contact", contact);

        // An exception from starting the request is logged and ignored, so saving the contact does
        // not stop the login.
        try {
            regCheckInterRequestTask();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shown by LoginRequestTask when the reply's expired field matches R.string.expired. The
     * dialog can only be closed with OK. With a network, OK opens MeLinksWebViewActivity on a link
     * built from the typed user id; without one it only shows a toast.
     */
    public final void alertDialog(Context context, String title, String message) {
        AlertDialog.Builder alertDialogBuilder = new ThemedAlertDialogBuilder(context);

        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        if (NetworkUtils.isNetworkAvailable(LoginActivity.this)) {

                            Intent dynChange = new Intent(LoginActivity.this, MeLinksWebViewActivity.class);
                            dynChange.putExtra("sTag", getString(R.string.title_dyn));
                            dynChange.putExtra(getString(R.string.satorTitle), getString(R.string.sectionDyn));
                            try {
                                // The link is R.string.dynLink, then the URL-encoded user id text
                                // followed by a fixed suffix in lower case, then ".example". If
                                // encoding throws, the extra is never set and the web view starts
                                // without a link.
                                dynChange.putExtra("link", getString(R.string.dynLink) + URLEncoder.encode(etUserId.getText().toString() + "@Corp".toLowerCase(), "UTF-8") + ".example");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            startActivity(dynChange);

                        } else {
                            CustomData.showToast(LoginActivity.this, getString(R.string.wifiAlert_4));
                        }

                    }
                });
        alertDialogBuilder.show();
    }

    /**
     * Continues a login once credentials are stored; if either the user id or the password is
     * missing, it does nothing. With LOGIN_FLAG_KEY set and isPasscode false, it opens the confirm
     * screen and returns, and onMAMActivityResult carries on. Otherwise it goes home through
     * callHomeWithBiometricFlag.
     */
    public final void startFlowAfterTermsAccepted() {

        if (!TextUtils.isEmpty(PreferencesStore.getEncrypted("s_userIdKey")) && !TextUtils.isEmpty(PreferencesStore.getEncrypted("s_passwordKey"))) {

            if (PreferencesStore.getBoolean2(DateFormats.LOGIN_FLAG_KEY)) {
                if (!isPasscode) {
                    confirmDeviceCredentials();
                    return;
                }
            } else {
                // With no saved login, a flagged session is cleared first, so in this branch the
                // flip in callHomeWithBiometricFlag always leaves the session flag true.
                if (!TextUtils.isEmpty(String.valueOf(PreferencesStore.getBoolean2(DateFormats.SESSION_FLAG_KEY))) && PreferencesStore.getBoolean2(DateFormats.SESSION_FLAG_KEY)) {
                    PreferencesStore.putBoolean2(DateFormats.SESSION_FLAG_KEY, false);
                }
            }

            callHomeWithBiometricFlag();
        }

    }

    /**
     * Wires the views: the forgot link, the sign-in button routed to onClick, an all-caps filter
     * on the user id and the version label. It also fetches the KeyguardManager used by the
     * credential steps.
     */
    public final void init() {
        final TextView tvForgot = (TextView) this.findViewById(R.id.tv_forgot);

        tvForgot.setText(this.getString(R.string.forgotDynCard)+"?");

        tvForgot.setOnClickListener(view -> {
            if (NetworkUtils.isNetworkAvailable(LoginActivity.this)) {

                // password_disabled holds a time in epoch milliseconds, and 0 means no lockout.
                // While the current time is at or before it, only an alert is shown. Once it has
                // passed, snooze_time is reset to 0 and the reset screen opens; password_disabled
                // itself is left unchanged.
                if (PreferencesStore.getLong2("password_disabled") != 0L) {
                    if (System.currentTimeMillis() <= PreferencesStore.getLong2("password_disabled")) {

                        CustomData.showAlert(LoginActivity.this,
                                getString(R.string.password_reset), "Too many password reset requests. Please try after 2 hours");
                        return;
                    }

                    PreferencesStore.putLong2("snooze_time", 0L);
                }

                // A local variable that hides the field. An empty user id field passes an empty
                // string to ForgotPassword under the R.string.edit_userid extra.
                String strUserName = "";
                if (!TextUtils.isEmpty(etUserId.getText().toString())) {
                    strUserName = etUserId.getText().toString();
                }
                final Intent intentFp = new Intent(LoginActivity.this, ForgotPassword.class);
                intentFp.putExtra(getString(R.string.edit_userid), strUserName);
                startActivity(intentFp);

            } else {
                CustomData.showToast(LoginActivity.this, getString(R.string.wifiAlert_4));
            }

        });
        button = findViewById(R.id.tv_sign_in);
        etUserId = findViewById(R.id.et_user_id);
        etPassword = findViewById(R.id.et_password);
        tvVersionText = findViewById(R.id.tvVersion);
        button.setOnClickListener(LoginActivity.this);
        // The user id is upper-cased as it is typed. Later steps lower-case it for pattern checks
        // and cut it at "@" before storing it.
        etUserId.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        tvVersionText.setText(new StringBuilder().append("V ").append("4.1.4").toString());
        km = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);

    }


    /**
     * Starts a request by status flag, compared without case: "1" runs AuthenticationTask with the
     * typed credentials, "2" runs SfCheckTask and "3" runs SecureHttpTask. Any other flag starts
     * nothing. Each task gets this activity as its first two arguments.
     */
    public final void fetchLoginData(String url, String statusFlag) {
        if (statusFlag.equalsIgnoreCase("1")) {
            new AuthenticationTask(this, this, strUserName, strPassword, url, statusFlag, getString(R.string.loginServiceFlag1)).execute(url);
        } else if (statusFlag.equalsIgnoreCase("2")) {
            new SfCheckTask(this, this, url, statusFlag).execute(url);
        } else if (statusFlag.equalsIgnoreCase("3")) {
            new SecureHttpTask(this, this, "", "", url, statusFlag).execute(url);
        }
    }

    /**
     * A non-empty reply is parsed as the XML authentication response; an empty one is dropped
     * without a message.
     */
    @Override
    public void onFirstResponse(String result) {
        if (!result.equals("")) {
            parseLoginXML(result);
        }
    }

    /**
     * Non-empty replies go to handleSfEmployeeResponse. An empty one leaves the screen as it is,
     * with no navigation.
     */
    @Override
    public void onSecondResponse(String result) {
        if (!result.equals("")) {
            handleSfEmployeeResponse(result);
        }
    }

    /**
     * Logs the reply and stores it unchanged in PreferencesStore under analytic_visibility.
     */
    @Override
    public void onThirdResponse(String result) {
        if (!result.equals("")) {
            Log.e("Result", result);
            PreferencesStore.putEncrypted("analytic_visibility", result);
        }
    }

    @Override
    public void onFourthResponse(String result) {

    }

    /**
     * Handles an XML authentication reply. It reads the Authentication elements into fields. On
     * success it copies each kmVal "key:value" entry into SharedPrefs, collects bot entries and
     * runs saveLoginPref on the UI thread. On failure it shows a toast and clears PreferencesStore
     * but restores a saved login. Replies without the authenticateUserResponse marker or without
     * Authentication elements are ignored.
     */
    public final void parseLoginXML(String result) {
        XmlParser2 xmlParser = new XmlParser2();
        Document doc = xmlParser.parseXml(result);

        int resultLength = 0;
        if (result.contains("<ns2:authenticateUserResponse")) {
            bList = new ArrayList<>();
            NodeList nList = doc.getElementsByTagName("Authentication");
            if (nList.getLength() > resultLength) {
                // Each element overwrites the same fields. When there are several, the last one
                // decides the status, name and area, and dynURL holds its masterTable.
                for (int i = 0; i < nList.getLength(); i++) {


                    Element eElement = (Element) nList.item(i);
                    statusFlag = xmlParser.getValue(eElement, "authStatus");
                    domain = xmlParser.getValue(eElement, "domain");
                    displayName = xmlParser.getValue(eElement, "displayName");
                    String seacsLink = xmlParser.getValue(eElement, "masterTable");
                    personalArea = xmlParser.getValue(eElement, "personalArea");

                    SharedPrefs.putString(LoginActivity.this, "dynURL", seacsLink);
                }
                try {

                    if (statusFlag.toLowerCase().equalsIgnoreCase("success")) {
                        for (int temp = 0; temp < doc.getElementsByTagName("kmVal").getLength(); temp++) {

                            LoginPojo pojo = new LoginPojo();
                            pojo.setObjdata(doc.getElementsByTagName("kmVal").item(temp).getTextContent());


                            // Entries without a colon are skipped. The key is the text before the
                            // first colon and the value is everything after it; both are trimmed
                            // and inner spaces become %20. For example, "Office Address: Block A"
                            // gives key "Office%20Address" and value "Block%20A".
                            if (pojo.getObjdata().contains(":")) {
                                String key = "";
                                String value = "";
                                int index = pojo.getObjdata().indexOf(":") + 1;
                                String[] values = pojo.getObjdata().split(":");
                                value = pojo.getObjdata().substring(index);
                                key = values[0].trim();
                                if (key.contains(" ")) {
                                    key = key.replaceAll(" ", "%20");
                                }
                                value = value.trim();
                                if (value.contains(" ")) {
                                    value = value.replaceAll(" ", "%20");
                                }
                                if (key.equals("AND_SHA_256_KEY_PRODUCTION")) {
                                    PreferencesStore.putEncrypted(DateFormats.SHA_KEY_PRODUCTION, value);
                                }

                                if (key.equals("AND_SHA_256_KEY_QUALITY")) {
                                    PreferencesStore.putEncrypted(DateFormats.SHA_KEY_QUALITY, value);
                                }

                                if (key.equals("AND_SHA_256_KEY_LEARNTRON")) {
                                    PreferencesStore.putEncrypted(DateFormats.SHA_KEY_LEARNTRON, value);
                                }

                                if (key.equals("AND_SHA_256_KEY_ANNOUNCEMENT")) {
                                    PreferencesStore.putEncrypted(DateFormats.SHA_KEY_ANNOUNCEMENT, value);
                                }

                                // The two timeout keys are stored as the int 0, whatever the reply
                                // says; every other key is stored as a string.
                                if (key.equals("LogoutTimeout") || key.equals("PWDCHGTimeout")) {
                                    SharedPrefs.putInt(MyApplication.getAppContext(), key, 0);
                                } else {
                                    SharedPrefs.putString(MyApplication.getAppContext(), key, value.trim());
                                }

                                // The test looks at the whole entry, so "Bot" inside the value
                                // also counts. The raw text after the first colon, not trimmed and
                                // without %20, is split on "|" into key, title, description and
                                // URL. Fewer than four parts throws and ends in the error alert
                                // below.
                                if (pojo.getObjdata().contains("Bot")) {
                                    value = pojo.getObjdata().substring(index);
                                    final String[] botSplit = value.split("\\|");
                                    BotPojo botObj = new BotPojo();
                                    botObj.setsKey(botSplit[0]);
                                    botObj.setsTitle(botSplit[1]);
                                    botObj.setsDesc(botSplit[2]);
                                    botObj.setsUrl(botSplit[3]);
                                    bList.add(botObj);
                                }

                            }
                        }

                        // The hash values are copied from PreferencesStore into static fields of
                        // DateFormats. Keys missing from this reply are not rewritten, so earlier
                        // stored values stay.
                        DateFormats.shaProductionValue = PreferencesStore.getEncrypted(DateFormats.SHA_KEY_PRODUCTION);
                        DateFormats.shaQualityValue = PreferencesStore.getEncrypted(DateFormats.SHA_KEY_QUALITY);
                        DateFormats.shaLearntronValue = PreferencesStore.getEncrypted(DateFormats.SHA_KEY_LEARNTRON);
                        DateFormats.shaAnnouncementValue = PreferencesStore.getEncrypted(DateFormats.SHA_KEY_ANNOUNCEMENT);
                        SharedPrefs.putString(LoginActivity.this, "loginRequest", "value");
                        // Posted with runOnUiThread, like the failure branch, so both run on the
                        // main thread whichever thread delivers the reply.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                saveLoginPref();
                            }
                        });
                    } else {
                        // On a failed status, a saved login (LOGIN_FLAG_KEY set) is written back
                        // after clearAll: the user id cut before any "@", the password and the
                        // flag. For example, "AB12@domain" comes back as "AB12". With no saved
                        // login, nothing is written back.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CustomData.showToast(getApplicationContext(), getString(R.string.userPasswordIncorrect));
                                String s_userId = "", s_passWord = "";
                                boolean isBio = false;

                                if (PreferencesStore.getBoolean2(DateFormats.LOGIN_FLAG_KEY)) {
                                    s_userId = PreferencesStore.getEncrypted("s_userIdKey");
                                    s_passWord = PreferencesStore.getEncrypted("s_passwordKey");
                                    isBio = true;
                                }

                                PreferencesStore.clearAll();

                                if (isBio) {
                                    PreferencesStore.putEncrypted("s_userIdKey", s_userId.contains("@") ? s_userId.split("@")[0] : s_userId);
                                    PreferencesStore.putEncrypted("s_passwordKey", s_passWord);
                                    PreferencesStore.putBoolean2(DateFormats.LOGIN_FLAG_KEY, true);
                                }
                            }
                        });
                    }

                } catch (Exception ex) {
                    // Any exception in the parsing above, including a malformed bot entry, ends
                    // here with a generic error alert on the UI thread.
                    ex.printStackTrace();
                    runOnUiThread(() -> CustomData.showAlert(LoginActivity.this, getString(R.string.error), "Login issue, please contact MeConnect Support"));
                }
            }
        }
    }


    /**
     * Handles the sign-in button. The device check comes first, and a flagged device closes the
     * screen. Then the user id and the password are checked for emptiness in that order, and with
     * a network a LoginRequestTask starts with them. Without a network the screen is finished, not
     * just warned.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_sign_in) {
            if (!DeviceSecurityChecker.isCompromised()) {

                strUserName = etUserId.getText().toString();
                strPassword = etPassword.getText().toString();
                if (TextUtils.isEmpty(strUserName)) {
                    CustomData.showToast(getApplicationContext(), getString(R.string.empty_user_id));
                } else if (TextUtils.isEmpty(strPassword)) {
                    CustomData.showToast(getApplicationContext(), getString(R.string.empty_password));
                } else {
                    if (NetworkUtils.isNetworkAvailable(LoginActivity.this)) {
                        new LoginRequestTask(strUserName, strPassword).execute();
                    } else {
                        CustomData.showToast(LoginActivity.this, getString(R.string.wifiAlert_4));
                        finish();
                    }
                }
            } else {
                CustomData.showToast(LoginActivity.this, getString(R.string.root));
                finish();
            }
        }
    }


    /**
     * Handles the results of the credential screens. Any exception is shown as a toast with its
     * message.
     */
    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onMAMActivityResult(requestCode, resultCode, data);
            // Code 1 with an enrolled fingerprint or a secure lock screen switches the saved login
            // on and asks for confirmation at once. Without either, it switches the saved login
            // off and continues through startFlowAfterTermsAccepted, which then goes home with no
            // prompt.
            if (requestCode == REQUEST_CODE_CREDENTIAL) {
                biometricHelper = FingerprintManagerCompat.from(this);
                if ((biometricHelper.isHardwareDetected() && biometricHelper.hasEnrolledFingerprints()) || km.isKeyguardSecure()) {
                    isSkip = false;
                    PreferencesStore.putBoolean2(DateFormats.LOGIN_FLAG_KEY, true);
                    CustomData.showToast(LoginActivity.this, getString(R.string.biocretSuccess));
                    showAlert.dismiss();
                    confirmDeviceCredentials();
                } else {
                    PreferencesStore.putBoolean2(DateFormats.LOGIN_FLAG_KEY, false);
                    Log.e("Not", "Enabled");
                    isSkip = true;
                    startFlowAfterTermsAccepted();
                }
            } else if (requestCode == REQUEST_CONFIRM_CREDENTIALS && resultCode == RESULT_OK) {
                if (PreferencesStore.getBoolean2(DateFormats.SESSION_FLAG_KEY)) {
                    isSkip = true;
                    loginWithStoredCredentials(true);
                } else {
                    callHome(true);
                }
            } else {
                // Any other result, such as a cancelled confirm screen. isPasscode lets the next
                // startFlowAfterTermsAccepted go home without asking again, and isSkip keeps
                // onMAMResume from restarting the flow. The flag write only rewrites a value that
                // is already true.
                isPasscode = true;
                isSkip = true;
                if (PreferencesStore.getBoolean2(DateFormats.LOGIN_FLAG_KEY)) {
                    PreferencesStore.putBoolean2(DateFormats.LOGIN_FLAG_KEY, true);
                }
            }
        } catch (Exception e) {
            CustomData.showToast(this, e.getMessage());
        }
    }

    /**
     * Sets the layout before init looks up its views, and creates the PermissionHelper used by
     * showEccDialog and showAlertDialog.
     */
    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        permission = new PermissionHelper(this);
        init();
    }

    /**
     * Runs the automatic login when credentials are stored. The device check at the top switches
     * the saved login off when there is neither an enrolled fingerprint nor a secure lock screen.
     * The getBoolean2 call in the other branch only reads the value.
     */
    @Override
    public void onMAMResume() {
        super.onMAMResume();
        biometricHelper = FingerprintManagerCompat.from(this);
        if ((biometricHelper.isHardwareDetected() && biometricHelper.hasEnrolledFingerprints()) || km.isKeyguardSecure()) {
            PreferencesStore.getBoolean2(DateFormats.LOGIN_FLAG_KEY);
        } else {
            isSkip = false;
            PreferencesStore.putBoolean2(DateFormats.LOGIN_FLAG_KEY, false);
        }

        // The automatic login needs isSkip false and a stored sfFlag, user id and password. With a
        // saved login it goes through startFlowAfterTermsAccepted and possibly the confirm screen;
        // otherwise it goes straight home.
        if (!isSkip && !TextUtils.isEmpty(PreferencesStore.getEncrypted("sfFlag"))
                && !TextUtils.isEmpty(PreferencesStore.getEncrypted("s_userIdKey"))
                && !TextUtils.isEmpty(PreferencesStore.getEncrypted("s_passwordKey"))) {
            strUserName = PreferencesStore.getEncrypted("s_userIdKey");
            strPassword = PreferencesStore.getEncrypted("s_passwordKey");

            if (PreferencesStore.getBoolean2(DateFormats.LOGIN_FLAG_KEY)) {
                startFlowAfterTermsAccepted();
            } else {
                callHomeWithBiometricFlag();
            }
        }
    }

    /**
     * Handles the JSON login reply and decides whether the user may enter. The checks run in
     * order: auth_status "false", the access block, the Workman check, then the user type check.
     * Each refusal shows a message and returns before any preference is written. An accepted reply
     * is copied into SharedPrefs, media downloads start on a new thread and
     * saveUserLoginAndContacts continues on the UI thread.
     */
    public final void parseLoginInfo(final String strLoginResult) {
        try {
            bList = new ArrayList<>();
            JSONObject loginResObject = new JSONObject(strLoginResult);
            // Only the exact lower-cased value "false" refuses here; any other value goes on to
            // the remaining checks.
            if (loginResObject.getString("auth_status").toLowerCase().equals("false")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomData.showToast(getApplicationContext(), getString(R.string.userPasswordIncorrect));
                    }
                });
                return;
            }

            // DateFormats.checkAccessBlock receives the block value, the user id, and the company
            // code, personnel area and subarea, each empty when absent. A true result shows the
            // reply's block message, or an empty one, and stops.
            if (loginResObject.has("MeConnect_Access_Block")) {
                String accessBlockApp = loginResObject.getString("MeConnect_Access_Block");
                String perA = "", pSArea = "", compC = "";

                if (loginResObject.has("personnelarea"))
                    perA = loginResObject.getString("personnelarea");
                if (loginResObject.has("perssubarea"))
                    pSArea = loginResObject.getString("perssubarea");
                if (loginResObject.has("companycode"))
                    compC = loginResObject.getString("companycode");

                boolean blockAccess = DateFormats.checkAccessBlock(MyApplication.getAppContext(), accessBlockApp, strUserName,
                        compC, perA, pSArea);
                if (blockAccess) {
                    if (loginResObject.has("MeConnect_Access_Block_Msg")) {
                        showAlertDialog(loginResObject.getString("MeConnect_Access_Block_Msg"));
                    } else {
                        showAlertDialog("");
                    }
                    return;
                }
            }

            // A Workman account continues only if checkWorkmen returns true; false shows the
            // dialog pointing to the other app and stops. On success SF_FLAG_KEY becomes "Y",
            // which later makes the home steps record sfFlag as "NON-SF".
            if (loginResObject.has("empSfFlag") && loginResObject.getString("empSfFlag").equalsIgnoreCase("Workman")) {
                String perA = "", pSArea = "", empGrp = "", EccLogin = "";

                if (loginResObject.has("personnelarea"))
                    perA = loginResObject.getString("personnelarea");
                if (loginResObject.has("perssubarea"))
                    pSArea = loginResObject.getString("perssubarea");
                if (loginResObject.has("employeegroup"))
                    empGrp = loginResObject.getString("employeegroup");
                if (loginResObject.has("AssociateLogin"))
                    EccLogin = loginResObject.getString("AssociateLogin");

                boolean blockWorkmenAccess = DateFormats.checkWorkmen(MyApplication.getAppContext(), EccLogin, strUserName, perA, pSArea, empGrp);
                if (!blockWorkmenAccess) {
                    if (loginResObject.has("Workmen_Msg")) {
                        showEccDialog(loginResObject.getString("Workmen_Msg"));
                    } else {
                        showEccDialog("");
                    }
                    return;
                }
                PreferencesStore.putEncrypted(DateFormats.SF_FLAG_KEY, "Y");
            }

            // With empSfFlag present, only "Consultant" marks the user as NONSAP, and every value
            // continues. Without empSfFlag, the user id must match a Consultant_Flag pattern to be
            // marked NONSAP and continue. With neither key the login is refused.
            if (loginResObject.has("empSfFlag")) {
                if (loginResObject.getString("empSfFlag").equalsIgnoreCase("Consultant")) {
                    PreferencesStore.putEncrypted(getString(R.string.userTypeKey), "NONSAP");
                }
            } else if (loginResObject.has("Consultant_Flag")) {
                // Each comma separated entry is a user id pattern with '*' as wildcard
                boolean bottlingFlag = false;
                String[] bUsers = loginResObject.getString("Consultant_Flag").split(",");
                for (String bt : bUsers) {
                    try {
                        // The user id is lower-cased, trimmed and stripped of its domain suffixes,
                        // and each pattern loses every '*'. For user id "CD12" the compared id is
                        // "cd12": "*d1*" matches by contains, "*12" by suffix, "cd*" by prefix and
                        // "cd12" exactly. A lone "*" matches every id. An exception on one entry
                        // skips only that entry.
                        if (bt.startsWith("*") && bt.endsWith("*")) {
                            if (strUserName.toLowerCase().replace("@corp.example", "").replace("@corp", "").trim().contains(bt.toLowerCase().trim().replace("*", ""))) {
                                bottlingFlag = true;
                                break;
                            }
                        } else if (bt.startsWith("*")) {
                            if (strUserName.toLowerCase().replace("@corp.example", "").replace("@corp", "").trim().endsWith(bt.toLowerCase().trim().replace("*", ""))) {
                                bottlingFlag = true;
                                break;
                            }
                        } else if (bt.endsWith("*")) {
                            if (strUserName.toLowerCase().replace("@corp.example", "").replace("@corp", "").trim().startsWith(bt.toLowerCase().trim().replace("*", ""))) {
                                bottlingFlag = true;
                                break;
                            }
                        } else if (strUserName.toLowerCase().replace("@corp.example", "").replace("@corp", "").trim().equals(bt.toLowerCase().trim())) {
                            bottlingFlag = true;
                            break;
                        }
                    } catch (Exception ee) {

                    }
                }
                if (bottlingFlag) {
                    PreferencesStore.putEncrypted(getString(R.string.userTypeKey), "NONSAP");
                } else {
                    if (loginResObject.has("Consultant_Msg")) {
                        CustomData.showToast(MyApplication.getAppContext(), loginResObject.getString("Consultant_Msg"));
                    } else {
                        CustomData.showToast(MyApplication.getAppContext(), "Invalid UserID or password");
                    }
                    return;
                }
            } else {
                // A reply with neither empSfFlag nor Consultant_Flag is refused with
                // Consultant_Msg, or with a generic message when that key is absent.
                if (loginResObject.has("Consultant_Msg")) {
                    CustomData.showToast(MyApplication.getAppContext(), loginResObject.getString("Consultant_Msg"));
                } else {
                    CustomData.showToast(MyApplication.getAppContext(), "Invalid UserID or password");
                }
                return;
            }

            // Every key of the accepted reply is copied into SharedPrefs as a string with spaces
            // as %20, which saveDeviceContact later reverses. Keys containing "Bot" also become
            // BotPojo entries.
            Iterator<String> keys = loginResObject.keys();

            while (keys.hasNext()) {
                String key = keys.next();
                Object value = null;
                Log.e("key---->", key);
                LoginPojo pojo = new LoginPojo();

                pojo.setObjdata(key);

                try {
                    value = loginResObject.get(key);

                    if (pojo.getObjdata().contains("Bot")) {
                        final String[] botSplit = String.valueOf(value).split("\\|");
                        // The priority is the text after "Bot" in the key: "Bot3" gives priority
                        // 3. A key with no digits after "Bot", or a value with fewer than four "|"
                        // parts, throws something other than JSONException. The outer handler
                        // turns that into the incorrect-password toast.
                        final String priority = key.split("Bot")[1];
                        BotPojo botObj = new BotPojo();
                        botObj.setsKey(botSplit[0]);
                        botObj.setsTitle(botSplit[1]);
                        botObj.setsDesc(botSplit[2]);
                        botObj.setsUrl(botSplit[3]);
                        if (!TextUtils.isEmpty(priority))
                            botObj.setPriority(Integer.valueOf(priority));
                        bList.add(botObj);
                    }
                } catch (JSONException ex) {
                    // Only a JSONException from reading the value is caught here. It shows an
                    // error alert, but the loop goes on with a null value, which is stored as the
                    // string "null".
                    Log.e("Catch", "Something went wrong!");
                    runOnUiThread(() -> CustomData.showAlert(LoginActivity.this, getString(R.string.error), "Login issue, please contact MeConnect Support"));
                }

                // The four hash keys also go to PreferencesStore, from where
                // saveUserLoginAndContacts reads them into DateFormats.
                if (key.equals("AND_SHA_256_KEY_PRODUCTION")) {
                    PreferencesStore.putEncrypted(DateFormats.SHA_KEY_PRODUCTION, String.valueOf(value).replaceAll(" ", "%20"));
                }

                if (key.equals("AND_SHA_256_KEY_QUALITY")) {
                    PreferencesStore.putEncrypted(DateFormats.SHA_KEY_QUALITY, String.valueOf(value).replaceAll(" ", "%20"));
                }

                if (key.equals("AND_SHA_256_KEY_LEARNTRON")) {
                    PreferencesStore.putEncrypted(DateFormats.SHA_KEY_LEARNTRON, String.valueOf(value).replaceAll(" ", "%20"));
                }

                if (key.equals("AND_SHA_256_KEY_ANNOUNCEMENT")) {
                    PreferencesStore.putEncrypted(DateFormats.SHA_KEY_ANNOUNCEMENT, String.valueOf(value).replaceAll(" ", "%20"));
                }

                SharedPrefs.putString(MyApplication.getAppContext(), key, String.valueOf(value).replaceAll(" ", "%20"));
            }

            Handler handler = new Handler();
            // Runs on a new thread. A non-empty Background or Splash URL from the reply is stored
            // in PreferencesStore and handed to a MediaDownloadTask; an empty one clears the
            // stored key. It reads SharedPrefs values written by the copy loop, so it starts after
            // that loop.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    String background = SharedPrefs.getString(LoginActivity.this, "Background", "");
                    String splash = SharedPrefs.getString(LoginActivity.this, "Splash", "");

                    if (!TextUtils.isEmpty(background)) {
                        PreferencesStore.putEncrypted(DateFormats.VIDEO_KEY, background);
                        new MediaDownloadTask(LoginActivity.this, background, "video", "Please Wait Downloading....").execute();
                    } else {
                        PreferencesStore.putEncrypted(DateFormats.VIDEO_KEY, "");
                    }

                    if (!TextUtils.isEmpty(splash)) {
                        PreferencesStore.putEncrypted(DateFormats.VIDEO_SPLASH_KEY, splash);
                        new MediaDownloadTask(LoginActivity.this, splash, "videoSplash", "Please Wait Downloading....").execute();
                    } else {
                        PreferencesStore.putEncrypted(DateFormats.VIDEO_SPLASH_KEY, "");
                    }
                }
            };
            new Thread(runnable).start();

            // Marks that a login reply was accepted, then continues the save on the UI thread with
            // the whole reply, which setUserInfo parses again.
            SharedPrefs.putString(LoginActivity.this, "loginRequest", "value");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    saveUserLoginAndContacts(strLoginResult);
                }
            });
        } catch (Throwable e) {
            // Any throwable in the checks or the copy, such as a missing auth_status or a
            // malformed bot entry, shows the incorrect-password toast and logs a parse message.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomData.showToast(getApplicationContext(), getString(R.string.userPasswordIncorrect));
                }
            });
            Log.e("My App", "Could not parse malformed JSON");
        }
    }

    /**
     * Chooses how the organisational fields are saved. A NONSAP user gets fixed values from
     * saveNonSfUserInfo. Otherwise saveSfUserInfo parses the reply, unless it is exactly the
     * mapping error text, compared without case; that text only raises an alert and leaves the
     * login screen open.
     */
    public final void setUserInfo(String givenResponse) {
        if (PreferencesStore.getEncrypted(MyApplication.getAppContext().getString(R.string.userTypeKey)) != null && PreferencesStore.getEncrypted(MyApplication.getAppContext().getString(R.string.userTypeKey)).equalsIgnoreCase("NONSAP")) {
            saveNonSfUserInfo();
        } else {
            if (givenResponse.equalsIgnoreCase("Error. Emp User id Mapping missing.")) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomData.showAlert(LoginActivity.this, getString(R.string.error_3), "Error. Emp User id Mapping missing.");
                    }
                });
            } else {
                saveSfUserInfo(givenResponse);
            }
        }
    }

    /**
     * Handles the employee check reply. For a Workman account, PreferencesStore.clearAll runs
     * before the workmen check; a failed check shows the other-app dialog and stops, and a passed
     * one sets SF_FLAG_KEY to "Y". Then five reply fields are stored and the flow continues as in
     * saveSfUserInfo. The exact mapping error text only raises an alert.
     */
    public final void handleSfEmployeeResponse(String givenResponse) {
        if (!givenResponse.equalsIgnoreCase("Error. Emp User id Mapping missing.")) {
            try {
                loginResponse = new JSONObject(givenResponse);
                if (loginResponse.has("empSfFlag") && loginResponse.getString("empSfFlag").equalsIgnoreCase("Workman")) {
                    PreferencesStore.clearAll();
                    String perA = "", pSArea = "", empGrp = "", EccLogin = "";

                    if (loginResponse.has("personnelarea"))
                        perA = loginResponse.getString("personnelarea");
                    if (loginResponse.has("perssubarea"))
                        pSArea = loginResponse.getString("perssubarea");
                    if (loginResponse.has("employeegroup"))
                        empGrp = loginResponse.getString("employeegroup");
                    if (loginResponse.has("AssociateLogin"))
                        EccLogin = loginResponse.getString("AssociateLogin");

                    if (!DateFormats.checkWorkmen(MyApplication.getAppContext(), EccLogin, strUserName, perA, pSArea, empGrp)) {
                        if (loginResponse.has("Workmen_Msg")) {
                            showEccDialog(loginResponse.getString("Workmen_Msg"));
                        } else {
                            showEccDialog("");
                        }
                        return;
                    }
                    PreferencesStore.putEncrypted(DateFormats.SF_FLAG_KEY, "Y");
                }
            } catch (Throwable t) {
                // A reply that is not JSON, or a failure inside the Workman check, shows an error
                // alert and stops.
                t.printStackTrace();
                runOnUiThread(() -> CustomData.showAlert(LoginActivity.this, getString(R.string.error), "Login issue, please contact MeConnect Support"));
                return;
            }
            // All five keys must be present. A missing one throws a JSONException, which is only
            // logged, so the fields written before it stay and the login does not continue.
            try {
                PreferencesStore.putEncrypted("sfFlag", loginResponse.getString("empSfFlag"));
                PreferencesStore.putEncrypted("perArea", loginResponse.getString("personnelarea"));
                PreferencesStore.putEncrypted("compCode", loginResponse.getString("companycode"));
                PreferencesStore.putEncrypted("perSubArea", loginResponse.getString("perssubarea"));
                PreferencesStore.putEncrypted("nameofperssubarea", loginResponse.getString("nameofperssubarea"));

                if (!TextUtils.isEmpty(PreferencesStore.getEncrypted("sfFlag"))) {
                    // After a login that followed the confirm screen (isFromLogin), go home
                    // directly; otherwise go through startFlowAfterTermsAccepted, which may show
                    // the confirm screen first.
                    if (isFromLogin) {
                        callHomeWithBiometricFlag();
                    } else {
                        startFlowAfterTermsAccepted();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomData.showAlert(LoginActivity.this, getString(R.string.error_3), "Error. Emp User id Mapping missing.");
                }
            });
        }
    }

    /**
     * Records fixed organisational values for users who skip the employee check: sfFlag "NON-SF"
     * and empty area and company fields. The emptiness check reads back the value written here,
     * then the flow continues as in saveSfUserInfo.
     */
    public final void saveNonSfUserInfo() {
        PreferencesStore.putEncrypted("sfFlag", "NON-SF");
        PreferencesStore.putEncrypted("perArea", "");
        PreferencesStore.putEncrypted("compCode", "");
        PreferencesStore.putEncrypted("perSubArea", "");
        PreferencesStore.putEncrypted("nameofperssubarea", "");

        if (!TextUtils.isEmpty(PreferencesStore.getEncrypted("sfFlag"))) {
            if (isFromLogin) {
                callHomeWithBiometricFlag();
            } else {
                startFlowAfterTermsAccepted();
            }
        }
    }

    /**
     * Shows a cancellable alert pointing to another app, with a default text when the message is
     * empty. The positive action launches that app if its package is installed, and otherwise
     * opens its store page with ACTION_VIEW. The negative action only dismisses the alert.
     */
    public final void showEccDialog(String message) {

        if (TextUtils.isEmpty(message)) {
            message = "Please use ECC (eConnect) App to access your corporate data.";
        }

        permission.showAlertWithCancel(message, (dialog, which) -> {
            try {

                Intent launchIntent = null;

                if (isAppInstalled("com.torvirel.econnect")) {
                    dialog.dismiss();
                    launchIntent = PackageUtils.getLaunchIntent(getPackageManager(), "com.torvirel.econnect");
                    // An installed package without a launch intent closes the dialog and leaves
                    // the user on the login screen.
                    if (launchIntent == null) {
                        return;
                    }
                    startActivity(launchIntent);
                } else {
                    dialog.dismiss();
                    launchIntent = new Intent(Intent.ACTION_VIEW);
                    launchIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.torvirel.econnect"));
                    startActivity(launchIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, (dialog, which) -> {
            dialog.dismiss();
        });

    }

    /**
     * Opens the system screen asking for the device PIN, pattern or password. Its result comes
     * back to onMAMActivityResult under REQUEST_CONFIRM_CREDENTIALS.
     */
    public final void confirmDeviceCredentials() {
        Intent i = km.createConfirmDeviceCredentialIntent("MeConnect", "Login");
        startActivityForResult(i, REQUEST_CONFIRM_CREDENTIALS);
    }

    /**
     * The home step used after a network login or when no confirmation is needed. Besides the
     * NON-SF rewrite and the back flags it shares with callHome, it flips SESSION_FLAG_KEY: true
     * becomes false and false becomes true. A flagged session makes the next successful
     * confirmation run a new network login instead of going home directly.
     */
    public final void callHomeWithBiometricFlag() {

        if (PreferencesStore.getEncrypted(DateFormats.SF_FLAG_KEY) != null && PreferencesStore.getEncrypted(DateFormats.SF_FLAG_KEY).equalsIgnoreCase("Y")) {
            PreferencesStore.putEncrypted("sfFlag", "NON-SF");
        }

        // Example: a first login with no saved login leaves the flag true. With the saved login
        // on, the next confirmed launch therefore logs in over the network, and its pass through
        // here sets the flag back to false. Later confirmed launches then go home through callHome
        // without a request.
        if (PreferencesStore.getBoolean2(DateFormats.SESSION_FLAG_KEY)) {
            PreferencesStore.putBoolean2(DateFormats.SESSION_FLAG_KEY, false);
        } else {
            PreferencesStore.putBoolean2(DateFormats.SESSION_FLAG_KEY, true);
        }

        PreferencesStore.putEncrypted(DateFormats.BACK_FLAG_KEY, MyApplication.getAppContext().getString(R.string.backFlagValue));
        PreferencesStore.putEncrypted("s_backFlag", getString(R.string.backFlagValue_1));

        // The same three-way destination test as in callHome.
        Intent intent = (SharedPrefs.getString(MyApplication.getAppContext(), "employeegroup", "").equalsIgnoreCase("G") && PreferencesStore.getEncrypted("sfFlag").equalsIgnoreCase("SF"))
                || (SharedPrefs.getString(LoginActivity.this, "employeesubgroup", "").equalsIgnoreCase("ZS"))
                || (PreferencesStore.getEncrypted(MyApplication.getAppContext().getString(R.string.userTypeKey)) != null && PreferencesStore.getEncrypted(MyApplication.getAppContext().getString(R.string.userTypeKey)).equalsIgnoreCase("NONSAP")) ? new Intent(this,
                ExternalHomeActivity.class) : new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Shows the access block message through PermissionHelper with one action that only dismisses
     * it, so the user stays on the login screen.
     */
    public final void showAlertDialog(String message) {
        permission.showAlert(message, (dialog, which) -> {
            try {

                dialog.dismiss();

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Parses the reply and stores sfFlag, the areas, the company code and the subarea name from
     * it. A parse failure is only logged, and the previous loginResponse is read instead. A
     * missing key throws a JSONException, which shows an error alert and stops the flow.
     */
    public final void saveSfUserInfo(String givenResponse) {
        try {
            loginResponse = new JSONObject(givenResponse);

        } catch (Throwable t) {
            t.printStackTrace();
        }
        try {
            PreferencesStore.putEncrypted("sfFlag", loginResponse.getString("empSfFlag"));
            PreferencesStore.putEncrypted("perArea", loginResponse.getString("personnelarea"));
            PreferencesStore.putEncrypted("compCode", loginResponse.getString("companycode"));
            PreferencesStore.putEncrypted("perSubArea", loginResponse.getString("perssubarea"));
            PreferencesStore.putEncrypted("nameofperssubarea", loginResponse.getString("nameofperssubarea"));

            if (!TextUtils.isEmpty(PreferencesStore.getEncrypted("sfFlag"))) {
                if (isFromLogin) {
                    callHomeWithBiometricFlag();
                } else {
                    startFlowAfterTermsAccepted();
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
            runOnUiThread(() -> CustomData.showAlert(LoginActivity.this, getString(R.string.error), "Login issue, please contact MeConnect Support"));
        }
    }

    /**
     * The save step of the XML path. It hides the keyboard and stores the display name, area and
     * domain from the Authentication element, plus the typed password. It then runs the employee
     * check or records a non-SF user, and finally stores the bot list and the contact.
     */
    public final void saveLoginPref() {
        SharedPrefs.putBoolean(LoginActivity.this, "FIRST_TIME", Boolean.TRUE);
        try {
            InputMethodManager objInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            objInputMethodManager.hideSoftInputFromWindow(etPassword.getWindowToken(), 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        SharedPrefs.putBoolean(LoginActivity.this, "FIRST_TIME", Boolean.TRUE);
        PreferencesStore.putEncrypted("s_nameKey", displayName);
        PreferencesStore.putEncrypted("s_orgKey", personalArea);
        PreferencesStore.putEncrypted("s_passwordKey", strPassword);

        // Only the part before "@" is kept: "AB12@domain" is stored as "AB12".
        if (strUserName.contains("@")) {
            strUserName = strUserName.split("@")[0];
        }

        PreferencesStore.putEncrypted("s_userIdKey", strUserName);
        PreferencesStore.putEncrypted("s_domainKey", domain);
        PreferencesStore.putEncrypted(DateFormats.DOMAIN_KEY, DateFormats.DOMAIN_VALUE_CONSULTANT);

        // A user id containing R.string.consultantCheck skips the employee check and is saved with
        // fixed non-SF values; any other id is checked over the network. Both ways read the user
        // id from PreferencesStore, which the lines above wrote.
        if (!PreferencesStore.getEncrypted("s_userIdKey").contains(getString(R.string.consultantCheck))) {
            sfEmployeeLogin();
        } else {
            Log.e("No Need ", " to call SF");
            saveNonSfUserInfo();
        }

        // An empty list is stored as null, not as an empty JSON array.
        PreferencesStore.putEncrypted("bot", bList.size() > 0 ? new Gson().toJson(bList) : null);

        saveDeviceContact();
    }

    /**
     * The save step of the JSON path. It copies values that parseLoginInfo left in SharedPrefs
     * into PreferencesStore: three saved keys, the name, the area and the access token, plus the
     * password and the user id cut at "@". The domain is fixed and DOMAIN_KEY gets the internal
     * value, where saveLoginPref uses the consultant value. setUserInfo then continues the login,
     * and the bot list and contact are saved.
     */
    public final void saveUserLoginAndContacts(String res) {


        // These read values that parseLoginInfo's copy loop wrote, so this must run after that
        // loop. Keys missing from the reply leave the earlier stored values in place.
        DateFormats.shaProductionValue = PreferencesStore.getEncrypted(DateFormats.SHA_KEY_PRODUCTION);
        DateFormats.shaQualityValue = PreferencesStore.getEncrypted(DateFormats.SHA_KEY_QUALITY);
        DateFormats.shaLearntronValue = PreferencesStore.getEncrypted(DateFormats.SHA_KEY_LEARNTRON);
        DateFormats.shaAnnouncementValue = PreferencesStore.getEncrypted(DateFormats.SHA_KEY_ANNOUNCEMENT);

        // Saves the login related preferences and continues the login flow
        SharedPrefs.putBoolean(LoginActivity.this, "FIRST_TIME", Boolean.TRUE);
        try {
            InputMethodManager objInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            objInputMethodManager.hideSoftInputFromWindow(etPassword.getWindowToken(), 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        SharedPrefs.putBoolean(LoginActivity.this, "FIRST_TIME", Boolean.TRUE);

        if (!PreferencesStore.getBoolean2(DateFormats.LOGIN_FLAG_KEY) && !isFromLogin) {
            PreferencesStore.putBoolean2(DateFormats.LOGIN_FLAG_KEY, false);
        }

        PreferencesStore.putEncrypted(DateFormats.SAVED_KEY_ONE, SharedPrefs.getString(MyApplication.getAppContext(), DateFormats.SAVED_KEY_ONE, ""));
        PreferencesStore.putEncrypted(DateFormats.SAVED_KEY_TWO, SharedPrefs.getString(MyApplication.getAppContext(), DateFormats.SAVED_KEY_TWO, ""));
        PreferencesStore.putEncrypted(DateFormats.SAVED_KEY_THREE, SharedPrefs.getString(MyApplication.getAppContext(), DateFormats.SAVED_KEY_THREE, ""));

        PreferencesStore.putEncrypted("s_nameKey", SharedPrefs.getString(MyApplication.getAppContext(), "name", ""));
        PreferencesStore.putEncrypted("s_orgKey", SharedPrefs.getString(MyApplication.getAppContext(), "personnelarea", ""));
        PreferencesStore.putEncrypted("s_passwordKey", strPassword);

        if (strUserName.contains("@")) {
            strUserName = strUserName.split("@")[0];
        }

        PreferencesStore.putEncrypted("s_userIdKey", strUserName);
        PreferencesStore.putEncrypted("s_domainKey", "corp.example");

        PreferencesStore.putEncrypted(DateFormats.ACCESS_TOKEN_KEY, SharedPrefs.getString(MyApplication.getAppContext(), "access_token", ""));

        PreferencesStore.putEncrypted(DateFormats.DOMAIN_KEY, DateFormats.DOMAIN_VALUE_INTERNAL);

        // An empty reply skips setUserInfo, so no organisational fields are stored and nothing
        // navigates away; the bot list and the contact are still saved.
        if (!res.equals("")) {
            setUserInfo(res);
        }

        PreferencesStore.putEncrypted("bot", bList.size() > 0 ? new Gson().toJson(bList) : null);

        saveDeviceContact();
    }

    /**
     * Posts the login request off the main thread. It passes the reply to parseLoginInfo, or shows
     * the expired dialog. A loading dialog is shown from onPreExecute until onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    public class LoginRequestTask extends BackgroundTask<String, Void, String> {

        /**
         * These hide the activity's fields of the same names. Only these copies go into the
         * request, while the save steps read the activity's own fields.
         */
        public String strUserName = "", strPassword = "", strResponse = "";
        public Dialog progress;

        public LoginRequestTask(String userName, String password) {
            super();
            strUserName = userName;
            strPassword = password;
            progress = CustomData.showLoadingDialog(LoginActivity.this);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progress.show();
        }

        @Override
        @TargetApi(Build.VERSION_CODES.O)
        public String doInBackground(String... params) {
            String androidId = Settings.Secure.getString(LoginActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID);

            // The plain payload joins the user id, the password and the device's ANDROID_ID with
            // "===" separators, for example "usr=AB12===pwd=...===dvk=...".
            // DateFormats.encryptPayload transforms it, and line breaks are removed so the result
            // can sit inside the JSON string below.
            String reqData = "usr=" + strUserName + "===pwd=" + strPassword + "===dvk=" + androidId;
            String encoded = DateFormats.encryptPayload(reqData).replaceAll("\r|\n", "");

            OkHttpClient client = new OkHttpClient();
            // The body is built by hand as a JSON object with one tokenid field holding the
            // encoded payload.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), "{\r\n\"tokenid\":\"" + encoded + "\"\r\n}\r\n");
            Request.Builder builder = new Request.Builder();
            builder.url(DateFormats.SERVICE_URL);
            builder.post(body);
            builder.addHeader("content-type", "application/json");
            builder.addHeader("cache-control", "no-cache");
            Request request = builder.build();

            try {
                Response response = client.newCall(request).execute();

                strResponse = Objects.requireNonNull(response.body()).string();

                // A 500 status only adds a toast; its body is still returned and parsed like any
                // other reply.
                if (response.code() == 500) {

                    LoginActivity.this.runOnUiThread(() -> CustomData.showToast(LoginActivity.this, LoginActivity.this.getString(R.string.server_503_error)));

                }

            } catch (IOException e) {
                // On an IOException the empty initial strResponse is returned, which onPostExecute
                // turns into the generic error alert.
                e.printStackTrace();
            }
            return strResponse;
        }

        /**
         * Dismisses the loading dialog, then routes the reply. alertDialog opens only when
         * auth_status matches R.string.auth_status and a non-empty expired field matches
         * R.string.expired, both compared in lower case. Every other JSON reply, failed ones
         * included, goes to parseLoginInfo, which runs its own checks.
         */
        @Override
        public void onPostExecute(String result) {

            if (progress != null) {
                progress.dismiss();
            }
            if (!result.equals("")) {
                try {
                    JSONObject loginJson = new JSONObject(result);
                    if (loginJson.getString("auth_status").toLowerCase().equals(LoginActivity.this.getString(R.string.auth_status))) {


                        if (loginJson.has("expired")) {

                            if (!TextUtils.isEmpty(loginJson.getString("expired")) && loginJson.getString("expired").toLowerCase()
                                    .equals(LoginActivity.this.getString(R.string.expired))) {
                                alertDialog(LoginActivity.this, LoginActivity.this.getString(R.string.infoMeConnect), LoginActivity.this.getString(R.string.dynamicAuthMessage));
                            } else {
                                parseLoginInfo(result);
                            }
                        } else {
                            parseLoginInfo(result);
                        }
                    } else {
                        parseLoginInfo(result);
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or that has no auth_status, shows the generic
                    // error alert here and never reaches parseLoginInfo.
                    e.printStackTrace();
                    CustomData.showAlert(LoginActivity.this, LoginActivity.this.getString(R.string.error), "Login issue, please contact MeConnect Support");
                }

            } else {
                // An empty reply, such as the one returned after an IOException, shows the same
                // generic error alert.
                LoginActivity.this.runOnUiThread(() -> CustomData.showAlert(LoginActivity.this, LoginActivity.this.getString(R.string.error), "Login issue, please contact MeConnect Support"));
            }
        }
    }

}
