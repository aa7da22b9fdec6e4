/*
 * Checks the app's core flows: login, registration with an SMS code, password reset, background
 * chat login, the main tabs and entry buttons, the settings rows and exit, device sharing shown in
 * the bound-users list, and the add-robot wizard. Each test starts from a fresh login screen or
 * from loginBound(), drives the UI by clicks and typed text, and asserts on toasts, the
 * preferences in LoginActivity.sp, GlobalConstant fields and which activity starts next. SMS codes
 * are read back with GizWifiSDK.getLastSmsCode, so the code typed is the one the request produced.
 */
package com.dalverio.jason.irobot;

import android.app.Activity;
import android.app.Fragment;
import android.os.Process;
import android.view.View;
import android.widget.ListView;

import com.dalverio.jason.irobot.Activity.AddRobotActivity;
import com.dalverio.jason.irobot.bean.GlobalConstant;
import com.dalverio.jason.irobot.login.AddRobotFragmentActivity;
import com.dalverio.jason.irobot.login.ForgetPasswordActivity;
import com.dalverio.jason.irobot.login.LoginActivity;
import com.dalverio.jason.irobot.login.RegisterActivity;
import com.dalverio.jason.irobot.login.fragment.AddRobotStp1Fragment;
import com.dalverio.jason.irobot.login.fragment.AddRobotStp2Fragment;
import com.dalverio.jason.irobot.login.fragment.AddRobotStp3Fragment;
import com.dalverio.jason.irobot.login.fragment.AddRobotStp4Fragment;
import com.dalverio.jason.irobot.main.MainActivity;
import com.dalverio.jason.irobot.main.control.ControlActivity;
import com.dalverio.jason.irobot.main.growingTree.GrowingTreeFragment;
import com.dalverio.jason.irobot.main.habitTable.TableFragment;
import com.dalverio.jason.irobot.main.home.HomeFragment;
import com.dalverio.jason.irobot.main.schedule.ScheduleFragment;
import com.dalverio.jason.irobot.set.AboutActivity;
import com.dalverio.jason.irobot.set.BasicSetupActivity;
import com.dalverio.jason.irobot.set.BindingActivity;
import com.dalverio.jason.irobot.set.FeedbackActivity;
import com.dalverio.jason.irobot.set.HelpActivity;
import com.dalverio.jason.irobot.set.PersonCenterActivity;
import com.dalverio.jason.irobot.set.SetActivity;
import com.dalverio.jason.irobot.set.SilencePeriodActivity;
import com.dalverio.jason.irobot.set.UpgradeActivity;
import com.dalverio.jason.irobot.thread.RegisterIMThread;
import com.gizwits.gizwifisdk.api.GizDeviceSharing;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizDeviceSharingWay;
import com.gizwits.gizwifisdk.enumration.GizUserAccountType;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizDeviceSharingListener;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shell's jobs, each from the app's start on the stand-ins. */
public class ShellJobsTest extends AppTest {

    @Test
    public void logInOpensAddRobotWhenNoneBoundAndWrongPasswordIsRefused() {
        // The account exists first, so the wrong password is the only reason the login can fail.
        register(PHONE, PWD);
        LoginActivity refused = clickLogin(PHONE, "wrong");
        assertEquals("登录失败，请检查用户名和密码", ShadowToast.getTextOfLatestToast());
        // A refused login keeps the login screen open and starts nothing.
        assertFalse(refused.isFinishing());
        assertNull(shadowOf(refused).getNextStartedActivity());

        // With no robot bound, a good login lands on AddRobotActivity and stores username,
        // password, a non-empty uid and a token, which must equal GlobalConstant.TOKEN.
        assertTrue(login(PHONE, PWD) instanceof AddRobotActivity);
        assertEquals(PHONE, LoginActivity.sp.getString("username", null));
        assertEquals(PWD, LoginActivity.sp.getString("psd", null));
        assertTrue(LoginActivity.sp.getString("uid", "").length() > 0);
        assertEquals(LoginActivity.sp.getString("token", null), GlobalConstant.TOKEN);
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        RegisterActivity reg = fromLogin(R.id.login_register_tv);
        type(reg, R.id.register_phone, PHONE);
        reg.findViewById(R.id.register_getcode_bt).performClick();
        idle();
        String code = GizWifiSDK.sharedInstance().getLastSmsCode(PHONE);
        type(reg, R.id.register_password, PWD);
        // Prefixing "0" gives a wrong code, so registration must fail and the screen stay open.
        type(reg, R.id.register_code, "0" + code);
        reg.findViewById(R.id.register_bt).performClick();
        idle();
        assertEquals("注册失败", ShadowToast.getTextOfLatestToast());
        assertFalse(reg.isFinishing());

        type(reg, R.id.register_code, code);
        reg.findViewById(R.id.register_bt).performClick();
        idle();
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Success finishes the register screen, and the new account can log in.
        assertTrue(reg.isFinishing());
        assertTrue(login(PHONE, PWD) instanceof AddRobotActivity);
    }

    @Test
    public void resetForgottenPasswordThenLogInWithTheNewOne() {
        register(PHONE, PWD);
        ForgetPasswordActivity forget = fromLogin(R.id.login_forget_tv);
        type(forget, R.id.for_edit1, PHONE);
        forget.findViewById(R.id.for_getverificationcode_bt).performClick();
        idle();
        // The code typed is the one sent for the reset request.
        type(forget, R.id.for_edit2, GizWifiSDK.sharedInstance().getLastSmsCode(PHONE));
        type(forget, R.id.for_edit3, "newpass2");
        ArrayList<View> confirm = new ArrayList<>();
        // The confirm button is found by its text, not by an id.
        forget.getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
        idle();
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(forget.isFinishing());
        // After the reset the old password is refused, and only the new one logs in.
        clickLogin(PHONE, PWD);
        assertEquals("登录失败，请检查用户名和密码", ShadowToast.getTextOfLatestToast());
        assertTrue(login(PHONE, "newpass2") instanceof AddRobotActivity);
    }

    @Test
    public void chatAccountIsCreatedAndLoggedInInTheBackground() {
        String phone = "13711110004";
        register(phone, PWD);
        // The static flags are reset so the wait below passes only on this login's progress.
        RegisterIMThread.EMstatue = 0;
        RegisterIMThread.ImLoginSucceed = false;
        login(phone, PWD);
        // EMstatue reaching 2 together with ImLoginSucceed marks the chat account as created and
        // logged in.
        waitFor(() -> RegisterIMThread.EMstatue == 2 && RegisterIMThread.ImLoginSucceed);
        // The chat user name is the phone number with "1" appended.
        assertEquals(phone + "1", EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void mainBindsTheRobotSwitchesTabsAndOpensEachScreen() {
        Activity main = loginBound();
        // Binding stores the robot's MAC in GlobalConstant and keeps the device object with the
        // same MAC.
        assertEquals(ROBOT_MAC, GlobalConstant.MAC);
        assertEquals(ROBOT_MAC, GlobalConstant.gizidevice.getMacAddress());
        int[] tabs = {R.id.main_tab_table, R.id.main_tab_schedule, R.id.main_tab_tree, R.id.main_tab_home};
        Class[] shown = {TableFragment.class, ScheduleFragment.class, GrowingTreeFragment.class, HomeFragment.class};
        // After each tab click exactly one fragment may be visible, and it must be that tab's
        // class; assertNull fails as soon as a second one shows.
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            idle();
            android.support.v4.app.Fragment visible = null;
            for (android.support.v4.app.Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    assertNull("two tabs show", visible);
                    visible = f;
                }
            }
            assertEquals(shown[i], visible.getClass());
        }
        int[] entries = {R.id.main_control, R.id.main_set, R.id.main_person, R.id.main_addrobot, R.id.main_wizard};
        Class[] screens = {ControlActivity.class, SetActivity.class, PersonCenterActivity.class,
                AddRobotActivity.class, AddRobotFragmentActivity.class};
        // Entry buttons are checked only by the class name in the next started intent, one click
        // per button.
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void settingsRowsOpenTheirScreensAndExitEndsTheApp() {
        Activity main = loginBound();
        SetActivity set = open(main, R.id.main_set);
        Class[] screens = {BindingActivity.class, BasicSetupActivity.class, SilencePeriodActivity.class,
                UpgradeActivity.class, HelpActivity.class, FeedbackActivity.class, AboutActivity.class};
        Activity about = null;
        // Rows 0 to 6 open the screens in order; about ends up holding the last one,
        // AboutActivity.
        for (int row = 0; row < screens.length; row++) {
            clickSettingsRow(set, row);
            about = next(set);
            assertEquals(screens[row], about.getClass());
        }
        // The process must still be alive before the exit row is clicked.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // Row 7 is exit: it kills this process and finishes the open screens.
        clickSettingsRow(set, 7);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(main.isFinishing());  // the screens on both kinds of base are finished too
        assertTrue(about.isFinishing());
    }

    @Test
    public void boundUsersListShowsTheGuestWhoAcceptedAShare() {
        Activity main = loginBound();
        String guest = "13911112222";
        register(guest, PWD);
        final int[] sharing = new int[1];
        // The listener keeps the sharingID from the owner's share so the guest can accept it.
        GizDeviceSharing.setListener(new GizDeviceSharingListener() {
            @Override
            public void didSharingDevice(GizWifiErrorCode result, String deviceID, int sharingID, android.graphics.Bitmap qr) {
                sharing[0] = sharingID;
            }
        });
        // The owner shares the bound device with the guest's phone number using normal sharing.
        GizDeviceSharing.sharingDevice(LoginActivity.sp.getString("token", ""), GlobalConstant.gizidevice.getDid(),
                GizDeviceSharingWay.GizDeviceSharingByNormal, guest, GizUserAccountType.GizUserPhone);
        idle();
        // Index 1 of the guest's cloud login result is passed as the guest's token when accepting.
        GizDeviceSharing.acceptDeviceSharing(cloudLogin(guest, PWD)[1], sharing[0], true);
        idle();

        SetActivity set = open(main, R.id.main_set);
        clickSettingsRow(set, 0);
        BindingActivity binding = next(set);
        idle();
        ListView list = (ListView) binding.findViewById(R.id.binding_listview);
        // The list holds exactly one row, and it shows the guest's number.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(guest, text(row, R.id.bind_content));
    }

    @Test
    public void wizardGoesThroughFourStepsToPersonCentreAndBackFromStepOneEndsIt() {
        Activity main = loginBound();
        AddRobotFragmentActivity wizard = open(main, R.id.main_wizard);
        int[] nexts = {R.id.stp1_nextstp, R.id.stp2_nextstp, R.id.stp3_nextstp, R.id.stp4_complete_bt};
        Class[] steps = {AddRobotStp1Fragment.class, AddRobotStp2Fragment.class, AddRobotStp3Fragment.class,
                AddRobotStp4Fragment.class};
        for (int i = 0; i < steps.length; i++) {
            // Before each press, the fragment in root_framelayout must be the expected step.
            Fragment step = wizard.getFragmentManager().findFragmentById(R.id.root_framelayout);
            assertEquals(steps[i], step.getClass());
            step.getView().findViewById(nexts[i]).performClick();
            idle();
        }
        // Completing step 4 starts PersonCenterActivity.
        assertTrue(next(wizard) instanceof PersonCenterActivity);

        wizard = open(main, R.id.main_wizard);
        // A fresh wizard; the back button on step 1 must finish it.
        wizard.getFragmentManager().findFragmentById(R.id.root_framelayout).getView()
                .findViewById(R.id.stp1_imageButton).performClick();
        assertTrue(wizard.isFinishing());
    }

    /**
     * Sets up a new LoginActivity, clicks the given link on it and returns the screen that link
     * opened.
     */
    private <T extends Activity> T fromLogin(int link) {
        return open(Robolectric.buildActivity(LoginActivity.class).setup().get(), link);
    }
}
