package com.example.hotel_lxy.utils;

/**
 * Short lunar text for a solar day, as the day grids show it under the day number.
 */
public class LunarHelper {

    /**
     * The lunar festival of the day ("春节", "中秋", "除夕"...), else the lunar month on its first day ("正月",
     * "十一月"...), else the lunar day ("初二", "廿三"...).
     */
    public static String SolarToLunarString(int y, int m, int d) {
        LunarCalendars calendars = new LunarCalendars();
        calendars.set(y, m, d);
        String festival = calendars.getLunarFestival();
        return festival.equals("") ? calendars.getLunarDate() : festival;
    }

    /**
     * Whether the text from SolarToLunarString names a lunar festival.
     */
    public static boolean isLunarFestival(String lunar) {
        for (String festival : LunarCalendars.LUNAR_FESTIVALS) {
            if (festival.substring(4).equals(lunar)) {
                return true;
            }
        }
        return lunar.equals(LunarCalendars.NEW_YEARS_EVE);
    }
}
