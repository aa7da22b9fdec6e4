/*
 * Shows the list of convention tables fetched from the server and lets the user add tables and
 * open or close each row's slide menu. Each onResume fetches all tables, parses the JSON with Gson
 * and refills mList, which TableListAdapter also displays, before notifying the adapter. The
 * title's right button creates a table and then fetches the list again. The title checkbox and two
 * buttons open or close every TableSlideView row the adapter keeps in viewList. List scrolling
 * drives MainActivity's footer transparency, so the fragment must be hosted by MainActivity or the
 * casts throw.
 */
package com.dalverio.jason.irobot.main.habitTable;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.base.BaseFragment;
import com.dalverio.jason.irobot.bean.GlobalConstant;
import com.dalverio.jason.irobot.bean.allConvertionBean;
import com.dalverio.jason.irobot.main.MainActivity;
import com.dalverio.jason.irobot.main.habitTable.adapter.TableListAdapter;
import com.dalverio.jason.irobot.net.NetWorkRequestUtils;
import com.dalverio.jason.irobot.net.callBack.bindRobotInfoCallBack;
import com.dalverio.jason.irobot.utils.ToastUtil;
import com.dalverio.jason.irobot.widget.TableSlideView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class TableFragment extends BaseFragment {


    private View view;
    private ListView tableList;
    private LinearLayout root;
    private TableListAdapter myAdapter;
    /**
     * Shared with myAdapter, which displays it. Every reload clears and refills this same instance
     * rather than replacing it, so the adapter always sees the current data.
     */
    private List<allConvertionBean.DataBean> mList = new ArrayList<>();
    /**
     * The last foot alpha state read from MainActivity, read again on every scroll state change.
     */
    private int stat;

    @Override
    public void onResume() {
        super.onResume();
        Log.e("mac","mac=="+ GlobalConstant.MAC);

        // Runs on every resume, so the table list is reloaded each time the fragment comes back to
        // the foreground.
        NetWorkRequestUtils.getAllConvention(new bindRobotInfoCallBack() {

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson = new Gson();
                // An OkHttp response body can be read only once, so it is parsed here and the
                // resulting bean is handed on to onResponse.
                allConvertionBean allConvertionBean = gson.fromJson(response.body().string(), allConvertionBean.class);
                Log.e("mlist","mlistsize=== "+allConvertionBean.getData().size());
                return allConvertionBean;
            }

            @Override
            public void onResponse(Object response, int id) {

                super.onResponse(response, id);
                // Clearing first makes the result replace the list rather than append to it.
                // onResponse needs myAdapter, which initFindViewById creates.
                mList.clear();
                mList.addAll(((allConvertionBean) response).getData());
                myAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected View initView() {

        // Inflates with a null parent, so the layout's root layout parameters are not resolved
        // against a container. initTitle then configures the BaseFragment title bar on top of this
        // view.
        view = ((LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.fragment_table, null);
       initTitle();
        return view;
    }

    private void initTitle() {
        showTitle(true);
        setBgColor(R.color.sky_blue);
        setLeftCbBgResource(R.drawable.table_left_btn_selector);
        setRightIvResources(R.drawable.table_add_right_btn);
        setTitleBtnLisenter(new OnTitleBtnClickLisenter() {
            @Override
            public void OnLeftBtnClick() {

            }

            @Override
            public void OnRightBtnClick() {
                // A create request is sent while six or fewer tables exist, so with six tables a
                // seventh is still added. From seven on, the toast reports the limit instead.
                if(mList.size()<=6){
                    NetWorkRequestUtils.createConvertion(new bindRobotInfoCallBack() {
                        @Override
                        public Object parseNetworkResponse(Response response, int id) throws Exception {
                            // The refetch is issued from inside the create callback's parsing
                            // step, so it starts only after the create response arrives. The
                            // create response itself is not inspected.
                            NetWorkRequestUtils.getAllConvention(new bindRobotInfoCallBack() {

                                @Override
                                public Object parseNetworkResponse(Response response, int id) throws Exception {
                                    Gson gson = new Gson();
                                    return gson.fromJson(response.body().string(), allConvertionBean.class);
                                }

                                @Override
                                public void onResponse(Object response, int id) {
                                    mList.clear();
                                    mList.addAll(((allConvertionBean) response).getData());
                                    myAdapter.notifyDataSetChanged();
                                    super.onResponse(response, id);
                                }
                            });
                            return super.parseNetworkResponse(response, id);
                        }
                    });



                }else{
                    ToastUtil.showShort(getContext(),"最多设置7个惯例表");
                }
                // Runs at once against the current mList. The refreshed list arrives later through
                // the nested callback, which notifies the adapter again.
                myAdapter.notifyDataSetChanged();
            }
        });
        setTitleBtnChockedLisenter(new OnTitleBtnCheckedLisenter() {
            @Override
            public void OnBtnChecked() {
                Toast.makeText(getContext(),"Chocked",Toast.LENGTH_SHORT).show();
                // Checking the title box opens every row's menu, and unchecking it closes them
                // all.
                allItemsOpen();
            }

            @Override
            public void OnBtnUnChecked() {
                Toast.makeText(getContext(),"UnChocked",Toast.LENGTH_SHORT).show();
                allItemsColse();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initFindViewById(View view) {
        tableList = (ListView) view.findViewById(R.id.table_list);
        Button btn1 =(Button)view.findViewById(R.id.but_dialog);
        Button btn2 =(Button)view.findViewById(R.id.but_dialog2);
        root=(LinearLayout)view.findViewById(R.id.list_root);

        // After a row is deleted, the adapter calls back here and every open row menu is closed.
        myAdapter = new TableListAdapter(getContext(), mList, new TableListAdapter.deletelistener() {
            @Override
            public void deleteconvention() {
            allItemsColse();
            }
        });

        tableList.setAdapter(myAdapter);

        tableList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        tableList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // show the footer while scrolling, hide it again once the list is idle
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        stat = ((MainActivity)getActivity()).getFootAlphaStat();
                        if (2 != stat)
                            ((MainActivity)getActivity()).setFootViewAlpha(true);
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        stat = ((MainActivity)getActivity()).getFootAlphaStat();
                        if (1 != stat){
                            ((MainActivity)getActivity()).setFootViewAlpha(false);
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        stat = ((MainActivity)getActivity()).getFootAlphaStat();
                        if (2 != stat)
                            ((MainActivity)getActivity()).setFootViewAlpha(true);
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allItemsOpen();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allItemsColse();
            }
        });
    }
    /**
     * Walks the row views the adapter has collected and closes each slide menu. A null or empty
     * viewList does nothing. Every entry must be a TableSlideView, or the cast throws
     * ClassCastException.
     */
    private  void  allItemsColse(){

        if (myAdapter.viewList!=null&&myAdapter.viewList.size()>0)
        {
            for (int i=0;i<myAdapter.viewList.size();i++)
            {
                TableSlideView tableSlideView=(TableSlideView) myAdapter.viewList.get(i);
                tableSlideView.closeMenu();
            }
        }
    }
    /**
     * Mirrors allItemsColse, opening the slide menu of each collected row instead.
     */
    private  void  allItemsOpen(){
        if (myAdapter.viewList!=null&&myAdapter.viewList.size()>0)
        {
            for (int i=0;i<myAdapter.viewList.size();i++)
            {
                TableSlideView tableSlideView=(TableSlideView) myAdapter.viewList.get(i);
                tableSlideView.openMenu();
            }
        }
    }
}
