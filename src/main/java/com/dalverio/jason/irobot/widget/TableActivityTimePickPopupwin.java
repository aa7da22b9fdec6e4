package com.dalverio.jason.irobot.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bruce.pickerview.LoopView;
import com.dalverio.jason.irobot.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 惯例表内容选择: three wheels, the activity, the hour "00".."23" and the minute "00".."59"; confirm
 * hands the three chosen texts to the listener (nothing while there is no activity to choose).
 */
public class TableActivityTimePickPopupwin extends PopupWindow implements View.OnClickListener {

    public interface OnTimePickListener {
        void onTimePickCompleted(String act, String hour, String minute);
    }

    private final List<String> acts;
    private final List<String> hours = numbers(24);
    private final List<String> minutes = numbers(60);
    private final OnTimePickListener listener;
    private final View container;
    private final TextView confirm;
    private final LoopView actPicker, hourPicker, minutePicker;

    public TableActivityTimePickPopupwin(Builder builder) {
        super(LayoutInflater.from(builder.context).inflate(R.layout.time_pick_popwin, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        acts = builder.list;
        listener = builder.listener;
        View root = getContentView();
        container = root.findViewById(R.id.time_pick_container);
        TextView cancel = (TextView) root.findViewById(R.id.time_pick_cancel);
        confirm = (TextView) root.findViewById(R.id.time_pick_confirm);
        confirm.setText(builder.textConfirm);
        confirm.setTextColor(builder.colorConfirm);
        confirm.setTextSize(builder.btnTextSize);
        cancel.setTextSize(builder.btnTextSize);
        ((TextView) root.findViewById(R.id.time_pick_colon)).setTextSize(builder.viewTextSize);
        actPicker = (LoopView) root.findViewById(R.id.time_pick_act);
        hourPicker = (LoopView) root.findViewById(R.id.time_pick_hour);
        minutePicker = (LoopView) root.findViewById(R.id.time_pick_minute);
        actPicker.setDataList(acts);
        actPicker.setInitPosition(0);
        hourPicker.setDataList(hours);
        hourPicker.setInitPosition(0);
        minutePicker.setDataList(minutes);
        minutePicker.setInitPosition(0);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.FadeInPopWin);
        root.setOnClickListener(this);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    private static List<String> numbers(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(DialogPopupWin.format2LenStr(i));
        }
        return list;
    }

    public void showPopWin(Activity activity) {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        TranslateAnimation trans = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        trans.setDuration(400);
        trans.setInterpolator(new AccelerateDecelerateInterpolator());
        container.startAnimation(trans);
    }

    @Override
    public void onClick(View v) {
        if (v == confirm && !acts.isEmpty()) {
            listener.onTimePickCompleted(acts.get(actPicker.getSelectedItem()),
                    hours.get(hourPicker.getSelectedItem()), minutes.get(minutePicker.getSelectedItem()));
        }
        dismiss();
    }

    public static class Builder {
        private final Context context;
        private final List<String> list;
        private final OnTimePickListener listener;
        private String textConfirm = "完成";
        private int colorConfirm = Color.parseColor("#02e3fc");
        private int btnTextSize = 16;
        private int viewTextSize = 25;

        public Builder(List<String> list, Context context, OnTimePickListener listener) {
            this.list = new ArrayList<>(list);
            this.context = context;
            this.listener = listener;
        }

        public Builder textConfirm(String text) {
            this.textConfirm = text;
            return this;
        }

        public Builder colorConfirm(int color) {
            this.colorConfirm = color;
            return this;
        }

        public Builder btnTextSize(int textSize) {
            this.btnTextSize = textSize;
            return this;
        }

        /** text size of the hour:minute separator between the wheels */
        public Builder viewTextSize(int textSize) {
            this.viewTextSize = textSize;
            return this;
        }

        /** adds the activities not listed yet */
        public Builder addlist(List<String> more) {
            for (String s : more) {
                if (!list.contains(s)) list.add(s);
            }
            return this;
        }

        public TableActivityTimePickPopupwin build() {
            return new TableActivityTimePickPopupwin(this);
        }
    }
}
