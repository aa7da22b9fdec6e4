package com.dalverio.jason.irobot.adapter;

import android.content.Context;

import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.data.SetArray;

/** Home's "play house" page: the video kinds of SetArray.vadio_type. */
public class PlayHouseRecyclerViewAdapter extends TitleRecyclerViewAdapter {

    public PlayHouseRecyclerViewAdapter(Context context) {
        super(SetArray.vadio_type, R.drawable.home_house);
    }
}
