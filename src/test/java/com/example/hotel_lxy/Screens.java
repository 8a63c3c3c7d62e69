package com.example.hotel_lxy;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.hotel_lxy.ui.activity.LoginActivity;
import com.example.hotel_lxy.ui.activity.MainActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.hotelstub.server.HotelServer;
import org.hotelstub.server.Store;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Drives the app as a device would: the launcher from the manifest, then each screen the app starts.
 */
public class Screens {
    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    public static Activity launch() throws Exception {
        // The JVM reads the stand-in's trust store once, when the app's first https client is made.
        HotelServer.startForTests();
        Application app = RuntimeEnvironment.getApplication();
        freshProcess(app);
        controllers.clear();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity in the manifest", intent);
        return start(intent);
    }

    /**
     * Robolectric keeps one class loader for all tests, so statics outlive a test, unlike a process on a
     * device: ARouter would keep the first test's Application, EventBus the earlier tests' subscribers and Glide
     * their pictures (by URL, which a reset stand-in hands out again). The last test's requests end first.
     */
    private static void freshProcess(Application app) throws Exception {
        waitFor("the last test's requests", Screens::settled);
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(app);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Glide.tearDown();
    }

    /** Builds and shows the next activity the app starts (from any context), waiting for it if need be. */
    public static Activity next() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitFor("an activity to start", () -> app.peekNextStartedActivity() != null);
        return start(app.getNextStartedActivity());
    }

    /** Goes from the launch through the privacy prompt and the login form to the main screen. */
    public static MainActivity login(String account, String password) throws Exception {
        HotelServer server = HotelServer.startForTests();
        launch();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text_yes));
        LoginActivity login = (LoginActivity) next();
        type(login, R.id.edit_name, account);
        type(login, R.id.edit_pass, password);
        click(login.findViewById(R.id.text_code));
        type(login, R.id.edit_code, smsCode(server, account));
        click(login.findViewById(R.id.text_login));
        return (MainActivity) next();
    }

    /** The SMS code the stand-in made for the account (it prints it in place of sending an SMS). */
    public static String smsCode(HotelServer server, String account) throws InterruptedException {
        waitFor("the SMS code", () -> !Store.s(server.store.findBy("staff", "mobile", account), "sms_code").isEmpty());
        return Store.s(server.store.findBy("staff", "mobile", account), "sms_code");
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the view once the replies the screen waits for have arrived, as a user would. */
    public static void click(View view) {
        try {
            waitFor("the replies before a tap", Screens::settled);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        idle();
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /** Comes back to an activity once the screen it opened has finished: it is stopped, restarted and resumed. */
    public static void back(Activity activity) {
        controllers.get(activity).pause().stop().restart().start().resume();
        idle();
    }

    /** The user backs out of the activity, which ends, then opens the app again from its icon (same process). */
    public static MainActivity reopen(Activity activity) throws Exception {
        activity.finish();
        controllers.remove(activity).pause().stop().destroy();
        Application app = RuntimeEnvironment.getApplication();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text_yes));
        next();
        return (MainActivity) next();
    }

    /** True once no request of the app is in flight and the main looper has run what the replies posted. */
    public static boolean settled() {
        idle();
        return OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, as replies from the backend arrive. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }
}
