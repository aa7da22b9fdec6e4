/*
 * Maps a list of LocalMedia onto grid cells. Positions 0 to size-1 show Glide thumbnails. Position
 * size shows the add button, but only while the list is below selectMax. Add taps go to the
 * constructor's listener, thumbnail taps go to an optional item listener, and delete taps edit the
 * list in place and then redraw the whole grid. Holders are recycled, so every bind resets the
 * image, the delete icon's visibility and the click handlers.
 */
package com.dalverio.jason.irobot.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalverio.jason.irobot.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked media of the publish screen: a thumbnail cell per item with a delete corner that
 * removes it from the list (the caller's own list, as setList hands it in), and while fewer than
 * selectMax are picked a last "add" cell.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.Holder> {

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private final Context context;
    private final onAddPicClickListener addListener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Caps how many items may be picked before the add cell disappears; nine unless setSelectMax
     * changes it.
     */
    private int selectMax = 9;
    private OnItemClickListener itemListener;

    public GridImageAdapter(Context context, onAddPicClickListener addListener) {
        this.context = context;
        this.addListener = addListener;
    }

    /**
     * Keeps the reference rather than a copy, and does not redraw the grid by itself.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        // One extra cell for the add button while below the cap: 3 items with selectMax 9 give 4
        // cells, while 9 items give 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.grid_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        if (position == list.size()) {
            // Cancels any Glide load still pending for this recycled holder, so an old thumbnail
            // cannot replace the add icon after it is set.
            Glide.clear(holder.img);
            holder.img.setImageResource(R.mipmap.add_btn);
            holder.del.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addListener.onAddPicClick();
                }
            });
            return;
        }
        Glide.with(context).load(list.get(position).getPath()).centerCrop().into(holder.img);
        // Set back to visible because the holder may last have served as the add cell.
        holder.del.setVisibility(View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time because earlier deletions shift items. NO_POSITION (-1)
                // during a pending layout and the add cell's index are both rejected below.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && position < list.size()) {
                    list.remove(position);
                    // A full refresh is needed because the cell count can change: deleting from 9
                    // of 9 leaves 8 items and brings the add cell back as the ninth.
                    notifyDataSetChanged();
                }
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView img;
        final ImageView del;

        Holder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.grid_img);
            del = (ImageView) itemView.findViewById(R.id.grid_del);
        }
    }
}
