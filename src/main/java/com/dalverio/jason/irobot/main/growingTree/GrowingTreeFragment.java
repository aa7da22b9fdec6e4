/*
 * Shows a scrolling feed of posts and two dropdown popups: a month calendar and a menu for
 * creating a post. initView inflates the layout, initFindViewById finds the list and wires its
 * scroll listener and the two buttons, and initData builds sample data and sets the list adapter.
 * initData relies on mListView already being found by initFindViewById. While the list scrolls,
 * the host MainActivity's footer and a gradient overlay are switched together. Clicks from both
 * popups go to one popBtnListener, which picks the action by the clicked view's id.
 */
package com.dalverio.jason.irobot.main.growingTree;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.base.BaseFragment;
import com.dalverio.jason.irobot.main.MainActivity;
import com.dalverio.jason.irobot.main.growingTree.adapter.SimpleRecyclerCardAdapter;
import com.dalverio.jason.irobot.main.growingTree.adapter.TreeListViewAdapter;
import com.dalverio.jason.irobot.main.growingTree.bean.GrowingTreeInfo;
import com.dalverio.jason.irobot.widget.BasePopupWindow;
import com.dalverio.jason.irobot.widget.calendarView.MonthDateView;

import java.util.ArrayList;
import java.util.List;

public class GrowingTreeFragment extends BaseFragment {
    private TreeListViewAdapter mTreeListViewAdapter;
    private ListView mListView;
    private RecyclerView mRecyclerView;
    /**
     * Feed items; null until getData runs, then the same list object is handed to
     * TreeListViewAdapter.
     */
    private List<GrowingTreeInfo> mDatas = null;
    /**
     * Day numbers for the calendar; the same list object is passed to setDaysHasThingList each
     * time the date popup opens.
     */
    private List<Integer> mList = null;
    private View mGradientView;
    /**
     * Last value read from MainActivity.getFootAlphaStat; it is only compared with 1 and 2 in the
     * scroll listener.
     */
    private int stat;
    private SimpleRecyclerCardAdapter mSimpleRecyclerAdapter;
    /**
     * Both popups are rebuilt on every button click, so these fields hold the newest ones, which
     * popBtnListener dismisses or reaches into.
     */
    private BasePopupWindow mDataPopupWindow;
    private BasePopupWindow mAddPopupWindow;
    private ImageView dataBtn;
    private ImageView addBtn;
    /**
     * Set only when the date popup is opened, so popBtnListener's calendar cases depend on that
     * popup having been shown at least once.
     */
    private MonthDateView monthDateView;
    private TextView mDateTv;
    private TextView mWeekTv;

    @Override
    protected void initData() {
        // Must run first so that mDatas is not null when it is given to the adapter.
        getData();

        mTreeListViewAdapter = new TreeListViewAdapter(getContext(),mDatas);
        mListView.setAdapter(mTreeListViewAdapter);
    }

    private void getData() {

        mDatas = new ArrayList<GrowingTreeInfo>();
        // Builds 20 placeholder posts, all under the same user name; for example, i = 3 gives the
        // content "我是内容 3" and the time "data: 3".
        for(int i=0;i<20;i++){
            GrowingTreeInfo minfo = new GrowingTreeInfo();
            minfo.setPulishedContent("我是内容 "+i);
            minfo.setPulishedTime("data: " +i);
            minfo.setUserName("daye");
            mDatas.add(minfo);
        }

        // 日历中标记有内容的日期
        mList = new ArrayList<>();
        mList.add(10);
        mList.add(12);
        mList.add(15);
        mList.add(16);

    }

    @Override
    protected View initView() {
        showTitle(false);
        // With no parent and attachToRoot false, the inflated root comes back detached for the
        // fragment to attach.
        return ((LayoutInflater)
                getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.grow_tree_fragment_layout, null, false);
    }

    @Override
    protected void initFindViewById(View view) {
        mGradientView = view.findViewById(R.id.alpha_gradient_view);
        mListView = (ListView)view.findViewById(R.id.tree_listView);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // Each state reads the footer state first and calls setFootViewAlpha only when it
                // differs, so repeated events don't repeat the work. For example, if a fling
                // starts while stat is 1, the footer gets true and the gradient is shown. A later
                // idle with stat still 1 changes nothing.
                switch (scrollState){

                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // The cast needs the host to be MainActivity; any other host throws
                        // ClassCastException here.
                        stat = ((MainActivity)getActivity()).getFootAlphaStat();
                        if(1!=stat){
                            ((MainActivity)getActivity()).setFootViewAlpha(false);
                            mGradientView.setVisibility(View.GONE);
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        stat = ((MainActivity)getActivity()).getFootAlphaStat();
                        if(2!=stat){
                            ((MainActivity)getActivity()).setFootViewAlpha(true);
                            mGradientView.setVisibility(View.VISIBLE);
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        stat = ((MainActivity)getActivity()).getFootAlphaStat();
                        if(2!=stat){
                            ((MainActivity)getActivity()).setFootViewAlpha(true);
                            mGradientView.setVisibility(View.VISIBLE);
                        }
                        break;

                }
            }

            // Left empty; only the changes of scroll state matter here.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        dataBtn = (ImageView)view.findViewById(R.id.dataBtn);
        addBtn = (ImageView)view.findViewById(R.id.addBtn);

        dataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a fresh popup, so the calendar's month and selection are not
                // kept between openings.
                mDataPopupWindow = new BasePopupWindow(getActivity()) {
                    @Override
                    public View initPopView() {
                        return View.inflate(getContext(), R.layout.date_popwin_layout, null);
                    }
                };
                mDataPopupWindow.showAsDropDown(v);

                monthDateView = (MonthDateView) mDataPopupWindow.findView(R.id.monthDateView);

                mDateTv = (TextView) mDataPopupWindow.findView(R.id.date_text);
                mWeekTv = (TextView) mDataPopupWindow.findView(R.id.week_text);

                // The calendar writes its date and weekday text into the popup's two TextViews. It
                // marks the days found in mList.
                monthDateView.setTextView(mDateTv, mWeekTv);
                monthDateView.setDaysHasThingList(mList);

                mDataPopupWindow.findView(R.id.iv_left).setOnClickListener(new popBtnListener());
                mDataPopupWindow.findView(R.id.iv_right).setOnClickListener(new popBtnListener());
                mDataPopupWindow.findView(R.id.tv_today).setOnClickListener(new popBtnListener());

                // The toast reports whichever day the calendar holds as selected at the moment of
                // the click.
                monthDateView.setDateClick(new MonthDateView.DateClick() {
                    @Override
                    public void onClickOnDate() {
                        Toast.makeText(getContext(), "点击了：" + monthDateView.getmSelDay(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddPopupWindow = new BasePopupWindow(getActivity()) {
                    @Override
                    public View initPopView() {
                        return View.inflate(getContext(), R.layout.add_popwin_layout, null);
                    }
                };
                // An x offset of -80 moves the add menu left of its anchor button, with no
                // vertical shift.
                mAddPopupWindow.showAsDropDown(v,-80,0);
                // All five menu buttons share one listener type and are told apart by view id.
                mAddPopupWindow.findView(R.id.edit_btn).setOnClickListener(new popBtnListener());
                mAddPopupWindow.findView(R.id.pic_btn).setOnClickListener(new popBtnListener());
                mAddPopupWindow.findView(R.id.camera_btn).setOnClickListener(new popBtnListener());
                mAddPopupWindow.findView(R.id.vedio_btn).setOnClickListener(new popBtnListener());
                mAddPopupWindow.findView(R.id.play_btn).setOnClickListener(new popBtnListener());

            }
        });

        // Raises the gradient overlay above its siblings so that it draws over the list.
        mGradientView.bringToFront();
    }

    /**
     * Serves both popups. The calendar ids use monthDateView and the menu ids use mAddPopupWindow,
     * each set just before its buttons get this listener.
     */
    private class popBtnListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.iv_left:
                    monthDateView.onLeftClick();
                    break;
                case R.id.iv_right:
                    monthDateView.onRightClick();
                    break;
                case R.id.tv_today:
                    monthDateView.setTodayToView();
                    break;
                // Edit opens PublishActivity with type 2, picture with 0 and video with 1. The
                // camera and play buttons only show a toast. Every menu choice closes the menu.
                case R.id.edit_btn:
                    Toast.makeText(getContext(), "1", Toast.LENGTH_SHORT).show();
                    PublishActivity.start(getActivity(),2);
                    mAddPopupWindow.dismiss();
                    break;
                case R.id.pic_btn:
                    PublishActivity.start(getActivity(),0);
                    mAddPopupWindow.dismiss();
                    break;
                case R.id.camera_btn:
                    Toast.makeText(getContext(), "机器人拍照并上传", Toast.LENGTH_SHORT).show();
                    mAddPopupWindow.dismiss();
                    break;
                case R.id.vedio_btn:
                    PublishActivity.start(getActivity(),1);
                    mAddPopupWindow.dismiss();
                    break;
                case R.id.play_btn:
                    Toast.makeText(getContext(), "机器人录像并上传", Toast.LENGTH_SHORT).show();
                    mAddPopupWindow.dismiss();
                    break;
                default:
                    break;
            }
        }
    }

}
