/*
 * Builds the home screen's grid of menu tiles and turns a tap on a tile's icon into the matching
 * action: opening a screen, a web page, another installed app or its store page, or a network
 * request. Each tap is routed by comparing the tile's displayed title text, so a title and its
 * branch must stay in step. Long-pressing a title starts a drag. Moves are applied to the shared
 * item list in place and then handed to the order listener for saving. The ESOP tile runs an
 * asynchronous request whose XML reply comes back through onFirstResponse into handleEsopResponse.
 * That method either downloads one letter through the esopUrl field or opens a date picker screen.
 * The rewards tile fetches the user's record with Retrofit, caches its fields in shared
 * preferences, and then opens the rewards screen.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.REWARDS.RewardsMainActivity;
import com.torvirel.meconnect.REWARDS.model.Reward_User_Model;
import com.torvirel.meconnect.REWARDS.network.APIInterface;
import com.torvirel.meconnect.activity.colleaguesbirthday.ColleaguesBirthdayActivity;
import com.torvirel.meconnect.activity.colleaguesleave.ColleagueLeaveActivity;
import com.torvirel.meconnect.activity.creditsociety.CreditSocietyActivity;
import com.torvirel.meconnect.activity.esopletter.EsopLetterActivity;
import com.torvirel.meconnect.activity.flexipay.FlexiPayActivity;
import com.torvirel.meconnect.activity.holiday.HolidayCalendarActivity;
import com.torvirel.meconnect.activity.holiday.HolidayCalendarActivitySF;
import com.torvirel.meconnect.activity.incometax.IncomeTaxActivity;
import com.torvirel.meconnect.activity.ltasummary.LtaSummaryActivity;
import com.torvirel.meconnect.activity.manager.ManagerApprovalActivity;
import com.torvirel.meconnect.activity.mecar.MeCarMainActivity;
import com.torvirel.meconnect.activity.mobilestatus.MobileStatusActivity;
import com.torvirel.meconnect.activity.mypayslip.MyPaySlipActivity;
import com.torvirel.meconnect.activity.myprofile.MyProfileActivity;
import com.torvirel.meconnect.activity.performanceletter.PerformanceLetterActivity;
import com.torvirel.meconnect.activity.pfbalance.PFBalanceTabActivity;
import com.torvirel.meconnect.activity.salarycard.SalaryCardActivity;
import com.torvirel.meconnect.activity.superannuation.SuperAnnuationActivity;
import com.torvirel.meconnect.base1.MyApplication;
import com.torvirel.meconnect.cockpit.ExpenseCockpitTab;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.fragments.claims.ClaimsFrgmentInterect;
import com.torvirel.meconnect.fragments.leaverequest.LeaveRequestFragmentInteract;
import com.torvirel.meconnect.fragments.timeinoutfragment.TimeInOutFragmentInteract;
import com.torvirel.meconnect.fragments.timeinoutfragment.TimeInOutFragmentInteractMeCentral;
import com.torvirel.meconnect.fragments.timeoffandleave.TimeRegLeaveReqFragmentInteract;
import com.torvirel.meconnect.pojo.RecyclerDataGridPojo;
import com.torvirel.meconnect.travel.activity.TravelManagement;
import com.torvirel.meconnect.web.BussinessWebView;
import com.torvirel.meconnect.web.MeLinksWebViewActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the grid's adapter, as the listener for network task replies (ResponseListener) and as
 * the target of drag and remove callbacks (ItemChangeListener), so one instance holds the list,
 * the click routing and the reply handling together.
 */
public class HomeMenuAdapter extends RecyclerView.Adapter<HomeMenuAdapter.MenuViewHolder>
        implements ResponseListener<String>, ItemChangeListener {

    /**
     * The list passed in by the caller; it is the same object, so drags and removals here reorder
     * or shrink the caller's list too.
     */
    private ArrayList<RecyclerDataGridPojo> items;
    /**
     * Reused by every launching branch and helper; it holds only the most recently built intent
     * and carries nothing from one tap to the next that is read again.
     */
    private Intent launchIntent;
    private Context context;
    /**
     * Set by handleEsopResponse just before the download is posted, and read by
     * downloadEsopLetter; the download must not run before this is assigned for the current reply.
     */
    private String esopUrl = "";
    /**
     * Rebuilt on every ESOP reply that contains entries; handed whole to the date list screen when
     * it holds more than one date.
     */
    private ArrayList<String> esopDates;
    /**
     * Created afresh inside handleEsopResponse on each single-date reply to turn a dd-MM-yyyy date
     * into yyyy-MM-dd for the download URL.
     */
    private SimpleDateFormat inputDateFormat, outputDateFormat;
    /**
     * Retrofit service for the rewards user lookup; created in the full constructor and lazily in
     * loadRewardsUser when the short constructor was used.
     */
    private APIInterface apiService;
    /**
     * Starts as an empty string, so with the short constructor the "Employee" test in the click
     * handler is simply false and the item click listener is never called.
     */
    private String userRole = "";


    /**
     * All three listeners stay null with the short constructor; the long-press handler checks
     * dragStartListener for null, while the other two are called without a check.
     */
    private DragStartListener dragStartListener;
    private ListOrderListener listOrderListener;
    private ItemClickListener itemClickListener;

    /**
     * Creates an adapter that supports dragging, reordering and item clicks.
     */
    public HomeMenuAdapter(Context context, DragStartListener itemTouchHelper, ListOrderListener listOrderListener, ArrayList<RecyclerDataGridPojo> items, ItemClickListener listener, String userRole) {
        this.dragStartListener = itemTouchHelper;
        this.listOrderListener = listOrderListener;
        this.itemClickListener = listener;
        this.context = context;
        this.items = items;
        this.userRole = userRole;
        // Built once here so each rewards tap can reuse the same service instance.
        apiService = RetrofitClient2.getClient().create(APIInterface.class);
        // Stable ids keep a dragged tile's holder through the notifyDataSetChanged calls made as its drag starts.
        setHasStableIds(true);
    }

    /**
     * Light constructor for a display-only grid: no drag, order saving or item-click callbacks, no
     * stable ids and no Retrofit service until loadRewardsUser creates one.
     */
    public HomeMenuAdapter(Context context,  ArrayList<RecyclerDataGridPojo> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * Inflates one tile per holder with attachToRoot false, because the RecyclerView attaches the
     * view itself.
     */
    @Override
    public HomeMenuAdapter.MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, parent, false);
        return new HomeMenuAdapter.MenuViewHolder(view);
    }

    /**
     * Binds text and icon for the position and installs fresh long-click and click listeners on
     * every bind, replacing those left from the holder's previous item. Any exception thrown while
     * binding is caught and ignored, so a bad item leaves that tile partly bound.
     */
    @Override
    public void onBindViewHolder(final HomeMenuAdapter.MenuViewHolder holder, int position) {
        try {
            // The long press is on the title only; the icon has the tap handler below.
            holder.titleView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (dragStartListener != null) {
                        dragStartListener.onStartDrag(holder);
                    }
                    // Returning false leaves the long click unconsumed, so the view's own
                    // long-click handling still runs after the drag has started.
                    return false;
                }
            });

            // The title text set here is what the click handler later compares against, so the
            // item's name decides which action a tap runs.
            holder.titleView.setText(items.get(position).getName());
            // The item's id is used directly as a drawable resource id for the icon.
            holder.iconView.setImageResource(items.get(position).getId());

            // Every branch below is a separate if, not else-if, so the title is tested against
            // each in turn. A tap runs every branch whose text matches. Only the holiday calendar
            // alert returns early and skips the rest.
            holder.iconView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // For employees the host is told about the tap first; routing then continues
                    // below, so both the callback and any matching action happen.
                    if (userRole.equalsIgnoreCase("Employee")) {
                        itemClickListener.onItemClick(v,holder.titleView.getText().toString());
                    }

                    // Every action, even one that only opens a local screen, is blocked while
                    // offline. The tap then shows only the network settings toast at the bottom.
                    if (NetworkUtils.isNetworkAvailable(MyApplication.getAppContext())) {
                        if (holder.titleView.getText().toString()
                                .equalsIgnoreCase(context.getString(R.string.claims))) {
                        }
                        if (holder.titleView.getText().toString()
                                .equalsIgnoreCase(context.getString(R.string.et_check_in))) { // Launch MeET if installed, else open its store page
                            PackageManager pm = context.getPackageManager();
                            if (isPackageInstalled("com.dsnl.multicall", pm)) {
                                Intent intent = PackageUtils.getLaunchIntentForPackage(context.getPackageManager(), "com.dsnl.multicall");
                                // A package can be installed yet have no launchable activity; then
                                // the launch intent is null and the tap does nothing.
                                if (intent != null) {
                                    context.startActivity(intent);
                                }
                            } else {
                                // When the app is absent, the store page is opened with a plain
                                // VIEW intent and no NEW_TASK flag, so this relies on the context
                                // being an Activity.
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.dsnl.multicall"));
                                context.startActivity(intent);
                            }
                        }

                        if (holder.titleView.getText().toString()
                                .equalsIgnoreCase(context.getString(R.string.str_RnR))) { // Launch RnR if installed, else open its store page
                            PackageManager pm = context.getPackageManager();
                            if (isPackageInstalled("com.kwench.android.rnr", pm)) {
                                Intent intent = PackageUtils.getLaunchIntentForPackage(context.getPackageManager(), "com.kwench.android.rnr");
                                if (intent != null) {
                                    context.startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.kwench.android.rnr"));
                                context.startActivity(intent);
                            }
                        }

                        // Most simple tiles follow the same steps: log an analytics event, build
                        // an intent for the target screen, add FLAG_ACTIVITY_NEW_TASK so the start
                        // works from any Context, then start it.
                        if (holder.titleView.getText().toString()
                                .equalsIgnoreCase("My Profile")) {
                            DateFormats.logEvent(context, context.getString(R.string.f11myprofile));
                            launchIntent = new Intent(context, MyProfileActivity.class);
                            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(launchIntent);
                        }
                        // Leave requests can be blocked for a configured window. Start, end and
                        // message are read from shared preferences, and "%20" is turned back into
                        // spaces before parsing.
                        if (holder.titleView.getText().toString().equalsIgnoreCase("Leave Request")) {
                            String sStartDate = SharedPrefs.getString(context, context.getString(R.string.restrict_start_date), "");
                            sStartDate = sStartDate.replace("%20", " ");
                            String sEndDate = SharedPrefs.getString(context, context.getString(R.string.restrict_end_date), "");
                            sEndDate = sEndDate.replace("%20", " ");
                            // If either bound is missing, there is no window and the request
                            // screen opens straight away.
                            if (TextUtils.isEmpty(sStartDate) || TextUtils.isEmpty(sEndDate)) {
                                openLeaveRequestFor();
                            } else {
                                try {
                                    // DateFormats.dateTimeFormat is shared state from another
                                    // class. A parse failure, or a null result causing a
                                    // NullPointerException, lands in the catch below, which opens
                                    // the screen as if no window were set.
                                    long startTimeInMillis = DateFormats.dateTimeFormat.parse(sStartDate).getTime();
                                    long endTimeInMillis = DateFormats.dateTimeFormat.parse(sEndDate).getTime();
                                    // Inside the restriction window only the configured message is shown
                                    boolean isInRange = (System.currentTimeMillis() > startTimeInMillis) && (System.currentTimeMillis() < endTimeInMillis);
                                    // Both bounds are exclusive. With a window from 10:00 to
                                    // 12:00, a tap at 11:00 shows the message, while a tap at
                                    // exactly 12:00 or at 09:59 opens the screen.
                                    if (isInRange) {
                                        ((Activity) context).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                String message = SharedPrefs.getString(context, context.getString(R.string.message), "");
                                                message = message.replace("%20", " ");
                                                String title = "";
                                                CustomData.showAlert(context, title, message);
                                            }
                                        });
                                    } else {
                                        openLeaveRequestFor();
                                    }
                                } catch (Exception e) {
                                    openLeaveRequestFor();
                                }
                            }
                        }

                        if (holder.titleView.getText().toString()
                                .equalsIgnoreCase("Claim Status")) {
                            DateFormats.logEvent(context, context.getString(R.string.f6claims));
                            launchIntent = new Intent(context, ClaimsFrgmentInterect.class);
                            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(launchIntent);
                        }

                        // Opens the employee center in the in-app browser, with the title passed
                        // under the string_value key and the URL from the stored link key (empty
                        // when never stored).
                        if (holder.titleView.getText().toString()
                                .equalsIgnoreCase(context.getString(R.string.emloyeeCenter))) {
                            DateFormats.logEvent(context, context.getString(R.string.f6claims));
                            launchIntent = new Intent(context, BussinessWebView.class);
                            launchIntent.putExtra(context.getString(R.string.string_value), context.getString(R.string.emloyeeCenter));
                            launchIntent.putExtra("link", SharedPrefs.getString(context, ApiConstants.employeeCenterLinkKey, ""));
                            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(launchIntent);

                        }

                        if (holder.titleView.getText().toString()
                                .equalsIgnoreCase("My Payslip")) {
                            DateFormats.logEvent(context, context.getString(R.string.mypayslip));
                            launchIntent = new Intent(context, MyPaySlipActivity.class);
                            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(launchIntent);
                        }

                        if (holder.titleView.getText().toString()
                                .equalsIgnoreCase("Salary Card")) {
                            DateFormats.logEvent(context, context.getString(R.string.salarycard));
                            launchIntent = new Intent(context, SalaryCardActivity.class);
                            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(launchIntent);
                        }

                        if (holder.titleView.getText().toString()
                                .equalsIgnoreCase("Flexi Pay")) {
                            DateFormats.logEvent(context, context.getString(R.string.flexipay));
                            launchIntent = new Intent(context, FlexiPayActivity.class);
                            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(launchIntent);
                        }

                        if (holder.titleView.getText().toString()
                                .equalsIgnoreCase("Income Tax")) {
                            DateFormats.logEvent(context, context.getString(R.string.incometax));
                            launchIntent = new Intent(context, IncomeTaxActivity.class);
                            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(launchIntent);
                        }

                        if (holder.titleView.getText().toString()
                                .equalsIgnoreCase("LTA Summary")) {
                            DateFormats.logEvent(context, context.getString(R.string.ltasummary));
                            launchIntent = new Intent(context, LtaSummaryActivity.class);
                            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(launchIntent);
                        }

                        if (holder.titleView.getText().toString()
                                .equalsIgnoreCase("Performance Letter")) {
                            DateFormats.logEvent(context, context.getString(R.string.performance_letter));
                            launchIntent = new Intent(context, PerformanceLetterActivity.class);
                            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(launchIntent);
                        }

                        // The ESOP tile does not open a screen itself; the result arrives later
                        // through onFirstResponse, which decides between a direct download and the
                        // date list screen.
                        if (holder.titleView.getText().toString()
                                .equalsIgnoreCase("ESOP")) {
                            if (NetworkUtils.isNetworkAvailable(context)) {
                                DateFormats.logEvent(context, context.getString(R.string.esop));
                                String serviceUrl = "https://portal.example/sap/opu/odata/sap/ZESOPS_SRV/esopdates";
                                String url = serviceUrl.replaceAll(" ", "%20");
                                // Mode "1" goes through SecureHttpTask with the stored user id and
                                // password. This adapter is the listener, and onFirstResponse passes
                                // non-empty results to handleEsopResponse.
                                fetchData(url, "1");
                            } else {
                                CustomData.showToast(context, context.getString(R.string.network_settings));
                            }
                        }

                        if (holder.titleView.getText().toString()
                                .equalsIgnoreCase("PF Balance")) {
                            // These three tiles skip the analytics event but otherwise follow the
                            // same launch steps.
                            launchIntent = new Intent(context, PFBalanceTabActivity.class);
                            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(launchIntent);
                        }

                        if (holder.titleView.getText().toString()
                                .equalsIgnoreCase("Credit Society")) {
                            launchIntent = new Intent(context, CreditSocietyActivity.class);
                            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(launchIntent);
                        }

                        if (holder.titleView.getText().toString()
                                .equalsIgnoreCase("Superannuation")) {
                            launchIntent = new Intent(context, SuperAnnuationActivity.class);
                            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(launchIntent);
                        }

                        if (holder.titleView.getText().toString()
                                .equalsIgnoreCase("Colleagues' Leave")) {
                            DateFormats.logEvent(context, context.getString(R.string.colleagues_leave));
                            launchIntent = new Intent(context, ColleagueLeaveActivity.class);
                            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(launchIntent);
                        }

                        if (holder.titleView.getText().toString()
                                .equalsIgnoreCase("Colleagues' Birthday")) {
                            DateFormats.logEvent(context, context.getString(R.string.colleagues_birthday));
                            launchIntent = new Intent(context, ColleaguesBirthdayActivity.class);
                            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(launchIntent);
                        }

                        if (holder.titleView.getText().toString()
                                .equalsIgnoreCase("MeCar")) {
                            DateFormats.logEvent(context, context.getString(R.string.mecar));
                            launchIntent = new Intent(context, MeCarMainActivity.class);
                            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(launchIntent);
                        }

                        if (holder.titleView.getText().toString()
                                .equalsIgnoreCase("Mobile Status")) {
                            launchIntent = new Intent(context, MobileStatusActivity.class);
                            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(launchIntent);
                        }

                        // Checks connectivity a second time, then defers the screen launch to
                        // loadRewardsUser, which opens the rewards screen only after the user
                        // lookup succeeds.
                        if (holder.titleView.getText().toString()
                                .equalsIgnoreCase(context.getResources().getString(R.string.rewardsRecognition))) {
                            if (NetworkUtils.isNetworkAvailable(context)) {
                                DateFormats.logEvent(context, context.getString(R.string.rewardsRecognition));
                                loadRewardsUser();
                            } else {
                                CustomData.showToast(context, context.getString(R.string.network_settings));
                            }
                        }

                        if (holder.titleView.getText().toString()
                                .equalsIgnoreCase(context.getString(R.string.mapmyngo))) {
                            if (NetworkUtils.isNetworkAvailable(context)) {
                                DateFormats.logEvent(context, context.getString(R.string.mapmyngo));
                                launchIntent = new Intent(context, MeLinksWebViewActivity.class);
                                launchIntent.putExtra("sTag", context.getString(R.string.medriver));
                                // The stored link is passed with "?session=" appended as-is; the
                                // web view activity receives it under the "link" extra, with
                                // "sTag" as its title tag.
                                launchIntent.putExtra("link", SharedPrefs.getString(context, ApiConstants.mapMyNgoLinkKey, "") + "?session=");
                                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(launchIntent);
                            } else {
                                CustomData.showToast(context, context.getString(R.string.network_settings));
                            }
                        }

                        if (holder.titleView.getText().toString()
                                .equalsIgnoreCase(context.getString(R.string.medriver))) {
                            if (NetworkUtils.isNetworkAvailable(context)) {
                                DateFormats.logEvent(context, context.getString(R.string.medriver));
                                launchIntent = new Intent(context, MeLinksWebViewActivity.class);
                                launchIntent.putExtra("sTag", context.getString(R.string.medriver));
                                launchIntent.putExtra("link", SharedPrefs.getString(context, ApiConstants.meDriverLinkKey, "") + "?session=");
                                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(launchIntent);
                            } else {
                                CustomData.showToast(context, context.getString(R.string.network_settings));
                            }
                        }


                        if (holder.titleView.getText().toString()
                                .equalsIgnoreCase(context.getString(R.string.HolidayHomes))) {
                            if (NetworkUtils.isNetworkAvailable(context)) {
                                DateFormats.logEvent(context, context.getString(R.string.HolidayHomes));
                                launchIntent = new Intent(context, MeLinksWebViewActivity.class);
                                launchIntent.putExtra("sTag", context.getString(R.string.HolidayHomes));
                                // Here the stored "Holiday_Homes" link gets a bare "=" appended,
                                // unlike the "?session=" suffix used by the driver links.
                                launchIntent.putExtra("link", SharedPrefs.getString(context, "Holiday_Homes", "") + "=");
                                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(launchIntent);
                            } else {
                                CustomData.showToast(context, context.getString(R.string.network_settings));
                            }
                        }

                        if (holder.titleView.getText().toString()
                                .equalsIgnoreCase("Expense Cockpit")) {
                            // Starts without FLAG_ACTIVITY_NEW_TASK, so this tile, like Travel
                            // Management, relies on the context being an Activity.
                            launchIntent = new Intent(context, ExpenseCockpitTab.class);
                            context.startActivity(launchIntent);
                        }

                        if (holder.titleView.getText().toString()
                                .equalsIgnoreCase(context.getString(R.string.igo))) {
                            if (NetworkUtils.isNetworkAvailable(context)) {
                                DateFormats.logEvent(context, context.getString(R.string.igo));
                                launchIntent = new Intent(context, MeLinksWebViewActivity.class);
                                launchIntent.putExtra("sTag", context.getString(R.string.igo));
                                launchIntent.putExtra("link", SharedPrefs.getString(context, "igo", "") + "=");
                                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(launchIntent);
                            } else {
                                CustomData.showToast(context, context.getString(R.string.network_settings));
                            }
                        }

                        if (holder.titleView.getText().toString()
                                .equalsIgnoreCase(context.getString(R.string.AccomodationApp))) {
                            if (NetworkUtils.isNetworkAvailable(context)) {
                                DateFormats.logEvent(context, context.getString(R.string.AccomodationApp));
                                launchIntent = new Intent(context, MeLinksWebViewActivity.class);
                                launchIntent.putExtra("sTag", context.getString(R.string.AccomodationApp));

                                // Unlike the other web tiles, this link is a fixed URL with an
                                // empty mobile_token parameter rather than one read from
                                // preferences.
                                launchIntent.putExtra("link", "https://accommodation.example/accommodation/validate?mobile_token=");
                                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(launchIntent);
                            } else {
                                CustomData.showToast(context, context.getString(R.string.network_settings));
                            }
                        }

                        // Same restriction window as Leave Request, except the event is logged
                        // before the check and the alert is shown directly on the current thread.
                        if (holder.titleView.getText().toString()
                                .equalsIgnoreCase(context.getString(R.string.holidayCal))) {
                            DateFormats.logEvent(context, context.getString(R.string.holidayCal));
                            String sStartDate = SharedPrefs.getString(context, context.getString(R.string.restrict_start_date), "");
                            sStartDate = sStartDate.replace("%20", " ");
                            String sEndDate = SharedPrefs.getString(context, context.getString(R.string.restrict_end_date), "");
                            sEndDate = sEndDate.replace("%20", " ");
                            if (TextUtils.isEmpty(sStartDate) || TextUtils.isEmpty(sEndDate)) {
                                showHolidayCalendar();
                            } else {
                                try {
                                    long startTimeInMillis = DateFormats.dateTimeFormat.parse(sStartDate).getTime();
                                    long endTimeInMillis = DateFormats.dateTimeFormat.parse(sEndDate).getTime();
                                    // Inside the restriction window only the configured message is shown
                                    boolean isInRange = (System.currentTimeMillis() > startTimeInMillis) && (System.currentTimeMillis() < endTimeInMillis);
                                    if (isInRange) {
                                        String message = SharedPrefs.getString(context, context.getString(R.string.message), "");
                                        message = message.replace("%20", " ");
                                        String title = "";
                                        CustomData.showAlert(context, title, message);
                                        // Leaves the whole click handler, so the Manager
                                        // Approvals, Travel Management and Time In/Out checks
                                        // below are skipped for this tap.
                                        return;
                                    } else {
                                        showHolidayCalendar();
                                    }
                                } catch (Exception e) {
                                    showHolidayCalendar();
                                }
                            }
                        }

                        if (holder.titleView.getText().toString()
                                .equalsIgnoreCase("Manager Approvals")) {
                            if (NetworkUtils.isNetworkAvailable(context)) {
                                DateFormats.logEvent(context, "Manager Approvals");
                                launchIntent = new Intent(context, ManagerApprovalActivity.class);
                                launchIntent.putExtra("sFlag", "mSf");
                                launchIntent.putExtra("from", "mansf");
                                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // Clears the stored approval value before the approvals screen
                                // starts, so that screen does not see a value left from an earlier
                                // visit.
                                PreferencesStore.putEncrypted(DateFormats.approvalKey, "");
                                context.startActivity(launchIntent);
                            } else {
                                CustomData.showToast(context, context.getString(R.string.network_settings));
                            }
                        }

                        if (holder.titleView.getText().toString()
                                .equalsIgnoreCase("Travel Management")) {
                            if (NetworkUtils.isNetworkAvailable(context)) {
                                DateFormats.logEvent(context, "Travel Management");
                                launchIntent = new Intent(context, TravelManagement.class);
                                context.startActivity(launchIntent);
                            } else {
                                CustomData.showToast(context, context.getString(R.string.network_settings));
                            }
                        }

                        // Delegates to showTimeInOut, which picks the screen variant from the
                        // stored sfFlag.
                        if (holder.titleView.getText().toString()
                                .equalsIgnoreCase("Time In/Out")) {
                            showTimeInOut();
                        }

                    } else {
                        // Reached for any tile while offline, including tiles that show no toast
                        // of their own when online.
                        CustomData.showToast(context, context.getString(R.string.network_settings));
                    }
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * Looks up the current user's rewards record by the stored user id. A loading dialog stays up
     * until Retrofit calls back with either a response or a failure. Only a successful lookup with
     * data opens the rewards screen.
     */
    public void loadRewardsUser() {
        // The short constructor never creates the service, so it is built here on first use.
        if (apiService == null) {
            apiService = RetrofitClient2.getClient().create(APIInterface.class);
        }
        final Dialog dialog = CustomData.showLoadingDialog(context);
        Call<Reward_User_Model> call = apiService.getRnRUserAuth(PreferencesStore.getEncrypted("s_userIdKey"));
        // The dialog is shown before enqueueing, and each of the two callbacks below dismisses it.
        dialog.show();
        call.enqueue(new Callback<Reward_User_Model>() {
            @Override
            public void onResponse(Call<Reward_User_Model> call, Response<Reward_User_Model> response) {
                // Only a response whose body has at least one aaData entry is used; only the
                // first entry is read.
                Reward_User_Model mReward_User_Model = response.body();
                dialog.dismiss();
                List<Reward_User_Model.AaDatum> aaDataList = mReward_User_Model == null ? null : mReward_User_Model.getAaData();
                if (aaDataList == null || aaDataList.isEmpty()) {
                    return;
                }
                // The rewards instance id is set to the same stored user id that was sent in the
                // request.
                PreferencesStore.putEncrypted(context.getString(R.string.instance_id), PreferencesStore.getEncrypted("s_userIdKey"));
                // Each field of the first entry is stored as text through String.valueOf; a null
                // field would be stored as the text "null", and numbers are stored in their
                // decimal string form.
                SharedPrefs.putString(context, "TokenNumber", String.valueOf(aaDataList.get(0).getTokenNumber()));
                SharedPrefs.putString(context, "UserName", String.valueOf(aaDataList.get(0).getUserName()));
                SharedPrefs.putString(context, "EmailID", String.valueOf(aaDataList.get(0).getEmailID()));
                SharedPrefs.putString(context, "TotalYearlyBudget", String.valueOf(aaDataList.get(0).getTotalYearlyBudget()));
                SharedPrefs.putString(context, "Expenses", String.valueOf(aaDataList.get(0).getExpenses()));
                SharedPrefs.putString(context, "Balance", String.valueOf(aaDataList.get(0).getBalance()));
                SharedPrefs.putString(context, "Levels", String.valueOf(aaDataList.get(0).getLevels()));
                SharedPrefs.putString(context, "give_award_visibility", String.valueOf(aaDataList.get(0).getGive_award_visibility()));
                SharedPrefs.putString(context, "send_ecard_visibility", String.valueOf(aaDataList.get(0).getSend_ecard_visibility()));
                SharedPrefs.putString(context, "character_count", String.valueOf(aaDataList.get(0).getCharaterLimit()));
                // Starts without FLAG_ACTIVITY_NEW_TASK, so it relies on the adapter's context
                // being an Activity.
                Intent intent = new Intent(context, RewardsMainActivity.class);
                context.startActivity(intent);
            }

            @Override
            public void onFailure(Call<Reward_User_Model> call, Throwable t) {
                // A network or parse failure only prints the message and closes the dialog; the
                // user gets no toast and the rewards screen does not open.
                System.out.println(t.getMessage());
                dialog.dismiss();
            }
        });
    }

    /**
     * Any lookup that returns without throwing NameNotFoundException counts as installed; the
     * returned info is not read.
     */
    private boolean isPackageInstalled(String packagename, PackageManager pm) {
        try {
            PackageUtils.getPackageInfo(pm, packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Action "2" selects SimpleRequestTask, which gets no credentials; any other action, such as
     * the "1" used by the ESOP tile, selects SecureHttpTask with the stored user id and password.
     * Both report back to this adapter as the ResponseListener.
     */
    private void fetchData(String url, String actionType) {
        if (actionType.equalsIgnoreCase("2")) {
            final SimpleRequestTask sreq = new SimpleRequestTask(context, this, url, actionType);
            sreq.execute(url);
        } else {
            final SecureHttpTask req = new SecureHttpTask(context, HomeMenuAdapter.this,
                    PreferencesStore.getEncrypted("s_userIdKey"),
                    PreferencesStore.getEncrypted("s_passwordKey"),
                    url, actionType);
            req.execute(url);
        }
    }

    /**
     * A stored sfFlag of "NON-SF", in any letter case, selects the plain calendar screen; any
     * other value picks the SF variant. No NEW_TASK flag is set.
     */
    void showHolidayCalendar() {
        if (PreferencesStore.getEncrypted("sfFlag").equalsIgnoreCase("NON-SF")) {
            launchIntent = new Intent(context, HolidayCalendarActivity.class);
        } else {
            launchIntent = new Intent(context, HolidayCalendarActivitySF.class);
        }
        context.startActivity(launchIntent);
    }

    /**
     * Logs the leave request event every time, including after a restriction check that was
     * passed. It then opens the plain leave screen for "NON-SF", or else the combined time and
     * leave screen.
     */
    void openLeaveRequestFor() {
        DateFormats.logEvent(context, context.getString(R.string.ta_leave_request));
        if (PreferencesStore.getEncrypted("sfFlag").equalsIgnoreCase("NON-SF")) {
            launchIntent = new Intent(context, LeaveRequestFragmentInteract.class);
        } else {
            launchIntent = new Intent(context, TimeRegLeaveReqFragmentInteract.class);
            // Only the non-"NON-SF" screen is told it was opened from MeCentral.
            launchIntent.putExtra("sFrom", "MeCentral");
        }
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launchIntent);
    }

    /**
     * Both variants receive the same extra, keyed by the sloca string with the qrtext string as
     * its value, so either screen can read it the same way.
     */
    void showTimeInOut() {
        DateFormats.logEvent(context, ("Time InOut"));
        if (PreferencesStore.getEncrypted("sfFlag").equalsIgnoreCase("NON-SF")) {
            launchIntent = new Intent(context, TimeInOutFragmentInteract.class);
        } else {
            launchIntent = new Intent(context, TimeInOutFragmentInteractMeCentral.class);
        }
        launchIntent.putExtra(context.getString(R.string.sloca), context.getString(R.string.qrtext));
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launchIntent);
    }

    /**
     * Receives the ESOP request result. A non-empty reply is handed to handleEsopResponse to be
     * parsed. An empty reply ends here without any message to the user.
     */
    @Override
    public void onFirstResponse(String result) {
        if (!result.equals("")) {
            handleEsopResponse(result);
        } else {
            new Thread(new Runnable() {
                public void run() {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Keeps the list in the order shown during a drag by rotating the stretch between the two
     * positions. The view is then told about the move and the whole list is handed to the order
     * listener after every single step.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        try {
            if (toPosition > fromPosition) {
                // Moving down: with items A,B,C,D and a move from 1 to 3, the sublist B,C,D
                // rotated by -1 becomes C,D,B, giving A,C,D,B.
                Collections.rotate(items.subList(fromPosition, toPosition + 1), -1);
            } else {
                // Moving up: with items A,B,C,D and a move from 3 to 1, the sublist B,C,D rotated
                // by 1 becomes D,B,C, giving A,D,B,C.
                Collections.rotate(items.subList(toPosition, fromPosition + 1), 1);
            }
           notifyItemMoved(fromPosition, toPosition);

            // Saving happens after the notify, so listeners always receive the already-reordered
            // list.
            listOrderListener.saveGridList(items);

        } catch (IndexOutOfBoundsException ex) {
            // An out-of-range position is only printed; neither the notify nor the save runs, and
            // the list is left unchanged because subList throws before any rotation.
            ex.printStackTrace();
        }

    }

    @Override
    public void removeItem(int position) {
        // Removes first, then calls notifyItemRemoved with the same position. An out-of-range position throws here
        // and is not caught.
        items.remove(position);
        notifyItemRemoved(position);
    }


    /**
     * Only the first response callback is used by this adapter; this and the next two are required
     * by ResponseListener and do nothing.
     */
    @Override
    public void onSecondResponse(String result) {

    }

    @Override
    public void onThirdResponse(String result) {

    }

    @Override
    public void onFourthResponse(String result) {

    }

    /**
     * Downloads the letter from the current esopUrl through DownloadTask, re-checking connectivity
     * because it runs later than the tap that started the request.
     */
    private void downloadEsopLetter() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            DownloadTask downloadTask = new DownloadTask(context, esopUrl, "mConnect", "Please Wait Downloading ESOP Letter....");
            downloadTask.execute();
        } else {
            CustomData.showToast(context, context.getString(R.string.network_settings));
        }
    }


    /**
     * Implemented by the host to hear about icon taps together with the tapped tile's title; it is
     * called only when userRole is "Employee".
     */
    public interface ItemClickListener {
        public void onItemClick(View view, String itemValue);
    }

    /**
     * With stable ids turned on, the id is the item's hashCode widened to long, so it follows the
     * item through drags only as long as that hash stays the same while the item is listed.
     */
    @Override
    public long getItemId(int position) {
        return items.get(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Sorts an ESOP reply into four outcomes by text markers, checked in this order: entries
     * present, empty, "<error", and a feed without entries. A reply containing both "<entry" and
     * "<error" therefore follows the entry path. A reply matching none of the markers does
     * nothing.
     */
    private void handleEsopResponse(String result) {
        XmlParser2 parser = new XmlParser2();
        // The reply is parsed before any marker is checked, so the parser sees error and empty
        // replies too; its Document is used only on the entry path.
        Document doc = parser.parse(result);
        if (result.contains("<entry")) {
            esopDates = new ArrayList<>();
            // Each m:properties element contributes its d:esopdate value in document order, so the
            // first entry's date ends up at index 0.
            NodeList nodeList = doc.getElementsByTagName("m:properties");
            if (nodeList.getLength() > 0) {
                for (int i = 0; i < nodeList.getLength(); i++) {
                    Element myAppoiontment = (Element) nodeList.item(i);
                    String sdate = parser.getValue(myAppoiontment, "d:esopdate");
                    esopDates.add(sdate);
                }
                //show data
                try {
                    // One date means the letter is downloaded directly; the date from the reply is
                    // reformatted and placed into the letter URL.
                    if (esopDates != null && esopDates.size() == 1) {
                        if (!NetworkUtils.isNetworkAvailable(context)) {
                            CustomData.showToast(context, context.getString(R.string.network_settings));
                        } else {

                            try {
                                // The day, month and year are reordered to year-month-day before
                                // being placed between "datetime'" and "T00:00:00'" in the URL. A
                                // date that does not match dd-MM-yyyy throws ParseException, which
                                // is printed, and nothing is downloaded.
                                inputDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                                outputDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                esopUrl = "https://portal.example/sap/opu/odata/sap/ZESOPS_SRV/esops(datetime'" + outputDateFormat.format(inputDateFormat.parse(esopDates.get(0))) + "T00:00:00')/$value";
                                // The download is posted back to the UI thread from a short-lived
                                // worker thread, so DownloadTask is created and executed on the
                                // main thread.
                                new Thread(new Runnable() {
                                    public void run() {
                                        ((Activity) context).runOnUiThread(new Runnable() {
                                            public void run() {
                                                downloadEsopLetter();
                                            }
                                        });
                                    }
                                }).start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (esopDates != null && esopDates.size() > 1) {
                        // Several dates are handed, in reply order, to the letter screen under
                        // "date_list" so the user can pick one.
                        Intent mIntent = new Intent(context, EsopLetterActivity.class);
                        mIntent.putStringArrayListExtra("date_list", esopDates);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(mIntent);
                    } else {
                        // Reached only if the list holds no dates, which cannot follow from a
                        // non-empty properties loop above.
                        CustomData.showToast(context, context.getString(R.string.no_data_found));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        } else if (result.equals("")) {
            // As in the branches below, the toast is posted to the UI thread through a worker
            // thread, and the context must be an Activity for the cast.
            new Thread(new Runnable() {
                public void run() {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {
                            CustomData.showToast(context, context.getString(R.string.no_data_found));
                        }
                    });
                }
            }).start();
        } else if (result.contains("<error")) {
            // A reply carrying an error element but no entries gets the service error toast rather
            // than the no-data toast.
            new Thread(new Runnable() {
                public void run() {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {
                            CustomData.showToast(context, context.getString(R.string.service_error));
                        }
                    });
                }
            }).start();
        } else if (!result.contains("<entry")) {
            // A feed with no entries is an empty result set and gets the no-data toast; text with
            // neither marker shows nothing.
            if (result.contains("<feed")) {
                new Thread(new Runnable() {
                    public void run() {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            public void run() {
                                CustomData.showToast(context, context.getString(R.string.no_data_found));
                            }
                        });
                    }
                }).start();
            }
        }
    }

    /**
     * Holds one tile's title and icon and takes the drag highlight callbacks from the touch
     * helper; it is an inner class because onItemSelected refreshes the enclosing adapter.
     */
    public class MenuViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

        public TextView titleView;
        public ImageView iconView;

        public MenuViewHolder(View itemView) {
            super(itemView);
            // Both views come from the item_menu layout inflated in onCreateViewHolder; the click
            // and long-click listeners are attached later, in onBindViewHolder.
            titleView = (TextView) itemView.findViewById(R.id.text_view);
            iconView = (ImageView) itemView.findViewById(R.id.image_view);

        }

        @Override
        public void onItemSelected() {

            // Selecting and clearing both leave the background transparent.
            itemView.setBackgroundColor(Color.TRANSPARENT);
            HomeMenuAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void onItemClear() {
            // Called when the drag or swipe ends, restoring the same transparent background that
            // onItemSelected set.
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }

    }

}
