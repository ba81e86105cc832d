/*
 * Drives a daily attendance screen where the user punches IN and OUT, either by scanning a
 * location QR code while standing within an allowed GPS distance of it, or by being connected to
 * the office Wi-Fi picked from a spinner, with an optional mask-detection photo before the punch
 * is sent. At start, area permission strings from shared preferences are parsed into boolean flags
 * for location, distance, mask camera, mask mandatory and office Wi-Fi, and those flags later
 * choose the path each punch takes. Every path ends in punchAttendance, which runs AttendanceTask;
 * on success it writes the date, status and time into encrypted preferences, and
 * refreshAttendanceStatus reads those keys back to lock the buttons for the rest of the day.
 * Mutable fields such as punchType, cameraSource, maskStatus and the pending flags carry state
 * across dialogs, permission callbacks and activity results.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiEnterpriseConfig;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.gms.location.LocationListener;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.customcamera.ApiInterface.CustomCameraNew;
import com.torvirel.meconnect.customcamera.ApiInterface.MultiInterface;
import com.torvirel.meconnect.pojo.WifiDataModel;
import com.microsoft.intune.mam.client.widget.MAMTextView;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Acts as the click listener for the QR, sign-in and sign-out views and as the location listener
 * handed to LocationTracker, so currentLatitude and currentLongitude hold whatever fix was last
 * delivered to onLocationChanged.
 */
public class AttendanceFragment extends Fragment implements View.OnClickListener, LocationListener {

    public View rootView;
    public TextView dateView;
    public Spinner locationSpinner;
    public CardView attendanceCard;
    public TextView qrButton;
    public CheckBox defaultCheckBox;
    public TextView signInText, signOutText;
    public LinearLayout signInStatusLayout, signOutStatusLayout, signInButton, signOutButton;
    public Dialog loadingDialog;
    public ApiService apiService;
    /**
     * Both lists are rebuilt by parseLocations with the placeholder "Location" at index 0, so
     * spinner position p refers to wifiList entry p - 1; code that indexes wifiList from the
     * spinner relies on that offset.
     */
    public List<String> locationNames, wifiNames;
    /**
     * Derived in initViews by matching stored sign-in and sign-out dates against today. When
     * todaySignIn is true, checkGpsAndScan punches at once without a QR scan, and the status texts
     * leave out the location name.
     */
    public boolean todaySignIn, todaySignOut;
    /**
     * Coordinates decoded from the most recent valid QR code; computeDistance measures from this
     * point to the current fix.
     */
    public double qrLatitude, qrLongitude;
    public String todayDate = "";
    /**
     * Holds "TimeIn" or "TimeOut", set by the click and Wi-Fi handlers. AttendanceTask turns it
     * into the type header and picks which result keys to store from it, and the default check box
     * uses it to choose which default flag to change.
     */
    public String punchType = "";
    public String locationSelected = "";
    public String qrLocation = "";
    /**
     * Becomes "Clicked" once the user picks Office Wifi for IN in showModeDialog, so later sign-in
     * taps skip the mode dialog and go straight to startWifiIn; a QR button tap during a TimeIn
     * clears it again.
     */
    public String modeChoice = "";
    /**
     * Set when the default check box is ticked or when the selected SSID equals the stored
     * default. The Wi-Fi check tasks read these flags to decide between showing a connect dialog
     * and quietly arming the flag.
     */
    public String defaultSignInFlag = "";
    public String defaultSignOutFlag = "";
    /**
     * Records which path opened the mask camera, "bar" for QR or "wifi", so that once the photo is
     * checked the punch goes out with the matching flag string.
     */
    public String cameraSource = "";
    /**
     * Records which action asked for permissions so onRequestPermissionsResult can resume it.
     * startQrScan, startWifiIn and startWifiOut each set one of the three flags and clear the
     * other two, and the methods that carry the action forward clear all three.
     */
    public String pendingQrFlag = "";
    public String pendingInFlag = "";
    public String pendingOutFlag = "";
    /**
     * Cleared before every punch attempt. AttendanceTask sets it to "FAIL" on the first
     * unsuccessful reply, which limits the automatic retry to one.
     */
    public String scanResult = "";
    /**
     * Holds "mandateFalse" after a mask check that ran in non-mandatory mode. While it is
     * non-empty, the next upload result skips the mask check and punches straight away.
     */
    public String maskStatus = "";
    public double currentLatitude, currentLongitude;
    public LocationTracker locationTracker;
    public PermissionHelper permissionHelper;

    /**
     * Filled by LocationLoaderTask only when the network is available in initViews; otherwise it
     * stays null.
     */
    public List<WifiDataModel> wifiList = null;
    /**
     * The mask camera is started with this value. onActivityResult sends any result carrying it to
     * uploadMaskImage and passes every other result to the QR parser.
     */
    public int cameraRequestCode = 300;
    /**
     * Each All/SubArea pair is set by one of the load methods: All when the user's area entry has
     * the all scope, SubArea when the entry names the user's own sub-area. Both stay false when
     * the preference is empty or does not mention the area.
     */
    public boolean mallAreaSet, subAreaSet, subAreaDistanceSet, distanceAll, maskCameraAll, maskCameraSubArea, maskMandatoryAll, maskMandatorySubArea, officersWifiAll, officersWifiSubArea;
    public String pendingTag;
    /**
     * Meters parsed from the third field of the matching distance entry. onActivityResult uses it
     * only when distanceAll or subAreaDistanceSet is true.
     */
    public int serverDistance;
    /**
     * Maximum distance in meters between the QR point and the device. It starts at 50 and is
     * replaced in onActivityResult by serverDistance or by the distance preference, and it keeps
     * its last value when neither applies.
     */
    public int allowedDistance = 50;

    public static AttendanceFragment newInstance() {
        return new AttendanceFragment();
    }

    /**
     * Restores both status panels from encrypted preferences. Sign-in stays locked only when
     * "todate" equals today's formatted date and "resflagin" is "SUCCESS_IN"; a value left from
     * another day clears the four sign-in keys and re-enables the button. Sign-out follows the
     * same scheme with its own keys. When either key of a pair is null, that panel is left as the
     * layout defines it.
     */
    public void refreshAttendanceStatus() {
        if ((PreferencesStore.getEncrypted("todate") != null) && (PreferencesStore.getEncrypted("resflagin") != null)) {
            if (PreferencesStore.getEncrypted("todate").equals(todayDate) && PreferencesStore.getEncrypted("resflagin").equals("SUCCESS_IN")) {

                // Alpha 140 out of 255 dims the disabled button so the locked state is visible.
                signInButton.setClickable(false);
                signInStatusLayout.setVisibility(View.VISIBLE);
                signInButton.setEnabled(false);
                signInButton.getBackground().setAlpha(140);
                // After a same-day sign-in the text shows the time alone; otherwise the stored
                // location name is appended after " at ".
                if (todaySignIn) {
                    signInText.setText("Your sign in time is " + PreferencesStore.getEncrypted("inTime"));
                } else {
                    signInText.setText("Your sign in time is " + PreferencesStore.getEncrypted("inTime") + " at " + PreferencesStore.getEncrypted("wifiValueInLocation"));
                }

            } else {
                // The stored sign-in belongs to an earlier day, so its keys are cleared; on the
                // next tap the user can punch IN again.
                PreferencesStore.putEncrypted("inTime", null);
                PreferencesStore.putEncrypted("todate", null);
                PreferencesStore.putEncrypted("resflagin", null);
                PreferencesStore.putEncrypted("signinloc", null);
                signInButton.setClickable(true);
                signInButton.setEnabled(true);
                signInStatusLayout.setVisibility(View.GONE);
            }
        }
        // Unlike sign-in, a recorded sign-out keeps the sign-out button visible, and only
        // todaySignOut disables it, so without that flag the user can punch OUT again.
        if ((PreferencesStore.getEncrypted("todateout") != null) && (PreferencesStore.getEncrypted("resflagout") != null)) {
            if (PreferencesStore.getEncrypted("todateout").equals(todayDate) && PreferencesStore.getEncrypted("resflagout").equals("SUCCESS_OUT")) {
                signOutStatusLayout.setVisibility(View.VISIBLE);
                signOutButton.setVisibility(View.VISIBLE);
                if (todaySignIn) {
                    signOutText.setText("Your sign out time is " + PreferencesStore.getEncrypted("outTime"));
                } else {
                    signOutText.setText("Your sign out time is " + PreferencesStore.getEncrypted("outTime") + " at " + PreferencesStore.getEncrypted("wifiValueOutLocation"));
                }

                if (todaySignOut) {
                    signOutButton.setClickable(false);
                    signOutButton.setEnabled(false);
                    signOutButton.getBackground().setAlpha(140);
                } else {
                    // When sign-out is still allowed, only the sign-in panel's background is
                    // removed; the sign-out button keeps its state.
                    signInStatusLayout.setBackgroundResource(0);
                }

            } else {
                // Stale sign-out data from another day is erased and the sign-out panel hidden,
                // while the button stays visible.
                PreferencesStore.putEncrypted("outTime", null);
                PreferencesStore.putEncrypted("todateout", null);
                PreferencesStore.putEncrypted("resflagout", null);
                PreferencesStore.putEncrypted("signoutloc", null);
                signOutStatusLayout.setVisibility(View.GONE);
                signOutButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * rootView must already be inflated, because the method binds every view from it. The area
     * flags for location and distance are computed first, then the views are bound, the location
     * list is requested asynchronously, and the mask and office Wi-Fi flags are computed last.
     * Exceptions in the flag loaders are caught, so a malformed preference leaves the flags false
     * without stopping setup.
     */
    public final void initViews() {


        try {
            DateFormats.trackScreen(getActivity(), "Today Attendance");
            // Reads the stored same-day sign-in date with an empty default; the date comparison
            // itself is done by DateFormats.
            todaySignIn = DateFormats.isDateMatched(getActivity(), SharedPrefs.getString(getActivity(), getActivity().getString(R.string.TodaySignInDatePref), ""));
            todaySignOut = DateFormats.isDateMatched(getActivity(), SharedPrefs.getString(getActivity(), getActivity().getString(R.string.TodaySignOutDatePref), ""));

            loadLocationAreas();
            loadDistanceLimits();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The loading dialog is created here but shown only by uploadMaskImage while the photo is
        // checked.
        loadingDialog = CustomData.showLoadingDialog(getContext());
        locationTracker = new LocationTracker(getActivity(), this);
        permissionHelper = new PermissionHelper(getActivity());
        dateView = rootView.findViewById(R.id.date);
        locationSpinner = rootView.findViewById(R.id.locationSpinner);
        attendanceCard = rootView.findViewById(R.id.attdCard);
        attendanceCard.setVisibility(View.GONE);
        qrButton = rootView.findViewById(R.id.qrCode);
        qrButton.setOnClickListener(this);
        defaultCheckBox = rootView.findViewById(R.id.defaultCheckBox);
        signInText = rootView.findViewById(R.id.signInText);
        signInStatusLayout = rootView.findViewById(R.id.signInStatusLayout);
        signOutStatusLayout = rootView.findViewById(R.id.signOutStatusLayout);
        signOutText = rootView.findViewById(R.id.signOutText);
        ImageView signInImage = rootView.findViewById(R.id.signInImage);
        ImageView signOutImage = rootView.findViewById(R.id.signOutImage);
        signInButton = rootView.findViewById(R.id.signInButton);
        signOutButton = rootView.findViewById(R.id.signOutButton);
        apiService = new ApiService();
        // Pattern "dd MMMM,yyyy" gives day, full month name, comma and year. The same text is
        // saved as "todate" or "todateout" after a successful punch, so the daily reset in
        // refreshAttendanceStatus depends on this exact pattern.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM,yyyy");
        todayDate = simpleDateFormat.format(new Date());
        dateView.setText(todayDate);

        // The lists are created only when a network is available; without one, wifiList stays null
        // and the spinner gets no adapter.
        if (WifiUtils.isNetworkAvailable(getActivity())) {
            wifiList = new ArrayList<>();
            locationNames = new ArrayList<>();
            wifiNames = new ArrayList<>();
            new LocationLoaderTask().execute("");
        } else {
            WifiUtils.showToast(getString(R.string.noInternet), getActivity());
        }

        // Seeds the placeholders "defWifiVal" and "defWifiLocation" so later equals calls always
        // have a value to compare; "defWifiVal" is the marker for no default Wi-Fi chosen.
        if (TextUtils.isEmpty(PreferencesStore.getEncrypted(DateFormats.WIFI_VALUE_KEY))) {
            PreferencesStore.putEncrypted(DateFormats.WIFI_VALUE_KEY, "defWifiVal");
        }
        if (TextUtils.isEmpty(PreferencesStore.getEncrypted(DateFormats.WIFI_LOCATION_KEY))) {
            PreferencesStore.putEncrypted(DateFormats.WIFI_LOCATION_KEY, "defWifiLocation");
        }
        // A stored default Wi-Fi shows the box already ticked, with the text that offers to clear
        // it.
        if (!PreferencesStore.getEncrypted(DateFormats.WIFI_VALUE_KEY).equals("defWifiVal")) {
            defaultCheckBox.setChecked(true);
            defaultCheckBox.setText("Clear Default");
        }

        // Choosing a real location saves the position and tries to join that location's Wi-Fi
        // unless it is already connected. Choosing the placeholder at position 0 only hides the
        // default check box.
        locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                // Forces the closed spinner text to black; if the child view is not there yet, the
                // exception is only logged.
                try {
                    ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The position is stored as a string, prefixed with "" to convert it.
                PreferencesStore.putEncrypted("wifiValuePosition", "" + locationSpinner.getSelectedItemPosition());

                if (position != 0) {
                    String currentSsid = WifiUtils.getCurrentSsid(getActivity());
                    String currentBssid = WifiUtils.getCurrentBssid(getActivity());

                    // Position minus one maps past the "Location" placeholder, so position 3 reads
                    // wifiList index 2.
                    String sSsid = wifiList.get(position - 1).getSSID();
                    String sType = wifiList.get(position - 1).getServerId();

                    // The current SSID may be reported with or without surrounding quotes, so both
                    // forms count as already connected, compared case-insensitively after
                    // trimming.
                    if (currentSsid.trim().equalsIgnoreCase(sSsid.trim())) {
                        CustomData.showToast(getActivity(), sSsid + " Wifi is already connected");
                    } else if (currentSsid.trim().equalsIgnoreCase("\"" + sSsid.trim() + "\"")) {
                        CustomData.showToast(getActivity(), sSsid + " Wifi is already connected");
                    } else {
                        WifiUtils.showProgress(getActivity(), "Please wait trying to connect to wifi");
                        // A server id of "1" selects the PEAP enterprise join; null or any other
                        // value joins as an open network.
                        if ((sType != null) && sType.equals("1")) {
                            connectEnterpriseWifi(sSsid, currentBssid);
                        } else {
                            connectOpenWifi(sSsid);
                        }
                    }
                    // The default check box is offered only after a real location is chosen.
                    defaultCheckBox.setVisibility(View.VISIBLE);
                } else {
                    defaultCheckBox.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        signInButton.setOnClickListener(this);
        signOutButton.setOnClickListener(this);

        // Ticking saves the selected SSID and location text as defaults, and unticking restores
        // the placeholders. It reads wifiList at position - 1, so it depends on a real location
        // being selected, which is the only case where the spinner listener makes the box visible.
        defaultCheckBox.setOnClickListener((view) -> {
            if (defaultCheckBox.isChecked()) {
                defaultCheckBox.setText("Clear Default");
                int position = locationSpinner.getSelectedItemPosition();
                String sSSIDValue = wifiList.get(position - 1).getSSID();
                PreferencesStore.putEncrypted(DateFormats.WIFI_VALUE_KEY, sSSIDValue);
                PreferencesStore.putEncrypted(DateFormats.WIFI_LOCATION_KEY, locationSpinner.getSelectedItem().toString());
                // The flag for the current punch direction is set at once, so the next Wi-Fi check
                // treats the default as armed.
                if (punchType.equals("TimeIn")) {
                    defaultSignInFlag = "sDefaultSignIn";
                } else if (punchType.equals("TimeOut")) {
                    defaultSignOutFlag = "sDefaultSignOut";
                }
            } else {
                PreferencesStore.putEncrypted(DateFormats.WIFI_VALUE_KEY, "defWifiVal");
                PreferencesStore.putEncrypted(DateFormats.WIFI_LOCATION_KEY, "defWifiLocation");
                defaultCheckBox.setText(getString(R.string.default_check_box_text));
                if (punchType.equals("TimeIn")) {
                    defaultSignInFlag = "";
                } else if (punchType.equals("TimeOut")) {
                    defaultSignOutFlag = "";
                }
            }
        });

        // These flags are read only later, in the punch paths, so computing them after the views
        // are bound is enough.
        try {
            loadMaskCamera();
            loadMaskMandatory();
            loadOfficersWifi();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses a comma-separated list of "area:scope:locationName" entries. An entry whose scope
     * equals the all string sets mallAreaSet; one containing the user's area and sub-area joined
     * by ":" sets subAreaSet. Either way the third field becomes locationName. Example: perArea
     * "A1", perSubArea "S2" and entry "A1:S2:Gate" set subAreaSet and locationName "Gate".
     * Exceptions, such as an entry with fewer than three fields, are caught, and the flags keep
     * whatever was set before.
     */
    public final void loadLocationAreas() {
        try {
            String sMallAreaKey = getString(R.string.str_location_pa_psa);
            String sMultiple = "Multiple";
            String sSingle = "Single";
            // An empty preference returns at once, leaving both flags false and locationName
            // empty, so AttendanceTask falls back to its default location label.
            String sMallAreaFlagWithValue = SharedPrefs.getString(getActivity(), sMallAreaKey, "");
            if (TextUtils.isEmpty(sMallAreaFlagWithValue)) {
                return;
            }
            Log.e(sMallAreaKey, sMallAreaFlagWithValue);
            // Quick gate: unless the whole string mentions the user's area somewhere, no entry is
            // examined.
            if (sMallAreaFlagWithValue.contains(PreferencesStore.getEncrypted("perArea"))) {
                // The split removes spaces around commas, so "A1:all:X , B2:all:Y" gives two clean
                // entries.
                List<String> mList = Arrays.asList(sMallAreaFlagWithValue.split("\\s*,\\s*"));
                // With one entry, its area field is not checked again; the gate above is the only
                // area test.
                if (mList.size() == 1) {
                    String areaAllPerm[] = mList.get(0).split(":");
                    Log.e(sSingle, areaAllPerm[0] + " =" + sSingle + "= " + areaAllPerm[1]);
                    if (areaAllPerm[1].equals(getString(R.string.all))) {
                        mallAreaSet = true;
                        if (!TextUtils.isEmpty(areaAllPerm[2])) {
                            locationName = areaAllPerm[2];
                            Log.e("sLocationNameValueSIALL", locationName);
                        }
                    } else if (!TextUtils.isEmpty(PreferencesStore.getEncrypted("perSubArea")) && (mList.get(0).contains(PreferencesStore.getEncrypted("perArea") + ":" + PreferencesStore.getEncrypted("perSubArea")))) {
                        subAreaSet = true;
                        if (!TextUtils.isEmpty(areaAllPerm[2])) {
                            locationName = areaAllPerm[2];
                            Log.e("sLocationNameValuePAS", locationName);
                        }
                    }
                } else {
                    for (int i = 0; i < mList.size(); i++) {
                        String areaPerm[] = mList.get(i).split(":");
                        Log.e(sMultiple, areaPerm[0] + " =" + sMultiple + "= " + areaPerm[1]);

                        // This is a substring test, so the user's area only needs to appear inside
                        // the entry's first field.
                        if (areaPerm[0].contains(PreferencesStore.getEncrypted("perArea"))) {

                            if (areaPerm[1].equals(getString(R.string.all))) {
                                mallAreaSet = true;

                                if (!TextUtils.isEmpty(areaPerm[2])) {
                                    locationName = areaPerm[2];
                                    Log.e("sLocationNameValueMALL", locationName);
                                }

                            } else if (!TextUtils.isEmpty(PreferencesStore.getEncrypted("perSubArea")) && (mList.get(i).contains(PreferencesStore.getEncrypted("perArea") + ":" + PreferencesStore.getEncrypted("perSubArea")))) {
                                subAreaSet = true;
                                if (!TextUtils.isEmpty(areaPerm[2])) {
                                    locationName = areaPerm[2];
                                    Log.e("sLocationNameValueMPSA", locationName);
                                }
                            }
                        }
                        // The first matching entry ends the loop, so an earlier entry takes
                        // precedence over later ones for the same area.
                        if (mallAreaSet) {
                            break;
                        }
                        if (subAreaSet) {
                            break;
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same entry format as loadLocationAreas, read from "Mask_Mandatory", but looks only
     * at the area and scope fields. maskMandatoryAll and maskMandatorySubArea decide in
     * uploadMaskImage and handleMaskResult whether a missing mask can be ignored.
     */
    public final void loadMaskMandatory() {
        try {
            String sMaskMandatoryKey = "Mask_Mandatory";
            String sMaskMandatorySingle = "Single";
            String sMaskMandatoryMultiple = "Multiple";

            String sMaskMandatoryFlag = SharedPrefs.getString(getActivity(), sMaskMandatoryKey, "");
            if (TextUtils.isEmpty(sMaskMandatoryFlag)) {
                return;
            }
            Log.e(sMaskMandatoryKey, sMaskMandatoryFlag);
            // A plain "true" or "false" value, used elsewhere as a global switch, normally does
            // not contain the area text and so leaves both flags false.
            if (sMaskMandatoryFlag.contains(PreferencesStore.getEncrypted("perArea"))) {
                List<String> mList = Arrays.asList(sMaskMandatoryFlag.split("\\s*,\\s*"));
                if (mList.size() == 1) {
                    String permList[] = mList.get(0).split(":");
                    Log.e(sMaskMandatorySingle, permList[0] + " =" + sMaskMandatorySingle + "= " + permList[1]);
                    if (permList[1].equals(getString(R.string.all))) {
                        maskMandatoryAll = true;
                    } else if (!TextUtils.isEmpty(PreferencesStore.getEncrypted("perSubArea")) && (mList.get(0).contains(PreferencesStore.getEncrypted("perArea") + ":" + PreferencesStore.getEncrypted("perSubArea")))) {
                        maskMandatorySubArea = true;
                    }
                } else {
                    for (int i = 0; i < mList.size(); i++) {
                        String permList[] = mList.get(i).split(":");
                        Log.e(sMaskMandatoryMultiple, permList[0] + " =" + sMaskMandatoryMultiple + "= " + permList[1]);

                        if (permList[0].contains(PreferencesStore.getEncrypted("perArea"))) {

                            if (permList[1].equals(getString(R.string.all))) {
                                maskMandatoryAll = true;

                            } else if (!TextUtils.isEmpty(PreferencesStore.getEncrypted("perSubArea")) && (mList.get(i).contains(PreferencesStore.getEncrypted("perArea") + ":" + PreferencesStore.getEncrypted("perSubArea")))) {
                                maskMandatorySubArea = true;
                            }
                        }
                        if (maskMandatoryAll) {
                            break;
                        }
                        if (maskMandatorySubArea) {
                            break;
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses "Mask_Camera" with the same scheme. The resulting flags matter only when that
     * preference is neither "true" nor "false"; in that case they decide whether the photo step
     * runs before a punch.
     */
    public final void loadMaskCamera() {
        try {
            String sMaskCameraKey = "Mask_Camera";
            String sMaskCameraSingle = "Single";
            String sMaskCameraMultiple = "Multiple";
            String sMaskCameraFlag = SharedPrefs.getString(getActivity(), sMaskCameraKey, "");
            if (TextUtils.isEmpty(sMaskCameraFlag)) {
                return;
            }
            Log.e(sMaskCameraKey, sMaskCameraFlag);
            if (sMaskCameraFlag.contains(PreferencesStore.getEncrypted("perArea"))) {
                List<String> mList = Arrays.asList(sMaskCameraFlag.split("\\s*,\\s*"));
                if (mList.size() == 1) {
                    String permList[] = mList.get(0).split(":");
                    Log.e(sMaskCameraSingle, permList[0] + " =" + sMaskCameraSingle + "= " + permList[1]);
                    if (permList[1].equals(getString(R.string.all))) {
                        maskCameraAll = true;
                    } else if (!TextUtils.isEmpty(PreferencesStore.getEncrypted("perSubArea")) && (mList.get(0).contains(PreferencesStore.getEncrypted("perArea") + ":" + PreferencesStore.getEncrypted("perSubArea")))) {
                        maskCameraSubArea = true;
                    }
                } else {
                    for (int i = 0; i < mList.size(); i++) {
                        String permList[] = mList.get(i).split(":");
                        Log.e(sMaskCameraMultiple, permList[0] + " =" + sMaskCameraMultiple + "= " + permList[1]);

                        if (permList[0].contains(PreferencesStore.getEncrypted("perArea"))) {

                            if (permList[1].equals(getString(R.string.all))) {
                                maskCameraAll = true;

                            } else if (!TextUtils.isEmpty(PreferencesStore.getEncrypted("perSubArea")) && (mList.get(i).contains(PreferencesStore.getEncrypted("perArea") + ":" + PreferencesStore.getEncrypted("perSubArea")))) {
                                maskCameraSubArea = true;
                            }
                        }
                        if (maskCameraAll) {
                            break;
                        }
                        if (maskCameraSubArea) {
                            break;
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses "Officers_Wifi_Not". If either resulting flag is set and both office Wi-Fi and QR are
     * enabled, onSignInClick sends the user straight to the QR scan without offering Wi-Fi.
     */
    public final void loadOfficersWifi() {
        try {
            String sOfficersWifiKey = "Officers_Wifi_Not";
            String sOfficersWifiSingle = "Single";
            String sOfficersWifiMultiple = "Multiple";
            String sOfficersWifiFlag = SharedPrefs.getString(getActivity(), sOfficersWifiKey, "");
            if (TextUtils.isEmpty(sOfficersWifiFlag)) {
                return;
            }
            Log.e(sOfficersWifiKey, sOfficersWifiFlag);
            if (sOfficersWifiFlag.contains(PreferencesStore.getEncrypted("perArea"))) {
                List<String> mList = Arrays.asList(sOfficersWifiFlag.split("\\s*,\\s*"));
                if (mList.size() == 1) {
                    String permList[] = mList.get(0).split(":");
                    Log.e(sOfficersWifiSingle, permList[0] + " =" + sOfficersWifiSingle + "= " + permList[1]);
                    if (permList[1].equals(getString(R.string.all))) {
                        officersWifiAll = true;
                    } else if (!TextUtils.isEmpty(PreferencesStore.getEncrypted("perSubArea")) && (mList.get(0).contains(PreferencesStore.getEncrypted("perArea") + ":" + PreferencesStore.getEncrypted("perSubArea")))) {
                        officersWifiSubArea = true;
                    }
                } else {
                    for (int i = 0; i < mList.size(); i++) {
                        String permList[] = mList.get(i).split(":");
                        Log.e(sOfficersWifiMultiple, permList[0] + " =" + sOfficersWifiMultiple + "= " + permList[1]);

                        if (permList[0].contains(PreferencesStore.getEncrypted("perArea"))) {

                            if (permList[1].equals(getString(R.string.all))) {
                                officersWifiAll = true;

                            } else if (!TextUtils.isEmpty(PreferencesStore.getEncrypted("perSubArea")) && (mList.get(i).contains(PreferencesStore.getEncrypted("perArea") + ":" + PreferencesStore.getEncrypted("perSubArea")))) {
                                officersWifiSubArea = true;
                            }
                        }
                        if (officersWifiAll) {
                            break;
                        }
                        if (officersWifiSubArea) {
                            break;
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same entry format, with the third field parsed as an integer meter limit into
     * serverDistance. Example: an entry for the user's area with the all scope and third field
     * "100" sets distanceAll and serverDistance 100.
     */
    public final void loadDistanceLimits() {
        try {
            String sDistanceKey = getString(R.string.str_pa_psa_distance);
            String sMultiple = "Multiple";
            String sSingle = "Single";
            String sDistanceFlagWithValue = SharedPrefs.getString(getActivity(), sDistanceKey, "");
            if (TextUtils.isEmpty(sDistanceFlagWithValue)) {
                return;
            }
            Log.e(sDistanceKey, sDistanceFlagWithValue);
            if (sDistanceFlagWithValue.contains(PreferencesStore.getEncrypted("perArea"))) {
                List<String> mList = Arrays.asList(sDistanceFlagWithValue.split("\\s*,\\s*"));
                if (mList.size() == 1) {
                    String areaAllPerm[] = mList.get(0).split(":");

                    Log.e(sSingle, areaAllPerm[0] + " =" + sSingle + "= " + areaAllPerm[1]);

                    if (areaAllPerm[1].equals(getString(R.string.all))) {
                        distanceAll = true;
                        if (!TextUtils.isEmpty(areaAllPerm[2])) {
                            // Integer.parseInt throws on non-numeric text; the exception is caught
                            // by the outer handler after distanceAll has already been set.
                            serverDistance = Integer.parseInt(areaAllPerm[2]);
                            Log.e("distanceValueSIALL", "" + serverDistance);
                        }
                    } else if (!TextUtils.isEmpty(PreferencesStore.getEncrypted("perSubArea")) && (mList.get(0).contains(PreferencesStore.getEncrypted("perArea") + ":" + PreferencesStore.getEncrypted("perSubArea")))) {
                        subAreaDistanceSet = true;
                        if (!TextUtils.isEmpty(areaAllPerm[2])) {
                            serverDistance = Integer.parseInt(areaAllPerm[2]);
                            Log.e("distanceValuePAS", "" + serverDistance);
                        }
                    }
                } else {
                    for (int i = 0; i < mList.size(); i++) {
                        String areaPerm[] = mList.get(i).split(":");
                        Log.e(sMultiple, areaPerm[0] + " =" + sMultiple + "= " + areaPerm[1]);

                        if (areaPerm[0].contains(PreferencesStore.getEncrypted("perArea"))) {

                            if (areaPerm[1].equals(getString(R.string.all))) {
                                distanceAll = true;
                                if (!TextUtils.isEmpty(areaPerm[2])) {
                                    serverDistance = Integer.parseInt(areaPerm[2]);
                                    Log.e("distanceValueMALL", "" + serverDistance);
                                }
                            } else if (!TextUtils.isEmpty(PreferencesStore.getEncrypted("perSubArea")) && (mList.get(i).contains(PreferencesStore.getEncrypted("perArea") + ":" + PreferencesStore.getEncrypted("perSubArea")))) {
                                subAreaDistanceSet = true;
                                if (!TextUtils.isEmpty(areaPerm[2])) {
                                    serverDistance = Integer.parseInt(areaPerm[2]);
                                    Log.e("distanceValueMPSA", "" + serverDistance);
                                }
                            }
                        }
                        if (distanceAll) {
                            break;
                        }
                        if (subAreaDistanceSet) {
                            break;
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches the three clickable views. The QR button restarts a scan, while sign-in and
     * sign-out are wrapped so that any exception in their flows is only logged.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qrCode:
                // Resetting scanResult re-arms the single automatic retry in AttendanceTask for
                // this new attempt.
                scanResult = "";
                attendanceCard.setVisibility(View.GONE);
                qrButton.setVisibility(View.GONE);
                defaultCheckBox.setVisibility(View.GONE);
                // Unless a default Wi-Fi is stored, the spinner returns to the placeholder, which
                // also hides the default check box through the selection listener.
                if (PreferencesStore.getEncrypted(DateFormats.WIFI_VALUE_KEY).equals("defWifiVal")) {
                    locationSpinner.setSelection(0);
                }
                // Clearing modeChoice on a TimeIn makes the next sign-in tap ask for the mode
                // again.
                if (punchType.equals("TimeIn")) {
                    modeChoice = "";
                }
                // On API 21 and above the scan waits for location and camera permission. Without
                // it, requestLocationPermissions runs, but no pending flag is set on this path, so
                // the scan does not resume by itself after the grant.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (permissionHelper.hasLocationAndCameraPermission()) {
                        checkGpsAndScan();
                    } else {
                        requestLocationPermissions();
                    }
                } else {
                    checkGpsAndScan();
                }
                break;
            case R.id.signInButton:
                try {
                    onSignInClick();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.signOutButton:
                try {
                    onSignOutClick();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Returns true when either the GPS or the network provider is enabled. Each query has its own
     * try block, so a failure in one still lets the other count.
     */
    public final boolean isLocationEnabled() {
        LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;

        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return gps_enabled || network_enabled;

    }

    /**
     * Two kinds of results arrive here: the mask camera, recognised by its result code, and the
     * zxing scanner. A null parse means the result belongs to neither, so it is handed to the
     * superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The mask camera screen reports back with the request code as its result code
        if (resultCode == cameraRequestCode) {
            // The camera screen returns the saved photo path in the "filepath" extra, and the
            // upload is started from the UI thread.
            String filePath = data.getStringExtra("filepath");
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    uploadMaskImage(filePath);
                }
            });
        } else {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                qrButton.setVisibility(View.GONE);
                defaultCheckBox.setVisibility(View.GONE);
                // Null contents mean the user left the scanner without reading a code.
                if (result.getContents() == null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomData.showToast(getActivity(), "Cancelled");
                        }
                    });
                } else {

                    try {
                        Log.e("Scanned Data Dec", result.getContents());
                        // Raw contents containing a space or starting with "http" are rejected
                        // before decoding.
                        if (result.getContents().contains(" ") || result.getContents().startsWith("http")) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CustomData.showToast(getActivity(), "Invalid QR Code Scanned");
                                }
                            });
                        } else {
                            // decodeQrData is called again for each test and for the split, so it
                            // must return the same text for the same input.
                            if (!TextUtils.isEmpty(DateFormats.decodeQrData(result.getContents()))) {
                                if (DateFormats.decodeQrData(result.getContents()).contains(":")) {
                                    // Decoded QR data is "location:latitude:longitude"
                                    String locPoint[] = DateFormats.decodeQrData(result.getContents()).split(":");
                                    // Double.valueOf throws on bad coordinates or on fewer than
                                    // three fields; the catch below only logs it, so the user sees
                                    // no toast in that case.
                                    qrLatitude = Double.valueOf(locPoint[1]);
                                    qrLongitude = Double.valueOf(locPoint[2]);
                                    qrLocation = locPoint[0];
                                    if (punchType.equals("TimeIn")) {
                                        locationSelected = qrLocation;
                                    } else if (punchType.equals("TimeOut")) {
                                        locationSelected = qrLocation;
                                    }
                                    try {

                                        // Chooses the limit: serverDistance when a distance entry
                                        // matched the user's area, otherwise the
                                        // attendance-distance preference when non-empty, otherwise
                                        // the previous value. Example: with no entry match and a
                                        // preference of "75", a scan 60 m from the QR point passes
                                        // and one 80 m away is refused.
                                        if (distanceAll || subAreaDistanceSet) {
                                            allowedDistance = serverDistance;
                                            Log.e("ALL_PSA", String.valueOf(allowedDistance));
                                        } else {

                                            if (!TextUtils.isEmpty(SharedPrefs.getString(getActivity(), getString(R.string.AttendanceDistancePref), ""))) {
                                                allowedDistance = Integer.parseInt(SharedPrefs.getString(getActivity(), getString(R.string.AttendanceDistancePref), ""));
                                                Log.e(getString(R.string.AttendanceDistancePref), String.valueOf(allowedDistance));
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Mask_Camera works as a three-way switch: "true" always takes
                                    // a photo after the distance check, "false" punches directly,
                                    // and any other value defers to maskCameraAll or
                                    // maskCameraSubArea.
                                    if (SharedPrefs.getString(getActivity(), "Mask_Camera", "").toLowerCase().equals("true")) {
                                        // computeDistance uses the last fix; before any fix
                                        // arrives the current position is 0,0, so the distance is
                                        // measured from that point.
                                        if (computeDistance() <= allowedDistance) {
                                            // Marking the source "bar" makes the post-photo punch
                                            // use the QR flag string.
                                            cameraSource = "bar";
                                            Intent intent = new Intent(getActivity(), CustomCameraNew.class);
                                            startActivityForResult(intent, cameraRequestCode);
                                        } else {
                                            CustomData.showToast(getActivity(), "Sorry, your location is not in the allowed range");
                                        }

                                    } else if (SharedPrefs.getString(getActivity(), "Mask_Camera", "").toLowerCase().equals("false")) {
                                        if (computeDistance() <= allowedDistance) {
                                            punchAttendance(getString(R.string.attdQRBAR));
                                        } else {
                                            CustomData.showToast(getActivity(), "Sorry, your location is not in the allowed range");
                                        }
                                    } else {

                                        if (maskCameraSubArea || maskCameraAll) {
                                            if (computeDistance() <= allowedDistance) {
                                                cameraSource = "bar";
                                                Intent intent = new Intent(getActivity(), CustomCameraNew.class);
                                                startActivityForResult(intent, cameraRequestCode);
                                            } else {
                                                CustomData.showToast(getActivity(), "Sorry, your location is not in the allowed range");
                                            }

                                        } else {
                                            if (computeDistance() <= allowedDistance) {
                                                punchAttendance(getString(R.string.attdQRBAR));
                                            } else {
                                                CustomData.showToast(getActivity(), "Sorry, your location is not in the allowed range");
                                            }
                                        }
                                    }
                                } else {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            CustomData.showToast(getActivity(), "Invalid QR Code Scanned");
                                        }
                                    });
                                }
                            } else {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CustomData.showToast(getActivity(), "Invalid QR Code Scanned");
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The view is inflated before initViews because initViews binds every widget from rootView,
     * and refreshAttendanceStatus runs after it because it needs todayDate and the bound buttons.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_attendance, container, false);
        initViews();
        refreshAttendanceStatus();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Location updates are stopped together with the view; locationTracker is created in
        // initViews, so this relies on onCreateView having run.
        locationTracker.stopLocationUpdates();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Fetches the location list with the form query opr=getLocationDetails. It parses the JSON
     * array into wifiList and the name lists on the background thread, then binds the spinner on
     * the UI thread.
     */
    public class LocationLoaderTask extends BackgroundTask<String, Void, String> {

        public String query = null;

        public JSONArray locations;

        @Override
        public void onPreExecute() {

            super.onPreExecute();
            // The progress shown here is dismissed in onPostExecute whatever the response was.
            WifiUtils.showProgress(getActivity(), "Please wait..");
            Uri.Builder builder = new Uri.Builder()
                    .appendQueryParameter("opr", "getLocationDetails");
            // getEncodedQuery yields the bare form body "opr=getLocationDetails" for postForm.
            query = builder.build().getEncodedQuery();
        }


        @Override
        public String doInBackground(String... strings) {

            String response = null;
            try {
                if (query != null) {
                    // The request runs on the background thread; a null response skips parsing and
                    // leaves the spinner unbound.
                    response = apiService.postForm("https://portal.example/AttendanceApp/controller", query);
                    if (response != null) {
                        try {
                            locations = new JSONArray(response);
                            for (int i = 0; i < locations.length(); i++) {
                                locations.getJSONObject(i);
                                parseLocations();
                            }
                        } catch (JSONException e) {
                            // Invalid JSON is only logged; the raw response is still returned, so
                            // onPostExecute binds whatever names were parsed.
                            Log.e("err : ", "" + e);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return response;
        }

        /**
         * Recreates both name lists with the "Location" placeholder and appends one WifiDataModel
         * per JSON object, using "" for any missing field. Spinner position p matches wifiList
         * index p - 1 only while every object carries locationName, since objects without one add
         * no spinner entry.
         */
        public void parseLocations() {
            wifiNames = new ArrayList<>();
            wifiNames.add("Location");
            locationNames = new ArrayList<>();
            locationNames.add("Location");
            try {
                for (int i = 0; i < locations.length(); i++) {
                    WifiDataModel wifiModelList = new WifiDataModel();
                    JSONObject jsonObject = locations.getJSONObject(i);
                    if (jsonObject.has("locationDetailsID")) {
                        wifiModelList.setLocationId(jsonObject.getString("locationDetailsID"));
                    } else {
                        wifiModelList.setLocationId("");
                    }
                    if (jsonObject.has("locationName")) {
                        wifiModelList.setLocationName(jsonObject.getString("locationName"));
                        locationNames.add(jsonObject.getString("locationName"));
                    } else {
                        wifiModelList.setLocationName("");
                    }
                    if (jsonObject.has("wifi_bssid")) {
                        wifiModelList.setBSSID(jsonObject.getString("wifi_bssid"));
                    } else {
                        wifiModelList.setBSSID("");
                    }
                    if (jsonObject.has("wifi_ssid")) {
                        wifiModelList.setSSID(jsonObject.getString("wifi_ssid"));
                        wifiNames.add(jsonObject.getString("wifi_ssid"));
                    } else {
                        wifiModelList.setSSID("");
                    }
                    // wifi_networkid is stored as the server id, and the value "1" later selects
                    // the enterprise connection.
                    if (jsonObject.has("wifi_networkid")) {
                        wifiModelList.setServerId(jsonObject.getString("wifi_networkid"));
                    } else {
                        wifiModelList.setServerId("");
                    }
                    if (jsonObject.has("wifi_ip")) {
                        wifiModelList.setWifiIp(jsonObject.getString("wifi_ip"));
                    } else {
                        wifiModelList.setWifiIp("");
                    }
                    wifiList.add(wifiModelList);
                }
            } catch (JSONException e) {
                Log.e("err : ", "" + e);
                e.printStackTrace();
            }
        }

        /**
         * Binds the names only after a non-null response. If a default Wi-Fi is stored, it selects
         * the entry whose text equals the stored location name, and that selection runs the
         * item-selected listener, which may try to connect.
         */
        @Override
        public void onPostExecute(String response) {

            super.onPostExecute(response);
            if (response != null) {
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, locationNames);
                dataAdapter.setDropDownViewResource(R.layout.app_spinner);
                locationSpinner.setAdapter(dataAdapter);
                try {
                    if (!PreferencesStore.getEncrypted(DateFormats.WIFI_VALUE_KEY).equals("defWifiVal")) {
                        // The loop does not stop at a match, so with duplicate names the last one
                        // is selected.
                        for (int i = 0; i < locationNames.size(); i++) {
                            if (locationNames.get(i).equals(PreferencesStore.getEncrypted(DateFormats.WIFI_LOCATION_KEY))) {
                                locationSpinner.setSelection(i);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            WifiUtils.dismissProgress();

        }
    }

    /**
     * Builds an open-network configuration for the SSID with priority 40 and adds it. It then
     * walks the configured networks that are enabled or current: one with the same quoted SSID is
     * enabled and reconnected, and the loop stops there. After 10 seconds it checks whether the
     * device is on that SSID and otherwise shows the Wi-Fi dialog.
     */
    public void connectOpenWifi(String sSsid) {
        if (!WifiUtils.isWifiEnabled()) {
            WifiUtils.setWifiEnabled(true);
        }
        String networkSSID = sSsid;
        WifiConfiguration conf = new WifiConfiguration();
        // WifiConfiguration expects a plain SSID wrapped in double quotes, so "Office" is stored
        // as "\"Office\"".
        conf.SSID = "\"" + networkSSID + "\"";
        conf.status = WifiConfiguration.Status.ENABLED;
        conf.priority = 40;

        WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager.addNetwork(conf);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int cur = wifiInfo.getNetworkId();

        List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
        for (WifiConfiguration i : list) {
            // Every enabled network met before the match triggers a disconnect and disables the
            // network that was current when the method began.
            if (i.status == WifiConfiguration.Status.ENABLED || i.status == WifiConfiguration.Status.CURRENT) {
                String sSsValue = i.SSID;
                if ((sSsValue != null) && sSsValue.equalsIgnoreCase("\"" + networkSSID + "\"")) {
                    wifiManager.disconnect();
                    wifiManager.disableNetwork(cur);
                    int current = i.networkId;
                    wifiManager.enableNetwork(current, true);
                    // When reconnect reports false, reassociate is tried as a second attempt.
                    if (!wifiManager.reconnect()) {
                        wifiManager.reassociate();
                    }
                    break;
                } else {
                    wifiManager.disconnect();
                    wifiManager.disableNetwork(cur);

                }
            }
        }

        // The delay is 10000 ms, or 10 seconds. The null check skips the result if the fragment
        // was detached during the wait; otherwise the progress from the spinner listener is
        // dismissed here.
        new Handler().postDelayed(() -> {
            if (getActivity() == null) {
                return;
            }
            boolean isWifiConnected = isConnectedTo(sSsid, getActivity());
            WifiUtils.dismissProgress();
            if (!isWifiConnected) {
                WifiUtils.showWifiDialog("Sorry WiFi '" + sSsid + "' is not available to connect.", getActivity(), sSsid);
            }
        }, 10000);
    }

    /**
     * Joins the SSID as a WPA-EAP/IEEE 802.1X network using PEAP with no phase-2 method. Identity
     * and password come from the stored user id and password keys and default to empty strings. It
     * adds the network, drops the current one, enables the new one and, after 10 seconds, reports
     * failure with the same Wi-Fi dialog as the open case.
     */
    public void connectEnterpriseWifi(String sSsid, String currentBssid) {

        if (!WifiUtils.isWifiEnabled()) {
            WifiUtils.setWifiEnabled(true);
        }

        WifiConfiguration wifiConfig = null;
        wifiConfig = new WifiConfiguration();
        wifiConfig.SSID = "\"" + sSsid + "\"";
        wifiConfig.priority = 1;
        String identity = "", password = "";
        if (PreferencesStore.getEncrypted("s_userIdKey") != null) {
            identity = PreferencesStore.getEncrypted("s_userIdKey");
        }
        if (PreferencesStore.getEncrypted("s_passwordKey") != null) {
            password = PreferencesStore.getEncrypted("s_passwordKey");
        }

        wifiConfig.status = WifiConfiguration.Status.ENABLED;
        WifiEnterpriseConfig enterpriseConfig = new WifiEnterpriseConfig();

        wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
        wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X);

        enterpriseConfig.setIdentity(identity);
        enterpriseConfig.setPassword(password);
        enterpriseConfig.setEapMethod(WifiEnterpriseConfig.Eap.PEAP);
        enterpriseConfig.setPhase2Method(WifiEnterpriseConfig.Phase2.NONE);
        wifiConfig.enterpriseConfig = enterpriseConfig;

        WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);


        // addNetwork returns the new network id, or -1 if the system refused it; enableNetwork is
        // called with that id and with disableOthers set to true.
        int netId = wifiManager.addNetwork(wifiConfig);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int cur = wifiInfo.getNetworkId();
        wifiManager.disconnect();
        wifiManager.disableNetwork(cur);
        Log.d("addNetwork", "addNetwork returned" + wifiConfig.networkId);

        wifiManager.enableNetwork(netId, true);

        boolean connected = wifiManager.reconnect();
        if (!connected) wifiManager.reassociate();
        new Handler().postDelayed(() -> {
            if (getActivity() == null) {
                return;
            }
            boolean isWifiConnected = isConnectedTo(sSsid, getActivity());
            WifiUtils.dismissProgress();
            if (!isWifiConnected) {
                WifiUtils.showWifiDialog("Sorry WiFi '" + sSsid + "' is not available to connect.", getActivity(), sSsid);
            }
        }, 10000);
    }

    /**
     * Compares the quoted, trimmed SSID case-insensitively with the connection's SSID. For
     * example, "Office" matches a reported "\"office\"". A null connection info or null SSID gives
     * false.
     */
    public boolean isConnectedTo(String sSsID, Context context) {
        String expectedSSID = "\"" + sSsID + "\"";
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            String currentConnectedSSID = wifiInfo.getSSID();
            Log.e("currentConnectedSSID", currentConnectedSSID);
            if (currentConnectedSSID != null) {
                if (expectedSSID.trim().equalsIgnoreCase(currentConnectedSSID.trim())) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * Only the latest fix is kept. computeDistance reads it for the QR range test, and
     * AttendanceTask sends it as the latitude and longitude headers.
     */
    @Override
    public void onLocationChanged(Location location) {
        currentLatitude = location.getLatitude();
        currentLongitude = location.getLongitude();
        Log.e("LatLong", "" + currentLatitude + currentLongitude);
    }

    /**
     * Refuses to continue while CustomData reports any mock-location apps and lists them instead.
     * Otherwise a same-day repeat goes through checkGpsAndScan, which punches directly. A first
     * sign-in of the day picks its path from the "Officers_Wifi" and "QR_Code" switches; when
     * neither is "true", the tap does nothing.
     */
    public final void onSignInClick() {

        scanResult = "";

        if (CustomData.getMockLocationApps(getActivity()).size() == 0) {

            punchType = "TimeIn";
            if (todaySignIn) {

                checkGpsAndScan();

            } else {

                if (modeChoice.equals("Clicked")) {
                    startWifiIn();
                } else {

                    // With both methods enabled, an office-Wi-Fi area entry forces the QR path;
                    // otherwise the user picks a mode in the dialog.
                    if (SharedPrefs.getString(getActivity(), "Officers_Wifi", "").toLowerCase().equals("true") && SharedPrefs.getString(getActivity(), "QR_Code", "").toLowerCase().equals("true")) {

                        if (officersWifiAll || officersWifiSubArea) {
                            startQrScan();
                        } else {
                            showModeDialog("IN");
                        }

                    } else if (SharedPrefs.getString(getActivity(), "Officers_Wifi", "").toLowerCase().equals("true")) {
                        startWifiIn();
                    } else if (SharedPrefs.getString(getActivity(), "QR_Code", "").toLowerCase().equals("true")) {
                        startQrScan();
                    }
                }

            }
        } else {
            // The mock-location app list is fetched a second time to fill the warning.
            showAppsWarning(CustomData.getMockLocationApps(getActivity()));
        }
    }

    /**
     * Sign-out always goes through checkGpsAndScan: after a same-day sign-in it punches without
     * scanning, otherwise it starts a QR scan. It uses the same mock-location guard as sign-in.
     */
    public final void onSignOutClick() {

        scanResult = "";

        if (CustomData.getMockLocationApps(getActivity()).size() == 0) {

            punchType = "TimeOut";
            checkGpsAndScan();

        } else {
            showAppsWarning(CustomData.getMockLocationApps(getActivity()));
        }
    }

    /**
     * Builds the warning dialog on the UI thread with a bold white message view and a numbered
     * list of the apps. For example, two apps become "1. first" and "2. second". Both the list
     * items and the Cancel button only close the dialog.
     */
    public final void showAppsWarning(List<String> mLocationAppsList) {
        try {
            getActivity().runOnUiThread(() -> {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                TextView alertMsg = new MAMTextView(getActivity());
                alertMsg.setHeight(180);
                alertMsg.setText("Sorry, you cannot use this feature because following app(s) are installed in your device which can manipulate your device's location. Please uninstall these app(s) first");
                alertMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                alertMsg.setTextColor(Color.WHITE);
                alertMsg.setTypeface(Typeface.DEFAULT_BOLD);
                alertMsg.setGravity(Gravity.START);
                alertMsg.setPadding(15, 15, 15, 0);
                alertDialogBuilder.setView(alertMsg);
                // Stays an empty array if the list is empty, so the dialog then shows only the
                // message.
                String[] infoArray = {};
                List<String> infoList = new ArrayList<String>();
                for (int i = 0; i < mLocationAppsList.size(); i++) {
                    infoList.add((i + 1) + ". " + mLocationAppsList.get(i));
                    infoArray = infoList.toArray(new String[i]);
                }
                alertDialogBuilder.setItems(infoArray, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {

                    }
                });
                alertDialogBuilder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                alertDialogBuilder.show();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the QR pending flag so that, if permission has to be asked first,
     * onRequestPermissionsResult resumes the scan, and it hides the card while scanning.
     */
    public final void startQrScan() {
        try {
            pendingQrFlag = "sFromQR";
            pendingInFlag = "";
            pendingOutFlag = "";
            attendanceCard.setVisibility(View.GONE);
            qrButton.setVisibility(View.GONE);
            defaultCheckBox.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (permissionHelper.hasLocationAndCameraPermission()) {
                    checkGpsAndScan();
                } else {
                    requestLocationPermissions();
                }
            } else {
                checkGpsAndScan();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the pending flags because the action now proceeds. With location off, it opens a
     * dialog that leads to the location settings, and the user must tap again afterwards. With
     * location on, a same-day sign-in punches at once with the QR flag string; otherwise the zxing
     * scan starts and its result arrives in onActivityResult.
     */
    public final void checkGpsAndScan() {

        pendingQrFlag = "";
        pendingInFlag = "";
        pendingOutFlag = "";

        if (!isLocationEnabled()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            alertDialogBuilder.setMessage("GPS Enable");
            alertDialogBuilder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            });
            alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.e("No", "Click");

                }
            });
            AlertDialog alertDialog = alertDialogBuilder.show();
            // The dialog cannot be dismissed by touching outside it, so the user must choose
            // Settings or Cancel.
            alertDialog.setCanceledOnTouchOutside(false);
        } else {
            if (todaySignIn) {
                punchAttendance(getString(R.string.attdQRBAR));
            } else {
                // forSupportFragment makes the scan result come back to this fragment's
                // onActivityResult rather than to the activity's.
                IntentIntegrator integrator = IntentIntegrator.forSupportFragment(this);
                integrator.initiateScan();
            }
        }

    }

    /**
     * Asks for coarse location, fine location and camera, in that order, under request code 8; the
     * result handler reads grantResults by these positions.
     */
    public void requestLocationPermissions() {
        requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA}, 8);
    }

    /**
     * When all three permissions are granted, it resumes the pending action, checking the QR flag
     * first, then Wi-Fi IN, then Wi-Fi OUT. If any is denied, it explains and asks again only when
     * the rationale flag is true for all three; otherwise nothing is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 8) {
            // An empty result array, as for an interrupted request, is ignored.
            if (grantResults.length > 0) {
                boolean coarseLocation = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean fineLocation = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                boolean camera = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                if (coarseLocation && fineLocation && camera) {
                    if (pendingQrFlag.equals("sFromQR")) {
                        checkGpsAndScan();
                        Log.e("sFromQR", "QR Code Attd");
                    } else if (pendingInFlag.equals("sWifiIn")) {
                        startWifiIn();
                        Log.e("sWifiIn", "WifiIn Code Attd");
                    } else if (pendingOutFlag.equals("sWifiOut")) {
                        startWifiOut();
                        Log.e("sWifiOut", "WifiOut Code Attd");
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
                                && shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                                && shouldShowRequestPermissionRationale((Manifest.permission.CAMERA))) {
                            permissionHelper.showAlertWithCancel("Please allow Location and Camera Permission to mark attendance.", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                                            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA}, 8);
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Records Wi-Fi IN as pending and continues to signInWifi once location and camera permission
     * are held.
     */
    public final void startWifiIn() {

        pendingQrFlag = "";
        pendingInFlag = "sWifiIn";
        pendingOutFlag = "";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (permissionHelper.hasLocationAndCameraPermission()) {
                signInWifi();
            } else {
                requestLocationPermissions();

            }
        } else {
            signInWifi();
        }
    }

    /**
     * Same as startWifiOut's counterpart for IN, with the OUT pending flag and signOutWifi.
     */
    public final void startWifiOut() {

        pendingQrFlag = "";
        pendingInFlag = "";
        pendingOutFlag = "sWifiOut";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (permissionHelper.hasLocationAndCameraPermission()) {
                signOutWifi();
            } else {
                requestLocationPermissions();

            }
        } else {
            signOutWifi();
        }
    }

    /**
     * Option 0 (Office Wifi) follows the Wi-Fi path for the given mode: "IN" also sets modeChoice
     * so later sign-ins skip this dialog, while any other mode sets pendingTag and starts the OUT
     * path. Option 1 starts a QR scan whatever the mode.
     */
    public final void showModeDialog(final String mode) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String[] options = {"Office Wifi", "Scan the QR Code"};
        builder.setTitle("Please select the mode");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                dialog.dismiss();
                switch (item) {
                    case 0:
                        if (mode.equals("IN")) {
                            modeChoice = "Clicked";
                            startWifiIn();
                        } else {
                            pendingTag = "Clicked";
                            startWifiOut();
                        }
                        break;
                    case 1:
                        startQrScan();
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * Shows the card first, then requires a real location in the spinner and, on API 26 and above,
     * GPS switched on, before starting the IN Wi-Fi check. Both branches of the default test run
     * the same steps, so a stored default does not change this method's outcome.
     */
    public final void signInWifi() {

        pendingQrFlag = "";
        pendingInFlag = "";
        pendingOutFlag = "";

        // The card becomes visible before validation, so it stays shown even when the method
        // returns early with a toast.
        updateButtonsVisibility();

        Calendar calendar = Calendar.getInstance();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("h:mm aa");
        String signInTime = sdf.format(calendar.getTime());
        punchType = "TimeIn";
        if (PreferencesStore.getEncrypted(DateFormats.WIFI_VALUE_KEY).equals("defWifiVal")) {
            // The placeholder is recognised by its text "Location", the first entry that
            // parseLocations always adds.
            if (locationSpinner.getSelectedItem().toString().equals("Location")) {
                WifiUtils.showToast("Please select the location", getActivity());
                return;
            } else {
                locationSelected = locationSpinner.getSelectedItem().toString();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (!WifiUtils.isGpsEnabled(getActivity())) {
                    WifiUtils.showToast("You need to switch on GPS to submit your attendance.", getActivity());
                } else {
                    startInWifiCheck();
                }
            } else {
                startInWifiCheck();
            }
        } else {
            if (locationSpinner.getSelectedItem().toString().equals("Location")) {
                WifiUtils.showToast("Please select the location", getActivity());
                return;
            } else {
                locationSelected = locationSpinner.getSelectedItem().toString();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                if (!WifiUtils.isGpsEnabled(getActivity())) {
                    WifiUtils.showToast("You need to switch on GPS to submit your attendance.", getActivity());
                } else {
                    startInWifiCheck();
                }
            } else {
                startInWifiCheck();
            }
        }
    }

    /**
     * The QR button is hidden only when "QR_Code" is exactly "false" after lowercasing, so an
     * empty preference still shows it. The default check box is hidden only when no default is
     * stored and the placeholder is selected.
     */
    public final void updateButtonsVisibility() {
        attendanceCard.setVisibility(View.VISIBLE);
        if (SharedPrefs.getString(getActivity(), "QR_Code", "").toLowerCase().equals("false")) {
            qrButton.setVisibility(View.GONE);
        } else {
            qrButton.setVisibility(View.VISIBLE);
        }
        if (PreferencesStore.getEncrypted(DateFormats.WIFI_VALUE_KEY).equals("defWifiVal") && locationSpinner.getSelectedItemPosition() == 0) {
            defaultCheckBox.setVisibility(View.GONE);
        } else {
            defaultCheckBox.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirrors signInWifi for OUT: it sets punchType to "TimeOut", requires a real location and
     * GPS, and then starts OutWifiCheckTask.
     */
    public final void signOutWifi() {

        pendingQrFlag = "";
        pendingInFlag = "";
        pendingOutFlag = "";

        updateButtonsVisibility();

        Calendar calendar = Calendar.getInstance();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("h:mm aa");
        String signOutTime = sdf.format(calendar.getTime());
        punchType = "TimeOut";
        if (PreferencesStore.getEncrypted(DateFormats.WIFI_VALUE_KEY).equals("defWifiVal")) {
            if (locationSpinner.getSelectedItem().toString().equals("Location")) {
                WifiUtils.showToast("Please select the location", getActivity());
                return;
            } else {
                locationSelected = locationSpinner.getSelectedItem().toString();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (!WifiUtils.isGpsEnabled(getActivity())) {
                    WifiUtils.showToast("You need to switch on GPS to submit your attendance.", getActivity());
                } else {
                    startOutWifiCheck(0);
                }
            } else {
                startOutWifiCheck(0);
            }
        } else {
            if (locationSpinner.getSelectedItem().toString().equals("Location")) {
                WifiUtils.showToast("Please select the location", getActivity());
                return;
            } else {
                locationSelected = locationSpinner.getSelectedItem().toString();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                if (!WifiUtils.isGpsEnabled(getActivity())) {
                    WifiUtils.showToast("You need to switch on GPS to submit your attendance.", getActivity());
                } else {
                    startOutWifiCheck(0);
                }
            } else {
                startOutWifiCheck(0);
            }
        }
    }

    /**
     * SSID and BSSID are read on the calling thread and passed to the task, which reads only the
     * SSID.
     */
    public void startInWifiCheck() {
        String currentSsid = WifiUtils.getCurrentSsid(getActivity());
        String currentBssid = WifiUtils.getCurrentBssid(getActivity());
        new InWifiCheckTask(currentSsid, currentBssid).execute();
    }

    public void startOutWifiCheck(int position) {
        String currentSsid = WifiUtils.getCurrentSsid(getActivity());
        String currentBssid = WifiUtils.getCurrentBssid(getActivity());
        new OutWifiCheckTask(currentSsid, currentBssid, position).execute();
    }

    /**
     * Resolves host names for the device's addresses off the main thread, then decides on the main
     * thread whether the current Wi-Fi permits an IN punch, opening the mask camera or punching
     * directly.
     */
    public class InWifiCheckTask extends BackgroundTask<String, Void, List<String>> {

        public String currentSsid = "";

        public InWifiCheckTask(String currentSsid, String currentBssid) {
            this.currentSsid = currentSsid;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            WifiUtils.showProgress(getActivity(), "Please wait...");
        }

        /**
         * getCanonicalHostName may perform a reverse lookup, which is why this runs in the
         * background; when no name is found it returns the address text. Errors leave the list
         * partly filled.
         */
        @Override
        public List<String> doInBackground(String... strings) {
            List<String> hostname = new ArrayList<>();
            try {
                List<InetAddress> ipAddress = WifiUtils.getInetAddresses(getActivity());
                for (int s = 0; s < ipAddress.size(); s++) {
                    String sHostName = ipAddress.get(s).getCanonicalHostName();
                    hostname.add(sHostName);
                    System.out.println("hostname =" + sHostName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return hostname;
        }

        /**
         * Precondition: a real location is selected, since the code indexes wifiList at position -
         * 1; signInWifi has already checked this. The device IP is split at its last dot, so
         * "a.b.c.d" gives the prefix "a.b.c" used by the subnet test.
         */
        @Override
        public void onPostExecute(List<String> ipAddresses) {
            super.onPostExecute(ipAddresses);
            WifiUtils.dismissProgress();
            int position = locationSpinner.getSelectedItemPosition();
            String sWifiName = wifiList.get(position - 1).getSSID();
            String bssid = wifiList.get(position - 1).getBSSID();
            String wifiIpGateway = wifiList.get(position - 1).getWifiIp();
            String currentWifiIp = WifiUtils.getIpAddress(getActivity());
            int ipIndex = currentWifiIp.lastIndexOf(".");
            String splitIP[] = {currentWifiIp.substring(0, ipIndex), currentWifiIp.substring(ipIndex)};
            // Without the subnet check, only the SSID counts. With no default stored, the current
            // SSID must equal the selected one. With a default stored, matching it punches; an
            // armed defaultSignInFlag shows the connect dialog and disarms; otherwise a selected
            // SSID equal to the default only arms the flag.
            if (!SharedPrefs.getString(getActivity(), "Wifi_Subnet_Check", "").toLowerCase().equals("true")) {
                if (PreferencesStore.getEncrypted(DateFormats.WIFI_VALUE_KEY).equals("defWifiVal")) {
                    if (currentSsid.equalsIgnoreCase(sWifiName)) {

                        // Uses the same three-way Mask_Camera switch as the QR path, with the
                        // source set to "wifi".
                        if (SharedPrefs.getString(getActivity(), "Mask_Camera", "").toLowerCase().equals("true")) {
                            cameraSource = "wifi";
                            Intent intent = new Intent(getActivity(), CustomCameraNew.class);
                            startActivityForResult(intent, cameraRequestCode);
                        } else if (SharedPrefs.getString(getActivity(), "Mask_Camera", "").toLowerCase().equals("false")) {
                            punchAttendance(getString(R.string.attdWifi));
                        } else {

                            if (maskCameraAll || maskCameraSubArea) {
                                cameraSource = "wifi";
                                Intent intent = new Intent(getActivity(), CustomCameraNew.class);
                                startActivityForResult(intent, cameraRequestCode);
                            } else {
                                punchAttendance(getString(R.string.attdWifi));
                            }
                        }

                    } else {
                        WifiUtils.showWifiDialog("Please connect to wifi '" + sWifiName + "' to punch IN time.", getActivity(), sWifiName);
                    }
                } else if (currentSsid.equalsIgnoreCase(PreferencesStore.getEncrypted(DateFormats.WIFI_VALUE_KEY))) {

                    if (SharedPrefs.getString(getActivity(), "Mask_Camera", "").toLowerCase().equals("true")) {
                        cameraSource = "wifi";
                        Intent intent = new Intent(getActivity(), CustomCameraNew.class);
                        startActivityForResult(intent, cameraRequestCode);
                    } else if (SharedPrefs.getString(getActivity(), "Mask_Camera", "").toLowerCase().equals("false")) {
                        punchAttendance(getString(R.string.attdWifi));
                    } else {

                        if (maskCameraAll || maskCameraSubArea) {
                            cameraSource = "wifi";
                            Intent intent = new Intent(getActivity(), CustomCameraNew.class);
                            startActivityForResult(intent, cameraRequestCode);
                        } else {
                            punchAttendance(getString(R.string.attdWifi));
                        }
                    }

                } else if (!TextUtils.isEmpty(defaultSignInFlag)) {
                    WifiUtils.showWifiDialog("Please connect to wifi '" + PreferencesStore.getEncrypted(DateFormats.WIFI_VALUE_KEY) + "' to punch IN time.", getActivity(), PreferencesStore.getEncrypted(DateFormats.WIFI_VALUE_KEY));
                    defaultSignInFlag = "";
                } else {
                    if (sWifiName.equalsIgnoreCase(PreferencesStore.getEncrypted(DateFormats.WIFI_VALUE_KEY))) {
                        // Only arms the flag; no dialog or punch follows, so the user must tap
                        // again and the following check then shows the dialog for the default
                        // network.
                        defaultSignInFlag = "DefaultSignIn";
                    } else {
                        WifiUtils.showWifiDialog("Please connect to wifi '" + sWifiName + "' to punch IN time.", getActivity(), sWifiName);
                    }
                }
            } else {
                // Subnet check: the host names must contain the BSSID and the device IP must be in a known subnet
                boolean isSplitIPMathed = false;
                // The SSID may be quoted or not. hostBssIds becomes "true" when any resolved host
                // name contains the selected BSSID. BSSIDs becomes "true" when any location's
                // wifi_ip contains the device's three-octet prefix, and both must hold before the
                // same decision tree as above runs.
                if (currentSsid.trim().equalsIgnoreCase(sWifiName.trim()) || (currentSsid.trim().equalsIgnoreCase("\"" + sWifiName.trim() + "\""))) {
                    String hostBssIds = "";
                    for (int s = 0; s < ipAddresses.size(); s++) {
                        if (ipAddresses.get(s).contains(bssid.trim())) {
                            hostBssIds = "true";
                        }
                    }
                    String BSSIDs = "";
                    for (int w = 0; w < wifiList.size(); w++) {
                        if (wifiList.get(w).getWifiIp().contains(splitIP[0])) {
                            BSSIDs = "true";
                        }
                    }
                    if (!hostBssIds.isEmpty() && !BSSIDs.isEmpty() && hostBssIds.equals(BSSIDs)) {
                        isSplitIPMathed = true;
                        if (PreferencesStore.getEncrypted(DateFormats.WIFI_VALUE_KEY).equals("defWifiVal")) {
                            if (currentSsid.equalsIgnoreCase(sWifiName)) {

                                if (SharedPrefs.getString(getActivity(), "Mask_Camera", "").toLowerCase().equals("true")) {
                                    cameraSource = "wifi";
                                    Intent intent = new Intent(getActivity(), CustomCameraNew.class);
                                    startActivityForResult(intent, cameraRequestCode);
                                } else if (SharedPrefs.getString(getActivity(), "Mask_Camera", "").toLowerCase().equals("false")) {
                                    punchAttendance(getString(R.string.attdWifi));
                                } else {

                                    if (maskCameraSubArea || maskCameraAll) {
                                        cameraSource = "wifi";
                                        Intent intent = new Intent(getActivity(), CustomCameraNew.class);
                                        startActivityForResult(intent, cameraRequestCode);
                                    } else {
                                        punchAttendance(getString(R.string.attdWifi));
                                    }

                                }

                            } else {
                                WifiUtils.showWifiDialog("Please connect to wifi '" + sWifiName + "' to punch IN time.", getActivity(), sWifiName);
                            }
                        } else if (currentSsid.equalsIgnoreCase(PreferencesStore.getEncrypted(DateFormats.WIFI_VALUE_KEY))) {

                            if (SharedPrefs.getString(getActivity(), "Mask_Camera", "").toLowerCase().equals("true")) {
                                cameraSource = "wifi";
                                Intent intent = new Intent(getActivity(), CustomCameraNew.class);
                                startActivityForResult(intent, cameraRequestCode);
                            } else if (SharedPrefs.getString(getActivity(), "Mask_Camera", "").toLowerCase().equals("false")) {
                                punchAttendance(getString(R.string.attdWifi));
                            } else {
                                if (maskCameraSubArea || maskCameraAll) {
                                    cameraSource = "wifi";
                                    Intent intent = new Intent(getActivity(), CustomCameraNew.class);
                                    startActivityForResult(intent, cameraRequestCode);
                                } else {
                                    punchAttendance(getString(R.string.attdWifi));
                                }

                            }

                        } else if (!TextUtils.isEmpty(defaultSignInFlag)) {
                            WifiUtils.showWifiDialog("Please connect to wifi '" + PreferencesStore.getEncrypted(DateFormats.WIFI_VALUE_KEY) + "' to punch IN time.", getActivity(), PreferencesStore.getEncrypted(DateFormats.WIFI_VALUE_KEY));
                            defaultSignInFlag = "";
                        } else {
                            if (sWifiName.equalsIgnoreCase(PreferencesStore.getEncrypted(DateFormats.WIFI_VALUE_KEY))) {
                                defaultSignInFlag = "DefaultSignIn";
                            } else {
                                WifiUtils.showWifiDialog("Please connect to wifi '" + sWifiName + "' to punch IN time.", getActivity(), sWifiName);
                            }
                        }

                    }
                }
                // The empty branch means the decision tree above already handled the match; any
                // failed SSID or subnet test ends in the connect dialog for the selected SSID.
                if (isSplitIPMathed) {

                } else {
                    WifiUtils.showWifiDialog("Please connect to wifi '" + sWifiName + "' to punch IN time.", getActivity(), sWifiName);
                }
            }
        }
    }

    /**
     * Follows the same steps as InWifiCheckTask for OUT punches. It differs only in the dialog
     * text and in arming defaultSignOutFlag with "sDefaultSignOut".
     */
    public class OutWifiCheckTask extends BackgroundTask<String, Void, List<String>> {
        public String currentSsid = "";

        public OutWifiCheckTask(String currentSsid, String currentBssid, int position) {
            this.currentSsid = currentSsid;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            WifiUtils.showProgress(getActivity(), "Please wait...");
        }

        @Override
        public List<String> doInBackground(String... strings) {

            List<String> hostNames = new ArrayList<>();
            try {

                List<InetAddress> ipAddress = WifiUtils.getInetAddresses(getActivity());
                for (int s = 0; s < ipAddress.size(); s++) {
                    String sHostName = ipAddress.get(s).getCanonicalHostName();
                    hostNames.add(sHostName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return hostNames;

        }

        /**
         * Depends on a real location being selected, as in the IN task; the OUT flow reaches here
         * only through signOutWifi, which has checked that.
         */
        @Override
        public void onPostExecute(List<String> hostNames) {
            super.onPostExecute(hostNames);
            WifiUtils.dismissProgress();
            int position = locationSpinner.getSelectedItemPosition();
            String sWifiName = wifiList.get(position - 1).getSSID();
            String bssid = wifiList.get(position - 1).getBSSID();
            String wifiIpGateway = wifiList.get(position - 1).getWifiIp();

            String currentWifiIp = WifiUtils.getIpAddress(getActivity());
            int ipIndex = currentWifiIp.lastIndexOf(".");
            String splitIP[] = {currentWifiIp.substring(0, ipIndex), currentWifiIp.substring(ipIndex)};

            if (!SharedPrefs.getString(getActivity(), "Wifi_Subnet_Check", "").toLowerCase().equals("true")) {
                if (PreferencesStore.getEncrypted(DateFormats.WIFI_VALUE_KEY).equals("defWifiVal")) {
                    if (currentSsid.equalsIgnoreCase(sWifiName)) {

                        if (SharedPrefs.getString(getActivity(), "Mask_Camera", "").toLowerCase().equals("true")) {
                            cameraSource = "wifi";
                            Intent intent = new Intent(getActivity(), CustomCameraNew.class);
                            startActivityForResult(intent, cameraRequestCode);
                        } else if (SharedPrefs.getString(getActivity(), "Mask_Camera", "").toLowerCase().equals("false")) {
                            punchAttendance(getString(R.string.attdWifi));
                        } else {

                            if (maskCameraSubArea || maskCameraAll) {
                                cameraSource = "wifi";
                                Intent intent = new Intent(getActivity(), CustomCameraNew.class);
                                startActivityForResult(intent, cameraRequestCode);
                            } else {
                                punchAttendance(getString(R.string.attdWifi));
                            }
                        }

                    } else {
                        WifiUtils.showWifiDialog("Please connect to wifi '" + sWifiName + "' to punch OUT time.", getActivity(), sWifiName);
                    }
                } else if (currentSsid.equalsIgnoreCase(PreferencesStore.getEncrypted(DateFormats.WIFI_VALUE_KEY))) {
                    if (SharedPrefs.getString(getActivity(), "Mask_Camera", "").toLowerCase().equals("true")) {
                        cameraSource = "wifi";
                        Intent intent = new Intent(getActivity(), CustomCameraNew.class);
                        startActivityForResult(intent, cameraRequestCode);
                    } else if (SharedPrefs.getString(getActivity(), "Mask_Camera", "").toLowerCase().equals("false")) {
                        punchAttendance(getString(R.string.attdWifi));
                    } else {

                        if (maskCameraAll || maskCameraSubArea) {
                            cameraSource = "wifi";
                            Intent intent = new Intent(getActivity(), CustomCameraNew.class);
                            startActivityForResult(intent, cameraRequestCode);
                        } else {
                            punchAttendance(getString(R.string.attdWifi));
                        }
                    }

                } else if (!TextUtils.isEmpty(defaultSignOutFlag)) {
                    WifiUtils.showWifiDialog("Please connect to wifi '" + PreferencesStore.getEncrypted(DateFormats.WIFI_VALUE_KEY) + "' to punch OUT time.", getActivity(), PreferencesStore.getEncrypted(DateFormats.WIFI_VALUE_KEY));
                    defaultSignOutFlag = "";
                } else {
                    // As with IN, a selected SSID equal to the stored default only arms the flag,
                    // so the user must tap again.
                    if (sWifiName.equalsIgnoreCase(PreferencesStore.getEncrypted(DateFormats.WIFI_VALUE_KEY))) {
                        defaultSignOutFlag = "sDefaultSignOut";
                    } else {
                        WifiUtils.showWifiDialog("Please connect to wifi '" + sWifiName + "' to punch OUT time.", getActivity(), sWifiName);
                    }
                }
            } else {
                // Subnet check: the host names must contain the BSSID and the device IP must be in a known subnet
                boolean isSplitIPMathed = false;
                // The subnet test matches the IN task: the selected BSSID must appear in a
                // resolved host name and the device's three-octet prefix in some location's
                // wifi_ip.
                if (currentSsid.trim().equalsIgnoreCase(sWifiName.trim()) || (currentSsid.trim().equalsIgnoreCase("\"" + sWifiName.trim() + "\""))) {
                    String hostBssIds = "";
                    for (int s = 0; s < hostNames.size(); s++) {
                        if (hostNames.get(s).contains(bssid.trim())) {
                            hostBssIds = "true";
                        }
                    }
                    String BSSIDs = "";
                    for (int w = 0; w < wifiList.size(); w++) {
                        if (wifiList.get(w).getWifiIp().contains(splitIP[0])) {
                            BSSIDs = "true";
                        }
                    }
                    if (!hostBssIds.isEmpty() && !BSSIDs.isEmpty() && hostBssIds.equals(BSSIDs)) {
                        isSplitIPMathed = true;
                        if (PreferencesStore.getEncrypted(DateFormats.WIFI_VALUE_KEY).equals("defWifiVal")) {
                            if (currentSsid.equalsIgnoreCase(sWifiName)) {

                                if (SharedPrefs.getString(getActivity(), "Mask_Camera", "").toLowerCase().equals("true")) {
                                    cameraSource = "wifi";
                                    Intent intent = new Intent(getActivity(), CustomCameraNew.class);
                                    startActivityForResult(intent, cameraRequestCode);
                                } else if (SharedPrefs.getString(getActivity(), "Mask_Camera", "").toLowerCase().equals("false")) {
                                    punchAttendance(getString(R.string.attdWifi));
                                } else {

                                    if (maskCameraSubArea || maskCameraAll) {
                                        cameraSource = "wifi";
                                        Intent intent = new Intent(getActivity(), CustomCameraNew.class);
                                        startActivityForResult(intent, cameraRequestCode);
                                    } else {
                                        punchAttendance(getString(R.string.attdWifi));
                                    }

                                }

                            } else {
                                WifiUtils.showWifiDialog("Please connect to wifi '" + sWifiName + "' to punch OUT time.", getActivity(), sWifiName);
                            }
                        } else if (currentSsid.equalsIgnoreCase(PreferencesStore.getEncrypted(DateFormats.WIFI_VALUE_KEY))) {
                            if (SharedPrefs.getString(getActivity(), "Mask_Camera", "").toLowerCase().equals("true")) {
                                cameraSource = "wifi";
                                Intent intent = new Intent(getActivity(), CustomCameraNew.class);
                                startActivityForResult(intent, cameraRequestCode);
                            } else if (SharedPrefs.getString(getActivity(), "Mask_Camera", "").toLowerCase().equals("false")) {
                                punchAttendance(getString(R.string.attdWifi));
                            } else {

                                if (maskCameraAll || maskCameraSubArea) {
                                    cameraSource = "wifi";
                                    Intent intent = new Intent(getActivity(), CustomCameraNew.class);
                                    startActivityForResult(intent, cameraRequestCode);
                                } else {
                                    punchAttendance(getString(R.string.attdWifi));
                                }

                            }

                        } else if (!TextUtils.isEmpty(defaultSignOutFlag)) {
                            WifiUtils.showWifiDialog("Please connect to wifi '" + PreferencesStore.getEncrypted(DateFormats.WIFI_VALUE_KEY) + "' to punch OUT time.", getActivity(), PreferencesStore.getEncrypted(DateFormats.WIFI_VALUE_KEY));
                            defaultSignOutFlag = "";
                        } else {
                            if (sWifiName.equalsIgnoreCase(PreferencesStore.getEncrypted(DateFormats.WIFI_VALUE_KEY))) {
                                defaultSignOutFlag = "sDefaultSignOut";
                            } else {
                                WifiUtils.showWifiDialog("Please connect to wifi '" + sWifiName + "' to punch OUT time.", getActivity(), sWifiName);
                            }
                        }
                    }
                }
                if (isSplitIPMathed) {

                } else {
                    WifiUtils.showWifiDialog("Please connect to wifi '" + sWifiName + "' to punch OUT time.", getActivity(), sWifiName);
                }
            }
        }
    }

    /**
     * Uploads the captured photo as multipart field "image" and reads "Mask Status" and "Face
     * Status" from the JSON reply. Mask_Mandatory works as a switch: "true" always enforces the
     * check, "false" checks in lenient mode, and any other value uses the mandatory area flags.
     * The loading dialog is dismissed on every outcome.
     */
    public final void uploadMaskImage(String filePath) {
        try {
            loadingDialog.show();
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            // Connect and read timeouts are 60 seconds each, allowing for a slow mask-detection
            // reply.
            client.connectTimeout(60, TimeUnit.SECONDS);
            client.readTimeout(60, TimeUnit.SECONDS);
            OkHttpClient okHttpClient = client.build();

            String url = "https://portal.example/massmail/detectmask/";

            // create Retrofit instance
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .client(okHttpClient)
                    .build();

            File file = new File(filePath);
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("*/*"), file);

            MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);

            MultiInterface apiService = retrofit.create(MultiInterface.class);
            Call<String> call = apiService.uploadImage(body);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    try {
                        loadingDialog.dismiss();
                        // Retrofit gives a null body for non-2xx replies, and those end here with
                        // the failure toast.
                        if (response.body() == null) {
                            CustomData.showToast(getActivity(), getActivity().getString(R.string.attd_failed));
                            return;
                        }
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        String maskStatus = jsonObject.getString("Mask Status");
                        String faceStatus = jsonObject.getString("Face Status");

                        if (SharedPrefs.getString(getActivity(), "Mask_Mandatory", "").toLowerCase().equals("true")) {
                            handleMaskResult(maskStatus, faceStatus, "");
                        } else if (SharedPrefs.getString(getActivity(), "Mask_Mandatory", "").toLowerCase().equals("false")) {

                            // In lenient mode the first result runs the check and stores
                            // "mandateFalse". A later upload while that mark is set punches
                            // without checking and clears the mark.
                            if (TextUtils.isEmpty(AttendanceFragment.this.maskStatus)) {
                                handleMaskResult(maskStatus, faceStatus, "mandateFalse");
                            } else {

                                if (cameraSource.equalsIgnoreCase("bar")) {
                                    punchAttendance(getString(R.string.attdQRBAR));
                                } else if (cameraSource.equalsIgnoreCase("wifi")) {
                                    punchAttendance(getString(R.string.attdWifi));
                                }
                                AttendanceFragment.this.maskStatus = "";
                            }

                        } else {

                            // With no global switch, an area flag enforces the check; without one,
                            // the same lenient scheme applies.
                            if (maskMandatoryAll || maskMandatorySubArea) {
                                handleMaskResult(maskStatus, faceStatus, "");
                            } else {

                                if (TextUtils.isEmpty(AttendanceFragment.this.maskStatus)) {
                                    handleMaskResult(maskStatus, faceStatus, "mandateFalse");
                                } else {
                                    if (cameraSource.equalsIgnoreCase("bar")) {
                                        punchAttendance(getString(R.string.attdQRBAR));
                                    } else if (cameraSource.equalsIgnoreCase("wifi")) {
                                        punchAttendance(getString(R.string.attdWifi));
                                    }
                                    AttendanceFragment.this.maskStatus = "";
                                }
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    Log.d("gttt", call.toString());
                    getActivity().runOnUiThread(() -> CustomData.showToast(getActivity(), getActivity().getString(R.string.attd_failed)));
                    loadingDialog.dismiss();
                }
            });
        } catch (Exception e) {
            // Setup errors, such as a path with no file, close the dialog and show the failure
            // toast.
            loadingDialog.dismiss();
            getActivity().runOnUiThread(() -> {
                CustomData.showToast(getActivity(), getActivity().getString(R.string.attd_failed));
                Log.e("error", e.getMessage());
            });
        }
    }

    /**
     * sMandate "mandateFalse" marks lenient mode in the maskStatus field; any other value clears
     * it. A detected face with a mask punches using the flag string for cameraSource. A missing
     * mask, or "No Face Found" with "NA", gives an alert whose button reopens the camera, plus an
     * ignore option that punches anyway unless an area flag makes the mask mandatory. Any other
     * combination shows the failure toast.
     */
    public final void handleMaskResult(String maskStatus, String faceStatus, String sMandate) {

        if (sMandate.equals("mandateFalse")) {
            this.maskStatus = sMandate;
        } else {
            this.maskStatus = "";
        }

        if (faceStatus.equalsIgnoreCase("Face Detected") && maskStatus.equalsIgnoreCase("Wearing Mask")) {

            if (cameraSource.equalsIgnoreCase("bar")) {
                punchAttendance(getString(R.string.attdQRBAR));
            } else if (cameraSource.equalsIgnoreCase("wifi")) {
                punchAttendance(getString(R.string.attdWifi));
            } else {
                // A cameraSource other than "bar" or "wifi" ends here without sending a punch.
                return;
            }

        } else if (faceStatus.equalsIgnoreCase("Face Detected") && maskStatus.equalsIgnoreCase("Not Wearing Mask")) {

            // Whether the ignore option is offered depends only on maskMandatoryAll and
            // maskMandatorySubArea, not on the Mask_Mandatory switch.
            if (maskMandatoryAll || maskMandatorySubArea) {
                permissionHelper.showAlert("Please wear the mask and try again", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getActivity(), CustomCameraNew.class);
                        startActivityForResult(intent, cameraRequestCode);
                    }
                });
            } else {

                permissionHelper.showAlertWithIgnore("Please wear the mask and try again", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getActivity(), CustomCameraNew.class);
                        startActivityForResult(intent, cameraRequestCode);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (cameraSource.equalsIgnoreCase("bar")) {
                            punchAttendance(getString(R.string.attdQRBAR));
                        } else if (cameraSource.equalsIgnoreCase("wifi")) {
                            punchAttendance(getString(R.string.attdWifi));
                        }
                        // Ignoring the alert punches and clears the lenient mark, so the next
                        // photo is checked again.
                        AttendanceFragment.this.maskStatus = "";
                    }
                });
            }

        } else if (faceStatus.equalsIgnoreCase("No Face Found") && maskStatus.equalsIgnoreCase("NA")) {

            if (maskMandatoryAll || maskMandatorySubArea) {
                permissionHelper.showAlert("Unable to capture, please come closer to the camera", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getActivity(), CustomCameraNew.class);
                        startActivityForResult(intent, cameraRequestCode);
                    }
                });
            } else {

                permissionHelper.showAlertWithIgnore("Unable to capture, please come closer to the camera", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getActivity(), CustomCameraNew.class);
                        startActivityForResult(intent, cameraRequestCode);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (cameraSource.equalsIgnoreCase("bar")) {
                            punchAttendance(getString(R.string.attdQRBAR));
                        } else if (cameraSource.equalsIgnoreCase("wifi")) {
                            punchAttendance(getString(R.string.attdWifi));
                        }
                        AttendanceFragment.this.maskStatus = "";
                    }
                });
            }

        } else {
            getActivity().runOnUiThread(() -> CustomData.showToast(getActivity(), getActivity().getString(R.string.attd_failed)));
        }
    }

    /**
     * Sends one punch and reacts to the reply. All punch data goes in request headers: user
     * number, location label, type and coordinates. On a "success" message it stores the day's
     * result keys and updates the panels; on any other non-empty message it retries once.
     */
    @SuppressLint("StaticFieldLeak")
    public class AttendanceTask extends BackgroundTask<String, Void, String> {

        public String response = "";
        public Dialog progressDialog;

        /**
         * The progress dialog is built in the constructor, so the task must be created while the
         * fragment is attached to an activity.
         */
        public AttendanceTask() {
            progressDialog = CustomData.showLoadingDialog(getActivity());
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... strings) {

            String sType = "";
            String sLocation = "";
            try {
                // Maps punchType to the type header, "In Punch" or "Out Punch"; any other value
                // sends an empty type.
                if (punchType.equals("TimeIn")) {
                    sType = "In Punch";
                } else if (punchType.equals("TimeOut")) {
                    sType = "Out Punch";
                } else {
                    sType = "";
                }
                Log.e("sType", "" + sType);

                // Without a matching location-area entry, a fixed default label is sent; otherwise
                // the locationName found by loadLocationAreas is sent.
                if (!mallAreaSet && !subAreaSet) {
                    sLocation = "KRONOS";
                } else {
                    sLocation = locationName;
                }
                Log.e("sLocation", "" + sLocation);

            } catch (Exception e) {
                e.printStackTrace();
            }

            OkHttpClient okHttpClient = new OkHttpClient();
            MediaType mediaType = MediaType.parse("application/json");
            // The body is a one-character placeholder, because all punch data travels in the
            // headers below.
            RequestBody body = RequestBody.create(mediaType, ".");
            Request.Builder httpRequestBuilder = new Request.Builder();
            httpRequestBuilder.url("https://portal.example/econnect/AttendanceAPI");
            httpRequestBuilder.post(body);
            httpRequestBuilder.addHeader("personNumber", PreferencesStore.getEncrypted("s_userIdKey"));
            httpRequestBuilder.addHeader("location", sLocation);
            httpRequestBuilder.addHeader("access_token", "wwww");
            httpRequestBuilder.addHeader("type", sType);
            httpRequestBuilder.addHeader("latitude", String.valueOf(currentLatitude));
            httpRequestBuilder.addHeader("longitude", String.valueOf(currentLongitude));
            httpRequestBuilder.addHeader("cache-control", "no-cache");
            Request httpRequest = httpRequestBuilder.build();

            try {
                // The call runs synchronously, which is safe here because doInBackground runs off
                // the main thread.
                okhttp3.Response httpResponse = okHttpClient.newCall(httpRequest).execute();

                // The body can be read only once, so it is saved as a string before the code
                // checks the status.
                response = Objects.requireNonNull(httpResponse.body()).string();
                try {
                    int code = httpResponse.code();
                    Log.e("responseOkHttp", "" + code);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A 500 status shows the server's message, but the body is still returned and
                // parsed in onPostExecute.
                if (httpResponse.code() == 500) {
                    getActivity().runOnUiThread(() -> CustomData.showToast(getActivity(), httpResponse.message()));
                }

            } catch (IOException e) {
                e.printStackTrace();
                // After an I/O error the response stays "", and onPostExecute then fails to parse
                // it and only logs.
                getActivity().runOnUiThread(() -> CustomData.showToast(getActivity(), getActivity().getString(R.string.attd_failed)));
            }

            return response;
        }

        @Override
        public void onPostExecute(String result) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            try {

                Log.e("Result", result);

                JSONObject jsonObject = new JSONArray(result).getJSONObject(0);

                Log.e("Result Attd Api", jsonObject.getString("msg"));

                String attdResult = jsonObject.getString("msg");
                // An empty message is treated as a soft failure: the user gets a toast and no
                // retry runs.
                if (attdResult.equals("")) {
                    getActivity().runOnUiThread(() -> CustomData.showToast(getActivity(), "Attendance cannot be marked this time, please try again later"));
                } else {
                    try {
                        if (attdResult.toLowerCase().equals("success")) {

                            getActivity().runOnUiThread(() -> {

                                scanResult = "";
                                Log.e("sTimeIOFlag", punchType);
                                if (punchType.equals("TimeIn")) {

                                    String signInTime = "";
                                    try {
                                        if (!TextUtils.isEmpty(jsonObject.getString("datetime"))) {
                                            String sTime = jsonObject.getString("datetime");
                                            String sTimeArray[] = sTime.split(" ");
                                            // The time keeps only the second and third
                                            // space-separated tokens, so a datetime with fewer
                                            // tokens throws and is not caught here.
                                            signInTime = sTimeArray[1] + " " + sTimeArray[2];
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    CustomData.showToast(getActivity(), "Your IN Time is recorded successfully");
                                    // The saved date comes from dateView, which holds todayDate,
                                    // the value refreshAttendanceStatus compares on the next
                                    // launch.
                                    PreferencesStore.putEncrypted("todate", dateView.getText().toString());
                                    PreferencesStore.putEncrypted("resflagin", "SUCCESS_IN");
                                    PreferencesStore.putEncrypted("inTime", signInTime);
                                    signInButton.setEnabled(false);
                                    signInButton.setClickable(false);
                                    signInButton.getBackground().setAlpha(140);
                                    signInStatusLayout.setVisibility(View.VISIBLE);
                                    // The location is saved so the status text can name where the
                                    // user signed in after a restart.
                                    PreferencesStore.putEncrypted("wifiValueInLocation", locationSelected);

                                    if (todaySignIn) {
                                        signInText.setText("Your sign in time is " + signInTime);
                                    } else {
                                        signInText.setText("Your sign in time is " + signInTime + " at " + PreferencesStore.getEncrypted("wifiValueInLocation"));
                                    }
                                } else if (punchType.equals("TimeOut")) {
                                    String signOutTime = "";
                                    try {
                                        if (!TextUtils.isEmpty(jsonObject.getString("datetime"))) {
                                            String sTime = jsonObject.getString("datetime");
                                            String sTimeArray[] = sTime.split(" ");
                                            signOutTime = sTimeArray[1] + " " + sTimeArray[2];
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    CustomData.showToast(getActivity(), "Your OUT Time is recorded successfully");
                                    // These keys are the ones refreshAttendanceStatus reads for
                                    // the sign-out panel.
                                    PreferencesStore.putEncrypted("todateout", dateView.getText().toString());
                                    PreferencesStore.putEncrypted("resflagout", "SUCCESS_OUT");
                                    PreferencesStore.putEncrypted("outTime", signOutTime);
                                    signOutStatusLayout.setVisibility(View.VISIBLE);
                                    PreferencesStore.putEncrypted("wifiValueOutLocation", locationSelected);
                                    signOutButton.setVisibility(View.VISIBLE);
                                    if (todaySignIn) {
                                        signOutText.setText("Your sign out time is " + signOutTime);
                                    } else {
                                        signOutText.setText("Your sign out time is " + signOutTime + " at " + PreferencesStore.getEncrypted("wifiValueOutLocation"));
                                    }
                                    // Without todaySignOut the button stays active, and only the
                                    // sign-in panel's background is removed.
                                    if (todaySignOut) {
                                        signOutButton.setEnabled(false);
                                        signOutButton.setClickable(false);
                                        signOutButton.getBackground().setAlpha(140);

                                    } else {
                                        signInStatusLayout.setBackgroundResource(0);
                                    }
                                }

                            });
                        } else {

                            getActivity().runOnUiThread(() -> {

                                CustomData.showToast(getActivity(), "Attendance cannot be marked this time, please try again later");

                                // Retry once after a failed punch
                                if (TextUtils.isEmpty(scanResult)) {
                                    scanResult = "FAIL";
                                    if (NetworkUtils.isOnline(getActivity())) {
                                        new AttendanceTask().execute();
                                    } else {
                                        CustomData.showToast(getActivity(), getString(R.string.noInternet));
                                    }
                                }

                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * Runs AttendanceTask when online, otherwise shows the no-internet toast. The flag string is
     * only logged; the task itself reads punchType and the location state.
     */
    public final void punchAttendance(String sAttdFlag) {
        Calendar calendar = Calendar.getInstance();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("h:mm aa");
        String signInTime = simpleDateFormat.format(calendar.getTime());
        try {
            Log.e("Attd Through ", "" + sAttdFlag);
            if (NetworkUtils.isOnline(getActivity())) {
                new AttendanceTask().execute();
            } else {
                CustomData.showToast(getActivity(), getString(R.string.noInternet));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Distance in meters between the QR point and the latest fix, computed by Location.distanceTo
     * on the WGS84 ellipsoid. Example: points about 0.0005 degrees of latitude apart give roughly
     * 55 m, which exceeds the default 50 m limit.
     */
    public final double computeDistance() {
        Location locationA = new Location("locationA");
        locationA.setLatitude(qrLatitude);
        locationA.setLongitude(qrLongitude);
        Location locationB = new Location("locationB");
        locationB.setLatitude(currentLatitude);
        locationB.setLongitude(currentLongitude);
        return locationA.distanceTo(locationB);
    }

    /**
     * Filled by loadLocationAreas from the third field of the matching entry and sent as the
     * location header when an area flag is set.
     */
    public String locationName = "";

    @Override
    public void onResume() {
        super.onResume();
        WifiManager wifiManager;
        // requireNonNull makes onResume throw if the fragment is not attached to an activity.
        wifiManager = (WifiManager) Objects.requireNonNull(getActivity()).getApplicationContext().getSystemService(Context.WIFI_SERVICE);

    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
