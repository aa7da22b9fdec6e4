/*
 * Base for activities that host support-library fragments, without a title bar. It repeats
 * BaseActivity's static helpers over its own separate list, so finishing all BaseActivity screens
 * leaves these alone, and the reverse. The helpers finish every listed activity, all but one, or
 * return the newest, and exitApp also ends the process.
 */
package com.dalverio.jason.irobot.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseFragmentActivity extends FragmentActivity {
    public static final String TAG = "BaseFragmentActivity";

    /**
     * Set in onResume and cleared in onPause, so it is non-null only while one of these activities
     * is in the foreground.
     */
    private static BaseFragmentActivity mForegroudActivity = null;
    protected final static List<BaseFragmentActivity> mActivities = new LinkedList<BaseFragmentActivity>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (mActivities) {
            mActivities.add(this);
        }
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

    public static void finishAllActivity() {
        List<BaseFragmentActivity> copyList = null;
        // The list is copied under the lock so that the finish calls run outside it.
        synchronized (mActivities) {
            copyList = new ArrayList<BaseFragmentActivity>(mActivities);
        }
        Iterator<BaseFragmentActivity> iterator = copyList.iterator();
        while (iterator.hasNext()) {
            BaseFragmentActivity activity = iterator.next();
            activity.finish();
        }
    }

    public static void finishAllActivity(BaseFragmentActivity exceptActivity) {
        List<BaseFragmentActivity> copyList = null;
        synchronized (mActivities) {
            copyList = new ArrayList<BaseFragmentActivity>(mActivities);
        }
        Iterator<BaseFragmentActivity> iterator = copyList.iterator();

        while (iterator.hasNext()) {
            BaseFragmentActivity activity = iterator.next();
            // Compared by reference; passing null means every listed activity is finished.
            if (activity != exceptActivity)
                activity.finish();
        }
    }

    public static boolean hasActivity() {
        return mActivities.size() > 0;
    }

    public static BaseFragmentActivity getCurrentActivity() {
        BaseFragmentActivity ba = null;

        List<BaseFragmentActivity> copyList = null;
        synchronized (mActivities) {
            copyList = new ArrayList<BaseFragmentActivity>(mActivities);
        }
        if (copyList.size() > 0) {
            // The last element is taken as the newest activity; the result is null when the list
            // is empty.
            ba = copyList.get(copyList.size() - 1);
        }

        return ba;
    }

    public void exitApp() {
        BaseFragmentActivity.finishAllActivity();
        // The process is killed right after finish is requested, so the finishing activities may
        // not get their lifecycle callbacks.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void initFindViewById() {
    }

    protected abstract void initData();

    private void initEvent() {
    }
}
