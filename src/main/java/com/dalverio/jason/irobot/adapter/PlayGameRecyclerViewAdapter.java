package com.dalverio.jason.irobot.adapter;

import android.content.Context;

import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.data.SetArray;

/** Home's "play with me" page: the game kinds of SetArray.game_type. */
public class PlayGameRecyclerViewAdapter extends TitleRecyclerViewAdapter {

    public PlayGameRecyclerViewAdapter(Context context) {
        super(SetArray.game_type, R.drawable.home_game);
    }
}
