package com.dalverio.jason.irobot;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bruce.pickerview.LoopView;
import com.dalverio.jason.irobot.bean.GlobalConstant;
import com.dalverio.jason.irobot.login.LoginActivity;
import com.dalverio.jason.irobot.widget.calendarView.MonthDateView;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizUserAccountType;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;
import com.zhy.http.okhttp.request.RequestCall;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import stub.server.BackendServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the replacement server on loopback with the app's address setting pointed at it,
 * fresh stand-in state, and the app's own start (LoginActivity) to go through.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String PHONE = "13812345678", PWD = "secret1";
    protected BackendServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        // ButterKnife ignores clicks until a click posted in an earlier test re-enables them; that test's looper is gone.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        GizWifiSDK.reset();
        GlobalConstant.TOKEN = GlobalConstant.MAC = null;
        GlobalConstant.gizidevice = null;
        server = new BackendServer();
        server.start(0);
        app = RuntimeEnvironment.getApplication();
        preferences().edit().putString("server_a", server.getBaseUrl()).putString("server_b", server.getBaseUrl()).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A user of the device cloud, registered with the code its SMS carried. */
    protected static void register(String phone, String pwd) {
        GizWifiSDK sdk = GizWifiSDK.sharedInstance();
        sdk.requestSendPhoneSMSCode("test", phone);
        sdk.registerUser(phone, pwd, sdk.getLastSmsCode(phone), GizUserAccountType.GizUserPhone);
        idle();
    }

    /** The stand-in robot bound to that user in the device cloud, and remembered by the phone as its robot. */
    protected static void bindRobot(String phone, String pwd) {
        String[] session = cloudLogin(phone, pwd);
        GizWifiSDK.sharedInstance().bindRemoteDevice(session[0], session[1], ROBOT_MAC, "", "");
        idle();
        preferences().edit().putString("mac", ROBOT_MAC).commit();
    }

    /** The user's device-cloud session {uid, token}, as a log-in through the SDK gives it. */
    protected static String[] cloudLogin(String phone, String pwd) {
        final String[] session = new String[2];
        GizWifiSDK.sharedInstance().setListener(new GizWifiSDKListener() {
            @Override
            public void didUserLogin(GizWifiErrorCode result, String uid, String token) {
                session[0] = uid;
                session[1] = token;
            }
        });
        GizWifiSDK.sharedInstance().userLogin(phone, pwd);
        idle();
        return session;
    }

    /** The app's shared preferences "sp". */
    protected static SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("sp", Context.MODE_PRIVATE);
    }

    protected static final String ROBOT_MAC = "02A4C81E5B7D";

    /** Starts the app at its launcher, logs in through its screen and returns the screen that opens next. */
    protected static Activity login(String phone, String pwd) {
        return next(clickLogin(phone, pwd));
    }

    /** Starts the app at its launcher, fills in its log-in screen and taps the button. */
    protected static LoginActivity clickLogin(String phone, String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_username, phone);
        type(login, R.id.login_password, pwd);
        login.findViewById(R.id.login_bt).performClick();
        idle();
        return login;
    }

    /** Registers, binds the robot and logs in: the app's start leads to MainActivity. */
    protected static Activity loginBound() {
        register(PHONE, PWD);
        bindRobot(PHONE, PWD);
        Activity main = login(PHONE, PWD);
        idle();
        return main;
    }

    /** Launches the activity that {@code from} started last. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from, intent);
        try {
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the view and launches the activity it started. */
    protected static <T extends Activity> T open(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        T opened = next(from);
        idle();
        return opened;
    }

    /** Clicks MainActivity's tab and returns the fragment of that class that it shows. */
    protected static <T extends Fragment> T openTab(Activity main, int tabId, Class<T> c) {
        main.findViewById(tabId).performClick();
        return shownFragment(main, c);
    }

    /** The fragment of that class that the activity shows, once layout has run. */
    protected static <T extends Fragment> T shownFragment(Activity main, Class<T> c) {
        settle();
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f) && f.isVisible()) return c.cast(f);
        }
        throw new AssertionError("no " + c.getSimpleName() + " shown");
    }

    /** Clicks the row of SetActivity's settings list. */
    protected static void clickSettingsRow(Activity set, int row) {
        ListView list = set.findViewById(R.id.set_listView);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    protected static PopupWindow popupWindow() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The content of the latest popup window. */
    protected static View popup() {
        return popupWindow().getContentView();
    }

    /** Turns each wheel under root (id, position pairs) and clicks the last id. */
    protected static void pick(View root, int... idsAndPositions) {
        for (int i = 0; i + 1 < idsAndPositions.length; i += 2) {
            ((LoopView) root.findViewById(idsAndPositions[i])).setInitPosition(idsAndPositions[i + 1]);
        }
        root.findViewById(idsAndPositions[idsAndPositions.length - 1]).performClick();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The texts of the shown TextViews with that id (0: any) under v, in order. */
    protected static List<String> texts(View v, int id) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if ((id == 0 || v.getId() == id) && v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i), id));
        }
        return out;
    }

    protected static void type(Activity a, int id, String text) {
        type(a.getWindow().getDecorView(), id, text);
    }

    protected static void type(View v, int id, String text) {
        ((EditText) v.findViewById(id)).setText(text);
    }

    protected static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A finger down and up at x, y. */
    protected static void tap(View v, float x, float y) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    /** Taps that day of the calendar's shown month. */
    protected static void tapDay(MonthDateView m, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(m.getSelectYearMonth().substring(0, 4)), Integer.parseInt(m.getSelectYearMonth().substring(5, 7)) - 1, 1);
        int i = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day - 1;
        tap(m, (i % 7 + 0.5f) * m.getWidth() / 7f, (i / 7 + 0.5f) * m.getHeight() / 6f);
    }

    /** Lets layout passes and animations run. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (replies from the server arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /**
     * Runs the main looper until every request the app has sent has had its reply parsed, as a user sees a screen's own
     * load land before acting: a late reply would put back the list from before the action.
     */
    protected static void waitForReplies() {
        okhttp3.Dispatcher calls = calls();
        waitFor(() -> calls.runningCallsCount() == 0);
    }

    /** Waits, holding the main looper, until every reply has been parsed on its network thread. */
    protected static void repliesParsed() {
        okhttp3.Dispatcher calls = calls();
        long end = System.currentTimeMillis() + 10000;
        while (calls.runningCallsCount() > 0) {
            if (System.currentTimeMillis() > end) fail("replies not parsed in time");
            SystemClock.sleep(10);
        }
    }

    private static okhttp3.Dispatcher calls() {
        try {
            Field client = RequestCall.class.getDeclaredField("CLIENT");
            client.setAccessible(true);
            return ((OkHttpClient) client.get(null)).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
