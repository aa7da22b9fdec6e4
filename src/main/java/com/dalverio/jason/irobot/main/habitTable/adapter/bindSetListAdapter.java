/*
 * Shows the users a device is shared with, one row per GizDeviceSharingInfo displaying its
 * username, inside a TableSetSlideView whose tap and delete events only show toasts.
 */
package com.dalverio.jason.irobot.main.habitTable.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.base.AvicBaseAdapter;
import com.dalverio.jason.irobot.utils.ToastUtil;
import com.dalverio.jason.irobot.widget.TableSetSlideView;
import com.gizwits.gizwifisdk.api.GizDeviceSharingInfo;

import java.util.List;

public class bindSetListAdapter extends AvicBaseAdapter{

    private Context mContext;
    /**
     * A raw List whose elements bindView casts back to GizDeviceSharingInfo.
     */
    private List mList;

    public bindSetListAdapter(Context context, List<GizDeviceSharingInfo> list ) {
        super(context, list);
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int createView() {
        return R.layout.bind_set_item_layout;
    }

    @Override
    public View bindView(int position, View convertView, Object obj, ViewHolder holder) {
        TextView bind_content = (TextView) convertView.findViewById(R.id.bind_content);
        final GizDeviceSharingInfo gizDeviceSharingInfo = (GizDeviceSharingInfo) mList.get(position);

        // Each entry's user info is read for its username, so getUserInfo() must be non-null for
        // every item, or bindView throws NullPointerException.
        bind_content.setText(gizDeviceSharingInfo.getUserInfo().getUsername());
        
        TableSetSlideView tableSetSlideView=  convertView.findViewById(R.id.bind_set_slide_view);
        tableSetSlideView.setOnStateChangeListenter(new TableSetSlideView.OnStateChangeListenter() {
            @Override
            public void onClose(TableSetSlideView layout) {
            }

            @Override
            public void onDown(TableSetSlideView layout) {
                ToastUtil.showShort(mContext,"item点击事件");
            }

            @Override
            public void onOpen(TableSetSlideView layout) {
            }

            // The delete swipe only shows a toast; neither mList nor the sharing on the device
            // changes.
            @Override
            public void onDelete(TableSetSlideView layout) {

                ToastUtil.showShort(mContext,"删除按钮点击");
            }
        });
        return convertView;
    }
}
