/*
 * Tests the "my" tab and the settings screens under Robolectric against an in-process test
 * backend. Each test types into and clicks through real activities, then checks views, toasts,
 * shared preferences, the local account table and the backend store. Every test signs in through
 * Screens, and each helper below clicks a view and takes the next started activity from
 * Screens.next(). Views fed by server replies are polled with Screens.waitFor until the expected
 * text, toast or picture colour appears. Helper order matters: myTab must come before settings,
 * because settings clicks a view inside the tab's fragment view.
 */
package com.example.hotel_lxy;

import static com.example.hotel_lxy.Screens.click;
import static com.example.hotel_lxy.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hotel_lxy.bean.SqliteBean;
import com.example.hotel_lxy.sql.UserDao;
import com.example.hotel_lxy.ui.activity.AboutActivity;
import com.example.hotel_lxy.ui.activity.ChangePasswordActivity;
import com.example.hotel_lxy.ui.activity.HelpCenterActivity;
import com.example.hotel_lxy.ui.activity.LoginActivity;
import com.example.hotel_lxy.ui.activity.MainActivity;
import com.example.hotel_lxy.ui.activity.OfficialWeChatActivity;
import com.example.hotel_lxy.ui.activity.SetUpActivity;
import com.example.hotel_lxy.ui.activity.SwitchAccountsActivity;
import com.example.hotel_lxy.ui.activity.WebHelpActivity;
import com.example.hotel_lxy.ui.dialog.EditionDialog;
import com.example.hotel_lxy.ui.fragment.FragmentMy;
import com.example.hotel_lxy.utils.JurisdictionUtils;
import com.example.hotel_lxy.utils.SPUtils;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tmall.ultraviewpager.UltraViewPager;

import org.hotelstub.server.HotelServer;
import org.hotelstub.server.Store;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyTest {
    /**
     * Manager account: staff row 1 in the backend store, which is why later checks expect uid and
     * id "1".
     */
    private static final String MANAGER = "13851680001", MANAGER_PASS = "jl123456";
    /**
     * Second account, used only to test switching between stored accounts.
     */
    private static final String SALES = "13851680002", SALES_PASS = "jl234567";
    /**
     * Application context that SPUtils and UserDao read, so tests see the same preferences and
     * account table the app writes.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private HotelServer server;

    @Before
    public void backend() throws Exception {
        server = HotelServer.startForTests();
        // Reset runs before each test, and some tests depend on it: the change-password test
        // rewrites the manager's stored password, and another test expects the original one back.
        server.reset();
    }

    /** Taps the "my" tab; returns its view (the home tab has views of the same ids). */
    private static View myTab(MainActivity main) {
        // Ids are looked up inside the returned fragment view rather than on the activity, because
        // an activity-wide findViewById could hit the home tab's view with the same id.
        click(main.findViewById(R.id.rb_main_my));
        // Returns the first attached FragmentMy and fails with an AssertionError if the tab click
        // attached none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof FragmentMy) return f.getView();
        throw new AssertionError("no my tab");
    }

    /**
     * The settings icon lives in the tab view, so pass in what myTab returned; the cast fails if
     * the click starts any other activity.
     */
    private static SetUpActivity settings(View my) throws Exception {
        click(my.findViewById(R.id.img_setup));
        return (SetUpActivity) Screens.next();
    }

    private static Activity open(Activity from, int id) throws Exception {
        click(from.findViewById(id));
        return Screens.next();
    }

    /**
     * Runs the whole login form: requesting a code makes the backend issue one, Screens.smsCode
     * reads it back from the server, then login is submitted. The cast assumes the login succeeded
     * and started MainActivity.
     */
    private MainActivity signIn(LoginActivity login, String account, String password) throws Exception {
        type(login, R.id.edit_name, account);
        type(login, R.id.edit_pass, password);
        click(login.findViewById(R.id.text_code));
        type(login, R.id.edit_code, Screens.smsCode(server, account));
        click(login.findViewById(R.id.text_login));
        return (MainActivity) Screens.next();
    }

    private static String text(View v) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) v).getText().toString();
    }

    private static void waitForText(View v, String expected) throws InterruptedException {
        Screens.waitFor(expected, () -> expected.equals(text(v)));
    }

    private static void waitForToast(String expected) throws InterruptedException {
        Screens.waitFor("toast " + expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The colour in the middle of the picture an ImageView shows, 0 when it shows none. */
    static int shown(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) return 0;
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2) & 0xFFFFFF;
    }

    private static void waitForPicture(ImageView view, int rgb) throws InterruptedException {
        Screens.waitFor("picture " + Integer.toHexString(rgb), () -> shown(view) == rgb);
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals s exactly.
     */
    private static boolean hasText(View v, String s) {
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            if (hasText(((ViewGroup) v).getChildAt(i), s)) return true;
        }
        return false;
    }

    @Test
    public void myTabShowsNameIdAndBanner() throws Exception {
        View my = myTab(Screens.login(MANAGER, MANAGER_PASS));
        // Name and avatar come from the server and are waited for. The id line is built locally
        // from the phone number, so it is asserted at once.
        waitForText(my.findViewById(R.id.my_name), "王建国");
        assertEquals("ID: " + MANAGER, text(my.findViewById(R.id.text_id)));
        waitForPicture(my.findViewById(R.id.img_src), 0x4D89EA);
        UltraViewPager banner = my.findViewById(R.id.vp_submit_info);
        // The banner's adapter is set only after its data arrives, so it is polled before the page
        // count of 3 is checked.
        Screens.waitFor("the banner", () -> banner.getAdapter() != null);
        assertEquals(3, banner.getAdapter().getCount());
        // The first page is a ViewGroup whose first child is the ImageView holding the banner
        // picture.
        waitForPicture((ImageView) ((ViewGroup) banner.getViewPager().getChildAt(0)).getChildAt(0), 0xB22234);
    }

    @Test
    public void changedAvatarIsShownAndKeptAfterRestart() throws Exception {
        MainActivity main = Screens.login(MANAGER, MANAGER_PASS);
        View my = myTab(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the picker drops taps within 0.8 s of the clock's start
        click(my.findViewById(R.id.frame_gr));
        // Captures the picker intent so the result below can be delivered back to it.
        Intent picker = shadowOf(main).getNextStartedActivity();
        // Writes a 40×40 solid-colour PNG to the cache. Its path is passed as the media's compress
        // path, which is where the app reads the chosen picture.
        File photo = new File(context.getCacheDir(), "crop.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF00AA55);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setCompressPath(photo.getPath());
        // Delivers an OK result carrying that one picture, as the picker would.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        waitForPicture(my.findViewById(R.id.img_src), 0x00AA55);
        String url = Store.s(server.store.find("staff", 1), "avatar");
        // After the upload the staff row holds a new .png URL that no longer contains the seeded
        // "avatar1" name.
        assertTrue(url.endsWith(".png") && !url.contains("avatar1"));
        // The local account table keeps the same URL as the server.
        assertEquals(url, new UserDao(context).getAll().get(0).getAvatar());

        // Restart: the launched app shows a dialog, and tapping yes lets the login screen finish
        // at once using the stored session.
        main.finish();
        Screens.launch();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text_yes));
        assertTrue(Screens.next().isFinishing()); // the login screen goes on with the stored session
        // The MainActivity started after the finished login screen must still show the uploaded
        // colour.
        View again = myTab((MainActivity) Screens.next());
        waitForPicture(again.findViewById(R.id.img_src), 0x00AA55);
    }

    @Test
    public void feedbackRefusesBadPhoneOrEmptyContentThenIsStored() throws Exception {
        MainActivity main = Screens.login(MANAGER, MANAGER_PASS);
        View my = myTab(main);
        // A 7-digit number is refused before content is checked. Both refusals are asserted
        // without waiting, so these checks must stay synchronous in the app.
        type(main, R.id.edit_mobile, "1385168");
        type(main, R.id.edit_content, "宴会厅空调太冷");
        click(my.findViewById(R.id.text_tijiao));
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        type(main, R.id.edit_mobile, "13912345678");
        type(main, R.id.edit_content, "");
        click(my.findViewById(R.id.text_tijiao));
        assertEquals("请输入意见", ShadowToast.getTextOfLatestToast());

        type(main, R.id.edit_content, "宴会厅空调太冷");
        click(my.findViewById(R.id.text_tijiao));
        // The thank-you toast follows the server reply, hence the wait.
        waitForToast("感谢你的反馈意见");
        // The content box is cleared after success. The mobile field is not checked.
        assertEquals("", text(my.findViewById(R.id.edit_content)));
        // The first stored opinion must carry the manager's uid 1 and the exact content and mobile
        // typed.
        JsonObject saved = server.store.all("opinions").get(0);
        assertEquals("1", Store.s(saved, "uid"));
        assertEquals("宴会厅空调太冷", Store.s(saved, "content"));
        assertEquals("13912345678", Store.s(saved, "mobile"));
    }

    @Test
    public void changedPasswordRefusesMismatchAndWrongOldThenLoginNeedsTheNewOne() throws Exception {
        SetUpActivity setUp = settings(myTab(Screens.login(MANAGER, MANAGER_PASS)));
        Activity change = open(setUp, R.id.text_changepassword);
        assertTrue(change instanceof ChangePasswordActivity);
        type(change, R.id.editText_primarypassword, MANAGER_PASS);
        type(change, R.id.editText_newpassword, "jl654321");
        // The confirm field's id is text_confirmpassword although it is an EditText.
        type(change, R.id.text_confirmpassword, "jl654320");
        click(change.findViewById(R.id.text_submit));
        // The mismatch is caught locally and asserted at once. The wrong-old-password toast needs
        // the server and is waited for.
        assertEquals("两次密码不一样", ShadowToast.getTextOfLatestToast());
        type(change, R.id.editText_primarypassword, "jl000000");
        type(change, R.id.text_confirmpassword, "jl654321");
        click(change.findViewById(R.id.text_submit));
        waitForToast("原密码错误");
        type(change, R.id.editText_primarypassword, MANAGER_PASS);
        click(change.findViewById(R.id.text_submit));
        waitForToast("修改成功");
        // A successful change finishes the screen.
        assertTrue(change.isFinishing());

        // edit_app in settings logs out and opens the login screen.
        LoginActivity login = (LoginActivity) open(setUp, R.id.edit_app);
        type(login, R.id.edit_name, MANAGER);
        type(login, R.id.edit_pass, MANAGER_PASS);
        click(login.findViewById(R.id.text_code));
        type(login, R.id.edit_code, Screens.smsCode(server, MANAGER));
        click(login.findViewById(R.id.text_login));
        // The old password is refused by the server, and the new one then reaches MainActivity.
        waitForToast("密码错误");
        type(login, R.id.edit_pass, "jl654321");
        click(login.findViewById(R.id.text_login));
        assertTrue(Screens.next() instanceof MainActivity);
    }

    @Test
    public void passwordFieldsRefuseEmptyOnesAndShowOrHideEach() throws Exception {
        Activity change = open(settings(myTab(Screens.login(MANAGER, MANAGER_PASS))), R.id.text_changepassword);
        // Empty fields are checked in order: old password first, then new password. Each refusal
        // appears before any server call.
        click(change.findViewById(R.id.text_submit));
        assertEquals("原密码不能为空", ShadowToast.getTextOfLatestToast());
        type(change, R.id.editText_primarypassword, MANAGER_PASS);
        click(change.findViewById(R.id.text_submit));
        assertEquals("新密码不能为空", ShadowToast.getTextOfLatestToast());

        // Each pair is {eye icon id, field id}. Every icon must toggle only its own field, first
        // to visible text and then back to masked.
        int[][] pairs = {{R.id.img_primarypassword, R.id.editText_primarypassword},
                {R.id.img_newpassword, R.id.editText_newpassword}, {R.id.img_confirmpassword, R.id.text_confirmpassword}};
        for (int[] p : pairs) {
            EditText field = change.findViewById(p[1]);
            click(change.findViewById(p[0]));
            assertTrue(field.getTransformationMethod() instanceof HideReturnsTransformationMethod);
            click(change.findViewById(p[0]));
            assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        }
        // The refused submissions left the server password unchanged.
        assertEquals(MANAGER_PASS, Store.s(server.store.find("staff", 1), "password"));
    }

    @Test
    public void switchingAccountShowsTheOtherNameAndLogOutOpensLogin() throws Exception {
        LoginActivity login = (LoginActivity) open(settings(myTab(Screens.login(MANAGER, MANAGER_PASS))), R.id.edit_app);
        // Logging out empties the stored token.
        assertEquals("", SPUtils.get(context, "token", "").toString());
        View sales = myTab(signIn(login, SALES, SALES_PASS));
        waitForText(sales.findViewById(R.id.my_name), "李婷");

        Activity switcher = open(settings(sales), R.id.text_switchaccounts);
        RecyclerView list = switcher.findViewById(R.id.rv_switch_list);
        // Both signed-in accounts are listed. The manager row, at position 0, hides its text_id,
        // and the second row shows it.
        assertEquals(2, list.getAdapter().getItemCount());
        View managerRow = list.getLayoutManager().findViewByPosition(0);
        assertEquals(MANAGER, ((TextView) managerRow.findViewById(R.id.text_mobile)).getText().toString());
        assertEquals(View.GONE, managerRow.findViewById(R.id.text_id).getVisibility());
        assertEquals(View.VISIBLE, list.getLayoutManager().findViewByPosition(1).findViewById(R.id.text_id).getVisibility());
        // Picking a row closes the switcher and stores that account's id. A login screen then
        // starts and hands on to MainActivity.
        click(managerRow);
        assertTrue(switcher.isFinishing());
        assertEquals("1", SPUtils.get(context, "id", "").toString());
        assertTrue(Screens.next() instanceof LoginActivity);
        View my = myTab((MainActivity) Screens.next());
        waitForText(my.findViewById(R.id.my_name), "王建国");
        // Waits until Screens reports the app has settled, so the username and role preferences
        // are written before they are read.
        Screens.waitFor("the manager's roles", Screens::settled);
        assertEquals("王建国", SPUtils.get(context, "username", "").toString());
        assertTrue(JurisdictionUtils.getSaytop(context));
        assertEquals("ID: " + MANAGER, text(my.findViewById(R.id.text_id)));
    }

    @Test
    public void accountStoreKeepsOneRowPerAccountAndAddingAnotherClearsTheSession() throws Exception {
        Activity switcher = open(settings(myTab(Screens.login(MANAGER, MANAGER_PASS))), R.id.text_switchaccounts);
        assertTrue(switcher instanceof SwitchAccountsActivity);
        // Adding an account from the switcher clears both token and id before the login screen
        // shows.
        LoginActivity login = (LoginActivity) open(switcher, R.id.line_login);
        assertEquals("", SPUtils.get(context, "token", "").toString());
        assertEquals("", SPUtils.get(context, "id", "").toString());
        // Signing in again with the same account must not add a second row.
        signIn(login, MANAGER, MANAGER_PASS);

        List<SqliteBean> all = new UserDao(context).getAll();
        assertEquals(1, all.size());
        assertEquals(MANAGER, all.get(0).getName());
        assertEquals("1", all.get(0).getIds());
        // The stored row's token equals the server's staff token and the token saved in
        // preferences.
        assertEquals(Store.s(server.store.find("staff", 1), "token"), all.get(0).getToken());
        assertEquals(all.get(0).getToken(), SPUtils.get(context, "token", "").toString());
    }

    @Test
    public void helpCentreOpensAGroupAndAnEntryAndSearches() throws Exception {
        Activity help = open(settings(myTab(Screens.login(MANAGER, MANAGER_PASS))), R.id.text_helpcenter);
        assertTrue(help instanceof HelpCenterActivity);
        ExpandableListView tree = help.findViewById(R.id.rv_help);
        // The FAQ adapter appears after the data loads: 3 groups, with group 0 open at the start.
        Screens.waitFor("the FAQ groups", () -> tree.getExpandableListAdapter() != null);
        assertEquals(3, tree.getExpandableListAdapter().getGroupCount());
        assertTrue(tree.isGroupExpanded(0));
        // Lets pending UI work run before rows are fetched by position.
        Screens.idle();
        // With group 0 open, flat position 5 is clicked. Afterwards only group 2 is open, so
        // position 4 is group 2's second entry, since positions 0 to 2 are the three headers.
        tree.performItemClick(tree.getChildAt(5), 5, 5);
        Screens.idle();
        assertTrue(tree.isGroupExpanded(2));
        assertFalse(tree.isGroupExpanded(0));
        tree.performItemClick(tree.getChildAt(4), 4, 4);
        WebHelpActivity entry = (WebHelpActivity) Screens.next();
        assertEquals("如何切换账号", text(entry.findViewById(R.id.title)));
        WebView page = entry.findViewById(R.id.webView);
        // The entry's HTML arrives from the server and is loaded with loadDataWithBaseURL, which
        // the shadow records.
        Screens.waitFor("the entry's content", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("选择登录过的账号"));

        // Typing in the search box hides the tree and fills a separate list with 3 hits. Row 1
        // opens its entry.
        type(help, R.id.screen, "预订");
        RecyclerView found = help.findViewById(R.id.recyclerview);
        Screens.waitFor("the search results", () -> found.getAdapter() != null);
        assertEquals(View.GONE, tree.getVisibility());
        assertEquals(3, found.getAdapter().getItemCount());
        Screens.idle();
        click(found.getLayoutManager().findViewByPosition(1));
        assertEquals("如何预订零点包间", text(Screens.next().findViewById(R.id.title)));
    }

    @Test
    public void officialAccountShowsItsQrCodeAndTellsWhenWeChatIsMissing() throws Exception {
        Activity official = open(settings(myTab(Screens.login(MANAGER, MANAGER_PASS))), R.id.text_wechat);
        assertTrue(official instanceof OfficialWeChatActivity);
        waitForPicture(official.findViewById(R.id.img_wechat), 0x222222);
        // With activity checking on, Robolectric's startActivity throws when no installed activity
        // handles the intent, so launching WeChat fails and the app shows its not-installed toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(official.findViewById(R.id.text_2));
        assertEquals("检查到您手机没有安装微信，请安装后使用该功能", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsTheAppNameAndVersion() throws Exception {
        Activity about = open(settings(myTab(Screens.login(MANAGER, MANAGER_PASS))), R.id.about);
        assertTrue(about instanceof AboutActivity);
        assertEquals("关于我们", text(about.findViewById(R.id.title)));
        // The app name may sit in any TextView, so the whole window's view tree is searched.
        assertTrue(hasText(about.getWindow().getDecorView(), "酒店管家"));
        assertEquals("版本 1.0", text(about.findViewById(R.id.text_version)));
    }

    @Test
    public void updatePromptStartsItsDownload() throws Exception {
        MainActivity main = Screens.login(MANAGER, MANAGER_PASS);
        // Shows the update prompt directly with a null second argument.
        EditionDialog.show(main, null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof EditionDialog && prompt.isShowing());
        // Tapping update closes the prompt and enqueues exactly one DownloadManager request.
        click(prompt.findViewById(R.id.text_edition));
        assertFalse(prompt.isShowing());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        // The request's URI prefix and its title, as set by the dialog, are checked.
        assertTrue(request.getUri().toString().startsWith("http://112.29.152.47/"));
        assertEquals("hotelapp.apk", request.getTitle());
    }
}
