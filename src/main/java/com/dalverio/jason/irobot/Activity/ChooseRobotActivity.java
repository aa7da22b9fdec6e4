/*
 * Lists devices that the Gizwits SDK discovers and binds the one the user taps to the logged-in
 * account. onCreate starts the SDK with the app id and attaches an adapter over chooselist.
 * onStart installs discverlisner, which refills chooselist on each discovery. A row tap remembers
 * the position in pos, switches the SDK listener to mlistener and calls bindRemoteDevice. On
 * success, mlistener saves that device's did and MAC, posts an owner bind and opens MainActivity.
 */
package com.dalverio.jason.irobot.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.bean.GlobalConstant;
import com.dalverio.jason.irobot.login.RegisterActivity;
import com.dalverio.jason.irobot.main.MainActivity;
import com.dalverio.jason.irobot.net.NetWorkRequestUtils;
import com.dalverio.jason.irobot.net.callBack.bindRobotInfoCallBack;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class ChooseRobotActivity extends Activity {
    ListView sharinglist;

    SharedPreferences sp;

    /**
     * This one list object is shared by the adapter and, after a successful bind, by
     * GlobalConstant.gizWifiDevices; because it is cleared and refilled in place, every holder
     * sees each later discovery update.
     */
    List<GizWifiDevice> chooselist = new ArrayList<>();

    MylistAdpter adpter;

    /**
     * Replaces the whole list with each discovery result, so devices that disappear from the SDK's
     * list also vanish from the screen.
     */
    GizWifiSDKListener discverlisner = new GizWifiSDKListener() {
        @Override
        public void didDiscovered(GizWifiErrorCode result, List<GizWifiDevice> deviceList) {
            super.didDiscovered(result, deviceList);
            Log.e("getdeviceslist", "" + deviceList.size());
            chooselist.clear();
            chooselist.addAll(deviceList);
            adpter.setlist(chooselist);
            adpter.notifyDataSetChanged();

        }
    };
    /**
     * Handles the outcome of the bindRemoteDevice call made on a row tap; failure codes are only
     * logged.
     */
    GizWifiSDKListener mlistener = new GizWifiSDKListener() {
        @Override
        public void didBindDevice(GizWifiErrorCode result, String did) {
            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                GlobalConstant.gizWifiDevices = chooselist;
            }
            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                // The callback gets only a did, so the tapped device is found again through pos;
                // if a discovery reordered chooselist in between, a different row's values would
                // be read.
                sp.edit().putString("deviceId",chooselist.get(pos).getDid()).commit();
                sp.edit().putString("mac",chooselist.get(pos).getMacAddress()).commit();
                Map<String,String> bindmap=new HashMap<>();
                bindmap.put("mac",sp.getString("mac",""));
                bindmap.put("productKey",MainActivity.PRODUCT_KEY);
                // Binding from this list registers the user as "owner", unlike the "guest" role
                // used after accepting a QR share.
                bindmap.put("role","owner");
                NetWorkRequestUtils.bindRobot(bindmap, new bindRobotInfoCallBack() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        Log.e("bindresponse","response==  "+response.body().string());
                        return super.parseNetworkResponse(response, id);
                    }
                });
                finish();
                startActivity(new Intent(ChooseRobotActivity.this, MainActivity.class));
            }
            Log.e("didBindDevice", "didBindDevice===" + result);
            super.didBindDevice(result, did);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chooserobotactivity_layout);
        // The SDK must be started with the app id before the listeners and bind calls in onStart
        // and the row taps use it.
        GizWifiSDK.sharedInstance().startWithAppID(ChooseRobotActivity.this,RegisterActivity.APP_ID);
        sp = getSharedPreferences("sp", MODE_PRIVATE);
        adpter = new MylistAdpter(chooselist);
        sharinglist = (ListView) findViewById(R.id.sharinglist);
        sharinglist.setAdapter(adpter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        init();
    }

    private void init() {
        // The SDK holds one listener at a time, so after a tap switches to mlistener, discovery
        // updates stop refreshing the list until the next onStart puts discverlisner back.
        GizWifiSDK.sharedInstance().setListener(discverlisner);

        sharinglist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pos = position;
                GizWifiSDK.sharedInstance().setListener(mlistener);
                // uid and token come from the "sp" preferences and default to empty strings if
                // they were never saved.
                GizWifiSDK.sharedInstance().bindRemoteDevice(sp.getString("uid", ""),
                        sp.getString("token", ""),
                        chooselist.get(position).getMacAddress(),
                        MainActivity.PRODUCT_KEY,
                        MainActivity.PRODUCT_SECRET);
            }
        });
    }



    /**
     * Position of the last tapped row; it stays 0 until a row is tapped.
     */
    int pos=0;

    /**
     * Rows show each device's MAC address; the adapter keeps a reference to the list it is given
     * rather than a copy.
     */
    class MylistAdpter extends BaseAdapter {
        List<GizWifiDevice> list = new ArrayList<>();

        public MylistAdpter(List<GizWifiDevice> list) {
            this.list = list;
        }

        /**
         * Swaps in the given list and refreshes the rows; the discovery callback passes the same
         * chooselist object, so this only redraws.
         */
        public void setlist(List<GizWifiDevice> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(ChooseRobotActivity.this).inflate(R.layout.chooserobotlist_item, null);
            }
            TextView robot_name = (TextView) convertView.findViewById(R.id.robot_name);
            robot_name.setText(list.get(position).getMacAddress());
            return convertView;
        }
    }
}
