/*
 * Shows a pulsing waiting indicator while it asks the Gizwits cloud for device shares, then lists
 * the pending ones in a dialog where each can be accepted or refused. onCreate starts the SDK,
 * registers sharingListener and sends the query using the token stored in the "sp" preferences.
 * The reply arrives in didGetDeviceSharingInfos, which fills the shared list field that
 * MylistAdpter reads. Each row button dismisses the dialog, sends its answer and installs a new
 * listener, and only the accept path opens MainActivity.
 */
package com.dalverio.jason.irobot.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.bean.GlobalConstant;
import com.dalverio.jason.irobot.login.RegisterActivity;
import com.dalverio.jason.irobot.main.MainActivity;
import com.gizwits.gizwifisdk.api.GizDeviceSharing;
import com.gizwits.gizwifisdk.api.GizDeviceSharingInfo;
import com.gizwits.gizwifisdk.api.GizMessage;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizDeviceSharingStatus;
import com.gizwits.gizwifisdk.enumration.GizDeviceSharingType;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizDeviceSharingListener;

import java.util.ArrayList;
import java.util.List;

public class WaitSharingActivity extends Activity {
    /**
     * Dots of the waiting indicator; only the first and third are restyled, so the middle one
     * keeps whatever its layout gives it.
     */
    ImageView waitponit1,waitponit2,waitponit3;
    SharedPreferences sp;
    View dialogview;
    /**
     * Created on the main thread when the activity is constructed, so its messages run on the UI
     * thread and may change views.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // alternates the point sizes every second to animate the waiting indicator
            switch (msg.what){
                case 1:
                    waitponit1.setBackgroundDrawable(getResources().getDrawable(R.mipmap.waitpointsmall));
                    waitponit3.setBackgroundDrawable(getResources().getDrawable(R.mipmap.waitpoint));

                    // Each case queues the other one, so the pulse runs while the screen is shown:
                    // 1, a second later 2, a second later 1, and so on; onPause removes these
                    // messages and onResume starts the pulse again.
                    handler.sendEmptyMessageDelayed(2,1000);
                    break;
                case 2:
                    waitponit1.setBackgroundDrawable(getResources().getDrawable(R.mipmap.waitpoint));
                    waitponit3.setBackgroundDrawable(getResources().getDrawable(R.mipmap.waitpointsmall));
                    handler.sendEmptyMessageDelayed(1,1000);
                    break;
            }
        }
    };

    int Countsharing=-1;
    /**
     * Kept as a field so the row listeners in MylistAdpter can dismiss it; it stays null unless a
     * reply holds at least one matching share.
     */
    AlertDialog dialog=null;
    /**
     * Filled by didGetDeviceSharingInfos and read by MylistAdpter; entries are appended on each
     * reply and never cleared here.
     */
    List<GizDeviceSharingInfo>  list=new ArrayList<GizDeviceSharingInfo>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalConstant.step=4;
        setContentView(R.layout.waitsharingactivity_layout);
        sp=getSharedPreferences("sp",MODE_PRIVATE);
        // The SDK is started before the listener and query calls below, which go through it.
        GizWifiSDK.sharedInstance().startWithAppID(this, RegisterActivity.APP_ID);
        init();
        // The listener is registered before the query so its reply has somewhere to go; the row
        // buttons later replace it.
        GizDeviceSharing.setListener(sharingListener);
        // With no stored token, an empty string is sent.
        GizDeviceSharing.getDeviceSharingInfos(sp.getString("token",""),GizDeviceSharingType.GizDeviceSharingToMe,"");
    }

    private void init() {
        waitponit1=(ImageView)findViewById(R.id.waitponit1);
        waitponit2=(ImageView)findViewById(R.id.waitponit2);
        waitponit3=(ImageView)findViewById(R.id.waitponit3);
    }

    @Override
    protected void onResume() {
        super.onResume();
        waitting();

    }

    @Override
    protected void onPause() {
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    /**
     * Sets the same dot sizes that case 2 produces, then queues message 1, so the handler cycle
     * begins from a consistent state.
     */
    private void waitting() {
        waitponit1.setBackgroundDrawable(getResources().getDrawable(R.mipmap.waitpoint));
        waitponit3.setBackgroundDrawable(getResources().getDrawable(R.mipmap.waitpointsmall));
        handler.sendEmptyMessageDelayed(1,1000);

    }

    GizDeviceSharingListener sharingListener=new GizDeviceSharingListener(){

        @Override
        public void didQueryMessageList(GizWifiErrorCode result, List<GizMessage> messageList) {
            super.didQueryMessageList(result, messageList);
        }

        @Override
        public void didGetDeviceSharingInfos(GizWifiErrorCode result, String deviceID, List<GizDeviceSharingInfo> deviceSharingInfos) {
            super.didGetDeviceSharingInfos(result, deviceID, deviceSharingInfos);
            // Keeps only entries whose type is GizDeviceSharingToMe and whose status is
            // GizDeviceSharingNotAccepted; for example, a reply of three entries where one matches
            // both tests leaves list at size 1.
            for (int i = 0; i < deviceSharingInfos.size(); i++) {
                if (deviceSharingInfos.get(i).getType() == GizDeviceSharingType.GizDeviceSharingToMe
                        && deviceSharingInfos.get(i).getStatus() == GizDeviceSharingStatus.GizDeviceSharingNotAccepted) {
                    list.add(deviceSharingInfos.get(i));
                }
            }
            // The toast shows the count even when it is zero.
            Toast.makeText(WaitSharingActivity.this,"有分享设备"+list.size(),Toast.LENGTH_LONG).show();
            // With no matching share no dialog appears, and the waiting screen stays up.
            if(list.size()>0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(WaitSharingActivity.this);
                dialog = builder.create();
                dialog.setTitle("分享推送");
                dialogview = LayoutInflater.from(WaitSharingActivity.this).inflate(R.layout.sharinglist_dialog, null);
                ListView sharinglist = (ListView) dialogview.findViewById(R.id.sharinglist);
                sharinglist.setAdapter(new MylistAdpter());
                dialog.setView(dialogview);
                // Back and outside taps cannot close the dialog, so it ends only through a row's
                // accept or refuse button.
                dialog.setCancelable(false);
                dialog.show();
            }
        }

    };

    class  MylistAdpter extends BaseAdapter{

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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is; its text and click listeners are overwritten below
            // for the new position.
            if(convertView==null)
                convertView= LayoutInflater.from(WaitSharingActivity.this).inflate(R.layout.sharinglist_item,null);

            TextView sharing_name=(TextView)convertView.findViewById(R.id.sharing_name);
            // The row text is built from the sharer's phone number.
            sharing_name.setText(list.get(position).getUserInfo().getPhone()+"给您分享了设备");


            TextView sharing_accept=(TextView)convertView.findViewById(R.id.sharing_accept);
            TextView sharing_refuse=(TextView)convertView.findViewById(R.id.sharing_refuse);

            sharing_accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(WaitSharingActivity.this,"接受成功",Toast.LENGTH_LONG).show();
                    // The whole dialog closes after one answer, so other listed shares cannot be
                    // answered from it.
                    dialog.dismiss();
                    GizDeviceSharing.acceptDeviceSharing(sp.getString("token",""), list.get(position).getId(), true);
                    // Replaces sharingListener; the answer's callback lands here and opens
                    // MainActivity only when result is success.
                    GizDeviceSharing.setListener(new GizDeviceSharingListener(){
                        @Override
                        public void didAcceptDeviceSharing(GizWifiErrorCode result, int sharingID) {
                            super.didAcceptDeviceSharing(result, sharingID);
                            Log.e("didAcceptDeviceSharing","接收成功");
                            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS)
                                startActivity(new Intent(WaitSharingActivity.this,MainActivity.class));

                        }
                    });
                }
            });
            sharing_refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Passing false refuses the share; the listener installed next only logs, so
                    // the user stays on this screen.
                    GizDeviceSharing.acceptDeviceSharing(sp.getString("token",""), list.get(position).getId(), false);
                    GizDeviceSharing.setListener(new GizDeviceSharingListener(){
                        @Override
                        public void didAcceptDeviceSharing(GizWifiErrorCode result, int sharingID) {
                            super.didAcceptDeviceSharing(result, sharingID);
                            Log.e("didAcceptDeviceSharing","接收成功");
                        }
                    });
                }
            });

            return convertView;
        }
    }
}
