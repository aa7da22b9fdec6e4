/* Stand-in for the Gizwits WiFi SDK: which side of a share a listing asks for (not the vendor's code). */
package com.gizwits.gizwifisdk.enumration;

public enum GizDeviceSharingType {
    GizDeviceSharingByMe, GizDeviceSharingToMe
}
