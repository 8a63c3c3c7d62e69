package com.example.hotel_lxy;

import static com.example.hotel_lxy.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hotel_lxy.ui.activity.MainActivity;
import com.example.hotel_lxy.ui.main.CalendarActivity;
import com.google.gson.JsonObject;

import org.hotelstub.server.HotelServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MarketingTest {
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
        String[][] f = {{"bid", "1"}, {"tid", "1"}, {"begin_year", "" + day.getYear()}, {"begin_month", "" + day.getMonthValue()},
                {"begin_day", "" + day.getDayOfMonth()}, {"begin_night", "2"}, {"end_year", ""}, {"end_month", ""}, {"end_day", ""},
                {"end_night", ""}, {"book", book}, {"mobile", mobile}, {"sex", "1"}, {"desk", "" + desk}, {"prepare_desk", "1"},
                {"did", "1"}, {"d_money", "2888.00"}, {"d_name", "婚宴A套餐"}, {"is_meeting", "2"}, {"director_id", director},
                {"type", "1"}, {"uid", director}, {"is_del", "0"}, {"confirm", "[{\"money\":\"" + desk * 100 + "\",\"type\":\"1\"}]"}};
        for (String[] kv : f) o.addProperty(kv[0], kv[1]);
        o.addProperty("addtime", System.currentTimeMillis() / 1000 - bookedDaysAgo * 86400L);
        return server.store.add("orders", o);
    }

    static MainActivity marketingTab(String account, String password) throws Exception {
        MainActivity main = Screens.login(account, password);
        click(((RadioGroup) main.findViewById(R.id.rg_main)).getChildAt(2));
        return main;
    }

    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    static void waitForRows(Activity a, int n) throws InterruptedException {
        Screens.waitFor(n + " rows", () -> list(a).getAdapter() != null && list(a).getAdapter().getItemCount() == n);
    }

    /** The texts of view id in the list's shown rows. */
    static List<String> column(Activity a, int id) {
        List<String> l = new ArrayList<>();
        RecyclerView rv = list(a);
        for (int i = 0; i < rv.getChildCount(); i++) l.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        return l;
    }

    static android.widget.PopupWindow popup() {
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the day of the current month in the calendar screen. */
    static void pickDay(Activity calendar, LocalDate day) {
        assertTrue(calendar instanceof CalendarActivity);
        RecyclerView days = (RecyclerView) ((ViewGroup) calendar.findViewById(R.id.calendar_View)).getChildAt(1);
        for (int i = 0; i < days.getChildCount(); i++) {
            TextView cell = (TextView) days.getChildAt(i);
            if (cell.getText().toString().startsWith(day.getDayOfMonth() + "\n")) {
                click(cell);
                return;
            }
        }
        throw new AssertionError("no day " + day);
    }

    @Test
    public void marketingTabListsTheMonthsOrdersFiltersAndPages() throws Exception {
        for (int i = 0; i < 11; i++) order(server, TODAY.plusDays(i % 2 == 0 ? 0 : 3), "客户" + i, "1390000000" + (i % 10), "1", 10, 1);
        order(server, TODAY, "张三", "13912345678", "2", 8, 1);
        order(server, TODAY.plusMonths(2), "远期客户", "13911112222", "1", 8, 1);
        MainActivity main = marketingTab("13851680001", "jl123456");
        waitForRows(main, 10);
        String end = TODAY.plusMonths(1).minusDays(1).toString();
        assertEquals(TODAY.toString(), ((TextView) main.findViewById(R.id.start_time)).getText().toString());
        assertEquals(end, ((TextView) main.findViewById(R.id.end_time)).getText().toString());
        assertEquals("王建国", ((TextView) main.findViewById(R.id.text_sp)).getText().toString());
        list(main).scrollToPosition(9);
        waitForRows(main, 11);

        click(main.findViewById(R.id.text_sp));
        RecyclerView staff = popup().getContentView().findViewById(R.id.rv_pop_info);
        click(staff.getChildAt(0));
        waitForRows(main, 10);
        list(main).scrollToPosition(9);
        waitForRows(main, 12);

        ((EditText) main.findViewById(R.id.edit_search)).setText("张三");
        waitForRows(main, 1);
        assertEquals("张三", column(main, R.id.text_book).get(0));
        ((EditText) main.findViewById(R.id.edit_search)).setText("");
        waitForRows(main, 10);

        click(main.findViewById(R.id.end_time));
        pickDay(Screens.next(), TODAY);
        waitForRows(main, 7);
        assertEquals(TODAY.toString(), ((TextView) main.findViewById(R.id.end_time)).getText().toString());
    }
}
