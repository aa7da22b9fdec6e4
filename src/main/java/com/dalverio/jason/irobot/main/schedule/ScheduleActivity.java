/*
 * Screen for creating or editing one schedule reminder. The mode comes from the static
 * ScheduleFragment.schedulestatue: 1 creates a reminder on the date passed as the "time" extra,
 * and 2 edits the reminder passed as "dayremind". The hour and minute pickers, title, blessing
 * words and robot action chosen in a popup are sent to the create or edit request, along with the
 * MAC address saved in preferences. The network callback parses the reply and posts a message code
 * to the handler. The handler then shows a toast and, on success, closes the screen.
 */
package com.dalverio.jason.irobot.main.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.bean.CommonMsgBean;
import com.dalverio.jason.irobot.bean.onedayreminds;
import com.dalverio.jason.irobot.net.NetWorkRequestUtils;
import com.dalverio.jason.irobot.net.callBack.bindRobotInfoCallBack;
import com.dalverio.jason.irobot.popwindow.ScheduleActivityPickerPopWin;
import com.dalverio.jason.irobot.utils.ToastUtil;
import com.bruce.pickerview.LoopView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class ScheduleActivity extends Activity {
    /**
     * Set only in edit mode (statue 2). Every edit-mode path reads it without a null check.
     */
    private onedayreminds.DataBean dataBean;
    private SharedPreferences sp;
    EditText schedule_title;
    EditText schedule_blessword;
    LoopView picker_left, picker_right;
    List<String> hours;
    List<String> minutes;
    /**
     * Stays null until the action row is tapped. Save treats null as "no action chosen", so in
     * edit mode the popup must be opened once even though a stored action exists.
     */
    ScheduleActivityPickerPopWin popWin;
    private Button scheduleactivity_save;
    String title;
    String blessword;
    private String str;
    private String time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scheduleactivty_layout);
        // Save later reads the "mac" entry from this file, using an empty string when it is
        // absent.
        sp = getSharedPreferences("sp", Context.MODE_PRIVATE);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Extras are read again on every resume, and initview then rebuilds the listeners and
        // pickers. If the statue is neither 1 nor 2, neither time nor dataBean is set.
        if (ScheduleFragment.schedulestatue == 1) {
            time = getIntent().getStringExtra("time");
            Log.e("time", "time==" + time);
        } else if (ScheduleFragment.schedulestatue == 2) {
            dataBean = (onedayreminds.DataBean) getIntent().getSerializableExtra("dayremind");
            Log.e("databean", "databean==" + dataBean.getBlessingWords());
        }
        // Runs on every resume. In edit mode it sets the title and blessing words back from
        // dataBean, replacing whatever was typed before the pause.
        initview();
    }

    private void initview() {
        schedule_title = (EditText) findViewById(R.id.schedule_title);
        schedule_blessword = (EditText) findViewById(R.id.schedule_blessword);
        ImageButton imageButton = (ImageButton) findViewById(R.id.imageButton);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        picker_left = (LoopView) findViewById(R.id.picker_left);
        picker_right = (LoopView) findViewById(R.id.picker_right);
        hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            // Pads single digits to two, so 7 becomes "07". List index then equals the hour value,
            // which lets a parsed hour be used directly as a picker position.
            hours.add(i < 10 ? "0" + i : i + "");
        }
        minutes = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            minutes.add(i < 10 ? "0" + i : i + "");
        }
        picker_left.setDataList(hours);
        picker_right.setDataList(minutes);
        if (ScheduleFragment.schedulestatue == 2) {
            // Assumes remindTime is laid out as "yyyy-MM-dd HH:mm", with the hour at characters
            // 11–12 and the minute at 14–15. parseInt("08") gives 8, which is also the picker
            // position for "08".
            Log.e("testtime", "testtime==" + getremindtime(11, 13, dataBean.getRemindTime()));
            picker_left.setInitPosition(Integer.parseInt(getremindtime(11, 13, dataBean.getRemindTime())));
            picker_right.setInitPosition(Integer.parseInt(getremindtime(14, 16, dataBean.getRemindTime())));
            schedule_title.setText(dataBean.getTitle());
            schedule_blessword.setText(dataBean.getBlessingWords());
        }
        RelativeLayout schedule_relative2 = (RelativeLayout) findViewById(R.id.schedule_relative2);
        schedule_relative2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWin = new ScheduleActivityPickerPopWin(ScheduleActivity.this);
                if (ScheduleFragment.schedulestatue == 2) {
                    // In edit mode, the popup opens with the stored action already selected.
                    popWin.setitem(dataBean.getActionId());
                }
                popWin.showPopWin(ScheduleActivity.this);

            }
        });
        scheduleactivity_save = (Button) findViewById(R.id.scheduleactivity_save);
        scheduleactivity_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                title = schedule_title.getText().toString().trim();
                blessword = schedule_blessword.getText().toString().trim();
                // Checks run in order and stop at the first failure: action, then title, then
                // blessing words. Each failure shows its own toast.
                if (popWin == null) {
                    ToastUtil.showShort(ScheduleActivity.this, "请选择机器人动作");
                } else if (TextUtils.isEmpty(title)) {
                    ToastUtil.showShort(ScheduleActivity.this, "请输入日程提醒标题");
                } else if (TextUtils.isEmpty(blessword)) {
                    ToastUtil.showShort(ScheduleActivity.this, "请输入祝福语");
                } else {
                    Log.e("testloopview", "picker_left==" + hours.get(picker_left.getSelectedItem()));
                    Map<String, String> map = new HashMap<>();
                    if (ScheduleFragment.schedulestatue == 1) {
                        map.clear();
                        // Joins the date from the intent with the picked time. For example, hour
                        // index 9 and minute index 5 add " 09:05" after the date.
                        map.put("remindTime", time + " " + hours.get(picker_left.getSelectedItem()) + ":" + minutes.get(picker_right.getSelectedItem()));
                        map.put("actionId", popWin.getslectitem());
                        map.put("title", title);
                        map.put("blessingWords", blessword);
                        map.put("mac", sp.getString("mac", ""));
                        NetWorkRequestUtils.creatremind(map, new bindRobotInfoCallBack() {
                            @Override
                            public Object parseNetworkResponse(Response response, int id) throws Exception {
                                CommonMsgBean commonBena = new Gson().fromJson(response.body().string(), CommonMsgBean.class);
                                // Integer division puts any code from 200 to 299 in the success
                                // branch. For example, 201 / 100 = 2, while 404 / 100 = 4 shows
                                // the server's message instead.
                                if (commonBena.getCode() / 100 == 2) {
                                    // The result goes through the handler so that the toast and
                                    // finish run on the thread that created the handler, which is
                                    // the main thread where the activity is built.
                                    handler.sendEmptyMessage(0);
                                } else {
                                    handler.sendMessage(handler.obtainMessage(1, commonBena.getMessage()));
                                }
                                return super.parseNetworkResponse(response, id);
                            }
                        });
                    } else if (ScheduleFragment.schedulestatue == 2) {
                        map.clear();
                        Log.e("remindtime", "time==" + dataBean.getRemindTime().substring(0, 10) + " " + hours.get(picker_left.getSelectedItem()) + ":" + minutes.get(picker_right.getSelectedItem()));
                        // Keeps the first 10 characters of the stored time, the date part, and
                        // replaces only the hour and minute.
                        map.put("remindTime", dataBean.getRemindTime().substring(0, 10) + " " + hours.get(picker_left.getSelectedItem()) + ":" + minutes.get(picker_right.getSelectedItem()));
                        map.put("actionId", popWin.getslectitem());
                        map.put("title", title);
                        map.put("blessingWords", blessword);
                        map.put("mac", sp.getString("mac", ""));
                        // The stored reminder's id tells the edit request which reminder to
                        // change.
                        map.put("id", dataBean.getId());
                        NetWorkRequestUtils.editRemind(map, new bindRobotInfoCallBack() {
                            @Override
                            public Object parseNetworkResponse(Response response, int id) throws Exception {
                                CommonMsgBean commonBena = new Gson().fromJson(response.body().string(), CommonMsgBean.class);
                                if (commonBena.getCode() / 100 == 2) {
                                    handler.sendEmptyMessage(2);
                                } else {
                                    handler.sendMessage(handler.obtainMessage(3, commonBena.getMessage()));
                                }
                                return super.parseNetworkResponse(response, id);
                            }
                        });
                    }

                }
            }
        });


    }

    /**
     * Codes 0 and 2 are create and edit success: each shows a toast and closes the screen. Codes 1
     * and 3 show the server message carried in msg.obj and keep the form open.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(ScheduleActivity.this, "日程添加成功");
                    finish();
                    break;
                case 1:
                    str = (String) msg.obj;
                    ToastUtil.showShort(ScheduleActivity.this, str);
                    break;
                case 2:
                    ToastUtil.showShort(ScheduleActivity.this, "日程修改成功");
                    finish();
                    break;
                case 3:
                    str = (String) msg.obj;
                    ToastUtil.showShort(ScheduleActivity.this, str);
                    break;
            }
        }
    };

    /**
     * The start index is included and the end index is not. A string shorter than endindex throws
     * StringIndexOutOfBoundsException.
     */
    private String getremindtime(int startindex, int endindex, String time) {
        return time.substring(startindex, endindex);
    }
}
