/*
 * Shows a month calendar above a list of reminders for the selected date, loaded from the network.
 * The list is shared with the adapter, so each response refills it in place and then notifies the
 * adapter. A reload happens on every resume and on every date tap, and both use the calendar's
 * current selection. The title's right button opens ScheduleActivity for that selection. The
 * title's checkbox slides every row's menu open or shut through the adapter's viewList. initView
 * must run before onResume, because monthDateView is only assigned inside inittitile.
 */
package com.dalverio.jason.irobot.main.schedule;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.base.BaseFragment;
import com.dalverio.jason.irobot.bean.onedayreminds;
import com.dalverio.jason.irobot.main.habitTable.adapter.SchedulelistAapter;
import com.dalverio.jason.irobot.net.NetWorkRequestUtils;
import com.dalverio.jason.irobot.net.callBack.bindRobotInfoCallBack;
import com.dalverio.jason.irobot.utils.DateUtil;
import com.dalverio.jason.irobot.widget.TableSlideView;
import com.dalverio.jason.irobot.widget.calendarView.MonthDateView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class ScheduleFragment extends BaseFragment implements View.OnClickListener {
    private SchedulelistAapter myAdapter;

    private View view;
    /**
     * The adapter holds this same instance, so callers clear and refill it rather than assign a
     * new list.
     */
    private List<onedayreminds.DataBean> list = new ArrayList<onedayreminds.DataBean>();
    String ondayremindtime="";


    public ScheduleFragment() {
        super();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected View initView() {
        showTitle(true);
        // The root view is kept in a field because inittitile looks up the calendar and arrow
        // views from it.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.schedulefragment, null);
        ListView schedule_listview = (ListView) view.findViewById(R.id.schedule_listview);

        myAdapter = new SchedulelistAapter(getActivity(), list);
        schedule_listview.setAdapter(myAdapter);
        inittitile();
        // This is a static field, so the value is shared by all instances of the fragment and
        // stays set across them.
        schedulestatue=1;
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the reminders for the calendar's selected date each time the fragment returns
        // to the foreground, so the list is refreshed after ScheduleActivity closes.
        NetWorkRequestUtils.getonedayRemindinfo(monthDateView.getSelectYearMonth(), new bindRobotInfoCallBack() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson = new Gson();
                // The response body is read once as a string and mapped by Gson onto
                // onedayreminds.
                return gson.fromJson(response.body().string(), onedayreminds.class);
            }

            @Override
            public void onResponse(Object response, int id) {
                // Clearing and then adding into the existing list keeps the adapter's reference
                // valid; notifyDataSetChanged then redraws the rows.
                list.clear();
                list.addAll(((onedayreminds) response).getData());
                myAdapter.notifyDataSetChanged();
                super.onResponse(response, id);
            }
        });
    }

    private void inittitile() {
        Log.e("DateUtil", "DateUtil===" + DateUtil.getFormatDate("yyyy-MM-dd HH:mm"));
        setLeftCbBgResource(R.drawable.table_left_btn_selector);
        setRightIvResources(R.drawable.table_add_right_btn);
        setTitleBtnLisenter(new OnTitleBtnClickLisenter() {
            @Override
            public void OnLeftBtnClick() {
            }

            @Override
            public void OnRightBtnClick() {
                // adding a new reminder is only allowed while the list holds at most 10 entries
                if (list.size() <= 10) {
                    schedulestatue=1;
                    Intent intent = new Intent(getActivity(), ScheduleActivity.class);
                    // The selected date string is passed under the "time" extra so
                    // ScheduleActivity opens on the same date.
                    intent.putExtra("time",monthDateView.getSelectYearMonth());
                    getActivity().startActivity(intent);
                }
                // This runs whether or not the activity was started.
                myAdapter.notifyDataSetChanged();
            }
        });
        setTitleBtnChockedLisenter(new OnTitleBtnCheckedLisenter() {
            @Override
            public void OnBtnChecked() {
                Toast.makeText(getContext(), "Chocked", Toast.LENGTH_SHORT).show();
                // Checking the box opens the menus on all rows and unchecking it closes them. Only
                // the row views the adapter has already recorded in viewList are affected.
                allItemsOpen();
            }

            @Override
            public void OnBtnUnChecked() {
                Toast.makeText(getContext(), "UnChocked", Toast.LENGTH_SHORT).show();
                allItemsColse();
            }
        });
        ImageView iv_left = (ImageView) view.findViewById(R.id.iv_left);
        ImageView iv_right = (ImageView) view.findViewById(R.id.iv_right);
        monthDateView = (MonthDateView) view.findViewById(R.id.monthDateView);
        mDateTv = (TextView) view.findViewById(R.id.date_text);
        mWeekTv = (TextView) view.findViewById(R.id.week_text);
        // The calendar writes its date and weekday text into these two TextViews, so they must be
        // set before setTodayToView selects today.
        monthDateView.setTextView(mDateTv, mWeekTv);
        monthDateView.setTodayToView();
        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        monthDateView.setDateClick(new MonthDateView.DateClick() {
            @Override
            public void onClickOnDate() {
                Toast.makeText(getContext(), "点击了：" + monthDateView.getmSelDay(), Toast.LENGTH_SHORT).show();
                // A tap only changes the selected day. This repeats the same fetch as onResume,
                // and the list is replaced when the response arrives.
                NetWorkRequestUtils.getonedayRemindinfo(monthDateView.getSelectYearMonth(), new bindRobotInfoCallBack() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        Gson gson = new Gson();
                        return gson.fromJson(response.body().string(), onedayreminds.class);
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        list.clear();
                        list.addAll(((onedayreminds) response).getData());
                        myAdapter.notifyDataSetChanged();
                        super.onResponse(response, id);
                    }
                });
            }
        });
    }


    MonthDateView monthDateView;
    TextView mDateTv;
    TextView mWeekTv;

    @Override
    protected void initFindViewById(View view) {

    }

    private void allItemsColse() {
        // A null or empty viewList makes this do nothing. Each entry is cast to TableSlideView, so
        // the adapter must store only that type.
        if (myAdapter.viewList != null && myAdapter.viewList.size() > 0) {
            for (int i = 0; i < myAdapter.viewList.size(); i++) {
                TableSlideView view = (TableSlideView) myAdapter.viewList.get(i);
                view.closeMenu();
            }
        }
    }

    private void allItemsOpen() {
        if (myAdapter.viewList != null && myAdapter.viewList.size() > 0) {
            for (int i = 0; i < myAdapter.viewList.size(); i++) {
                TableSlideView view = (TableSlideView) myAdapter.viewList.get(i);
                view.openMenu();
            }
        }
    }
    public static int schedulestatue=1;

    @Override
    public void onClick(View v) {
        // The arrow images page the calendar one month back or forward. Paging alone does not
        // fetch reminders; only a date tap or onResume does.
        switch (v.getId()) {
            case R.id.iv_left:
                monthDateView.onLeftClick();
                break;
            case R.id.iv_right:
                monthDateView.onRightClick();
                break;
        }
    }
}
