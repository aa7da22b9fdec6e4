/*
 * Lets the user choose a silence period start and end time on two hour and minute wheel pickers,
 * then sends it to the bound device as a JSON command written as raw bytes. The start and end
 * buttons toggle two flags that can never both be true, and the flag that is on decides whether
 * tapping the complete text stores the picked time in starth/startm or overh/overm and shows it
 * through the handler. Each resume rebuilds the views, installs the device and SDK listeners, then
 * asks for the bound device list, and discovery may swap in a different device. Save needs both
 * times before it builds the JSON and calls sendmeg.
 */
package com.dalverio.jason.irobot.set;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.bean.GlobalConstant;
import com.dalverio.jason.irobot.login.LoginActivity;
import com.dalverio.jason.irobot.utils.HexToStringUtils;
import com.dalverio.jason.irobot.utils.HexUtil;
import com.dalverio.jason.irobot.utils.ToastUtil;
import com.bruce.pickerview.LoopView;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiDeviceListener;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class SilencePeriodActivity extends Activity {

    RelativeLayout close_button ,start_button ;
    LoopView picker_left, picker_mid;
    List<String> hours, minutes;
    TextView text_over, text_start;
    private SharedPreferences sp;
    /**
     * Starts as the globally shared device, but didDiscovered can replace it, and sendmeg writes
     * to whichever one is held at that moment.
     */
    private GizWifiDevice device = GlobalConstant.gizidevice;
    /**
     * Reused for every write; sendmeg clears it first so the payload carries only the "binary"
     * entry.
     */
    private ConcurrentHashMap concurrentHashMap= new ConcurrentHashMap<>();
    /**
     * Mode flags: each button's click turns the other flag off when it turns its own on, so at
     * most one is true; with both false, tapping complete stores nothing.
     */
    private boolean closeflag=false;
    private boolean startflag=false;
    /**
     * what 0 sets the start label and what 1 sets the end label, and obj is an "HH:mm" string such
     * as "07:05".
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //开始静音
                case 0:
                    text_start.setText((String) msg.obj);
                    break;
                //结束静音
                case 1:
                    text_over.setText((String) msg.obj);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.silencperiodactivity_layout);
        // onResume reads "uid" and "token" from this preferences file to request the bound
        // devices.
        sp=getSharedPreferences("sp",MODE_PRIVATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the lists and click listeners are rebuilt, while the chosen
        // times and flags survive because they are fields.
        initview();
        device.setListener(deviceListener);
        // Both listeners are set before the request below so the discovery result reaches
        // mdisclistener.
        GizWifiSDK.sharedInstance().setListener(mdisclistener);
        /**
         * 在页面加载中获取设备绑定列表
         */
        GizWifiSDK.sharedInstance().getBoundDevices(sp.getString("uid",""), sp.getString("token",""), LoginActivity.productkey);
    }
    private void initview() {
        ImageButton imageButton = (ImageButton) findViewById(R.id.imageButton);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SilencePeriodActivity.this.finish();
            }
        });
        picker_left = (LoopView) findViewById(R.id.picker_left);
        picker_mid = (LoopView) findViewById(R.id.picker_mid);
        hours = new ArrayList<>();
        minutes = new ArrayList<>();
        // Pads to two digits, for example 7 becomes "07", and list index equals the value, so the
        // picker's selected index maps straight to the hour.
        for (int i = 0; i < 24; i++) {
            if (i<10){
                hours.add("0"+i);
            }else {

                hours.add(""+i);
            }
        }
        for (int j = 0; j < 60; j++) {
            if (j<10){

                minutes.add("0"+j);
            }else {

                minutes.add(""+j);
            }
        }
        picker_left.setDataList(hours);
        picker_mid.setDataList(minutes);
        text_over= (TextView) findViewById(R.id.text_over);
        text_start= (TextView) findViewById(R.id.text_start);

        close_button= (RelativeLayout) findViewById(R.id.close_button);
        start_button= (RelativeLayout) findViewById(R.id.start_button);

        start_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startflag=!startflag;
                // Turning start on also clears closeflag and resets the close drawable, while
                // turning it off leaves closeflag untouched.
                if (startflag==true){
                    closeflag=false;
                    start_button.setBackground(getResources().getDrawable(R.drawable.buttonpress));
                    close_button.setBackground(getResources().getDrawable(R.drawable.buttonnormal));
                }else {
                    start_button.setBackground(getResources().getDrawable(R.drawable.buttonnormal));
                }
            }
        });
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeflag=!closeflag;
                if (closeflag==true){
                    startflag=false;
                    start_button.setBackground(getResources().getDrawable(R.drawable.buttonnormal));
                    close_button.setBackground(getResources().getDrawable(R.drawable.buttonpress));
                }else {
                    close_button.setBackground(getResources().getDrawable(R.drawable.buttonnormal));
                }
            }
        });
        TextView text_complet= (TextView) findViewById(R.id.text_complet);
        text_complet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("startflag","startflag==="+startflag+hours.get(picker_left.getSelectedItem())+":"+minutes.get(picker_mid.getSelectedItem())+"closeflag=="+closeflag+" "
                        +hours.get(picker_left.getSelectedItem())+":"+minutes.get(picker_mid.getSelectedItem()));
                // Start mode is checked first, and each branch sets the hour and minute together.
                if (startflag==true){
                    starth=hours.get(picker_left.getSelectedItem());
                    startm=minutes.get(picker_mid.getSelectedItem());
                    handler.sendMessage(handler.obtainMessage(0, starth+":"+startm));

                }else  {
                    if (closeflag==true){

                        overh=hours.get(picker_left.getSelectedItem());
                        overm=minutes.get(picker_mid.getSelectedItem());
                        handler.sendMessage(handler.obtainMessage(1, overh+":"+overm));
                    }
                }
            }
        });
        Button save_button= (Button) findViewById(R.id.save_button);
        save_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking the hours is enough, because each minute is always assigned in the same
                // branch as its hour.
                if (starth.isEmpty() || overh.isEmpty()) {
                    ToastUtil.showShort(SilencePeriodActivity.this, "请先设置开始和结束时间");
                    return;
                }
                // Integer.valueOf drops the leading zero, so "07" goes out as 7, and seconds are
                // always sent as 0.
                sendmeg("{\"key\": \"Silence\", \"value\":{\"StartH\":"+Integer.valueOf(starth)+",\"StartM\":"+Integer.valueOf(startm)+
                        ",\"StartS\":"+ 0+",\"OverH\":"+Integer.valueOf(overh)+",\"OvertM\":"+Integer.valueOf(overm)+",\"OverS\":"+0+"}}");
            }
        });
    }

   /**
    * Empty until complete is tapped in the matching mode, which is what the save check relies on.
    */
   String  starth="",startm="",starts="";
   String overh="",overm="",overs="";
    /**
     * On success with a "binary" entry, it converts the bytes to a string only to log them, then
     * always calls the superclass.
     */
    GizWifiDeviceListener deviceListener = new GizWifiDeviceListener() {

        @Override
        public void didReceiveData(GizWifiErrorCode result, GizWifiDevice device, ConcurrentHashMap<String, Object> dataMap, int sn) {

            Log.e("resultinfo","result"+result.toString());
            // 接收设备上报的数据或数据可读状态
            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                if (dataMap.get("binary") != null) {
                    byte[] binary = (byte[]) dataMap.get("binary");

                    String receive=HexToStringUtils.hexStr2Str(HexToStringUtils.HexToString(binary));
                    Log.e("receive","receive:"+receive);


                }
            }
            super.didReceiveData(result, device, dataMap, sn);
        }

    };

    /**
     * Every bound device in the list is assigned in turn, so with several bound devices the last
     * one is kept, and each offline bound device shows its own toast.
     */
    GizWifiSDKListener mdisclistener=new GizWifiSDKListener() {
        @Override
        public void didDiscovered(GizWifiErrorCode result, List<GizWifiDevice> deviceList) {
            super.didDiscovered(result, deviceList);

            for (int i = 0; i < deviceList.size(); i++) {

                if (deviceList.get(i).isBind()) {
                    device = deviceList.get(i);
                    GizWifiDeviceNetStatus devicestatue = device.getNetStatus();
                    if (devicestatue == GizWifiDeviceNetStatus.GizDeviceOffline) {
                        ToastUtil.showShort(SilencePeriodActivity.this, "设备已离线");
                    }
                }
            }
        }
    };
    /**
     * Must be called with a non-null device, because the write goes straight to the device field.
     */
    public void sendmeg(String s){

        Log.e("sendmeg","sendmeg==="+s);
        concurrentHashMap.clear();
        // Turns s into bytes in the platform's default charset, then passes them through HexUtil's
        // encode and decode, and the result is what gets written.
        byte[] bytes = HexUtil.decodeHex(HexUtil.encodeHex(s.getBytes(), false));
        StringBuilder hexBuilder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            hexBuilder.append(HexUtil.ByteToString(bytes[i]));
        }
        try {
            // Logging only: shows the bytes read as GBK and converted by AsciToHexString.
            Log.e("hextutil","hextutil=="+HexUtil.AsciToHexString(new String(bytes,"GBK")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        concurrentHashMap.put("binary",bytes);
        // The payload map is the shared field that was cleared above, and the sequence number is
        // always 0.
        device.write(concurrentHashMap, 0);
    }
}
