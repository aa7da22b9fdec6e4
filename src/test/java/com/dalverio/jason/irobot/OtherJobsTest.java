/*
 * Drives the app from a logged-in, robot-bound start through settings, the growing-tree timeline,
 * publishing pictures, the play pages and demo mode. It checks what each action produces: command
 * strings recorded by GizWifiDevice.received(), toasts, popups and files collected in
 * server.uploads. Most tests begin with loginBound() and reach their screen by clicks only.
 * settingsRow and pickTime hold the click sequences the settings tests share, and the
 * TemporaryFolder rule supplies the picture files for the publish test.
 */
package com.dalverio.jason.irobot;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalverio.jason.irobot.adapter.PlayGameRecyclerViewAdapter;
import com.dalverio.jason.irobot.adapter.PlayHouseRecyclerViewAdapter;
import com.dalverio.jason.irobot.data.SetArray;
import com.dalverio.jason.irobot.main.growingTree.GrowingTreeFragment;
import com.dalverio.jason.irobot.main.growingTree.PublishActivity;
import com.dalverio.jason.irobot.main.home.HomeFragment;
import com.dalverio.jason.irobot.main.home.ShowModeActivity;
import com.dalverio.jason.irobot.set.BasicSetupActivity;
import com.dalverio.jason.irobot.set.SilencePeriodActivity;
import com.dalverio.jason.irobot.widget.calendarView.MonthDateView;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings and the rest: each job from the app's start through the app's own screens. */
public class OtherJobsTest extends AppTest {
    /**
     * Gives each test a fresh directory that is deleted afterwards; only the publish test writes
     * into it, creating the PNGs whose Uris go back as the picker result.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void silencePeriodReachesTheRobotAsClosedJson() {
        // Row 2 of the settings list is the silence-period screen, matching the order the settings
        // test in ShellJobsTest walks through.
        Activity silence = settingsRow(2);
        assertTrue(silence instanceof SilencePeriodActivity);
        int before = GizWifiDevice.received().size();
        silence.findViewById(R.id.save_button).performClick(); // no times yet: asked for them, nothing sent
        assertEquals("请先设置开始和结束时间", ShadowToast.getTextOfLatestToast());
        // With only a start time set, save must still send nothing: the count is compared with the
        // one taken before the first save.
        pickTime(silence, R.id.start_button, 7, 0);
        silence.findViewById(R.id.save_button).performClick();
        assertEquals(before, GizWifiDevice.received().size());
        // close_button sets the end time; 21 and 5 show as "21:05", and 7 and 0 as "07:00", so
        // both fields are zero padded to two digits.
        pickTime(silence, R.id.close_button, 21, 5);
        assertEquals("07:00", text(silence, R.id.text_start));
        assertEquals("21:05", text(silence, R.id.text_over));
        silence.findViewById(R.id.save_button).performClick();
        List<String> got = GizWifiDevice.received();
        // Only the newest received string is parsed, because it is the one the last save sent.
        JsonObject cmd = JsonParser.parseString(got.get(got.size() - 1)).getAsJsonObject();
        assertEquals("Silence", cmd.get("key").getAsString());
        JsonObject v = cmd.getAsJsonObject("value");
        List<Integer> times = new ArrayList<>();
        // The keys are read in a fixed order and exactly as the command spells them; the seconds
        // come out 0 since the wheels set only hour and minute, so 07:00 to 21:05 gives [7, 0, 0,
        // 21, 5, 0].
        for (String k : new String[]{"StartH", "StartM", "StartS", "OverH", "OvertM", "OverS"}) times.add(v.get(k).getAsInt());
        assertEquals(Arrays.asList(7, 0, 0, 21, 5, 0), times);
    }

    @Test
    public void basicSetupAsksEachQuestionAndConfirmToasts() {
        Activity setup = settingsRow(1);
        assertTrue(setup instanceof BasicSetupActivity);
        // Each row is paired by index with the question its confirm dialog must show.
        int[] rows = {R.id.setup_tv1, R.id.setup_tv2, R.id.setup_tv3};
        String[] asks = {"确定关闭可爱的机器宝宝吗？", "机器人将要重启是否确定？", "重置会恢复到机器人的出场设置\n是否确定?"};
        for (int i = 0; i < rows.length; i++) {
            setup.findViewById(rows[i]).performClick();
            View dialog = popup();
            assertEquals(asks[i], text(dialog, R.id.dialog_tvmsg));
            // The dialog's edit field must stay hidden, because these confirmations take no typed
            // input.
            assertEquals(View.GONE, dialog.findViewById(R.id.dialog_et).getVisibility());
            // Clearing earlier toasts makes showedToast look only at what this confirm click
            // raised: first the button's toast, then the completion toast, which must be the
            // latest.
            ShadowToast.reset();
            dialog.findViewById(R.id.dialog_right_btn).performClick();
            assertTrue(ShadowToast.showedToast("右键被点击了"));
            assertEquals("完成", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void growingTreeListsTheTimelineAndItsCalendarOpens() {
        Activity main = loginBound();
        View tree = openTab(main, R.id.main_tab_tree, GrowingTreeFragment.class).getView();
        ListView list = tree.findViewById(R.id.tree_listView);
        // The timeline adapter holds 20 entries; the first rendered row is checked for its content
        // and nickname texts.
        assertEquals(20, list.getAdapter().getCount());
        assertEquals("我是内容 0", text(list.getChildAt(0), R.id.publish_tv));
        assertEquals("daye", text(list.getChildAt(0), R.id.user_nickname));

        // dataBtn opens a popup window holding the month calendar.
        tree.findViewById(R.id.dataBtn).performClick();
        assertTrue(popupWindow().isShowing());
        View days = popup();
        assertTrue(days.findViewById(R.id.monthDateView) instanceof MonthDateView);
        Calendar month = Calendar.getInstance();
        // The header shows year and month with no zero padding, for example a March gives
        // "yyyy年3月"; Locale.US keeps the digits ASCII.
        assertEquals(new SimpleDateFormat("yyyy年M月", Locale.US).format(month.getTime()), text(days, R.id.date_text));
        days.findViewById(R.id.iv_right).performClick();
        // Only year and month are formatted, so the day is moved to 1 before adding a month,
        // leaving the expected header fixed whatever today's date is.
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, 1);
        assertEquals(new SimpleDateFormat("yyyy年M月", Locale.US).format(month.getTime()), text(days, R.id.date_text));
    }

    @Test
    public void publishUploadsWhatTheGridHolds() throws Exception {
        Activity main = loginBound();
        // addBtn shows a popup; its pic_btn starts PublishActivity, which next() returns.
        openTab(main, R.id.main_tab_tree, GrowingTreeFragment.class).getView().findViewById(R.id.addBtn).performClick();
        popup().findViewById(R.id.pic_btn).performClick();
        PublishActivity publish = next(main);
        RecyclerView grid = publish.findViewById(R.id.recycler);
        // The grid must be laid out before child 0, the add cell, exists to be clicked.
        settle();
        grid.getChildAt(0).performClick(); // the "+" cell
        Intent picker = shadowOf(publish).getNextStartedActivity();
        // The add cell asks the system for content with ACTION_GET_CONTENT instead of opening an
        // in-app gallery.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        byte[][] bytes = new byte[2][];
        File[] files = {tmp.newFile("a.png"), tmp.newFile("b.png")};
        Intent picked = new Intent();
        for (int i = 0; i < 2; i++) {
            // Widths 20 and 21 make the two PNGs differ, so the server's copies can be matched to
            // their files byte for byte.
            BufferedImage picture = new BufferedImage(20 + i, 10, BufferedImage.TYPE_INT_RGB);
            ImageIO.write(picture, "png", files[i]);
            // The bytes read back from disk are exactly what the server must receive for that file
            // name.
            bytes[i] = Files.readAllBytes(files[i].toPath());
            ClipData.Item item = new ClipData.Item(Uri.fromFile(files[i]));
            // The first item creates the ClipData with an image MIME type; the second is appended,
            // so the result carries two picked Uris at once.
            if (i == 0) picked.setClipData(new ClipData("picked", new String[]{"image/*"}, item));
            else picked.getClipData().addItem(item);
        }
        // Hands the picker's RESULT_OK and the two Uris back to the publish screen as if the user
        // had chosen them.
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, picked);
        settle();
        assertEquals(3, grid.getChildCount()); // the two pictures and the "+" cell
        // The thumbnails load later, so the test waits until both picture cells hold a drawable
        // before publishing.
        waitFor(() -> ((ImageView) grid.getChildAt(0).findViewById(R.id.grid_img)).getDrawable() != null
                && ((ImageView) grid.getChildAt(1).findViewById(R.id.grid_img)).getDrawable() != null);

        // The title bar's right image is the publish action; each picture is uploaded under its
        // file name.
        publish.findViewById(R.id.base_title_right_image).performClick();
        waitFor(() -> server.uploads.size() == 2);
        assertArrayEquals(bytes[0], server.uploads.get("a.png"));
        assertArrayEquals(bytes[1], server.uploads.get("b.png"));

        // Emptied so the second publish is judged only by what it uploads.
        server.uploads.clear();
        // Deleting cell 0 removes a.png, leaving b.png and the add cell.
        grid.getChildAt(0).findViewById(R.id.grid_del).performClick();
        settle();
        publish.findViewById(R.id.base_title_right_image).performClick();
        waitFor(() -> ShadowLog.getLogsForTag("upload").size() == 2); // the second reply has arrived
        // Only b.png may arrive, showing the deleted picture is not sent again.
        assertEquals(Arrays.asList("b.png"), new ArrayList<>(server.uploads.keySet()));
    }

    @Test
    public void playWithMeAndPlayHousePagesShowTheirItems() {
        Activity main = loginBound();
        View home = openTab(main, R.id.main_tab_home, HomeFragment.class).getView();
        RecyclerView page = home.findViewById(R.id.recycler_view2);
        // interaction_btn swaps the shared recycler to the play-with-me items; pressing it again
        // returns to the three buttons.
        home.findViewById(R.id.interaction_btn).performClick();
        settle();
        // Both the adapter type and every item label, in order, must match SetArray.game_type.
        assertTrue(page.getAdapter() instanceof PlayGameRecyclerViewAdapter);
        assertEquals(Arrays.asList(SetArray.game_type), texts(page, R.id.recycler_item_tv));
        home.findViewById(R.id.interaction_btn).performClick(); // back to the three buttons
        settle();
        // vedio_btn puts the play-house adapter into the same recycler, labelled from
        // SetArray.vadio_type.
        home.findViewById(R.id.vedio_btn).performClick();
        settle();
        assertTrue(page.getAdapter() instanceof PlayHouseRecyclerViewAdapter);
        assertEquals(Arrays.asList(SetArray.vadio_type), texts(page, R.id.recycler_item_tv));
    }

    @Test
    public void demoModeButtonShownAfterLoginAndItsButtonsToastOneToSix() {
        Activity main = loginBound();
        HomeFragment home = openTab(main, R.id.main_tab_home, HomeFragment.class);
        View button = home.getView().findViewById(R.id.home_show_mode_imgbtn);
        // After a login with a bound robot the demo-mode button is visible on the home tab.
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        ShowModeActivity demo = next(main);
        int[] buttons = {R.id.common_btn, R.id.dialog_btn, R.id.task_btn, R.id.scene_btn, R.id.game_btn, R.id.other_btn};
        for (int i = 0; i < buttons.length; i++) {
            demo.findViewById(buttons[i]).performClick();
            idle(); // ButterKnife takes one click per frame
            // The six buttons toast "1" to "6" in order, so button i must toast i + 1.
            assertEquals(String.valueOf(i + 1), ShadowToast.getTextOfLatestToast());
        }
        // After the demo screen closes, the home fragment must still answer: music_btn gives
        // recycler_view an adapter.
        demo.finish();
        home.getView().findViewById(R.id.music_btn).performClick(); // back home, the other buttons still answer
        assertNotNull(((RecyclerView) home.getView().findViewById(R.id.recycler_view)).getAdapter());
    }

    /** MainActivity's set button, then the settings row: the screen it opens. */
    private Activity settingsRow(int row) {
        // Every call logs in afresh, opens settings from main_set, clicks the given row and
        // returns the activity that row started, after idle lets its setup run.
        Activity set = open(loginBound(), R.id.main_set);
        clickSettingsRow(set, row);
        Activity opened = next(set);
        idle();
        return opened;
    }

    /** Toggles start or end on, turns the wheels to hour and minute, and confirms with text_complet. */
    private static void pickTime(Activity a, int toggle, int hour, int minute) {
        // The toggle chooses which time is edited; the wheels are then searched from the decor
        // view, and idle runs what the confirm click posted.
        a.findViewById(toggle).performClick();
        pick(a.getWindow().getDecorView(), R.id.picker_left, hour, R.id.picker_mid, minute, R.id.text_complet);
        idle();
    }
}
