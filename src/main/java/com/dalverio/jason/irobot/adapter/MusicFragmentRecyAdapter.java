/*
 * Shows a list of audio source categories in a RecyclerView. Each row gives the category name and
 * a picture that the shared ImageLoader loads from a URL. The adapter keeps the list it was given,
 * not a copy, so the owner must notify it after changing that list. Click and long-click callbacks
 * are stored on the adapter and handed to each view holder when it is created. The holder then
 * forwards each touch together with its adapter position.
 */
package com.dalverio.jason.irobot.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.bean.allAduiosrc;
import com.dalverio.jason.irobot.widget.XCRoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MusicFragmentRecyAdapter extends RecyclerView.Adapter<MusicFragmentRecyAdapter.MyViewHoler> {
    DisplayImageOptions options;


    Context context;
    List<allAduiosrc.DataBean> data;

    public MusicFragmentRecyAdapter(Context context, List<allAduiosrc.DataBean> data) {
        this.context = context;
        this.data = data;
        // Every row shares these image options: no placeholder while loading or on failure,
        // caching in memory and on disk so a rebound row does not fetch again, and ARGB_4444
        // decoding, which uses half the memory per pixel of ARGB_8888 but has less colour depth.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(null) // 设置图片在下载期间显示的图片
                .showImageOnFail(null) // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.ARGB_4444) // 设置图片的解码类型//
                .build();
    }

    @Override
    public MyViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context replaces the constructor's and is the one the inflater uses.
        context = parent.getContext();


        View v = LayoutInflater.from(context).inflate(R.layout.musicfragmentgrid_item, parent, false);

        // Both listener fields are read at this moment. They must therefore be set before the
        // RecyclerView creates its holders; a holder made earlier keeps whatever value the fields
        // had then, possibly null.
        return new MyViewHoler(v, ItemClickListener,myItemLongClickListener);
    }


    @Override
    public void onBindViewHolder(MyViewHoler holder, int position) {
        String title = data.get(position).getSourceTypeName();
        holder.textView.setText(title);
        Log.e("picUrl", "picUrl===" +data.get(position).getPicurl());
        // The image is requested again on every bind, because a recycled holder still shows the
        // picture of its previous position until the new one arrives.
        ImageLoader.getInstance().displayImage(data.get(position).getPicurl(),holder.imageView, options);


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHoler extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView textView;
        public XCRoundImageView imageView;
        public MyItemClickListener ItemClickListener;
        public MyItemLongClickListener myItemlongClickListener;

        public MyViewHoler(View view, MyItemClickListener ItemClickListener, MyItemLongClickListener myItemlongClickListener) {
            super(view);
            textView = (TextView) view.findViewById(R.id.gird_text);
            imageView = (XCRoundImageView) view.findViewById(R.id.gird_img);
            this.ItemClickListener = ItemClickListener;
            this.myItemlongClickListener = myItemlongClickListener;
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (ItemClickListener != null) {
                ItemClickListener.onItemclick(v, getPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (myItemlongClickListener != null) {
                myItemlongClickListener.onItemlongclick(v, getPosition());
            }
            // Returning true consumes the long press even when no listener is set, so the view
            // does not also fire a plain click after it.
            return true;
        }
    }

    public interface MyItemLongClickListener {
        void onItemlongclick(View view, int position);
    }

    public MyItemLongClickListener myItemLongClickListener;


    public interface MyItemClickListener {
        void onItemclick(View view, int position);
    }

    public MyItemClickListener ItemClickListener;

    public void setOnItemClickListener(MyItemClickListener ItemClickListener) {
        this.ItemClickListener = ItemClickListener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener itemLongClickListener) {
        this.myItemLongClickListener = itemLongClickListener;
    }



}
