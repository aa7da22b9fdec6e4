/*
 * Resets a password by phone through the Gizwits SDK. A button asks the SDK to send an SMS code to
 * the typed number and starts a 60-second countdown driven by the Handler, and confirm passes
 * phone, code and new password to resetPassword. The Handler and the click listener share flag and
 * countdown, and flag blocks new SMS requests while the countdown runs. forgetListener gets the
 * reset result, closing the screen on success and showing a message otherwise.
 */
package com.dalverio.jason.irobot.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.utils.Tools;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizUserAccountType;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;

public class ForgetPasswordActivity extends Activity {
    /**
     * Set true by message 0 and false again when countdown reaches zero.
     */
    private boolean flag = false;
    /**
     * Seconds left on the button; set back to 60 once it reaches zero.
     */
    private int countdown = 60;
    private Button getverificationcode_bt;
    private TextView verificationcode_tv;
    private View.OnClickListener onclicklistener;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Starts the countdown: shows the current value, then sends message 1 at once.
                case 0:
                    flag = true;
                    getverificationcode_bt.setText(countdown + "秒");
                    handler.sendEmptyMessage(1);
                    break;
                case 1:
                    // At zero the hint is hidden, the button text is restored and countdown is
                    // reset, so a new request is allowed.
                    if (countdown == 0) {
                        flag = false;
                        verificationcode_tv.setVisibility(View.GONE);
                        getverificationcode_bt.setText("获取验证码");
                        countdown = 60;
                        handler.removeMessages(1);
                        return;
                    } else {
                        // Shows the value, then decrements it. Traced from 60: message 0 shows 60,
                        // the first message 1 shows 60 again and leaves 59, and one message per
                        // second then shows 59 down to 1 before the zero branch runs.
                        getverificationcode_bt.setText(countdown-- + "秒");
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
            }
        }

    };
    String phonenumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgetpsd_layout);
        // Starts the SDK with the app ID held in RegisterActivity, before any request on this
        // screen.
        GizWifiSDK.sharedInstance().startWithAppID(this, RegisterActivity.APP_ID);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so views are looked up and listeners attached again each time.
        init();
    }

    private void init() {
        //按钮返回键添加结束当前界面
        ImageButton imageButton = (ImageButton) findViewById(R.id.imageButton);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        for_edit1 = (EditText) findViewById(R.id.for_edit1);
        verificationcode_tv = (TextView) findViewById(R.id.verificationcode_tv);
        getverificationcode_bt = (Button) findViewById(R.id.for_getverificationcode_bt);
        onclicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed number must pass Tools.checkCellphone before any request is made.
                if (!Tools.checkCellphone(for_edit1.getText().toString().trim())) {
                    Toast.makeText(ForgetPasswordActivity.this, "请输入正确的手机号码号码", Toast.LENGTH_SHORT).show();
                } else if (!flag) {
                    phonenumber = for_edit1.getText().toString().trim();
                    GizWifiSDKListener mListener = new GizWifiSDKListener() {
                        @Override
                        public void didRequestSendPhoneSMSCode(GizWifiErrorCode result, String token) {
                            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                            }
                        }
                    };
                    // Replaces the SDK listener; confirm later swaps in forgetListener for the
                    // reset result.
                    GizWifiSDK.sharedInstance().setListener(mListener);
                    GizWifiSDK.sharedInstance().requestSendPhoneSMSCode(RegisterActivity.APP_SECRET, phonenumber);
                    // The hint and the countdown start straight away, without waiting for the SMS
                    // callback.
                    verificationcode_tv.setVisibility(View.VISIBLE);
                    handler.sendEmptyMessage(0);
                }
            }
        };
        getverificationcode_bt.setOnClickListener(onclicklistener);
    }


    EditText for_edit1;

    public void confirm(View v) {
        // Reads the number again here, and only checks that it is not empty, not the cellphone
        // format.
        phonenumber = for_edit1.getText().toString().trim();
        EditText for_edit2 = (EditText) findViewById(R.id.for_edit2);
        EditText for_edit3 = (EditText) findViewById(R.id.for_edit3);
        String verificode = for_edit2.getText().toString().trim();
        String newpassword = for_edit3.getText().toString().trim();
        // Sends the reset only when all three fields are filled; otherwise a message names the
        // first empty one, checked in the order phone, code, password.
        if (!TextUtils.isEmpty(phonenumber) && !TextUtils.isEmpty(verificode) && !TextUtils.isEmpty(newpassword)) {
            // The listener is set before the call so that it receives the result.
            GizWifiSDK.sharedInstance().setListener(forgetListener);
            GizWifiSDK.sharedInstance().resetPassword(phonenumber, verificode, newpassword, GizUserAccountType.GizUserPhone);
        } else if (TextUtils.isEmpty(phonenumber)) {
            Toast.makeText(this, "请输出正确的电话号码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(verificode)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(newpassword)) {
            Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Receives the result of resetPassword.
     */
    GizWifiSDKListener forgetListener = new GizWifiSDKListener() {
        @Override
        public void didChangeUserPassword(GizWifiErrorCode result) {
            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                Toast.makeText(ForgetPasswordActivity.this, "密码修改成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(ForgetPasswordActivity.this, "密码修改失败", Toast.LENGTH_SHORT).show();
            }
        }
    };
}
