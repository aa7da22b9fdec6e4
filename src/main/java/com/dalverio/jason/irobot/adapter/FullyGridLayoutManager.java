package com.dalverio.jason.irobot.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/** The grid of the publish screen's picked media. */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
