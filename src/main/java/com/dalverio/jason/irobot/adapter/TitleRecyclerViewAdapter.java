/*
 * Shows a fixed array of titles, one recycler_item cell per entry, with the same drawable in every
 * cell. Subclasses only choose the array and the drawable through the package-private constructor.
 * The cell count is the array length, so every bound position indexes inside it.
 */
package com.dalverio.jason.irobot.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverio.jason.irobot.R;

/** Fixed titles in recycler_item cells, each with the same picture (the Home "play" pages). */
public class TitleRecyclerViewAdapter extends RecyclerView.Adapter<TitleRecyclerViewAdapter.Holder> {
    private final String[] titles;
    private final int image;

    /**
     * The array is kept by reference, so it must not be null, and later edits to it show on the
     * next bind.
     */
    TitleRecyclerViewAdapter(String[] titles, int image) {
        this.titles = titles;
        this.image = image;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Takes the inflater from the parent's context, so no Context needs to be stored.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.title.setText(titles[position]);
        holder.image.setImageResource(image);
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView image;

        Holder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.recycler_item_tv);
            image = (ImageView) itemView.findViewById(R.id.recycler_item_img);
        }
    }
}
