/*
 * Stores and reads single values in one private preferences file. put picks the typed setter from
 * the value's runtime class. Anything that is not an Integer, Boolean, Float or Long is stored as
 * String.valueOf text, and this includes null, Double and String. get hands back the stored object
 * as it is, so callers cast to the type that was written.
 */
package com.example.hotel_lxy.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    private static final String FILE_NAME = "hotel_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // A Double 1.5 is stored as the string "1.5", and a null value is stored as the string
            // "null".
            editor.putString(key, String.valueOf(object));
        }
        // apply writes to disk in the background, but the in-memory map is updated at once, so a
        // get right after sees the value.
        editor.apply();
    }

    //按存入时的类型取值，不随默认值的类型转换
    public static Object get(Context context, String key, Object defaultObject) {
        // Reading through getAll avoids the typed getters, which throw on a type mismatch. The
        // caller's own cast can still fail, for example casting to String a value stored as an
        // Integer.
        Object value = sp(context).getAll().get(key);
        return value != null ? value : defaultObject;
    }
}
