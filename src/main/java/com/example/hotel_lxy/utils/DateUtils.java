package com.example.hotel_lxy.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtils {

    /**
     * Cells of a Sunday-first month grid for month m (1-12) of year y: "" for each weekday before the 1st,
     * then "1" to the last day.
     */
    public static List<String> getTodayString(int y, int m) {
        Calendar c = day(y, m, 1);
        List<String> list = new ArrayList<>();
        for (int i = Calendar.SUNDAY; i < c.get(Calendar.DAY_OF_WEEK); i++) {
            list.add("");
        }
        for (int d = 1; d <= c.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            list.add("" + d);
        }
        return list;
    }

    /**
     * Weekday of a "yyyy-MM-dd" date: 1 = Sunday ... 7 = Saturday.
     */
    public static int getDayofWeek(String date) {
        return parse(date).get(Calendar.DAY_OF_WEEK);
    }

    public static int getMonthLastDay(int year, int month) {
        return day(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Milliseconds of the start of a "yyyy-M-d" date, as a string.
     */
    public static String dateMillis(String date) {
        return "" + parse(date).getTimeInMillis();
    }

    /**
     * A Unix time in seconds as "yyyy-MM-dd HH:mm".
     */
    public static String getDateHh(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time * 1000));
    }

    private static Calendar parse(String date) {
        String[] s = date.split("-");
        return day(Integer.parseInt(s[0]), Integer.parseInt(s[1]), Integer.parseInt(s[2]));
    }

    private static Calendar day(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, d);
        return c;
    }
}
