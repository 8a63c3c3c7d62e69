package com.example.hotel_lxy;

import static com.example.hotel_lxy.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hotel_lxy.ui.dialog.DataSelectionDialog;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieDataSet;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.hotelstub.server.HotelServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The data dashboard, opened from the marketing tab's 数据 entry. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {
    /**
     * Both are the first day of a month in the same year: OTHER is the previous month, or February
     * when NOW is January. The trend rows, indexed by month minus 1, therefore never wrap into
     * another year.
     */
    static final LocalDate NOW = LocalDate.now().withDayOfMonth(1), OTHER = NOW.getMonthValue() == 1 ? NOW.plusMonths(1) : NOW.minusMonths(1);
    /**
     * Started and reset by backend before each test.
     */
    HotelServer server;

    @Before
    public void backend() throws Exception {
        server = HotelServer.startForTests();
        server.reset();
    }

    /** A reservation of banquet type tid and customer source, with a 1000 deposit. */
    JsonObject order(LocalDate day, String director, String tid, String source) {
        JsonObject o = MarketingTest.order(server, day, "客户", "13911110001", director, 10, 1);
        o.addProperty("tid", tid);
        o.addProperty("source", source);
        return o;
    }

    static Activity dashboard(String account, String password) throws Exception {
        click(MarketingTest.marketingTab(account, password).findViewById(R.id.text_data));
        return Screens.next();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Each shown row of list id as its texts of the given views, joined by spaces. */
    static List<String> rows(Activity a, int list, int... ids) {
        List<String> l = new ArrayList<>();
        RecyclerView rv = a.findViewById(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            StringBuilder b = new StringBuilder();
            // A space goes only between texts, e.g. number, type and count give "1 婚宴 2场".
            for (int id : ids) b.append(b.length() == 0 ? "" : " ").append(((TextView) rv.getChildAt(i).findViewById(id)).getText());
            l.add(b.toString());
        }
        return l;
    }

    /** A private-room booking on that day in that status (1 reserved, 2 seated, 3 turned, 4 cancelled). */
    void zero(LocalDate day, String director, int status, String source) {
        JsonObject o = new JsonObject();
        String[][] f = {{"eid", "1"}, {"end_time", day.toString()}, {"noon", "1"}, {"name", "客人"}, {"mobile", "13922220001"},
                {"director_id", director}, {"source_id", source}, {"status", "" + status}, {"over", status == 3 ? "1" : "0"}};
        for (String[] kv : f) o.addProperty(kv[0], kv[1]);
        server.store.add("zero_orders", o);
    }

    static List<String> figures(Activity a) {
        List<String> l = new ArrayList<>();
        // The six headline numbers in screen order, read as the text shown.
        for (int id : new int[]{R.id.text_one_number, R.id.text_two_number, R.id.text_three_number, R.id.text_four_number,
                R.id.text_five_number, R.id.text_six_number}) l.add(text(a, id));
        return l;
    }

    static List<String> sources(Activity a) {
        // Each source row as its index, name, count and percentage.
        return rows(a, R.id.rv_customer_type, R.id.text_type, R.id.name, R.id.source_count, R.id.source_counts);
    }

    static void tab(Activity a, int i) {
        // Index 0 is the banquet tab and index 1 the private-room tab, as the tests use them.
        click(((TabLayout) a.findViewById(R.id.tabs_pending)).getTabAt(i).view);
    }

    @Test
    public void banquetTabShowsTheMonthsCountsTrendAndSourcesThenTheZeroTab() throws Exception {
        order(NOW, "1", "1", "1");
        // Each variant below differs from a plain director-1 order this month in one field: a
        // blank confirm, a settlement check with bid 2 on the next day, is_del 1, the other month,
        // director 2, or next year.
        order(NOW, "1", "2", "2").addProperty("confirm", "");
        JsonObject settled = order(NOW.plusDays(1), "1", "1", "1"), check = new JsonObject();
        check.addProperty("cou_money", "30000.00");
        settled.add("check", check);
        settled.addProperty("bid", "2");
        // Only three of these count for this month and director 1: the plain, blank-confirm and
        // settled orders. The type rows 2 + 1 show this, so the deleted, other-month,
        // other-director and next-year orders are left out.
        order(NOW, "1", "1", "1").addProperty("is_del", "1");
        order(OTHER, "1", "1", "1");
        order(NOW, "2", "1", "1");
        order(NOW.plusYears(1), "1", "1", "1");
        // Four director-1 bookings this month, one in each status: statuses 1 and 2 come from
        // source 3, statuses 3 and 4 from source 4. One more booking is under director 2.
        for (int st = 1; st <= 4; st++) zero(NOW, "1", st, st < 3 ? "3" : "4");
        zero(NOW, "2", 2, "3");
        Activity data = dashboard("13851680001", "jl123456");
        // The figures arrive asynchronously, so the test waits for the whole list to match before
        // checking anything else.
        Screens.waitFor("the figures", () -> figures(data).equals(Arrays.asList("2", "1", "1", "2000.00", "30000.00", "1000.00")));
        // The month is zero-padded to two digits, e.g. month 3 gives 03.
        String ym = NOW.getYear() + "年" + String.format("%02d", NOW.getMonthValue()) + "月";
        assertEquals(ym, text(data, R.id.text_year_mouth));
        assertEquals(ym + "数据看板", text(data, R.id.text_line_data));
        assertEquals("王建国", text(data, R.id.text_view));
        List<String> trend = rows(data, R.id.rv_trend_data, R.id.text_date, R.id.text_dd_number, R.id.text_jd_number);
        // One row per month of the year, row i being month i + 1.
        assertEquals(12, trend.size());
        // This month's row shows 3 and 1, the first matching the three counted orders; the other
        // month's row shows 1 and 0 for its one order.
        assertEquals(NOW.getMonthValue() + "月 3 1", trend.get(NOW.getMonthValue() - 1));
        assertEquals(OTHER.getMonthValue() + "月 1 0", trend.get(OTHER.getMonthValue() - 1));
        assertEquals(Arrays.asList("1 婚宴 2场", "2 寿宴 1场"), rows(data, R.id.rv_banquet_type, R.id.text_number, R.id.text_type));
        assertEquals(Arrays.asList("1 金陵宴会厅 2场", "2 牡丹厅 1场"), rows(data, R.id.rv_banquet_office_type, R.id.text_number, R.id.text_type));
        for (int list : new int[]{R.id.rv_banquet_type, R.id.rv_banquet_office_type}) {
            // Both the type list and the hall list scale each bar against the first row's count of
            // 2.
            ProgressBar second = ((RecyclerView) data.findViewById(list)).getChildAt(1).findViewById(R.id.progress);
            assertEquals("1/2", second.getProgress() + "/" + second.getMax()); // against the first row's count
        }
        // The percentage is count over total to one decimal: 2 of 3 is 66.7% and 1 of 3 is 33.3%.
        assertEquals(Arrays.asList("1 老客户介绍 2 66.7%", "2 大众点评 1 33.3%"), sources(data));
        PieDataSet pie = ((PieChart) data.findViewById(R.id.pie)).getData().getDataSet();
        assertEquals("老客户介绍", pie.getEntryForIndex(0).getLabel());
        // The pie entry holds the percentage as a float, compared within 0.01.
        assertEquals(66.7f, pie.getEntryForIndex(0).getY(), 0.01f);

        tab(data, 1);
        // On the private-room tab the first three figures become 3, 2 and 1. The second title
        // changes, the type section is hidden and the chart is shown.
        Screens.waitFor("the zero figures", () -> figures(data).subList(0, 3).equals(Arrays.asList("3", "2", "1")));
        assertEquals("有效预订数", text(data, R.id.text_two_title));
        assertEquals(View.GONE, data.findViewById(R.id.line_type).getVisibility());
        assertEquals(View.VISIBLE, data.findViewById(R.id.demo_linechart).getVisibility());
        // Source 3 counts its two bookings, but source 4 counts only one of its two, so one
        // source-4 status is left out of this list.
        assertEquals(Arrays.asList("1 婚博会 2 66.7%", "2 到店咨询 1 33.3%"), sources(data));
    }

    @Test
    @Config(qualifiers = "de")
    public void sourcesPieOnADeviceWithADecimalComma() throws Exception {
        // Under the German locale, numbers are formatted with a decimal comma; the pie must still
        // receive 66.7 for 2 of 3 orders.
        order(NOW, "1", "1", "1");
        order(NOW, "1", "1", "1");
        order(NOW, "1", "2", "2");
        Activity data = dashboard("13851680001", "jl123456");
        Screens.waitFor("the sources", () -> sources(data).size() == 2);
        assertEquals(66.7f, ((PieChart) data.findViewById(R.id.pie)).getData().getDataSet().getEntryForIndex(0).getY(), 0.01f);
    }

    @Test
    public void detailListTogglesToTheTrendChartWhosePointShowsItsMonthInTheMarker() throws Exception {
        order(NOW, "1", "1", "1");
        order(NOW, "1", "2", "2");
        Activity data = dashboard("13851680001", "jl123456");
        Screens.waitFor("the figures", () -> text(data, R.id.text_one_number).equals("2"));
        LineChart chart = data.findViewById(R.id.demo_linechart);
        // The chart starts hidden behind the detail list; text_line swaps the two and relabels
        // itself.
        assertEquals(View.GONE, chart.getVisibility());
        click(data.findViewById(R.id.text_line));
        assertEquals("详细数据", text(data, R.id.text_line));
        assertEquals(View.VISIBLE, chart.getVisibility());
        assertEquals(View.GONE, data.findViewById(R.id.rela_rv_data).getVisibility());
        LineDataSet orders = chart.getData().getDataSetByIndex(0);
        // Entry month minus 1 holds this month's count, the 2 orders added above.
        assertEquals(2f, orders.getEntryForIndex(NOW.getMonthValue() - 1).getY(), 0);
        assertEquals(0xFFC30CBF, orders.getColor(0));

        // One draw before the tap so the chart has rendered at its size, and one after so that the
        // marker for the highlighted point is drawn and filled.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
        // The screen point of this month (x index month minus 1) at value 2.
        float[] at = {at(chart, "px", NOW.getMonthValue() - 1), at(chart, "py", 2)};
        // A down and an up at the same point make a tap on that point.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0], at[1], 0));
        }
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
        // The chart's private marker field holds the marker view, whose tvContent was set for the
        // tapped point.
        Field marker = Chart.class.getDeclaredField("marker");
        marker.setAccessible(true);
        // The marker text is the month number, then 月：, then the value, e.g. 3月：2 for month 3.
        assertEquals(NOW.getMonthValue() + "月：2", ((TextView) ((View) marker.get(chart)).findViewById(R.id.tvContent)).getText().toString());

        click(data.findViewById(R.id.text_line));
        // A second click on text_line brings back the list and hides the chart.
        assertEquals(View.VISIBLE, data.findViewById(R.id.rela_rv_data).getVisibility());
        assertEquals(View.GONE, chart.getVisibility());
    }

    /** Where the chart draws value v on its x (px) or y (py) axis. */
    static float at(LineChart chart, String axis, float v) throws Exception {
        // getDeclaredMethod searches LineChart itself, so px and py must be declared there and not
        // only inherited.
        Method m = LineChart.class.getDeclaredMethod(axis, float.class);
        m.setAccessible(true);
        return (float) m.invoke(chart, v);
    }

    @Test
    public void pickingAnotherMonthShowsThatMonthsFiguresOnBothTabs() throws Exception {
        order(NOW, "1", "1", "1");
        order(OTHER, "1", "1", "1");
        order(OTHER, "1", "2", "2");
        // Private-room bookings: one this month and two in OTHER, with statuses 2 and 3.
        zero(NOW, "1", 1, "3");
        zero(OTHER, "1", 2, "3");
        zero(OTHER, "1", 3, "3");
        Activity data = dashboard("13851680001", "jl123456");
        // The current month starts with its single banquet order.
        Screens.waitFor("the figures", () -> text(data, R.id.text_one_number).equals("1"));
        click(data.findViewById(R.id.text_year_mouth));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        // Wheel 1 is set to OTHER's month with notify true, the same way CustomerTest.pick sets
        // its wheels.
        turn.invoke(CustomerTest.views(picker, NumberPicker.class).get(1), OTHER.getMonthValue(), true);
        // This picker's confirm button reads 确认, not the 确定 that pick looks for, so the confirm
        // click is done here.
        for (TextView t : CustomerTest.views(picker, TextView.class)) if (t.getText().toString().equals("确认")) click(t);
        String ym = OTHER.getYear() + "年" + String.format("%02d", OTHER.getMonthValue()) + "月";
        // OTHER has two banquet orders.
        Screens.waitFor("that month", () -> text(data, R.id.text_one_number).equals("2"));
        assertEquals(ym, text(data, R.id.text_year_mouth));
        assertEquals(ym + "数据看板", text(data, R.id.text_line_data));
        // The dashboard heading and the source chart heading both follow the picked month.
        assertEquals(ym + "客户来源统计图", text(data, R.id.text_kh));
        assertEquals(Arrays.asList("1 婚宴 1场", "2 寿宴 1场"), rows(data, R.id.rv_banquet_type, R.id.text_number, R.id.text_type));

        tab(data, 1);
        // The private-room tab keeps the picked month, so its figures come from OTHER's two
        // bookings.
        Screens.waitFor("that month's zero figures", () -> figures(data).subList(0, 3).equals(Arrays.asList("2", "2", "1")));
    }

    @Test
    public void pickingAManagerShowsThatManagersFiguresOnThatTabOnly() throws Exception {
        order(NOW, "1", "1", "1");
        order(NOW, "2", "1", "1");
        order(NOW, "2", "2", "2");
        zero(NOW, "1", 1, "3");
        zero(NOW, "2", 2, "3");
        zero(NOW, "2", 2, "3");
        Activity data = dashboard("13851680001", "jl123456");
        // Starts on the logged-in manager's own figures: one director-1 order.
        Screens.waitFor("the figures", () -> text(data, R.id.text_one_number).equals("1"));
        // Staff row 2 selects director 2, who has two orders.
        manager(data, 2);
        Screens.waitFor("李婷's figures", () -> text(data, R.id.text_one_number).equals("2"));
        assertEquals("李婷", text(data, R.id.text_view));
        assertEquals(Arrays.asList("1 婚宴 1场", "2 寿宴 1场"), rows(data, R.id.rv_banquet_type, R.id.text_number, R.id.text_type));
        // Row 0 covers all staff, which gives 3 orders and the 全部 label.
        manager(data, 0);
        Screens.waitFor("everyone's figures", () -> text(data, R.id.text_one_number).equals("3"));
        assertEquals("全部", text(data, R.id.text_view));

        tab(data, 1);
        // The pick affected only the banquet tab: the private-room tab still shows the logged-in
        // manager's own bookings, 1 and 0.
        Screens.waitFor("王建国's zero figures", () -> figures(data).subList(0, 2).equals(Arrays.asList("1", "0")));
        assertEquals("王建国", text(data, R.id.text_view));
    }

    /** Taps the manager label and the row of the list it opens (0 全部, then the staff). */
    static void manager(Activity data, int row) throws Exception {
        click(data.findViewById(R.id.text_view));
        RecyclerView staff = ShadowDialog.getLatestDialog().findViewById(R.id.rv_Data_selection);
        // Exactly four rows: the 全部 entry and three staff.
        Screens.waitFor("the staff", () -> staff.getChildCount() == 4);
        click(staff.getChildAt(row));
    }

    @Test
    public void salesSeesOwnFiguresOnBothTabsAndCannotPickAManager() throws Exception {
        order(NOW, "1", "1", "1");
        order(NOW, "2", "1", "1");
        zero(NOW, "1", 1, "3");
        zero(NOW, "2", 2, "3");
        zero(NOW, "2", 3, "3");
        Activity data = dashboard("13851680002", "jl234567");
        // This account sees only director 2's data, which is one banquet order, and its own name
        // on the label.
        Screens.waitFor("her figures", () -> text(data, R.id.text_one_number).equals("1") && text(data, R.id.text_view).equals("李婷"));
        // Resets the toast record so the count below covers only this test's two refusals.
        ShadowToast.reset();
        click(data.findViewById(R.id.text_view));
        assertEquals("当前账号没有操作权限哦", ShadowToast.getTextOfLatestToast());
        tab(data, 1);
        // The private-room figures come from director 2's two bookings.
        Screens.waitFor("her zero figures", () -> figures(data).subList(0, 3).equals(Arrays.asList("2", "2", "1")));
        click(data.findViewById(R.id.text_view));
        // Both tabs refuse: two toasts are counted and no manager-picking dialog opened.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(ShadowDialog.getLatestDialog() instanceof DataSelectionDialog);
    }
}
