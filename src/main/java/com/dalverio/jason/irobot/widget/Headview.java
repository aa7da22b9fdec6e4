/*
 * Shows one frame from a 3 by 19 grid of head images, where x picks the row and y the frame within
 * it, and lets drags step through the grid. Horizontal moves during a drag step y at once; on
 * release, a mainly vertical gesture steps x and is reported through getupdiction, otherwise the
 * whole-gesture direction goes to getdiction. Two presses within 500 ms call doubleclick and reset
 * to the default frame.
 */
package com.dalverio.jason.irobot.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.dalverio.jason.irobot.R;

public class Headview extends View {
    /**
     * Rows are the headup, headahead and headdown images, each with frames 0 to 18; onDraw reads
     * arr[x][y].
     */
    private static int[][] arr = {{R.mipmap.headup0, R.mipmap.headup1, R.mipmap.headup2, R.mipmap.headup3, R.mipmap.headup4, R.mipmap.headup5, R.mipmap.headup6, R.mipmap.headup7, R.mipmap.headup8, R.mipmap.headup9, R.mipmap.headup10, R.mipmap.headup11, R.mipmap.headup12, R.mipmap.headup13, R.mipmap.headup14, R.mipmap.headup15, R.mipmap.headup16, R.mipmap.headup17, R.mipmap.headup18},
            {R.mipmap.headahead0, R.mipmap.headahead1, R.mipmap.headahead2, R.mipmap.headahead3, R.mipmap.headahead4, R.mipmap.headahead5, R.mipmap.headahead6, R.mipmap.headahead7, R.mipmap.headahead8, R.mipmap.headahead9, R.mipmap.headahead10, R.mipmap.headahead11, R.mipmap.headahead12, R.mipmap.headahead13, R.mipmap.headahead14, R.mipmap.headahead15, R.mipmap.headahead16, R.mipmap.headahead17, R.mipmap.headahead18},
            {R.mipmap.headdown0, R.mipmap.headdown1, R.mipmap.headdown2, R.mipmap.headdown3, R.mipmap.headdown4, R.mipmap.headdown5, R.mipmap.headdown6, R.mipmap.headdown7, R.mipmap.headdown8, R.mipmap.headdown9, R.mipmap.headdown10, R.mipmap.headdown11, R.mipmap.headdown12, R.mipmap.headdown13, R.mipmap.headdown14, R.mipmap.headdown15, R.mipmap.headdown16, R.mipmap.headdown17, R.mipmap.headdown18},};
    public static int defaultFrame = arr[1][9];
    private Paint mArmPaint;
    Rect rect;
    private int x = 1, y = 9;
    int startx = 0, starty = 0, finalx = 0, finaly = 0;
    int headstartx = 0, headstarty = 0, headfinalx = 0, headfinaly = 0;
    /**
     * Set as a side effect of getdirction: true after a vertical step past its threshold, false
     * after a horizontal one. It is not cleared on release, so it carries into the next gesture
     * until a move changes it.
     */
    boolean updiction = false;

    public Headview(Context context) {
        this(context, null);
    }

    public Headview(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Headview(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mArmPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mArmPaint.setColor(Color.BLUE);
        mArmPaint.setDither(true);
        mArmPaint.setStyle(Paint.Style.STROKE);
    }

    private HeadviewListener listener;

    public interface HeadviewListener {
        public void getdiction(int diction, int currentframx, int currentframey);

        public void getupdiction(int diction, int currentframex, int currentframey);

        public void doubleclick();
    }

    public void setheadviewlistener(HeadviewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(arr[x][y]);
        Bitmap bitmap = drawable.getBitmap();//获得图片
        // Source and destination rectangles are the same, so the bitmap is drawn unscaled at the
        // view's top-left corner.
        rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawBitmap(bitmap, rect, rect, mArmPaint);

    }

    /**
     * Time of the previous ACTION_DOWN in milliseconds; starting at 0 means the first press is
     * never a double click.
     */
    long mClick_time = 0;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                long newClickTime = System.currentTimeMillis();
                Log.i("ABC", "newClickTime=" + System.currentTimeMillis());
                Log.i("ABC", "cha=" + (newClickTime - mClick_time));
                if (newClickTime - mClick_time < 500) {
                    if (listener != null) {
                        listener.doubleclick();
                    }
                    init();
                }
                mClick_time = newClickTime;

                startx = (int) event.getX();
                starty = (int) event.getY();
                headstartx = (int) event.getX();
                headstarty = (int) event.getY();

                Log.e("testarm", "movedown");
                break;
            case MotionEvent.ACTION_MOVE:
                Log.e("testarm", "move");
                finalx = (int) event.getX();
                finaly = (int) event.getY();
                // Only 2 and 3 (horizontal) change the frame here; 0 and 1 just set updiction
                // inside getdirction.
                switch (getdirction()) {
                    case 2:
                        y--;
                        if (y <= 0) {
                            y = 0;
                        }
                        break;
                    case 3:
                        y++;
                        if (y >= 18) {
                            y = 18;
                        }
                        break;
                }

                invalidate();

                // The start moves with each event, so the comparison is per event: a slow drag
                // whose steps are all 6 px or less never changes y.
                startx = finalx;
                starty = finaly;
                break;
            case MotionEvent.ACTION_UP:
                Log.e("testarm", "moveup");
                // With no listener, release changes nothing except resetting the head fields.
                if (listener != null) {
                    if (updiction) {
                        headfinalx = (int) event.getX();
                        headfinaly = (int) event.getY();
                        // Example: down at (100,200), up at (105,150): dy 50 beats dx 5 and
                        // exceeds 20, and the finger went up, so the result is 0 and x drops from
                        // 1 to 0, the headup row.
                        switch (getupdirection()) {
                            case 0:
                                x--;
                                if (x <= 0) {
                                    x = 0;
                                }
                                break;
                            case 1:
                                x++;
                                if (x >= 2) {
                                    x = 2;
                                }
                                break;
                        }
                        invalidate();
                        // getupdirection is evaluated again with unchanged fields, so it reports
                        // the same value that chose the step, including -1.
                        listener.getupdiction(getupdirection(), x, y);
                    } else {
                        // Restores the down point so getdirction measures the whole gesture rather
                        // than the last move; that call can also flip updiction.
                        startx = headstartx;
                        starty = headstarty;
                        finalx = (int) event.getX();
                        finaly = (int) event.getY();
                        listener.getdiction(getdirction(), x, y);
                    }
                }
                headfinalx = headstartx = headfinaly = headstarty = 0;
                break;
        }
        return true;
    }

    /**
     * Returns -1 unless the gesture is mainly vertical (ties count as horizontal) and covers more
     * than 20 px; then 0 for upward, 1 for downward.
     */
    private int getupdirection() {
        if (Math.abs(headstartx - headfinalx) >= Math.abs(headstarty - headfinaly)) {
            return -1;
        } else {
            if (Math.abs(headstarty - headfinaly) <= 20) {
                return -1;
            }
            return headstarty - headfinaly > 0 ? 0 : 1;
        }
    }

    /**
     * The larger axis wins, with ties going vertical, and a winning distance of 6 px or less gives
     * -1. Horizontal gives 2 leftward and 3 rightward; vertical gives 0 upward and 1 downward,
     * e.g. (50,50) to (40,52) yields 2.
     */
    private int getdirction() {
        int direction;
        if (Math.abs(startx - finalx) > Math.abs(starty - finaly)) {
            if (Math.abs(startx - finalx) <= 6) {
                direction = -1;
            } else {
                updiction = false;
                direction = startx - finalx > 0 ? 2 : 3;
            }
        } else {
            if (Math.abs(starty - finaly) <= 6) {
                direction = -1;
            } else {
                updiction = true;

                direction = starty - finaly > 0 ? 0 : 1;
            }
        }
        Log.e("testaaaa", "aaaaaaaa===" + direction);
        return direction;
    }

    /**
     * Restores the default frame and zeroes the per-move points; updiction and the head points are
     * left as they are.
     */
    public void init() {
        x = 1;
        y = 9;
        finalx = 0;
        startx = 0;
        finaly = 0;
        starty = 0;
        invalidate();
    }
}
