/*
 * Runs the customer screens end to end under Robolectric against a stub hotel server that is reset
 * before each test. Each test adds orders to the server's store, logs in through the marketing
 * tab, then clicks and types through the list, detail, anniversary and picker screens. It checks
 * both what the screens show and what the store holds afterwards. The helpers open the list and a
 * detail screen, collect views of a type from a tree, set wheel pickers and choose popup rows, and
 * they wait for asynchronous loads before touching any view.
 */
package com.example.hotel_lxy;

import static com.example.hotel_lxy.MarketingTest.TODAY;
import static com.example.hotel_lxy.MarketingTest.column;
import static com.example.hotel_lxy.MarketingTest.list;
import static com.example.hotel_lxy.MarketingTest.order;
import static com.example.hotel_lxy.MarketingTest.waitForRows;
import static com.example.hotel_lxy.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.hotel_lxy.ui.activity.AnniversaryActivity;
import com.example.hotel_lxy.ui.activity.CustomerDetailsActivity;
import com.example.hotel_lxy.ui.activity.ReserveInformationActivity;
import com.example.hotel_lxy.ui.dialog.AddAnniversaryDialog;
import com.example.hotel_lxy.ui.dialog.DialPhoneDialog;
import com.google.gson.JsonObject;

import org.hotelstub.server.HotelServer;
import org.hotelstub.server.Store;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomerTest {
    /**
     * Started and reset by backend before each test.
     */
    HotelServer server;

    @Before
    public void backend() throws Exception {
        server = HotelServer.startForTests();
        server.reset();
    }

    /** A private-room booking as that form stores it. */
    JsonObject zeroOrder(String name, String mobile, String director) {
        JsonObject o = new JsonObject();
        String[][] f = {{"eid", "1"}, {"name", name}, {"mobile", mobile}, {"sex", "1"}, {"people", "6"}, {"time", TODAY.toString()},
                {"noon", "1"}, {"director_id", director}, {"is_del", "0"}};
        // Every field is stored as a string, including ids and counts; addtime is the only number,
        // in Unix seconds.
        for (String[] kv : f) o.addProperty(kv[0], kv[1]);
        o.addProperty("addtime", System.currentTimeMillis() / 1000);
        return server.store.add("zero_orders", o);
    }

    static Activity customers(String account, String password) throws Exception {
        // Logs in, then clicks the marketing tab's customer entry and returns the activity that
        // click started.
        click(MarketingTest.marketingTab(account, password).findViewById(R.id.text_customer));
        return Screens.next();
    }

    /** A row of the staff list the manager label opens, once the list has arrived. */
    static View staffRow(int i) throws InterruptedException {
        // The staff list lives in the most recent dialog, so the manager label must have been
        // clicked just before.
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.rv_Data_selection);
        // Waits for more than i children, so that row i is laid out before it is returned.
        Screens.waitFor("the staff list", () -> rv.getChildCount() > i);
        return rv.getChildAt(i);
    }

    static String text(Activity a, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static Activity open(Activity customers, int row) throws Exception {
        // Clicks that row of the customer list and checks that the next activity is the detail
        // screen.
        click(list(customers).getChildAt(row));
        Activity detail = Screens.next();
        assertTrue(detail instanceof CustomerDetailsActivity);
        // The wait ends only when Screens.settled() holds and text_photo has text, which the
        // message takes as the profile and order history having arrived.
        Screens.waitFor("the profile and order history", () -> Screens.settled() && !text(detail, R.id.text_photo).isEmpty());
        return detail;
    }

    /** The views of that type in the tree, in order. */
    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> l = new ArrayList<>();
        // Depth-first with the parent before its children, so index 0 is the first match from the
        // top of the tree; pick uses this order to match wheels to values.
        if (type.isInstance(root)) l.add(type.cast(root));
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) l.addAll(views(((ViewGroup) root).getChildAt(i), type));
        return l;
    }

    /** Turns the open picker's wheels to the given values (as a scroll ending there does), then confirms. */
    static void pick(int... values) throws Exception {
        // Searches the latest dialog's whole decor view, so the picker must be the dialog opened
        // last.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // setValueInternal is private. With notify true it fires the picker's value-change
        // listener as a finished scroll does, which the public setValue does not.
        Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        // values[i] goes to the i-th NumberPicker in tree order, e.g. pick(1990, 5, 20) produces
        // the date text 1990-05-20 checked below.
        for (int i = 0; i < values.length; i++) set.invoke(views(root, NumberPicker.class).get(i), values[i], true);
        // Clicks every TextView whose text is exactly 确定, the picker's confirm button.
        for (TextView t : views(root, TextView.class)) if (t.getText().toString().equals("确定")) click(t);
    }

    @Test
    public void bothTabsListWithManagerSearchAndDateFilters() throws Exception {
        // Two orders for one customer on different days and one each for two more customers; the
        // last is under director 2.
        order(server, TODAY, "李雷", "13911110001", "1", 10, 1);
        order(server, TODAY.plusDays(7), "李雷", "13911110001", "1", 10, 1);
        order(server, TODAY, "韩梅梅", "13911110002", "1", 8, 0);
        order(server, TODAY, "张三", "13911110003", "2", 8, 0);
        // A private-room booking, which appears only on the rb_zero tab.
        zeroOrder("王五", "13922220001", "1");
        Activity c = customers("13851680001", "jl123456");
        waitForRows(c, 2);
        Screens.waitFor("the manager's name", () -> text(c, R.id.director).equals("王建国"));
        // Only director 1's customers are listed at first: the director 2 customer is missing, and
        // the repeat customer appears once.
        assertEquals(Arrays.asList("韩梅梅", "李雷"), column(c, R.id.text_username));
        // The visit count counts orders per customer: 2 for the customer with two orders.
        assertEquals(Arrays.asList("1次", "2次"), column(c, R.id.text_num));
        // The sum is per customer and formatted with two decimals; the two-order customer has the
        // larger amount.
        assertEquals(Arrays.asList("23104.00元", "57760.00元"), column(c, R.id.text_money));

        click(c.findViewById(R.id.rb_zero));
        waitForRows(c, 1);
        assertEquals("王五", column(c, R.id.text_username).get(0));
        // Private-room rows hide the money line.
        assertEquals(View.GONE, list(c).getChildAt(0).findViewById(R.id.line_money).getVisibility());

        click(c.findViewById(R.id.rb_banquet));
        click(c.findViewById(R.id.director));
        // Picking staff row 0 on the banquet tab widens the list to three customers, which brings
        // in the director 2 customer at the top.
        click(staffRow(0));
        waitForRows(c, 3);
        assertEquals("张三", column(c, R.id.text_username).get(0));
        // The search narrows the list to names containing the typed character, which leaves one
        // row.
        Screens.type(c, R.id.edit_search, "李");
        waitForRows(c, 1);
        // The search is cleared so that only the date filter below applies.
        Screens.type(c, R.id.edit_search, "");
        click(c.findViewById(R.id.start_time));
        // pickDay is handed the activity that the start_time click opened.
        MarketingTest.pickDay(Screens.next(), TODAY);
        waitForRows(c, 2);
        // With today as the start date, two rows remain in the asserted order.
        assertEquals(Arrays.asList("张三", "韩梅梅"), column(c, R.id.text_username));
    }

    @Test
    public void editedProfileAndPhotoAreSavedAndShownOnReopening() throws Exception {
        order(server, TODAY, "韩梅梅", "13911110002", "1", 8, 0);
        Activity c = customers("13851680001", "jl123456");
        waitForRows(c, 1);
        Activity detail = open(c, 0);
        assertEquals("韩梅梅", text(detail, R.id.text_name));
        // The unit field is read-only until text_set switches the screen into edit mode and its
        // label changes to 保存.
        assertFalse(detail.findViewById(R.id.edittext_dw).isEnabled());
        click(detail.findViewById(R.id.text_set));
        assertEquals("保存", text(detail, R.id.text_set));
        Screens.type(detail, R.id.edittext_dw, "金陵科技");
        click(detail.findViewById(R.id.text_sr));
        pick(1990, 5, 20);
        assertEquals("1990-05-20", text(detail, R.id.text_sr));
        click(detail.findViewById(R.id.text));
        // The address wheels take indices; 1, 1, 2 gives the address text asserted next.
        pick(1, 1, 2);
        assertEquals("山东省青岛市黄岛区", text(detail, R.id.edittext_address));
        click(detail.findViewById(R.id.text_sex));
        // This sex choice is saved as "2", as checked below.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text_sex_nv));
        // The first cell of the photo list opens the photo picker that pickPhoto answers.
        click(((RecyclerView) detail.findViewById(R.id.rv_return_img)).getChildAt(0));
        MarketingTest.pickPhoto(detail);
        // The second click on text_set saves the edits.
        click(detail.findViewById(R.id.text_set));
        // Fetched before the save completes and polled afterwards until the new unit appears.
        JsonObject saved = server.store.findBy("customers", "name", "韩梅梅");
        Screens.waitFor("the save", () -> Store.s(saved, "unit").equals("金陵科技"));
        assertEquals("2", Store.s(saved, "sex"));

        detail.finish();
        // Reopening loads everything back from the server: unit, birthday, address and one saved
        // photo.
        Activity again = open(c, 0);
        assertEquals("金陵科技", text(again, R.id.edittext_dw));
        assertEquals("1990-05-20", text(again, R.id.text_sr));
        assertEquals("山东省青岛市黄岛区", text(again, R.id.edittext_address));
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.rv_return_img)).getAdapter().getItemCount());
        // On the detail screen, list() returns the order-history list; its first row describes the
        // booked order.
        View past = list(again).getChildAt(0);
        assertEquals("【金陵宴会厅】婚宴 8桌备1桌", ((TextView) past.findViewById(R.id.text_is_meeting)).getText().toString());
        click(past);
        // Robolectric records the started intent instead of launching it, so the test can read its
        // target and the id extra, which must be the stored order's id.
        Intent order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReserveInformationActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(Store.s(server.store.findBy("orders", "book", "韩梅梅"), "id"), order.getStringExtra("id"));

        // Later edits on the same screen: a removed photo, an avatar picked alone, a cancelled pick, two photos
        View set = again.findViewById(R.id.text_set);
        RecyclerView photos = again.findViewById(R.id.rv_return_img);
        // Three toggles of text_set: edit, save with nothing changed, then edit again, which
        // leaves the screen in edit mode.
        click(set);
        click(set);
        click(set);
        // Child 1 is the saved photo; child 0 is the cell that opens the picker, as the clicks
        // below use it.
        click(photos.getChildAt(1).findViewById(R.id.img_detele));
        click(set);
        // Removing the only photo saves other as empty text.
        Screens.waitFor("the photo's removal", () -> Store.s(saved, "other").isEmpty());
        click(set);
        // Only the avatar changes here; the saved avatar value must name a record in uploads.
        click(again.findViewById(R.id.img_src));
        MarketingTest.pickPhoto(again);
        click(set);
        Screens.waitFor("the avatar", () -> server.store.find("uploads", Store.s(saved, "avatar")) != null);
        click(set);
        click(photos.getChildAt(0));
        // A cancelled pick adds nothing, so the next two picks give exactly two photos.
        MarketingTest.cancelPhoto(again);
        for (int i = 0; i < 2; i++) {
            click(photos.getChildAt(0));
            MarketingTest.pickPhoto(again);
        }
        click(set);
        // other holds photo references joined by commas, so two photos split into 2 parts.
        Screens.waitFor("two photos", () -> Store.s(saved, "other").split(",").length == 2);
        click(photos.getChildAt(1));
        // Tapping child 1 opens a ViewPager dialog whose current page is 1.
        assertEquals(1, ((ViewPager) ShadowDialog.getLatestDialog().findViewById(R.id.viewPager)).getCurrentItem());
        click(set);
        // Deleting child 2 before child 1 keeps index 1 valid after the first removal.
        click(photos.getChildAt(2).findViewById(R.id.img_detele));
        click(photos.getChildAt(1).findViewById(R.id.img_detele));
        click(set);
        Screens.waitFor("the photos' removal", () -> Store.s(saved, "other").isEmpty());
    }

    @Test
    public void anniversaryNeedsRelationshipAndTypeThenIsListed() throws Exception {
        order(server, TODAY, "韩梅梅", "13911110002", "1", 8, 0);
        Activity c = customers("13851680001", "jl123456");
        waitForRows(c, 1);
        click(open(c, 0).findViewById(R.id.text_anniversary));
        Activity days = Screens.next();
        assertTrue(days instanceof AnniversaryActivity);
        click(days.findViewById(R.id.text_add));
        // Adding with nothing chosen is refused with a toast asking for a relationship.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text_add));
        Screens.waitFor("a refusal", () -> "请选择关系".equals(ShadowToast.getTextOfLatestToast()));

        click(days.findViewById(R.id.text_add));
        // Each attempt opens a new dialog, so the latest one is fetched again every time.
        Dialog add = ShadowDialog.getLatestDialog();
        assertTrue(add instanceof AddAnniversaryDialog);
        choose(add, R.id.text_relationship, 1);
        click(add.findViewById(R.id.text_add));
        // With a relationship but no type, the toast asks for the type instead.
        Screens.waitFor("a refusal", () -> "请选择类型".equals(ShadowToast.getTextOfLatestToast()));

        click(days.findViewById(R.id.text_add));
        add = ShadowDialog.getLatestDialog();
        choose(add, R.id.text_relationship, 1);
        choose(add, R.id.text_type, 1);
        click(add.findViewById(R.id.text_time));
        MarketingTest.pickDay(Screens.next(), TODAY);
        // The picked day is shown in ISO form, as TODAY.toString() prints it.
        assertEquals(TODAY.toString(), ((TextView) add.findViewById(R.id.text_time)).getText().toString());
        click(add.findViewById(R.id.text_add));
        RecyclerView rows = days.findViewById(R.id.rv_anniversary);
        // A successful add closes the dialog and lists one row, named after entry 1 of the
        // relationship popup and entry 1 of the type popup.
        Screens.waitFor("the anniversary", () -> rows.getChildCount() == 1);
        assertFalse(add.isShowing());
        assertEquals("配偶  结婚纪念日", ((TextView) rows.getChildAt(0).findViewById(R.id.text_name)).getText().toString());
        assertEquals(TODAY.toString(), ((TextView) rows.getChildAt(0).findViewById(R.id.text_day)).getText().toString());
        click(rows.getChildAt(0).findViewById(R.id.text_delete));
        // The deletion is checked on the adapter's item count.
        Screens.waitFor("the deletion", () -> rows.getAdapter().getItemCount() == 0);
    }

    /** Picks entry n of the popup that field of the dialog opens, once the dialog's lists have come. */
    static void choose(Dialog dialog, int field, int n) throws Exception {
        // Screens::settled is the condition, so the click waits until the dialog's option lists
        // have loaded.
        Screens.waitFor("the lists", Screens::settled);
        click(dialog.findViewById(field));
        RecyclerView rv = MarketingTest.popup().getContentView().findViewById(R.id.rv_pop_info);
        // Needs more than n children so that entry n exists.
        Screens.waitFor("the list's rows", () -> rv.getChildCount() > n);
        click(rv.getChildAt(n));
    }

    @Test
    public void onlyOwnersOrClientManagersPickManagersEditAndDialValidPhones() throws Exception {
        order(server, TODAY, "李雷", "13911110001", "1", 10, 1);
        zeroOrder("王五", "13922220001", "1");
        // A booking under director 3 with a mobile that the list treats as invalid; it is the only
        // row this account sees on the private-room tab.
        zeroOrder("赵六", "12345678901", "3");
        Activity c = customers("13851680003", "jl345678");
        // Both conditions are needed: the banquet count is already 0 before anything loads, so
        // that check alone would pass at once.
        Screens.waitFor("the list", () -> list(c).getAdapter().getItemCount() == 0 && "陈晓燕".equals(text(c, R.id.director)));
        click(c.findViewById(R.id.director));
        // On the banquet tab this account may not pick a manager, so the click only shows a toast.
        assertEquals("当前账号没有操作权限哦", ShadowToast.getTextOfLatestToast());

        click(c.findViewById(R.id.rb_zero));
        waitForRows(c, 1);
        click(list(c).getChildAt(0).findViewById(R.id.text_mobile));
        // The invalid mobile gives a toast instead of the dial dialog.
        assertEquals("手机号有误", ShadowToast.getTextOfLatestToast());
        Activity own = open(c, 0);
        // The account's own customer opens with the edit control visible.
        assertEquals(View.VISIBLE, own.findViewById(R.id.text_set).getVisibility());
        own.finish();

        click(c.findViewById(R.id.director));
        // On the private-room tab the same label opens the staff list, and row 1 shows director
        // 1's bookings.
        click(staffRow(1));
        Screens.waitFor("王建国's customers", () -> column(c, R.id.text_username).equals(Arrays.asList("王五")));
        click(list(c).getChildAt(0).findViewById(R.id.text_mobile));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialPhoneDialog);
        // A valid mobile opens the dial dialog, and another manager's customer opens without the
        // edit control.
        assertEquals(View.GONE, open(c, 0).findViewById(R.id.text_set).getVisibility());
    }
}
