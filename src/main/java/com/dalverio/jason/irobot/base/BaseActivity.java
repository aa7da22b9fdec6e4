/*
 * Base for screens that share a title bar. onCreate installs base_title_activity, wires the bar's
 * views and then runs the subclass hooks. setContentView is overridden so a subclass layout is
 * added under the bar, inside title_layout_root, instead of replacing it. The protected helpers
 * show, hide, recolour and relabel parts of the bar, and each does nothing if its view was not
 * found. Static helpers use the shared mActivities list to finish every screen, all but one, or to
 * find the newest, and exitApp also ends the process.
 */
package com.dalverio.jason.irobot.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalverio.jason.irobot.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseActivity extends Activity {
    public static final String TAG = "BaseActivity";
    /**
     * Set in onResume and cleared in onPause, so it is non-null only while a BaseActivity is in
     * the foreground.
     */
    private static BaseActivity mForegroudActivity = null;
    /**
     * Shared by all subclasses; the static helpers lock on it only long enough to copy it.
     */
    protected final static List<BaseActivity> mActivities = new LinkedList<BaseActivity>();
    private TopTitler mTopTitler;
    protected View title_layout;
    protected ImageView left_img, right_img;
    protected ImageView titleLeftIV;
    protected ImageView titleRightIV;
    protected TextView titleNameTV;
    protected TextView title_text;
    protected LinearLayout title_layout_root;


    private LinearLayout mLl;
    public OnTitleBtnLisenter mTitleBtnLisenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (mActivities) {
            mActivities.add(this);
        }
        // This calls super so the base layout becomes the window content. This class's own
        // override would instead try to add the layout into title_layout_root, which has not been
        // looked up yet.
        super.setContentView(R.layout.base_title_activity);


        // This must run before any subclass calls setContentView, because that override adds into
        // the title_layout_root found here.
        initBaseTitle();

        // initFindViewById and initData run inside super.onCreate, so they come before anything a
        // subclass does after calling super.onCreate, including its own setContentView.
        initFindViewById();
        initData();
        initEvent();
        Log.d(TAG, "onCreate: ---");
    }

    protected void initBaseTitle() {
        initTitleView();
        setTitle();
    }


    private void setTitle() {
    }

    private void initTitleView() {
        title_layout_root = (LinearLayout) findViewById(R.id.title_layout_root);
        title_layout = findViewById(R.id.title_layout);
        left_img = (ImageView) findViewById(R.id.base_title_left_image);
        right_img = (ImageView) findViewById(R.id.base_title_right_image);
        title_text = (TextView) findViewById(R.id.base_title_mid_text);

        left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap does nothing until setTitleBtnLisenter has been called. The field is read on
                // each click, so a later call still takes effect.
                if (mTitleBtnLisenter != null) mTitleBtnLisenter.OnLeftBtnClick();
            }
        });
        right_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTitleBtnLisenter != null) mTitleBtnLisenter.OnRightBtnClick();
            }
        });

    }

    @Override
    public void setContentView(int layoutResID) {
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the layout's own root params are dropped and MATCH_PARENT
        // params are set before adding.
        View layout = inflater.inflate(layoutResID, null);
        layout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        // The layout is added, not swapped in, so calling setContentView twice stacks both layouts
        // in the container.
        title_layout_root.addView(layout);

    }

    protected abstract void initData();

    protected void initFindViewById() {
    }

    private void initEvent() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mForegroudActivity = this;
    }

    @Override
    protected void onPause() {
        mForegroudActivity = null;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        synchronized (mActivities) {
            mActivities.remove(this);
        }
        super.onDestroy();
    }

    /**
     * The copy lets the loop finish activities outside the lock and keeps the iteration stable if
     * the shared list changes while activities finish.
     */
    public static void finishAllActivity() {
        List<BaseActivity> copyList = null;
        synchronized (mActivities) {
            copyList = new ArrayList<BaseActivity>(mActivities);
        }
        Iterator<BaseActivity> iterator = copyList.iterator();
        while (iterator.hasNext()) {
            BaseActivity activity = iterator.next();
            activity.finish();
        }
    }

    /**
     * 显示/隐藏 Title
     *
     * @param isShown true 显示 | false 隐藏
     */
    protected void showTitle(boolean isShown) {
        if (title_layout != null) {
            title_layout.setVisibility(isShown ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置背景颜色
     *
     * @param colorId 资源id
     */
    protected void setBgColor(int colorId) {
        if (title_layout != null) {
            // colorId is a resource id and is resolved here, not a packed ARGB value.
            title_layout.setBackgroundColor(getResources().getColor(colorId));
        }
    }

    /**
     * 设置中间的文本
     */
    protected void setMidText(String name) {
        if (title_text != null) {
            title_text.setText(name);
        }
    }

    /**
     * 设置中间的文本字符颜色文本颜色
     */
    protected void setMidTextColor(int color) {
        if (title_text != null) {
            title_text.setTextColor(getResources().getColor(color));
        }
    }

    /**
     * 设置左、右的图片呵资源
     */
    protected void setLeftIvResources(int resId) {
        if (left_img != null) {
            left_img.setImageResource(resId);
        }
    }

    /**
     * 设置左、右的图片呵资源
     */
    protected void setRightIvResources(int resId) {
        if (right_img != null) {
            right_img.setImageResource(resId);
        }
    }

    /**
     * 是否显示左、右的按钮
     *
     * @param isShown
     *            true 显示
     */
    protected void showLeftImg(boolean isShown) {
        if (left_img != null) {
            left_img.setVisibility(isShown ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 是否显示左、右的按钮
     *
     * @param isShown
     *            true 显示
     */
    protected void showRightImg(boolean isShown) {
        if (right_img != null) {
            right_img.setVisibility(isShown ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Works like finishAllActivity but keeps exceptActivity, which is compared by reference;
     * passing null finishes them all.
     */
    public static void finishAllActivity(BaseActivity exceptActivity) {
        List<BaseActivity> copyList = null;
        synchronized (mActivities) {
            copyList = new ArrayList<BaseActivity>(mActivities);
        }
        Iterator<BaseActivity> iterator = copyList.iterator();

        while (iterator.hasNext()) {
            BaseActivity activity = iterator.next();
            if (activity != exceptActivity)
                activity.finish();
        }
    }

    public static boolean hasActivity() {
        return mActivities.size() > 0;
    }

    /**
     * Returns the last element of the list, taken as the most recently added activity, or null
     * when the list is empty.
     */
    public static BaseActivity getCurrentActivity() {
        BaseActivity ba = null;

        List<BaseActivity> copyList = null;
        synchronized (mActivities) {
            copyList = new ArrayList<BaseActivity>(mActivities);
        }
        if (copyList.size() > 0) {
            ba = copyList.get(copyList.size() - 1);
        }

        return ba;
    }

    public void exitApp() {
        BaseActivity.finishAllActivity();
        // The process is killed right after finish is requested, so lifecycle callbacks of the
        // finishing activities may not get to run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    protected void setTitleBtnLisenter(OnTitleBtnLisenter lisenter) {
        mTitleBtnLisenter = lisenter;
    }

    public interface OnTitleBtnLisenter {
        void OnLeftBtnClick();

        void OnRightBtnClick();
    }
}
