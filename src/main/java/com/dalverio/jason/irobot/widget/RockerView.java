package com.dalverio.jason.irobot.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 摇杆: a base circle and a knob that follows the finger inside it. The knob's angle (clockwise
 * from up) falls into a sector whose direction is reported; on release the knob re-centres and
 * onFinish is called.
 */
public class RockerView extends View {

    public enum CallBackMode {
        /** direction() only when the sector changes */
        CALL_BACK_MODE_STATE_CHANGE
    }

    public enum DirectionMode {
        /** four 90° sectors centred on up, right, down and left (the 4-way split turned by 45°) */
        DIRECTION_4_ROTATE_45
    }

    /** Clockwise from up; the ordinal is the sector index in steps of 45°. */
    public enum Direction {
        DIRECTION_UP, DIRECTION_UP_RIGHT, DIRECTION_RIGHT, DIRECTION_DOWN_RIGHT,
        DIRECTION_DOWN, DIRECTION_DOWN_LEFT, DIRECTION_LEFT, DIRECTION_UP_LEFT
    }

    public interface OnShakeListener {
        void onStart();

        void direction(Direction direction);

        void onFinish();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnShakeListener listener;
    private float knobX, knobY;
    private Direction last;

    public RockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallBackMode(CallBackMode mode) {
        // the only mode: direction() is called when the sector changes
    }

    public void setOnShakeListener(DirectionMode mode, OnShakeListener listener) {
        // the only mode: four sectors centred on the axes
        this.listener = listener;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        paint.setColor(0x55888888);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        paint.setColor(Color.parseColor("#02e3fc"));
        canvas.drawCircle(getWidth() / 2f + knobX, getHeight() / 2f + knobY, r / 3, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last = null;
                if (listener != null) listener.onStart();
                // fall through: the knob follows the finger from the first touch
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
                float d = (float) Math.hypot(dx, dy), max = radius() * 2 / 3;
                float k = d > max ? max / d : 1;
                knobX = dx * k;
                knobY = dy * k;
                invalidate();
                if (d > radius() / 5) {
                    report(Math.toDegrees(Math.atan2(dx, -dy)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                knobX = knobY = 0;
                invalidate();
                if (listener != null) listener.onFinish();
                return true;
        }
        return false;
    }

    /** angle in degrees clockwise from up, -180..180 */
    private void report(double angle) {
        int sector = (int) Math.round((angle + 360) / 90) % 4;
        Direction dir = Direction.values()[sector * 2];
        if (listener != null && dir != last) {
            listener.direction(dir);
        }
        last = dir;
    }
}
