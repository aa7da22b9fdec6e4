/*
 * Third page of the add-robot flow, built the same way as step 2. The layout inflated in
 * onCreateView is kept in view, and init, run on each onStart, makes the image button go back to
 * step 2 and the next button go on to step 4. Both do this by replacing the content of
 * root_framelayout.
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

/**  添加机器人 执行关闭
 */
public class AddRobotStp3Fragment extends Fragment {
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.addrobotstp3_layout,container,false);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        init();
    }

    private void init() {

        Button stp3_nextstp = (Button) view.findViewById(R.id.stp3_nextstp);

        ImageButton imageButton = (ImageButton) view.findViewById(R.id.stp3_imageButton);


        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getFragmentManager().beginTransaction().replace(R.id.root_framelayout,new AddRobotStp2Fragment(),"secondstp").commit();

            }
        });


        stp3_nextstp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Replacing rather than adding keeps only one step page in root_framelayout at a
                // time. No back-stack entry is added here, so the image button is the way back.
                getFragmentManager().beginTransaction().replace(R.id.root_framelayout,new AddRobotStp4Fragment(),"thridstp").commit();
            }
        });


    }

}
