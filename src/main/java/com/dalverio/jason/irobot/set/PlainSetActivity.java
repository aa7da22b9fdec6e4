package com.dalverio.jason.irobot.set;

import android.os.Bundle;

import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.base.BaseActivity;

/**
 * 设置页的子页面：标题栏带标题和返回
 */
public class PlainSetActivity extends BaseActivity {
    private final String title;

    public PlainSetActivity(String title) {
        this.title = title;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitle(true);
        setLeftIvResources(R.mipmap.show_mode_left_arrow);
        setBgColor(R.color.sky_blue);
        setMidText(title);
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
    }
}
