/*
 * Checks both answers to the first-launch privacy prompt, each starting from a fresh
 * Screens.launch. Agreeing finishes the welcome screen and opens an empty login form. Declining
 * finishes the welcome screen and starts nothing.
 */
package com.example.hotel_lxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.example.hotel_lxy.ui.activity.LoginActivity;
import com.example.hotel_lxy.ui.activity.WelcomeActivity;
import com.example.hotel_lxy.ui.dialog.WebDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void agreeingToThePrivacyPromptOpensTheLoginScreen() throws Exception {
        Activity welcome = Screens.launch();
        assertTrue(welcome instanceof WelcomeActivity);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof WebDialog && prompt.isShowing());

        // The tap goes straight to the view instead of through Screens.click, so there is no wait
        // for in-flight requests before it.
        prompt.findViewById(R.id.text_yes).performClick();
        Activity login = Screens.next();
        assertTrue(login instanceof LoginActivity);
        assertTrue(welcome.isFinishing());
        assertEquals("", ((android.widget.EditText) login.findViewById(R.id.edit_name)).getText().toString());
        assertTrue(login.findViewById(R.id.text_login).isShown());
    }

    @Test
    public void decliningClosesTheApp() throws Exception {
        Activity welcome = Screens.launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_no).performClick();
        Screens.idle();
        assertTrue(welcome.isFinishing());
        // Null means declining queued no activity start, so the app ends instead of moving on to
        // the login screen.
        assertEquals(null, shadowOf(welcome).getNextStartedActivity());
    }
}
