/*
 * Reads the current Wi-Fi SSID with quotes stripped, classifies the connected band by its
 * frequency in MHz, and switches to a saved network matched by exact or prefix SSID.
 */
package com.lanrorix.android.iot.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.util.List;

public class NetworkUtils {

    public static String getWifiSSID() {
        // On Android 8.1 the SSID is taken from the active network's extra info; on other versions
        // it comes from the Wi-Fi connection info. An empty string is returned when nothing is
        // available.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            ConnectivityManager cm = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) return "";
            NetworkInfo infos = cm.getActiveNetworkInfo();
            if (infos != null && infos.isConnected()) {
                if (infos.getExtraInfo() == null) return "";
                // Strips every double quote, so a stored "Home" with quotes becomes Home.
                return infos.getExtraInfo().replace("\"", "");
            }
        } else {
            WifiManager wifiManager = (WifiManager) Utils.getApp().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) return "";
            return wifiManager.getConnectionInfo().getSSID().replace("\"", "");
        }
        return "";
    }

    public static boolean is24GWifi(Context context) {
        boolean isConnectWiFi = false;
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            int frequency = wifiManager.getConnectionInfo().getFrequency();
            // Bounds are exclusive MHz; 2412 counts as 2.4 GHz, and 5180 counts as 5 GHz in
            // is5GWifi.
            isConnectWiFi = frequency > 2400 && frequency < 2500;
        }
        return isConnectWiFi;
    }

    public static boolean is5GWifi(Context context) {
        boolean isConnectWiFi = false;
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            int frequency = wifiManager.getConnectionInfo().getFrequency();
            isConnectWiFi = frequency > 4900 && frequency < 5900;
        }
        return isConnectWiFi;
    }

    public static void changeWifi(Context ctx, String ssid, String pwd, boolean isPrefixSSID) {
        int netId;
        WifiManager wifiManager = (WifiManager) Utils.getApp().getSystemService(Context.WIFI_SERVICE);
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        // A null list of saved networks leaves the connection unchanged.
        if (configs == null) return;
        for (WifiConfiguration config : configs) {
            String configSsid = config.SSID;
            // && binds tighter than ||, so prefix mode uses startsWith and exact mode uses equals,
            // both against config.SSID as stored.
            if (isPrefixSSID && configSsid.startsWith(ssid) || !isPrefixSSID && configSsid.equals(ssid)) {
                netId = config.networkId;
                if (!TextUtils.isEmpty(pwd)) {
                    // The password is wrapped in quotes before the network is updated; an empty
                    // password keeps the saved key.
                    config.preSharedKey = "\"" + pwd + "\"";
                    wifiManager.updateNetwork(config);
                }
                // Disconnects, enables the matched network with the others disabled, then
                // reconnects; only the first match is used.
                wifiManager.disconnect();
                wifiManager.enableNetwork(netId, true);
                wifiManager.reconnect();
                break;
            }
        }
    }
}
