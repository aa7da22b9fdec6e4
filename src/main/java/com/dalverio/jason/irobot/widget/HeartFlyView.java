package com.dalverio.jason.irobot.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 飞心: each startAnimation(level) adds a burst of hearts that rise from the bottom, drift sideways
 * (to the side given by drift, -1 left or 1 right) and fade out within DURATION ms.
 */
class HeartFlyView extends View {
    private static final long DURATION = 1500;
    private static final int[] COLORS = {0xffff4081, 0xffff6e6e, 0xffffb300};
    private final int drift;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private final Random random = new Random();
    /** per heart: start time, size factor, sideways factor, colour */
    private final List<long[]> hearts = new ArrayList<>();

    HeartFlyView(Context context, AttributeSet attrs, int drift) {
        super(context, attrs);
        this.drift = drift;
    }

    /** level 1..3: that many hearts, larger for a louder level */
    public void startAnimation(int level) {
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < level; i++) {
            hearts.add(new long[]{now + i * 150, 40 + level * 20, random.nextInt(100), COLORS[random.nextInt(3)]});
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        float unit = Math.min(getWidth(), getHeight()) / 3f;
        for (int i = hearts.size() - 1; i >= 0; i--) {
            long[] h = hearts.get(i);
            float t = (now - h[0]) / (float) DURATION;
            if (t >= 1) {
                hearts.remove(i);
                continue;
            }
            if (t < 0) continue;
            float size = unit * h[1] / 100f;
            float x = getWidth() / 2f + drift * t * h[2] / 100f * (getWidth() / 2f - size);
            float y = (getHeight() - size) * (1 - t);
            paint.setColor((int) h[3]);
            paint.setAlpha((int) (255 * (1 - t)));
            heart.reset();
            heart.moveTo(x, y + size);
            heart.cubicTo(x - size * 1.2f, y + size * 0.3f, x - size * 0.5f, y - size * 0.5f, x, y);
            heart.cubicTo(x + size * 0.5f, y - size * 0.5f, x + size * 1.2f, y + size * 0.3f, x, y + size);
            canvas.drawPath(heart, paint);
        }
        if (!hearts.isEmpty()) postInvalidateOnAnimation();
    }
}
