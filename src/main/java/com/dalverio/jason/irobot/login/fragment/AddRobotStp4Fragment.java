/*
 * Last page of the add-robot flow. onCreateView inflates and keeps the layout, and init, run on
 * each onStart, makes the image button return to step 3 by replacing the content of
 * root_framelayout. The complete button leaves the fragment flow and opens the personal center
 * activity.
 */
package com.dalverio.jason.irobot.login.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.set.PersonCenterActivity;

/**  信号指示 完成
 */

public class AddRobotStp4Fragment extends Fragment {
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.addrobotstp4_layout,container,false);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        init();
    }

    private void init() {

        Button stp4_complete_bt = (Button) view.findViewById(R.id.stp4_complete_bt);

        ImageButton imageButton = (ImageButton) view.findViewById(R.id.stp4_imageButton);


        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getFragmentManager().beginTransaction().replace(R.id.root_framelayout,new AddRobotStp3Fragment(),"thirdstp").commit();

            }
        });


        stp4_complete_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //进入个人中心
                Intent intent = new Intent(getActivity(), PersonCenterActivity.class);
                // This starts a new activity instead of running a fragment transaction. Nothing
                // here finishes the host activity, so it and this page remain beneath the new
                // screen.
                startActivity(intent);
            }
        });


    }

}
