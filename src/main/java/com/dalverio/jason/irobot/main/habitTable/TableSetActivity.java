/*
 * Edits one convention table received through the intent. Its cid keys a fetch of the table's
 * content items, which fill mList for TableSetListAdapter. Its weeks and name seed the weekday
 * checkboxes and the save request. The title's right button opens a time picker over the activity
 * names in list; picking an activity and a time creates a content item, and if the server returns
 * code 200 the items are fetched again. The add button collects new activity names into list
 * through a dialog, and the save button sends the edited name, weekdays, mac and enable flag.
 */
package com.dalverio.jason.irobot.main.habitTable;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.base.BaseActivity;
import com.dalverio.jason.irobot.bean.CommonMsgBean;
import com.dalverio.jason.irobot.bean.ConventionBean;
import com.dalverio.jason.irobot.bean.allConvertionBean;
import com.dalverio.jason.irobot.main.habitTable.adapter.TableSetListAdapter;
import com.dalverio.jason.irobot.net.NetWorkRequestUtils;
import com.dalverio.jason.irobot.net.callBack.bindRobotInfoCallBack;
import com.dalverio.jason.irobot.utils.ToastUtil;
import com.dalverio.jason.irobot.widget.DialogPopupWin;
import com.dalverio.jason.irobot.widget.TableActivityTimePickPopupwin;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class TableSetActivity extends BaseActivity {
    private ListView mListView;//设置轮训任务表格
    private TextView mAddTableBtn;//添加轮询任务表格
    /**
     * A raw list shared with mTableSetListAdapter. Each fetch clears it and adds the
     * ConventionContentListVos entries, so the adapter shows only the latest result.
     */
    private List mList = new ArrayList();
    TableActivityTimePickPopupwin timePickerPopWin;
    private TableSetListAdapter mTableSetListAdapter;
    private TextView table_save;
    private CheckBox week_1;
    private CheckBox week_2;
    private CheckBox week_3;
    private CheckBox week_4;
    private CheckBox week_5;
    private CheckBox week_6;
    private CheckBox week_7;
    /**
     * The convention passed in through the intent. Its cid, name, weeks, mac and isEnable feed
     * every request and the save payload.
     */
    private allConvertionBean.DataBean data;
    private EditText table_name_et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_set);

        // If the extra is missing, data is null and the getCid() call below throws
        // NullPointerException, so callers must always pass "conventioncontent".
        data = (allConvertionBean.DataBean) getIntent().getSerializableExtra("conventioncontent");
        Log.e("data", "data.cid===" + data.getCid());
        // This request starts before initView, yet its onResponse uses mTableSetListAdapter, which
        // initView creates later in this same onCreate.
        NetWorkRequestUtils.getConventioninfo(data.getCid(), new bindRobotInfoCallBack() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson = new Gson();
                return gson.fromJson(
                        response.body().string(),
                        ConventionBean.class);
            }

            @Override
            public void onResponse(Object response, int id) {

                mList.clear();
                mList.addAll(((ConventionBean) response).getData().getConventionContentListVos());
                mTableSetListAdapter.notifyDataSetChanged();
                super.onResponse(response, id);
            }
        });


        initTitle();
        initView();
        initData();
    }

    private void initTitle() {

        setLeftIvResources(R.mipmap.table_set_left_arrow);
        setRightIvResources(R.mipmap.table_set_right_add);
        setTitleBtnLisenter(new OnTitleBtnLisenter() {
            @Override
            public void OnLeftBtnClick() {
                finish();
            }

            @Override
            public void OnRightBtnClick() {
                // list is passed both to the Builder and to addlist, so the picker offers whatever
                // names the add-button dialog has collected so far.
                timePickerPopWin = new TableActivityTimePickPopupwin.Builder(list, TableSetActivity.this, new TableActivityTimePickPopupwin.OnTimePickListener() {

                    @Override
                    public void onTimePickCompleted(String act, String hour, String minute) {
                        Map<String, String> map = new HashMap<>();
                        map.put("content", act);
                        // Joins the picked parts with a colon: hour "7" and minute "05" give
                        // "7:05". The picked activity and the table's cid are sent along with it.
                        map.put("time", hour + ":" + minute);
                        map.put("cid", data.getCid());
                        NetWorkRequestUtils.creatconventioncontent(map, new bindRobotInfoCallBack() {

                            @Override
                            public Object parseNetworkResponse(Response response, int id) throws Exception {
                                Gson gson = new Gson();
                                CommonMsgBean commonMsgBean = gson.fromJson(response.body().string(), CommonMsgBean.class);
                                // Only a code of 200 triggers the refetch that shows the new item.
                                // Any other code shows a toast with the server's message, and the
                                // list stays as it was.
                                if (commonMsgBean.getCode() == 200) {

                                    NetWorkRequestUtils.getConventioninfo(data.getCid(), new bindRobotInfoCallBack() {
                                        @Override
                                        public Object parseNetworkResponse(Response response, int id) throws Exception {
                                            Gson gson = new Gson();
                                            return gson.fromJson(
                                                    response.body().string(),
                                                    ConventionBean.class);
                                        }

                                        @Override
                                        public void onResponse(Object response, int id) {
                                            mList.clear();
                                            mList.addAll(((ConventionBean) response).getData().getConventionContentListVos());
                                            mTableSetListAdapter.notifyDataSetChanged();
                                            super.onResponse(response, id);
                                        }
                                    });

                                } else {

                                    ToastUtil.showShort(getApplicationContext(), "任务添加失败" + commonMsgBean.getMessage());
                                }

                                return super.parseNetworkResponse(response, id);
                            }

                            @Override
                            public void onResponse(Object response, int id) {
                                super.onResponse(response, id);
                            }
                        });
                    }
                })
                        .textConfirm("完成")
                        .btnTextSize(16)
                        .viewTextSize(25)
                        .colorConfirm(Color.parseColor("#02e3fc"))
                        .addlist(list)
                        .build();


                timePickerPopWin.showPopWin(TableSetActivity.this);
            }
        });
    }

    private void initView() {
        week_1 = (CheckBox) findViewById(R.id.week_1);
        week_2 = (CheckBox) findViewById(R.id.week_2);
        week_3 = (CheckBox) findViewById(R.id.week_3);
        week_4 = (CheckBox) findViewById(R.id.week_4);
        week_5 = (CheckBox) findViewById(R.id.week_5);
        week_6 = (CheckBox) findViewById(R.id.week_6);
        week_7 = (CheckBox) findViewById(R.id.week_7);
        mListView = (ListView) findViewById(R.id.table_set_list);
        mAddTableBtn = (TextView) findViewById(R.id.table_add_btn);
        table_save = (TextView) findViewById(R.id.table_save);
        table_name_et = (EditText) findViewById(R.id.table_name_et);

        // Created here over mList, the same instance the network callbacks clear and refill.
        mTableSetListAdapter = new TableSetListAdapter(this, mList);
        mAddTableBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ToastUtil.show(TableSetActivity.this, "添加自定义惯例表内容", Toast.LENGTH_SHORT);
                final DialogPopupWin dialog = new DialogPopupWin.Builder(TableSetActivity.this, new DialogPopupWin.btOnClickListener() {

                    @Override
                    public void rightonClicked(String s) {
                        // The typed name goes into list, so the next time the title's right button
                        // builds a picker, it offers this name.
                        list.add(s);
                    }

                    @Override
                    public void leftonClicked() {

                    }
                })
                        .textLeft("quxiao")
                        .textRight("wancheng")
                        .btnTextSize(18)
                        .colorLeft(Color.parseColor("#00ff00"))
                        .colorRight(Color.parseColor("#02e3fc"))
                        .isshowedittext(true)
                        .build();

                dialog.showPopWin(TableSetActivity.this);
                mTableSetListAdapter.notifyDataSetChanged();
            }
        });
        mListView.setAdapter(mTableSetListAdapter);
        // Pre-checks the weekday boxes from the stored weeks string before the user edits them.
        setweeks(data.getWeeks());
        table_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = table_name_et.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    // An empty or whitespace-only name field keeps the table's current name.
                    name =data.getConventionName();
                }
               final String getweeks = getweeks();
                Log.e("getweeks","getweeks==="+getweeks);

                Map<String, String> map = new HashMap<>();
                map.put("cid", data.getCid());
                map.put("conventionName", name);
                map.put("weeks", getweeks);
                map.put("mac", data.getMac());
                // Appending "" turns isEnable into its string form, because the map holds only
                // strings; the value itself is sent unchanged.
                map.put("isEnable", data.getIsEnable() + "");

                NetWorkRequestUtils.conventionedit(map, new bindRobotInfoCallBack() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        Log.e("editconvention","response==="+response.body().string());
                        return super.parseNetworkResponse(response, id);
                    }
                });

            }
        });

    }

    @Override
    protected void initData() {
    }

    /**
     * Builds a comma-separated list of the checked weekday numbers 1 to 7. Every number except 7
     * is appended with a comma, so a trailing comma is trimmed at the end. Boxes 1 and 3 give
     * "1,3," and then "1,3"; box 7 alone gives "7"; all seven give "1,2,3,4,5,6,7". With no box
     * checked, the result is "0".
     */
    private String getweeks(){
        String s = "";
        if (week_1.isChecked()) {
            s += "1"+",";
        }
        if (week_2.isChecked()) {
            s += "2"+",";
        }
        if (week_3.isChecked()) {
            s += "3"+",";
        }
        if (week_4.isChecked()) {
            s += "4"+",";
        }
        if (week_5.isChecked()) {
            s += "5"+",";
        }        if (week_6.isChecked()) {
            s += "6"+",";
        }        if (week_7.isChecked()) {
            s += "7";
        }
        // Runs before the trim, so "0" never gains a comma.
        if (TextUtils.isEmpty(s)) {
            s = "0";
        }
        if(s.endsWith(",")){
            s=s.substring(0,s.length()-1);
        }

        return s;
    }

    /**
     * Same parsing as setweeks(String), but reads the weeks string straight from data.
     */
    private void setweeks() {
        String weeks = data.getWeeks();
        if (weeks.equals("0")) {
            week_1.setChecked(false);
            week_2.setChecked(false);
            week_3.setChecked(false);
            week_4.setChecked(false);
            week_5.setChecked(false);
            week_6.setChecked(false);
            week_7.setChecked(false);
        } else {

            //例举字符串全部字符
            char[] ch = weeks.toCharArray();
            for (int i = 0; i < ch.length; i++) {
                switch (String.valueOf(ch[i])) {
                    case "1":
                        week_1.setChecked(true);
                        break;
                    case "2":
                        week_2.setChecked(true);
                        break;
                    case "3":
                        week_3.setChecked(true);
                        break;
                    case "4":
                        week_4.setChecked(true);
                        break;
                    case "5":
                        week_5.setChecked(true);

                        break;
                    case "6":
                        week_6.setChecked(true);
                        break;
                    case "7":
                        week_7.setChecked(true);

                        break;
                }
            }

        }
    }

    /**
     * Reverses getweeks. "0" unchecks all seven boxes. Otherwise each digit 1 to 7 checks its box,
     * and commas or any other characters fall through the switch, so "1,3" checks boxes 1 and 3.
     * This branch only checks boxes and never unchecks the others. A null string throws on equals.
     */
    private void setweeks(String strweeks) {
        if (strweeks.equals("0")) {
            week_1.setChecked(false);
            week_2.setChecked(false);
            week_3.setChecked(false);
            week_4.setChecked(false);
            week_5.setChecked(false);
            week_6.setChecked(false);
            week_7.setChecked(false);
        } else {
            //例举字符串全部字符
            char[] ch = strweeks.toCharArray();
            for (int i = 0; i < ch.length; i++) {
                switch (String.valueOf(ch[i])) {
                    case "1":
                        week_1.setChecked(true);
                        break;
                    case "2":
                        week_2.setChecked(true);
                        break;
                    case "3":
                        week_3.setChecked(true);
                        break;
                    case "4":
                        week_4.setChecked(true);
                        break;
                    case "5":
                        week_5.setChecked(true);
                        break;
                    case "6":
                        week_6.setChecked(true);
                        break;
                    case "7":
                        week_7.setChecked(true);
                        break;
                }
            }

        }
    }

    /**
     * The activity names offered by the time picker. The list starts empty and grows each time the
     * dialog's right button returns a name.
     */
    List<String> list = new ArrayList<>();


    int listSize = 6;

}
