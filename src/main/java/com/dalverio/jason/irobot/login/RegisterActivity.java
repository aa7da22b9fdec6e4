/*
 * Registers a phone account through the Gizwits SDK. The code button checks the number, asks the
 * SDK to send an SMS code and starts a one-second Handler loop that counts the button label down.
 * flag blocks repeat requests until that loop resets it. The register button sets registerListener
 * and sends phone, password and code; success closes the screen, failure shows a toast. APP_ID is
 * also used by LoginActivity to start the SDK.
 */
package com.dalverio.jason.irobot.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.utils.Tools;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizUserAccountType;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;

public class RegisterActivity extends Activity {
    public static final String APP_ID = "irobot-app-id";
    public static final String APP_SECRET = "irobot-app-secret";
    /**
     * True from a code request until the countdown ends; while true, further taps on the code
     * button do nothing.
     */
    private boolean flag = false;
    private int countdown = 60;
    private Button register_getcode_bt;
    private EditText register_phone, register_code, register_password;
    //60秒倒计时
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (countdown == 0) {
                flag = false;
                register_getcode_bt.setText("获取验证码");
                // Restoring 60 lets the next request count down in full.
                countdown = 60;
            } else {
                // Shows the value, then decrements: the first tick shows "60秒" and the sixtieth
                // shows "1秒". The tick one second later finds 0 and resets.
                register_getcode_bt.setText(countdown-- + "秒");
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_layout);
        GizWifiSDK.sharedInstance().startWithAppID(this, APP_ID);
        register_phone = (EditText) findViewById(R.id.register_phone);
        register_code = (EditText) findViewById(R.id.register_code);
        register_password = (EditText) findViewById(R.id.register_password);
        register_getcode_bt = (Button) findViewById(R.id.register_getcode_bt);
        findViewById(R.id.imageButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        register_getcode_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An invalid number only shows a toast and starts no countdown; the same trimmed
                // text is what the SMS request receives.
                if (!Tools.checkCellphone(register_phone.getText().toString().trim())) {
                    Toast.makeText(RegisterActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                } else if (!flag) {
                    flag = true;
                    GizWifiSDK.sharedInstance().requestSendPhoneSMSCode(APP_SECRET, register_phone.getText().toString().trim());
                    handler.sendEmptyMessage(1);
                }
            }
        });
        findViewById(R.id.register_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set right before the call because other screens replace the SDK's single
                // listener.
                GizWifiSDK.sharedInstance().setListener(registerListener);
                // The phone number serves as the user name, the SMS code is the third argument,
                // and GizUserPhone is the account type.
                GizWifiSDK.sharedInstance().registerUser(register_phone.getText().toString().trim(),
                        register_password.getText().toString().trim(),
                        register_code.getText().toString().trim(), GizUserAccountType.GizUserPhone);
            }
        });
    }

    GizWifiSDKListener registerListener = new GizWifiSDKListener() {
        @Override
        public void didRegisterUser(GizWifiErrorCode result, String uid, String token) {
            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(RegisterActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
            }
        }
    };
}
