/*
 * Robolectric tests that drive the habit-table, schedule, person-centre and music screens by
 * clicks, taps, slide deletes and pickers. Each checks both the screen and the maps held by
 * `server` (conventions, contents, reminds, children, catalog). Most tests start from
 * `loginBound()` and wait on a condition that joins list contents with server state before
 * asserting. Some change server state directly, or stop the server, to reach refusal and failure
 * branches. The private helpers at the end bundle the repeated gestures: making n tables, adding a
 * timed activity, filling a reminder, finding a row by its text and deleting a row by sliding.
 */
package com.dalverio.jason.irobot;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.bruce.pickerview.LoopView;
import com.dalverio.jason.irobot.Activity.MusicplayActivity;
import com.dalverio.jason.irobot.main.MainActivity;
import com.dalverio.jason.irobot.main.habitTable.TableFragment;
import com.dalverio.jason.irobot.main.habitTable.TableSetActivity;
import com.dalverio.jason.irobot.main.home.HomeFragment;
import com.dalverio.jason.irobot.main.home.MusicFragment;
import com.dalverio.jason.irobot.main.schedule.ScheduleActivity;
import com.dalverio.jason.irobot.main.schedule.ScheduleFragment;
import com.dalverio.jason.irobot.popwindow.SeekbarPopWin;
import com.dalverio.jason.irobot.widget.TableSlideView;
import com.dalverio.jason.irobot.widget.calendarView.MonthDateView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BackendJobsTest extends AppTest {

    /**
     * Covers one table's life: two tables are made and the second deleted, then the first's switch
     * is turned on and off. Its contents, name and weekdays are then edited, and the list shows
     * the new name after the return to MainActivity.
     */
    @Test
    public void habitTableListCreateSwitchDeleteEditSave() {
        Activity main = loginBound();
        ListView list = newTables(main, 2);
        assertEquals(Arrays.asList("新惯例表", "新惯例表"), texts(list, R.id.table_name));
        // `cid` is the first key of the server's map; the assertion after the delete checks that
        // it is the table left in row 0.
        String cid = server.conventions.keySet().iterator().next();

        slideDelete(list.getChildAt(1));
        // Waits on both the list and the server, so the checks below see the delete finished on
        // both sides.
        waitFor(() -> list.getCount() == 1 && server.conventions.size() == 1);
        assertTrue(server.conventions.containsKey(cid));
        CheckBox enable = list.getChildAt(0).findViewById(R.id.table_item_btn);
        enable.performClick();
        // Each click flips `isEnable`, to 1 and then back to 0; waiting for each value before the
        // next click keeps the two updates in order.
        waitFor(() -> Integer.valueOf(1).equals(server.conventions.get(cid).get("isEnable")));
        enable.performClick();
        waitFor(() -> Integer.valueOf(0).equals(server.conventions.get(cid).get("isEnable")));

        // A tap near the top-left corner opens the row's screen; the slide menu's delete sits at
        // the right edge (see `slideDelete`).
        tap(list.getChildAt(0), 10, 10);
        TableSetActivity set = next(main);
        ListView contents = set.findViewById(R.id.table_set_list);
        // Lets the opened screen's pending replies arrive before a content is added.
        waitForReplies();
        addTimedActivity(set, "起床", 7, 30);
        waitFor(() -> contents.getCount() == 1);
        settle();
        assertEquals(Arrays.asList("起床"), texts(contents, R.id.table_content));
        assertEquals(Arrays.asList("07:30"), texts(contents, R.id.content_time));
        // With one content on the server, its first value is the new one, linked to `cid` with the
        // time padded to "07:30".
        Map<String, Object> stored = server.contents.values().iterator().next();
        assertEquals(Arrays.asList(cid, "起床", "07:30", "1"),
                Arrays.asList(stored.get("cid"), stored.get("content"), stored.get("time"), stored.get("taskType")));
        String contentId = server.contents.keySet().iterator().next();
        server.contents.remove(contentId); // gone meanwhile: the server refuses the delete
        slideDelete(contents.getChildAt(0));
        waitFor(() -> ShadowToast.showedToast("删除失败"));
        assertEquals(1, contents.getCount());
        // Restoring the same map under the same id lets the second delete succeed, emptying both
        // the list and the server.
        server.contents.put(contentId, stored);
        slideDelete(contents.getChildAt(0));
        waitFor(() -> contents.getCount() == 0 && server.contents.isEmpty());

        type(set, R.id.table_name_et, "早晨");
        // Weekday buttons 1 and 3 are stored as the comma-joined string "1,3".
        set.findViewById(R.id.week_1).performClick();
        set.findViewById(R.id.week_3).performClick();
        set.findViewById(R.id.table_save).performClick();
        waitFor(() -> "早晨".equals(server.conventions.get(cid).get("conventionName")));
        assertEquals("1,3", server.conventions.get(cid).get("weeks"));
        set.finish();
        // Pausing and resuming MainActivity reloads the table list, so the row shows the saved
        // name.
        resume(main);
        waitFor(() -> texts(list, R.id.table_name).equals(Arrays.asList("早晨")));
    }

    /**
     * With three tables and only the third switched on, deleting the first must keep each switch
     * with its own table. The remaining rows must read off, on, and renaming the third table must
     * leave its switch on.
     */
    @Test
    public void deletingATableKeepsTheOtherSwitchesAndASavedTableStaysOn() {
        Activity main = loginBound();
        ListView list = newTables(main, 3);
        // The test pairs `cids.get(k)` with list row k, so clicking row 2 is expected to change
        // `cids.get(2)`.
        List<String> cids = new ArrayList<>(server.conventions.keySet());
        list.getChildAt(2).findViewById(R.id.table_item_btn).performClick();
        waitFor(() -> Integer.valueOf(1).equals(server.conventions.get(cids.get(2)).get("isEnable")));

        slideDelete(list.getChildAt(0));
        waitFor(() -> list.getCount() == 2 && server.conventions.size() == 2);
        settle();
        // After the delete, row 0 holds the old second table (off) and row 1 the old third (on).
        assertEquals(Arrays.asList(false, true), Arrays.asList(checked(list, 0), checked(list, 1)));

        // Row 1 now holds `cids.get(2)`, the table that was switched on.
        tap(list.getChildAt(1), 10, 10);
        TableSetActivity set = next(main);
        type(set, R.id.table_name_et, "早晨");
        set.findViewById(R.id.table_save).performClick();
        waitFor(() -> "早晨".equals(server.conventions.get(cids.get(2)).get("conventionName")));
        // Saving the name leaves both switches as they were: 0 for the second table and 1 for the
        // third.
        assertEquals(Arrays.asList(0, 1), Arrays.asList(server.conventions.get(cids.get(1)).get("isEnable"),
                server.conventions.get(cids.get(2)).get("isEnable")));
    }

    /**
     * Reads the switch of a visible child, so `row` counts from the first child on screen.
     */
    private static boolean checked(ListView list, int row) {
        return ((CheckBox) list.getChildAt(row).findViewById(R.id.table_item_btn)).isChecked();
    }

    /**
     * Adds a reminder for the selected day and checks its stored fields and its row. It then
     * checks that the row goes away on another day and comes back on this one, edits the title and
     * deletes the reminder.
     */
    @Test
    public void scheduleDayAddEditDelete() {
        Activity main = loginBound();
        View tab = openTab(main, R.id.main_tab_schedule, ScheduleFragment.class).getView();
        ListView list = tab.findViewById(R.id.schedule_listview);
        MonthDateView month = tab.findViewById(R.id.monthDateView);
        // The selected day as a string; the characters from index 8 on are parsed below as the day
        // of the month.
        String today = month.getSelectYearMonth();
        waitForReplies();
        tab.findViewById(R.id.base_title_right_image).performClick();
        ScheduleActivity add = next(main);
        // The add screen gets the selected day as its "time" extra.
        assertEquals(today, add.getIntent().getStringExtra("time"));
        ((LoopView) add.findViewById(R.id.picker_left)).setInitPosition(8);
        ((LoopView) add.findViewById(R.id.picker_right)).setInitPosition(0);
        // Picker positions 8 and 0 give hour 08 and minute 00, stored as `today + " 08:00"`;
        // action position 1 is stored as "点点头".
        fillReminder(add, 1, "起床", "早上好");
        waitFor(add::isFinishing);
        assertTrue(ShadowToast.showedToast("日程添加成功"));
        Map<String, Object> r = server.reminds.values().iterator().next();
        assertEquals(Arrays.asList(today + " 08:00", "点点头", "起床", "早上好", ROBOT_MAC),
                Arrays.asList(r.get("remindTime"), r.get("actionId"), r.get("title"), r.get("blessingWords"), r.get("mac")));
        resume(main);
        // Checks that parsing the reply leaves the adapter count unchanged, so the new row appears
        // only after the main thread takes the data.
        listTakesTheReplyOnTheMainThread(list);
        waitFor(() -> texts(list, R.id.schedule_tv).equals(Arrays.asList("起床")));
        assertEquals(Arrays.asList(" 08:00"), texts(list, R.id.scheduletime_text));

        int day = Integer.parseInt(today.substring(8));
        // Taps day 1, or day 2 when today is the 1st, so the tapped day always differs from today
        // and the list must empty.
        tapDay(month, day == 1 ? 2 : 1);
        listTakesTheReplyOnTheMainThread(list);
        waitFor(() -> list.getCount() == 0);
        tapDay(month, day);
        waitFor(() -> list.getCount() == 1);
        settle();

        tap(list.getChildAt(0), 10, 10);
        ScheduleActivity edit = next(main);
        assertEquals("早上好", text(edit, R.id.schedule_blessword));
        // Action -1 confirms the picker where it stands, so the action stays "点点头" while only the
        // title changes.
        fillReminder(edit, -1, "喝水", "早上好");
        waitFor(edit::isFinishing);
        // Rereads `r`, the map fetched before the edit, so it expects the server to update that
        // entry in place.
        assertEquals(Arrays.asList(today + " 08:00", "点点头", "喝水"),
                Arrays.asList(r.get("remindTime"), r.get("actionId"), r.get("title")));
        resume(main);
        waitFor(() -> texts(list, R.id.schedule_tv).equals(Arrays.asList("喝水")));

        slideDelete(list.getChildAt(0));
        waitFor(() -> list.getCount() == 0 && server.reminds.isEmpty());
    }

    @Test
    public void personCentreLoadAndSaveChild() {
        Map<String, Object> child = new HashMap<>();
        child.put("fullName", "小明");
        child.put("gender", "男");
        child.put("birthday", "2015-03-01");
        child.put("roleType", "儿子");
        server.children.put(ROBOT_MAC, child);
        Activity main = loginBound();
        Activity pc = open(main, R.id.main_person);
        waitFor(() -> text(pc, R.id.personcenter_username).equals("小明"));
        assertEquals(Arrays.asList("男", "儿子"),
                Arrays.asList(text(pc, R.id.personcentergender_tv), text(pc, R.id.personcenterinteract_tv)));

        pc.findViewById(R.id.personcenter_username).performClick();
        type(popup(), R.id.dialog_et, "小红");
        popup().findViewById(R.id.dialog_right_btn).performClick();
        pc.findViewById(R.id.personcenter_relative3).performClick();
        // Position 1 on the first wheel, used once for gender and once for role, is saved as "女"
        // and then "女儿".
        pickerDone(1);
        pc.findViewById(R.id.personcenter_relative4).performClick();
        pickerDone(1);
        pc.findViewById(R.id.personcenter_relative2).performClick();
        // Month wheel position 5 gives 06 and day position 14 gives 15; year position 10 gives the
        // current year minus 8, as `year` computes below.
        pick(popup(), R.id.bottom_picker_wheel2, 5, R.id.bottom_picker_wheel3, 14, R.id.bottom_picker_wheel1, 10,
                R.id.bottom_picker_complete);
        // The age text shown after picking must match what the reopened screen shows.
        String age = text(pc, R.id.personcenterage_tv);
        pc.findViewById(R.id.personcenter_bt).performClick();
        int year = Calendar.getInstance().get(Calendar.YEAR) - 8;
        waitFor(() -> "小红".equals(server.children.get(ROBOT_MAC).get("fullName")));
        Map<String, Object> saved = server.children.get(ROBOT_MAC);
        assertEquals(Arrays.asList("女", "女儿", year + "-06-15"),
                Arrays.asList(saved.get("gender"), saved.get("roleType"), saved.get("birthday")));

        pc.finish();
        Activity again = open(main, R.id.main_person);
        waitFor(() -> text(again, R.id.personcenter_username).equals("小红"));
        assertEquals(Arrays.asList("女", "女儿", age), Arrays.asList(text(again, R.id.personcentergender_tv),
                text(again, R.id.personcenterinteract_tv), text(again, R.id.personcenterage_tv)));
    }

    /**
     * Categories load once on the music button. A category shows its subcategories, a subcategory
     * opens its track list, a track opens the play screen, and its volume button shows a
     * `SeekbarPopWin` popup.
     */
    @Test
    public void musicCategoriesOnceThenSubcategoriesTracksAndThePlayScreenWithItsVolumePopup() {
        Activity main = loginBound();
        View home = openTab(main, R.id.main_tab_home, HomeFragment.class).getView();
        RecyclerView categories = home.findViewById(R.id.recycler_view);
        home.findViewById(R.id.music_btn).performClick();
        waitFor(() -> categories.getAdapter().getItemCount() > 0);
        settle();
        assertEquals(Arrays.asList("儿童歌曲", "华语歌曲", "民谣"), texts(categories, R.id.recycler_item_tv));

        row(categories, "儿童歌曲").performClick();
        View music = shownFragment(main, MusicFragment.class).getView();
        settle();
        assertEquals("儿童歌曲", text(music, R.id.tv_title));
        ViewGroup subs = music.findViewById(R.id.music_recycler);
        assertEquals(Arrays.asList("儿歌", "童谣"), texts(subs, R.id.gird_text));
        row(subs, "童谣").performClick();
        // The detail screen starts only when the tracks reply has been handled, so the test waits
        // for it before `next`.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity detail = next(main);
        settle();
        ListView tracks = detail.findViewById(R.id.detail_list);
        assertEquals(Arrays.asList("拔萝卜", "丢手绢"), texts(tracks, R.id.music_name));
        tracks.performItemClick(tracks.getChildAt(0), 0, 0);
        MusicplayActivity play = next(detail);
        assertEquals("正在播放:拔萝卜", text(play, R.id.music_name));
        play.findViewById(R.id.volume).performClick();
        assertTrue(popupWindow() instanceof SeekbarPopWin);
        assertTrue(popupWindow().isShowing());

        // Picks the other subcategory and goes back at once; once replies are handled, nothing may
        // have been started.
        row(subs, "儿歌").performClick();
        music.findViewById(R.id.img_back).performClick(); // left before the tracks arrive
        waitForReplies();
        idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void leavingTheAppBeforeTheMusicCategoriesArrive() {
        JsonArray types = server.catalog.getAsJsonArray("types");
        // Nine more categories under pid "1" are appended to the catalog's "types" array before
        // any screen reads it.
        for (int i = 0; i < 9; i++) {  // more than a page of categories: the home screen adds page marks
            JsonObject t = new JsonObject();
            t.addProperty("id", "9" + i);
            t.addProperty("pid", "1");
            t.addProperty("sourceTypeName", "分类" + i);
            types.add(t);
        }
        register(PHONE, PWD);
        bindRobot(PHONE, PWD);
        // Takes the intent the login screen starts and builds MainActivity from it directly.
        Intent main = shadowOf(clickLogin(PHONE, PWD)).getNextStartedActivity();
        // The activity is created, started, stopped and destroyed before any reply lands. The test
        // has no assertion and passes if handling the late replies afterwards throws nothing.
        Robolectric.buildActivity(MainActivity.class, main).create().start().stop().destroy();
        waitForReplies();
        idle();
    }

    /**
     * Clearing all conventions makes adding a content fail with a toast that names `cid`, and no
     * content is stored. Stopping the server makes the person centre's load fail, which leaves its
     * "请输入用户名称" text in place.
     */
    @Test
    public void unknownTableAndDeadServerReachTheFailureBranches() {
        Activity main = loginBound();
        ListView list = newTables(main, 1);
        tap(list.getChildAt(0), 10, 10);
        TableSetActivity set = next(main);
        String cid = server.conventions.keySet().iterator().next();
        server.conventions.clear(); // the table is gone meanwhile (another phone deleted it)
        addTimedActivity(set, "起床", 0, 0);
        waitFor(() -> ShadowToast.showedToast("任务添加失败不存在: " + cid));
        assertTrue(server.contents.isEmpty());

        server.stop();
        Activity pc = open(main, R.id.main_person);
        waitFor(() -> ShadowToast.showedToast("信息加载失败"));
        assertEquals("请输入用户名称", text(pc, R.id.personcenter_username));
    }

    /** The habit-table tab's list once its title "+" has made n tables. */
    private static ListView newTables(Activity main, int n) {
        View tab = openTab(main, R.id.main_tab_table, TableFragment.class).getView();
        ListView list = tab.findViewById(R.id.table_list);
        waitForReplies();
        for (int i = 1; i <= n; i++) {
            tab.findViewById(R.id.base_title_right_image).performClick();
            // `i` changes in the loop, so the lambda captures this effectively final copy. Waiting
            // for count i before the next click keeps each click's row counted.
            int count = i;
            waitFor(() -> list.getCount() == count);
        }
        settle();
        return list;
    }

    /** Adds an activity name through the table_add_btn dialog, then picks it and a time in the title "+" popup. */
    private static void addTimedActivity(Activity set, String name, int hour, int minute) {
        // The name is first added through the dialog so that it can then be chosen with a time.
        set.findViewById(R.id.table_add_btn).performClick();
        type(popup(), R.id.dialog_et, name);
        popup().findViewById(R.id.dialog_right_btn).performClick();
        set.findViewById(R.id.base_title_right_image).performClick();
        // The positions equal the values: hour 7 and minute 30 show as "07:30".
        pick(popup(), R.id.time_pick_hour, hour, R.id.time_pick_minute, minute, R.id.time_pick_confirm);
    }

    /** Fills the reminder screen (action picked in its popup, moved to {@code action} when >= 0) and saves. */
    private static void fillReminder(Activity a, int action, String title, String blessing) {
        a.findViewById(R.id.schedule_relative2).performClick();
        // A negative `action` only confirms the picker, keeping its current choice.
        if (action >= 0) pick(popup(), R.id.picker, action, R.id.complete_tv);
        else popup().findViewById(R.id.complete_tv).performClick();
        type(a, R.id.schedule_title, title);
        type(a, R.id.schedule_blessword, blessing);
        a.findViewById(R.id.scheduleactivity_save).performClick();
    }

    /** The child of the list that shows the text. */
    private static View row(ViewGroup list, String text) {
        // Scans only the laid-out children and throws `AssertionError` when none shows the text.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), 0).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    /** Sets the first wheel of the shown person-centre picker and confirms. */
    private static void pickerDone(int first) {
        pick(popup(), R.id.bottom_picker_wheel1, first, R.id.bottom_picker_complete);
    }

    /** Opens the slide row's menu and taps its delete button. */
    private static void slideDelete(View row) {
        ((TableSlideView) row).openMenu();
        // Lets the opened menu lay out, so the tap at the right edge (x = width - 1, mid-height)
        // lands on its delete button.
        settle();
        tap(row, row.getWidth() - 1, row.getHeight() / 2f);
    }

    /** The list's data changes only when the main thread takes the reply: a list view drawn meanwhile would throw. */
    private static void listTakesTheReplyOnTheMainThread(ListView list) {
        // The count is taken before the replies are parsed; an equal count afterwards shows that
        // the parse alone did not change the adapter.
        int shown = list.getAdapter().getCount();
        repliesParsed();
        assertEquals(shown, list.getAdapter().getCount());
    }

    /** Back on MainActivity from a screen it opened: it pauses and resumes, as when that screen finishes. */
    private static void resume(Activity main) {
        // A plain `Instrumentation` makes the pause and resume calls; `idle()` then runs the work
        // they post.
        Instrumentation i = new Instrumentation();
        i.callActivityOnPause(main);
        i.callActivityOnResume(main);
        idle();
    }
}
