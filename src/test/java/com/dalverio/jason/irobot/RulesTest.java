/*
 * Checks widgets and helpers one at a time under Robolectric, built straight on the application
 * context instead of reached through the app's screens. It covers hex encoding round trips, the
 * month calendar's selected date, a paged horizontal RecyclerView, the swipe-to-reveal table row,
 * wheel pickers, the mobile-number check, month intervals and a toast raised off the main thread.
 * Views are measured and laid out with exact sizes so positions and touch targets are fixed, and
 * touches are synthesised by drag. pick, settle and tapDay come from AppTest as static imports.
 */
package com.dalverio.jason.irobot;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalverio.jason.irobot.popwindow.PersonCenterAgePickerPopWin;
import com.dalverio.jason.irobot.popwindow.PersonCenterGenderPickerPopWin;
import com.dalverio.jason.irobot.popwindow.PersonCenterIntratPickerPopWin;
import com.dalverio.jason.irobot.utils.ControlUtils;
import com.dalverio.jason.irobot.utils.DateUtil;
import com.dalverio.jason.irobot.utils.HexToStringUtils;
import com.dalverio.jason.irobot.utils.HexUtil;
import com.dalverio.jason.irobot.utils.ToastUtil;
import com.dalverio.jason.irobot.utils.Tools;
import com.dalverio.jason.irobot.widget.TableActivityTimePickPopupwin;
import com.dalverio.jason.irobot.widget.TableSlideView;
import com.dalverio.jason.irobot.widget.calendarView.MonthDateView;
import com.dalverio.jason.irobot.widget.recyclerView.HorizontalPageLayoutManager;
import com.dalverio.jason.irobot.widget.recyclerView.PagingScrollHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.dalverio.jason.irobot.AppTest.pick;
import static com.dalverio.jason.irobot.AppTest.settle;
import static com.dalverio.jason.irobot.AppTest.tapDay;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the widgets and helpers hold, each checked where it can break. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * The application context, shared by tests that need no activity.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void hexRoundTripKeepsEveryByteInBothCases() throws Exception {
        // All 256 byte values, so every pair of hex digits is encoded and decoded in both lower
        // and upper case.
        byte[] all = new byte[256];
        for (int i = 0; i < all.length; i++) all[i] = (byte) i;
        for (boolean lower : new boolean[]{true, false}) {
            assertArrayEquals(all, HexUtil.decodeHex(HexUtil.encodeHex(all, lower)));
        }
        byte[] some = {0, 1, 0x7f, (byte) 0x80, (byte) 0xab, (byte) 0xff};
        // Each byte becomes exactly two digits: 0 gives "00", and the negative byte (byte) 0x80,
        // which is -128, must still give "80".
        assertEquals("00017f80abff", HexUtil.encodeHex(some, true));
        assertEquals("00017F80ABFF", HexUtil.encodeHex(some, false));
        // hexStr2Bytes decodes the same lowercase text back to the identical six bytes.
        assertArrayEquals(some, ControlUtils.hexStr2Bytes("00017f80abff"));
        String command = "{\"key\":\"Silence\",\"静音\":1}";
        // The JSON holds non-ASCII characters, so this proves multi-byte UTF-8 survives
        // HexToString followed by hexStr2Str.
        assertEquals(command, HexToStringUtils.hexStr2Str(HexToStringUtils.HexToString(command.getBytes("UTF-8"))));
    }

    @Test
    public void calendarGivesTheSelectedDayAsPaddedDateAcrossMonthsAndYears() {
        MonthDateView m = new MonthDateView(ctx, null);
        TextView date = new TextView(ctx);
        m.setTextView(date, new TextView(ctx));
        // An exact 700 x 600 measure and layout give the day cells fixed positions for tapDay to
        // hit.
        m.measure(exactly(700), exactly(600));
        m.layout(0, 0, 700, 600);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // The default selection is today, formatted yyyy-MM-dd with month and day zero padded.
        assertEquals(String.format("%d-%02d-%02d", year, now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)),
                m.getSelectYearMonth());
        int[] clicked = {0};
        // The click callback records the selected day so the tap below can be checked.
        m.setDateClick(() -> clicked[0] = m.getmSelDay());
        tapDay(m, 9);
        assertEquals(9, clicked[0]);
        // MONTH + 1 presses from the current month always land on December of last year; in March
        // (MONTH 2) three presses go February, January, December, and the selected day 9 carries
        // over.
        for (int i = 0; i <= now.get(Calendar.MONTH); i++) m.onLeftClick();
        assertEquals((year - 1) + "-12-09", m.getSelectYearMonth());
        assertEquals((year - 1) + "年12月", date.getText().toString());
        // One right press from December crosses the year boundary into January.
        m.onRightClick();
        assertEquals(year + "-01-09", m.getSelectYearMonth());
        // Day 31 selected in January cannot exist in February, so it is clamped to February's last
        // day: 29 in a leap year, else 28.
        tapDay(m, 31);
        m.onRightClick();
        assertEquals(year + "-02-" + (new GregorianCalendar().isLeapYear(year) ? 29 : 28), m.getSelectYearMonth());
        // setTodayToView returns the selection to today's day.
        m.setTodayToView();
        assertEquals(now.get(Calendar.DAY_OF_MONTH), m.getmSelDay());
    }

    @Test
    public void pagesHoldRowsByColumnsAndScrollingStopsOnWholePages() {
        // A real activity is needed so the RecyclerView can be attached, measured and scrolled.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(a);
        PagingScrollHelper helper = new PagingScrollHelper();
        helper.updateLayoutManger(); // before a layout manager: nothing happens
        // With a 300 x 240 view each item is 150 x 80, so the two arguments give 3 rows of 2
        // columns, 6 items a page.
        rv.setLayoutManager(new HorizontalPageLayoutManager(3, 2));
        // Twenty plain views with nothing bound; only their positions matter, and 20 items fill
        // pages 0 to 3.
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 20;
            }
        });
        helper.setUpRecycleView(rv);
        List<Integer> pages = new ArrayList<>();
        // Each page change the helper reports is appended, repeats included.
        helper.setOnPageChangeListener(pages::add);
        // The 300 x 240 content size fixes the page width at 300 pixels.
        a.setContentView(rv, new ViewGroup.LayoutParams(300, 240));
        settle();
        // 6 items a page of 300 x 240, row by row: item 5 ends page 0, item 6 starts page 1, item 19 is on page 3
        int[][] at = {{0, 0, 0}, {5, 150, 160}, {6, 300, 0}, {19, 1050, 0}};
        // For example item 19 is on page 19 / 6 = 3 at slot 1, column 1 of row 0, so its left is 3
        // * 300 + 150 = 1050 and its top 0.
        for (int[] item : at) {
            View v = rv.findViewHolderForAdapterPosition(item[0]).itemView;
            assertEquals(Arrays.asList(150, 80, item[1], item[2]), Arrays.asList(v.getWidth(), v.getHeight(), v.getLeft(), v.getTop()));
        }
        // Slow 300 ms steps moving 200 pixels, more than half of a 300-pixel page, snap forward to
        // offset 300.
        drag(rv, 300, 250, 150, 50, 50);   // slow, past half a page: on to page 1
        assertEquals(300, rv.computeHorizontalScrollOffset());
        // This slow drag moves only 100 pixels, under half a page, so it snaps back to page 1 and
        // the listener reports 1 again.
        drag(rv, 300, 250, 200, 150, 150); // slow, less than half: back to page 1
        assertEquals(300, rv.computeHorizontalScrollOffset());
        // Only 40 pixels but in 10 ms steps, fast enough to count as a fling, which advances
        // exactly one page to 600.
        drag(rv, 10, 250, 230, 210);       // a fling: one page on
        assertEquals(600, rv.computeHorizontalScrollOffset());
        // The middle drag reported its unchanged page, so the list is 1, 1, 2 rather than 1, 2.
        assertEquals(Arrays.asList(1, 1, 2), pages);
    }

    @Test
    public void slideRowTapIsDownSwipeOpensAndMenuCallsReportOnce() {
        // The row sits inside a 400 x 80 parent so touches reach it through normal dispatch from
        // the parent.
        FrameLayout parent = new FrameLayout(ctx);
        TableSlideView row = new TableSlideView(ctx, null);
        // The first child fills the row; the second, 100 pixels wide, is the menu, so a fully open
        // row has scrollX 100.
        row.addView(new View(ctx), new FrameLayout.LayoutParams(-1, -1));
        row.addView(new View(ctx), new FrameLayout.LayoutParams(100, -1)); // the delete menu
        parent.addView(row, new FrameLayout.LayoutParams(400, 80));
        parent.measure(exactly(400), exactly(80));
        parent.layout(0, 0, 400, 80);
        List<String> events = new ArrayList<>();
        row.setOnStateChangeListenter(new TableSlideView.OnStateChangeListenter() {
            public void onClose(TableSlideView l) { events.add("close"); }
            public void onDown(TableSlideView l) { events.add("down"); }
            public void onOpen(TableSlideView l) { events.add("open"); }
            public void onDelete(TableSlideView l) { events.add("delete"); }
        });
        // Down and up at the same point is a tap, which reports only "down".
        drag(parent, 50, 200, 200);          // tap
        // A 150-pixel swipe to the left opens the row fully and reports "open".
        drag(parent, 50, 300, 250, 200, 150); // swipe left
        assertEquals(100, row.getScrollX());
        // Opening a row that is already open must not report "open" a second time.
        row.openMenu();
        // x 350 lies in the right-most 100 pixels, where the open menu shows, so this tap reports
        // "delete".
        drag(parent, 50, 350, 350);          // tap on the menu
        // A tap on the row body while it is open closes it and reports "close".
        drag(parent, 50, 50, 50);            // tap on the row closes
        assertEquals(0, row.getScrollX());
        // Closing a row that is already closed must not report "close" again.
        row.closeMenu();
        // A 40-pixel swipe is too short to open, so the row falls back to 0 with no event.
        drag(parent, 50, 300, 280, 260);     // a short swipe falls back
        assertEquals(0, row.getScrollX());
        // Exactly four events, each reported once and in this order.
        assertEquals(Arrays.asList("down", "open", "delete", "close"), events);
    }

    @Test
    public void pickersGivePaddedTimesAndKeyedValues() {
        List<String> times = new ArrayList<>();
        // The callback receives the chosen activity with padded hour and minute; the activity
        // wheel's index 1 gives the second entry of the added list.
        TableActivityTimePickPopupwin time = new TableActivityTimePickPopupwin.Builder(Arrays.asList("起床"), ctx,
                (act, hour, minute) -> times.add(act + " " + hour + ":" + minute)).addlist(Arrays.asList("起床", "刷牙")).build();
        pick(time.getContentView(), R.id.time_pick_act, 1, R.id.time_pick_hour, 7, R.id.time_pick_minute, 5, R.id.time_pick_confirm);
        pick(time.getContentView(), R.id.time_pick_act, 0, R.id.time_pick_hour, 23, R.id.time_pick_minute, 0, R.id.time_pick_confirm);
        // Hours and minutes are padded to two digits: 7 and 5 give "07:05", 23 and 0 give "23:00".
        assertEquals(Arrays.asList("刷牙 07:05", "起床 23:00"), times);

        Map<String, String> got = new HashMap<>();
        PersonCenterAgePickerPopWin age = new PersonCenterAgePickerPopWin(ctx);
        // Each picker delivers a map; putAll merges every result into one map.
        age.setGetSlectDataListner(got::putAll);
        // Wheel indexes 0, 1 and 30 give the year 18 years back, February, and a day index that is
        // clamped to February's last day.
        pick(age.getContentView(), R.id.bottom_picker_wheel1, 0, R.id.bottom_picker_wheel2, 1, R.id.bottom_picker_wheel3, 30,
                R.id.bottom_picker_complete);
        int year = Calendar.getInstance().get(Calendar.YEAR) - 18;
        // The age entry is removed so the final comparison checks only the gender and interact
        // keys.
        assertEquals(year + "-02-" + (new GregorianCalendar().isLeapYear(year) ? 29 : 28), got.remove("age"));
        PersonCenterGenderPickerPopWin gender = new PersonCenterGenderPickerPopWin(ctx);
        gender.setGetSlectDataListner(got::putAll);
        // The gender wheel's index 1 and, below, the role wheel's index 3 give the values expected
        // under "gender" and "interact".
        pick(gender.getContentView(), R.id.bottom_picker_wheel1, 1, R.id.bottom_picker_complete);
        PersonCenterIntratPickerPopWin role = new PersonCenterIntratPickerPopWin(ctx);
        role.setGetSlectDataListner(got::putAll);
        pick(role.getContentView(), R.id.bottom_picker_wheel1, 3, R.id.bottom_picker_complete);
        Map<String, String> want = new HashMap<>();
        want.put("gender", "女");
        want.put("interact", "孙女");
        assertEquals(want, got);
    }

    @Test
    public void cellphoneCheckTakesElevenDigitMobileNumbersOnly() {
        // Eleven digits starting 13 or 19 are accepted.
        assertTrue(Tools.checkCellphone("13812345678"));
        assertTrue(Tools.checkCellphone("19912345678"));
        // Rejected: second digit 2, first digit 2, ten and twelve digits, a letter, empty, and
        // null, which must give false without throwing.
        for (String bad : new String[]{"12812345678", "23812345678", "1381234567", "138123456789", "1381234567a", "", null}) {
            assertFalse(bad, Tools.checkCellphone(bad));
        }
    }

    @Test
    public void monthIntervalAndToastFromAWorkerThread() throws Exception {
        // The result counts months from the first to the second: (2018 - 2015) * 12 + (3 - 6) =
        // 33; December to January is 1; a later first month gives a negative count.
        assertEquals(33, DateUtil.getInterval("2015-06", "2018-03"), 0);
        assertEquals(1, DateUtil.getInterval("2017-12", "2018-01"), 0);
        assertEquals(-2, DateUtil.getInterval("2018-03", "2018-01"), 0);
        Throwable[] failed = new Throwable[1];
        // A plain thread with no Looper; anything showShort throws there is kept and must be null.
        Thread worker = new Thread(() -> {
            try {
                ToastUtil.showShort(ctx, "后台完成");
            } catch (Throwable e) {
                failed[0] = e;
            }
        });
        worker.start();
        worker.join();
        assertNull(failed[0]);
        // Running the main looper lets a toast posted from the worker appear.
        settle();
        assertEquals("后台完成", ShadowToast.getTextOfLatestToast());
    }

    /**
     * An EXACTLY spec forces the view to the given size regardless of its own wishes.
     */
    private static int exactly(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    /** A finger down at xs[0], moved through the others step ms apart, and lifted step ms later where it is. */
    private static void drag(View v, long step, float... xs) {
        // One down time is shared by the whole gesture, and event i is stamped t + i * step.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= xs.length; i++) {
            // xs.length + 1 events: a down, a move for each later x, and an up that repeats the
            // last x; y stays 40, inside the 80-pixel rows.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * step, action, xs[Math.min(i, xs.length - 1)], 40, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        // Settling after the lift lets snapping and scroll animations finish before anything is
        // asserted.
        settle();
    }
}
