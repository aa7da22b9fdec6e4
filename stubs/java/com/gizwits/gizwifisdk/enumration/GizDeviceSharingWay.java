/* Stand-in for the Gizwits WiFi SDK: how a device is shared, to a named user or by a QR code (not the vendor's code). */
package com.gizwits.gizwifisdk.enumration;

public enum GizDeviceSharingWay {
    GizDeviceSharingByNormal, GizDeviceSharingByQRCode
}
