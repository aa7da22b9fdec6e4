/*
 * Binds routine entries into swipeable rows, each with a name and an enable checkbox. A tap opens
 * TableSetActivity with the entry. Both the slide menu's onDelete and the delete image call
 * deleteConvention with the entry's cid; once the response arrives, the entry is removed from
 * dataList and the rows are refreshed through setDataList. Ticking or clearing the checkbox writes
 * isEnable into the bean at once and sends the cid with "1" or "0" to conventionswtich.
 */
package com.dalverio.jason.irobot.main.habitTable.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.base.AvicBaseAdapter;
import com.dalverio.jason.irobot.bean.CommonMsgBean;
import com.dalverio.jason.irobot.bean.allConvertionBean;
import com.dalverio.jason.irobot.main.habitTable.TableSetActivity;
import com.dalverio.jason.irobot.net.NetWorkRequestUtils;
import com.dalverio.jason.irobot.net.callBack.bindRobotInfoCallBack;
import com.dalverio.jason.irobot.utils.ToastUtil;
import com.dalverio.jason.irobot.widget.TableSlideView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class TableListAdapter extends AvicBaseAdapter{
    private deletelistener deletelistener;

    private Context mContext;
    public List<View> viewList;

    private List<allConvertionBean.DataBean> dataList;

    /**
     * dataList holds the same reference as the list passed in, so removals made here also change
     * the caller's list.
     */
    public TableListAdapter(Context context, List list, deletelistener listener) {
        super(context, list);
        this.deletelistener = listener;
        this.mContext = context;

        viewList = new ArrayList<>();
        dataList = list;
    }

    @Override
    public int createView() {
        return R.layout.table_fragment_item_layout;
    }

    @Override
    public View bindView(int position, View convertView, Object obj, ViewHolder holder) {
        TextView tableName = (TextView) convertView.findViewById(R.id.table_name);
        final  CheckBox item_cb = convertView.findViewById(R.id.table_item_btn);
        ImageView view1 = convertView.findViewById(R.id.table_delete_btn_img);

        // Each listener set below captures this bean, so it acts on this row's entry even after
        // the position-based list changes.
        allConvertionBean.DataBean dataBean = dataList.get(position);


        tableName.setText(dataBean.getConventionName());

        // Appended on every bind, recycled rows included, so the list can hold one view several
        // times.
        viewList.add(convertView.findViewById(R.id.table_item ));

        // The listener is cleared before the checked state is restored from data; otherwise a
        // recycled view's previous listener would fire and send a switch request for the wrong
        // entry.
        item_cb.setOnCheckedChangeListener(null);
        // Only an isEnable of 0 leaves the box unchecked; any other value, for example 1 or 2,
        // checks it.
        if (dataBean.getIsEnable() ==0){
            item_cb.setChecked(false);
        }else {
            item_cb.setChecked(true);
        }
        TableSlideView tableSetSlideView=  convertView.findViewById(R.id.table_item);
        tableSetSlideView.setOnStateChangeListenter(new TableSlideView.OnStateChangeListenter() {
            @Override
            public void onClose(TableSlideView layout) {
            }

            @Override
            public void onDown(TableSlideView layout) {
                ToastUtil.showShort(mContext,"惯例表item点击");

                Intent intent = new Intent(mContext,TableSetActivity.class);

                // The bean goes into the Intent as an extra, so DataBean must be Serializable or
                // Parcelable.
                intent.putExtra("conventioncontent",dataBean);

                mContext.startActivity(intent);
            }

            @Override
            public void onOpen(TableSlideView layout) {
            }

            @Override
            public void onDelete(TableSlideView layout) {
                ToastUtil.showShort(mContext,"调用接口从后台删除该惯例表1");
                Log.e("datalsit", "datalsitsize==="+dataList.size()+"position= "+position);

                // Deletion is by cid; nothing changes locally until onResponse.
                NetWorkRequestUtils.deleteConvention(dataBean.getCid(), new bindRobotInfoCallBack() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {

                        CommonMsgBean convenMsgBean = new Gson().fromJson(response.body().string(),CommonMsgBean.class);
                        return super.parseNetworkResponse(response, id);
                    }

                    @Override
                    public void onResponse(Object response, int id) {

                        // The entry is removed by object equality, so it is found even if its
                        // index changed while the request was pending.
                        dataList.remove(dataBean);
                        Log.e("datalsit", "datalsitsize==="+dataList.size());

                        // This passes the same list back in; the call's effect is the reassignment
                        // plus notifyDataSetChanged, which redraws the rows without the removed
                        // entry.
                        setDataList(dataList);

                        // The menu is closed only after the response, so it stays open while the
                        // request runs.
                        layout.closeMenu();

                        super.onResponse(response, id);
                    }
                });
            }
        });
        // A second delete path with the same request. Unlike onDelete, it does not close the slide
        // menu afterwards.
        convertView.findViewById(R.id.table_delete_btn_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ToastUtil.showShort(mContext,"调用接口从后台删除该惯例表2");

                NetWorkRequestUtils.deleteConvention(dataBean.getCid(), new bindRobotInfoCallBack() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {

                        return super.parseNetworkResponse(response, id);
                    }

                    @Override
                    public void onResponse(Object response, int id) {

                        dataList.remove(dataBean);
                        Log.e("datalsit", "datalsitsize==="+dataList.size());

                        setDataList(dataList);

                        super.onResponse(response, id);
                    }
                });

            }
        });
        item_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The bean is updated before the request is sent, so the row shows the new state
                // whether or not the server call succeeds.
                dataBean.setIsEnable(isChecked ? 1 : 0);
                if (isChecked){
                    // The two branches differ only in the isEnable value sent: "1" when ticked,
                    // "0" when cleared.
                    Map<String,String> map = new HashMap<>();
                    map.put("cid", dataBean.getCid());
                    map.put("isEnable","1");

                    NetWorkRequestUtils.conventionswtich(map, new bindRobotInfoCallBack() {
                        @Override
                        public void onResponse(Object response, int id) {

                            super.onResponse(response,id);
                        }
                    });
                    // The toast appears as soon as the request is issued, not when it completes.
                    ToastUtil.showShort(mContext,"打开");
                }else {
                    Map<String,String> map = new HashMap<>();
                    map.put("cid", dataBean.getCid());
                    map.put("isEnable","0");

                    NetWorkRequestUtils.conventionswtich(map, new bindRobotInfoCallBack() {
                        @Override
                        public void onResponse(Object response, int id) {

                            super.onResponse(response,id);
                        }
                    });
                    ToastUtil.showShort(mContext,"关闭");
                }
            }
        });

        return convertView;
    }

    /**
     * Replaces the list that bindView reads and redraws every row; later removals in this adapter
     * act on the list passed here.
     */
    public  void setDataList(List<allConvertionBean.DataBean> listdatabean){
        this.dataList = listdatabean;
        notifyDataSetChanged();

    }

    /**
     * Callback type taken by the constructor and stored in the field of the same name.
     */
    public  interface  deletelistener{
        public  void deleteconvention() ;
    }


}
