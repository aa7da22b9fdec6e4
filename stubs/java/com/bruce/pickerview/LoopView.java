/*
 * Stand-in for the pickerview library's LoopView (not the vendor's code): a wheel that shows a list
 * of strings round and round, the centred one highlighted. A vertical drag scrolls it, a fling
 * spins it, and on release it settles with one item in the centre.
 */
package com.bruce.pickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {
    private static final int VISIBLE = 7;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int itemHeight;
    private final int minFling;
    private List<String> dataList = new ArrayList<>();
    private VelocityTracker tracker;
    private int offset; // pixels scrolled from item 0; item i is centred at i * itemHeight
    private float lastY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = (int) (paint.getTextSize() * 2);
        minFling = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public void setDataList(List<String> list) {
        dataList = list;
        invalidate();
    }

    public void setInitPosition(int position) {
        scroller.forceFinished(true);
        offset = position * itemHeight;
        invalidate();
    }

    /** Index of the centred item; while the wheel still moves, of the item it will stop at. */
    public int getSelectedItem() {
        int at = scroller.isFinished() ? offset : scroller.getFinalY();
        return dataList.isEmpty() ? 0 : wrap(Math.round((float) at / itemHeight));
    }

    private int snap(int y) {
        return Math.round((float) y / itemHeight) * itemHeight;
    }

    private int wrap(int index) {
        int n = dataList.size();
        return (index % n + n) % n;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dataList.isEmpty()) return;
        int centerY = getHeight() / 2, x = getWidth() / 2;
        int first = Math.floorDiv(offset, itemHeight), shift = offset - first * itemHeight;
        int selected = Math.round((float) offset / itemHeight);
        float textShift = -(paint.descent() + paint.ascent()) / 2;
        for (int k = -VISIBLE / 2 - 1; k <= VISIBLE / 2 + 1; k++) {
            paint.setColor(first + k == selected ? Color.BLACK : Color.LTGRAY);
            canvas.drawText(dataList.get(wrap(first + k)), x, centerY + k * itemHeight - shift + textShift, paint);
        }
        paint.setColor(Color.GRAY);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tracker == null) tracker = VelocityTracker.obtain();
        tracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += (int) (lastY - event.getY());
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracker.computeCurrentVelocity(1000);
                int velocity = (int) tracker.getYVelocity();
                tracker.recycle();
                tracker = null;
                if (Math.abs(velocity) > minFling) {
                    scroller.fling(0, offset, 0, -velocity, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
                    scroller.setFinalY(snap(scroller.getFinalY()));
                } else {
                    scroller.startScroll(0, offset, 0, snap(offset) - offset, 200);
                }
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            invalidate();
        }
    }
}
