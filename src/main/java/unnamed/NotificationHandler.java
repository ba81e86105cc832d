/*
 * Turns an incoming push payload into a posted Android notification. onReceive stores the Context
 * and pulls message, title and two optional URLs from the Bundle, then hands them to
 * showNotification. showNotification calls resolveNotificationIntent, which picks the screen a tap
 * should open and leaves it in the shared pendingIntent field for the builder to read. When both
 * URLs are present, the notification also carries Approve and Reject actions that broadcast to
 * NotificationReceiver. The three public fields are the shared state, so the other methods only
 * work after onReceive has set context.
 */
package unnamed;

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
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.microsoft.windowsazure.notifications.NotificationsHandler;
import com.torvirel.meconnect.OlaUber.activity.OlaUberApprovalActivity;
import com.torvirel.meconnect.POA.PoaMainActivity;
import com.torvirel.meconnect.activity.DashBoardActivity;
import com.torvirel.meconnect.activity.HomeActivity;
import com.torvirel.meconnect.activity.SplashActivity;
import com.torvirel.meconnect.activity.carouselitems.EmployeeMainActivity;
import com.torvirel.meconnect.activity.clubmembership.ClubMembershipActivity;
import com.torvirel.meconnect.activity.manager.ClaimApprovalActivity;
import com.torvirel.meconnect.activity.manager.EnrollmentListActivity;
import com.torvirel.meconnect.activity.manager.LeaveApprovalActivity;
import com.torvirel.meconnect.activity.manager.ManagerApprovalActivity;
import com.torvirel.meconnect.activity.manager.SFApprovalListActivity;
import com.torvirel.meconnect.activity.policies.PoliciesActivity;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.MyApplication;
import com.torvirel.meconnect.covid19vaccine.CalenderActivity;
import com.torvirel.meconnect.external.ExternalHomeActivity;
import com.torvirel.meconnect.fragments.fragmentintermediator.FragmentInteract;
import com.torvirel.meconnect.fragments.travel.TravelFragmentInteract;
import com.torvirel.meconnect.mechat.MainActivity;
import com.torvirel.meconnect.metube.activity.HomeScreen;
import com.torvirel.meconnect.notification.NotificationReceiver;
import com.torvirel.meconnect.pojo.botspojo.BotPojo;
import com.torvirel.meconnect.travel.activity.DomesticExpenseApprovalList;
import com.torvirel.meconnect.travel.activity.DomesticTravelApprovalList;
import com.torvirel.meconnect.web.MeLinksHealthWebViewActivity;
import com.torvirel.meconnect.web.MeLinksWebViewActivity;
import com.torvirel.meconnect.web.PRPOApprovalsActivity;
import com.torvirel.meconnect.web.PurchaseRequisitionActivity;
import com.torvirel.meconnect.web.WebActivityBMC;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;

/**
 * onReceive is the entry point; every other method here reads the fields it fills in.
 */
public class NotificationHandler extends NotificationsHandler {


    /**
     * Set on each onReceive call and read by every other method; null until the first message
     * arrives.
     */
    public Context context;
    /**
     * Output slot: resolveNotificationIntent and openGenieBot write the tap target here, and
     * showNotification reads it right after. If routing stops on an encoding error, the field
     * keeps whatever it held from the previous message.
     */
    public PendingIntent pendingIntent;
    /**
     * Fetched on the first showNotification call and reused for later messages on the same
     * instance.
     */
    public android.app.NotificationManager notificationManager;

    /**
     * Each key falls back to an empty string, which Bundle also returns when the key maps to null,
     * so showNotification never receives null text. A null Bundle is ignored and nothing is shown.
     */
    @Override
    public void onReceive(Context context, Bundle data) {
        this.context = context;
        if (data != null) {

            String message = data.getString("message", "");
            String title = data.getString("title", "");
            String url1 = data.getString("url1", "");
            String url2 = data.getString("url2", "");
            // Only url2 gets this substitution: every '^' becomes '@' before it goes into the
            // Reject broadcast extras, while url1 passes through unchanged.
            url2 = url2.replace("^", "@");

            showNotification(message, title, url1, url2);
        }
    }

    /**
     * Relies on the context field, so it is only valid after onReceive has run. A missing
     * package is reported as false, not thrown.
     */
    public final boolean isPackageInstalled(String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageUtils.getPackageInfo(pm, packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Chooses the activity a notification tap opens and stores it as a PendingIntent in the
     * pendingIntent field; nothing is returned. The title arrives with spaces as %20 and is
     * URL-decoded first. It is then tested against a fixed chain of branches in order, so the
     * first match wins: exact matches on stored labels, resource strings and constants, then
     * substring tests, then the MANEW_ lookup, then HomeActivity as the default. Most targets use
     * CLEAR_TOP with SINGLE_TOP so an existing instance is reused instead of stacked.
     */
    public final void resolveNotificationIntent(Context context, String title) {

        // Both stored credentials must be null to send the tap to SplashActivity; if either one is
        // present, the routing below runs.
        if (PreferencesStore.getString("s_nameKey") == null && PreferencesStore.getString("s_passwordKey") == null) {

            Intent intent = new Intent(context, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            pendingIntent = PendingIntentFactory.getActivity(context, 0, intent, 0);

        } else {
            try {

                // Written before any branch, so every logged-in route sets the flag to N and
                // clears the stored notification data; openGenieBot later overwrites the flag with
                // an empty string.
                PreferencesStore.putString(DateFormats.NOTIFICATION_FLAG_KEY, "N");
                PreferencesStore.putString(DateFormats.NOTIFICATION_DATA_KEY, "");
                try {
                    // Undoes the %20 encoding from showNotification, e.g. Leave%20Request becomes
                    // Leave Request; URLDecoder also turns any '+' into a space. A malformed
                    // escape such as a lone '%' throws IllegalArgumentException, and the fallback
                    // then only turns %20 back into spaces.
                    title = URLDecoder.decode(title, "UTF-8");
                } catch (IllegalArgumentException e) {
                    title = title.replace("%20", " ");
                }

                // Checked first, so it overrides every title-based route. Because && binds tighter
                // than ||, it reads as (employee group G and sfFlag SF) or (automatic-login flag
                // equal to NONSAP) or (employee subgroup ZS); any one of them sends the tap to
                // ExternalHomeActivity.
                if (SharedPrefs.getString(MyApplication.getAppContext(), "employeegroup", "").equalsIgnoreCase("G") && PreferencesStore.getString("sfFlag").equalsIgnoreCase("SF") || PreferencesStore.getString(MyApplication.getAppContext().getString(R.string.sfFlagLoginAutomatic_Key)) != null && PreferencesStore.getString(MyApplication.getAppContext().getString(R.string.sfFlagLoginAutomatic_Key)).equalsIgnoreCase("NONSAP") || SharedPrefs.getString(context, "employeesubgroup", "").equalsIgnoreCase("ZS")) {
                    Intent intent = new Intent(context, ExternalHomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    pendingIntent = PendingIntentFactory.getActivity(context, 0, intent, 0);
                } else if (title.equalsIgnoreCase(URLDecoder.decode(SharedPrefs.getString(context, "PN_Claims", ""), "UTF-8"))) {
                    // The stored PN_ labels are URL-decoded before the case-insensitive
                    // comparison, so a stored A%20B matches a decoded title of a b.
                    Intent intent = new Intent(context, ClaimApprovalActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    pendingIntent = PendingIntentFactory.getActivity(context, 0, intent, 0);
                } else if (title.equalsIgnoreCase(URLDecoder.decode(SharedPrefs.getString(context, "PN_TravelRequest", ""), "UTF-8"))) {
                    Intent intent = new Intent(context, DomesticTravelApprovalList.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    pendingIntent = PendingIntentFactory.getActivity(context, 0, intent, 0);
                } else if (title.equalsIgnoreCase(URLDecoder.decode(SharedPrefs.getString(context, "PN_TravelExpense", ""), "UTF-8"))) {
                    Intent intent = new Intent(context, DomesticExpenseApprovalList.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    pendingIntent = PendingIntentFactory.getActivity(context, 0, intent, 0);
                } else if (title.equalsIgnoreCase(URLDecoder.decode(SharedPrefs.getString(context, "PN_BenefitsRegistration", ""), "UTF-8"))) {
                    Intent intent = new Intent(context, EnrollmentListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    pendingIntent = PendingIntentFactory.getActivity(context, 0, intent, 0);
                } else if (title.equalsIgnoreCase(URLDecoder.decode(SharedPrefs.getString(context, "PN_TimeOffAttendance", ""), "UTF-8"))) {
                    Intent intent = new Intent(context, SFApprovalListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    pendingIntent = PendingIntentFactory.getActivity(context, 0, intent, 0);
                } else if (title.equalsIgnoreCase(URLDecoder.decode(SharedPrefs.getString(context, "PN_Club_Membership", ""), "UTF-8"))) {
                    Intent intent = new Intent(context, ClubMembershipActivity.class);
                    // Only this route adds a Notification extra to the launch intent.
                    intent.putExtra("Notification", "NotificationFlag");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    pendingIntent = PendingIntentFactory.getActivity(context, 0, intent, 0);
                } else if (title.equalsIgnoreCase(URLDecoder.decode(SharedPrefs.getString(context, "PN_Whats_New", ""), "UTF-8"))) {
                    Intent intent = new Intent(context, DashBoardActivity.class);
                    // DashBoardActivity gets no extra here; the section goes through the
                    // sNotification preference instead, written when the notification is built
                    // rather than when it is tapped. A later dashboard notification overwrites it,
                    // e.g. Announcement replaces WhatsNew.
                    PreferencesStore.putString("sNotification", "WhatsNew");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    pendingIntent = PendingIntentFactory.getActivity(context, 0, intent, 0);
                } else if (title.equalsIgnoreCase(URLDecoder.decode(SharedPrefs.getString(context, "PN_Announcements", ""), "UTF-8"))) {
                    Intent intent = new Intent(context, DashBoardActivity.class);
                    PreferencesStore.putString("sNotification", "Announcement");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    pendingIntent = PendingIntentFactory.getActivity(context, 0, intent, 0);
                } else if (title.equalsIgnoreCase(URLDecoder.decode(SharedPrefs.getString(context, "PN_Policies", ""), "UTF-8"))) {
                    Intent intent = new Intent(context, PoliciesActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    pendingIntent = PendingIntentFactory.getActivity(context, 0, intent, 0);
                } else if (title.equalsIgnoreCase(context.getString(R.string.LAConfig))) {
                    Intent intent = new Intent(context, PurchaseRequisitionActivity.class);
                    intent.putExtra("sTag", title);
                    // Intents that differ only in extras count as equal when PendingIntents are
                    // matched, so the action keeps these requests apart even though all use
                    // request code 0.
                    intent.setAction(context.getString(R.string.LAConfig));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // FLAG_UPDATE_CURRENT lets an existing matching PendingIntent take this
                    // title's extras instead of keeping older ones.
                    pendingIntent = PendingIntentFactory.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                } else if (title.equalsIgnoreCase(context.getString(R.string.OlaUber))) {
                    Intent intent = new Intent(context, OlaUberApprovalActivity.class);
                    intent.putExtra("sTag", title);
                    intent.setAction(context.getString(R.string.OlaUber));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    pendingIntent = PendingIntentFactory.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                } else if (title.equalsIgnoreCase(context.getString(R.string.UCConfig))) {
                    // LAConfig, UCConfig and PRConfig all open PurchaseRequisitionActivity; only
                    // the action and the sTag extra tell them apart.
                    Intent intent = new Intent(context, PurchaseRequisitionActivity.class);
                    intent.putExtra("sTag", title);
                    intent.setAction(context.getString(R.string.UCConfig));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    pendingIntent = PendingIntentFactory.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                } else if (title.equalsIgnoreCase(context.getString(R.string.PRConfig))) {
                    Intent intent = new Intent(context, PurchaseRequisitionActivity.class);
                    intent.putExtra("sTag", title);
                    intent.setAction(context.getString(R.string.PRConfig));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    pendingIntent = PendingIntentFactory.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                } else if (title.equalsIgnoreCase(URLDecoder.decode(SharedPrefs.getString(context, "PN_LeaveRequest", ""), "UTF-8"))) {
                    Intent intent = new Intent(context, LeaveApprovalActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    pendingIntent = PendingIntentFactory.getActivity(context, 0, intent, 0);

                } else if (title.equalsIgnoreCase(URLDecoder.decode(SharedPrefs.getString(context, ApiConstants.MILEAGE_KEY, ""), "UTF-8"))) {

                    // The match uses the label stored under ApiConstants.MILEAGE_KEY, but the
                    // action comes from a string resource.
                    Intent notificationIntent = new Intent(context, TravelFragmentInteract.class);
                    notificationIntent.putExtra("sTag", title);
                    notificationIntent.setAction(context.getString(R.string.MILEGE));
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    pendingIntent = PendingIntentFactory.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);


                } else if (title.equalsIgnoreCase(ApiConstants.POA_TAG)) {

                    // The POA, manager approval, employee and e-car routes compare the title with
                    // ApiConstants tags directly, without decoding any stored label.
                    Intent notificationIntent = new Intent(context, PoaMainActivity.class);
                    notificationIntent.setAction(ApiConstants.POA_TAG);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    pendingIntent = PendingIntentFactory.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                } else if (title.equalsIgnoreCase(ApiConstants.MANAGER_APPROVAL_TAG)) {

                    Intent intent = new Intent(context, ManagerApprovalActivity.class);
                    intent.putExtra("notificationTag", title);
                    intent.setAction(ApiConstants.MANAGER_APPROVAL_TAG);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    pendingIntent = PendingIntentFactory.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);


                } else if (title.equalsIgnoreCase(ApiConstants.EMPLOYEE_TAG)) {
                    Intent intent = new Intent(context, EmployeeMainActivity.class);
                    intent.putExtra("notificationTag", title);
                    intent.setAction(ApiConstants.EMPLOYEE_TAG);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    pendingIntent = PendingIntentFactory.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);


                } else if (title.equalsIgnoreCase(ApiConstants.E_CAR_EXPENSE_TAG)) {
                    Intent intent = new Intent(context, FragmentInteract.class);
                    // FragmentInteract is told which screen to host through sActivityKey; the
                    // action only distinguishes the PendingIntent.
                    intent.putExtra("sActivityKey", context.getString(R.string.e_car_expense));
                    intent.setAction(ApiConstants.E_CAR_EXPENSE_TAG);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    pendingIntent = PendingIntentFactory.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);


                } else if (title.equalsIgnoreCase(context.getString(R.string.PCARDPRConfig))) {
                    Intent intent = new Intent(context, PRPOApprovalsActivity.class);
                    intent.setAction(context.getString(R.string.PCARDPRConfig));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    pendingIntent = PendingIntentFactory.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);


                } else if (title.equalsIgnoreCase("M2ALL")) {
                    Intent intent = new Intent(context, MeLinksWebViewActivity.class);
                    // The link is read from the M2ALL preference when the notification is built,
                    // not when it is tapped.
                    intent.putExtra("link", SharedPrefs.getString(context, "M2ALL", ""));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    pendingIntent = PendingIntentFactory.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);


                }else if (title.toLowerCase().equalsIgnoreCase("mecard")) {

                    // Needs the whole title to equal mecard in any case; a title such as mecard
                    // approval fails here and is caught by the contains test below.
                    Intent meCardIntent;
                    // The package name comes from a string resource. If that package is installed,
                    // an implicit intent by action name opens it with the user id as token;
                    // otherwise a VIEW intent opens its store listing. Neither intent gets the
                    // CLEAR_TOP flags.
                    if (isPackageInstalled(MyApplication.getAppContext().getString(R.string.app_name_b))) {
                         meCardIntent = new Intent("com.torvirel.meconnect.mecard.QRCodeGenerator");
                        meCardIntent.putExtra("token", PreferencesStore.getString("s_userIdKey"));
                        meCardIntent.putExtra("notification","notify");

                    } else {
                         meCardIntent = new Intent(Intent.ACTION_VIEW);
                        meCardIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.torvirel.meconnect.mecard"));

                    }
                    pendingIntent = PendingIntentFactory.getActivity(context, 0, meCardIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                }else if (title.toLowerCase().contains("ecard approval")) {
                    String mecard_token = SharedPrefs.getString(context, "position", "");
                    // The stored position value goes through DateFormats.encodeToken, and any
                    // carriage returns or line feeds are removed so the token is a single query
                    // value before it is URL-encoded.
                    mecard_token = DateFormats.encodeToken(mecard_token).replaceAll("\r|\n", "");
                    Intent notificationIntent = new Intent(context, MeLinksWebViewActivity.class);
                    notificationIntent.putExtra("sTag", context.getString(R.string.Dash_MycardLink));
                    notificationIntent.putExtra("link", "https://apps.portal.example/meCard/mecon?tid=" + URLEncoder.encode(mecard_token, "UTF-8").replaceAll(" ", "%20"));
                    notificationIntent.putExtra("notification", "notify");
                    pendingIntent = PendingIntentFactory.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                } else if (title.toLowerCase().contains("genie")) {
                    // openGenieBot sets pendingIntent itself; the return leaves the method before
                    // the encoding catch.
                    openGenieBot();
                    return;

                } else if (title.toLowerCase().contains("new offer")) {
                    Intent intent = new Intent(context, HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    pendingIntent = PendingIntentFactory.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);


                } else if (title.toLowerCase().contains("employee offer")) {

                    // Opens the welcome-banner page when DateFormats.isDateValid accepts the
                    // stored employment date, and HomeActivity otherwise.
                    if (DateFormats.isDateValid(context, SharedPrefs.getString(context, context.getString(R.string.employmentdate), ""))) {
                        Intent notificationIntent = new Intent(context, MeLinksHealthWebViewActivity.class);
                        notificationIntent.putExtra("sTag", context.getString(R.string.Notification_Title));
                        notificationIntent.putExtra("link", SharedPrefs.getString(context, context.getString(R.string.welcome_baner), ""));
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        pendingIntent = PendingIntentFactory.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    } else {

                        Intent intent = new Intent(context, HomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        pendingIntent = PendingIntentFactory.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                    }

                } else if (title.toLowerCase().trim().contains(context.getString(R.string.message_notification))) {

                    // The resource text is searched for in the lowercased, trimmed title, so a
                    // match needs that resource to be lowercase.
                    Intent notificationIntent = new Intent(context, MeLinksWebViewActivity.class);
                    notificationIntent.putExtra("sTag", context.getString(R.string.Di_Label_Mechat));
                    notificationIntent.putExtra(context.getString(R.string.pref_cat), context.getString(R.string.dashboard));
                    notificationIntent.putExtra("notify", "handler");
                    try {
                        // toLowerCase applies only to the string literal, not to the user id, so
                        // the id keeps its case before the whole string is URL-encoded and ".com"
                        // appended. If encoding fails, the intent is still used, just without a
                        // link extra.
                        notificationIntent.putExtra("link", context.getString(R.string.chat_link) + URLEncoder.encode(PreferencesStore.getString("s_userIdKey") + "@ExampleCorp".toLowerCase(), "UTF-8") + ".com");

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();


                    }
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    pendingIntent = PendingIntentFactory.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                } else if (title.toLowerCase().trim().contains("vaccine availability")) {

                    // CalenderActivity and the MainActivity route below both receive the
                    // Navigation category under the pref_cat key.
                    Intent notificationIntent = new Intent(context, CalenderActivity.class);
                    notificationIntent.putExtra(context.getString(R.string.pref_cat), context.getString(R.string.Navigation));
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    pendingIntent = PendingIntentFactory.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                }else if (title.toLowerCase().trim().contains("mechat")) {
                    // Reached only if the message_notification and vaccine tests failed, so a
                    // title matching both that resource text and mechat opens the web view instead
                    // of MainActivity.
                    Intent notificationIntent = new Intent(context, MainActivity.class);
                    notificationIntent.putExtra("meChat_id","0");
                    notificationIntent.putExtra(context.getString(R.string.pref_cat), context.getString(R.string.Navigation));
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    pendingIntent = PendingIntentFactory.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                }else if (title.toLowerCase().trim().contains("metube")) {
                        Intent notificationIntent = new Intent(context, HomeScreen.class);
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        pendingIntent = PendingIntentFactory.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);


                }
                else if (!SharedPrefs.getString(context, "MANEW_" + title, "").equalsIgnoreCase("")) {
                    // Last lookup before the default: any title with a non-empty MANEW_ preference
                    // opens PurchaseRequisitionActivity with the title itself as action and tag,
                    // e.g. title X needs a stored MANEW_X.
                    Intent intent = new Intent(context, PurchaseRequisitionActivity.class);
                    intent.putExtra("sTag", title);
                    intent.setAction(title);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    pendingIntent = PendingIntentFactory.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    // Fallback for any title no branch above claimed.
                    Intent intent = new Intent(context, HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    pendingIntent = PendingIntentFactory.getActivity(context, 0, intent, 0);
                }
            } catch (UnsupportedEncodingException e) {
                // An encoding failure from any URLDecoder or URLEncoder call in the chain ends
                // routing here, and pendingIntent stays as it was before this call.
                e.printStackTrace();
            }
        }
    }


    /**
     * Looks up the bot whose title contains Genie, matched case-sensitively, in the JSON list
     * stored under the bot preference, and builds a WebActivityBMC intent from its URL and key.
     * The loop keeps scanning after a hit, so the last matching entry wins; with no match, url and
     * sKey stay empty strings. The notification flag is set to an empty string here, after
     * resolveNotificationIntent has already set it to N.
     */
    public final void openGenieBot() {

        ArrayList<BotPojo> botPojos = new Gson().fromJson(PreferencesStore.getString("bot"), new TypeToken<ArrayList<BotPojo>>() {
        }.getType());
        String url = "";
        String name = "";
        String sKey = "";
        for (int i = 0; i < botPojos.size(); i++) {
            if (botPojos.get(i).getsTitle().contains("Genie")) {
                url = botPojos.get(i).getsUrl();
                name = botPojos.get(i).getsTitle();
                sKey = botPojos.get(i).getsKey();

            }
        }
        PreferencesStore.putString(DateFormats.NOTIFICATION_FLAG_KEY, "");
        Intent notificationIntent = new Intent(context, WebActivityBMC.class);
        notificationIntent.putExtra("link", url);
        notificationIntent.putExtra("sKey", sKey);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        pendingIntent = PendingIntentFactory.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }


    /**
     * Builds and posts one notification. The ID comes from the current time, and the content
     * intent comes from resolveNotificationIntent. The layout splits four ways: approval or plain
     * (approval needs both URLs non-empty), crossed with Android O or later versus earlier. Only
     * the approval variants add Approve and Reject actions; any exception while building is
     * logged, and nothing is posted.
     */
    public final void showNotification(String msg, String title, String url1, String url2) {

        // Only an exact MeChat title gets its message URL-decoded, e.g. Hi%20there shows as Hi
        // there; a title such as mechat is still routed to chat below but its message is not
        // decoded.
        if (title.equals("MeChat")) {
            try {
                msg = URLDecoder.decode(msg, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        NotificationCompat.Builder notificationBuilder = null;
        // Seconds since the epoch, reduced modulo Integer.MAX_VALUE to fit an int; e.g.
        // 5,000,000,000 seconds gives 705,032,706. Two notifications posted in the same second get
        // the same ID.
        int notificationID = (int) ((new Date().getTime() / 1000L) % Integer.MAX_VALUE);
        final Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        if (this.notificationManager == null) {
            this.notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        try {

            // TextUtils.isEmpty treats null and empty alike; both URLs must be present for the
            // approval variant, and one alone gives a plain notification.
            if (!TextUtils.isEmpty(url1) && !TextUtils.isEmpty(url2)) {

                // Approve and Reject target the same receiver and differ mainly in extras, which
                // PendingIntent matching ignores, so the fixed request codes 102 and 101 keep them
                // separate. Each carries the title and this notification's ID, plus its own URL
                // and code.
                PendingIntent yesPendingIntent =
                        PendingIntentFactory.getBroadcast(
                                context,
                                102,
                                new Intent(context, NotificationReceiver.class)
                                        .putExtra("title", title)
                                        .putExtra("notification_id", notificationID).putExtra("url1", url1)
                                        .putExtra("keyintentaccepts", 102),
                                PendingIntent.FLAG_UPDATE_CURRENT

                        );
                PendingIntent noPendingIntent =
                        PendingIntentFactory.getBroadcast(
                                context,
                                101,
                                new Intent(context, NotificationReceiver.class)
                                        .putExtra("title", title)
                                        .putExtra("notification_id", notificationID).putExtra("url2", url2)
                                        .putExtra("keyintentcomments", 101),
                                PendingIntent.FLAG_UPDATE_CURRENT
                        );


                // Channels exist only from Android O. Creating the same channel id on every
                // message just updates the existing channel, and IMPORTANCE_HIGH here plays the
                // role that setPriority plays in the pre-O branches.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    // Configure the notification channel.
                    NotificationChannel notificationChannel = new NotificationChannel(
                            "com.torvirel.meconnect_1",
                            "com.torvirel.meconnect",
                            android.app.NotificationManager.IMPORTANCE_HIGH);

                    notificationChannel.setDescription("my_package_first_channel");
                    notificationChannel.enableVibration(true);
                    // The pattern is a wait followed by alternating on and off durations in
                    // milliseconds: 100 ms delay, 200 on, 300 off and so on, 2,800 ms in total.
                    notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

                    notificationManager.createNotificationChannel(notificationChannel);
                    notificationBuilder = new NotificationCompat.Builder(context, "com.torvirel.meconnect_1");
                    // Must run before setContentIntent below, because it fills the pendingIntent
                    // field; spaces become %20 so that the decode inside restores them.
                    resolveNotificationIntent(context, title.replaceAll(" ", "%20"));

                    notificationBuilder.setContentTitle(title);
                    notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
                    notificationBuilder.setContentText(msg);
                    // -1 equals Notification.DEFAULT_ALL: default sound, vibration and lights.
                    notificationBuilder.setDefaults(-1);
                    notificationBuilder.setAutoCancel(true);
                    notificationBuilder.setContentIntent(pendingIntent);
                    notificationBuilder.setWhen(0);
                    NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                    bigTextStyle.bigText(msg);
                    notificationBuilder.setStyle(bigTextStyle);
                    notificationBuilder.setSound(alarmSound);
                    // Context.getColor needs API 23, which this O-only branch guarantees; the
                    // pre-O branches use the Resources form instead.
                    notificationBuilder.setColor(context.getColor(R.color.colorPrimary));
                    notificationBuilder.addAction(R.mipmap.ic_launcher, "Approve", yesPendingIntent);
                    notificationBuilder.addAction(R.mipmap.ic_launcher, "Reject", noPendingIntent);
                    notificationBuilder.setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});



                } else {

                    // Before O the channel id is not used, so the placeholder default is enough,
                    // and priority is set on the notification itself further down.
                    notificationBuilder = new NotificationCompat.Builder(context, "default");
                    resolveNotificationIntent(context, title.replaceAll(" ", "%20"));

                    notificationBuilder.setContentTitle(title);
                    notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
                    notificationBuilder.setContentText(msg);
                    notificationBuilder.setDefaults(-1);
                    notificationBuilder.setAutoCancel(true);
                    notificationBuilder.setContentIntent(pendingIntent);
                    NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                    bigTextStyle.bigText(msg);
                    notificationBuilder.setStyle(bigTextStyle);
                    notificationBuilder.setSound(alarmSound);
                    notificationBuilder.setColor(context.getResources().getColor(R.color.colorPrimary));
                    notificationBuilder.setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                    notificationBuilder.addAction(R.mipmap.ic_launcher, "Approve", yesPendingIntent);
                    notificationBuilder.addAction(R.mipmap.ic_launcher, "Reject", noPendingIntent);
                    notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
                }

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // Configure the notification channel.
                NotificationChannel notificationChannel = new NotificationChannel(
                        "com.torvirel.meconnect_1",
                        "com.torvirel.meconnect",
                        android.app.NotificationManager.IMPORTANCE_HIGH);

                // Same channel setup as the approval branch; this plain variant adds no actions.
                notificationChannel.setDescription("my_package_first_channel");
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

                notificationManager.createNotificationChannel(notificationChannel);
                notificationBuilder = new NotificationCompat.Builder(context, "com.torvirel.meconnect_1");
                resolveNotificationIntent(context, title.replaceAll(" ", "%20"));

                notificationBuilder.setContentTitle(title);
                notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
                notificationBuilder.setContentText(msg);
                notificationBuilder.setDefaults(-1);
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setContentIntent(pendingIntent);
                notificationBuilder.setWhen(0);
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText(msg);
                notificationBuilder.setStyle(bigTextStyle);
                notificationBuilder.setSound(alarmSound);
                notificationBuilder.setColor(context.getColor(R.color.colorPrimary));
                notificationBuilder.setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            } else {

                notificationBuilder = new NotificationCompat.Builder(context, "default");
                // Pre-O plain variant: same order as above, with routing resolved before the
                // content intent is attached.
                resolveNotificationIntent(context, title.replaceAll(" ", "%20"));

                notificationBuilder.setContentTitle(title);
                notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
                notificationBuilder.setContentText(msg);
                notificationBuilder.setDefaults(-1);
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setContentIntent(pendingIntent);
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText(msg);
                notificationBuilder.setStyle(bigTextStyle);
                notificationBuilder.setSound(alarmSound);
                notificationBuilder.setColor(context.getResources().getColor(R.color.colorPrimary));
                notificationBuilder.setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
            }
        } catch (Exception e) {
            // String.valueOf guards against a null message. Returning here leaves the builder
            // unbuilt, so nothing is posted for this payload.
            Log.e("error", String.valueOf(e.getMessage()), e);
            return;
        }

        Notification notification = notificationBuilder.build();
        // Posted under notificationID, the same value carried in the Approve and Reject extras.
        NotificationHelper.show(notificationManager, notificationID, notification);

    }
}
