package com.example.hotel_lxy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hotel_lxy.ui.activity.MainActivity;
import com.example.hotel_lxy.ui.fragment.FragmentOrder;
import com.google.gson.JsonObject;

import com.google.android.material.tabs.TabLayout;
import com.example.hotel_lxy.ui.fragment.FragmentPending;
import com.example.hotel_lxy.ui.fragment.FragmentWhole;

import org.hotelstub.server.HotelServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A tall screen, so that a list's rows all show (the paging test takes a phone's height). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class OrderTest {

    private HotelServer server;

    @Before
    public void backend() throws Exception {
        server = HotelServer.startForTests();
        server.reset();
    }

    /** A reservation as the reserve form stores it, booked daysAgo days back; deposits are the paid amounts. */
    private JsonObject order(String book, String mobile, int bid, int tid, String banquet, int daysAgo, String director, int desk,
                             String dMoney, String... deposits) {
        JsonObject o = new JsonObject();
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
        StringBuilder confirm = new StringBuilder();
        for (String m : deposits) {
            confirm.append(confirm.length() == 0 ? "[" : ",").append("{\"type\":\"1\",\"money\":\"").append(m)
                    .append("\",\"type_id\":\"1\",\"pay_type\":\"2\",\"image\":\"http://hotel.example/uploads/banner1.png\"}");
        }
        o.addProperty("confirm", deposits.length == 0 ? "" : confirm + "]");
        o.addProperty("uid", director);
        o.addProperty("addtime", System.currentTimeMillis() / 1000 - daysAgo * 86400L);
        o.addProperty("is_del", "0");
        return server.store.add("orders", o);
    }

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
            l.add(((TextView) rv.getChildAt(i).findViewById(R.id.text_user_name)).getText().toString());
        }
        return l;
    }

    /** Waits until the list shows these customers, top down. */
    private static void shows(RecyclerView rv, String... books) throws InterruptedException {
        List<String> want = Arrays.asList(books);
        try {
            Screens.waitFor("rows " + want, () -> books(rv).equals(want));
        } catch (AssertionError e) {
            assertEquals(want, books(rv));
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theOrdersTabShowsThePendingOrders() throws Exception {
        order("张伟", "13900000001", 1, 1, "2031-05-01", 0, "1", 20, "2888.00", "5000");
        order("刘洋", "13900000002", 2, 2, "2031-06-02", 400, "1", 10, "1688.00");
        order("孙丽", "13900000004", 3, 1, "2031-07-03", 0, "2", 12, "988.00");
        MainActivity main = Screens.login("13851680001", "jl123456");
        Screens.click(main.findViewById(R.id.rb_main_order));
        RecyclerView rv = child(main, FragmentPending.class).getView().findViewById(R.id.recyclerView);
        shows(rv, "刘洋", "张伟");
        View row = rv.getChildAt(1);
        assertEquals("2031-05-01|金陵宴会厅|婚宴|13900000001", text(row, R.id.text_date) + "|" + text(row, R.id.text_office) + "|"
                + text(row, R.id.text_type) + "|" + text(row, R.id.text_phone));
    }

    /** The manager's orders: 张伟 and 赵敏 booked today, the rest a year back; 周杰's cancelled, 吴芳's settled. */
    private void sixOrders() {
        order("张伟", "13900000001", 1, 1, "2031-05-01", 0, "1", 20, "2888.00", "5000");
        order("刘洋", "13900000002", 2, 2, "2031-06-02", 400, "1", 10, "1688.00", "2000", "1000");
        order("赵敏", "13900000003", 1, 3, "2031-07-03", 0, "1", 8, "988.00", "1000");
        order("孙丽", "13900000004", 3, 1, "2031-07-04", 0, "2", 12, "988.00");
        order("周杰", "13900000005", 2, 1, "2031-08-05", 400, "1", 6, "2888.00").addProperty("is_del", "1");
        JsonObject check = new JsonObject();
        check.addProperty("desk", "15");
        check.addProperty("cou_money", "30000.00");
        order("吴芳", "13900000006", 1, 2, "2030-09-06", 400, "1", 15, "1688.00").add("check", check);
    }

    /** Taps the anchor and the popup row of that name. */
    private static void pick(View anchor, String name) {
        Screens.click(anchor);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rv = popup.getContentView().findViewById(R.id.rv_pop_info);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (text(rv.getChildAt(i), R.id.text_title).equals(name)) {
                Screens.click(rv.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no " + name + " in the popup");
    }

    private static String summary(View v) {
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
        shows(rv, "吴芳", "周杰", "赵敏", "刘洋", "张伟");
        assertEquals("5场 59桌 9000.00 30000.00", summary(v));
        TabLayout tabs = v.findViewById(R.id.tabs);
        Screens.click(tabs.getTabAt(1).view);
        shows(rv, "赵敏", "张伟");
        assertEquals("2场 28桌 6000.00 0.00", summary(v));
        Screens.click(tabs.getTabAt(0).view);
        shows(rv, "吴芳", "周杰", "赵敏", "刘洋", "张伟");
        pick(v.findViewById(R.id.text_all_office), "牡丹厅");
        shows(rv, "周杰", "刘洋");
        pick(v.findViewById(R.id.text_all_office), "全部");
        pick(v.findViewById(R.id.text_all_type), "寿宴");
        shows(rv, "吴芳", "刘洋");
        pick(v.findViewById(R.id.text_all_type), "全部");
        Screens.type(main, R.id.edit_search, "赵");
        shows(rv, "赵敏");
    }
}
