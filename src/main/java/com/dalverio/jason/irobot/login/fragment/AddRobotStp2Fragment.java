/*
 * Second page of the add-robot flow, shown inside the activity's root_framelayout. onCreateView
 * inflates the layout and keeps it in view. init, which runs on every onStart, wires the image
 * button to replace this page with step 1 and the next button to replace it with step 3.
 */
package com.dalverio.jason.irobot.login.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.dalverio.jason.irobot.R;

/**  激活 供电
 */
public class AddRobotStp2Fragment extends Fragment {
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.addrobotstp2_layout,container,false);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onCreateView has set view, so the lookups in init find the inflated
        // buttons. Because onStart can repeat, the listeners are set again each time, with the
        // same effect.
        init();
    }

    private void init() {

        Button stp2_nextstp = (Button) view.findViewById(R.id.stp2_nextstp);

        ImageButton imageButton = (ImageButton) view.findViewById(R.id.stp2_imageButton);


        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //用Fragment形式返回

                getFragmentManager().beginTransaction().replace(R.id.root_framelayout,new AddRobotStp1Fragment(),"friststp").commit();

            }
        });


        stp2_nextstp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getFragmentManager().beginTransaction().replace(R.id.root_framelayout,new AddRobotStp3Fragment(),"thridstp").commit();
            }
        });


    }

}
