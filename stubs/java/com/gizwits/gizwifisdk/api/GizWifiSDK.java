/* Stand-in for the Gizwits WiFi SDK (not the vendor's code): the user service, the device cloud's bindings
 * and the discovery of one stand-in robot on the local network (MAC and did from /gizwits-robot.properties),
 * all in this process's memory. Every reply is posted to the main thread and goes to the listener set at
 * that moment (one global slot). An SMS code is what the SMS would carry: it is logged under tag "GizSms"
 * and getLastSmsCode(phone) returns it. reset() forgets everything (for tests). */
package com.gizwits.gizwifisdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.gizwits.gizwifisdk.enumration.GizUserAccountType;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import static com.gizwits.gizwifisdk.enumration.GizWifiErrorCode.*;

public class GizWifiSDK {
    private static GizWifiSDK instance;

    static class User {
        final String uid = newId(), name;
        String pwd;

        User(String name, String pwd) {
            this.name = name;
            this.pwd = pwd;
        }

        GizUserInfo info() {
            return new GizUserInfo(name, name);
        }
    }

    final Map<String, User> users = new HashMap<>();  // by user name (the phone)
    final Map<String, User> tokens = new HashMap<>();
    final Set<String> bound = new HashSet<>();        // uids the robot is bound to
    final GizWifiDevice robot;
    private final Map<String, String> smsCodes = new HashMap<>();
    private String currentUid = "";
    private boolean discoveryPending;
    private GizWifiSDKListener listener;

    private GizWifiSDK() {
        Properties p = new Properties();
        try (InputStream in = GizWifiSDK.class.getResourceAsStream("/gizwits-robot.properties")) {
            p.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        robot = new GizWifiDevice(p.getProperty("mac"), p.getProperty("did"));
    }

    public static synchronized GizWifiSDK sharedInstance() {
        if (instance == null) instance = new GizWifiSDK();
        return instance;
    }

    /** For tests: forgets users, codes, bindings, shares, listeners and what the robot received. */
    public static synchronized void reset() {
        instance = null;
        GizDeviceSharing.reset();
        GizWifiDevice.received().clear();
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    boolean robotBoundToCurrentUser() {
        return bound.contains(currentUid);
    }

    /** The code the last SMS to this phone carried, or null. */
    public String getLastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    public void startWithAppID(Context context, String appId) {
        discover();
    }

    public void setListener(GizWifiSDKListener l) {
        listener = l;
        discover();
    }

    // Reports the devices on the local network (the robot), isBind() telling the current user's binding.
    private void discover() {
        if (discoveryPending) return;
        discoveryPending = true;
        post(() -> {
            discoveryPending = false;
            List<GizWifiDevice> list = new ArrayList<>();
            list.add(robot);
            if (listener != null) listener.didDiscovered(GIZ_SDK_SUCCESS, list);
        });
    }

    public void getBoundDevices(String uid, String token, List<String> productKeys) {
        User u = tokens.get(token);
        currentUid = u == null ? "" : u.uid;
        discover();
    }

    public void bindRemoteDevice(String uid, String token, String mac, String productKey, String productSecret) {
        User u = tokens.get(token);
        GizWifiErrorCode r = u == null ? GIZ_OPENAPI_TOKEN_INVALID
                : robot.getMacAddress().equalsIgnoreCase(mac) ? GIZ_SDK_SUCCESS : GIZ_OPENAPI_DEVICE_NOT_FOUND;
        if (r == GIZ_SDK_SUCCESS) bound.add(u.uid);
        String did = r == GIZ_SDK_SUCCESS ? robot.getDid() : "";
        post(() -> { if (listener != null) listener.didBindDevice(r, did); });
    }

    public void userLogin(String user, String pwd) {
        User u = users.get(user);
        GizWifiErrorCode r = u == null ? GIZ_OPENAPI_USER_NOT_EXIST
                : u.pwd.equals(pwd) ? GIZ_SDK_SUCCESS : GIZ_OPENAPI_USERNAME_PASSWORD_ERROR;
        String token = r == GIZ_SDK_SUCCESS ? session(u) : "";
        String uid = r == GIZ_SDK_SUCCESS ? u.uid : "";
        if (r == GIZ_SDK_SUCCESS) currentUid = uid;
        post(() -> { if (listener != null) listener.didUserLogin(r, uid, token); });
    }

    private String session(User u) {
        String token = newId();
        tokens.put(token, u);
        return token;
    }

    public void requestSendPhoneSMSCode(String appSecret, String phone) {
        String code = String.format("%06d", new Random().nextInt(1000000));
        smsCodes.put(phone, code);
        Log.i("GizSms", "SMS to " + phone + ": code " + code);
        post(() -> { if (listener != null) listener.didRequestSendPhoneSMSCode(GIZ_SDK_SUCCESS, ""); });
    }

    private boolean takeCode(String phone, String code) {
        boolean ok = code != null && code.equals(smsCodes.get(phone));
        if (ok) smsCodes.remove(phone);
        return ok;
    }

    public void registerUser(String phone, String pwd, String code, GizUserAccountType type) {
        GizWifiErrorCode r = users.containsKey(phone) ? GIZ_OPENAPI_USERNAME_UNAVAILABLE
                : takeCode(phone, code) ? GIZ_SDK_SUCCESS : GIZ_OPENAPI_CODE_INVALID;
        User u = r == GIZ_SDK_SUCCESS ? new User(phone, pwd) : null;
        if (u != null) users.put(phone, u);
        String uid = u == null ? "" : u.uid, token = u == null ? "" : session(u);
        post(() -> { if (listener != null) listener.didRegisterUser(r, uid, token); });
    }

    public void resetPassword(String phone, String code, String newPassword, GizUserAccountType type) {
        User u = users.get(phone);
        GizWifiErrorCode r = u == null ? GIZ_OPENAPI_USER_NOT_EXIST
                : takeCode(phone, code) ? GIZ_SDK_SUCCESS : GIZ_OPENAPI_CODE_INVALID;
        if (r == GIZ_SDK_SUCCESS) u.pwd = newPassword;
        post(() -> { if (listener != null) listener.didChangeUserPassword(r); });
    }
}
