/*
 * Runs Robolectric tests of the orders tab against the HotelServer stub, which backend() resets
 * before each test. Each test plants reservations with order(), logs in as the manager and opens
 * the pending or whole-list child fragment that child() finds. It then checks the customer names
 * that books() reads from the rows and the summary texts. Server replies arrive asynchronously, so
 * checks go through shows() and eventually(), which poll Screens.waitFor until the screen has
 * settled. The settlement tests drive StatementActivity, use settle() to let its delayed sum run,
 * and then read the saved check object back from the stub's store.
 */
package com.example.hotel_lxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hotel_lxy.ui.activity.MainActivity;
import com.example.hotel_lxy.ui.activity.ReserveInformationActivity;
import com.example.hotel_lxy.ui.activity.StatementActivity;
import com.example.hotel_lxy.ui.fragment.FragmentOrder;
import com.example.hotel_lxy.ui.fragment.FragmentPending;
import com.example.hotel_lxy.ui.fragment.FragmentWhole;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.hotelstub.server.HotelServer;
import org.hotelstub.server.Store;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

/** A tall screen, so that a list's rows all show (the paging test takes a phone's height). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class OrderTest {

    /**
     * The stub backend. order() writes reservations into its store, and tests read saved
     * settlements back from the same store.
     */
    private HotelServer server;

    @Before
    public void backend() throws Exception {
        server = HotelServer.startForTests();
        // Emptying the store before each test matters because the tests count on the first order
        // they add being order 1, as in statement("1") and store.find("orders", 1).
        server.reset();
    }

    /** A reservation as the reserve form stores it, booked daysAgo days back; deposits are the paid amounts. */
    private JsonObject order(String book, String mobile, int bid, int tid, String banquet, int daysAgo, String director, int desk,
                             String dMoney, String... deposits) {
        JsonObject o = new JsonObject();
        // The banquet date is split on dashes into year, month and day, so it needs three parts or
        // d[1] and d[2] throw. The reservation starts and ends on that same day, and both halves
        // get night code 2, which the detail shows as 晚上.
        String[] d = banquet.split("-");
        o.addProperty("bid", "" + bid);
        o.addProperty("tid", "" + tid);
        o.addProperty("begin_year", d[0]);
        o.addProperty("begin_month", d[1]);
        o.addProperty("begin_day", d[2]);
        o.addProperty("begin_night", "2");
        o.addProperty("end_year", d[0]);
        o.addProperty("end_month", d[1]);
        o.addProperty("end_day", d[2]);
        o.addProperty("end_night", "2");
        o.addProperty("book", book);
        o.addProperty("mobile", mobile);
        o.addProperty("sex", "1");
        o.addProperty("desk", "" + desk);
        o.addProperty("prepare_desk", "1");
        o.addProperty("did", "1");
        o.addProperty("d_money", dMoney);
        o.addProperty("d_name", "套餐");
        o.addProperty("is_meeting", "2");
        o.addProperty("director_id", director);
        o.addProperty("type", "1");
        JsonArray confirm = new JsonArray();
        for (String m : deposits) {
            JsonObject p = new JsonObject(), photo = new JsonObject();
            photo.addProperty("url", "http://hotel.example/uploads/banner1.png");
            // Deposit ids count from 1, in the order the amounts are passed.
            p.addProperty("id", confirm.size() + 1);
            p.addProperty("type", "1");
            p.addProperty("money", m);
            p.addProperty("type_id", "1");
            p.addProperty("pay_type", "2");
            // Each deposit's image is the id of a new uploads record that holds the photo url, not
            // the url itself.
            p.addProperty("image", Store.s(server.store.add("uploads", photo), "id"));
            p.addProperty("addtime", System.currentTimeMillis() / 1000);
            confirm.add(p);
        }
        // An order without deposits gets an empty confirm string rather than an empty JSON array.
        o.addProperty("confirm", deposits.length == 0 ? "" : confirm.toString());
        o.addProperty("uid", director);
        // addtime is in epoch seconds and is moved back 86400 s per day, so daysAgo 400 sets it
        // 34,560,000 s earlier. The filter tests rely on this to separate today's bookings from
        // year-old ones.
        o.addProperty("addtime", System.currentTimeMillis() / 1000 - daysAgo * 86400L);
        o.addProperty("is_del", "0");
        // Returns the stored object. sixOrders and the tests change it afterwards to cancel an
        // order (is_del 1) or to settle it (a check object).
        return server.store.add("orders", o);
    }

    /**
     * Looks only one level down, among the children of the FragmentOrder that MainActivity hosts,
     * and fails the test when no attached child has that class.
     */
    private static Fragment child(MainActivity main, Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentOrder) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(c)) return c;
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static List<String> books(RecyclerView rv) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Reads only the rows laid out as children, not the adapter's whole data, which is why
            // the class asks for a tall screen.
            l.add(((TextView) rv.getChildAt(i).findViewById(R.id.text_user_name)).getText().toString());
        }
        return l;
    }

    /** Waits until the list shows these customers, top down. */
    private static void shows(RecyclerView rv, String... books) throws InterruptedException {
        List<String> want = Arrays.asList(books);
        try {
            // The wait ends only when the screen has settled and the names match exactly, in
            // order.
            Screens.waitFor("rows " + want, () -> Screens.settled() && books(rv).equals(want));
        } catch (AssertionError e) {
            // After a timeout the assert runs once more, so a failure reports the expected and
            // actual lists instead of a bare timeout.
            assertEquals(want, books(rv));
        }
    }

    /** Waits for replies that may arrive in any order, then checks the shown text. */
    private static void eventually(String want, Supplier<String> shown) throws InterruptedException {
        try {
            Screens.waitFor(want, () -> Screens.settled() && want.equals(shown.get()));
        } catch (AssertionError e) {
            // As in shows(), a timeout falls through to assertEquals so the failure shows both
            // texts.
            assertEquals(want, shown.get());
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * 孙丽 belongs to manager 2, so manager 1's pending list leaves her out. The later-added 刘洋 sits
     * above 张伟.
     */
    @Test
    public void theOrdersTabShowsThePendingOrders() throws Exception {
        order("张伟", "13900000001", 1, 1, "2031-05-01", 0, "1", 20, "2888.00", "5000");
        order("刘洋", "13900000002", 2, 2, "2031-06-02", 400, "1", 10, "1688.00");
        order("孙丽", "13900000004", 3, 1, "2031-07-03", 0, "2", 12, "988.00");
        MainActivity main = Screens.login("13851680001", "jl123456");
        Screens.click(main.findViewById(R.id.rb_main_order));
        RecyclerView rv = child(main, FragmentPending.class).getView().findViewById(R.id.recyclerView);
        shows(rv, "刘洋", "张伟");
        // Row 1 is 张伟. Hall 1 shows as 金陵宴会厅 and type 1 as 婚宴.
        View row = rv.getChildAt(1);
        assertEquals("2031-05-01|金陵宴会厅|婚宴|13900000001", text(row, R.id.text_date) + "|" + text(row, R.id.text_office) + "|"
                + text(row, R.id.text_type) + "|" + text(row, R.id.text_phone));
    }

    /** The manager's orders: 张伟 and 赵敏 booked today, the rest a year back; 周杰's cancelled, 吴芳's settled. */
    private void sixOrders() {
        // All except 孙丽 belong to manager 1. 刘洋 has two deposits, 2000 and 1000.
        order("张伟", "13900000001", 1, 1, "2031-05-01", 0, "1", 20, "2888.00", "5000");
        order("刘洋", "13900000002", 2, 2, "2031-06-02", 400, "1", 10, "1688.00", "2000", "1000");
        order("赵敏", "13900000003", 1, 3, "2031-07-03", 0, "1", 8, "988.00", "1000");
        order("孙丽", "13900000004", 3, 1, "2031-07-04", 0, "2", 12, "988.00");
        // Cancelled by setting is_del to 1 after the order has been added.
        order("周杰", "13900000005", 2, 1, "2031-08-05", 400, "1", 6, "2888.00").addProperty("is_del", "1");
        JsonObject check = new JsonObject();
        check.addProperty("desk", "15");
        check.addProperty("cou_money", "30000.00");
        // The check object marks 吴芳's order as settled, with 15 tables and a 30000.00 total.
        order("吴芳", "13900000006", 1, 2, "2030-09-06", 400, "1", 15, "1688.00").add("check", check);
    }

    /** Taps the anchor and the popup row of that name. */
    private static void pick(View anchor, String name) {
        Screens.click(anchor);
        // pick() takes the latest popup the app showed, so the anchor tap must already have opened
        // it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rv = popup.getContentView().findViewById(R.id.rv_pop_info);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Rows are matched by title, and only rows that are attached are searched.
            if (text(rv.getChildAt(i), R.id.text_title).equals(name)) {
                Screens.click(rv.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no " + name + " in the popup");
    }

    private static String summary(View v) {
        // Builds a string of the form "count场 tables桌 deposits total", for example 5场 59桌 9000.00
        // 30000.00.
        return text(v, R.id.text_field_number) + "场 " + text(v, R.id.text_table_number) + "桌 " + text(v, R.id.text_deposit_number)
                + " " + text(v, R.id.text_total_amount);
    }

    @Test
    public void allShowsEveryOrderWithTheSummaryAndFiltersByMonthHallTypeAndSearch() throws Exception {
        sixOrders();
        MainActivity main = Screens.login("13851680001", "jl123456");
        Screens.click(main.findViewById(R.id.rb_main_order));
        Screens.click(main.findViewById(R.id.rb_all));
        View v = child(main, FragmentWhole.class).getView();
        RecyclerView rv = v.findViewById(R.id.recyclerView);
        // Shows manager 1's five orders, including the cancelled and the settled one, newest
        // first.
        shows(rv, "吴芳", "周杰", "赵敏", "刘洋", "张伟");
        // Tables 20+10+8+6+15 = 59, with 吴芳 counted by her check's 15. Deposits
        // 5000+2000+1000+1000 = 9000. The 30000.00 total comes only from 吴芳's check.
        eventually("5场 59桌 9000.00 30000.00", () -> summary(v));
        TabLayout tabs = v.findViewById(R.id.tabs);
        Screens.click(tabs.getTabAt(1).view);
        // Tab 1 keeps the two orders booked today, 赵敏 and 张伟.
        shows(rv, "赵敏", "张伟");
        // Their tables add to 20+8 = 28 and their deposits to 5000+1000 = 6000. Neither is
        // settled, so the total is 0.00.
        eventually("2场 28桌 6000.00 0.00", () -> summary(v));
        Screens.click(tabs.getTabAt(0).view);
        shows(rv, "吴芳", "周杰", "赵敏", "刘洋", "张伟");
        pick(v.findViewById(R.id.text_all_office), "牡丹厅");
        // Picking 牡丹厅 leaves the two orders with bid 2.
        shows(rv, "周杰", "刘洋");
        pick(v.findViewById(R.id.text_all_office), "全部");
        shows(rv, "吴芳", "周杰", "赵敏", "刘洋", "张伟");
        pick(v.findViewById(R.id.text_all_type), "寿宴");
        // Picking 寿宴 leaves the two orders with tid 2.
        shows(rv, "吴芳", "刘洋");
        pick(v.findViewById(R.id.text_all_type), "全部");
        shows(rv, "吴芳", "周杰", "赵敏", "刘洋", "张伟");
        Screens.type(main, R.id.edit_search, "赵");
        // The search text 赵 matches only 赵敏.
        shows(rv, "赵敏");
    }

    private static MainActivity ordersTab() throws Exception {
        MainActivity main = Screens.login("13851680001", "jl123456");
        Screens.click(main.findViewById(R.id.rb_main_order));
        return main;
    }

    /**
     * A short screen here, so the list does not show all rows and can scroll to its end.
     */
    @Test
    @Config(qualifiers = "h470dp")
    public void theNextPageLoadsWhenTheListIsScrolledToItsEnd() throws Exception {
        // Twelve orders on the same day, with phone numbers running from 13900000011 to
        // 13900000022.
        for (int i = 1; i <= 12; i++) order("客户" + i, "139000000" + (10 + i), 1, 1, "2031-05-01", 0, "1", 10, "1000.00");
        MainActivity main = ordersTab();
        Screens.click(main.findViewById(R.id.rb_all));
        RecyclerView rv = child(main, FragmentWhole.class).getView().findViewById(R.id.recyclerView);
        // The newest order, 客户12, heads page one.
        Screens.waitFor("page one", () -> Screens.settled() && !books(rv).isEmpty() && books(rv).get(0).equals("客户12"));
        // A page holds 10 orders.
        assertEquals(10, rv.getAdapter().getItemCount());
        rv.scrollBy(0, 10000);
        // Scrolling to the bottom loads the remaining 2 orders.
        Screens.waitFor("page two", () -> Screens.settled() && rv.getAdapter().getItemCount() == 12);
        rv.scrollBy(0, 10000);
        Screens.idle();
        // After another scroll, the last laid-out row is the oldest order, 客户1.
        assertEquals("客户1", books(rv).get(rv.getChildCount() - 1));
    }

    /** Runs out the screen's 800 ms wait before it adds up. */
    private static void settle() {
        // Moving the paused main looper's clock forward runs every task posted up to 1000 ms
        // ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void pullDown(View v) {
        // A drag from y 10 down to 400 in 60 px steps, every event stamped with the same time,
        // pulls the refresh layout. Screens.idle then lets the reload run.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 40; y <= 400; y += 60) v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
        Screens.idle();
    }

    /** Opens the settlement of the order by its route. */
    private static StatementActivity statement(String id) throws Exception {
        // The route carries only the order id. The wait afterwards is the same as in statement().
        StatementActivity.start(id);
        return statement();
    }

    /** The settlement screen the app opened last, once it shows the order's deposits. */
    private static StatementActivity statement() throws Exception {
        StatementActivity st = (StatementActivity) Screens.next();
        // The package line fills in only after the order has loaded, and settle() then lets the
        // delayed sum produce the totals.
        Screens.waitFor("the order's deposits", () -> !text(st.getWindow().getDecorView(), R.id.d_money).isEmpty());
        settle();
        return st;
    }

    private static String totals(Activity a) {
        View v = a.getWindow().getDecorView();
        // Returns three values: tables times the standard, that amount plus extras, and the
        // balance after deposits and discount.
        return text(v, R.id.text_office_morey) + " | " + text(v, R.id.text_total) + " | " + text(v, R.id.text_balance);
    }

    @Test
    public void settlingAnOrderShowsTheTotalsStoresThemAndTakesItOffThePendingList() throws Exception {
        // 张伟 is the order settled here: 20 tables at 2888.00 with a 5000 deposit.
        order("张伟", "13900000001", 1, 1, "2024-05-01", 0, "1", 20, "2888.00", "5000");
        order("刘洋", "13900000002", 2, 2, "2031-06-02", 400, "1", 10, "1688.00");
        order("赵敏", "13900000003", 1, 3, "2031-07-03", 0, "1", 8, "988.00", "1000");
        MainActivity main = ordersTab();
        View pending = child(main, FragmentPending.class).getView();
        RecyclerView rv = pending.findViewById(R.id.recyclerView);
        shows(rv, "赵敏", "刘洋", "张伟");
        // Row 2 is 张伟, the first order added.
        Screens.click(rv.getChildAt(2));
        ReserveInformationActivity info = (ReserveInformationActivity) Screens.next();
        // Once loaded, the detail's action label reads 订单结算. Tapping it closes the detail and
        // opens the settlement screen.
        Screens.waitFor("the detail", () -> text(info.getWindow().getDecorView(), R.id.text_set_type).equals("订单结算"));
        assertEquals("【宴会时间】2024-05-01晚上", text(info.getWindow().getDecorView(), R.id.text_begin_time));
        Screens.click(info.findViewById(R.id.text_set_type));
        assertTrue(info.isFinishing());
        StatementActivity st = statement();
        // 20 × 2888.00 = 57760, and the balance is 57760 − 5000 = 52760.
        assertEquals("共 5000.0 元 | X 2888.00元餐标 = | 57760.0 元 | 57760.00 | 52760.00", text(st.getWindow().getDecorView(),
                R.id.text_count) + " | " + text(st.getWindow().getDecorView(), R.id.d_money).trim() + " | " + totals(st));
        Screens.type(st, R.id.edit_office, "18");
        View extra = ((ViewGroup) st.findViewById(R.id.line_add)).getChildAt(0);
        ((TextView) extra.findViewById(R.id.edit_qt)).setText("舞台布置");
        ((TextView) extra.findViewById(R.id.edit_zs)).setText(".");
        // A lone "." as the extra's amount and as the discount counts as zero.
        Screens.type(st, R.id.edit_discount, ".");
        settle();
        // 18 × 2888.00 = 51984, and the balance is 51984 − 5000 = 46984.
        assertEquals("51984.0 元 | 51984.00 | 46984.00", totals(st));
        ((TextView) extra.findViewById(R.id.edit_zs)).setText("1200");
        Screens.type(st, R.id.edit_discount, "500");
        settle();
        // The total is 51984 + 1200 = 53184, and the balance is 53184 − 5000 − 500 = 47684.
        assertEquals("51984.0 元 | 53184.00 | 47684.00", totals(st));
        Screens.click(st.findViewById(R.id.text_determine));
        // Confirms in the dialog that the determine button opens.
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.qd));
        Screens.waitFor("the settlement", st::isFinishing);
        assertEquals("结单成功", ShadowToast.getTextOfLatestToast());
        // The settlement is saved on order 1 as a check object holding the tables, total,
        // discount, balance and the extras as a JSON list.
        JsonObject check = server.store.find("orders", 1).getAsJsonObject("check");
        assertEquals("18 53184.00 500 47684.00 [{\"name\":\"舞台布置\",\"money\":\"1200\"}]", Store.s(check, "desk") + " "
                + Store.s(check, "cou_money") + " " + Store.s(check, "discount_money") + " " + Store.s(check, "final_money") + " "
                + Store.s(check, "other"));

        Screens.back(main);
        // Back on the main screen, pulling down reloads the pending list, which now leaves out the
        // settled 张伟.
        pullDown(pending.findViewById(R.id.smartRefresh));
        shows(rv, "赵敏", "刘洋");
    }

    /**
     * Fills the row-th extra-charge row of the settlement screen. That row must already exist.
     */
    private static void extra(StatementActivity st, int row, String name, String money) {
        View v = ((ViewGroup) st.findViewById(R.id.line_add)).getChildAt(row);
        ((TextView) v.findViewById(R.id.edit_qt)).setText(name);
        ((TextView) v.findViewById(R.id.edit_zs)).setText(money);
    }

    @Test
    public void settlementTotalIsTablesTimesStandardPlusExtrasAndBalanceTakesOffDepositsAndDiscount() throws Exception {
        // The order has two deposits that add up to 5000.
        order("张伟", "13900000001", 1, 1, "2031-05-01", 0, "1", 20, "2888.00", "3000", "2000");
        Screens.login("13851680001", "jl123456");
        StatementActivity st = statement("1");
        RecyclerView deposits = st.findViewById(R.id.Rv_statement);
        assertEquals("共 5000.0 元 [首次预付款     3000 元     , 二次预付款     2000 元     ]", text(st.getWindow().getDecorView(),
                R.id.text_count) + " [" + text(deposits.getChildAt(0), R.id.text_money) + ", " + text(deposits.getChildAt(1), R.id.text_money) + "]");
        // Tapping the first deposit's image opens a dialog that loads the receipt photo.
        Screens.click(deposits.getChildAt(0).findViewById(R.id.image));
        ImageView photo = ShadowDialog.getLatestDialog().findViewById(R.id.img);
        Screens.waitFor("the receipt photo", () -> photo.getDrawable() != null);
        assertEquals("57760.0 元 | 57760.00 | 52760.00", totals(st));
        // One extra row is there from the start, and this tap adds a second one.
        Screens.click(st.findViewById(R.id.img_add_view));
        extra(st, 0, "舞台布置", "1200");
        extra(st, 1, "香槟塔", "600.50");
        settle();
        // The total is 57760 + 1200 + 600.50 = 59560.50, and 54560.50 remains after the 5000 in
        // deposits.
        assertEquals("57760.0 元 | 59560.50 | 54560.50", totals(st));
        Screens.type(st, R.id.edit_discount, "560.5");
        settle();
        // The discount comes off the balance only: 54560.50 − 560.5 = 54000.00.
        assertEquals("57760.0 元 | 59560.50 | 54000.00", totals(st));
    }

    @Test
    public void settlementNeedsTheTablesAndRefusesACancelledOrder() throws Exception {
        order("张伟", "13900000001", 1, 1, "2031-05-01", 0, "1", 20, "2888.00", "5000");
        order("周杰", "13900000005", 2, 1, "2031-08-05", 400, "1", 6, "2888.00").addProperty("is_del", "1");
        Screens.login("13851680001", "jl123456");
        StatementActivity st = statement("1");
        // With the table count cleared, the determine button stops with a toast and opens no
        // dialog.
        Screens.type(st, R.id.edit_office, "");
        Screens.click(st.findViewById(R.id.text_determine));
        assertEquals("桌数不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // Order 2 is cancelled, so its settlement screen shows a toast and closes itself.
        StatementActivity.start("2");
        StatementActivity cancelled = (StatementActivity) Screens.next();
        Screens.waitFor("the refusal", cancelled::isFinishing);
        assertEquals("订单不存在或已取消", ShadowToast.getTextOfLatestToast());
        // Neither refusal wrote a check to either order.
        assertFalse(server.store.find("orders", 1).has("check") || server.store.find("orders", 2).has("check"));
    }

    /** Taps the name in the manager list the label opens. */
    private static void manager(View label, String name) throws InterruptedException {
        Screens.click(label);
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView rv = d.findViewById(R.id.rv_Data_selection);
        // The staff list loads from the server, so the helper waits for rows before matching
        // names.
        Screens.waitFor("the staff list", () -> rv.getChildCount() > 0);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (text(rv.getChildAt(i), R.id.text_title).equals(name)) {
                Screens.click(rv.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no " + name + " in the staff list");
    }

    @Test
    public void pendingLeavesOutCancelledAndSettledOrdersAndFollowsTheManagerPicked() throws Exception {
        sixOrders();
        MainActivity main = ordersTab();
        RecyclerView rv = child(main, FragmentPending.class).getView().findViewById(R.id.recyclerView);
        // Manager 1's pending list drops 周杰, who is cancelled, and 吴芳, who is settled.
        shows(rv, "赵敏", "刘洋", "张伟");
        // The label shows the logged-in manager's name.
        eventually("王建国", () -> text(main.getWindow().getDecorView(), R.id.text_sp));
        manager(main.findViewById(R.id.text_sp), "李婷");
        // 李婷 is manager 2, whose only order is 孙丽.
        shows(rv, "孙丽");
        manager(main.findViewById(R.id.text_sp), "全部");
        // 全部 lists the pending orders of every manager, with 孙丽 first as the latest added.
        shows(rv, "孙丽", "赵敏", "刘洋", "张伟");
    }

    /**
     * Searches depth first and returns the first view of the type, the root itself included, or
     * null when there is none.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    /** Taps the date view, then the day in the calendar it opens (in its month, shown first). */
    private static void day(View dateView, LocalDate day) throws Exception {
        Screens.click(dateView);
        Activity calendar = Screens.next();
        RecyclerView days = find(calendar.getWindow().getDecorView(), RecyclerView.class);
        for (int i = 0; i < days.getChildCount(); i++) {
            // Each day cell's text starts with the day number followed by a line break.
            if (((TextView) days.getChildAt(i)).getText().toString().startsWith(day.getDayOfMonth() + "\n")) {
                Screens.click(days.getChildAt(i));
                // Picking a day closes the calendar.
                assertTrue(calendar.isFinishing());
                return;
            }
        }
        throw new AssertionError("no day " + day);
    }

    @Test
    public void allFollowsTheDateRangeTheDateTypeTheManagerAndTheYear() throws Exception {
        // other is another day of the current year: the first of January, or the second when today
        // is the first.
        LocalDate today = LocalDate.now(), other = today.getDayOfYear() == 1 ? today.plusDays(1) : today.withDayOfYear(1);
        // 钱进 and 郑好 were booked 400 days ago, while 冯月 and 孙丽 were booked today. 孙丽 and 郑好 belong
        // to manager 2.
        order("钱进", "13900000007", 1, 1, today.toString(), 400, "1", 10, "1688.00");
        order("冯月", "13900000008", 2, 2, "2031-05-01", 0, "1", 10, "1688.00");
        order("孙丽", "13900000004", 3, 1, today.toString(), 0, "2", 12, "988.00");
        order("郑好", "13900000009", 3, 2, other.toString(), 400, "2", 12, "988.00");
        MainActivity main = ordersTab();
        Screens.click(main.findViewById(R.id.rb_all));
        View v = child(main, FragmentWhole.class).getView();
        RecyclerView rv = v.findViewById(R.id.recyclerView);
        // Only manager 1's orders appear at first.
        shows(rv, "冯月", "钱进");
        day(main.findViewById(R.id.text_start_time), today);
        day(main.findViewById(R.id.time_end_time), today);
        // A range of today to today keeps only what was booked today, so 钱进 drops out.
        shows(rv, "冯月");
        Screens.click(main.findViewById(R.id.rb_main_marketing));
        // Picks a day other than today in the marketing tab's own range.
        day(main.findViewById(R.id.start_time), today.getDayOfMonth() > 1 ? today.minusDays(1) : today.plusDays(1));
        Screens.click(main.findViewById(R.id.rb_main_order));
        // Doing so leaves the orders tab's end date at today.
        assertEquals(today.toString(), text(main.getWindow().getDecorView(), R.id.time_end_time));
        // rb2 filters by banquet date instead. 钱进's banquet is today and 冯月's is not.
        Screens.click(main.findViewById(R.id.rb2));
        shows(rv, "钱进");
        // The header reads 宴会日期, and the row's date carries 晚上 on a second line.
        assertEquals("宴会日期 " + today + "\n晚上", text(v, R.id.text_type) + " " + text(rv.getChildAt(0), R.id.text_date));
        manager(main.findViewById(R.id.text_sp_all), "李婷");
        // 孙丽 is 李婷's only order with a banquet today.
        shows(rv, "孙丽");
        Screens.click(((TabLayout) v.findViewById(R.id.tabs)).getTabAt(3).view);
        // Tab 3 covers the whole year, which adds 郑好's banquet day.
        shows(rv, "郑好", "孙丽");
    }
}
