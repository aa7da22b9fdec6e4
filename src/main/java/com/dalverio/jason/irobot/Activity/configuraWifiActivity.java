/*
 * Shows the SSID of the phone's current Wi-Fi network and, once the user types that network's
 * password, displays a full-screen QR code built from the SSID and password. initview runs from
 * onStart and wires the button. The popup is kept in barcodepop so onKeyDown can close it when
 * back is pressed.
 */
package com.dalverio.jason.irobot.Activity;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.utils.ToastUtil;
import com.dalverio.jason.irobot.utils.Wifiutils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class configuraWifiActivity extends Activity {
    PopupWindow barcodepop;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.configurawifi_layout);
    }

    @Override
    protected void onStart() {
        super.onStart();
        initview();
    }

    /**
     * Runs from onStart, so it repeats whenever the activity becomes visible again, refreshing the
     * SSID label and reattaching the click listener.
     */
    private void initview() {
        final  EditText wifi_psd=(EditText)findViewById(R.id.wifi_psd);

        final TextView wifi_ssid=(TextView)findViewById(R.id.wifi_ssid);
        wifi_ssid.setText(Wifiutils.GetWifiSSID());

        Button produce_codeimg=(Button)findViewById(R.id.produce_codeimg);
        produce_codeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password is trimmed, so input made only of spaces counts as empty: a toast
                // asks for a password and no code is drawn.
                String wifipsd=wifi_psd.getText().toString().trim();
                if(TextUtils.isEmpty(wifipsd)){
                    ToastUtil.showShort(configuraWifiActivity.this,"请输入wifi密码");
                }else{
                    //show pop
                    //二维码图标
                    View popview= LayoutInflater.from(configuraWifiActivity.this).inflate(R.layout.confignetbarcodepopview_layout,null);
                    barcodepop=new PopupWindow(popview, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
                    // PopupWindow honours outside touches only when it has a background, so an
                    // empty drawable is set.
                    barcodepop.setBackgroundDrawable(new BitmapDrawable());
                    barcodepop.setContentView(popview);

                    // The SSID is read again here, not taken from the label. Payload is SSID, one
                    // space, password: SSID "Home" with password "abc123" gives "Home abc123",
                    // drawn as a 500 by 500 pixel code.
                    Bitmap bitmap=CodeUtils.createImage(Wifiutils.GetWifiSSID()+" "+wifipsd, 500, 500, null);
                    Log.e("testwifi","testwifi=="+Wifiutils.GetWifiSSID());
                    ImageView barcode_iv=(ImageView)popview.findViewById(R.id.barcode_iv);
                    barcode_iv.setImageBitmap(bitmap);
                    barcodepop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER,0,0);
                    barcodepop.setOutsideTouchable(true);
                }

            }
        });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back first closes a showing QR popup and consumes the key; only a later press
                // reaches the default handling and leaves the activity.
                if (barcodepop != null && barcodepop.isShowing()) {
                    // 销毁弹出框
                    barcodepop.dismiss();
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
