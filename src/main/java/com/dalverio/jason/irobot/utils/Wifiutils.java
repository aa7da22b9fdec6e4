/*
 * Reads the current Wi-Fi connection's SSID through the application context's WifiManager, logs
 * the WifiInfo and drops the first and last characters, so an SSID shorter than two characters
 * makes substring throw.
 */
package com.dalverio.jason.irobot.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.dalverio.jason.irobot.MyAppication;

public class Wifiutils {
    public static String GetWifiSSID(){
        WifiManager wifiManager = (WifiManager) MyAppication.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        Log.e("wifiinfo","wifiinfo=="+wifiInfo.toString());
        //去掉SSID的前后引号
        return wifiInfo.getSSID().substring(1, wifiInfo.getSSID().length()-1);
    }
}
