/*
 * Robolectric tests for how a phone comes to hold a robot: binding one found on the network,
 * scanning an owner's share code, and refusing or accepting share invitations. They also cover
 * showing Wi-Fi details as a QR code and sharing one's own robot by QR. Results are read from the
 * server's `robots` map (role "owner" or "guest"), from preferences and from the activity started
 * next. QR codes are read back from the popup's bitmap with zxing. `invite` sets up the owner's
 * side by logging in through the Gizwits SDK listener and sending n shares before the phone under
 * test logs in.
 */
package com.dalverio.jason.irobot;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dalverio.jason.irobot.Activity.AddRobotActivity;
import com.dalverio.jason.irobot.Activity.ChooseRobotActivity;
import com.dalverio.jason.irobot.Activity.configuraWifiActivity;
import com.dalverio.jason.irobot.main.MainActivity;
import com.dalverio.jason.irobot.set.PersonCenterActivity;
import com.gizwits.gizwifisdk.api.GizDeviceSharing;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizDeviceSharingWay;
import com.gizwits.gizwifisdk.enumration.GizUserAccountType;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BindingJobsTest extends AppTest {
    /**
     * OWNER sends invitations in `invite`; GUEST scans the share code in the scan test.
     */
    private static final String OWNER = "13700002222", GUEST = "13900001111";

    @Test
    public void bindsRobotFoundOnTheNetwork() {
        register(PHONE, PWD);
        Activity add = login(PHONE, PWD);
        ChooseRobotActivity choose = open(add, R.id.addrobot_tv);
        ListView list = (ListView) choose.findViewById(R.id.sharinglist);
        // Builds the row straight from the adapter, so the check does not depend on the list's
        // layout.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(ROBOT_MAC, text(row, R.id.robot_name));
        String did = ((GizWifiDevice) list.getAdapter().getItem(0)).getDid();
        shadowOf(list).performItemClick(0);
        waitFor(() -> server.robots.containsKey(ROBOT_MAC));
        assertEquals("owner", server.robots.get(ROBOT_MAC).get("role"));
        assertEquals(ROBOT_MAC, preferences().getString("mac", ""));
        assertEquals(did, preferences().getString("deviceId", ""));
        assertTrue(next(choose) instanceof MainActivity);
    }

    @Test
    public void bindsByScanningMyRobotsShareCode() throws Exception {
        shareMyRobot();
        String code = qrText();
        GizWifiSDK.sharedInstance().setListener(null);  // the guest's phone: the owner's screens are elsewhere
        idle();
        // Removes the owner's stored robot so the guest logs in with nothing bound.
        preferences().edit().remove("mac").remove("deviceId").commit();
        register(GUEST, PWD);
        AddRobotActivity add = scan(login(GUEST, PWD), code, true);
        waitFor(() -> server.robots.containsKey(ROBOT_MAC));
        assertEquals("guest", server.robots.get(ROBOT_MAC).get("role"));
        assertTrue(next(add) instanceof MainActivity);
    }

    @Test
    public void cancelledOrUnknownScanBindsNothing() throws Exception {
        register(PHONE, PWD);
        AddRobotActivity add = scan(login(PHONE, PWD), "", false);
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
        // Clears earlier toasts so the next assertion proves that the second scan shows its own
        // toast.
        ShadowToast.reset();
        scan(add, "http://a.cn", true); // an ordinary code, shorter than a share code
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
        scan(add, GizDeviceSharing.QR_PREFIX + "0123456789abcdef", true);
        assertNull(shadowOf(add).getNextStartedActivity());
        assertTrue(server.robots.isEmpty());
    }

    @Test
    public void refusesThenAcceptsShareInvitations() throws Exception {
        register(PHONE, PWD);
        GizWifiDevice robot = invite(PHONE, 2);
        Activity add = login(PHONE, PWD);
        View row = invitation(add, 2);
        // The row's context is the invitations activity that shows the dialog.
        Activity waiting = (Activity) row.getContext();
        Instrumentation i = new Instrumentation();
        i.callActivityOnPause(waiting);  // the dots stop pulsing while the screen is away, and start again on its return
        assertFalse(pulsing(waiting));
        i.callActivityOnResume(waiting);
        assertTrue(pulsing(waiting));
        row.findViewById(R.id.sharing_refuse).performClick();
        idle();
        assertFalse(robot.isBind());
        assertNull(shadowOf((Activity) row.getContext()).getNextStartedActivity());
        row = invitation(add, 1);
        row.findViewById(R.id.sharing_accept).performClick();
        idle();
        assertTrue(robot.isBind());
        assertTrue(next((Activity) row.getContext()) instanceof MainActivity);
    }

    @Test
    public void givesRobotWifiAsQrCode() throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        register(PHONE, PWD);
        Activity add = login(PHONE, PWD);
        configuraWifiActivity wifi = open(add, R.id.confignet);
        assertEquals("HomeNet", text(wifi, R.id.wifi_ssid));
        wifi.findViewById(R.id.produce_codeimg).performClick();
        assertEquals("请输入wifi密码", ShadowToast.getTextOfLatestToast());
        assertNull(popupWindow());
        type(wifi, R.id.wifi_psd, "abc123");
        wifi.findViewById(R.id.produce_codeimg).performClick();
        assertEquals("HomeNet abc123", qrText());
    }

    @Test
    public void sharesMyRobotByQr() throws Exception {
        PersonCenterActivity person = shareMyRobot();
        PopupWindow pop = popupWindow();
        assertTrue(pop.isShowing());
        String text = qrText();
        assertTrue(text.startsWith(GizDeviceSharing.QR_PREFIX));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("GizSharing");
        assertTrue(logs.get(logs.size() - 1).msg.endsWith(" " + text));
        assertTrue(person.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(pop.isShowing());
    }

    /** The bound owner (PHONE) opens the person centre from MainActivity and taps the share row. */
    private PersonCenterActivity shareMyRobot() {
        PersonCenterActivity person = open(loginBound(), R.id.main_person);
        person.findViewById(R.id.personcenter_relative5).performClick();
        idle();
        return person;
    }

    /** Taps "saoma" on the add-robot screen, scans text (ok) or backs out, and hands the result back. */
    private AddRobotActivity scan(Activity add, String text, boolean ok) {
        // The camera permission is granted so the capture screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity capture = open(add, R.id.saoma);
        capture.input.setText(text);
        if (ok) capture.ok.performClick();
        else capture.onBackPressed();
        // Hands the capture screen's result code and intent back to the add screen as an activity
        // result.
        shadowOf(add).receiveResult(capture.getIntent(), shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        idle();
        return (AddRobotActivity) add;
    }

    /** Set-up through the stand-in: OWNER, bound to the robot, invites guest n times; returns the robot. */
    private GizWifiDevice invite(String guest, int n) {
        register(OWNER, PWD);
        bindRobot(OWNER, PWD);
        // Clears the mac the owner's bind stored, so the phone under test has no stored robot.
        preferences().edit().remove("mac").commit();
        // Slot 0 takes the login token and slot 1 the first discovered device; an array lets the
        // listener write them.
        final Object[] got = new Object[2];
        GizWifiSDK.sharedInstance().setListener(new GizWifiSDKListener() {
            @Override
            public void didUserLogin(GizWifiErrorCode result, String uid, String token) {
                got[0] = token;
            }

            @Override
            public void didDiscovered(GizWifiErrorCode result, List<GizWifiDevice> deviceList) {
                got[1] = deviceList.get(0);
            }
        });
        GizWifiSDK.sharedInstance().userLogin(OWNER, PWD);
        // Runs the listener callbacks so `got` is filled before it is read.
        idle();
        GizWifiDevice robot = (GizWifiDevice) got[1];
        // Each call sends one invitation, so n = 2 gives two rows.
        for (int i = 0; i < n; i++) {
            GizDeviceSharing.sharingDevice((String) got[0], robot.getDid(), GizDeviceSharingWay.GizDeviceSharingByNormal,
                    guest, GizUserAccountType.GizUserPhone);
        }
        idle();
        return robot;
    }

    /** Opens the invitations screen from the add-robot screen; its dialog lists count, row 0 is returned. */
    private View invitation(Activity add, int count) {
        open(add, R.id.sharerobot_tv);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ListView list = (ListView) dialog.findViewById(R.id.sharinglist);
        assertEquals(count, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(OWNER + "给您分享了设备", text(row, R.id.sharing_name));
        return row;
    }

    private static boolean pulsing(Activity waiting) throws Exception {
        // Reads the activity's private `handler` field; a pending message 1 or 2 counts as
        // pulsing.
        Field f = waiting.getClass().getDeclaredField("handler");
        f.setAccessible(true);
        Handler h = (Handler) f.get(waiting);
        return h.hasMessages(1) || h.hasMessages(2);
    }

    /** The text of the QR code that the latest popup shows. */
    private static String qrText() throws Exception {
        // Copies the bitmap's pixels into an RGB luminance source and decodes them with zxing's
        // `QRCodeReader`, which throws if no code is found.
        ImageView iv = (ImageView) popup().findViewById(R.id.barcode_iv);
        Bitmap b = ((BitmapDrawable) iv.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        RGBLuminanceSource src = new RGBLuminanceSource(b.getWidth(), b.getHeight(), px);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(src))).getText();
    }
}
