/*
 * Lists the content items of one routine. Each row shows the item's content text and time inside a
 * TableSetSlideView. A tap only shows a toast. A delete swipe sends deleteconventioncontent with
 * the item's contentId, and the reply code parsed from the response body decides whether the item
 * is removed from mList before the rows refresh. setdatalist swaps in a whole new list.
 */
package com.dalverio.jason.irobot.main.habitTable.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.base.AvicBaseAdapter;
import com.dalverio.jason.irobot.bean.CommonMsgBean;
import com.dalverio.jason.irobot.bean.ConventionBean;
import com.dalverio.jason.irobot.net.NetWorkRequestUtils;
import com.dalverio.jason.irobot.net.callBack.bindRobotInfoCallBack;
import com.dalverio.jason.irobot.utils.ToastUtil;
import com.dalverio.jason.irobot.widget.TableSetSlideView;
import com.google.gson.Gson;

import java.util.List;

import okhttp3.Response;

public class TableSetListAdapter extends AvicBaseAdapter{

    private Context mContext;
    /**
     * A raw List; bindView casts each element to ConventionContentListVosBean.
     */
    private List mList;

    public TableSetListAdapter(Context context,List list ) {
        super(context, list);
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int createView() {
        return R.layout.table_set_item_layout;
    }

    @Override
    public View bindView(int position, View convertView, Object obj, ViewHolder holder) {
        TextView table_content = (TextView) convertView.findViewById(R.id.table_content);
        TextView content_time =  convertView.findViewById(R.id.content_time);
        // The cast throws ClassCastException if the list holds any other type; the item is final
        // so the delete callback can capture it.
        final ConventionBean.DataBean.ConventionContentListVosBean conventioncontent = (ConventionBean.DataBean.ConventionContentListVosBean) mList.get(position);
        table_content.setText(conventioncontent.getContent());
        content_time.setText(conventioncontent.getTime());

        TableSetSlideView tableSetSlideView=  convertView.findViewById(R.id.table_set_slide_view);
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

            @Override
            public void onDelete(TableSetSlideView layout) {

                ToastUtil.showShort(mContext,"删除按钮点击");
                Log.e("conventioncontent", "conventioncontent==="+conventioncontent.getContentId());

                NetWorkRequestUtils.deleteconventioncontent(conventioncontent.getContentId(), new bindRobotInfoCallBack() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {

                        // The response body is read and parsed here, on the network callback's
                        // parsing step.
                        CommonMsgBean commonMsgBean = new Gson().fromJson(response.body().string(),CommonMsgBean.class);

                        // codes starting with "2" mean the delete succeeded
                        String s = "" + commonMsgBean.getCode();
                        // The code is turned into a string and only its first character is tested:
                        // 200 gives "200" and returns true, and so does 2; 401 gives "401" and
                        // falls through.
                        if (s.startsWith("2")){
                            return true;

                        }



                        // Codes that do not start with "2" leave the result to the base callback.
                        return super.parseNetworkResponse(response, id);
                    }

                    @Override
                    public void onResponse(Object response, int id) {

                        // The item is removed only for a non-null result, but the refresh and
                        // closeMenu run either way, so the menu closes even when the item stays.
                        if (response != null) mList.remove(conventioncontent);
                        notifyDataSetChanged();

                        layout.closeMenu();

                        // The toast text follows the same null test as the removal above.
                        ToastUtil.showShort(mContext,response != null ? "删除成功" : "删除失败");

                        super.onResponse(response, id);
                    }
                });


            }
        });
        return convertView;
    }

    /**
     * Replaces the list bindView reads and redraws the rows; deletes made afterwards remove items
     * from this new list.
     */
    public  void  setdatalist( List<ConventionBean.DataBean.ConventionContentListVosBean> mList){
        this.mList = mList;
        notifyDataSetChanged();
    }
}
