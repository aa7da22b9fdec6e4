/*
 * Binds one day's reminders into swipeable rows, each showing the reminder's title and its time of
 * day. Each row's TableSlideView reports gestures back here. A tap sets the static
 * ScheduleFragment.schedulestatue to 2 and opens ScheduleActivity with the reminder attached. A
 * delete swipe asks the server to remove the reminder by id. Only when the response arrives is the
 * reminder dropped from the list and the rows refreshed, so a row stays visible while its request
 * is pending.
 */
package com.dalverio.jason.irobot.main.habitTable.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.base.AvicBaseAdapter;
import com.dalverio.jason.irobot.bean.onedayreminds;
import com.dalverio.jason.irobot.main.schedule.ScheduleActivity;
import com.dalverio.jason.irobot.main.schedule.ScheduleFragment;
import com.dalverio.jason.irobot.net.NetWorkRequestUtils;
import com.dalverio.jason.irobot.net.callBack.bindRobotInfoCallBack;
import com.dalverio.jason.irobot.utils.ToastUtil;
import com.dalverio.jason.irobot.widget.TableSlideView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class SchedulelistAapter extends AvicBaseAdapter {
    /**
     * Written on every bindView call, so it holds the position of whichever row was bound last,
     * not of any particular row.
     */
    private int pos;
    private Context mContext;
    /**
     * One entry is appended per bindView, including rebinds of a recycled row, so the same view
     * can appear more than once.
     */
    public List<View> viewList;
    private List<onedayreminds.DataBean> dataList ;

    /**
     * dataList keeps the same reference as the list the caller passes in, so removals below change
     * the caller's list too.
     */
    public SchedulelistAapter(Context context,List list) {
        super(context, list);
        this.mContext = context;

        viewList = new ArrayList<>();
        dataList = list;
    }

    @Override
    public int createView() {
        return R.layout.shcedulelist_item_layout;
    }

    @Override
    public View bindView(int position, View convertView, Object obj, ViewHolder holder) {

        pos = position;
        TextView schedule_tv = (TextView) convertView.findViewById(R.id.schedule_tv);
        TextView scheduletime_text =  convertView.findViewById(R.id.scheduletime_text);

        // The listeners below capture this bean rather than reading a position later, so each row
        // acts on its own reminder.
        onedayreminds.DataBean dataBean = dataList.get(pos);
        // The remind time set next must be at least 16 characters long, or substring throws
        // StringIndexOutOfBoundsException; substring(10,16) yields the six characters at indices
        // 10 to 15.
        schedule_tv.setText(dataBean.getTitle());
        // characters 10..16 of the remind time hold the time of day
        scheduletime_text.setText(dataBean.getRemindTime().substring(10,16));

        viewList.add(convertView.findViewById(R.id.schedule_item ));

        TableSlideView tableSetSlideView=  convertView.findViewById(R.id.schedule_item);
        tableSetSlideView.setOnStateChangeListenter(new TableSlideView.OnStateChangeListenter() {
            @Override
            public void onClose(TableSlideView layout) {
            }

            @Override
            public void onDown(TableSlideView layout) {
                Log.e("testdata", dataBean.getTitle()+"....."+dataList.get(pos).getTitle() );
                ScheduleFragment.schedulestatue = 2 ;
                Intent intent = new Intent(mContext,ScheduleActivity.class);
                // Putting the bean in an Intent extra only compiles if DataBean is Serializable or
                // Parcelable.
                intent.putExtra("dayremind",dataBean);
                mContext.startActivity(intent);
            }

            @Override
            public void onOpen(TableSlideView layout) {
            }

            @Override
            public void onDelete(TableSlideView layout) {
                ToastUtil.showShort(mContext,"调用接口从后台删除该惯例表");

                // The list is left untouched until onResponse runs, so the row stays on screen
                // while the request is in flight.
                NetWorkRequestUtils.deleteRemind(dataBean.getId(), new bindRobotInfoCallBack() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {

                        return super.parseNetworkResponse(response, id);
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        // The remove is by object equality, not by index, so it still finds the
                        // reminder if positions shifted during the request.
                        dataList.remove(dataBean);
                        notifyDataSetChanged();

                        layout.closeMenu();


                        super.onResponse(response, id);
                    }
                });

            }
        });

        // The delete image only shows a toast; removing a reminder goes through the slide view's
        // onDelete above.
        convertView.findViewById(R.id.schedule_delete_btn_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showShort(mContext,"调用接口从后台删除该惯例表");
            }
        });

        return convertView;
    }
}
