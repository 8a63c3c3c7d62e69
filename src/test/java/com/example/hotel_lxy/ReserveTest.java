/*
 * Runs Robolectric tests of the reservation flow against the HotelServer stub, which is reset
 * before each test. Covered are creating a reservation in ReserveActivity, showing, editing and
 * cancelling it through ReserveInformationActivity and SetUpReserveActivity, meeting bookings, and
 * the form's checks. Tests either fill the form reached by tapping hall 1's cell for today on the
 * home grid, or plant an order with stored() and open it from that grid or by route. Results are
 * checked on screen and in the stub's store, where confirm holds the deposits and guarantees as a
 * JSON string that items() parses. pick() and confirm() act on the dialog shown last, so each must
 * follow the tap that opens it.
 */
package com.example.hotel_lxy;

import static com.example.hotel_lxy.Screens.click;
import static com.example.hotel_lxy.Screens.type;
import static com.example.hotel_lxy.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.hotel_lxy.application.ARouterPath;
import com.example.hotel_lxy.ui.activity.CalendarActivityResere;
import com.example.hotel_lxy.ui.activity.MainActivity;
import com.example.hotel_lxy.ui.activity.ReserveActivity;
import com.example.hotel_lxy.ui.activity.ReserveInformationActivity;
import com.example.hotel_lxy.ui.activity.SetUpReserveActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.hotelstub.server.HotelServer;
import org.hotelstub.server.Store;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ReserveTest {
    private static final LocalDate TODAY = LocalDate.now();
    /**
     * Y, M and D are cut by position from today's ISO yyyy-MM-dd text, which keeps the zero
     * padding that the stored fields and the save dialog use.
     */
    private static final String DAY = TODAY.toString(), Y = DAY.substring(0, 4), M = DAY.substring(5, 7), D = DAY.substring(8);
    private HotelServer server;

    @Before
    public void backend() throws Exception {
        server = HotelServer.startForTests();
        server.reset();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Store.s reads a field as a string.
     */
    private static String f(JsonObject o, String field) {
        return Store.s(o, field);
    }

    /** The deposits and guarantees of a stored reservation: the items of its confirm list. */
    private static JsonArray items(JsonObject o) {
        // confirm is stored as a JSON string, so it is parsed a second time here.
        return JsonParser.parseString(f(o, "confirm")).getAsJsonArray();
    }

    /** Hall 1's cell for today on the home grid, once a grid other than {@code before} has loaded. */
    private static View todayCell(Activity main, View before) throws InterruptedException {
        // Comparing with before makes the wait skip a grid list left from an earlier load. The
        // cancel test passes the old list in.
        waitFor("the home grid", () -> {
            ListView l = main.findViewById(R.id.lv_data);
            return l != null && l != before && l.getAdapter() != null && l.getAdapter().getCount() > 0;
        });
        ListView rows = main.findViewById(R.id.lv_data);
        // getView builds row 0 again from the adapter. Its children are the month's days, so day
        // of month minus one picks today, and day 1 maps to child 0.
        return ((ViewGroup) rows.getAdapter().getView(0, null, rows)).getChildAt(TODAY.getDayOfMonth() - 1);
    }

    /** The class of the screen the app started last, left unbuilt. */
    private static String started() {
        // Takes the next started intent without building its activity, then strips the package,
        // meaning everything up to the last dot.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** Logs in as the manager and taps the free evening cell of hall 1 today. */
    private ReserveActivity form() throws Exception {
        // The free cell opens the new-reservation form.
        click(todayCell(Screens.login("13851680001", "jl123456"), null).findViewById(R.id.pms_container));
        ReserveActivity form = (ReserveActivity) Screens.next();
        // The form is ready once the manager, source and hall texts have filled in and the hall's
        // five standard types are shown.
        waitFor("the form's lists", () -> text(form, R.id.tv_view).equals("王建国") && text(form, R.id.tv_source).equals("老客户介绍")
                && text(form, R.id.text1).equals("金陵宴会厅") && ((RecyclerView) form.findViewById(R.id.rv_standard_type)).getChildCount() == 5);
        return form;
    }

    /** Taps the row of that text in the list of the dialog shown last, once it has loaded. */
    private static void pick(String row) throws InterruptedException {
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView rv = d.findViewById(R.id.rv_Data_selection);
        // The list loads asynchronously, so the helper waits for rows before matching.
        waitFor("the list of " + row, () -> rv.getChildCount() > 0);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Rows are matched by title, and only attached rows are searched.
            if (text(rv.getChildAt(i), R.id.text_title).equals(row)) {
                click(rv.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row " + row);
    }

    private static void confirm() {
        // Taps the confirm button of the dialog shown last.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text_qd));
    }

    /** Adds a deposit/guarantee block and returns it. */
    private static View addBlock(Activity form) {
        ViewGroup blocks = form.findViewById(R.id.line_add_view);
        // When the app refuses to add a block because one is incomplete, no child is appended and
        // the existing last block is returned.
        click(form.findViewById(R.id.text_Add));
        return blocks.getChildAt(blocks.getChildCount() - 1);
    }

    private static void deposit(View block, String money, String type, String mode, String num) throws InterruptedException {
        ((EditText) block.findViewById(R.id.money)).setText(money);
        // A null type leaves the payment type unpicked, which the block-check test relies on.
        if (type != null) {
            click(block.findViewById(R.id.tv_type));
            pick(type);
        }
        click(block.findViewById(R.id.tv_mode));
        pick(mode);
        ((EditText) block.findViewById(R.id.number)).setText(num);
    }

    /** Answers the photo picker the screen opened last with a real small image of that colour, as the picker returns it. */
    private static void pickPhoto(Activity a, int colour) throws Exception {
        ShadowActivity sa = shadowOf(a);
        // The picker was started for a result, and its request is taken so the answer goes back to
        // that same request.
        ShadowActivity.IntentForResult req = sa.getNextStartedActivityForResult();
        assertEquals("PictureSelectorActivity", started());
        File f = File.createTempFile("receipt", ".png");
        // A 40×40 image of one colour lets the test tell later which block shows which photo.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The one file serves as path, real path and compressed path and is marked compressed, the
        // form a PictureSelector result takes.
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        m.setRealPath(f.getPath());
        m.setCompressPath(f.getPath());
        m.setCompressed(true);
        m.setMimeType("image/png");
        sa.receiveResult(req.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(m))));
    }

    /**
     * A reservation stored as the form saves one (sent with the SMS, type 2): hall 1 tonight, a wedding for 李芳 (female) with 30 tables, two
     * deposits (the first with a receipt photo) and a guarantee, or none, and a contract photo.
     */
    private JsonObject stored(boolean deposits) {
        // The receipt photo is uploaded before the contract, so it is uploads record 1, which the
        // edit test expects to stay on the first deposit.
        String photo = upload(), contract = upload();
        // Lenient single-quoted JSON. banquet_name is itself a JSON string of the persons: the
        // groom with a phone number and the bride without one.
        JsonObject o = JsonParser.parseString("{bid:'1',tid:'1',begin_year:'" + Y + "',begin_month:'" + M + "',begin_day:'" + D
                + "',begin_night:'2',end_year:'" + Y + "',end_month:'" + M + "',end_day:'" + D + "',end_night:'2',book:'李芳',"
                + "mobile:'13912345678',sex:'2',desk:'30',prepare_desk:'2',did:'2',d_money:'3888.00',d_name:'婚宴B套餐',cid:'1,2,3',"
                + "source:'3',content:'需要舞台',contract:'" + contract + "',other:'',is_meeting:'2',increase:'',"
                + "banquet_name:'[{\"bid\":\"1\",\"name\":\"张明\",\"value\":\"13800001111\"},{\"bid\":\"2\",\"name\":\"李芳\",\"value\":\"\"}]',"
                + "director_id:'1',type:'2',uid:'1',addtime:1765944000,is_del:'0'}").getAsJsonObject();
        // Holds three items: a 5000 deposit with photo and receipt SJ001, a 3000 deposit without a
        // photo, and a guarantee of type 2. Without deposits it holds an empty array.
        o.addProperty("confirm", JsonParser.parseString(!deposits ? "[]" : "[{type:'1',money:'5000',type_id:'1',pay_type:'2',image:'" + photo
                + "',num:'SJ001',id:1,addtime:1765944000},{type:'1',money:'3000',type_id:'2',pay_type:'1',num:'SJ002',id:2,addtime:1765944000},"
                + "{type:'2',guarantee:'1',id:3,addtime:1765944000}]").toString());
        // The edit and cancel tests keep this object and read the app's changes back from it.
        return server.store.add("orders", o);
    }

    private String upload() {
        JsonObject up = new JsonObject();
        up.addProperty("name", "banner1.png");
        up.addProperty("url", HotelServer.url("banner1.png"));
        return f(server.store.add("uploads", up), "id");
    }

    /** Logs in as the manager and opens the detail of today's evening reservation from the home grid. */
    private ReserveInformationActivity detail() throws Exception {
        return detail(Screens.login("13851680001", "jl123456"));
    }

    /** Opens a prospect's detail from the home grid: the slot's list of prospects, then its row. */
    static ReserveInformationActivity prospect(View slot) throws Exception {
        // The slot opens a list of its prospects. Exactly one is expected, marked by its visible
        // type icon.
        click(slot);
        RecyclerView prospects = Screens.next().findViewById(R.id.recyclerView);
        waitFor("the slot's prospect", () -> prospects.getChildCount() == 1);
        assertEquals(View.VISIBLE, prospects.getChildAt(0).findViewById(R.id.image_type).getVisibility());
        click(prospects.getChildAt(0));
        ReserveInformationActivity info = (ReserveInformationActivity) Screens.next();
        waitFor("the detail", () -> !text(info, R.id.text_book).isEmpty());
        return info;
    }

    private static ReserveInformationActivity detail(Activity main) throws Exception {
        // A booked cell opens the detail directly. The helper waits until the booker's name has
        // loaded.
        click(todayCell(main, null).findViewById(R.id.pms_container));
        ReserveInformationActivity info = (ReserveInformationActivity) Screens.next();
        waitFor("the detail", () -> !text(info, R.id.text_book).isEmpty());
        return info;
    }

    @Test
    public void createWithTwoDepositsAndAGuaranteeSavesItIntoTheGrid() throws Exception {
        ReserveActivity form = form();
        // The booker is 张明, a woman, with 30 tables and 2 spare.
        type(form, R.id.edit_tx, "张明");
        type(form, R.id.text_photo, "13912345678");
        click(form.findViewById(R.id.rb_female));
        type(form, R.id.text_desk, "30");
        type(form, R.id.prepare_desk, "2");
        // img_Cb opens the standard list. Picking 婚宴B套餐 fills in its name and its 3888.00 price.
        click(form.findViewById(R.id.img_Cb));
        pick("婚宴B套餐");
        RecyclerView persons = form.findViewById(R.id.rv_type);
        // The wedding persons list starts with the groom's row.
        assertEquals("新郎", text(persons.getChildAt(0), R.id.name));
        ((EditText) persons.getChildAt(0).findViewById(R.id.groomname)).setText("张明");
        ((EditText) persons.getChildAt(1).findViewById(R.id.groomname)).setText("李芳");

        View first = addBlock(form);
        assertEquals("   首次金额", text(first, R.id.text_title));
        // 定金 is stored as type_id 1 and 微信 as pay_type 2, as the stored fields below show.
        deposit(first, "5000", "定金", "微信", "SJ001");
        click(first.findViewById(R.id.imgview));
        pickPhoto(form, 0xFFCC2200);
        // The block's image text fills in once the upload has finished.
        waitFor("the receipt upload", () -> !text(first, R.id.text_img).isEmpty());
        View second = addBlock(form);
        assertEquals("   二次金额", text(second, R.id.text_title));
        deposit(second, "3000", "预付款", "现金", "SJ002");
        Thread.sleep(800); // the picker drops a tap within 0.8 s of the last one
        click(second.findViewById(R.id.imgview));
        pickPhoto(form, 0xFF0044CC);
        // Each block must show its own colour, where 0xCC2200 and 0x0044CC are the picked colours
        // without their alpha byte.
        waitFor("each receipt in its block", () -> MyTest.shown(first.findViewById(R.id.imgview)) == 0xCC2200
                && MyTest.shown(second.findViewById(R.id.imgview)) == 0x0044CC);
        View third = addBlock(form);
        // rb_db turns the third block into a guarantee, and the guarantor comes from img_dbr's
        // list.
        click(third.findViewById(R.id.rb_db));
        click(third.findViewById(R.id.img_dbr));
        pick("总经理担保");
        type(form, R.id.edit_content, "需要舞台");
        click(form.findViewById(R.id.tv_source));
        RecyclerView sources = ShadowDialog.getLatestDialog().findViewById(R.id.rv_Data_selection);
        waitFor("the sources", () -> sources.getChildCount() > 0);
        assertEquals("老客户介绍", text(sources.getChildAt(0), R.id.text_title)); // no 全部 among the sources
        pick("老客户介绍");

        // text_reserve saves with type 1. Its dialog names the date, the evening half and the
        // hall.
        click(form.findViewById(R.id.text_reserve));
        assertEquals("确定要预订" + Y + "年" + M + "月" + D + "日晚上  金陵宴会厅吗？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.text));
        confirm();
        MainActivity main = (MainActivity) Screens.next();
        assertEquals("预订成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());

        JsonObject o = server.store.find("orders", 1);
        // Traced through the stored fields: sex 2 for female, did 2 for 婚宴B套餐 at 3888.00, source
        // 1, director 1, not deleted, is_meeting 2 and type 1.
        assertEquals("1|1|" + Y + "|" + M + "|" + D + "|2|张明|13912345678|2|30|2|2|婚宴B套餐|3888.00|1|1|需要舞台|0|2|1",
                String.join("|", f(o, "bid"), f(o, "tid"), f(o, "begin_year"), f(o, "begin_month"), f(o, "begin_day"), f(o, "begin_night"),
                        f(o, "book"), f(o, "mobile"), f(o, "sex"), f(o, "desk"), f(o, "prepare_desk"), f(o, "did"), f(o, "d_name"),
                        f(o, "d_money"), f(o, "source"), f(o, "director_id"), f(o, "content"), f(o, "is_del"), f(o, "is_meeting"), f(o, "type")));
        JsonArray names = JsonParser.parseString(f(o, "banquet_name")).getAsJsonArray();
        assertEquals("张明|李芳", f(names.get(0).getAsJsonObject(), "name") + "|" + f(names.get(1).getAsJsonObject(), "name"));
        JsonArray deps = items(o);
        // The three items are kept in the order their blocks were added.
        assertEquals(3, deps.size());
        JsonObject a = deps.get(0).getAsJsonObject(), b = deps.get(1).getAsJsonObject(), g = deps.get(2).getAsJsonObject();
        assertEquals("1|5000|1|2|SJ001", String.join("|", f(a, "type"), f(a, "money"), f(a, "type_id"), f(a, "pay_type"), f(a, "num")));
        // The first deposit's image is an uploads id whose url lies under the uploads path.
        assertTrue(f(server.store.find("uploads", f(a, "image")), "url").startsWith("http://hotel.example/uploads/"));
        // 预付款 gives type_id 2 and 现金 gives pay_type 1. The second receipt is uploads record 2.
        assertEquals("1|3000|2|1|2", String.join("|", f(b, "type"), f(b, "money"), f(b, "type_id"), f(b, "pay_type"), f(b, "image")));
        // The guarantee has type 2, and 总经理担保 gives guarantee 1.
        assertEquals("2|1", f(g, "type") + "|" + f(g, "guarantee"));

        // the cell is booked now (it has deposits): a tap opens its detail instead of a new form
        click(todayCell(main, null).findViewById(R.id.pms_container));
        assertEquals("ReserveInformationActivity", started());
    }

    @Test
    public void detailShowsEveryFieldDepositsAndGuaranteePhoneAndReceiptPhoto() throws Exception {
        stored(true);
        ReserveInformationActivity info = detail();
        // The stored codes appear as text: source 3 shows as 婚博会, sex 2 as 女士, and prepare_desk 2
        // as 备2桌.
        assertEquals("【宴会时间】" + DAY + "晚上", text(info, R.id.text_begin_time));
        assertEquals("【宴会厅】金陵宴会厅         婚宴", text(info, R.id.text_b_name));
        assertEquals("【桌数】30桌 备2桌", text(info, R.id.text_desk));
        assertEquals("婚宴B套餐", text(info, R.id.text_d_name));
        assertEquals("李芳 女士", text(info, R.id.text_book));
        assertEquals("13912345678", text(info, R.id.text_mobile));
        assertEquals("【客户经理】王建国", text(info, R.id.text_director));
        assertEquals("【客户来源】婚博会", text(info, R.id.text_source));
        assertTrue(text(info, R.id.text_addtime).startsWith("【预订时间】20"));
        assertEquals("需要舞台", text(info, R.id.text_content));
        // increase is empty, so its line stays hidden.
        assertEquals(View.GONE, info.findViewById(R.id.line_increase).getVisibility());
        // The detail lists one contract photo.
        assertEquals(1, ((RecyclerView) info.findViewById(R.id.Rv_contract)).getAdapter().getItemCount());
        RecyclerView persons = info.findViewById(R.id.rv_type);
        // The groom's row shows the name and phone from banquet_name's first entry.
        assertEquals("新郎|新郎电话|张明|13800001111", String.join("|", text(persons.getChildAt(0), R.id.name),
                text(persons.getChildAt(0), R.id.names), text(persons.getChildAt(0), R.id.groomname), text(persons.getChildAt(0), R.id.groomphoto)));
        assertEquals("新娘|李芳", text(persons.getChildAt(1), R.id.name) + "|" + text(persons.getChildAt(1), R.id.groomname));

        RecyclerView deps = info.findViewById(R.id.rv_newarrs_info);
        View one = deps.getChildAt(0), two = deps.getChildAt(1), three = deps.getChildAt(2);
        // The first deposit shows amount with type, receipt number and payment mode. The second is
        // checked for no number.
        assertEquals("首次确认方式|5000定金|收据编号：SJ001|微信", String.join("|", text(one, R.id.text_title), text(one, R.id.text_money),
                text(one, R.id.text_num), text(one, R.id.text_type)));
        assertEquals("二次确认方式|3000预付款|现金", String.join("|", text(two, R.id.text_title), text(two, R.id.text_money), text(two, R.id.text_type)));
        assertEquals("三次确认方式|总经理担保", text(three, R.id.text_title) + "|" + text(three, R.id.text_type));
        // With deposits present, the actions are edit and cancel.
        assertEquals("修改信息|取消预订", text(info, R.id.text_set_type) + "|" + text(info, R.id.text_detele_type));

        // Tapping the phone number opens a dialog showing it.
        click(info.findViewById(R.id.text_mobile));
        assertEquals("13912345678", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.phone));
        click(one.findViewById(R.id.img));
        Dialog photo = ShadowDialog.getLatestDialog();
        assertTrue(photo instanceof com.example.hotel_lxy.ui.dialog.ImageDialog && photo.isShowing());
        android.widget.ImageView img = photo.findViewById(R.id.img);
        // The photo dialog loads the image asynchronously.
        waitFor("the receipt photo", () -> img.getDrawable() != null);
    }

    @Test
    public void editChangesTablesAndManagerAndTheDetailShowsThem() throws Exception {
        JsonObject o = stored(true);
        ReserveInformationActivity info = detail();
        click(info.findViewById(R.id.text_set_type));
        SetUpReserveActivity edit = (SetUpReserveActivity) Screens.next();
        // Opening the edit screen closes the detail.
        assertTrue(info.isFinishing());
        // Editing is ready once the hall, the manager and all three confirm blocks have loaded.
        waitFor("the reservation", () -> text(edit, R.id.text1).equals("金陵宴会厅") && text(edit, R.id.tv_view).equals("王建国")
                && ((ViewGroup) edit.findViewById(R.id.line_add_view)).getChildCount() == 3);
        assertEquals("李芳|30|婚宴B套餐", text(edit, R.id.edit_tx) + "|" + text(edit, R.id.text_desk) + "|" + text(edit, R.id.edit_cb));
        // With contacts permission granted, tapping text_tx starts a contact pick instead of
        // asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        click(edit.findViewById(R.id.text_tx));
        assertEquals(Intent.ACTION_PICK, shadowOf(edit).getNextStartedActivity().getAction());
        type(edit, R.id.text_desk, "40");
        click(edit.findViewById(R.id.tv_view));
        pick("李婷");
        click(edit.findViewById(R.id.text_message));
        confirm();
        MainActivity main = (MainActivity) Screens.next();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The order now has 40 tables and manager 2, 李婷, while its price and its three items are
        // unchanged.
        assertEquals("40|2|3888.00|3", f(o, "desk") + "|" + f(o, "director_id") + "|" + f(o, "d_money") + "|" + items(o).size());
        // The first deposit keeps photo record 1 through the edit.
        assertEquals("1", f(items(o).get(0).getAsJsonObject(), "image"));

        // The reloaded grid leads to the updated detail.
        info = detail(main);
        assertEquals("【桌数】40桌 备2桌", text(info, R.id.text_desk));
        assertEquals("【客户经理】李婷", text(info, R.id.text_director));
    }

    @Test
    public void cancelTakesItOffTheGrid() throws Exception {
        JsonObject o = stored(true);
        MainActivity main = Screens.login("13851680001", "jl123456");
        ReserveInformationActivity info = detail(main);
        // Kept so that todayCell waits for the grid that is reloaded after the cancel.
        View grid = main.findViewById(R.id.lv_data);
        click(info.findViewById(R.id.text_detele_type));
        // text_td confirms the cancel.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text_td));
        waitFor("the cancel", info::isFinishing);
        // Cancelling marks the stored order with is_del 1 rather than removing it.
        assertEquals("1", f(o, "is_del"));

        // back on the home screen the cell is free again
        Screens.back(main);
        click(todayCell(main, grid).findViewById(R.id.pms_container));
        assertEquals("ReserveActivity", started());
    }

    @Test
    public void meetingSavesItsOwnBeginAndEndTimes() throws Exception {
        ReserveActivity form = form();
        RecyclerView types = form.findViewById(R.id.rv_standard_type);
        // The first adapter is kept so the wait can tell when the reloaded one replaces it.
        RecyclerView.Adapter<?> first = types.getAdapter();
        click(form.findViewById(R.id.text1)); // the hall picked again: its types come anew
        pick("金陵宴会厅");
        waitFor("the hall's types", () -> types.getAdapter() != first && types.getChildCount() == 5);
        // The fifth type is a meeting. It shows line_is_meet, relabels tables as people and the
        // halves as 上午/下午, and hides the spare tables.
        click(types.getChildAt(4).findViewById(R.id.checkbox));
        assertEquals(View.VISIBLE, form.findViewById(R.id.line_is_meet).getVisibility());
        assertEquals("【 人 数 】|上午|下午|" + DAY, text(form, R.id.desk) + "|" + text(form, R.id.rb_noon) + "|" + text(form, R.id.rb_night2)
                + "|" + text(form, R.id.text_time2));
        assertEquals(View.GONE, form.findViewById(R.id.prepare_desk).getVisibility());
        // rb_noon makes the meeting start in the morning, stored as begin_night 1.
        click(form.findViewById(R.id.rb_noon));
        LocalDate end = TODAY.plusDays(1);
        click(form.findViewById(R.id.text_time2));
        CalendarActivityResere calendar = (CalendarActivityResere) Screens.next();
        RecyclerView months = calendar.findViewById(R.id.recyclerview);
        // Month titles have the form year年month月 without zero padding. Only attached months and
        // days are searched.
        for (int i = 0; i < months.getChildCount(); i++) {
            if (text(months.getChildAt(i), R.id.name).equals(end.getYear() + "年" + end.getMonthValue() + "月")) {
                RecyclerView days = months.getChildAt(i).findViewById(R.id.recyclerview2);
                for (int j = 0; j < days.getChildCount(); j++) {
                    if (text(days.getChildAt(j), R.id.name).equals("" + end.getDayOfMonth())) click(days.getChildAt(j));
                }
            }
        }
        assertEquals(end.toString(), text(form, R.id.text_time2));
        click(form.findViewById(R.id.rb_night2));
        type(form, R.id.edit_tx, "周涛");
        type(form, R.id.text_photo, "13700001234");
        type(form, R.id.text_desk, "80");
        ((EditText) ((RecyclerView) form.findViewById(R.id.rv_type)).getChildAt(0).findViewById(R.id.groomname)).setText("年终总结会");
        // text_message saves with type 2, and its dialog adds that the details are sent to the
        // customer.
        click(form.findViewById(R.id.text_message));
        // The end month and day are cut from the ISO text, so they keep their zero padding.
        assertEquals("确定要预订" + Y + "年" + M + "月" + D + "日上午至" + end.getYear() + "年" + end.toString().substring(5, 7) + "月"
                + end.toString().substring(8) + "日下午  金陵宴会厅，并发送预订信息给客户吗？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.text));
        confirm();
        MainActivity main = (MainActivity) Screens.next();
        JsonObject o = server.store.find("orders", 1);
        // Traced: tid 5, is_meeting 1, begin_night 1, tomorrow's end day with end_night 2, 80
        // people and type 2. end_day is parsed so that its zero padding drops.
        assertEquals("5|1|1|" + end.getDayOfMonth() + "|2|80|2", f(o, "tid") + "|" + f(o, "is_meeting") + "|" + f(o, "begin_night") + "|"
                + Integer.parseInt(f(o, "end_day")) + "|" + f(o, "end_night") + "|" + f(o, "desk") + "|" + f(o, "type"));

        ReserveInformationActivity info = prospect(todayCell(main, null).findViewById(R.id.pms_cell_container)); // no deposit: a prospect
        // The detail spans from the morning of today to the afternoon of the end day.
        assertEquals("【宴会时间】" + DAY + "上午-" + end + "下午", text(info, R.id.text_begin_time));
        assertEquals("【人 数】80人", text(info, R.id.text_desk));
        assertEquals("【宴会厅】金陵宴会厅         会议", text(info, R.id.text_b_name));
    }

    @Test
    public void saveIsRefusedWithoutNameOrWithAWrongPhoneOrTables() throws Exception {
        ReserveActivity form = form();
        // Each step holds name, phone, tables and the expected toast. The steps check that a
        // 10-digit phone, an 11-digit phone starting with 12, and 61 tables against a maximum of
        // 60 are all refused.
        String[][] steps = {{"", "", "", "预订人不能为空"}, {"张明", "", "", "预订人手机号不能为空"}, {"张明", "1391234567", "", "请输入正确的手机号码"},
                {"张明", "13912345678", "", "桌数不能为空"}, {"张明", "12345678901", "20", "请输入正确的手机号码"},
                {"张明", "13912345678", "61", "桌数不能大于桌数60哦"}};
        for (String[] s : steps) {
            type(form, R.id.edit_tx, s[0]);
            type(form, R.id.text_photo, s[1]);
            type(form, R.id.text_desk, s[2]);
            click(form.findViewById(R.id.text_reserve));
            assertEquals(s[3], ShadowToast.getTextOfLatestToast());
        }
        type(form, R.id.text_desk, "20");
        // A standard below the minimum is refused, and the field is reset to 1888.00.
        type(form, R.id.edit_cb, "1000");
        click(form.findViewById(R.id.text_reserve));
        assertEquals("不能低于最低餐标1888.00元", ShadowToast.getTextOfLatestToast());
        assertEquals("1888.00", text(form, R.id.edit_cb));
        // None of the attempts reached the store.
        assertEquals(0, server.store.list("orders").size());
    }

    @Test
    public void depositAndGuaranteeBlocksAreCheckedAndOnlyCompleteOnesSaved() throws Exception {
        ReserveActivity form = form();
        type(form, R.id.edit_tx, "张明");
        type(form, R.id.text_photo, "13912345678");
        type(form, R.id.text_desk, "20");
        ViewGroup blocks = form.findViewById(R.id.line_add_view);
        View first = addBlock(form);
        // An empty block prevents a new one, so the count stays at 1.
        click(form.findViewById(R.id.text_Add));
        assertEquals("请先完善确认方式|1", ShadowToast.getTextOfLatestToast() + "|" + blocks.getChildCount());
        ((EditText) first.findViewById(R.id.money)).setText("2000");
        // With only the money filled in, the form asks for the receipt number.
        click(form.findViewById(R.id.text_Add));
        assertEquals("请填写收据编号|1", ShadowToast.getTextOfLatestToast() + "|" + blocks.getChildCount());
        // A null type leaves the payment type empty while everything else is filled in.
        deposit(first, "2000", null, "现金", "SJ009");
        View second = addBlock(form);
        // A guarantee without a guarantor prevents a third block.
        click(second.findViewById(R.id.rb_db));
        click(form.findViewById(R.id.text_Add));
        assertEquals("请先完善确认方式|2", ShadowToast.getTextOfLatestToast() + "|" + blocks.getChildCount());

        // The save dialog opens, but confirming is refused because the first deposit lacks its
        // type, so nothing is stored.
        click(form.findViewById(R.id.text_reserve));
        confirm();
        assertEquals("请填写预付款支付类型", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store.list("orders").size());
        click(first.findViewById(R.id.tv_type));
        pick("定金");
        click(form.findViewById(R.id.text_reserve));
        confirm();
        // Saving now succeeds and opens the main screen.
        Screens.next();
        JsonArray deps = items(server.store.find("orders", 1));
        // The incomplete guarantee block is dropped. Only the deposit is saved: type 1, 2000, 定金
        // as 1, 现金 as 1 and receipt SJ009.
        assertEquals(1, deps.size());
        assertEquals("1|2000|1|1|SJ009", String.join("|", f(deps.get(0).getAsJsonObject(), "type"), f(deps.get(0).getAsJsonObject(), "money"),
                f(deps.get(0).getAsJsonObject(), "type_id"), f(deps.get(0).getAsJsonObject(), "pay_type"), f(deps.get(0).getAsJsonObject(), "num")));
    }

    @Test
    public void detailWithoutDepositsHidesTheListAndOffersToConvertTheProspect() throws Exception {
        stored(false);
        // With no deposits the cell holds a prospect and opens through the prospect list.
        ReserveInformationActivity info = prospect(todayCell(Screens.login("13851680001", "jl123456"), null).findViewById(R.id.pms_container));
        assertEquals(View.GONE, info.findViewById(R.id.line_newarrs).getVisibility());
        // A prospect offers conversion to a booking and cancelling instead of edit and cancel.
        assertEquals("转为预订|取消潜客", text(info, R.id.text_set_type) + "|" + text(info, R.id.text_detele_type));
    }

    @Test
    public void reservedDetailRouteShowsTheReservationByIdAndIsDel() throws Exception {
        JsonObject o = stored(true);
        Screens.login("13851680001", "jl123456");
        // The route passes the id and is_del as strings.
        ARouter.getInstance().build(ARouterPath.getReservedInformationActivity()).withString("id", f(o, "id")).withString("is_del", "0").navigation();
        Activity info = Screens.next();
        waitFor("the detail", () -> text(info, R.id.text_book).equals("李芳 女士"));
        assertEquals("【桌数】30桌 备2桌", text(info, R.id.text_desk));
    }
}
