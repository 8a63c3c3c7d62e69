/*
 * Static helpers for Chinese phone-number checks, converting date strings to epoch milliseconds,
 * writing numbers 1-99 as Chinese numerals, reading a contact picked from the address book, month
 * lengths and weekday characters. Methods keep no state, so calls can come in any order.
 */
package com.example.hotel_lxy.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.regex.Pattern;

public class DatePhotoUtils {

    /**
     * Indexed by digit, so CHINESE[7] is "七".
     */
    private static final String[] CHINESE = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    //手机号格式
    public static boolean isPhone(String phone) {
        // Needs exactly 11 characters with an allowed three-digit prefix, such as 13x, 166 or 19x,
        // followed by 8 digits; isMobileNumber below only needs a leading 1 and a second digit of
        // 3-9.
        return phone.length() == 11 && Pattern.matches("^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(167)|(165)|(17[0,1,2,3,5,6,7,8])|(18[0-9])|(19[0-9]))\\d{8}$", phone);
    }

    public static boolean isMobileNumber(String mobile) {
        return Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    //yyyy-MM-dd 转毫秒时间戳
    public static long dateStamp(String date) {
        return parse("yyyy-MM-dd", date);
    }

    //yyyy-MM-dd HH:mm:ss 转毫秒时间戳
    public static long dateToStamp(String date) {
        return parse("yyyy-MM-dd HH:mm:ss", date);
    }

    /**
     * A new SimpleDateFormat per call uses the device time zone and locale; text that does not
     * parse gives 0 instead of an exception.
     */
    private static long parse(String pattern, String date) {
        try {
            return new SimpleDateFormat(pattern).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    //1 → 一，12 → 十二，20 → 二十（1-99）
    public static String numberToChinese(int number) {
        if (number < 10) {
            return CHINESE[number];
        }
        // 12 gives "" + "十" + "二" = "十二", 20 gives "二" + "十" + "" = "二十", and 35 gives "三十五".
        return (number / 10 == 1 ? "" : CHINESE[number / 10]) + "十" + (number % 10 == 0 ? "" : CHINESE[number % 10]);
    }

    //读取通讯录所选联系人：[姓名, 号码]
    public static String[] getPhoneContacts(Context context, Uri uri) {
        // Name and number both stay "" when the cursor is null or empty, or when the contact has
        // no phone row.
        String[] contact = {"", ""};
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return contact;
        }
        // Only the first row of the picked contact is read; its _ID then selects phone rows, and
        // the first number found is kept.
        if (cursor.moveToFirst()) {
            contact[0] = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phone = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
            if (phone != null) {
                if (phone.moveToFirst()) {
                    contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                phone.close();
            }
        }
        cursor.close();
        return contact;
    }

    //某年某月的天数
    public static int getMonthOfDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields; month - 1 converts to Calendar's 0-based months,
        // so (2020, 2) gives 29.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    //yyyy-MM-dd 是周几：日、一 … 六
    public static String getWeek1(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateStamp(date));
        // DAY_OF_WEEK runs 1 (Sunday) to 7, so subtracting 1 indexes the string; Sunday gives "日".
        return "日一二三四五六".charAt(calendar.get(Calendar.DAY_OF_WEEK) - 1) + "";
    }
}
