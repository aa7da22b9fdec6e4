package com.dalverio.jason.irobot;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dalverio.jason.irobot.bean.GlobalConstant;
import com.dalverio.jason.irobot.login.LoginActivity;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizUserAccountType;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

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
        app.getSharedPreferences("sp", 0).edit().putString("server_a", server.getBaseUrl())
                .putString("server_b", server.getBaseUrl()).commit();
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
    protected void bindRobot(String phone, String pwd) {
        final String[] session = new String[2];
        GizWifiSDK sdk = GizWifiSDK.sharedInstance();
        sdk.setListener(new GizWifiSDKListener() {
            @Override
            public void didUserLogin(GizWifiErrorCode result, String uid, String token) {
                session[0] = uid;
                session[1] = token;
            }
        });
        sdk.userLogin(phone, pwd);
        idle();
        sdk.bindRemoteDevice(session[0], session[1], ROBOT_MAC, "", "");
        idle();
        app.getSharedPreferences("sp", 0).edit().putString("mac", ROBOT_MAC).commit();
    }

    protected static final String ROBOT_MAC = "02A4C81E5B7D";

    /** Starts the app at its launcher, logs in through its screen and returns the screen that opens next. */
    protected Activity login(String phone, String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_username)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText(pwd);
        login.findViewById(R.id.login_bt).performClick();
        idle();
        return next(login);
    }

    /** Registers, binds the robot and logs in: the app's start leads to MainActivity. */
    protected Activity loginBound() {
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
}
