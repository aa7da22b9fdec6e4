/* Stand-in for the Gizwits WiFi SDK: callbacks of GizDeviceSharing, all no-ops to override (not the vendor's code). */
package com.gizwits.gizwifisdk.listener;

import android.graphics.Bitmap;

import com.gizwits.gizwifisdk.api.GizDeviceSharingInfo;
import com.gizwits.gizwifisdk.api.GizMessage;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;

import java.util.List;

public class GizDeviceSharingListener {
    public void didSharingDevice(GizWifiErrorCode result, String deviceID, int sharingID, Bitmap QRCodeImage) {
    }

    public void didGetDeviceSharingInfos(GizWifiErrorCode result, String deviceID, List<GizDeviceSharingInfo> deviceSharingInfos) {
    }

    public void didAcceptDeviceSharing(GizWifiErrorCode result, int sharingID) {
    }

    public void didAcceptDeviceSharingByQRCode(GizWifiErrorCode result) {
    }

    public void didQueryMessageList(GizWifiErrorCode result, List<GizMessage> messageList) {
    }
}
