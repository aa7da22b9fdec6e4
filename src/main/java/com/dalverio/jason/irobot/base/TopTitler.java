/*
 * Inflates a header layout, keeps its left image, middle text and right image views in public
 * fields for callers to set, and appends the header to the parent.
 */
package com.dalverio.jason.irobot.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverio.jason.irobot.R;

/**
 * 填充头部组件
 */

public class TopTitler {
    public ImageView topLeftIv;
    public TextView topMidTv;
    public ImageView topRightIv;
    LayoutInflater mInflater;
    /**
     * Parent must be a ViewGroup, or the cast before addView throws.
     */
    public TopTitler(View parent){
        mInflater=LayoutInflater.from(parent.getContext());
        View header=mInflater.inflate(R.layout.include_head,null);
        topLeftIv=(ImageView)header.findViewById(R.id.main_left_image);
        topMidTv=(TextView)header.findViewById(R.id.text_main_head);
        topRightIv=(ImageView)header.findViewById(R.id.main_right_image);
        ((ViewGroup)parent).addView(header);
    }

}
