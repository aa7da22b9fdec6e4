/* Stand-in for the Gizwits WiFi SDK: the user on the other side of a share (not the vendor's code). */
package com.gizwits.gizwifisdk.api;

public class GizUserInfo {
    private final String phone, username;

    GizUserInfo(String phone, String username) {
        this.phone = phone;
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public String getUsername() {
        return username;
    }
}
