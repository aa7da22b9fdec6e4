/* Stand-in for the Gizwits WiFi SDK: state of a share (not the vendor's code). */
package com.gizwits.gizwifisdk.enumration;

public enum GizDeviceSharingStatus {
    GizDeviceSharingNotAccepted, GizDeviceSharingAccepted, GizDeviceSharingRefused
}
