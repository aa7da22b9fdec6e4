/*
 * Lets the user add a robot by opening other setup screens or by scanning a sharing QR code. A
 * scan goes through cameraTask to the zxing CaptureActivity, and onActivityResult hands the
 * decoded code to GizDeviceSharing with sharingListener registered. On a successful accept,
 * sharingListener swaps in mdisclistener and asks the Gizwits SDK for bound devices. mdisclistener
 * then saves the first bound device's did and MAC in the "sp" preferences and posts a guest bind
 * before moving to MainActivity. The "sp" preferences are opened in onCreate and supply the uid
 * and token for both SDK calls.
 */
package com.dalverio.jason.irobot.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.login.LoginActivity;
import com.dalverio.jason.irobot.main.MainActivity;
import com.dalverio.jason.irobot.net.NetWorkRequestUtils;
import com.dalverio.jason.irobot.net.callBack.bindRobotInfoCallBack;
import com.gizwits.gizwifisdk.api.GizDeviceSharing;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizDeviceSharingListener;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import pub.devrel.easypermissions.EasyPermissions;

public class AddRobotActivity extends Activity {

    /**
     * Request code handed to EasyPermissions for the camera prompt; it is separate from 111, the
     * code used for the scanner result.
     */
    int REQUEST_CAMERA_PERM = 101;
    SharedPreferences sp;
    /**
     * Installed only after a QR share is accepted, so this reacts to the bound-device list that
     * follows the accept; if no device in the list is bound, nothing happens and the screen stays
     * open.
     */
    GizWifiSDKListener mdisclistener = new GizWifiSDKListener() {
        @Override
        public void didDiscovered(GizWifiErrorCode result, List<GizWifiDevice> deviceList) {
            super.didDiscovered(result, deviceList);
            for (int i = 0; i < deviceList.size(); i++) {
                if (deviceList.get(i).isBind()) {
                    // Both values are committed before the bind map is built, because the map
                    // reads the MAC back from these preferences.
                    sp.edit().putString("deviceId",deviceList.get(i).getDid()).commit();
                    sp.edit().putString("mac",deviceList.get(i).getMacAddress()).commit();

                    Map<String,String> bindmap=new HashMap<>();
                    bindmap.put("mac",sp.getString("mac",""));
                    bindmap.put("productKey",MainActivity.PRODUCT_KEY);
                    // This path registers the user with role "guest", while binding from
                    // ChooseRobotActivity uses "owner".
                    bindmap.put("role","guest");
                    NetWorkRequestUtils.bindRobot(bindmap, new bindRobotInfoCallBack() {
                        @Override
                        public Object parseNetworkResponse(Response response, int id) throws Exception {
                            Log.e("bindresponse","response==  "+response.body().string());
                            return super.parseNetworkResponse(response, id);
                        }
                    });
                    // Closing this screen before opening MainActivity keeps it out of the back
                    // stack.
                    finish();
                    startActivity(new Intent(AddRobotActivity.this, MainActivity.class));
                    // Stops at the first bound device so a list with several bound devices
                    // triggers only one bind and one MainActivity launch.
                    break;
                }
            }
        }
    };
    GizDeviceSharingListener sharingListener = new GizDeviceSharingListener() {
        @Override
        public void didAcceptDeviceSharingByQRCode(GizWifiErrorCode result) {

            Log.e("accpetdevicecode", "accpetdevicecode==" + result.toString());
            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                // The discovery listener must be set before getBoundDevices so the resulting
                // didDiscovered reaches mdisclistener; a failed accept is only logged.
                GizWifiSDK.sharedInstance().setListener(mdisclistener);
                GizWifiSDK.sharedInstance().getBoundDevices(sp.
                        getString("uid", ""),
                        sp.getString("token", ""),
                        LoginActivity.productkey);
            }
            super.didAcceptDeviceSharingByQRCode(result);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addrobot_layout);
        sp=getSharedPreferences("sp",MODE_PRIVATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        init();
    }

    /**
     * Runs on every onStart, so the click handlers are attached again each time the screen becomes
     * visible; three views open other screens and the scan view goes through cameraTask.
     */
    private void init() {
        findViewById(R.id.addrobot_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddRobotActivity.this, ChooseRobotActivity.class));
            }
        });
        findViewById(R.id.confignet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddRobotActivity.this, configuraWifiActivity.class));
            }
        });
        findViewById(R.id.sharerobot_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddRobotActivity.this,WaitSharingActivity.class));
            }
        });
        findViewById(R.id.saoma).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraTask();
            }
        });
    }

    /**
     * With camera permission it opens the scanner under request code 111, which onActivityResult
     * matches; without it, it only asks for the permission and does not open the scanner in this
     * call.
     */
    public void cameraTask() {
        if (EasyPermissions.hasPermissions(AddRobotActivity.this,
                Manifest.permission.CAMERA)) {// 有调用相机的权限
            // 跳转到扫码界面扫码
            Intent intent = new Intent(AddRobotActivity.this, CaptureActivity.class);
            startActivityForResult(intent, 111);

        } else {// 没有权限，申请权限
            EasyPermissions.requestPermissions(AddRobotActivity.this, "需要请求camera权限",
                    REQUEST_CAMERA_PERM,
                    Manifest.permission.CAMERA);

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //处理扫描结果
        if (requestCode == 111 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // A result_type of 1 is handled as decoded text and 2 as a failed decode; any other
            // value is ignored.
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                // The first 16 characters are cut off and only the rest is sent as the share code,
                // so shorter strings are rejected here; a 40-character result yields a
                // 24-character code, and a 10-character one shows the failure toast.
                if (result.length() < 16) {
                    Toast.makeText(AddRobotActivity.this, "解析二维码失败", Toast.LENGTH_LONG).show();
                    return;
                }
                Log.e("test", "解析结果:" + result.substring(16));
                // The listener is registered before the accept call so its callback reaches
                // sharingListener.
                GizDeviceSharing.setListener(sharingListener);
                GizDeviceSharing.acceptDeviceSharingByQRCode(sp.getString("token", ""),
                        result.substring(16)
                );
                Toast.makeText(AddRobotActivity.this, "解析结果:" + result, Toast.LENGTH_LONG).show();
            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(AddRobotActivity.this, "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }
    }

}
