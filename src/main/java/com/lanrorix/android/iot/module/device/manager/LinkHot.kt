/*
 * Joins a Wi-Fi network whose name contains SSID, either by enabling a saved configuration or by
 * adding a new one. createWifi scans, takes the first scan result whose name matches, and asks
 * searchHistoryConfig for a saved entry. If no saved entry exists, it calls createWifiInfo to add
 * and enable an open network. Saved SSIDs are compared in the double-quoted form that
 * WifiConfiguration uses.
 */
package com.lanrorix.android.iot.module.device.manager

import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager

class LinkHot(private val context: Context) {

    private val mWifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    private val SSID = ""

    private fun createWifi() {
        // startScan only requests a scan; scanResults returns the latest cached results, which may
        // come from before this request.
        mWifiManager.startScan()
        val scanResults = mWifiManager.scanResults
        scanResults?.forEach {
            if (it.SSID.contains(SSID)) {
                val tempConfig = searchHistoryConfig()
                if (null != tempConfig) {
                    mWifiManager.enableNetwork(tempConfig.networkId, true)
                } else {
                    createWifiInfo(SSID, "", 0)
                }
                // Returning after the first match means at most one network is enabled per call.
                return
            }
        }
    }

    private fun searchHistoryConfig(): WifiConfiguration? {
        mWifiManager.configuredNetworks.forEach {
            // Saved configurations hold the SSID wrapped in double quotes, so a network named Home
            // is stored as "Home" with the quotes.
            if (it.SSID == "\"$SSID\"") {
                return it
            }
        }
        return null
    }

    /**
     * Type 0 builds an open network; type 1 builds WPA-PSK with both TKIP and CCMP allowed. Any
     * other value leaves key management empty.
     */
    private fun createWifiInfo(ssid: String, password: String, type: Int) {
        val config = WifiConfiguration()
        config.allowedAuthAlgorithms.clear()
        config.allowedGroupCiphers.clear()
        config.allowedKeyManagement.clear()
        config.allowedPairwiseCiphers.clear()
        config.allowedProtocols.clear()
        config.SSID = "\"$ssid\""
        when {
            //无加密
            type == 0 -> {
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            }
            type == 1 -> {
                config.preSharedKey = "\"" + password + "\"";
                config.hiddenSSID = true;
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                config.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                config.status = WifiConfiguration.Status.ENABLED;
            }
        }

        val networkId = mWifiManager.addNetwork(config)
        // Passing true to enableNetwork makes the system try this network in preference to the
        // others.
        mWifiManager.enableNetwork(networkId, true)
    }

}
