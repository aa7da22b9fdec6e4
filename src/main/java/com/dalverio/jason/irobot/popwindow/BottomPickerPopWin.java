/*
 * Builds the sheet from bottom_picker. The constructor fills one wheel per list, starts each at
 * its first item and hides the rest. Clicks on the root and on the complete button both reach
 * onClick, which reports only for complete and then always dismisses. When the context is
 * PersonCenterActivity, showPopWin hides that activity's static save button and dismiss restores
 * it. numbers supplies zero-padded lists for the wheels.
 */
package com.dalverio.jason.irobot.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bruce.pickerview.LoopView;
import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.set.PersonCenterActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Bottom sheet of the person-centre pickers and the volume slider: a title, one LoopView wheel per
 * list given (up to three) and a SeekBar that only SeekbarPopWin shows. A tap beside it closes it;
 * "完成" first hands {key: the chosen items joined with "-"} to the listener set by then. In the
 * person centre the save button is hidden while it shows.
 */
public class BottomPickerPopWin extends PopupWindow implements View.OnClickListener {

    public interface OnPicked {
        void getdata(Map<String, String> map);
    }

    private final Context context;
    private final String key;
    private final String[][] lists;
    /**
     * Always three wheels from the layout; those past the given lists are hidden.
     */
    final LoopView[] wheels = new LoopView[3];
    final TextView title;
    private OnPicked listener;

    BottomPickerPopWin(Context context, String title, String key, String[]... lists) {
        super(LayoutInflater.from(context).inflate(R.layout.bottom_picker, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.context = context;
        this.key = key;
        this.lists = lists;
        View root = getContentView();
        this.title = (TextView) root.findViewById(R.id.bottom_picker_title);
        this.title.setText(title);
        int[] ids = {R.id.bottom_picker_wheel1, R.id.bottom_picker_wheel2, R.id.bottom_picker_wheel3};
        for (int i = 0; i < ids.length; i++) {
            wheels[i] = (LoopView) root.findViewById(ids[i]);
            if (i < lists.length) {
                wheels[i].setDataList(Arrays.asList(lists[i]));
                wheels[i].setInitPosition(0);
            } else {
                wheels[i].setVisibility(View.GONE);
            }
        }
        // A non-null background lets the back key and outside touches dismiss the window on older
        // platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.FadeInPopWin);
        root.setOnClickListener(this);
        root.findViewById(R.id.bottom_picker_complete).setOnClickListener(this);
    }

    public void setGetSlectDataListner(OnPicked listener) {
        this.listener = listener;
    }

    public void showPopWin(Activity activity) {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        if (context instanceof PersonCenterActivity) {
            PersonCenterActivity.personcenter_bt.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void dismiss() {
        // Every close path, the back key included, runs through here, so the save button always
        // comes back.
        super.dismiss();
        if (context instanceof PersonCenterActivity) {
            PersonCenterActivity.personcenter_bt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener, complete just closes like any other tap.
        if (v.getId() == R.id.bottom_picker_complete && listener != null) {
            Map<String, String> map = new HashMap<>();
            map.put(key, value());
            listener.getdata(map);
        }
        dismiss();
    }

    String value() {
        // Example: wheels on "2015", "03" and "07" give "2015-03-07"; a single list gives its item
        // with no dash.
        StringBuilder value = new StringBuilder(selected(0));
        for (int i = 1; i < lists.length; i++) {
            value.append('-').append(selected(i));
        }
        return value.toString();
    }

    String selected(int wheel) {
        // getSelectedItem is an index into the same array the wheel was filled with.
        return lists[wheel][wheels[wheel].getSelectedItem()];
    }

    /** "01", "02", ... from..to (two digits at least). */
    static String[] numbers(int from, int to) {
        // numbers(1, 12) gives 12 strings, "01" to "12". numbers(5, 4) gives an empty array, and a
        // wider reversed range throws NegativeArraySizeException.
        String[] numbers = new String[to - from + 1];
        for (int i = 0; i < numbers.length; i++) {
            // Locale.US keeps ASCII digits whatever the device language.
            numbers[i] = String.format(Locale.US, "%02d", from + i);
        }
        return numbers;
    }
}
