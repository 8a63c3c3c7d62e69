/*
 * Tests the home screen's grid of halls by days under Robolectric, against a local hotel server
 * whose order store each test fills through order() before logging in. Each test logs in with
 * Screens, waits in grid() for the list adapter to be replaced, then reads cells through cell()
 * and color(), or taps them and checks the started intent, toasts and saved preferences. grid()
 * compares adapters by identity, so tests pass the previous adapter along to notice a reload.
 * Dates are taken from the current month, and free slots tapped for booking lie on its last day,
 * which is never in the past.
 */
package com.example.hotel_lxy;

import static com.example.hotel_lxy.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hotel_lxy.ui.activity.CalendarActivity2;
import com.example.hotel_lxy.ui.activity.CalendarActivityResere;
import com.example.hotel_lxy.ui.activity.MainActivity;
import com.example.hotel_lxy.ui.activity.PotentialInformationActivity;
import com.example.hotel_lxy.ui.activity.ReserveInformationActivity;
import com.example.hotel_lxy.ui.activity.ReserveActivity;
import com.example.hotel_lxy.ui.activity.ZeroPointActivity;
import com.example.hotel_lxy.utils.LunarHelper;
import com.example.hotel_lxy.utils.SPUtils;
import com.google.gson.JsonObject;

import org.hotelstub.server.HotelServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

/**
 * Runs under Robolectric, so views, toasts, popups and started activities are read through shadows
 * rather than a device.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * ARGB values that color() compares against a session's ColorDrawable background; 0 from
     * color() means no such fill.
     */
    private static final int GREEN = 0xFF15D37D, YELLOW = 0xFFFFCA00;
    /**
     * The first day of the current month, so expected titles, day counts and cells move with the
     * date the tests run on.
     */
    private final LocalDate month = LocalDate.now().withDayOfMonth(1);
    private HotelServer server;

    /**
     * Starts the test server and empties its store before each test, so only the orders a test
     * adds appear in the grid.
     */
    @Before
    public void backend() throws Exception {
        server = HotelServer.startForTests();
        server.reset();
    }

    /**
     * A reservation as the reservation form saves it: hall, first and last day and session, 1 prospect / 2 booked
     * (with a paid deposit); saved with the other button, as the posted type does not tell the status.
     */
    private JsonObject order(int hall, LocalDate day, int night, LocalDate end, int endNight, int type) {
        // Properties are stored as strings, matching what the app posts, and the object goes to
        // the server's "orders" collection.
        JsonObject o = new JsonObject();
        o.addProperty("bid", "" + hall);
        // LocalDate.toString gives year-month-day with zero padding, so the month and day parts
        // keep a leading zero, e.g. the third day is stored as "03".
        String[] b = day.toString().split("-"), e = end.toString().split("-");
        o.addProperty("begin_year", b[0]);
        o.addProperty("begin_month", b[1]);
        o.addProperty("begin_day", b[2]);
        o.addProperty("begin_night", "" + night);
        o.addProperty("end_year", e[0]);
        o.addProperty("end_month", e[1]);
        o.addProperty("end_day", e[2]);
        o.addProperty("end_night", "" + endNight);
        // The posted type is inverted: a prospect (1) is stored as "2" and a booked order (2) as
        // "1".
        o.addProperty("type", "" + (3 - type));
        // Only booked orders get a confirm list holding one paid deposit entry.
        if (type == 2) o.addProperty("confirm", "[{\"type\":\"1\",\"money\":\"1000\"}]");
        // Director "2" is the default owner; salesSeeOnlyTheirOwnBookings overrides it to "1" for
        // another person's booking.
        o.addProperty("director_id", "2");
        o.addProperty("is_meeting", "2");
        o.addProperty("is_del", "0");
        // Tests keep the returned object to read its "id" or to set further properties such as
        // is_del or is_meeting.
        return server.store.add("orders", o);
    }

    /**
     * A single-session order whose end is the same day and session as its start.
     */
    private JsonObject order(int hall, LocalDate day, int night, int type) {
        return order(hall, day, night, day, night, type);
    }

    /** Waits for a grid other than the one shown before (null at first) and returns it. */
    private static Adapter grid(MainActivity main, Adapter before) throws InterruptedException {
        // Polls until the data list exists and has an adapter that differs by identity from
        // before; with before null, any adapter counts.
        Screens.waitFor("the hall grid", () -> {
            ListView l = main.findViewById(R.id.lv_data);
            return l != null && l.getAdapter() != null && l.getAdapter() != before;
        });
        // Lets work posted on the main looper after the adapter swap run, so rows and headers are
        // filled before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return ((ListView) main.findViewById(R.id.lv_data)).getAdapter();
    }

    /** The day's cell in the grid row of a hall. */
    private static View cell(MainActivity main, int row, int day) {
        ListView data = main.findViewById(R.id.lv_data);
        // Builds a fresh row view for the hall at that row index; children are indexed from 0, so
        // day d is child d - 1.
        return ((ViewGroup) data.getAdapter().getView(row, null, data)).getChildAt(day - 1);
    }

    private static int color(View cell, int half) {
        // Half 1 is the first session's view and any other value the second session's, as the
        // seeded orders' begin_night values show in the assertions.
        View v = cell.findViewById(half == 1 ? R.id.pms_cell_container : R.id.pms_container);
        // Returns 0 when the background is missing or not a plain color, so an empty session
        // compares equal to 0.
        return v.getBackground() instanceof ColorDrawable ? ((ColorDrawable) v.getBackground()).getColor() : 0;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static String rows(MainActivity main) {
        ListView left = main.findViewById(R.id.lv_left);
        StringBuilder s = new StringBuilder();
        // Joins the hall column's items with spaces, giving the hall names in row order.
        for (int i = 0; i < left.getAdapter().getCount(); i++) s.append(left.getAdapter().getItem(i)).append(' ');
        return s.toString().trim();
    }

    private static Intent started() {
        // Takes the next started activity off Robolectric's queue, so each call consumes one and
        // returns null when none was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String title(LocalDate d) {
        // Month without zero padding, matching the title shown on the home screen and in the
        // pickers.
        return d.getYear() + "年" + d.getMonthValue() + "月";
    }

    @Test
    public void gridShowsTheMonthsHallsDaysAndBookingsInTheirSessions() throws Exception {
        // Seeds, in order: a booked first session, a prospect second session, a deleted booking, a
        // booked meeting over two days, a prospect meeting over two days, and two banquets whose
        // end differs from their start.
        order(1, month.withDayOfMonth(20), 1, 2);
        order(2, month.withDayOfMonth(25), 2, 1);
        order(3, month.withDayOfMonth(10), 1, 2).addProperty("is_del", "1");
        order(4, month.withDayOfMonth(27), 2, month.withDayOfMonth(28), 1, 2).addProperty("is_meeting", "1");
        JsonObject meeting = order(3, month.withDayOfMonth(14), 2, month.withDayOfMonth(15), 2, 1);
        meeting.addProperty("is_meeting", "1");
        // a banquet takes its begin session alone, whatever end the form left
        order(5, month.withDayOfMonth(5), 2, month.withDayOfMonth(3), 1, 1);
        // A booked banquet from day 7 session 2 to day 8 session 1 should color only day 7 session
        // 2.
        order(5, month.withDayOfMonth(7), 2, month.withDayOfMonth(8), 1, 2);
        MainActivity main = Screens.login("13851680001", "jl123456");
        grid(main, null);
        assertEquals(title(month), text(main, R.id.tv_main_time));
        // Only these five halls are expected, in this order; row indexes below follow it, so row 0
        // is hall 1 and row 4 is hall 5.
        assertEquals("金陵宴会厅 牡丹厅 芙蓉厅 玉兰厅 多功能会议厅", rows(main));
        Screens.waitFor("the hotel name", () -> text(main, R.id.tv_main_hotel).equals("金陵荟大酒店"));
        ViewGroup days = main.findViewById(R.id.lin_year_title);
        // The day header has one child per day of the month.
        assertEquals(month.lengthOfMonth(), days.getChildCount());
        // getDayOfWeek is 1 for Monday to 7 for Sunday, so the index picks the weekday of the
        // month's first day from a Monday-first list.
        String week = "一二三四五六日".charAt(month.getDayOfWeek().getValue() - 1) + "";
        assertEquals("周" + week, ((TextView) days.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // The cell on day 1 shows the month label in place of the day number.
        assertEquals(month.getMonthValue() + "月", ((TextView) cell(main, 0, 1).findViewById(R.id.booking_name)).getText().toString());
        assertEquals("15", ((TextView) cell(main, 0, 15).findViewById(R.id.booking_name)).getText().toString());
        String lunar = LunarHelper.SolarToLunarString(month.getYear(), month.getMonthValue(), 15);
        // When the lunar text matches one of the two month names in the pattern, only its first
        // two characters are expected in the cell.
        assertEquals(lunar.matches("十[一二]月") ? lunar.substring(0, 2) : lunar, ((TextView) cell(main, 0, 15).findViewById(R.id.channel_name)).getText().toString());

        // The booked first-session order on day 20 fills only half 1 in green; half 2 stays empty.
        assertEquals(GREEN, color(cell(main, 0, 20), 1));
        assertEquals(0, color(cell(main, 0, 20), 2));
        assertEquals(YELLOW, color(cell(main, 1, 25), 2));
        assertEquals(0, color(cell(main, 1, 25), 1));
        // The order marked deleted on day 10 leaves its cell uncolored.
        assertEquals(0, color(cell(main, 2, 10), 1));
        // The booked meeting spans day 27 session 2 to day 28 session 1, so both ends are green
        // and day 28 session 2 is not.
        assertEquals(GREEN, color(cell(main, 3, 27), 2));
        assertEquals(GREEN, color(cell(main, 3, 28), 1));
        assertEquals(0, color(cell(main, 3, 28), 2));
        // The prospect banquet whose end (day 3) lies before its start (day 5) colors day 5
        // session 2 only.
        assertEquals(YELLOW + "|0|0", color(cell(main, 4, 5), 2) + "|" + color(cell(main, 4, 5), 1) + "|" + color(cell(main, 4, 3), 1));
        assertEquals(GREEN + "|0|0", color(cell(main, 4, 7), 2) + "|" + color(cell(main, 4, 7), 1) + "|" + color(cell(main, 4, 8), 1));
        // a prospect meeting is yellow on each of its sessions, and each one's list holds it
        assertEquals("0|" + YELLOW + "|" + YELLOW + "|" + YELLOW, color(cell(main, 2, 14), 1) + "|" + color(cell(main, 2, 14), 2)
                + "|" + color(cell(main, 2, 15), 1) + "|" + color(cell(main, 2, 15), 2));
        // Tapping the second session of the meeting's last day leads to an information screen
        // whose id extra must be the meeting's.
        ReserveInformationActivity info = ReserveTest.prospect(cell(main, 2, 15).findViewById(R.id.pms_container));
        assertEquals(meeting.get("id").getAsString(), info.getIntent().getStringExtra("id"));
    }

    @Test
    public void pickingAHallShowsOnlyThatHall() throws Exception {
        order(2, month.withDayOfMonth(12), 2, 2);
        MainActivity main = Screens.login("13851680001", "jl123456");
        Adapter before = grid(main, null);
        // Waits for the hall picker text to show the first hall before opening the popup.
        Screens.waitFor("the hall list", () -> text(main, R.id.tv_choice_hall).equals("金陵宴会厅"));
        click(main.findViewById(R.id.tv_choice_hall));
        // The popup is the latest one Robolectric recorded after the click.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView halls = (RecyclerView) popup.getContentView();
        // The popup's list is measured and laid out by hand so that its view holders exist for
        // findViewHolderForAdapterPosition.
        halls.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        halls.layout(0, 0, 600, 2000);
        assertEquals(5, halls.getAdapter().getItemCount());
        TextView second = (TextView) halls.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("牡丹厅", second.getText().toString());
        click(second);
        // Choosing a hall closes the popup and triggers a reload, which grid(main, before) waits
        // for.
        assertFalse(popup.isShowing());
        grid(main, before);
        assertEquals("牡丹厅", text(main, R.id.tv_choice_hall));
        assertEquals("牡丹厅", rows(main));
        assertEquals(GREEN, color(cell(main, 0, 12), 2));
        // The choice is also written to preferences, which other screens can read back.
        assertEquals("2", SPUtils.get(main, "sched_id", "").toString());
        assertEquals("30", SPUtils.get(main, "max", "").toString());
    }

    /** Drags the grid sideways to its left or right end and lifts the finger. */
    private static void swipeTo(MainActivity main, boolean right) {
        View h = main.findViewById(R.id.data_horizontal);
        long t = SystemClock.uptimeMillis();
        // The finger moves 60 px per step; moving left (negative) scrolls toward the right end.
        int x = 200, dx = right ? -60 : 60;
        h.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 50, 0));
        // Three moves 300 ms apart, 180 px in all, form a slow drag rather than a tap.
        for (int i = 1; i <= 3; i++) h.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 * i, MotionEvent.ACTION_MOVE, x + dx * i, 50, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Scrolls to an offset large enough to reach the far end before the finger lifts.
        h.scrollTo(right ? 100000 : 0, 0);
        h.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, x + dx * 3, 50, 0));
        // Idles long enough for the release handling and the month reload request to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void swipingPastAnEndLoadsThePreviousOrNextMonth() throws Exception {
        LocalDate last = month.minusMonths(1), next = month.plusMonths(1);
        order(1, last.withDayOfMonth(8), 2, 2);
        order(1, next.withDayOfMonth(3), 1, 1);
        MainActivity main = Screens.login("13851680001", "jl123456");
        Adapter before = grid(main, null);
        // Swiping to the left end loads the previous month; the returned adapter becomes the new
        // reference for the next wait.
        swipeTo(main, false);
        before = grid(main, before);
        assertEquals(title(last), text(main, R.id.tv_main_time));
        assertEquals(last.lengthOfMonth(), ((ViewGroup) main.findViewById(R.id.lin_year_title)).getChildCount());
        assertEquals(GREEN, color(cell(main, 0, 8), 2));
        // Day 9 of last month is already past, so tapping it gives the toast that forbids choosing
        // earlier dates instead of opening a form.
        click(cell(main, 0, 9).findViewById(R.id.pms_container));
        assertEquals("禁止选择之前日期", ShadowToast.getTextOfLatestToast());

        // Two swipes to the right go from last month back to this month and then to next month.
        swipeTo(main, true);
        before = grid(main, before);
        assertEquals(title(month), text(main, R.id.tv_main_time));
        swipeTo(main, true);
        grid(main, before);
        assertEquals(title(next), text(main, R.id.tv_main_time));
        // The next month's prospect in the first session shows yellow on half 1.
        assertEquals(YELLOW, color(cell(main, 0, 3), 1));
    }

    /** Taps the day in the month at that place of a month-list picker. */
    private static void pickDay(Activity picker, int monthAt, int day) {
        RecyclerView months = picker.findViewById(R.id.recyclerview);
        // The month list is scrolled and idled first, so the wanted month's view holder is bound
        // and not null.
        months.scrollToPosition(monthAt);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView days = months.findViewHolderForAdapterPosition(monthAt).itemView.findViewById(R.id.recyclerview2);
        // Day cells are matched by their displayed text; cells of other days or blank padding are
        // skipped.
        for (int i = 0; i < days.getChildCount(); i++) {
            View d = days.getChildAt(i);
            if (((TextView) d.findViewById(R.id.name)).getText().toString().equals("" + day)) {
                click(d);
                return;
            }
        }
        // Fails the test when the month has no cell showing that day.
        throw new AssertionError("no day " + day);
    }

    @Test
    public void pickingADayInTheMonthPickerLoadsItsMonth() throws Exception {
        LocalDate next = month.plusMonths(1);
        order(1, next.withDayOfMonth(15), 2, 2);
        MainActivity main = Screens.login("13851680001", "jl123456");
        Adapter before = grid(main, null);
        // Tapping the month title opens the month picker, which starts on the current month.
        click(main.findViewById(R.id.tv_main_time));
        Activity picker = Screens.next();
        assertTrue(picker instanceof CalendarActivity2);
        assertEquals(title(month), ((TextView) picker.findViewById(R.id.tv_head)).getText().toString());
        // Position 1 is the month after the current one, since position 0 shows the current month.
        pickDay(picker, 1, 15);
        // Picking a day closes the picker and reloads the grid for that day's month.
        assertTrue(picker.isFinishing());
        grid(main, before);
        assertEquals(title(next), text(main, R.id.tv_main_time));
        // The picked day is saved as an ISO date string under "currentDate".
        assertEquals(next.withDayOfMonth(15).toString(), SPUtils.get(main, "currentDate", "").toString());
        assertEquals(GREEN, color(cell(main, 0, 15), 2));
    }

    @Test
    public void tappingAFreeSlotOpensTheNewReservationForItsHallDayAndSession() throws Exception {
        MainActivity main = Screens.login("13851680001", "jl123456");
        grid(main, null);
        LocalDate end = month.withDayOfMonth(month.lengthOfMonth());
        // Row 2 is the third hall; the second-session view of the month's last day is tapped.
        click(cell(main, 2, end.getDayOfMonth()).findViewById(R.id.pms_container));
        Activity reserve = Screens.next();
        assertTrue(reserve instanceof ReserveActivity);
        // The new form gets the hall id as a string and the time as the date plus "-2" for the
        // second session.
        assertEquals("3", reserve.getIntent().getStringExtra("officeid"));
        assertEquals(end + "-2", reserve.getIntent().getStringExtra("time"));
    }

    @Test
    public void tappingABookingOpensItsDetailOrTheProspect() throws Exception {
        JsonObject booked = order(1, month.withDayOfMonth(20), 1, 2);
        order(2, month.withDayOfMonth(21), 2, 1);
        MainActivity main = Screens.login("13851680001", "jl123456");
        grid(main, null);
        // A tap on the booked first session opens the reservation detail with type "2" and leaves
        // "currentDate" unset.
        click(cell(main, 0, 20).findViewById(R.id.pms_cell_container));
        Intent detail = started();
        assertEquals(ReserveInformationActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(booked.get("id").getAsString(), detail.getStringExtra("id"));
        assertEquals("2", detail.getStringExtra("type"));
        assertEquals("", SPUtils.get(main, "currentDate", "").toString());

        // A tap on the prospect's second session opens the prospect screen with the hall, the date
        // parts (zero padded, as toString gives them), the begin session and the b_name extra.
        click(cell(main, 1, 21).findViewById(R.id.pms_container));
        Intent prospect = started();
        assertEquals(PotentialInformationActivity.class.getName(), prospect.getComponent().getClassName());
        String[] day = month.withDayOfMonth(21).toString().split("-");
        assertEquals("2 " + day[0] + " " + day[1] + " " + day[2] + " 2 2", prospect.getStringExtra("idS") + " " + prospect.getStringExtra("year") + " "
                + prospect.getStringExtra("month") + " " + prospect.getStringExtra("day") + " " + prospect.getStringExtra("begin_night") + " " + prospect.getStringExtra("b_name"));
    }

    @Test
    public void salesSeeOnlyTheirOwnBookings() throws Exception {
        // The first-session booking on day 20 belongs to director "1"; the second-session one
        // keeps the default owner "2".
        order(1, month.withDayOfMonth(20), 1, 2).addProperty("director_id", "1");
        JsonObject own = order(1, month.withDayOfMonth(20), 2, 2);
        MainActivity main = Screens.login("13851680002", "jl234567");
        grid(main, null);
        // Waits until the permissions are stored, since taps before that would be judged without
        // them.
        Screens.waitFor("the permissions", () -> !SPUtils.get(main, "saypersonal", "").toString().isEmpty());
        click(cell(main, 0, 20).findViewById(R.id.pms_cell_container));
        // Tapping someone else's booking starts no activity for this account.
        assertEquals(null, started());
        click(cell(main, 0, 20).findViewById(R.id.pms_container));
        assertEquals(own.get("id").getAsString(), started().getStringExtra("id"));
    }

    @Test
    public void restrictedAccountIsRefusedTheSlotsAndTheZeroPointBoard() throws Exception {
        MainActivity main = Screens.login("13851680003", "jl345678");
        grid(main, null);
        // Waits for the zero-point permission to be stored before tapping, so the refusals come
        // from the loaded permissions.
        Screens.waitFor("the permissions", () -> !SPUtils.get(main, "xiaokongbiao", "").toString().isEmpty());
        int end = month.lengthOfMonth();
        // Both session views of a free slot answer with the same no-permission toast.
        click(cell(main, 0, end).findViewById(R.id.pms_container));
        assertEquals("当前账号没有操作权限哦", ShadowToast.getTextOfLatestToast());
        click(cell(main, 0, end).findViewById(R.id.pms_cell_container));
        assertEquals("当前账号没有操作权限哦", ShadowToast.getTextOfLatestToast());
        click(main.findViewById(R.id.text_zero));
        assertEquals("前账号没有操作权限哦", ShadowToast.getTextOfLatestToast());
        // None of the refused taps started an activity.
        assertEquals(null, started());
    }

    @Test
    public void zeroPointButtonOpensTheBoard() throws Exception {
        MainActivity main = Screens.login("13851680001", "jl123456");
        // The zero-point permission must be loaded before the button opens the board.
        Screens.waitFor("the permissions", () -> !SPUtils.get(main, "xiaokongbiao", "").toString().isEmpty());
        click(main.findViewById(R.id.text_zero));
        assertEquals(ZeroPointActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aSavedReservationRefreshesTheGridOnReturnAndIsMarked() throws Exception {
        MainActivity main = Screens.login("13851680001", "jl123456");
        Adapter before = grid(main, null);
        LocalDate end = month.withDayOfMonth(month.lengthOfMonth());
        // Tapping the second hall's last-day evening slot starts the reservation form, which is
        // then left by going back.
        click(cell(main, 1, end.getDayOfMonth()).findViewById(R.id.pms_container));
        assertEquals(ReserveActivity.class.getName(), started().getComponent().getClassName());
        // what the reservation screen leaves once the stand-in has saved the booking
        order(2, end, 2, 2);
        SPUtils.put(main, "currentDate", end.toString());
        // "homeorder" holds the saved date followed by "-2-2".
        SPUtils.put(main, "homeorder", end + "-2-2");
        SPUtils.put(main, "aBoolean", "1");
        Screens.back(main);
        before = grid(main, before);
        // After the reload the flag reads "2", so the marking is applied once per save.
        assertEquals("2", SPUtils.get(main, "aBoolean", "").toString());
        View evening = cell(main, 1, end.getDayOfMonth()).findViewById(R.id.pms_container);
        // The saved slot is marked with a drawable resource instead of a plain color, checked
        // through the resource it was created from.
        assertEquals(R.drawable.line_bg_15d37d, shadowOf(evening.getBackground()).getCreatedFromResId());

        // the form's date moved to next month: the grid shows that month on return
        click(cell(main, 1, end.getDayOfMonth()).findViewById(R.id.pms_cell_container));
        assertEquals(ReserveActivity.class.getName(), started().getComponent().getClassName());
        // The second save lands on day 3 of next month, so on return the grid must switch to that
        // month.
        LocalDate next = month.plusMonths(1).withDayOfMonth(3);
        order(2, next, 2, 2);
        SPUtils.put(main, "currentDate", next.toString());
        SPUtils.put(main, "homeorder", next + "-2-2");
        SPUtils.put(main, "aBoolean", "1");
        Screens.back(main);
        grid(main, before);
        assertEquals(title(next), text(main, R.id.tv_main_time));
        assertEquals(R.drawable.line_bg_15d37d, shadowOf(cell(main, 1, 3).findViewById(R.id.pms_container).getBackground()).getCreatedFromResId());
    }

    @Test
    public void reservationDatePickerRefusesPastDaysAndSendsTheDayBack() throws Exception {
        MainActivity main = Screens.login("13851680001", "jl123456");
        grid(main, null);
        // Opens the form from the first hall's last day, then its date field opens the reservation
        // calendar.
        click(cell(main, 0, month.lengthOfMonth()).findViewById(R.id.pms_container));
        Activity reserve = Screens.next();
        click(reserve.findViewById(R.id.text_time1));
        Activity picker = Screens.next();
        assertTrue(picker instanceof CalendarActivityResere);
        assertEquals(title(month), ((TextView) picker.findViewById(R.id.tv_head)).getText().toString());
        LocalDate today = LocalDate.now();
        // A day before today exists in this month only when today is not the 1st.
        if (today.getDayOfMonth() > 1) {
            pickDay(picker, 0, today.getDayOfMonth() - 1);
            // A past day is refused with a toast and the picker stays open.
            assertEquals("过去的时间不能预定", ShadowToast.getTextOfLatestToast());
            assertFalse(picker.isFinishing());
        }
        pickDay(picker, 0, today.getDayOfMonth());
        assertTrue(picker.isFinishing());
        // Picking today closes the picker and writes the date, prefixed by the label, into the
        // form's date field.
        assertEquals("【日期】" + today, ((TextView) reserve.findViewById(R.id.text_time1)).getText().toString());
    }

    /** Two fingers on the grid moving apart (out) or together, in steps of 20 px each. */
    private static void pinch(MainActivity main, boolean out) {
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        for (int i = 0; i <= 4; i++) {
            // Half the gap between the fingers: out grows 60, 80, ... 140; in shrinks 140 to 60.
            int spread = out ? 60 + 20 * i : 140 - 20 * i;
            MotionEvent.PointerCoords a = new MotionEvent.PointerCoords(), b = new MotionEvent.PointerCoords();
            // Fingers sit symmetric around x 160, e.g. a spread of 60 puts them at 100 and 220.
            a.x = 160 - spread;
            b.x = 160 + spread;
            a.y = b.y = 300;
            // Step 0 adds the second pointer (index 1 shifted into the action); later steps move
            // both.
            int action = i == 0 ? MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT : MotionEvent.ACTION_MOVE;
            // The first finger goes down alone before the second joins, as a real pinch begins.
            if (i == 0) main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, a.x, a.y, 0));
            // Events are sent to the activity, so any gesture detector on it sees the pinch.
            main.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, action, 2, ids, new MotionEvent.PointerCoords[]{a, b}, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Width of a day, height of a hall's row in the grid and in the hall column, width of the day header and of the grid. */
    private static String sizes(MainActivity main) {
        ListView data = main.findViewById(R.id.lv_data), left = main.findViewById(R.id.lv_left);
        // Measures the first visible row of the grid and its first day cell.
        ViewGroup row = (ViewGroup) data.getChildAt(0);
        return row.getChildAt(0).getWidth() + " " + row.getHeight() + " " + left.getChildAt(0).getHeight() + " "
                + main.findViewById(R.id.lin_header_content).getWidth() + " " + data.getWidth();
    }

    @Test
    public void pinchingZoomsTheGridInAndOut() throws Exception {
        MainActivity main = Screens.login("13851680001", "jl123456");
        grid(main, null);
        int days = month.lengthOfMonth();
        // At the first size the header and the grid are each the day width times the number of
        // days.
        assertEquals("127 280 280 " + 127 * days + " " + 127 * days, sizes(main));
        pinch(main, true);
        // Pinching out widens each day by 15 px and each row by 15 px; pinching in then takes 10
        // px off both.
        assertEquals("142 295 295 " + 142 * days + " " + 142 * days, sizes(main));
        pinch(main, false);
        assertEquals("132 285 285 " + 132 * days + " " + 132 * days, sizes(main));

        // opened again, a pinch before the grid's reply has come leaves the grid at its first size
        Screens.waitFor("the replies", Screens::settled);
        synchronized (server) { // the stand-in answers nothing meanwhile
            main = Screens.reopen(main);
            pinch(main, true);
        }
        grid(main, null);
        // The pinch made before the grid arrived is not kept: the fresh grid has the first size.
        assertEquals("127 280 280 " + 127 * days + " " + 127 * days, sizes(main));
    }

    @Test
    public void withTheServerDownTheStaffRecordIsAskedForOnce() throws Exception {
        MainActivity main = Screens.login("13851680001", "jl123456");
        grid(main, null);
        Screens.waitFor("the replies", Screens::settled);
        // The server is stopped only after replies settle, so the failures come only from the
        // reopened screens.
        server.stop();
        // Clears earlier logs so failures() counts only requests made after the reopen.
        ShadowLog.clear();
        Screens.reopen(main);
        Screens.waitFor("the failed requests", () -> failures() >= 2);
        // Idles for about a second more, giving any repeated request time to fail and be logged.
        for (int i = 0; i < 50; i++) {
            Screens.idle();
            Thread.sleep(20);
        }
        // the login screen's and the home tab's requests for it each failed once, and were not sent again
        assertEquals(2, failures());
    }

    private static long failures() {
        // Counts logs under tag "TAG" whose message starts with either of the two prefixes logged
        // on failure.
        return ShadowLog.getLogsForTag("TAG").stream().filter(l -> l.msg.matches("(我的首页1onResponse|个人信息Exception).*")).count();
    }
}
