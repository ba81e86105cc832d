/*
 * Holds one Wi-Fi location record as six strings, including the network's SSID and BSSID, all null
 * until set and with no checks on their values.
 */
package com.torvirel.meconnect.pojo;

public class WifiDataModel {
    public String  locationId;
    public String serverId;
    public String locationName;
    public String wifiIp;
    /**
     * Public like the other fields, so callers can also assign SSID and BSSID directly and bypass
     * the setters.
     */
    public String SSID;
    public String BSSID;

    public String getBSSID()
    {
        return BSSID;
    }
    public String getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }
    public String getSSID(){return SSID;}

    public String getServerId() {
        return serverId;
    }

    public String getWifiIp() {
        return wifiIp;
    }


    public void setBSSID(String BSSID)
    {
        this.BSSID=BSSID;
    }
    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setSSID(String s){this.SSID=s;}

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setWifiIp(String wifiIp) {
        this.wifiIp = wifiIp;
    }
}
