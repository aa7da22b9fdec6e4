/*
 * Mutable static fields, not constants, shared by every screen: the login token, the current
 * robot's MAC and device, and device state.
 */
package com.dalverio.jason.irobot.bean;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;

import java.util.List;

/**
 * 全局常量
 */
public class GlobalConstant {
    public static String TOKEN;
    public static String MAC;
    public static GizWifiDevice gizidevice;
    public static List<GizWifiDevice> gizWifiDevices;
    public static int step;
    public static GizWifiDeviceNetStatus netstaue;
}
