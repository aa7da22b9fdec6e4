/* Stand-in for the Gizwits WiFi SDK: kind of user account (not the vendor's code). */
package com.gizwits.gizwifisdk.enumration;

public enum GizUserAccountType {
    GizUserNormal, GizUserPhone
}
