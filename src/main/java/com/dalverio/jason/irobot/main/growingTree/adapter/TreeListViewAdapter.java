/*
 * Binds each GrowingTreeInfo in the list to a grow_tree_item_layout row drawn as a timeline. The
 * base adapter takes the layout id from createView and calls bindView for each position. bindView
 * sets the row's line and pin images by position, then fills in the user name and published text
 * from the item at that index.
 */
package com.dalverio.jason.irobot.main.growingTree.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.base.AvicBaseAdapter;
import com.dalverio.jason.irobot.main.growingTree.bean.GrowingTreeInfo;

import java.util.List;

public class TreeListViewAdapter extends AvicBaseAdapter {

    /**
     * This is the same list passed to the base adapter. bindView reads it by position, so it must
     * hold at least position+1 items.
     */
    private List<GrowingTreeInfo> mList;

    public TreeListViewAdapter(Context context, List list) {
        super(context, list);
        mList = list;
    }

    @Override
    public int createView() {
        return R.layout.grow_tree_item_layout;
    }

    @Override
    public View bindView(int position, View convertView, Object object, ViewHolder viewHolder) {
        ImageView user_img = (ImageView) convertView.findViewById(R.id.user_img);
        TextView user_nickname = (TextView) convertView.findViewById(R.id.user_nickname);
        ImageView publish_img = (ImageView) convertView.findViewById(R.id.pubish_img);
        TextView publishTv = (TextView) convertView.findViewById(R.id.publish_tv);
        ImageView ding_img = (ImageView) convertView.findViewById(R.id.ding_img);
        ImageView line_img = (ImageView) convertView.findViewById(R.id.line_img);

        // Both branches set the line background and the ding visibility, so a reused row view
        // never keeps the first row's styling. Position 0 gets the short line with the ding
        // visible; position 3, for example, gets the long line with the ding hidden.
        if (position==0){
            line_img.setImageResource(0);
            line_img.setBackgroundResource(R.drawable.time_line_short);
            ding_img.setVisibility(View.VISIBLE);
        }else {

            line_img.setBackgroundResource(R.drawable.time_line_long);
            ding_img.setVisibility(View.GONE);
        }
        user_nickname.setText(mList.get(position).getUserName());
        publishTv.setText(mList.get(position).getPulishedContent());

        return convertView;
    }
}
