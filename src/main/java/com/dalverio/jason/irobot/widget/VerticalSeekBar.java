/*
 * Draws a vertical track with a round thumb as wide as the view, and turns the touch's height into
 * a value from 0 to MAX, with the top highest. Each touch step goes through setProgress, which
 * clamps, drops repeats, redraws and notifies. Release or cancel then writes the middle value
 * straight into the field, so the snap-back is never reported.
 */
package com.dalverio.jason.irobot.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖直滑杆 0..100 (top is 100), starting at 50. A drag moves it through setProgress, which reports
 * fromUser=false as a programmatic change does; on release it springs back to 50 without a report,
 * so every drag starts from the middle (the listener resets its own values to 50 then).
 */
public class VerticalSeekBar extends View {

    public interface OnSeekBarChangeListener {
        void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(VerticalSeekBar seekBar);

        void onStopTrackingTouch(VerticalSeekBar seekBar);
    }

    private static final int MAX = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSeekBarChangeListener listener;
    private int progress = MAX / 2;

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        listener = l;
    }

    public void setProgress(int p) {
        // Clamps, so a touch above the top gives 100 and one below the bottom gives 0.
        p = Math.max(0, Math.min(MAX, p));
        if (p == progress) return;
        progress = p;
        invalidate();
        if (listener != null) listener.onProgressChanged(this, p, false);
    }

    private int thumb() {
        return getWidth() / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The thumb radius is half the width. span is the travel of the thumb's centre, inset by r
        // at both ends so the thumb stays inside the view.
        int r = thumb(), x = getWidth() / 2, span = getHeight() - 2 * r;
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(r / 3f);
        canvas.drawLine(x, r, x, r + span, paint);
        paint.setColor(Color.parseColor("#02e3fc"));
        // Example: width 60 and height 300 give r 30 and span 240, so progress 75 puts the centre
        // at 30 + 240 x 25 / 100 = 90.
        canvas.drawCircle(x, r + span * (MAX - progress) / (float) MAX, r, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int span = getHeight() - 2 * thumb();
        // This inverts the drawing: y 90 gives 100 - 60 x 100 / 240 = 75. When the view is no
        // taller than its width, span is not positive and the value stays put rather than being
        // divided by it.
        int p = span <= 0 ? progress : Math.round(MAX - (event.getY() - thumb()) * MAX / span);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps parent views from taking over the gesture once it moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this);
                setProgress(p);
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgress(p);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setProgress(p);
                progress = MAX / 2;
                invalidate();
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
        }
        return false;
    }
}
