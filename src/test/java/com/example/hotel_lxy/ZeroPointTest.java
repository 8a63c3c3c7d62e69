/*
 * Drives the private-room booking board end to end against the test server. Each test seeds
 * bookings straight into the server's store, logs in, and opens the board from the home screen. It
 * then checks slot text, colours, dialogs, toasts and the stored rows that the app's requests
 * change. Setup resets the store and pins the wall clock to 10:00 today; tests that hinge on a
 * cut-off call clock again just before the deciding tap, and the replaced default zone is restored
 * after each test. The helpers find cells by room name in the board's list, so no test relies on
 * list positions.
 */
package com.example.hotel_lxy;

import static com.example.hotel_lxy.Screens.click;
import static com.example.hotel_lxy.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hotel_lxy.ui.activity.MainActivity;
import com.example.hotel_lxy.ui.activity.SetUpZeroPointReserveActivity;
import com.example.hotel_lxy.ui.activity.ZeroPointActivity;
import com.example.hotel_lxy.ui.activity.ZeroPointReserveActivity;
import com.example.hotel_lxy.ui.dialog.HistoryOrderDialog;
import com.example.hotel_lxy.ui.dialog.ReserveDialog;
import com.example.hotel_lxy.ui.dialog.TakeYourSeatDialog;
import com.example.hotel_lxy.ui.dialog.ZeroInformationDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.hotelstub.server.HotelServer;
import org.hotelstub.server.Store;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** The private-room board, its bookings and their dialogs, from the home tab's 零点 entry. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ZeroPointTest {
    /**
     * Slot backgrounds as the tests observe them: YELLOW for a booking with status 1, GREEN for
     * status 2 (guests seated), GREY for a free slot.
     */
    private static final int YELLOW = 0xFFFFCA00, GREEN = 0xFF15D37D, GREY = 0xFFC4C2C2;
    /**
     * Captured when the class loads, before any clock call replaces the default zone, so that
     * zone() can put the JVM's real zone back.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();
    private HotelServer server;

    /**
     * Every test starts on a reset store at 10:00, which is earlier than each cut-off the tests
     * check (16:00 and 23:59).
     */
    @Before
    public void backend() throws Exception {
        server = HotelServer.startForTests();
        server.reset();
        clock(10, 0);
    }

    @After
    public void zone() {
        // Without this, the shifted zone would carry over into later tests running in the same
        // JVM.
        TimeZone.setDefault(ZONE);
    }

    /**
     * Sets the app's wall clock to hh:mm:20 of today's UTC date, through the default time zone its date code reads;
     * called again just before each tap that a cut-off time decides.
     */
    private static void clock(int h, int m) {
        // now / day * day is midnight UTC today; adding h:m and 20 s, then subtracting now, gives
        // the offset that makes local time read hh:mm:20. Example: at 03:00 UTC (now mod day =
        // 10800000), clock(10, 0) gives 36000000 + 20000 - 10800000 = 25220000 ms, so the app sees
        // 10:00:20. The offset stays within about a day, so the int cast cannot overflow, and the
        // 20 s leaves about 40 s before the minute turns.
        long now = System.currentTimeMillis(), day = 86400000L;
        TimeZone.setDefault(new SimpleTimeZone((int) (now / day * day + (h * 60 + m) * 60000L + 20000 - now), "test"));
    }

    private static Calendar day(int days) {
        // Uses the default zone, so after clock() these dates match the dates the app computes.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return c;
    }

    private static String date(int days) {
        // The yyyy-MM-dd form that the stored bookings' end_time and the form's date line both
        // use.
        return new SimpleDateFormat("yyyy-MM-dd").format(day(days).getTime());
    }

    /** The board's date heading, e.g. "12月17日  周四". */
    private static String heading(int days) {
        Calendar c = day(days);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the seven
        // characters; a Thursday (5) picks index 4. The two spaces match the app's heading.
        return new SimpleDateFormat("MM月dd日").format(c.getTime()) + "  周" + "日一二三四五六".charAt(c.get(Calendar.DAY_OF_WEEK) - 1);
    }

    /** A booking stored as /api/zero/reservation stores it: 张三, 13912345678, 6 people. */
    private JsonObject stored(int days, int room, String noon, int status, int director) {
        // The returned object is the test's handle on the stored row; tests read status, people
        // and time from it after the app acts, so the server updates this same object.
        JsonObject o = new JsonObject();
        // The board labels such a booking with the name's first character, the title for sex 1 and
        // the mobile's last four digits, which is why tests wait for text ending in 5678. Noon "1"
        // gets 11:30 and evening "2" gets 18:00; eid is the room and director_id the staff member
        // who booked.
        String[][] f = {{"eid", "" + room}, {"end_time", date(days)}, {"noon", noon}, {"people", "6"}, {"name", "张三"},
                {"sex", "1"}, {"mobile", "13912345678"}, {"time", noon.equals("1") ? "11:30" : "18:00"},
                {"director_id", "" + director}, {"content", ""}, {"source_id", "1"}, {"type", "1"}};
        for (String[] kv : f) o.addProperty(kv[0], kv[1]);
        o.addProperty("uid", director);
        o.addProperty("addtime", System.currentTimeMillis() / 1000);
        o.addProperty("status", status);
        // In these tests status 1 is reserved, 2 seated, 3 finished and 4 cancelled; over is 1
        // only for a finished booking, matching what the finish request stores.
        o.addProperty("over", status == 3 ? 1 : 0);
        return server.store.add("zero_orders", o);
    }

    private static ZeroPointActivity board(String account, String password) throws Exception {
        // A fresh login for every board, since Screens.launch resets the app's shared state for
        // each test.
        MainActivity main = Screens.login(account, password);
        click(main.findViewById(R.id.text_zero));
        ZeroPointActivity board = (ZeroPointActivity) Screens.next();
        // The room 秦淮 appearing in the list marks that the board's first load has arrived.
        Screens.waitFor("the board", () -> cell(board, "秦淮") != null);
        return board;
    }

    private static ZeroPointActivity board() throws Exception {
        // The default account stores director_id 1 on the bookings it makes.
        return board("13851680001", "jl123456");
    }

    private static TextView find(View v, int id, String text) {
        // Matches by prefix, so text that continues past the search (a day number with a second
        // line, a time row) still matches; an id of -1 is View.NO_ID and matches views with no id.
        if (v.getId() == id && v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) {
            return (TextView) v;
        }
        // Searches depth-first and returns the first match in layout order; for a plain View the
        // loop ends at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), id, text);
            if (t != null) return t;
        }
        return null;
    }

    /** Taps the list row holding the view. */
    private static void tapRow(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // The climb stops at the RecyclerView's direct child, so the tap lands on the whole item
        // and not on an inner text.
        click(v);
    }

    private static View cell(Activity board, String room) {
        // A prefix hit counts only when the text equals the room name exactly; otherwise the
        // result is null, as for a room not on the board. The title's grandparent is the room's
        // cell, and two levels further up holds the area title, as the first test reads.
        TextView t = find(board.findViewById(R.id.rv_data_list), R.id.text_title, room);
        return t == null || !t.getText().toString().equals(room) ? null : (View) t.getParent().getParent();
    }

    private static View slot(Activity board, String room, boolean evening) {
        // The evening half uses the afternoon ids.
        return cell(board, room).findViewById(evening ? R.id.line_afternoon : R.id.line_noon);
    }

    private static String slotText(Activity board, String room, boolean evening) {
        return text(cell(board, room), evening ? R.id.text_afternoon_name : R.id.text_noon_name);
    }

    private static int colour(Activity board, String room, boolean evening) {
        // Assumes a plain colour background; the tests compare it with the constants above.
        return ((ColorDrawable) slot(board, room, evening).getBackground()).getColor();
    }

    private static void waitForSlot(Activity board, String room, boolean evening, String text) throws InterruptedException {
        // The cell is null while the list reloads, so that is checked before reading its text.
        Screens.waitFor(room + " showing " + text, () -> cell(board, room) != null && slotText(board, room, evening).equals(text));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // The search starts at the window's decor view, so an id is found wherever the layout
        // nests it.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(Dialog d, int id) {
        return text(d.getWindow().getDecorView(), id);
    }

    private static Dialog dialog() {
        // The most recently created dialog, which after a tap is the one that tap opened.
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the slot and returns the booking dialog it opened, once its details arrived. */
    private static Dialog open(Activity board, String room, boolean evening) throws InterruptedException {
        click(slot(board, room, evening));
        Dialog d = dialog();
        // The dialog exists at once; the check repeats until its name view can be found.
        Screens.waitFor("the booking", () -> d.findViewById(R.id.text_name) != null);
        return d;
    }

    private static void waitForToast(String text) throws InterruptedException {
        // Polls, because the toast follows a server reply and not the tap itself.
        Screens.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void pickTime(String time) {
        // The time list sits in the latest dialog, and the row is found by its time text's prefix.
        tapRow(find(dialog().findViewById(R.id.dialog_rv_view), R.id.text_time, time));
    }

    @Test
    public void boardOpensFromHomeOnTodayAndMovesByDay() throws Exception {
        // Tomorrow's noon booking in room 5 for director 2, so today's noon slot stays free and
        // grey.
        stored(1, 5, "1", 1, 2);
        ZeroPointActivity board = board();
        assertEquals(heading(0), text(board, R.id.text_date));
        assertEquals("二楼雅间", text(((View) cell(board, "春晖").getParent().getParent()), R.id.text_title));
        assertEquals("202", text(cell(board, "春晖"), R.id.text_number));
        assertEquals("午", slotText(board, "春晖", false));
        assertEquals(GREY, colour(board, "春晖", false));

        // Moving forward a day reloads the board; the slot then shows the booking label in yellow,
        // with director 2's name in brackets.
        click(board.findViewById(R.id.next_time));
        waitForSlot(board, "春晖", false, "张先生5678");
        assertEquals(heading(1), text(board, R.id.text_date));
        assertEquals(YELLOW, colour(board, "春晖", false));
        assertEquals("【李婷】", text(cell(board, "春晖"), R.id.text_noon_director));

        // Two steps back from tomorrow lands on yesterday, where the slot is free again.
        click(board.findViewById(R.id.last_time));
        click(board.findViewById(R.id.last_time));
        waitForSlot(board, "春晖", false, "午");
        assertEquals(heading(-1), text(board, R.id.text_date));
        assertEquals(View.GONE, board.findViewById(R.id.line_yl).getVisibility());
    }

    @Test
    public void aDatePickedInTheCalendarShowsThatDay() throws Exception {
        // Picks a day of this month other than today: the 1st, or the 2nd when today is the 1st.
        // For example, on the 17th dom is 1 and days is -16; on the 1st dom is 2 and days is 1.
        int dom = day(0).get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1, days = dom - day(0).get(Calendar.DAY_OF_MONTH);
        // Room 8, evening, seated status 2, so the chosen day shows a green slot.
        stored(days, 8, "2", 2, 1);
        ZeroPointActivity board = board();
        click(board.findViewById(R.id.text_date));
        Activity calendar = Screens.next();
        // Calendar day cells have no id and text that starts with the day number and a line break,
        // so the 1st cannot match the 11th.
        click(find(calendar.getWindow().getDecorView(), -1, dom + "\n"));
        assertTrue(calendar.isFinishing());
        waitForSlot(board, "紫金", true, "张先生5678");
        assertEquals(heading(days), text(board, R.id.text_date));
        assertEquals(GREEN, colour(board, "紫金", true));
    }

    @Test
    public void areaTabsAndTheRoomStripFilterTheBoard() throws Exception {
        ZeroPointActivity board = board();
        TabLayout tabs = board.findViewById(R.id.tabs_pending);
        // Tab 2 is the second-floor area.
        assertEquals("二楼雅间", tabs.getTabAt(2).getText().toString());
        click(tabs.getTabAt(2).view);
        Screens.waitFor("only the second floor", () -> cell(board, "梅园") == null && cell(board, "冬雪") != null);
        // Tapping a room in the strip narrows the board to that room; tapping it again clears the
        // filter.
        tapRow(find(board.findViewById(R.id.rv_tab_list), R.id.text_number, "春晖"));
        Screens.waitFor("only 春晖", () -> cell(board, "冬雪") == null && cell(board, "春晖") != null);
        tapRow(find(board.findViewById(R.id.rv_tab_list), R.id.text_number, "春晖"));
        Screens.waitFor("the second floor again", () -> cell(board, "冬雪") != null);
        click(tabs.getTabAt(0).view);
        Screens.waitFor("every area", () -> cell(board, "梅园") != null && cell(board, "秦淮") != null);
    }

    @Test
    public void bookingAFreeEveningSlotRefusesBadInputThenShowsItReserved() throws Exception {
        ZeroPointActivity board = board();
        // Nothing is seeded, so the evening slot is free and tapping it opens the booking form.
        assertEquals(GREY, colour(board, "兰亭", true));
        click(slot(board, "兰亭", true));
        ZeroPointReserveActivity form = (ZeroPointReserveActivity) Screens.next();
        assertEquals("【雅间名称】兰亭", text(form, R.id.text_title_name));
        // replaceAll strips the heading's leading date part, leaving the two spaces and the
        // weekday to follow the ISO date.
        assertEquals("【到店日期】 " + date(0) + heading(0).replaceAll("^\\S*", "") + "  晚上", text(form, R.id.text_time));
        // The booker and source fill in from server replies after the form opens.
        Screens.waitFor("the booker and source", () -> text(form, R.id.tv_view).equals("王建国") && text(form, R.id.tv_source).equals("老客户介绍"));

        // The checks run in order: a ten-digit number fails the phone check before the empty name
        // is reached, and the name before the unset time, so each tap reports one problem.
        type(form, R.id.edit_photo, "1391234567");
        click(form.findViewById(R.id.text_add));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edit_photo, "13912345678");
        click(form.findViewById(R.id.text_add));
        assertEquals("客户姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edit_name, "张三");
        click(form.findViewById(R.id.text_add));
        assertEquals("到店时间不能为空", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.text_date));
        pickTime("18:00");
        assertEquals("18:00", text(form, R.id.text_date));
        type(form, R.id.text_number, "6");
        type(form, R.id.edit_qt, "靠窗");
        // text_add_mess submits the booking, and the toast confirms the SMS; the form finishes on
        // success.
        click(form.findViewById(R.id.text_add_mess));
        waitForToast("预订成功，短信已发送");
        assertTrue(form.isFinishing());

        // The board was paused under the form; bringing it back is followed by the slot showing
        // the new booking.
        Screens.back(board);
        waitForSlot(board, "兰亭", true, "张先生5678");
        assertEquals(YELLOW, colour(board, "兰亭", true));
        assertEquals("【王建国】", text(cell(board, "兰亭"), R.id.text_afternoon_director));
        assertEquals(View.VISIBLE, cell(board, "兰亭").findViewById(R.id.text_afternoon_over).getVisibility());
        JsonObject saved = server.store.findBy("zero_orders", "name", "张三");
        // Joined into one string so that a mismatch shows every stored field: room 2, today,
        // evening, 6 people, 18:00, director 1, source 1, the remark and status 1.
        assertEquals("2|" + date(0) + "|2|6|18:00|1|1|靠窗|1", String.join("|", Store.s(saved, "eid"), Store.s(saved, "end_time"),
                Store.s(saved, "noon"), Store.s(saved, "people"), Store.s(saved, "time"), Store.s(saved, "director_id"),
                Store.s(saved, "source_id"), Store.s(saved, "content"), Store.s(saved, "status")));
    }

    @Test
    public void aReservedSlotShowsItsBookingDialsAndSeatsTheGuest() throws Exception {
        // 17:00 is after the 16:00 point from which evening guests can be seated.
        clock(17, 0);
        JsonObject b = stored(0, 1, "2", 1, 1);
        ZeroPointActivity board = board();
        Dialog reserve = open(board, "梅园", true);
        assertTrue(reserve instanceof ReserveDialog);
        assertEquals("梅园|张三先生|13912345678|6|" + date(0) + " 18:00|王建国", String.join("|", text(reserve, R.id.text_elegant),
                text(reserve, R.id.text_name), text(reserve, R.id.text_mobile), text(reserve, R.id.text_people),
                text(reserve, R.id.text_end_time), text(reserve, R.id.text_yu_name)));

        // The mobile number opens a call dialog; the permission is granted before its call button
        // is tapped, so the ACTION_CALL intent can start.
        click(reserve.findViewById(R.id.text_mobile));
        assertEquals("13912345678", text(dialog(), R.id.phone));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(dialog().findViewById(R.id.call));
        Intent call = shadowOf(board).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:13912345678", call.getAction() + " " + call.getData());

        // Seating asks for confirmation in a second dialog; confirming moves the stored status
        // from 1 to 2 and turns the slot green.
        click(reserve.findViewById(R.id.text_rz));
        assertTrue(dialog() instanceof TakeYourSeatDialog);
        click(dialog().findViewById(R.id.text_rz));
        waitForToast("入座成功");
        Screens.waitFor("the slot seated", () -> colour(board, "梅园", true) == GREEN);
        assertEquals("张先生5678", slotText(board, "梅园", true));
        assertEquals(2, Store.i(b, "status"));
    }

    @Test
    public void aSeatedSlotFinishesAndCanBeBookedAgain() throws Exception {
        clock(17, 0);
        // A seated booking, so the slot opens the information dialog and not the booking dialog.
        JsonObject b = stored(0, 1, "2", 2, 1);
        ZeroPointActivity board = board();
        assertEquals(GREEN, colour(board, "梅园", true));
        RecyclerView rows = board.findViewById(R.id.rv_data_list);
        // Finishing reloads the board with a new adapter, so a change in adapter identity shows
        // the refresh happened.
        RecyclerView.Adapter<?> before = rows.getAdapter();
        Dialog info = open(board, "梅园", true);
        assertTrue(info instanceof ZeroInformationDialog);
        // Finishing (text_ft, then confirm) sets status 3 and over 1 on the stored booking.
        click(info.findViewById(R.id.text_ft));
        click(dialog().findViewById(R.id.text_qr));
        waitForToast("翻台成功");
        assertEquals(3, Store.i(b, "status"));
        assertEquals(1, Store.i(b, "over"));
        Screens.waitFor("the board reloaded", () -> rows.getAdapter() != before);
        while (server.store.list("sources").size() > 0) server.store.list("sources").remove(0);
        // A finished slot can be booked again from the form. The sources list was emptied just
        // before this, so the new booking is saved with an empty source_id.
        click(slot(board, "梅园", true));
        ZeroPointReserveActivity form = (ZeroPointReserveActivity) Screens.next();
        Screens.waitFor("the booker", () -> text(form, R.id.tv_view).equals("王建国"));
        type(form, R.id.edit_photo, "13912345678");
        type(form, R.id.edit_name, "李四");
        click(form.findViewById(R.id.text_date));
        pickTime("18:00");
        click(form.findViewById(R.id.text_add));
        Screens.waitFor("the booking", form::isFinishing);
        assertEquals("", Store.s(server.store.findBy("zero_orders", "name", "李四"), "source_id"));
    }

    @Test
    public void modifyingABookingChangesItsPeopleAndTime() throws Exception {
        // Tomorrow's evening booking in room 1, reached with next_time.
        JsonObject b = stored(1, 1, "2", 1, 1);
        ZeroPointActivity board = board();
        click(board.findViewById(R.id.next_time));
        waitForSlot(board, "梅园", true, "张先生5678");
        click(open(board, "梅园", true).findViewById(R.id.text_set));
        SetUpZeroPointReserveActivity edit = (SetUpZeroPointReserveActivity) Screens.next();
        // The edit form fills in from the stored booking after it opens.
        Screens.waitFor("the booking", () -> text(edit, R.id.edit_name).equals("张三"));
        assertEquals("6|18:00|13912345678|王建国|老客户介绍|【雅间名称】梅园", String.join("|", text(edit, R.id.text_number), text(edit, R.id.text_date),
                text(edit, R.id.edit_photo), text(edit, R.id.tv_view), text(edit, R.id.tv_source), text(edit, R.id.text_title_name)));
        // Changes people from 6 to 8 and time from 18:00 to 19:30; both reach the stored object
        // and the reopened dialog.
        type(edit, R.id.text_number, "8");
        click(edit.findViewById(R.id.text_date));
        pickTime("19:30");
        click(edit.findViewById(R.id.text_add));
        waitForToast("修改成功");
        assertTrue(edit.isFinishing());

        Screens.back(board);
        Dialog again = open(board, "梅园", true);
        assertEquals("8", text(again, R.id.text_people));
        assertEquals(date(1) + " 19:30", text(again, R.id.text_end_time));
        assertEquals("8|19:30", Store.s(b, "people") + "|" + Store.s(b, "time"));
    }

    @Test
    public void aPastSlotOpensItsHistoryAndAnEmptyOneIsRefused() throws Exception {
        // Two finished noon bookings in room 1 for yesterday; the second is edited after it is
        // stored.
        stored(-1, 1, "1", 3, 1);
        JsonObject second = stored(-1, 1, "1", 3, 2);
        // Edited after add, and the board and history then show the edited name with the title for
        // sex 2, so the server serves this same object.
        second.addProperty("name", "李四");
        second.addProperty("sex", "2");
        ZeroPointActivity board = board();
        click(board.findViewById(R.id.last_time));
        // The slot shows the second booking's label, with the title for sex 2.
        waitForSlot(board, "梅园", false, "李女士5678");
        assertEquals(View.VISIBLE, cell(board, "梅园").findViewById(R.id.text_noon_over).getVisibility());

        click(slot(board, "梅园", false));
        Dialog history = dialog();
        assertTrue(history instanceof HistoryOrderDialog);
        RecyclerView rows = history.findViewById(R.id.dialog_rv_view);
        // The history lists both bookings in the order they were stored.
        Screens.waitFor("two bookings", () -> rows.getChildCount() == 2);
        assertEquals("张三先生|" + date(-1) + " 11:30|王建国", text(rows.getChildAt(0), R.id.text_name) + "|"
                + text(rows.getChildAt(0), R.id.text_end_time) + "|" + text(rows.getChildAt(0), R.id.text_yu_name));
        assertEquals("李四女士|李婷", text(rows.getChildAt(1), R.id.text_name) + "|" + text(rows.getChildAt(1), R.id.text_yu_name));
        click(history.findViewById(R.id.text_gb));

        // An empty slot on a past day cannot be booked; the tap gives a toast instead.
        click(slot(board, "兰亭", false));
        assertEquals("过去的时间不能预定哦！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancellingFreesTheSlotAndSharingWithoutWeChatIsRefused() throws Exception {
        JsonObject b = stored(0, 1, "2", 1, 1);
        ZeroPointActivity board = board();
        Dialog reserve = open(board, "梅园", true);
        // Sharing fails here because the app that sharing needs is not installed, as the toast
        // says.
        click(reserve.findViewById(R.id.back));
        assertEquals("分享失败，请确认已安装微信", ShadowToast.getTextOfLatestToast());
        // Cancelling is confirmed in a second dialog, then sets status 4 and frees the slot back
        // to grey.
        click(reserve.findViewById(R.id.text_td));
        click(dialog().findViewById(R.id.text_td));
        waitForToast("退订成功");
        waitForSlot(board, "梅园", true, "晚");
        assertEquals(GREY, colour(board, "梅园", true));
        assertEquals(4, Store.i(b, "status"));
    }

    @Test
    public void slotTapsRouteByStatusAndTheStaffMembersOwnBookings() throws Exception {
        // Rooms 1 to 4, evening: reserved by director 1, reserved by director 2, seated by
        // director 2, finished by director 1.
        stored(0, 1, "2", 1, 1);
        stored(0, 2, "2", 1, 2);
        stored(0, 3, "2", 2, 2);
        stored(0, 4, "2", 3, 1);
        // The second account is director 2, so only its own reserved and seated bookings open.
        ZeroPointActivity board = board("13851680002", "jl234567");
        click(slot(board, "梅园", true));
        // A reserved booking of another staff member gives a no-permission toast and opens no
        // dialog.
        assertEquals("当前账号没有操作权限哦", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog() instanceof ReserveDialog);
        assertTrue(open(board, "兰亭", true) instanceof ReserveDialog);
        assertTrue(open(board, "竹苑", true) instanceof ZeroInformationDialog);
        // A finished booking leaves the slot bookable, whoever made it.
        click(slot(board, "秋水", true));
        assertTrue(Screens.next() instanceof ZeroPointReserveActivity);
    }

    @Test
    public void todayNoonBooksUntil1600AndTheEveningUntil2359() throws Exception {
        // Cut-offs are checked at each tap, so the clock moves between taps on the same board.
        ZeroPointActivity board = board();
        clock(15, 59);
        click(slot(board, "梅园", false));
        // At 15:59 today's noon slot still books; time_type 1 marks noon and 2 marks evening.
        assertEquals("1", Screens.next().getIntent().getStringExtra("time_type"));
        clock(16, 0);
        click(slot(board, "梅园", false));
        // From 16:00 the noon slot is past its booking window, while the evening one stays open
        // until 23:59.
        assertEquals("已过预定时间段", ShadowToast.getTextOfLatestToast());
        click(slot(board, "梅园", true));
        assertEquals("2", Screens.next().getIntent().getStringExtra("time_type"));
        clock(23, 59);
        click(slot(board, "梅园", true));
        assertEquals("已过预定时间段", ShadowToast.getTextOfLatestToast());
        click(board.findViewById(R.id.next_time));
        Screens.waitFor("tomorrow", () -> text(board, R.id.text_date).equals(heading(1)));
        click(slot(board, "梅园", false));
        // Tomorrow's slot books even at 23:59, and the form gets that date in its time extra.
        assertEquals(date(1), Screens.next().getIntent().getStringExtra("time"));
    }

    @Test
    public void guestsAreSeatedNoonBefore1600EveningFrom1600AndOnlyToday() throws Exception {
        stored(0, 1, "1", 1, 2);
        stored(0, 2, "2", 1, 2);
        stored(1, 3, "2", 1, 2);
        ZeroPointActivity board = board("13851680002", "jl234567");
        // At 16:00, seating for today's noon booking is refused and the button keeps its no-seat
        // image.
        clock(16, 0);
        Dialog noon = open(board, "梅园", false);
        // ReserveDialog keeps the slot's title in a static field, read here by reflection: the
        // date, 午餐 for noon, then area and room.
        Field title = ReserveDialog.class.getDeclaredField("data"); // the slot's title, which the share sends
        title.setAccessible(true);
        assertEquals(date(0) + "午餐一楼梅园", title.get(null));
        View seat = noon.findViewById(R.id.text_rz);
        assertEquals(R.mipmap.img_rz_no, shadowOf(seat.getBackground()).getCreatedFromResId());
        click(seat);
        assertEquals("00:00后才可以入座", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.img_rz_no, shadowOf(seat.getBackground()).getCreatedFromResId());
        // At 15:59 noon guests can be seated, while evening seating is refused until 16:00.
        clock(15, 59);
        click(open(board, "兰亭", true).findViewById(R.id.text_rz));
        assertEquals("16:00后才可以入座", ShadowToast.getTextOfLatestToast());
        click(open(board, "梅园", false).findViewById(R.id.text_rz));
        assertTrue(dialog() instanceof TakeYourSeatDialog);
        clock(23, 59);
        click(open(board, "兰亭", true).findViewById(R.id.text_rz));
        assertEquals("16:00后才可以入座", ShadowToast.getTextOfLatestToast());
        // A booking for tomorrow is refused as not today's, whatever the time.
        click(board.findViewById(R.id.next_time));
        waitForSlot(board, "竹苑", true, "张先生5678");
        click(open(board, "竹苑", true).findViewById(R.id.text_rz));
        assertEquals("不是今天的订单", ShadowToast.getTextOfLatestToast());
    }
}
