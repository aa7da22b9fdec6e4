/*
 * Robolectric tests for the control screen opened from MainActivity. Each turns a gesture (rocker,
 * head swipes and taps, arm sliders, the stretch switch, emoticons and phrases) into an exact list
 * of JSON commands read from `GizWifiDevice.received()`. `control()` logs in, waits for the chat
 * login, opens the screen and clears the recorded commands, so each test sees only its own
 * gestures. It also checks that the controls stay apart with each panel open. It covers the video
 * call's states on open and on back, and the hold-to-talk recorder, read by reflection.
 */
package com.dalverio.jason.irobot;

import android.app.Activity;
import android.graphics.Rect;
import android.media.MediaRecorder;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalverio.jason.irobot.main.control.ControlActivity;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.hyphenate.chat.EMCallManager;
import com.hyphenate.chat.EMCallStateChangeListener.CallState;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.EMNoActiveCallException;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The remote-control jobs (ControlActivity from MainActivity): what each gesture sends to the stand-in robot. */
public class ControlJobsTest extends AppTest {
    /**
     * One call manager serves the whole process, so `noCall` resets it before each test.
     */
    private final EMCallManager calls = EMClient.getInstance().callManager();

    /** No chat user and no call left over from an earlier test (the chat stand-in is one for the process). */
    @Before
    public void noCall() {
        EMClient.getInstance().logout(true);
        try {
            // Ending with no active call throws `EMNoActiveCallException`, which here only means
            // there was nothing to end.
            calls.endCall();
        } catch (EMNoActiveCallException e) {
            // none was active
        }
        idle();
    }

    @Test
    public void driveWithTheRocker() {
        ControlActivity c = control();
        View rocker = c.findViewById(R.id.rockerView_left);
        // With half-width r, (r, 0) is top centre and sends direction 0; (1.5r, 0) is still in
        // that sector and sends nothing. (2r, r/2) sends 2, (r, 2r) sends 4 and (0, r) sends 6,
        // and lifting the finger stops with direction 0.
        float r = rocker.getWidth() / 2f;
        touch(rocker, ACTION_DOWN, r, 0);          // up
        touch(rocker, ACTION_MOVE, r + r / 2, 0);  // still the up sector: nothing new
        touch(rocker, ACTION_MOVE, 2 * r, r / 2);  // right
        touch(rocker, ACTION_MOVE, r, 2 * r);      // down
        touch(rocker, ACTION_MOVE, 0, r);          // left
        touch(rocker, ACTION_UP, 0, r);
        assertEquals(Arrays.asList(move(0, true), move(2, true), move(4, true), move(6, true), move(0, false)), sent());
    }

    @Test
    public void turnAndTiltTheHead() throws Exception {
        ControlActivity c = control();
        View head = c.findViewById(R.id.headview);
        // The downward swipe sends Head direction 1, angle -10, and the upward one angle 0; the
        // sleeps keep swipes apart from a double tap.
        swipe(head, 30, 10, 30, 50);  // down: tilt
        Thread.sleep(600);            // apart, not a double tap
        swipe(head, 30, 80, 30, 40);  // up, from the swipe's own start
        Thread.sleep(600);
        ShadowLog.clear();
        swipe(head, 10, 30, 50, 30);  // right: turn
        // Logs are cleared first, so the right swipe's log entry is the first one, reporting
        // direction 3.
        assertEquals("getdiction===3", ShadowLog.getLogsForTag("getdiction").get(0).msg);
        tap(head, 50, 30);
        tap(head, 50, 30);            // double tap: both back to 0 (and the tap sends the centred turn)
        List<String> s = sent();
        assertEquals(Arrays.asList(head(1, -10), head(1, 0)), s.subList(0, 2));
        assertTrue(s.contains(head(0, 90)));
        // The double tap ends the list with direction 1 angle 0, then direction 0 angle 0 twice.
        assertEquals(Arrays.asList(head(1, 0), head(0, 0), head(0, 0)), s.subList(s.size() - 3, s.size()));
    }

    @Test
    public void swingEachArm() {
        ControlActivity c = control();
        drag(c.findViewById(R.id.right_hand), false);
        drag(c.findViewById(R.id.left_hand), true);
        // Dragging the right arm down sends angle 1 and the left arm up sends angle -1.
        assertEquals(Arrays.asList(arm(false, 1), arm(true, -1)), sent());
    }

    @Test
    public void controlsStayApartAndWorkWithOrWithoutAPanel() {
        ControlActivity c = control();
        int[] controls = {R.id.headview, R.id.left_hand, R.id.right_hand, R.id.robot_control_switch, R.id.rockerView_left};
        // Position 0 means no panel; the speak and add panels are opened in turn without closing
        // the one before.
        for (int panel : new int[]{0, R.id.control_speak_btn, R.id.control_add_btn}) {
            if (panel != 0) c.findViewById(panel).performClick();
            settle();
            List<Rect> shown = new ArrayList<>();
            for (int id : controls) {
                View v = c.findViewById(id);
                Rect r = new Rect();
                assertTrue(v.getGlobalVisibleRect(r));
                // The visible rect must match the view's full width and height, so no part of the
                // control is clipped.
                assertEquals("whole", new Rect(r.left, r.top, r.left + v.getWidth(), r.top + v.getHeight()), r);
                for (Rect other : shown) assertFalse(r + " over " + other, Rect.intersects(r, other));
                shown.add(r);
            }
        }
        // After the layout checks the commands are cleared, so the gestures below must send
        // exactly what they send without panels.
        GizWifiDevice.received().clear();
        drag(c.findViewById(R.id.right_hand), false);
        drag(c.findViewById(R.id.left_hand), true);
        View rocker = c.findViewById(R.id.rockerView_left);
        touch(rocker, ACTION_DOWN, rocker.getWidth() / 2f, 0);
        touch(rocker, ACTION_UP, rocker.getWidth() / 2f, 0);
        assertEquals(Arrays.asList(arm(false, 1), arm(true, -1), move(0, true), move(0, false)), sent());
    }

    @Test
    public void headStretchSwitch() {
        ControlActivity c = control();
        CheckBox stretch = c.findViewById(R.id.robot_control_switch);
        stretch.performClick();
        stretch.performClick();
        // The first click sends value false and the second true.
        assertEquals(Arrays.asList("{\"key\": \"HeadStretch\",\"value\":false}", "{\"key\": \"HeadStretch\",\"value\":true}"), sent());
    }

    @Test
    public void pickAndSendEmoticonPhraseHistory() {
        ControlActivity c = control();
        View send = c.findViewById(R.id.send_msg_btn_tv);
        // An emoticon puts its text in the input and shows the send button; sending it gives Show
        // 1, while a phrase or a history row gives Show -1.
        row(tab(c, 0), "难过").performClick();
        assertEquals("难过", text(c, R.id.editText));
        assertEquals(View.VISIBLE, send.getVisibility());
        send.performClick();
        row(tab(c, 1), "你好可爱").performClick();
        send.performClick();
        row(tab(c, 3), "哈喽").performClick();
        send.performClick();
        assertEquals(Arrays.asList(emoji(1), emoji(-1), emoji(-1)), sent());
    }

    @Test
    public void addPhraseAndClearHistory() {
        ControlActivity c = control();
        ListView words = tab(c, 1);
        row(words, "+ 添加自定义文字").performClick();
        View dialog = popup();
        EditText input = dialog.findViewById(R.id.dialog_et);
        assertEquals(View.VISIBLE, input.getVisibility());
        input.setText("早上好");
        dialog.findViewById(R.id.dialog_right_btn).performClick();
        settle();
        // The new phrase goes after the three built-in phrases and before the add row, which stays
        // last.
        assertEquals(Arrays.asList("你好呀，小朋友", "你好漂亮啊", "你好可爱", "早上好", "+ 添加自定义文字"), items(words));

        ListView history = tab(c, 3);
        // The clear dialog shows its question and hides the input; confirming empties the history.
        row(history, "清楚历史记录").performClick();
        dialog = popup();
        TextView question = dialog.findViewById(R.id.dialog_tvmsg);
        assertEquals(View.VISIBLE, question.getVisibility());
        assertEquals("是否清除所有历史记录", question.getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_et).getVisibility());
        dialog.findViewById(R.id.dialog_right_btn).performClick();
        settle();
        assertEquals(0, history.getAdapter().getCount());
    }

    @Test
    public void videoCallWithTheRobotEndsOnBack() {
        List<CallState> states = new ArrayList<>();
        calls.addCallStateChangeListener((state, error) -> states.add(state));
        ControlActivity c = control();
        assertEquals("robot_account_example", calls.getCallee());
        assertEquals(Arrays.asList(CallState.CONNECTING, CallState.CONNECTED, CallState.ACCEPTED), states);
        c.findViewById(R.id.control_add_btn).performClick();
        c.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); // only folds the panel away
        c.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals(View.GONE, c.findViewById(R.id.control_bottom_container_ll_two).getVisibility());
        assertEquals("robot_account_example", calls.getCallee());
        assertFalse(c.isFinishing());
        c.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        c.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertNull(calls.getCallee());
        assertEquals(CallState.DISCONNECTED, states.get(3));
        assertTrue(c.isFinishing());
    }

    @Test
    public void holdToTalkRecordsAndShowsHearts() throws Exception {
        ControlActivity c = control();
        c.findViewById(R.id.control_speak_btn).performClick();
        View talk = c.findViewById(R.id.speak_input_btn);
        touch(talk, ACTION_DOWN, 1, 1);
        settle();  // held past the long-press time
        assertEquals(View.VISIBLE, c.findViewById(R.id.heartfly_view1).getVisibility());
        assertEquals(View.VISIBLE, c.findViewById(R.id.heartfly_view2).getVisibility());
        ShadowMediaRecorder recorder = shadowOf((MediaRecorder) field(field(c, "Rm"), "recorder"));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
        touch(talk, ACTION_UP, 1, 1);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        assertNull(field(field(c, "Rm"), "recorder"));
    }

    /** From the app's start, once the chat log-in is done, MainActivity's control button opens the control screen. */
    private ControlActivity control() {
        Activity main = loginBound();
        // The chat user is PHONE with "1" appended.
        waitFor(() -> (PHONE + "1").equals(EMClient.getInstance().getCurrentUser()));
        ControlActivity c = open(main, R.id.main_control);
        settle();
        // Clears the commands sent while opening, so `sent()` holds only the test's gestures.
        GizWifiDevice.received().clear();
        return c;
    }

    private static List<String> sent() {
        // A copy, so later commands do not change a list already taken.
        return new ArrayList<>(GizWifiDevice.received());
    }

    /**
     * Spacing and quoting match the sent strings character for character, as equality is checked
     * on whole strings; the same holds for the builders below.
     */
    private static String move(int direction, boolean start) {
        return "{ \"key\": \"Move\", \"value\":{\"Direction\":" + direction + ",\"Start\":" + start + "}}";
    }

    private static String head(int direction, int angle) {
        return "{\"key\":\"Head\",\"value\":{\"Direction\":" + direction + ",\"Angle\":" + angle + "}}";
    }

    private static String arm(boolean left, int angle) {
        return "{ \"key\": \"Arm\", \"value\":{\"IsLeft\":" + left + ",\"Angle\":" + angle + ",\"Start\":true}}";
    }

    private static String emoji(int show) {
        return "{\"key\":\"Emoji\",\"value\":{\"Show\":" + show + ",\"Time\":30}}";
    }

    private static void swipe(View v, float x0, float y0, float x1, float y1) {
        touch(v, ACTION_DOWN, x0, y0);
        touch(v, ACTION_MOVE, x1, y1);
        touch(v, ACTION_UP, x1, y1);
    }

    /** Drags the slider from its middle to its top (up) or bottom and lets go. */
    private static void drag(View bar, boolean up) {
        // Starts at the slider's middle and ends at its top (y = 0) or bottom (y = height).
        float x = bar.getWidth() / 2f;
        swipe(bar, x, bar.getHeight() / 2f, x, up ? 0 : bar.getHeight());
    }

    /** Opens the bottom tabs (the add button), switches to tab i and returns its grid or list. */
    private static <T extends View> T tab(ControlActivity c, int i) {
        c.findViewById(R.id.control_add_btn).performClick();
        ((FragmentTabHost) c.findViewById(android.R.id.tabhost)).setCurrentTab(i);
        settle();
        // Each tab's fragment is found by its index as a string.
        View root = c.getSupportFragmentManager().findFragmentByTag("" + i).getView();
        // Indexed by tab number; tab 2 has no view here, so its 0 is never looked up.
        int[] ids = {R.id.control_fragment_gridVeiw, R.id.control_words_fragment_listView, 0 /* Motion: unused */, R.id.control_history_fragment_listView};
        return root.findViewById(ids[i]);
    }

    /** The row showing the text, scrolled into view as a finger would. */
    private static View row(AdapterView<?> list, String text) {
        // Matches on the adapter item itself, then scrolls it into view; its child index is its
        // position minus the first visible one.
        for (int i = 0; i < list.getCount(); i++) {
            if (text.equals(list.getItemAtPosition(i))) {
                list.setSelection(i);
                settle();
                return list.getChildAt(i - list.getFirstVisiblePosition());
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static List<Object> items(ListView list) {
        List<Object> out = new ArrayList<>();
        // Reads items from the adapter, so rows off screen are included.
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(list.getAdapter().getItem(i));
        return out;
    }

    private static Object field(Object o, String name) throws Exception {
        // `getDeclaredField` looks only at the object's own class, not its superclasses.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
