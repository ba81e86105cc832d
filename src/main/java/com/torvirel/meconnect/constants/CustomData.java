/*
 * Static helpers used across the app: they find installed apps that request mock location, clear
 * WebView cookies, show and hide one shared progress dialog, build alerts, toasts and a loading
 * dialog, and format amounts and hyphenated date strings for display. The static progressDialog
 * field and the cached DateFormats.amountFormat are state shared between calls, so showProgress
 * and dismissProgress work as a pair on the same dialog. handleSessionExpired uses the running
 * activity itself, since the class extends BaseActivity. Stored values are read and written
 * through SharedPrefs and PreferencesStore.
 */
package com.torvirel.meconnect.constants;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.activity.LoginActivity;
import com.torvirel.meconnect.activity.manager.ManagerApprovalActivity;
import com.torvirel.meconnect.base1.BaseActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.appcompat.app.AppCompatDialog;
import com.bumptech.glide.Glide;
import unnamed.PackageUtils;
import unnamed.DateFormats;
import unnamed.PreferencesStore;
import unnamed.SharedPrefs;
import unnamed.ThemedAlertDialogBuilder;

/**
 * Utils class
 */

public class CustomData extends BaseActivity {
    /**
     * One dialog for the whole app: showProgress creates it only while this is null, and
     * dismissProgress sets it back to null so the next call builds a fresh one with its own
     * context.
     */
    public static ProgressDialog progressDialog;

    /**
     * Lists the labels of installed non-system apps that request mock location
     *
     * @return - app labels
     */
    public static List<String> getMockLocationApps(Context mContext) {
        List<String> listApps = new ArrayList<>();
        int count = 0;
        PackageManager pm = mContext.getPackageManager();

        List<ApplicationInfo> packages = PackageUtils.getInstalledApplications(pm, PackageManager.GET_META_DATA);

        for (ApplicationInfo applicationInfo : packages) {
            // Skips both preinstalled system apps and updates to them; any set bit of either flag
            // makes the masked result positive.
            if ((applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) > 0) {
                continue;
            }
            PackageInfo packageInfo;
            try {
                // A package that is gone between listing and lookup raises NameNotFoundException
                // and is skipped.
                packageInfo = PackageUtils.getPackageInfo(pm, applicationInfo.packageName, PackageManager.GET_PERMISSIONS);

            } catch (PackageManager.NameNotFoundException e) {
                Log.e("Got exception ", e.getMessage());
                continue;
            }
            String[] requestedPermissions = packageInfo.requestedPermissions;

            // Apps that declare no permissions report a null array here.
            if (requestedPermissions == null) {
                continue;
            }

            for (int i = 0; i < requestedPermissions.length; i++) {
                // This app's own package is left out even when it requests the permission, so it
                // alone cannot make checkMockLocation return false.
                if (requestedPermissions[i].equals("android.permission.ACCESS_MOCK_LOCATION") && !applicationInfo.packageName.equals(mContext.getPackageName())) {
                    count++;
                    listApps.add((String) PackageUtils.getApplicationLabel(pm, applicationInfo));
                    Log.e("aa", applicationInfo.packageName);
                }
            }
        }
        return listApps;
    }

    /**
     * True when no installed app can mock the device's location
     */
    public boolean checkMockLocation(Context context) {
        // Builds the full list on each call, walking every installed package again.
        return getMockLocationApps(context).isEmpty();
    }

    /**
     * clear session cookies
     */


    public static void clearCookies(Context context) {
        // From API 22 the removal runs with no callback and flush writes it to storage; older
        // versions go through CookieSyncManager, which is created before CookieManager is used and
        // synced after the removal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Remove all cookies
            CookieManager.getInstance().removeAllCookies(null);
            // Persist the removal
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }


    /**
     * Dismiss the shared progress dialog
     */
    public static void dismissProgress() {
        // A call with no dialog open does nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * show alert
     */
    public static void showAlert(Context context, String title, String message) {
        AlertDialog.Builder builder = new ThemedAlertDialogBuilder(context);
        builder.setTitle(title);
        // Back presses and outside taps do not close it; only the OK button dismisses it.
        builder.setCancelable(false);
        builder.setMessage(message).setPositiveButton("OK",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * Formats an amount in Indian number format with two decimals, "-" if invalid
     */
    public static String formatAmount(String amount) {
        try {
            if (amount == null)
                return "-";
            else if (amount.trim().isEmpty())
                return "-";
            else if (amount.trim().contains("-"))
                return amount.trim().toString();
            else {
                // The Indian-locale formatter is created once and cached in the shared DateFormats
                // field for later calls.
                if (DateFormats.amountFormat == null) {
                    DateFormats.amountFormat = NumberFormat.getInstance(
                            new Locale("en", "in"));
                }
                // Example: "1500.5" formats to "1,500.5" and is padded below to "1,500.50"; "500"
                // becomes "500", then "500.00".
                String amt = DateFormats.amountFormat.format(Double.parseDouble(amount.trim()));
                if (!amt.contains("."))
                    amt = amt + ".00";
                // Only a one-digit fraction is padded; longer fractions keep what the formatter
                // produced.
                if (amt.trim().split("\\.")[1].trim().length() == 1) {
                    amt = amt + "0";
                }
                return amt;
            }
        } catch (Exception e) {
            // Non-numeric text makes parseDouble throw, which lands here and gives "-".
            return "-";
        }
    }

    /**
     * A figure of a name/value row: a number formatted as formatAmount does, other text as it is,
     * "-" when empty
     */
    public static String formatValue(String value) {
        if (value == null || value.trim().isEmpty())
            return "-";
        try {
            // The parse only tests whether the text is numeric; formatAmount then formats it, so
            // "1500" gives "1,500.00" while "-5" comes back as "-5".
            Double.parseDouble(value.trim());
            return formatAmount(value);
        } catch (NumberFormatException e) {
            // Non-numeric text such as "Pending" is returned trimmed rather than as "-".
            return value.trim();
        }
    }

    /**
     * reverse date
     */
    public static String reverseDate(String Date) {
        // Blank input, text containing "---" or text with no hyphen all give an empty string.
        if (Date == null || Date.length() == 0 || Date.contains("---") || Date.trim().equals("")) {
            return "";
        } else if (!Date.trim().contains("-")) {
            return "";
        }
        String dd, mm, yyyy;
        // Only exactly three hyphen-separated parts are accepted, and split drops trailing empty
        // parts, so "a-b-" counts as two and returns empty.
        if (Date.split("-").length == 3) {
            String[] tempDate = Date.split("-");
            // The first and third parts swap, so "A-B-C" comes back as "C-B-A"; the middle part
            // stays put.
            dd = tempDate[2];
            mm = tempDate[1];
            yyyy = tempDate[0];
        } else {
            return "";
        }
        return dd + "-" + mm + "-" + yyyy;
    }


    /**
     * Open manager approval activity
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static void openManagerApproval(Context context) {
        Intent newIntent = new Intent(context, ManagerApprovalActivity.class);
        // Both encrypted entries are reset to empty strings before the activity starts, so
        // anything reading them after launch sees them empty.
        PreferencesStore.putEncrypted(DateFormats.APPROVAL_STATE_KEY, "");
        PreferencesStore.putEncrypted(DateFormats.APPROVAL_EXTRA_KEY, "");
        // setFlags comes first because it replaces all flags; CLEAR_TOP reuses an existing
        // instance and closes activities above it, and the added NEW_TASK lets this start from a
        // context that is not an activity.
        newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(newIntent);
    }

    /**
     * Returns true if a login request is stored
     */
    public boolean hasLoginRequest(Context context) {
        try {
            String loginRequest = SharedPrefs.getString(context, "loginRequest", "");
            // Whitespace-only values count as absent; any exception while reading is logged and
            // gives false.
            if (loginRequest.trim().length() > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns false for codes 29001 to 29100, true otherwise
     */
    public boolean isAllowedCode(Context context, String req) {
        boolean isAllowed = true;
        try {

            // A null or non-integer request makes parseInt throw, and the empty catch leaves the
            // answer true.
            int num = Integer.parseInt(req);

            // Bounds are inclusive: "29001" and "29100" give false, "29101" gives true.
            if (num >= 29001 && num <= 29100) {
                isAllowed = false;
            }

        } catch (Exception e) {

        }
        return isAllowed;
    }


    /**
     * session expire handle
     */

    public void handleSessionExpired(Context context) {
        // The toast and finish act on this activity while the login intent is built from the given
        // context; finish does not stop the method, so the login screen still starts.
        SharedPrefs.showToast(this, "Session expired!\nPlease login again.");
        Intent newIntent = new Intent(context, LoginActivity.class);
        this.finish();
        startActivity(newIntent);
    }


    /**
     * show progress
     */
    public static void showProgress(Context context, String Mess) {
        // An existing dialog is reused with the new message, keeping the context it was first
        // created with.
        if (progressDialog == null)
            progressDialog = new ProgressDialog(context, R.style.MyAlertDialogStyle);
        progressDialog.setMessage(Mess);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The window is resized after show() so the full-width layout applies to the dialog as
        // displayed.
        progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Builds but does not show a borderless, untitled dialog, so the caller must call show(). With
     * a stored animation URL, Glide loads the GIF with disk caching off, so it is fetched again
     * each time; with none, the image is hidden and the progress bar shown. Any failure is logged
     * and the dialog is returned as far as it got.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static AppCompatDialog showLoadingDialog(Context ctx) {
        AppCompatDialog dialog = new AppCompatDialog(ctx);
        try {
            dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.loading_dialog);

            String animUrl = SharedPrefs.getString(ctx, DateFormats.LOADING_ANIMATION_URL_KEY, "");
            if (!TextUtils.isEmpty(animUrl)) {
                RequestBuilder glideRequest = Glide.with(ctx).asGif().load(animUrl);
                glideRequest.centerCrop();
                glideRequest.dontAnimate();
                glideRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
                glideRequest.into((ImageView) dialog.findViewById(R.id.custom_loading_imageView));
            } else {
                ((ImageView) dialog.findViewById(R.id.custom_loading_imageView)).setVisibility(View.GONE);
                ((ProgressBar) dialog.findViewById(R.id.progressbar)).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }


    /**
     * Same as showLoadingDialog; the dialog comes back unshown.
     */
    public static AppCompatDialog createProgressDialog(Context ctx) {
        return showLoadingDialog(ctx);
    }

    /**
     * Alias for showToast.
     */
    public static void showMessage(Context context, String text) {
        showToast(context, text);
    }

    /**
     * show customised toast message
     */
    public static void showToast(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        // Long toast at the bottom, raised by 4 pixels.
        toast.setGravity(Gravity.BOTTOM, 0, 4);
        toast.show();
    }
}
