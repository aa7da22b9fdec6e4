/*
 * Shows top-level audio source categories in a RecyclerView. Tapping a row replaces the current
 * screen in MainActivity with a MusicFragment built from that category's entries. The rows come
 * from the constructor's list and are extended by setlist. The entries per category come from a
 * separate map, set through setdetailmap and keyed by the name that getSourceTypeName returns. The
 * map must be filled before a tap, and a category name missing from it gives the fragment null.
 */
package com.dalverio.jason.irobot.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalverio.jason.irobot.Activity.MusicDetailActiity;
import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.bean.allAduiosrc;
import com.dalverio.jason.irobot.main.MainActivity;
import com.dalverio.jason.irobot.main.home.MusicFragment;
import com.dalverio.jason.irobot.widget.XCRoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MusicRecyclerViewAdapter extends RecyclerView.Adapter<MusicRecyclerViewAdapter.MyViewHolder> {
    DisplayImageOptions options;

    /**
     * Keyed by category name; setdetailmap swaps in a whole new map rather than merging into this
     * one.
     */
    private Map<String,List<allAduiosrc.DataBean>> detailMap = new HashMap<>();
    private List<allAduiosrc.DataBean> data = new ArrayList<>();
    private Context context;

    public MusicRecyclerViewAdapter(Context context, List<allAduiosrc.DataBean> data) {
        this.context = context;
        this.data = data;
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(null) // 设置图片在下载期间显示的图片
                .showImageOnFail(null) // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.ARGB_4444) // 设置图片的解码类型//
                .build();
    }

    /**
     * Appends to the same list object that was passed to the constructor, so the caller's list
     * grows too; a null argument throws on size before anything is added.
     */
    public void setlist(List<allAduiosrc.DataBean> list) {
        Log.e("musciadpter", "musciadpter==" + list.size());
        data.addAll(list);
        notifyDataSetChanged();

    }

    public void setdetailmap(Map<String,List<allAduiosrc.DataBean>> detailmap){
        this.detailMap = detailmap;

    }




    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // onClick later casts this context to MainActivity, so this RecyclerView must live inside
        // a MainActivity.
        context = parent.getContext();


        View v = LayoutInflater.from(context).inflate(R.layout.recycler_item, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String title = data.get(position).getSourceTypeName();
        holder.tv_title.setText(title);
        Log.e("picUrl", "picUrl===" +data.get(position).getPicurl());
        ImageLoader.getInstance().displayImage(data.get(position).getPicurl(),holder.recycler_item_img, options);
        // A new listener is set on each bind and replaces the old one, so a recycled row always
        // acts for the position it was last bound to, which the closure captures.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MusicDetailActiity.class);
                intent.putExtra("listdata",(Serializable) detailMap.get(data.get(position).getSourceTypeName()));
                ((MainActivity)context).setFragment(new MusicFragment().newInstance(detailMap.get(data.get(position).getSourceTypeName()),data.get(position).getSourceTypeName()));

            }
        });
    }






    @Override
    public int getItemCount() {
        return data.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        XCRoundImageView recycler_item_img;


        public MyViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.recycler_item_tv);
            recycler_item_img = (XCRoundImageView) itemView.findViewById(R.id.recycler_item_img);

        }
    }
}
