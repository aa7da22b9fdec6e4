/* Stand-in for the Gizwits WiFi SDK: network state of a device (not the vendor's code). */
package com.gizwits.gizwifisdk.enumration;

public enum GizWifiDeviceNetStatus {
    GizDeviceOffline, GizDeviceOnline, GizDeviceControlled
}
