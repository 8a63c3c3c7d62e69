/*
 * Plain JUnit checks, with no Android runner, of the date helpers. LunarHelper turns a Gregorian
 * date into one label. LunarCalendars is a shared object that is set from a 年月日 string and then
 * asked for festivals and solar terms. DateUtils gives month lengths, weekdays, the month grid and
 * millisecond strings.
 */
package com.example.hotel_lxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.hotel_lxy.utils.DateUtils;
import com.example.hotel_lxy.utils.LunarCalendars;
import com.example.hotel_lxy.utils.LunarHelper;

import org.junit.Test;

/** The solar-to-lunar conversion and the month arithmetic the home grid and the date pickers rest on. */
public class LunarCalendarTest {

    private static String lunar(int y, int m, int d) {
        return LunarHelper.SolarToLunarString(y, m, d);
    }

    @Test
    public void lunarDaysMonthsAndLeapMonths() {
        // A label is a lunar day, a month name on the first day of a lunar month (with 闰 for a
        // leap month), or a festival name, as the cases here show.
        assertEquals("廿五", lunar(2000, 1, 1));
        assertEquals("初二", lunar(2024, 2, 11));
        assertEquals("二月", lunar(2024, 3, 10));
        assertEquals("十一月", lunar(2024, 12, 1));
        assertEquals("二十", lunar(2024, 3, 29));
        assertEquals("廿九", lunar(2024, 3, 9));
        assertEquals("三十", lunar(2024, 4, 8));
        assertEquals("闰四月", lunar(2020, 5, 23));
        assertEquals("初二", lunar(2020, 5, 24));
        assertEquals("闰二月", lunar(2023, 3, 22));
    }

    @Test
    public void lunarFestivalsAndNewYearsEveAreMarked() {
        assertEquals("春节", lunar(2024, 2, 10));
        assertEquals("除夕", lunar(2024, 2, 9));
        assertEquals("春节", lunar(2025, 1, 29));
        assertEquals("除夕", lunar(2025, 1, 28));
        assertEquals("春节", lunar(2026, 2, 17));
        assertEquals("元宵", lunar(2024, 2, 24));
        assertEquals("端午", lunar(2024, 6, 10));
        assertEquals("中秋", lunar(2023, 9, 29));
        assertEquals("腊八", lunar(2024, 1, 18));
        assertTrue(LunarHelper.isLunarFestival("中秋"));
        assertTrue(LunarHelper.isLunarFestival("除夕"));
        assertFalse(LunarHelper.isLunarFestival("初二"));
        assertFalse(LunarHelper.isLunarFestival("十一月"));
    }

    @Test
    public void solarFestivalsAndTerms() {
        // getInstance hands back one shared object, so each set replaces the date that the
        // following getters read.
        LunarCalendars c = LunarCalendars.getInstance();
        c.set("2024年10月1日");
        assertEquals("国庆节", c.getSolarFestival());
        // A day with no solar term gives an empty string, not null.
        assertEquals("", c.getSolarTerms());
        c.set("2024年12月21日");
        assertEquals("冬至", c.getSolarTerms());
        c.set("2024年2月4日");
        assertEquals("立春", c.getSolarTerms());
        c.set("2025年4月4日");
        assertEquals("清明", c.getSolarTerms());
        assertEquals("", c.getSolarFestival());
    }

    @Test
    public void monthLengthsWeekdaysAndMonthGrids() {
        assertEquals(29, DateUtils.getMonthLastDay(2024, 2));
        assertEquals(28, DateUtils.getMonthLastDay(2023, 2));
        // 2100 is divisible by 100 but not by 400, so it is not a leap year.
        assertEquals(28, DateUtils.getMonthLastDay(2100, 2));
        assertEquals(31, DateUtils.getMonthLastDay(2026, 12));
        assertEquals(30, DateUtils.getMonthLastDay(2026, 11));
        // Weekdays count from Sunday as 1: 2023-01-01 was a Sunday, 2024-03-09 a Saturday (7) and
        // 2026-12-01 a Tuesday (3).
        assertEquals(3, DateUtils.getDayofWeek("2026-12-01"));
        assertEquals(1, DateUtils.getDayofWeek("2023-01-01"));
        assertEquals(7, DateUtils.getDayofWeek("2024-03-09"));
        // One blank precedes the 1st for each weekday before it: December 2026 starts on a
        // Tuesday, so two blanks plus 31 days give 33 entries.
        assertEquals("[, , 1, 2]", DateUtils.getTodayString(2026, 12).subList(0, 4).toString());
        assertEquals(33, DateUtils.getTodayString(2026, 12).size());
        assertEquals("1", DateUtils.getTodayString(2023, 1).get(0));
        // dateMillis accepts unpadded months and days and returns the time as a decimal string.
        assertTrue(Long.parseLong(DateUtils.dateMillis("2026-12-5")) < Long.parseLong(DateUtils.dateMillis("2027-1-1")));
    }
}
