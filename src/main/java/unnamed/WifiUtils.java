package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.torvirel.meconnect.base1.MyApplication;
import com.torvirel.meconnect.constants.CustomData;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * Wi-Fi and GPS checks of the attendance screen: the network the device is on (SSID without its
 * quotes, BSSID, IP address, gateway and DNS addresses), switching Wi-Fi on, and the messages that
 * send the user to the Wi-Fi settings. Progress and toasts go through CustomData.
 */
public class WifiUtils {

    public static WifiManager wifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean isWifiEnabled() {
        return wifiManager(MyApplication.getAppContext()).isWifiEnabled();
    }

    public static void setWifiEnabled(boolean enabled) {
        wifiManager(MyApplication.getAppContext()).setWifiEnabled(enabled);
    }

    /** The SSID of the network the device is on, without the quotes Android puts around it; "" when none. */
    public static String getCurrentSsid(Context context) {
        WifiInfo info = wifiManager(context).getConnectionInfo();
        String ssid = info == null || info.getSSID() == null ? "" : info.getSSID();
        return ssid.startsWith("\"") && ssid.endsWith("\"") && ssid.length() > 1 ? ssid.substring(1, ssid.length() - 1) : ssid;
    }

    public static String getCurrentBssid(Context context) {
        WifiInfo info = wifiManager(context).getConnectionInfo();
        return info == null || info.getBSSID() == null ? "" : info.getBSSID();
    }

    /** The device's Wi-Fi address in dotted form, "0.0.0.0" when it has none. */
    public static String getIpAddress(Context context) {
        WifiInfo info = wifiManager(context).getConnectionInfo();
        return toDotted(info == null ? 0 : info.getIpAddress());
    }

    /** The gateway and DNS servers that the Wi-Fi network handed out. */
    public static List<InetAddress> getInetAddresses(Context context) {
        List<InetAddress> addresses = new ArrayList<>();
        DhcpInfo dhcp = wifiManager(context).getDhcpInfo();
        if (dhcp == null) {
            return addresses;
        }
        for (int address : new int[]{dhcp.gateway, dhcp.dns1, dhcp.dns2}) {
            if (address != 0) {
                try {
                    addresses.add(InetAddress.getByName(toDotted(address)));
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                }
            }
        }
        return addresses;
    }

    /** Android keeps IPv4 addresses as ints with the first octet in the lowest byte. */
    public static String toDotted(int address) {
        return (address & 0xff) + "." + (address >> 8 & 0xff) + "." + (address >> 16 & 0xff) + "." + (address >> 24 & 0xff);
    }

    public static void showToast(String message, Context context) {
        CustomData.showToast(context, message);
    }

    public static void showProgress(Context context, String message) {
        CustomData.showProgress(context, message);
    }

    public static void dismissProgress() {
        CustomData.dismissProgress();
    }

    /** Tells the user which Wi-Fi to join and offers the Wi-Fi settings. */
    public static void showWifiDialog(String message, Context context, String ssid) {
        new AlertDialog.Builder(context)
                .setTitle("WiFi " + ssid)
                .setMessage(message)
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
