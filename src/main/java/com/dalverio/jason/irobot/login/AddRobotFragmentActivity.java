/*
 * Hosts the first step of adding a robot. onCreate sets the layout, and each onStart puts a new
 * AddRobotStp1Fragment, tagged friststp, into root_framelayout.
 */
package com.dalverio.jason.irobot.login;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;

import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.login.fragment.AddRobotStp1Fragment;

public class AddRobotFragmentActivity extends Activity{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addrobtstp);
    }


    @Override
    protected void onStart() {
        super.onStart();
        init();
        }


    private void init() {
        FragmentManager fragmentManager = getFragmentManager();
        // replace drops any fragment already in the container, so every return to this activity
        // shows step one again.
        fragmentManager.beginTransaction().replace(R.id.root_framelayout,new AddRobotStp1Fragment(),"friststp").commit();
    }


}
