/*
 * Hosts the four main tabs and the entry buttons, and picks the current robot. onCreate links each
 * tab id to its fragment and each entry id to the activity it starts. initData then asks the
 * Gizwits SDK for bound devices, and the home tab is shown. mdisclistener stores the chosen device
 * in preferences and GlobalConstant. showFragment hides tabs to keep their state but removes a
 * non-tab page such as the music page, and the back key returns from that page to home.
 */
package com.dalverio.jason.irobot.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dalverio.jason.irobot.Activity.AddRobotActivity;
import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.base.BaseFragmentActivity;
import com.dalverio.jason.irobot.bean.GlobalConstant;
import com.dalverio.jason.irobot.login.AddRobotFragmentActivity;
import com.dalverio.jason.irobot.login.LoginActivity;
import com.dalverio.jason.irobot.main.control.ControlActivity;
import com.dalverio.jason.irobot.main.growingTree.GrowingTreeFragment;
import com.dalverio.jason.irobot.main.habitTable.TableFragment;
import com.dalverio.jason.irobot.main.home.HomeFragment;
import com.dalverio.jason.irobot.main.schedule.ScheduleFragment;
import com.dalverio.jason.irobot.set.PersonCenterActivity;
import com.dalverio.jason.irobot.set.SetActivity;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;

import java.util.Arrays;
import java.util.List;

public class MainActivity extends BaseFragmentActivity {
    public static final String PRODUCT_KEY = "irobot-product-key";
    public static final String PRODUCT_SECRET = "irobot-product-secret";
    /**
     * True while the shown fragment is not one of the tabs; onBackPressed reads it.
     */
    public boolean ismusicFragment = false;
    private SharedPreferences sp;
    private View main_foot;
    private int footAlphaStat = 1;
    private Fragment current;
    //首页、惯例表、日程、成长树
    private final List<Fragment> tabs = Arrays.<Fragment>asList(new HomeFragment(), new TableFragment(),
            new ScheduleFragment(), new GrowingTreeFragment());
    /**
     * tabIds[i] shows tabs.get(i) and entryIds[i] starts entries[i]. The loops run over the id
     * arrays, so each must be no longer than its partner.
     */
    private final int[] tabIds = {R.id.main_tab_home, R.id.main_tab_table, R.id.main_tab_schedule, R.id.main_tab_tree};
    private final int[] entryIds = {R.id.main_control, R.id.main_set, R.id.main_person, R.id.main_addrobot, R.id.main_wizard};
    private final Class[] entries = {ControlActivity.class, SetActivity.class, PersonCenterActivity.class,
            AddRobotActivity.class, AddRobotFragmentActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);
        main_foot = findViewById(R.id.main_foot);
        for (int i = 0; i < tabIds.length; i++) {
            final Fragment tab = tabs.get(i);
            findViewById(tabIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFragment(tab);
                }
            });
        }
        for (int i = 0; i < entryIds.length; i++) {
            final Class screen = entries[i];
            findViewById(entryIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MainActivity.this, screen));
                }
            });
        }
        initData();
        setHomeFragment();
    }

    /**
     * 首页的视图在 onStart 中才创建，之后显示演示模式按钮
     */
    @Override
    protected void onStart() {
        super.onStart();
        ((HomeFragment) tabs.get(0)).showModeImgHide(false);
    }

    @Override
    protected void initData() {
        sp = getSharedPreferences("sp", MODE_PRIVATE);
        GlobalConstant.MAC = sp.getString("mac", "");
        GizWifiSDK.sharedInstance().setListener(mdisclistener);
        // uid and token are the ones LoginActivity saved; if none were saved, empty strings are
        // sent.
        GizWifiSDK.sharedInstance().getBoundDevices(sp.getString("uid", ""), sp.getString("token", ""), LoginActivity.productkey);
    }

    /**
     * 当前设备：did 与 sp 中 deviceId 相同的已绑定设备，没有则取第一个已绑定设备
     */
    GizWifiSDKListener mdisclistener = new GizWifiSDKListener() {
        @Override
        public void didDiscovered(GizWifiErrorCode result, List<GizWifiDevice> deviceList) {
            super.didDiscovered(result, deviceList);
            GizWifiDevice device = null;
            for (GizWifiDevice d : deviceList) {
                // A bound device is taken if none is chosen yet or if its did matches the saved
                // deviceId, so a match beats the first one. Example: bound A, then bound B whose
                // did is saved, gives B; with no match A stays. Unbound devices are skipped.
                if (d.isBind() && (device == null || d.getDid().equals(sp.getString("deviceId", "")))) {
                    device = d;
                }
            }
            if (device != null) {
                // Saving did and MAC makes the next discovery prefer this device and sends later
                // logins to MainActivity.
                sp.edit().putString("deviceId", device.getDid()).putString("mac", device.getMacAddress()).commit();
                GlobalConstant.MAC = device.getMacAddress();
                GlobalConstant.gizidevice = device;
            }
        }
    };

    private void showFragment(Fragment fragment) {
        if (fragment == current) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            //音乐页不是标签页，离开时移除
            if (tabs.contains(current)) transaction.hide(current);
            else transaction.remove(current);
        }
        // A fragment already added is only shown again, keeping its view and state.
        if (fragment.isAdded()) transaction.show(fragment);
        else transaction.add(R.id.main_container, fragment);
        // commitNow applies the change at once, so isAdded is current the next time this method
        // runs.
        transaction.commitNow();
        current = fragment;
        // Any fragment outside tabs, as passed to setFragment, counts as the music page for the
        // back key.
        ismusicFragment = !tabs.contains(fragment);
    }

    /**
     * 用音乐页替换首页
     */
    public void setFragment(Fragment fragment) {
        showFragment(fragment);
    }

    public void setHomeFragment() {
        showFragment(tabs.get(0));
    }

    /**
     * @return 1 底栏正常，2 底栏半透明
     */
    public int getFootAlphaStat() {
        return footAlphaStat;
    }

    public void setFootViewAlpha(boolean translucent) {
        main_foot.setAlpha(translucent ? 0.3f : 1f);
        // Kept as 2 for translucent and 1 for opaque, matching the 0.3 and 1 alpha set just above.
        footAlphaStat = translucent ? 2 : 1;
    }

    @Override
    public void onBackPressed() {
        // From a non-tab page, back returns to home instead of leaving the activity.
        if (ismusicFragment) {
            setHomeFragment();
        } else {
            super.onBackPressed();
        }
    }
}
