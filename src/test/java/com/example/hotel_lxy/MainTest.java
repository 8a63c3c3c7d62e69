/*
 * Checks which tab fragment MainActivity shows in three cases: after the manager logs in, after
 * tab buttons are tapped, and after an EventBean is posted on the default EventBus.
 */
package com.example.hotel_lxy;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.example.hotel_lxy.bean.EventBean;
import com.example.hotel_lxy.ui.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.hotelstub.server.HotelServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Before
    public void backend() throws Exception {
        HotelServer.startForTests().reset();
    }

    private static String shownTab(MainActivity main) {
        // Screens.idle runs first so a tab switch is applied before visibility is read; the method
        // returns the first visible fragment's simple name, or null if none is visible.
        Screens.idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f.getClass().getSimpleName();
            }
        }
        return null;
    }

    @Test
    public void mainShowsTheHomeTabAndSwitchesOnTapsAndOnTheEventOtherScreensPost() throws Exception {
        MainActivity main = Screens.login("13851680001", "jl123456");
        assertEquals("FragmentHome2", shownTab(main));
        Screens.click(main.findViewById(R.id.rb_main_order));
        assertEquals("FragmentOrder", shownTab(main));
        Screens.click(main.findViewById(R.id.rb_main_marketing));
        assertEquals("FragmentMarketing", shownTab(main));

        EventBean event = new EventBean();
        // The same event object is posted twice: anInt 3 selects FragmentMy and 0 returns to
        // FragmentHome2.
        event.setAnInt(3);
        EventBus.getDefault().post(event);
        assertEquals("FragmentMy", shownTab(main));
        event.setAnInt(0);
        EventBus.getDefault().post(event);
        assertEquals("FragmentHome2", shownTab(main));
    }
}
