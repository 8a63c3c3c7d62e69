/*
 * Robolectric tests of the marketing tab and of the slot, visit, customer and ranking screens it
 * opens, against the stub backend reset before every test. order writes a reservation straight
 * into the backend store. Each test seeds orders, logs in, opens the tab and polls the list's
 * adapter count through waitForRows, because rows arrive after server replies. column reads texts
 * from laid-out rows, popup returns the latest popup window and pickDay taps a calendar cell.
 * pickPhoto and cancelPhoto answer the image picker that a screen started for a result.
 */
package com.example.hotel_lxy;

import static com.example.hotel_lxy.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hotel_lxy.ui.activity.MainActivity;
import com.example.hotel_lxy.ui.activity.PotentialInformationActivity;
import com.example.hotel_lxy.ui.activity.ReserveActivity;
import com.example.hotel_lxy.ui.activity.ReserveInformationActivity;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.example.hotel_lxy.ui.main.CalendarActivity;
import com.google.gson.JsonObject;
import com.zhy.http.okhttp.OkHttpUtils;

import org.hotelstub.server.HotelServer;
import org.hotelstub.server.Store;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MarketingTest {
    /**
     * Read once when the class loads; expected dates are built from it so the tests follow the day
     * they run on.
     */
    static final LocalDate TODAY = LocalDate.now();
    HotelServer server;

    @Before
    public void backend() throws Exception {
        server = HotelServer.startForTests();
        server.reset();
    }

    /** A reservation as the reservation form stores it, booked by a staff member (director) some days ago. */
    static JsonObject order(HotelServer server, LocalDate day, String book, String mobile, String director, int desk, int bookedDaysAgo) {
        JsonObject o = new JsonObject();
        // begin_night 2 is the session that reaches the reservation form as the date plus -2.
        // confirm holds one payment of desk × 100, so a 10-desk order carries 1000.
        String[][] f = {{"bid", "1"}, {"tid", "1"}, {"begin_year", "" + day.getYear()}, {"begin_month", "" + day.getMonthValue()},
                {"begin_day", "" + day.getDayOfMonth()}, {"begin_night", "2"}, {"end_year", ""}, {"end_month", ""}, {"end_day", ""},
                {"end_night", ""}, {"book", book}, {"mobile", mobile}, {"sex", "1"}, {"desk", "" + desk}, {"prepare_desk", "1"},
                {"did", "1"}, {"d_money", "2888.00"}, {"d_name", "婚宴A套餐"}, {"is_meeting", "2"}, {"director_id", director},
                {"type", "1"}, {"uid", director}, {"is_del", "0"}, {"confirm", "[{\"money\":\"" + desk * 100 + "\",\"type\":\"1\"}]"}};
        for (String[] kv : f) o.addProperty(kv[0], kv[1]);
        // addtime is in seconds, moved back 86400 per day: booked 20 days ago puts it 1,728,000
        // seconds earlier, and the ranking's ranges compare against this.
        o.addProperty("addtime", System.currentTimeMillis() / 1000 - bookedDaysAgo * 86400L);
        return server.store.add("orders", o);
    }

    static MainActivity marketingTab(String account, String password) throws Exception {
        MainActivity main = Screens.login(account, password);
        click(main.findViewById(R.id.rb_main_marketing));
        return main;
    }

    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    static void waitForRows(Activity a, int n) throws InterruptedException {
        // The adapter may still be null before the first reply fills the list.
        Screens.waitFor(n + " rows", () -> list(a).getAdapter() != null && list(a).getAdapter().getItemCount() == n);
    }

    /** The texts of view id in the list's shown rows. */
    static List<String> column(Activity a, int id) {
        List<String> l = new ArrayList<>();
        RecyclerView rv = list(a);
        // Only rows currently laid out are read, which can be fewer than the adapter's items.
        for (int i = 0; i < rv.getChildCount(); i++) l.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        return l;
    }

    static android.widget.PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the day of the current month in the calendar screen. */
    static void pickDay(Activity calendar, LocalDate day) {
        assertTrue(calendar instanceof CalendarActivity);
        // The calendar view's second child is taken as the list of day cells.
        RecyclerView days = (RecyclerView) ((ViewGroup) calendar.findViewById(R.id.calendar_View)).getChildAt(1);
        for (int i = 0; i < days.getChildCount(); i++) {
            TextView cell = (TextView) days.getChildAt(i);
            // A cell's text starts with its day number and a newline, so matching the newline
            // keeps day 1 from matching days 10 to 19.
            if (cell.getText().toString().startsWith(day.getDayOfMonth() + "\n")) {
                click(cell);
                return;
            }
        }
        throw new AssertionError("no day " + day);
    }

    @Test
    public void marketingTabListsTheMonthsOrdersFiltersAndPages() throws Exception {
        // Eleven orders for director 1, those with even i today and odd i three days later, plus
        // one for director 2 today and one two months out.
        for (int i = 0; i < 11; i++) order(server, TODAY.plusDays(i % 2 == 0 ? 0 : 3), "客户" + i, "1390000000" + (i % 10), "1", 10, 1);
        order(server, TODAY, "张三", "13912345678", "2", 8, 1);
        order(server, TODAY.plusMonths(2), "远期客户", "13911112222", "1", 8, 1);
        MainActivity main = marketingTab("13851680001", "jl123456");
        // A page holds ten rows; scrolling to the tenth loads the eleventh, and the order two
        // months out falls outside the range.
        waitForRows(main, 10);
        // The default range runs from today to one day short of a month later.
        String end = TODAY.plusMonths(1).minusDays(1).toString();
        assertEquals(TODAY.toString(), ((TextView) main.findViewById(R.id.start_time)).getText().toString());
        assertEquals(end, ((TextView) main.findViewById(R.id.end_time)).getText().toString());
        assertEquals("王建国", ((TextView) main.findViewById(R.id.text_sp)).getText().toString());
        list(main).scrollToPosition(9);
        waitForRows(main, 11);

        click(main.findViewById(R.id.text_sp));
        RecyclerView staff = popup().getContentView().findViewById(R.id.rv_pop_info);
        // After the first staff entry is chosen the list restarts at ten and pages to twelve, so
        // that choice covers both directors' orders this month.
        click(staff.getChildAt(0));
        waitForRows(main, 10);
        list(main).scrollToPosition(9);
        waitForRows(main, 12);

        ((EditText) main.findViewById(R.id.edit_search)).setText("张三");
        // The search filters while typing, down to the single matching order.
        waitForRows(main, 1);
        assertEquals("张三", column(main, R.id.text_book).get(0));
        ((EditText) main.findViewById(R.id.edit_search)).onEditorAction(EditorInfo.IME_ACTION_DONE); // the keyboard's action key
        // Pressing the action key leaves the same single row.
        assertEquals(1, list(main).getAdapter().getItemCount());
        ((EditText) main.findViewById(R.id.edit_search)).setText("");
        waitForRows(main, 10);

        click(main.findViewById(R.id.end_time));
        pickDay(Screens.next(), TODAY);
        // Ending the range today keeps the six even-i orders plus director 2's order, which makes
        // seven.
        waitForRows(main, 7);
        assertEquals(TODAY.toString(), ((TextView) main.findViewById(R.id.end_time)).getText().toString());

        click(main.findViewById(R.id.text_customer));
        Activity customers = Screens.next();
        click(customers.findViewById(R.id.start_time));
        // Picks yesterday, or tomorrow on the 1st, so the cell is in the current month. The tab's
        // end date stays today, which shows the customer screen keeps a range of its own.
        pickDay(Screens.next(), TODAY.getDayOfMonth() > 1 ? TODAY.minusDays(1) : TODAY.plusDays(1));
        assertEquals(TODAY.toString(), ((TextView) main.findViewById(R.id.end_time)).getText().toString());
    }

    @Test
    public void searchingWhenTheStaffListHasFailedShowsNoRows() throws Exception {
        order(server, TODAY, "张三", "13912345678", "1", 8, 1);
        MainActivity main = Screens.login("13851680001", "jl123456");
        // Waits for the home tab's requests to finish, so the calls cancelled next belong to the
        // marketing tab.
        Screens.waitFor("the home tab's replies", Screens::settled);
        synchronized (server) { // the staff list's connection drops before the stand-in answers
            click(main.findViewById(R.id.rb_main_marketing));
            for (okhttp3.Call c : OkHttpUtils.getOkHttpClient().dispatcher().runningCalls()) c.cancel();
        }
        ((EditText) main.findViewById(R.id.edit_search)).setText("张三");
        Screens.waitFor("the search", Screens::settled);
        // With the staff list lost, the search shows no rows.
        assertEquals(0, list(main).getChildCount());
    }

    @Test
    public void aRowOpensItsSlotsBookingsThenBooksThatSlot() throws Exception {
        // The first order's payments are replaced with an empty list; the third order is on
        // another day and is left out.
        order(server, TODAY, "李雷", "13911110001", "1", 10, 1).addProperty("confirm", "[]");
        order(server, TODAY, "韩梅梅", "13911110002", "2", 8, 2);
        order(server, TODAY.plusDays(1), "别日客户", "13911110003", "1", 8, 2);
        MainActivity main = marketingTab("13851680001", "jl123456");
        // The manager sees both of today's orders, whoever directs them.
        waitForRows(main, 2);
        click(list(main).getChildAt(0));
        Activity slot = Screens.next();
        assertTrue(slot instanceof PotentialInformationActivity);
        waitForRows(slot, 2);
        // The slot screen lists both bookings of that hall and evening.
        assertEquals(Arrays.asList("【客户姓名】李雷", "【客户姓名】韩梅梅"), column(slot, R.id.text_name));
        assertEquals(Arrays.asList("【客户经理】王建国", "【客户经理】李婷"), column(slot, R.id.text_director));
        Screens.waitFor("the hall", () -> ((TextView) slot.findViewById(R.id.time_office)).getText().toString().contains("金陵宴会厅"));
        // The marker shows on the booking without payments and not on the paid one.
        assertEquals(View.VISIBLE, list(slot).getChildAt(0).findViewById(R.id.image_type).getVisibility());
        assertEquals(View.GONE, list(slot).getChildAt(1).findViewById(R.id.image_type).getVisibility());

        click(slot.findViewById(R.id.text_yuding));
        Activity form = Screens.next();
        assertTrue(form instanceof ReserveActivity);
        // The form gets hall id 1 and the date joined with the booking's begin_night 2.
        assertEquals("1", form.getIntent().getStringExtra("officeid"));
        assertEquals(TODAY + "-2", form.getIntent().getStringExtra("time"));
    }

    @Test
    public void returnVisitNeedsTimeAndContentThenIsListedWithItsPhoto() throws Exception {
        order(server, TODAY, "李雷", "13911110001", "1", 10, 1);
        MainActivity main = marketingTab("13851680001", "jl123456");
        waitForRows(main, 1);
        TextView label = list(main).getChildAt(0).findViewById(R.id.text_returnvisit);
        assertEquals("回访0次", label.getText().toString());
        click(label);
        Activity visits = Screens.next();
        // Time is checked before content, so the time toast comes first.
        click(visits.findViewById(R.id.add_Returnvisit));
        assertEquals("请选择回访时间", ShadowToast.getTextOfLatestToast());
        click(visits.findViewById(R.id.text_time));
        pickDay(Screens.next(), TODAY);
        assertEquals(TODAY.toString(), ((TextView) visits.findViewById(R.id.text_time)).getText().toString());
        click(visits.findViewById(R.id.add_Returnvisit));
        assertEquals("请填写回访内容", ShadowToast.getTextOfLatestToast());

        Screens.type(visits, R.id.text_content, "已电联，下周来店看厅");
        click(visits.findViewById(R.id.rb2));
        // The image list starts with a single add cell. Cancelling the picker keeps one item, and
        // picking a photo adds one.
        click(((RecyclerView) visits.findViewById(R.id.rv_return_img)).getChildAt(0));
        cancelPhoto(visits);
        assertEquals(1, ((RecyclerView) visits.findViewById(R.id.rv_return_img)).getAdapter().getItemCount());
        click(((RecyclerView) visits.findViewById(R.id.rv_return_img)).getChildAt(0));
        pickPhoto(visits);
        assertEquals(2, ((RecyclerView) visits.findViewById(R.id.rv_return_img)).getAdapter().getItemCount());
        click(visits.findViewById(R.id.add_Returnvisit));
        RecyclerView history = visits.findViewById(R.id.rv_speed_of);
        Screens.waitFor("the visit", () -> history.getAdapter() != null && history.getAdapter().getItemCount() == 1);
        Screens.idle();
        View row = history.getChildAt(0);
        assertEquals("方式：微信", ((TextView) row.findViewById(R.id.text_type)).getText().toString());
        assertEquals("跟进内容：已电联，下周来店看厅", ((TextView) row.findViewById(R.id.text_content)).getText().toString());
        // The row shows the chosen method, the content, today's date with the logged-in manager,
        // and one photo.
        assertEquals("时间：" + TODAY + " 跟进员： 王建国", ((TextView) row.findViewById(R.id.text_addtime_manager)).getText().toString());
        assertEquals(1, ((RecyclerView) row.findViewById(R.id.rv_speed_list)).getAdapter().getItemCount());
        // The content field is emptied after the visit is saved.
        assertEquals("", ((TextView) visits.findViewById(R.id.text_content)).getText().toString());
    }

    @Test
    public void rankingFollowsRangeAndMeasure() throws Exception {
        // Director 2 has two 5-desk orders and director 1 one 20-desk order, both a few days old.
        // Director 3 has three 1-desk orders from 20 days ago.
        order(server, TODAY, "甲", "13911110001", "2", 5, 2);
        order(server, TODAY, "乙", "13911110002", "2", 5, 3);
        order(server, TODAY, "丙", "13911110003", "1", 20, 2);
        for (int i = 0; i < 3; i++) order(server, TODAY, "丁" + i, "1391111001" + i, "3", 1, 20);
        MainActivity main = marketingTab("13851680001", "jl123456");
        click(main.findViewById(R.id.text_ranking));
        Activity top = Screens.next();
        waitForRows(top, 3);
        assertPodium(top, "李婷", "王建国", "陈晓燕");
        // The default range leaves out director 3's 20-day-old orders, so the counts are 2, 1 and
        // 0.
        assertEquals(Arrays.asList("2", "1", "0"), column(top, R.id.text_num));

        click(top.findViewById(R.id.rb2));
        // By desks: 20 for director 1, 5 + 5 = 10 for director 2 and 0 for director 3.
        Screens.waitFor("desks", () -> column(top, R.id.text_num).equals(Arrays.asList("20", "10", "0")));
        // Looked up on the activity, text_num finds the column header rather than a row.
        assertEquals("桌数", ((TextView) top.findViewById(R.id.text_num)).getText().toString());
        assertPodium(top, "王建国", "李婷", "陈晓燕");

        ((TabLayout) top.findViewById(R.id.tabs_pending)).getTabAt(1).select();
        click(top.findViewById(R.id.rb1));
        // The second tab widens the range to 30 days, which takes in director 3's three orders.
        Screens.waitFor("30 days", () -> column(top, R.id.text_num).equals(Arrays.asList("3", "2", "1")));
        assertPodium(top, "陈晓燕", "李婷", "王建国");
        click(top.findViewById(R.id.rb3));
        // Deposits sum each order's desk × 100 payment: 2000, then 2 × 500 = 1000, then 3 × 100 =
        // 300.
        Screens.waitFor("deposits", () -> column(top, R.id.text_num).equals(Arrays.asList("2000", "1000", "300")));
        assertEquals(Arrays.asList("王建国", "李婷", "陈晓燕"), column(top, R.id.text_name));

        // Removing staff member 3 from the store drops that entry from the ranking and leaves the
        // third podium place empty.
        server.store.remove("staff", 3);
        click(top.findViewById(R.id.rb1));
        waitForRows(top, 2);
        assertPodium(top, "李婷", "王建国", "");
    }

    /**
     * Compares the three podium names; an empty string stands for an unfilled place.
     */
    static void assertPodium(Activity top, String... names) {
        int[] ids = {R.id.text_one, R.id.text_two, R.id.text_three};
        for (int i = 0; i < 3; i++) assertEquals(names[i], ((TextView) top.findViewById(ids[i])).getText().toString());
    }

    @Test
    public void salesSeesOwnOrdersOnlyAndOpensOnlyOwnBookingsOfASlot() throws Exception {
        order(server, TODAY, "王总", "13911110001", "1", 10, 1);
        order(server, TODAY, "李雷", "13911110002", "2", 8, 1);
        MainActivity main = marketingTab("13851680002", "jl234567");
        // The sales account sees only the order it directs.
        waitForRows(main, 1);
        View row = list(main).getChildAt(0);
        assertEquals("回访0次", ((TextView) row.findViewById(R.id.text_returnvisit)).getText().toString());
        click(main.findViewById(R.id.text_sp));
        // This account gets a toast instead of the staff filter, and again instead of the ranking.
        assertEquals("当前账号没有操作权限哦", ShadowToast.getTextOfLatestToast());
        click(main.findViewById(R.id.text_ranking));
        assertEquals("当前账号没有操作权限哦", ShadowToast.getTextOfLatestToast());
        click(row.findViewById(R.id.text_mobile));
        // Tapping the mobile number opens a dialog that shows it.
        assertEquals("13911110002", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.phone)).getText().toString());

        click(row);
        Activity slot = Screens.next();
        waitForRows(slot, 2);
        // In the slot screen the other director's booking is refused. The account's own booking
        // opens ReserveInformationActivity with that order's stored id.
        click(list(slot).getChildAt(0));
        assertEquals("当前账号没有操作权限哦", ShadowToast.getTextOfLatestToast());
        click(list(slot).getChildAt(1));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReserveInformationActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Store.s(server.store.findBy("orders", "book", "李雷"), "id"), open.getStringExtra("id"));
    }

    /** Answers the photo picker the screen opened with one picked image, as the picker does. */
    static void pickPhoto(Activity screen) throws Exception {
        // The request comes from the screen's own record and is also taken off the application's
        // queue, so later checks of started activities do not see the picker.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        File photo = File.createTempFile("photo", ".png");
        // Writes the bytes of the Base64 PNG constant to a temp file; both the path and the
        // compressed path point at it.
        Files.write(photo.toPath(), Base64.getDecoder().decode(PNG));
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setCompressPath(photo.getPath());
        media.setCompressed(true);
        media.setMimeType("image/png");
        // PictureSelector.putIntentResult wraps the one media item in the result intent the screen
        // reads.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        Screens.idle();
    }

    /** Closes the photo picker the screen opened without picking, as its back key does. */
    static void cancelPhoto(Activity screen) {
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A cancelled result carries no data intent.
        shadowOf(screen).receiveResult(request, Activity.RESULT_CANCELED, null);
        Screens.idle();
    }

    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC";
}
