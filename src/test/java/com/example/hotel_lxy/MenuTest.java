/*
 * Robolectric tests of the reservation form's menu and value-added service screens, and of the
 * cards a saved reservation shows, against the stub backend reset before every test. form logs in
 * as the manager, opens the form from today's hall 1 cell, registers Posted on the default
 * EventBus and picks a meal standard. menu and services then open their screens and wait for the
 * lists. Posted keeps the last EventBusResereBean a screen sends back, and tests read the choice
 * from it after confirming. save fills the required fields and reads order 1 from the store.
 * Helpers find rows by the text of a view and read menu rows as a name and a count.
 */
package com.example.hotel_lxy;

import static com.example.hotel_lxy.Screens.click;
import static com.example.hotel_lxy.Screens.type;
import static com.example.hotel_lxy.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.hotel_lxy.application.ARouterPath;
import com.example.hotel_lxy.bean.EventBusResereBean;
import com.example.hotel_lxy.ui.activity.IncrementServiceActivity;
import com.example.hotel_lxy.ui.activity.IncrementServiceDetailedActivity;
import com.example.hotel_lxy.ui.activity.MealLabelActivity;
import com.example.hotel_lxy.ui.activity.PredestinationActivity;
import com.example.hotel_lxy.ui.activity.ReserveActivity;
import com.example.hotel_lxy.ui.dialog.ShareDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.hotelstub.server.HotelServer;
import org.hotelstub.server.Store;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private static final LocalDate TODAY = LocalDate.now();
    private static final String DAY = TODAY.toString();
    private HotelServer server;
    private final Posted posted = new Posted();

    /** What the menu and service screens post back to the form. */
    public static class Posted {
        /**
         * Stays null until a screen posts, which the refusal tests use to show that nothing was
         * sent.
         */
        EventBusResereBean last;

        @Subscribe
        public void on(EventBusResereBean b) {
            last = b;
        }
    }

    @Before
    public void backend() throws Exception {
        server = HotelServer.startForTests();
        server.reset();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // Searches from the window's decor view, so any view in the activity is found.
        return text(a.getWindow().getDecorView(), id);
    }

    /** Taps the evening cell of hall 1 today on the home grid. */
    private static Activity today(Activity main) throws Exception {
        // The grid is filled from a reply, so the list may be missing or empty at first.
        waitFor("the home grid", () -> {
            ListView l = main.findViewById(R.id.lv_data);
            return l != null && l.getAdapter() != null && l.getAdapter().getCount() > 0;
        });
        ListView rows = main.findViewById(R.id.lv_data);
        // Row 0 is hall 1, and its child at dayOfMonth − 1 is today's cell, for example child 4 on
        // the 5th.
        click(((ViewGroup) rows.getAdapter().getView(0, null, rows)).getChildAt(TODAY.getDayOfMonth() - 1).findViewById(R.id.pms_container));
        return Screens.next();
    }

    /** Logs in as the manager, opens the form from the free evening cell of hall 1 today and picks that meal standard. */
    private ReserveActivity form(String standard) throws Exception {
        ReserveActivity form = (ReserveActivity) today(Screens.login("13851680001", "jl123456"));
        // Registered before any screen can post, so the first bean is caught.
        EventBus.getDefault().register(posted);
        // Waits until the form shows the manager and the hall name, which arrive from replies.
        waitFor("the form's lists", () -> text(form, R.id.tv_view).equals("王建国") && text(form, R.id.text1).equals("金陵宴会厅"));
        click(form.findViewById(R.id.img_Cb));
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.rv_Data_selection);
        waitFor("the standards", () -> rv.getChildCount() > 0);
        // Tapping the standard's row in the dialog chooses it for the form.
        click(row(rv, R.id.text_title, standard));
        return form;
    }

    /** The row of the list whose view {@code id} shows that text. */
    private static View row(RecyclerView rv, int id, String name) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (text(rv.getChildAt(i), id).equals(name)) return rv.getChildAt(i);
        }
        // Fails with the names that were laid out, to show what was there instead.
        throw new AssertionError("no row " + name + " in " + names(rv, id));
    }

    private static List<String> names(RecyclerView rv, int id) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) l.add(text(rv.getChildAt(i), id));
        return l;
    }

    /** The rows of the menu screen's right list as "name count" ("" for none). */
    private static List<String> shown(MealLabelActivity menu) {
        RecyclerView rv = menu.findViewById(R.id.fragment_container);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View r = rv.getChildAt(i);
            // A hidden count gives an empty part, so a row without dishes reads as its name and a
            // trailing space.
            l.add(text(r, R.id.text_name) + " " + (r.findViewById(R.id.text_number).getVisibility() == View.VISIBLE ? text(r, R.id.text_number) : ""));
        }
        return l;
    }

    private static MealLabelActivity menu(ReserveActivity form) throws Exception {
        click(form.findViewById(R.id.text_caidan));
        MealLabelActivity menu = (MealLabelActivity) Screens.next();
        // Five categories and three set menus, with the badge already showing because the chosen
        // standard preselects its set menu.
        waitFor("the categories and set menus", () -> ((RecyclerView) menu.findViewById(R.id.listview)).getChildCount() == 5
                && ((RecyclerView) menu.findViewById(R.id.fragment_container)).getChildCount() == 3
                && badge(menu).getVisibility() == View.VISIBLE);
        return menu;
    }

    /** The count of chosen dishes on the selected-dishes button. */
    private static TextView badge(MealLabelActivity menu) {
        // The badge is the text_number inside the selected-dishes button, not a row's count view.
        return menu.findViewById(R.id.fra_dialog).findViewById(R.id.text_number);
    }

    /** The highlighted category. */
    private static String chosen(MealLabelActivity menu) {
        RecyclerView rv = menu.findViewById(R.id.listview);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // A row counts as highlighted when its text colour equals that value.
            if (((TextView) rv.getChildAt(i).findViewById(R.id.tv)).getCurrentTextColor() == 0xFF696969) return text(rv.getChildAt(i), R.id.tv);
        }
        return null;
    }

    private static void category(MealLabelActivity menu, String name, String first) throws InterruptedException {
        click(row(menu.findViewById(R.id.listview), R.id.tv, name));
        // Matching the name plus a space keeps a longer dish name with the same start from
        // passing.
        waitFor(name, () -> !shown(menu).isEmpty() && shown(menu).get(0).startsWith(first + " "));
    }

    private static void tap(MealLabelActivity menu, String dish, int button) {
        click(row(menu.findViewById(R.id.fragment_container), R.id.text_name, dish).findViewById(button));
    }

    private static List<String> sorted(String ids) {
        List<String> l = new ArrayList<>(Arrays.asList(ids.split(",")));
        // Sorts numerically, so 10 comes after 2 rather than before it.
        l.sort((a, b) -> Integer.parseInt(a) - Integer.parseInt(b));
        return l;
    }

    private static IncrementServiceActivity services(ReserveActivity form) throws Exception {
        click(form.findViewById(R.id.text_service));
        IncrementServiceActivity s = (IncrementServiceActivity) Screens.next();
        waitFor("the services", () -> ((RecyclerView) s.findViewById(R.id.rv_increment)).getChildCount() == 5);
        return s;
    }

    private static View service(IncrementServiceActivity s, String name) {
        return row(s.findViewById(R.id.rv_increment), R.id.text_name, name);
    }

    /** Fills and saves the form's required fields; the reservation stored. */
    private JsonObject save(ReserveActivity form) throws Exception {
        type(form, R.id.edit_tx, "张明");
        type(form, R.id.text_photo, "13912345678");
        type(form, R.id.text_desk, "30");
        click(form.findViewById(R.id.text_reserve));
        // Confirms the dialog the save opens and takes the screen that follows before reading
        // order 1.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text_qd));
        Screens.next();
        return server.store.find("orders", 1);
    }

    @Test
    public void dishesFromTwoCategoriesWithTheSetMenuAreListedAndGoBackToTheForm() throws Exception {
        ReserveActivity form = form("婚宴A套餐");
        MealLabelActivity menu = menu(form);
        assertEquals(Arrays.asList("自选套餐", "冷菜", "热菜", "汤羹", "主食点心"), names(menu.findViewById(R.id.listview), R.id.tv));
        assertEquals(Arrays.asList("婚宴A套餐 1", "婚宴B套餐 ", "婚宴C套餐 "), shown(menu));
        // The preselected set menu has a count of 1, and the badge counts its 6 distinct dishes.
        assertEquals("6", badge(menu).getText().toString());
        category(menu, "冷菜", "盐水鸭");
        tap(menu, "五香牛肉", R.id.img_add);
        tap(menu, "五香牛肉", R.id.img_add);
        assertEquals(Arrays.asList("盐水鸭 1", "桂花糖藕 1", "凉拌海蜇 ", "五香牛肉 2"), shown(menu));
        category(menu, "热菜", "松鼠桂鱼");
        tap(menu, "清蒸鲈鱼", R.id.img_add);
        tap(menu, "松鼠桂鱼", R.id.img_reduce);
        assertEquals(Arrays.asList("松鼠桂鱼 ", "红烧狮子头 1", "清蒸鲈鱼 1", "蒜蓉粉丝蒸扇贝 ", "宫保虾球 "), shown(menu));
        // The badge counts distinct dishes: 6, plus two new ones, minus the one reduced to
        // nothing, gives 7.
        assertEquals("7", badge(menu).getText().toString());

        click(menu.findViewById(R.id.fra_dialog));
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView cats = d.findViewById(R.id.rv_food);
        waitFor("the selected dishes", () -> cats.getChildCount() > 0);
        assertEquals("冷菜", text(cats.getChildAt(0), R.id.text_name));
        RecyclerView cold = cats.getChildAt(0).findViewById(R.id.rv_food_item);
        assertEquals(Arrays.asList("盐水鸭", "桂花糖藕", "五香牛肉"), names(cold, R.id.name));
        assertEquals(Arrays.asList("1", "1", "2"), names(cold, R.id.num));
        assertEquals(Arrays.asList("￥ 58.00", "￥ 38.00", "￥ 68.00"), names(cold, R.id.money));
        assertEquals(4, cats.getAdapter().getItemCount());
        // Of the 524.00 total, the cold dishes give 58 + 38 + 2 × 68 = 232; all four categories
        // count.
        assertEquals("合计：524.00", text(d.getWindow().getDecorView(), R.id.text_money));
        d.dismiss();

        click(menu.findViewById(R.id.text_determine));
        assertTrue(menu.isFinishing());
        // did repeats an id once per portion, so 4 appears twice for the dish added twice. The set
        // menu's 1, 2, 6, 10 and 13 stay, 5 is gone, and 7 is new.
        assertEquals(Arrays.asList("1", "2", "4", "4", "6", "7", "10", "13"), sorted(posted.last.getDid()));
        assertEquals("5|1", posted.last.getType() + "|" + posted.last.getId());
        assertEquals("已添加", text(form, R.id.text_caidan));
        JsonObject o = save(form);
        // The saved order's cid holds the same ids as the posted did, while its did holds the
        // standard's id 1.
        assertEquals(sorted(posted.last.getDid()), sorted(Store.s(o, "cid")));
        assertEquals("1", Store.s(o, "did"));
    }

    @Test
    public void searchFindsDishesByAWordOfTheirName() throws Exception {
        MealLabelActivity menu = menu(form("婚宴A套餐"));
        category(menu, "冷菜", "盐水鸭");
        type(menu, R.id.edit_search, "鸭");
        type(menu, R.id.edit_search, "鸭油");
        // Two quick searches are typed, and the list must show only the result of the later one.
        waitFor("both searches", Screens::settled);
        assertEquals(Arrays.asList("鸭油烧饼 1"), shown(menu));
        type(menu, R.id.edit_search, "");
        waitFor("冷菜 again", () -> shown(menu).size() == 4);
        // Clearing the search returns to the category chosen before it.
        assertEquals("冷菜", chosen(menu));
        type(menu, R.id.edit_search, "鸭");
        waitFor("the search", () -> shown(menu).size() == 3 && shown(menu).get(0).startsWith("盐水鸭 "));
        // A search looks across categories, here finding three dishes.
        assertEquals(Arrays.asList("盐水鸭 1", "老鸭粉丝汤 1", "鸭油烧饼 1"), shown(menu));
        tap(menu, "盐水鸭", R.id.img_add);
        click(row(menu.findViewById(R.id.listview), R.id.tv, "自选套餐"));
        waitFor("the set menus", Screens::settled);
        assertEquals(Arrays.asList("婚宴A套餐 1", "婚宴B套餐 ", "婚宴C套餐 "), shown(menu));
        click(menu.findViewById(R.id.text_determine));
        // The extra portion of dish 1 adds a second 1 to the set menu's 1, 2, 5, 6, 10 and 13.
        assertEquals(Arrays.asList("1", "1", "2", "5", "6", "10", "13"), sorted(posted.last.getDid()));
    }

    @Test
    public void aSetMenuAddsAPortionOfEachOfItsDishesAndItsIdGoesBack() throws Exception {
        MealLabelActivity menu = menu(form("婚宴A套餐"));
        tap(menu, "婚宴B套餐", R.id.img_add);
        tap(menu, "婚宴B套餐", R.id.img_reduce);
        tap(menu, "婚宴B套餐", R.id.img_add);
        // Adding, reducing and adding again leaves set menu B at 1.
        assertEquals(Arrays.asList("婚宴A套餐 1", "婚宴B套餐 1", "婚宴C套餐 "), shown(menu));
        // Both set menus together have 10 distinct dishes, one for each distinct id in the list
        // sent back.
        assertEquals("10", badge(menu).getText().toString());
        category(menu, "冷菜", "盐水鸭");
        // Dishes in both set menus show 2; dishes in only one show 1.
        assertEquals(Arrays.asList("盐水鸭 2", "桂花糖藕 2", "凉拌海蜇 1", "五香牛肉 "), shown(menu));
        click(menu.findViewById(R.id.fra_dialog));
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView cats = d.findViewById(R.id.rv_food);
        waitFor("the selected dishes", () -> cats.getChildCount() > 0);
        // the whole choice's total, before and after its last category scrolls into view
        assertEquals("合计：1078.00", text(d.getWindow().getDecorView(), R.id.text_money));
        cats.scrollBy(0, 10000);
        assertEquals("合计：1078.00", text(d.getWindow().getDecorView(), R.id.text_money));
        d.dismiss();
        click(menu.findViewById(R.id.text_determine));
        assertEquals(Arrays.asList("1", "1", "2", "2", "3", "5", "5", "6", "6", "7", "10", "11", "13", "13", "16"), sorted(posted.last.getDid()));
        // Both set menu ids go back, joined by a comma.
        assertEquals("1,2", posted.last.getId());
    }

    @Test
    public void clearEmptiesTheChoiceWhichIsThenRefused() throws Exception {
        MealLabelActivity menu = menu(form("婚宴A套餐"));
        click(menu.findViewById(R.id.text_empty));
        // Clearing drops every count, including the preselected set menu's, and hides the badge.
        waitFor("the cleared set menus", () -> shown(menu).equals(Arrays.asList("婚宴A套餐 ", "婚宴B套餐 ", "婚宴C套餐 ")));
        assertEquals(View.GONE, badge(menu).getVisibility());
        category(menu, "冷菜", "盐水鸭");
        // The set menu's dishes in the categories are cleared too.
        assertEquals(Arrays.asList("盐水鸭 ", "桂花糖藕 ", "凉拌海蜇 ", "五香牛肉 "), shown(menu));
        Dialog before = ShadowDialog.getLatestDialog();
        click(menu.findViewById(R.id.fra_dialog));
        // With nothing chosen, the selected-dishes button only shows a toast and opens no new
        // dialog.
        assertEquals("请先选择菜品|true", ShadowToast.getTextOfLatestToast() + "|" + (ShadowDialog.getLatestDialog() == before));
        click(menu.findViewById(R.id.text_determine));
        assertEquals("您还没点菜呢", ShadowToast.getTextOfLatestToast());
        // Confirming is refused as well: the screen stays open and nothing is posted.
        assertTrue(!menu.isFinishing() && posted.last == null);
    }

    @Test
    public void servicesWithAmountsAreSavedTotalledAndShownAgain() throws Exception {
        ReserveActivity form = form("婚宴A套餐");
        IncrementServiceActivity s = services(form);
        assertEquals(Arrays.asList("婚庆舞台布置", "LED大屏", "香槟塔", "灯光音响", "迎宾签到台鲜花"), names(s.findViewById(R.id.rv_increment), R.id.text_name));
        // The amount field is hidden while a service's count is zero.
        assertEquals(View.GONE, service(s, "香槟塔").findViewById(R.id.edit_morey).getVisibility());
        click(service(s, "婚庆舞台布置").findViewById(R.id.jia));
        ((EditText) service(s, "婚庆舞台布置").findViewById(R.id.edit_morey)).setText("3800");
        click(service(s, "LED大屏").findViewById(R.id.jia));
        click(service(s, "LED大屏").findViewById(R.id.jia));
        ((EditText) service(s, "LED大屏").findViewById(R.id.edit_morey)).setText("800");
        click(s.findViewById(R.id.text_qd));
        waitFor("the save", s::isFinishing);
        // The total is the sum of count × amount: 1 × 3800 + 2 × 800 = 5400.
        assertEquals("4|1|5400.0", posted.last.getType() + "|" + posted.last.getId() + "|" + posted.last.getMoney());
        assertEquals("已添加", text(form, R.id.text_service));

        IncrementServiceActivity again = services(form);
        RecyclerView rv = again.findViewById(R.id.rv_increment);
        // Reopening shows the saved counts, with zero counts blank, and amounts with two decimals.
        waitFor("the saved choice", () -> names(rv, R.id.text_number).equals(Arrays.asList("1", "2", "", "", "")));
        assertEquals(Arrays.asList("3800.00", "800.00", "", "", ""), names(rv, R.id.edit_morey));
        click(service(again, "LED大屏").findViewById(R.id.jian));
        click(again.findViewById(R.id.text_qd));
        waitFor("the save", again::isFinishing);
        // One fewer LED screen gives 3800 + 800 = 4600, saved under the same id 1.
        assertEquals("1|4600.0", posted.last.getId() + "|" + posted.last.getMoney());
        // The saved order's increase field holds that id.
        assertEquals("1", Store.s(save(form), "increase"));
    }

    @Test
    public void aServiceCountWithoutAnAmountIsRefused() throws Exception {
        IncrementServiceActivity s = services(form("婚宴A套餐"));
        click(service(s, "婚庆舞台布置").findViewById(R.id.jia));
        ((EditText) service(s, "婚庆舞台布置").findViewById(R.id.edit_morey)).setText("3800");
        click(service(s, "香槟塔").findViewById(R.id.jia));
        click(s.findViewById(R.id.text_qd));
        // A service with a count but no amount is refused by name, and nothing is posted or stored
        // in increases.
        assertEquals("请填写香槟塔金额", ShadowToast.getTextOfLatestToast());
        assertTrue(!s.isFinishing() && posted.last == null && server.store.list("increases").size() == 0);
    }

    @Test
    public void anAmountTypedAfterScrollingTheServicesIsSavedOnItsOwnService() throws Exception {
        // Ten more services make the list long enough that the last row is laid out only after
        // scrolling.
        for (int i = 6; i <= 15; i++) server.store.add("services", JsonParser.parseString("{name:'服务" + i + "',money:'100.00'}").getAsJsonObject());
        ReserveActivity form = form("婚宴A套餐");
        click(form.findViewById(R.id.text_service));
        IncrementServiceActivity s = (IncrementServiceActivity) Screens.next();
        RecyclerView rv = s.findViewById(R.id.rv_increment);
        waitFor("the services", () -> rv.getChildCount() > 0);
        rv.scrollToPosition(14);
        waitFor("the last service", () -> names(rv, R.id.text_name).contains("服务15"));
        click(service(s, "服务15").findViewById(R.id.jia));
        ((EditText) service(s, "服务15").findViewById(R.id.edit_morey)).setText("150");
        click(s.findViewById(R.id.text_qd));
        waitFor("the save", s::isFinishing);
        // 1 × 150 on the last service, so the typed amount stayed with its own row through
        // recycling.
        assertEquals("150.0", posted.last.getMoney());
    }

    @Test
    public void aSavedReservationsMenuAndServicesShowAsCardsToShareOrSave() throws Exception {
        // A saved choice of three services, the third with count 0, and an order for today's hall
        // 1 evening that uses it as increase 1.
        server.store.add("increases", JsonParser.parseString("{uid:'1',list:[{oid:'1',name:'婚庆舞台布置',num:1,money:'3800.00'},"
                + "{oid:'2',name:'LED大屏',num:2,money:'800.00'},{oid:'3',name:'香槟塔',num:0,money:'600.00'}]}").getAsJsonObject());
        // DAY is yyyy-MM-dd, so the substrings give the year, the zero-padded month and the day.
        server.store.add("orders", JsonParser.parseString("{bid:'1',tid:'1',begin_year:'" + DAY.substring(0, 4) + "',begin_month:'"
                + DAY.substring(5, 7) + "',begin_day:'" + DAY.substring(8) + "',begin_night:'2',book:'李芳',mobile:'13912345678',sex:'2',"
                + "desk:'30',prepare_desk:'2',did:'1',d_money:'2888.00',d_name:'婚宴A套餐',cid:'1,2,4,4,6,10,13',source:'3',is_meeting:'2',"
                + "increase:'1',banquet_name:'[]',director_id:'1',type:'2',uid:'1',addtime:1765944000,is_del:'0',confirm:'[{\"type\":\"1\",\"money\":\"1000\",\"id\":1,\"addtime\":1765944000}]'}").getAsJsonObject());
        // A booked cell opens the reservation's detail screen instead of the form.
        Activity info = today(Screens.login("13851680001", "jl123456"));
        waitFor("the detail", () -> !text(info, R.id.text_book).isEmpty());
        // 3800 × 1 + 800 × 2 + 600 × 0 = 5400, so the zero-count service adds nothing.
        assertEquals("5400.00元", text(info, R.id.text_increase_money));

        click(info.findViewById(R.id.text_d_name));
        Dialog food = ShadowDialog.getLatestDialog();
        RecyclerView cats = food.findViewById(R.id.rv_food);
        waitFor("the menu card", () -> cats.getChildCount() > 0);
        View card = food.getWindow().getDecorView();
        assertEquals("金陵荟大酒店预点菜单|宴会厅：金陵宴会厅|桌数：30桌| 备2桌|宴会时间：" + DAY + "晚上|预定人：李芳|客户经理：王建国 13851680001|餐标：2888.00",
                String.join("|", text(card, R.id.top), text(card, R.id.b_name), text(card, R.id.desk), text(card, R.id.prepare_desk),
                        text(card, R.id.begin), text(card, R.id.book), text(card, R.id.director), text(card, R.id.text_money)));
        // The card lists four categories, the first shown with a colon after its name.
        assertEquals("冷菜:|4", text(cats.getChildAt(0), R.id.text_name) + "|" + cats.getAdapter().getItemCount());
        RecyclerView cold = cats.getChildAt(0).findViewById(R.id.rv_food_item);
        assertEquals(Arrays.asList("盐水鸭", "桂花糖藕", "五香牛肉"), names(cold, R.id.name));
        assertEquals(Arrays.asList("1", "1", "2"), names(cold, R.id.num));
        ((View) food.findViewById(R.id.line1).getParent()).performLongClick();
        // The long press on the card body opens the share dialog; the looper is advanced 200 ms
        // before that dialog is read.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog);
        click(share.findViewById(R.id.wechat));
        // Sharing fails with a toast when the messaging app is not present.
        assertEquals("分享失败，请确认已安装微信", ShadowToast.getTextOfLatestToast());
        food.dismiss();

        click(info.findViewById(R.id.line_increase));
        Dialog services = ShadowDialog.getLatestDialog();
        RecyclerView rows = services.findViewById(R.id.rv_food);
        waitFor("the services card", () -> rows.getChildCount() > 0);
        assertEquals("金陵荟大酒店增值服务明细|合计：5400.00元", text(services.getWindow().getDecorView(), R.id.top) + "|"
                + text(services.getWindow().getDecorView(), R.id.text_money));
        // The zero-count service is left off the card.
        assertEquals(Arrays.asList("婚庆舞台布置", "LED大屏"), names(rows, R.id.name));
        assertEquals(Arrays.asList("1", "2"), names(rows, R.id.num));
        assertEquals(Arrays.asList("￥ 3800.00", "￥ 800.00"), names(rows, R.id.money));
        // Tapping a row and then the picture view saves a JPEG to the app's external pictures
        // folder and closes the card.
        click(rows.getChildAt(0));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.picture));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!services.isShowing() && info.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES).list()[0].endsWith(".jpg"));
    }

    @Test
    public void routedPagesNothingOpensShowTheirLayouts() throws Exception {
        Screens.login("13851680001", "jl123456");
        // Both pages are opened through their ARouter paths.
        ARouter.getInstance().build(ARouterPath.getIncrementServiceDetailedActivity()).navigation();
        IncrementServiceDetailedActivity detailed = (IncrementServiceDetailedActivity) Screens.next();
        click(detailed.findViewById(R.id.back));
        assertTrue(detailed.isFinishing());
        ARouter.getInstance().build(ARouterPath.getPredestinationActivity()).navigation();
        PredestinationActivity pre = (PredestinationActivity) Screens.next();
        for (int id : new int[]{R.id.rv_hot_food, R.id.rv_cool_food, R.id.rv_staple_food, R.id.rv_sweet_food}) {
            // Each of the four food lists on the page holds five items.
            assertEquals(5, ((RecyclerView) pre.findViewById(id)).getAdapter().getItemCount());
        }
    }
}
