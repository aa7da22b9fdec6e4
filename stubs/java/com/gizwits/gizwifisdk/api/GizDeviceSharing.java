/* Stand-in for the Gizwits WiFi SDK (not the vendor's code): device sharing in memory. A QR share's code
 * reads QR_PREFIX + code (the scanning screen drops the 16-character prefix); accepting it binds the guest.
 * A share to a named user (GizDeviceSharingByNormal, guestUser = the user's phone) is an invitation that the
 * guest lists "to me" and accepts or refuses. Replies are posted to the main thread, to the one listener. */
package com.gizwits.gizwifisdk.api;

import android.graphics.Bitmap;
import android.util.Log;

import com.gizwits.gizwifisdk.enumration.GizDeviceSharingStatus;
import com.gizwits.gizwifisdk.enumration.GizDeviceSharingType;
import com.gizwits.gizwifisdk.enumration.GizDeviceSharingWay;
import com.gizwits.gizwifisdk.enumration.GizUserAccountType;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizDeviceSharingListener;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

import static com.gizwits.gizwifisdk.enumration.GizWifiErrorCode.*;

public class GizDeviceSharing {
    public static final String QR_PREFIX = "type=share&code=";
    private static final List<Share> shares = new ArrayList<>();
    private static GizDeviceSharingListener listener;

    private static class Share {
        int id;
        String did, code;
        GizWifiSDK.User from, to;
        GizDeviceSharingStatus status = GizDeviceSharingStatus.GizDeviceSharingNotAccepted;
    }

    static void reset() {
        shares.clear();
        listener = null;
    }

    public static void setListener(GizDeviceSharingListener l) {
        listener = l;
    }

    public static void sharingDevice(String token, String deviceID, GizDeviceSharingWay way, String guestUser, GizUserAccountType guestUserType) {
        GizWifiSDK sdk = GizWifiSDK.sharedInstance();
        boolean qr = way == GizDeviceSharingWay.GizDeviceSharingByQRCode;
        Share s = new Share();
        s.from = sdk.tokens.get(token);
        s.to = qr ? null : sdk.users.get(guestUser);
        GizWifiErrorCode r = s.from == null ? GIZ_OPENAPI_TOKEN_INVALID
                : !sdk.bound.contains(s.from.uid) || !sdk.robot.getDid().equals(deviceID) ? GIZ_OPENAPI_DEVICE_NOT_FOUND
                : !qr && s.to == null ? GIZ_OPENAPI_USER_NOT_EXIST : GIZ_SDK_SUCCESS;
        Bitmap image = null;
        if (r == GIZ_SDK_SUCCESS) {
            s.id = shares.size() + 1;
            s.did = deviceID;
            shares.add(s);
            if (qr) {
                s.code = GizWifiSDK.newId();
                image = CodeUtils.createImage(QR_PREFIX + s.code, 400, 400, null);
                Log.i("GizSharing", "share " + s.id + " QR text: " + QR_PREFIX + s.code);
            }
        }
        int id = s.id;
        Bitmap qrImage = image;
        GizWifiSDK.post(() -> { if (listener != null) listener.didSharingDevice(r, deviceID, id, qrImage); });
    }

    public static void acceptDeviceSharingByQRCode(String token, String qrCode) {
        GizWifiSDK sdk = GizWifiSDK.sharedInstance();
        GizWifiSDK.User u = sdk.tokens.get(token);
        Share found = null;
        for (Share s : shares) {
            if (s.to == null && qrCode.equals(s.code)) found = s;
        }
        GizWifiErrorCode r = u == null ? GIZ_OPENAPI_TOKEN_INVALID : found == null ? GIZ_OPENAPI_SHARING_NOT_EXIST : GIZ_SDK_SUCCESS;
        if (r == GIZ_SDK_SUCCESS) {
            found.to = u;
            found.status = GizDeviceSharingStatus.GizDeviceSharingAccepted;
            sdk.bound.add(u.uid);
        }
        GizWifiSDK.post(() -> { if (listener != null) listener.didAcceptDeviceSharingByQRCode(r); });
    }

    /** ToMe: shares to the token's user (user info: the sharer). ByMe: those it made that have a guest,
     *  for deviceID or, when it is empty, every device (user info: the guest). */
    public static void getDeviceSharingInfos(String token, GizDeviceSharingType type, String deviceID) {
        GizWifiSDK.User u = GizWifiSDK.sharedInstance().tokens.get(token);
        List<GizDeviceSharingInfo> list = new ArrayList<>();
        for (Share s : shares) {
            boolean toMe = type == GizDeviceSharingType.GizDeviceSharingToMe && s.to == u;
            boolean byMe = type == GizDeviceSharingType.GizDeviceSharingByMe && s.from == u && s.to != null
                    && (deviceID == null || deviceID.isEmpty() || deviceID.equals(s.did));
            if (u != null && (toMe || byMe)) list.add(new GizDeviceSharingInfo(s.id, type, s.status, (toMe ? s.from : s.to).info()));
        }
        GizWifiErrorCode r = u == null ? GIZ_OPENAPI_TOKEN_INVALID : GIZ_SDK_SUCCESS;
        GizWifiSDK.post(() -> { if (listener != null) listener.didGetDeviceSharingInfos(r, deviceID, list); });
    }

    public static void acceptDeviceSharing(String token, int sharingID, boolean accept) {
        GizWifiSDK sdk = GizWifiSDK.sharedInstance();
        GizWifiSDK.User u = sdk.tokens.get(token);
        Share found = null;
        for (Share s : shares) {
            if (u != null && s.id == sharingID && s.to == u && s.status == GizDeviceSharingStatus.GizDeviceSharingNotAccepted) found = s;
        }
        GizWifiErrorCode r = found == null ? GIZ_OPENAPI_SHARING_NOT_EXIST : GIZ_SDK_SUCCESS;
        if (found != null) {
            found.status = accept ? GizDeviceSharingStatus.GizDeviceSharingAccepted : GizDeviceSharingStatus.GizDeviceSharingRefused;
            if (accept) sdk.bound.add(u.uid);
        }
        GizWifiSDK.post(() -> { if (listener != null) listener.didAcceptDeviceSharing(r, sharingID); });
    }
}
