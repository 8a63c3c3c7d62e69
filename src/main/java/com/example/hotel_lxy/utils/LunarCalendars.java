/*
 * Converts a Gregorian day to a lunar year, month, day and leap flag by counting whole lunar years
 * and months out of LUNAR_INFO from 1900-01-31. set() must be called before any getter, because
 * the getters only read the fields it fills. getInstance() hands out one shared object, so each
 * set() overwrites the day the previous caller set. Festivals are looked up in the MMdd tables.
 * Solar terms are found by solving for the sun's longitude rather than from a table.
 */
package com.example.hotel_lxy.utils;

import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Lunar date, festivals and solar terms of one solar day (1900-01-31 to 2100-12-31).
 */
public class LunarCalendars {
    /**
     * One entry per lunar year from 1900: bits 15..4 tell whether months 1..12 have 30 days, bits 3..0 give
     * the leap month (0 for none), bit 16 whether the leap month has 30 days.
     */
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
            0x0d520};
    /**
     * Indexed by lunarMonth - 1.
     */
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};
    /**
     * Characters for 1 to 10, indexed by (lunarDay - 1) % 10.
     */
    private static final String NUMBERS = "一二三四五六七八九十";
    /**
     * Two characters per term, so term n is the substring at n * 2; term 0 is 小寒 and term 23 is
     * 冬至.
     */
    private static final String TERMS = "小寒大寒立春雨水惊蛰春分清明谷雨立夏小满芒种夏至小暑大暑立秋处暑白露秋分寒露霜降立冬小雪大雪冬至";
    /**
     * Each entry is a four-digit MMdd key followed by the name; find() matches the key and returns
     * the rest.
     */
    private static final String[] SOLAR_FESTIVALS = {"0101元旦", "0214情人节", "0308妇女节", "0312植树节", "0401愚人节",
            "0501劳动节", "0504青年节", "0601儿童节", "0701建党节", "0801建军节", "0910教师节", "1001国庆节", "1224平安夜", "1225圣诞节"};
    /**
     * Package-visible so LunarHelper can match the names these tables produce.
     */
    static final String[] LUNAR_FESTIVALS = {"0101春节", "0115元宵", "0505端午", "0707七夕", "0715中元", "0815中秋",
            "0909重阳", "1208腊八", "1223小年"};
    static final String NEW_YEARS_EVE = "除夕";
    private static LunarCalendars instance;

    /**
     * Gregorian input and lunar result of the last set() call; they stay zero until then.
     */
    private int year, month, day, lunarYear, lunarMonth, lunarDay;
    private boolean leap;

    public static LunarCalendars getInstance() {
        if (instance == null) {
            instance = new LunarCalendars();
        }
        return instance;
    }

    /**
     * Takes the day as "yyyy年M月d日".
     */
    public void set(String date) {
        // The regex splits on any of the three characters, so "2020年5月1日" gives ["2020", "5",
        // "1"].
        String[] s = date.split("[年月日]");
        set(Integer.parseInt(s[0]), Integer.parseInt(s[1]), Integer.parseInt(s[2]));
    }

    void set(int y, int m, int d) {
        year = y;
        month = m;
        day = d;
        // Offset 0 is 1900-01-31, the first day of lunar year 1900 in this table.
        int offset = (int) (dayNumber(y, m, d) - dayNumber(1900, 1, 31));
        int days;
        // Whole lunar years are subtracted while the remaining offset is at least that year's
        // length, so lunarYear stops at the year that contains the day.
        for (lunarYear = 1900; (days = yearDays(lunarYear)) <= offset; lunarYear++) {
            offset -= days;
        }
        int leapMonth = LUNAR_INFO[lunarYear - 1900] & 0xf;
        lunarMonth = 1;
        leap = false;
        // A leap month follows the regular month with the same number. With leapMonth 4 the walk
        // goes 4, leap 4, then 5, and leapMonth 0 never matches, so no leap is taken.
        while (offset >= (days = leap ? leapDays(lunarYear) : monthDays(lunarYear, lunarMonth))) {
            offset -= days;
            if (!leap && lunarMonth == leapMonth) {
                leap = true;
            } else {
                leap = false;
                lunarMonth++;
            }
        }
        // The leftover offset is 0-based, so 0 is day 1.
        lunarDay = offset + 1;
    }

    public String getSolarFestival() {
        return find(SOLAR_FESTIVALS, month, day);
    }

    public String getLunarFestival() {
        // Leap-month days never get a festival, so a leap eighth month cannot show 中秋.
        if (leap) {
            return "";
        }
        // The eve is the last day of month 12, which is day 29 or 30 depending on that year's
        // month length.
        if (lunarMonth == 12 && lunarDay == monthDays(lunarYear, 12)) {
            return NEW_YEARS_EVE;
        }
        return find(LUNAR_FESTIVALS, lunarMonth, lunarDay);
    }

    public String getSolarTerms() {
        long today = dayNumber(year, month, day);
        // Each Gregorian month holds two terms: month 1 checks 小寒 and 大寒, month 12 checks 大雪 and
        // 冬至.
        for (int n = (month - 1) * 2; n < month * 2; n++) {
            if (termDayNumber(year, n) == today) {
                return TERMS.substring(n * 2, n * 2 + 2);
            }
        }
        return "";
    }

    /**
     * The lunar day ("初一" ... "三十"), or on the first day the lunar month ("正月", "闰四月", "十一月"...).
     */
    public String getLunarDate() {
        if (lunarDay == 1) {
            return (leap ? "闰" : "") + MONTHS[lunarMonth - 1] + "月";
        }
        // These two days are handled apart because the formula below would give "十十" and "廿十".
        if (lunarDay == 20 || lunarDay == 30) {
            return lunarDay == 20 ? "二十" : "三十";
        }
        // Day 10 gives "初十", day 11 "十一" and day 21 "廿一".
        return "初十廿".charAt((lunarDay - 1) / 10) + "" + NUMBERS.charAt((lunarDay - 1) % 10);
    }

    private static String find(String[] table, int m, int d) {
        // Month and day are zero-padded to four digits, so (5, 1) gives "0501", which matches
        // "0501劳动节" and returns "劳动节".
        String key = (m < 10 ? "0" : "") + m + (d < 10 ? "0" : "") + d;
        for (String s : table) {
            if (s.startsWith(key)) {
                return s.substring(4);
            }
        }
        return "";
    }

    private static int yearDays(int y) {
        // 348 is 12 months of 29 days; each 30-day month adds one and the leap month adds 29 or
        // 30.
        int sum = 348;
        // The mask runs from 0x8000 down to 0x10, which is 12 bits for months 1 to 12.
        for (int i = 0x8000; i > 0x8; i >>= 1) {
            if ((LUNAR_INFO[y - 1900] & i) != 0) {
                sum++;
            }
        }
        return sum + leapDays(y);
    }

    private static int leapDays(int y) {
        int info = LUNAR_INFO[y - 1900];
        return (info & 0xf) == 0 ? 0 : (info & 0x10000) != 0 ? 30 : 29;
    }

    private static int monthDays(int y, int m) {
        // Month m is read at 0x10000 >> m, so month 1 is 0x8000 and month 12 is 0x10, matching
        // yearDays.
        return (LUNAR_INFO[y - 1900] & (0x10000 >> m)) != 0 ? 30 : 29;
    }

    /**
     * Days since 1970-01-01.
     */
    private static long dayNumber(int y, int m, int d) {
        GregorianCalendar c = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        // clear() sets midnight UTC, so the millisecond value is an exact multiple of a day and
        // the division is exact, also for negative days before 1970.
        c.clear();
        c.set(y, m - 1, d);
        return c.getTimeInMillis() / 86400000L;
    }

    /**
     * Day (since 1970-01-01, Beijing time) on which the sun reaches solar term n of year y (0 = 小寒).
     */
    private static long termDayNumber(int y, int n) {
        // The first guess is the 6th or 21st of month n / 2 + 1; adding 2440587.5 turns Unix days
        // into a Julian day.
        double jd = dayNumber(y, n / 2 + 1, n % 2 == 0 ? 6 : 21) + 2440587.5;
        for (int i = 0; i < 4; i++) {
            // The target longitude is 285 + 15n degrees mod 360: n = 0 gives 285 for 小寒 and n = 5
            // gives 0 for 春分.
            double diff = (285 + 15 * n) % 360 - sunLongitude(jd);
            // The error is wrapped into [-180, 180) degrees and turned into days at 365.2422 / 360
            // days per degree; four passes refine the estimate.
            jd += (diff - 360 * Math.floor(diff / 360 + 0.5)) * 365.2422 / 360;
        }
        // Adding 8 hours before flooring gives the calendar day in UTC+8.
        return (long) Math.floor(jd - 2440587.5 + 8 / 24.0);
    }

    /**
     * Apparent ecliptic longitude of the sun in degrees at Julian day jd (low-precision solar formula).
     */
    private static double sunLongitude(double jd) {
        // t counts Julian centuries from day 2451545, the J2000.0 epoch.
        double t = (jd - 2451545) / 36525;
        double m = Math.toRadians(357.52911 + 35999.05029 * t);
        double l = 280.46646 + 36000.76983 * t + (1.914602 - 0.004817 * t) * Math.sin(m)
                + (0.019993 - 0.000101 * t) * Math.sin(2 * m) + 0.000289 * Math.sin(3 * m);
        // The two final terms correct the mean longitude for aberration and nutation, giving the
        // apparent longitude.
        return l - 0.00569 - 0.00478 * Math.sin(Math.toRadians(125.04 - 1934.136 * t));
    }
}
