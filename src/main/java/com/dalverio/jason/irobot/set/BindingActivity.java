package com.dalverio.jason.irobot.set;

import android.os.Bundle;
import android.widget.ListView;

import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.bean.GlobalConstant;
import com.dalverio.jason.irobot.main.habitTable.adapter.bindSetListAdapter;
import com.gizwits.gizwifisdk.api.GizDeviceSharing;
import com.gizwits.gizwifisdk.api.GizDeviceSharingInfo;
import com.gizwits.gizwifisdk.enumration.GizDeviceSharingType;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizDeviceSharingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机绑定：机器人分享给了哪些用户
 */
public class BindingActivity extends PlainSetActivity {
    private List<GizDeviceSharingInfo> list = new ArrayList<>();
    private bindSetListAdapter adapter;

    public BindingActivity() {
        super("手机绑定");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.binding_layout);
        adapter = new bindSetListAdapter(this, list);
        ((ListView) findViewById(R.id.binding_listview)).setAdapter(adapter);
        GizDeviceSharing.setListener(new GizDeviceSharingListener() {
            @Override
            public void didGetDeviceSharingInfos(GizWifiErrorCode result, String deviceID, List<GizDeviceSharingInfo> deviceSharingInfos) {
                super.didGetDeviceSharingInfos(result, deviceID, deviceSharingInfos);
                list.clear();
                list.addAll(deviceSharingInfos);
                adapter.notifyDataSetChanged();
            }
        });
        GizDeviceSharing.getDeviceSharingInfos(getSharedPreferences("sp", MODE_PRIVATE).getString("token", ""),
                GizDeviceSharingType.GizDeviceSharingByMe, GlobalConstant.gizidevice.getDid());
    }
}
