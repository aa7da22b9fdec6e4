/*
 * First step of the add-robot wizard: inflates addrobotstp1_layout and wires its buttons in
 * onStart. Back closes the whole host activity. Next replaces this fragment in root_framelayout
 * with step two, tagged "secondstp".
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

/**  激活 开始
 */
public class AddRobotStp1Fragment extends Fragment {
    /**
     * Kept from onCreateView so init can find the buttons.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.addrobotstp1_layout,container,false);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start; setting the listeners again replaces them rather than adding more.
        init();
    }

    private void init() {

        Button stp1_nextstp = (Button) view.findViewById(R.id.stp1_nextstp);

        ImageButton imageButton = (ImageButton) view.findViewById(R.id.stp1_imageButton);


        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //第一步返回即退出向导
                getActivity().finish();

            }
        });


        stp1_nextstp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // No addToBackStack, so this step is removed rather than kept for a back press.
                getFragmentManager().beginTransaction().replace(R.id.root_framelayout,new AddRobotStp2Fragment(),"secondstp").commit();
            }
        });


    }

}
