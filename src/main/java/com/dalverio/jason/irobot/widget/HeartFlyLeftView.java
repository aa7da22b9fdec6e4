package com.dalverio.jason.irobot.widget;

import android.content.Context;
import android.util.AttributeSet;

/** 飞心 on the left side: the hearts drift leftwards. */
public class HeartFlyLeftView extends HeartFlyView {

    public HeartFlyLeftView(Context context, AttributeSet attrs) {
        super(context, attrs, -1);
    }
}
