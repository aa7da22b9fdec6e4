/* Stand-in for the Gizwits WiFi SDK (not the vendor's code): a device as the SDK reports it; here the one
 * stand-in robot. write() hands the data to the robot, which logs it under tag "GizRobot" (the "binary"
 * bytes as UTF-8 text), keeps it (received()) and reports it back through the listener's didReceiveData. */
package com.gizwits.gizwifisdk.api;

import android.util.Log;

import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiDeviceListener;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class GizWifiDevice {
    private static final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    private final String mac, did;
    private GizWifiDeviceListener listener;

    GizWifiDevice(String mac, String did) {
        this.mac = mac;
        this.did = did;
    }

    /** What the stand-in robot received, oldest first: each write's "binary" bytes as UTF-8 text, else the map. */
    public static List<String> received() {
        return received;
    }

    public String getDid() {
        return did;
    }

    public String getMacAddress() {
        return mac;
    }

    /** Bound to the user the SDK last logged in or asked for bound devices. */
    public boolean isBind() {
        return GizWifiSDK.sharedInstance().robotBoundToCurrentUser();
    }

    public GizWifiDeviceNetStatus getNetStatus() {
        return GizWifiDeviceNetStatus.GizDeviceOnline;
    }

    public void setListener(GizWifiDeviceListener l) {
        listener = l;
    }

    public void write(ConcurrentHashMap<String, Object> data, int sn) {
        ConcurrentHashMap<String, Object> got = new ConcurrentHashMap<>(data);
        Object b = got.get("binary");
        String text = b instanceof byte[] ? new String((byte[]) b, StandardCharsets.UTF_8) : got.toString();
        received.add(text);
        Log.i("GizRobot", "received: " + text);
        GizWifiSDK.post(() -> { if (listener != null) listener.didReceiveData(GizWifiErrorCode.GIZ_SDK_SUCCESS, this, got, sn); });
    }
}
