/*
 * Robolectric tests of the login screen, run against a stub backend that is started and reset
 * before every test. loginScreen gets past the dialog shown at launch and casts the next screen to
 * LoginActivity, so a test fails early if any other screen opens. Toasts for empty fields are read
 * right after the click. Toasts that follow a server reply are polled through waitForToast. The
 * session test also reads the preferences and the local account table that a successful login
 * writes.
 */
package com.example.hotel_lxy;

import static com.example.hotel_lxy.Screens.click;
import static com.example.hotel_lxy.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.widget.TextView;

import com.example.hotel_lxy.ui.activity.LoginActivity;
import com.example.hotel_lxy.ui.activity.MainActivity;
import com.example.hotel_lxy.ui.activity.WebActivity;
import com.example.hotel_lxy.utils.JurisdictionUtils;
import com.example.hotel_lxy.utils.SPUtils;

import org.hotelstub.server.HotelServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The manager account and its password; the session test logs in with a second staff account
     * instead.
     */
    private static final String MANAGER = "13851680001", MANAGER_PASS = "jl123456";
    private HotelServer server;

    @Before
    public void backend() throws Exception {
        server = HotelServer.startForTests();
        // Reset right after start so each test sees the same server data, whatever an earlier test
        // stored.
        server.reset();
    }

    private LoginActivity loginScreen() throws Exception {
        Screens.launch();
        // The launch leaves a dialog showing, and tapping its yes view is what leads on to the
        // login screen here.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text_yes));
        return (LoginActivity) Screens.next();
    }

    private void waitForToast(String text) throws InterruptedException {
        // Polls instead of asserting once, because a toast raised after a backend reply may not be
        // shown yet when the click returns.
        Screens.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sendCodeNeedsAnAccountThenCountsDown() throws Exception {
        LoginActivity login = loginScreen();
        click(login.findViewById(R.id.text_code));
        assertEquals("请填写登录账号！", ShadowToast.getTextOfLatestToast());

        type(login, R.id.edit_name, MANAGER);
        click(login.findViewById(R.id.text_code));
        // Only the suffix is checked, since the seconds in front of it keep changing.
        assertTrue(((TextView) login.findViewById(R.id.text_code)).getText().toString().endsWith("秒倒计时"));
        // Reads the code the backend issued for this account, which proves the request reached it.
        assertEquals(6, Screens.smsCode(server, MANAGER).length());
        waitForToast("验证码已发送");
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongCodeOrPassword() throws Exception {
        LoginActivity login = loginScreen();
        click(login.findViewById(R.id.text_login));
        assertEquals("登录账号不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_name, MANAGER);
        click(login.findViewById(R.id.text_login));
        assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_pass, MANAGER_PASS);
        click(login.findViewById(R.id.text_login));
        assertEquals("请填写验证码！", ShadowToast.getTextOfLatestToast());

        click(login.findViewById(R.id.text_code));
        String code = Screens.smsCode(server, MANAGER);
        // Types a code that cannot match the issued one: 000000, or 111111 if the issued code
        // happens to be 000000.
        type(login, R.id.edit_code, code.equals("000000") ? "111111" : "000000");
        click(login.findViewById(R.id.text_login));
        waitForToast("验证码错误");
        type(login, R.id.edit_pass, "wrong");
        // With the right code but a wrong password the reply names the password, so the two checks
        // are told apart.
        type(login, R.id.edit_code, code);
        click(login.findViewById(R.id.text_login));
        waitForToast("密码错误");
        // No token is stored after any of the refused attempts.
        assertEquals("", SPUtils.get(login, "token", "").toString());
    }

    @Test
    public void loginStoresTheSessionAndPermissionsThenRestartGoesStraightToMain() throws Exception {
        MainActivity main = Screens.login("13851680002", "jl234567");
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(SPUtils.get(context, "token", "").toString().isEmpty());
        assertEquals("2", SPUtils.get(context, "id", "").toString());
        // The name and permission keys are written after login returns, so they are awaited rather
        // than read at once.
        Screens.waitFor("the permissions", () -> "李婷".equals(SPUtils.get(context, "username", "").toString())
                && !SPUtils.get(context, "sayall", "").toString().isEmpty());
        assertTrue(JurisdictionUtils.getSaypersonal(context));
        assertFalse(JurisdictionUtils.getSayall(context));
        // getuserid is true for this account's own id 2 and false for id 1.
        assertTrue(JurisdictionUtils.getuserid(context, "2"));
        assertFalse(JurisdictionUtils.getuserid(context, "1"));
        // The local Blcs database keeps the account name but no password.
        try (Cursor c = context.openOrCreateDatabase("Blcs", 0, null).rawQuery("select name, password from account", null)) {
            assertTrue(c.moveToFirst() && c.getString(0).equals("13851680002") && c.isNull(1));
        }
        main.finish();

        LoginActivity again = loginScreen();
        // With a stored session, the relaunched login screen finishes itself and MainActivity
        // opens next.
        assertTrue(again.isFinishing());
        assertTrue(Screens.next() instanceof MainActivity);
    }

    @Test
    public void agreementAndPrivacyPagesOpen() throws Exception {
        LoginActivity login = loginScreen();
        click(login.findViewById(R.id.text_agreement));
        Activity page = Screens.next();
        assertTrue(page instanceof WebActivity);
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("https://api.hotel-app.example/about/1.html", page.getIntent().getStringExtra("url"));
        click(login.findViewById(R.id.text_privacy));
        assertEquals("隐私协议", ((TextView) Screens.next().findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void zeroPointModifyChecksReadTheKeysLoginStores() {
        Context context = RuntimeEnvironment.getApplication();
        // Writes the two keys directly, without logging in, so only two things are checked: which
        // key each getter reads, and that 1 means allowed and 0 means not.
        SPUtils.put(context, "ldmodifyall", "1");
        SPUtils.put(context, "ldmodifypersonal", "0");
        assertTrue(JurisdictionUtils.getModifyall(context));
        assertFalse(JurisdictionUtils.getModifypersonal(context));
    }
}
