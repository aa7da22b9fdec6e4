/*
 * Draws one month as a 7 by 6 grid and turns taps back into days. Every change of selection goes
 * through select, which lets Calendar carry an out-of-range month into the neighbouring year. It
 * then recomputes the day count and the first day's column, clamps the day, refreshes both labels
 * and redraws. onDraw and onTouchEvent share the same cell geometry and firstColumn, so a tapped
 * cell maps to the day drawn there.
 */
package com.dalverio.jason.irobot.widget.calendarView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 月历: the selected month as a grid of 6 weeks (Sunday first). A tap on a day selects it and calls
 * DateClick; the selected day is drawn in a circle, days with things get a dot. The two TextViews
 * show "yyyy年M月" and "第N周" (the grid row of the selected day). It starts on today.
 */
public class MonthDateView extends View {

    public interface DateClick {
        void onClickOnDate();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mSelYear, mSelMonth, mSelDay; // mSelMonth is 0-based, as in Calendar
    /**
     * firstColumn is the 0..6 column of the 1st, and days is the month's length.
     */
    private int firstColumn, days;
    private TextView dateTv, weekTv;
    private DateClick dateClick;
    /**
     * Day numbers of the shown month to mark; the list is kept as given across month changes.
     */
    private List<Integer> daysHasThing = new ArrayList<>();
    private float downX, downY;

    public MonthDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTodayToView();
    }

    /** Selects the day in the month (month may run over into the next or previous year). */
    private void select(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // clear() drops the time fields, so only year, month and day 1 count. For example, month
        // -1 of 2024 resolves to December 2023.
        c.set(year, month, 1);
        mSelYear = c.get(Calendar.YEAR);
        mSelMonth = c.get(Calendar.MONTH);
        days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        firstColumn = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // A day past the new month's end clamps to its last day, so 31 moving into a 30-day month
        // gives 30.
        mSelDay = Math.min(day, days);
        if (dateTv != null) dateTv.setText(mSelYear + "年" + (mSelMonth + 1) + "月");
        // This is the grid row of the selected day, from 1: firstColumn 3 and day 10 give (3 + 9)
        // / 7 + 1 = 2.
        if (weekTv != null) weekTv.setText("第" + ((firstColumn + mSelDay - 1) / 7 + 1) + "周");
        invalidate();
    }

    public void setTextView(TextView date, TextView week) {
        dateTv = date;
        weekTv = week;
        // The labels were still null when the constructor ran select, so the current selection is
        // run through it again to fill them.
        select(mSelYear, mSelMonth, mSelDay);
    }

    public void setTodayToView() {
        Calendar now = Calendar.getInstance();
        select(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
    }

    public void onLeftClick() {
        select(mSelYear, mSelMonth - 1, mSelDay);
    }

    public void onRightClick() {
        select(mSelYear, mSelMonth + 1, mSelDay);
    }

    public void setDateClick(DateClick dateClick) {
        this.dateClick = dateClick;
    }

    public void setDaysHasThingList(List<Integer> list) {
        daysHasThing = list;
        invalidate();
    }

    public int getmSelDay() {
        return mSelDay;
    }

    /** The selected day as yyyy-MM-dd. */
    public String getSelectYearMonth() {
        return String.format(Locale.US, "%04d-%02d-%02d", mSelYear, mSelMonth + 1, mSelDay);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / 7f, h = getHeight() / 6f;
        paint.setTextSize(Math.min(w, h) * 0.4f);
        Calendar now = Calendar.getInstance();
        // Today gets its colour only while its own month is shown.
        boolean thisMonth = now.get(Calendar.YEAR) == mSelYear && now.get(Calendar.MONTH) == mSelMonth;
        for (int d = 1; d <= days; d++) {
            int i = firstColumn + d - 1;
            // This is the cell centre; with firstColumn 3, day 10 is index 12, in column 5 of row
            // 1.
            float x = (i % 7 + 0.5f) * w, y = (i / 7 + 0.5f) * h;
            int color = Color.DKGRAY;
            if (d == mSelDay) {
                paint.setColor(Color.parseColor("#02e3fc"));
                canvas.drawCircle(x, y, Math.min(w, h) * 0.4f, paint);
                color = Color.WHITE;
            } else if (thisMonth && d == now.get(Calendar.DAY_OF_MONTH)) {
                color = Color.parseColor("#02e3fc");
            }
            paint.setColor(color);
            // Shifts the baseline by half of ascent plus descent so the digits sit centred on y.
            canvas.drawText(String.valueOf(d), x, y - (paint.ascent() + paint.descent()) / 2, paint);
            if (daysHasThing.contains(d)) {
                paint.setColor(Color.RED);
                canvas.drawCircle(x, y + h * 0.3f, h * 0.05f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // Only a release within the touch slop of the press counts as a tap, so a swipe
            // selects nothing.
            if (Math.abs(e.getX() - downX) < slop && Math.abs(e.getY() - downY) < slop) {
                // The day is row x 7 + column, less firstColumn, plus 1: row 1, column 5 with
                // firstColumn 3 gives 10.
                int day = (int) (e.getY() / (getHeight() / 6f)) * 7 + (int) (e.getX() / (getWidth() / 7f)) - firstColumn + 1;
                // Blank cells before the 1st or after the last day are ignored.
                if (day >= 1 && day <= days) {
                    select(mSelYear, mSelMonth, day);
                    if (dateClick != null) dateClick.onClickOnDate();
                }
            }
        }
        // Claiming every event, down included, is what lets the up arrive here.
        return true;
    }
}
