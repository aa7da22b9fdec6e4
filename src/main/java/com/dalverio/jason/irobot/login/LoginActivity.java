/*
 * Signs a user in through the Gizwits SDK and routes to the next screen. onCreate starts the SDK
 * with the shared app id and opens the "sp" preferences. The login button then sets loginListener
 * and calls userLogin with the trimmed fields. On success the uid, token and entered credentials
 * are saved, GlobalConstant.TOKEN is set and an IM registration thread starts. The screen then
 * opens MainActivity or AddRobotActivity and closes, while failure only shows a toast.
 */
package com.dalverio.jason.irobot.login;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dalverio.jason.irobot.Activity.AddRobotActivity;
import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.bean.GlobalConstant;
import com.dalverio.jason.irobot.main.MainActivity;
import com.dalverio.jason.irobot.thread.RegisterIMThread;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;

import java.util.Collections;
import java.util.List;

public class LoginActivity extends Activity {
    /**
     * Static so the same preferences object is reachable elsewhere; it is null until this
     * activity's onCreate runs.
     */
    public static SharedPreferences sp;
    /**
     * One-element list holding MainActivity's product key, passed to getBoundDevices when bound
     * robots are listed.
     */
    public static List<String> productkey = Collections.singletonList(MainActivity.PRODUCT_KEY);
    private EditText login_username, login_password;
    private String username, psd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sp = getSharedPreferences("sp", MODE_PRIVATE);
        setContentView(R.layout.login_layout);
        GizWifiSDK.sharedInstance().startWithAppID(this, RegisterActivity.APP_ID);
        login_username = (EditText) findViewById(R.id.login_username);
        login_password = (EditText) findViewById(R.id.login_password);
        findViewById(R.id.login_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                username = login_username.getText().toString().trim();
                psd = login_password.getText().toString().trim();
                // The SDK keeps one listener at a time and other screens replace it, so it is set
                // again just before each login.
                GizWifiSDK.sharedInstance().setListener(loginListener);
                GizWifiSDK.sharedInstance().userLogin(username, psd);
            }
        });
        findViewById(R.id.login_register_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }
        });
        findViewById(R.id.login_forget_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
            }
        });
    }

    GizWifiSDKListener loginListener = new GizWifiSDKListener() {
        @Override
        public void didUserLogin(GizWifiErrorCode result, String uid, String token) {
            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                // commit writes before returning; uid and token are what MainActivity later sends
                // to list bound devices.
                sp.edit().putString("uid", uid).putString("token", token)
                        .putString("username", username).putString("psd", psd).commit();
                GlobalConstant.TOKEN = token;
                //环信登录，视频通话要用
                new RegisterIMThread(LoginActivity.this).start();
                // "mac" is written only once MainActivity finds a bound device, so a first login
                // goes to AddRobotActivity.
                startActivity(new Intent(LoginActivity.this, sp.contains("mac") ? MainActivity.class : AddRobotActivity.class));
                finish();
            } else {
                Toast.makeText(LoginActivity.this, "登录失败，请检查用户名和密码", Toast.LENGTH_SHORT).show();
            }
        }
    };
}
