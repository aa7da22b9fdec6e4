/*
 * Turns a finger drag around the view's centre into an accumulated rotation angle in radians,
 * reported through RotateCallback. onSizeChanged fixes the centre, ACTION_DOWN records the
 * previous touch point, and each ACTION_MOVE adds the angle between the centre-to-previous and
 * centre-to-current lines, then makes the current point the previous one. setCurrentAngle replaces
 * the running total.
 */
package com.dalverio.jason.irobot.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ControllerView extends View {


    private float mCenterX;
    private float mCenterY;
    private float mDownX;
    private float mDownY;
    private double mAngle;

    private RotateCallback mRotateCallback;

    public ControllerView(Context context) {
        this(context, null);
    }

    public ControllerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ControllerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                float deltaX = moveX - mDownX;
                float deltaY = moveY - mDownY;

                float c2 = deltaX * deltaX + deltaY * deltaY;//落点到 move 点距离的平方
                float a2 = (mDownX - mCenterX) * (mDownX - mCenterX) + (mDownY - mCenterY) * (mDownY - mCenterY);
                double a = Math.sqrt(a2);
                float b2 = (moveX - mCenterX) * (moveX - mCenterX) + (moveY - mCenterY) * (moveY - mCenterY);
                double b = Math.sqrt(b2);

                double cosC = (a2 + b2 - c2) / (2 * a * b);
                double C = Math.acos(cosC);
                float kDown = (mDownY - mCenterY) / (mDownX - mCenterX);
                float kMove = (moveY - mCenterY) / (moveX - mCenterX);
                float product = kMove * kDown;
                // 避免分母为0
                if (product == -1.0f) {
                    product = -0.9999f;
                }
                // Uses tan(delta) = (k2 - k1) / (1 + k1*k2) on the two slopes; e.g. centre
                // (100,100), previous (200,100), current (200,110) give kDown 0, kMove 0.1 and
                // delta about 0.0997. With the y axis pointing down, a positive delta is clockwise
                // on screen, and each step stays within plus or minus pi/2.
                double deltaTanAngle = Math.atan((kMove - kDown) / (1.0f + product));
                // A point at the centre or on its vertical line gives an infinite or NaN slope,
                // which makes the quotient NaN, so such a step adds only Double.MIN_VALUE.
                if (Double.isNaN(deltaTanAngle) || Double.isInfinite(deltaTanAngle)) {
                    deltaTanAngle = Double.MIN_VALUE;
                }
                System.out.println("deltaTanAngle = " + deltaTanAngle);

                mDownX = moveX;
                mDownY = moveY;

                double lastAngle = mAngle;
                mAngle += deltaTanAngle;
                if (mRotateCallback != null) {
                    mRotateCallback.onRotate(mAngle, lastAngle);
                }
                break;
        }
        // Returning true for every action keeps the later MOVE events coming to this view.
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = getWidth();
        int height = getHeight();

        mCenterX = width / 2.0f;
        mCenterY = height / 2.0f;
    }

    public interface RotateCallback {
        void onRotate(double currentAngle, double lastAngle);
    }

    public void setCurrentAngle(double angle) {
        mAngle = angle;
    }

    public void setRotateCallback(RotateCallback rotateCallback) {
        mRotateCallback = rotateCallback;
    }

}
