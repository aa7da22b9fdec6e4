/*
 * Shows the home grid's entries from the static HomeImageType arrays rather than from the list
 * given to the constructor. For each position, getView pairs texts[position] with
 * images[position], setting the caption and loading the picture through Glide.
 */
package com.dalverio.jason.irobot.main.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.base.AvicBaseAdapter;
import com.dalverio.jason.irobot.data.HomeImageType;
import com.bumptech.glide.Glide;

import java.util.List;

public class HomeAdapter extends AvicBaseAdapter {
    Context context;
    public HomeAdapter(Context context, List list) {
        super(context, list);
        this.context = context;
    }

    @Override
    public int createView() {
        return 0;
    }

    @Override
    public View bindView(int position, View convertView, Object o, ViewHolder holder) {
        return null;
    }

    @Override
    public int getCount() {
        // The item count comes from images alone, so texts must have at least as many entries, or
        // getView throws ArrayIndexOutOfBoundsException for the extra positions.
        return HomeImageType.images.length;
    }

    @Override
    public Object getItem(int position) {
        return HomeImageType.images[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh item_home view with no parent and leaves convertView unused.
        View view = View.inflate(context, R.layout.item_home,null);
        TextView text_home_music_type = (TextView) view.findViewById(R.id.text_home_music_type);
        ImageView img_home_music_type = (ImageView) view.findViewById(R.id.img_home_music_type);
        text_home_music_type.setText(HomeImageType.texts[position]);
        Glide.with(context).load(HomeImageType.images[position]).into(img_home_music_type);
        return view;
    }
}
