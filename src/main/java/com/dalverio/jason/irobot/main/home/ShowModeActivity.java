/*
 * Demo-features screen. It sets up the title bar provided by BaseActivity, with a back arrow that
 * finishes the activity. Each of six buttons shows a short toast numbered 1 to 6, in layout order.
 * start() launches it from any caller.
 */
package com.dalverio.jason.irobot.main.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.base.BaseActivity;

/**
 * 演示功能
 */

public class ShowModeActivity extends BaseActivity {


    @Override
    protected void initFindViewById() {

    }

    @Override
    protected void initData() {

    }

    /**
     * These views are filled in by ButterKnife.bind in onCreate and stay null before that call.
     */
    @BindView(R.id.activity_show_mode)
    RelativeLayout activityShowMode;
    @BindView(R.id.common_btn)
    TextView commonBtn;
    @BindView(R.id.dialog_btn)
    TextView dialogBtn;
    @BindView(R.id.task_btn)
    TextView taskBtn;
    @BindView(R.id.scene_btn)
    TextView sceneBtn;
    @BindView(R.id.game_btn)
    TextView gameBtn;
    @BindView(R.id.other_btn)
    TextView otherBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, because binding looks these views up
        // in the content view.
        setContentView(R.layout.activity_show_mode);

        showTitle(true);
        setLeftIvResources(R.mipmap.show_mode_left_arrow);
        setBgColor(R.color.sky_blue);
        setMidText("演示功能");
        setMidTextColor(R.color.white);
        setTitleBtnLisenter(new OnTitleBtnLisenter() {
            @Override
            public void OnLeftBtnClick() {
                finish();
            }

            @Override
            public void OnRightBtnClick() {

            }
        });
        // Binding also attaches the @OnClick handler below to the six buttons. Until it runs, the
        // buttons do nothing.
        ButterKnife.bind(this);
        
    }

    /**
     * The intent has no FLAG_ACTIVITY_NEW_TASK, so callers should pass an Activity context.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ShowModeActivity.class);
        context.startActivity(starter);
    }

    @OnClick({R.id.common_btn, R.id.dialog_btn, R.id.task_btn, R.id.scene_btn, R.id.game_btn, R.id.other_btn})
    public void onClick(View view) {
        // Each button id maps to one digit, from common_btn as "1" through other_btn as "6".
        switch (view.getId()) {
            case R.id.common_btn:
                Toast.makeText(this, "1", Toast.LENGTH_SHORT).show();
                break;
            case R.id.dialog_btn:
                Toast.makeText(this, "2", Toast.LENGTH_SHORT).show();
                break;
            case R.id.task_btn:
                Toast.makeText(this, "3", Toast.LENGTH_SHORT).show();
                break;
            case R.id.scene_btn:
                Toast.makeText(this, "4", Toast.LENGTH_SHORT).show();
                break;
            case R.id.game_btn:
                Toast.makeText(this, "5", Toast.LENGTH_SHORT).show();
                break;
            case R.id.other_btn:
                Toast.makeText(this, "6", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
