/* Stand-in for the Gizwits WiFi SDK: one share as a listing reports it (not the vendor's code). */
package com.gizwits.gizwifisdk.api;

import com.gizwits.gizwifisdk.enumration.GizDeviceSharingStatus;
import com.gizwits.gizwifisdk.enumration.GizDeviceSharingType;

public class GizDeviceSharingInfo {
    private final int id;
    private final GizDeviceSharingType type;
    private final GizDeviceSharingStatus status;
    private final GizUserInfo userInfo;

    GizDeviceSharingInfo(int id, GizDeviceSharingType type, GizDeviceSharingStatus status, GizUserInfo userInfo) {
        this.id = id;
        this.type = type;
        this.status = status;
        this.userInfo = userInfo;
    }

    public int getId() {
        return id;
    }

    public GizDeviceSharingType getType() {
        return type;
    }

    public GizDeviceSharingStatus getStatus() {
        return status;
    }

    /** The other user: the sharer in a "to me" listing, the guest in a "by me" one. */
    public GizUserInfo getUserInfo() {
        return userInfo;
    }
}
