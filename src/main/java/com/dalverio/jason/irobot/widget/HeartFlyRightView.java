package com.dalverio.jason.irobot.widget;

import android.content.Context;
import android.util.AttributeSet;

/** 飞心 on the right side: the hearts drift rightwards. */
public class HeartFlyRightView extends HeartFlyView {

    public HeartFlyRightView(Context context, AttributeSet attrs) {
        super(context, attrs, 1);
    }
}
