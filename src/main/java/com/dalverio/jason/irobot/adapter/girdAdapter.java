/*
 * Adapts a list of audio source categories for an AdapterView such as a grid. Each cell uses the
 * musicfragmentgrid_item layout to show the category name and a picture loaded from its URL. It
 * uses the same row layout and image options as the RecyclerView adapters but the older
 * BaseAdapter pattern, reusing cells through convertView and a holder stored in the view's tag.
 */
package com.dalverio.jason.irobot.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.bean.allAduiosrc;
import com.dalverio.jason.irobot.widget.XCRoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class girdAdapter extends BaseAdapter {
    List<allAduiosrc.DataBean> list = new ArrayList<>();
    Context context;
    DisplayImageOptions options;


    public girdAdapter(Context context, List<allAduiosrc.DataBean> list) {
        this.list = list;
        this.context = context;
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(null) // 设置图片在下载期间显示的图片
                .showImageOnFail(null) // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.ARGB_4444) // 设置图片的解码类型//
                .build();

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list order does not
        // change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        allAduiosrc.DataBean bean = list.get(position);
        GirdHolder girdHolder;
        // On first use a cell is inflated and its two child views are cached in a holder stored as
        // the tag. Recycled cells read the holder back from the tag and skip findViewById.
        if (convertView == null) {
            // Inflating with a null parent drops the layout params declared on the item's root.
            convertView = LayoutInflater.from(context).inflate(R.layout.musicfragmentgrid_item, null);
            girdHolder = new GirdHolder();
            girdHolder.girdimg = (XCRoundImageView) convertView.findViewById(R.id.gird_img);
            girdHolder.girdtextView = (TextView) convertView.findViewById(R.id.gird_text);
            convertView.setTag(girdHolder);
        } else {
            girdHolder = (GirdHolder) convertView.getTag();

        }

        // Both image and text are set on every call, because a recycled cell still shows the
        // content of its previous position.
        ImageLoader.getInstance().displayImage(list.get(position).getPicurl(), girdHolder.girdimg, options);
        girdHolder.girdtextView.setText(list.get(position).getSourceTypeName());
        return convertView;
    }

    class GirdHolder {
        public TextView girdtextView;
        public XCRoundImageView girdimg;


    }
}
