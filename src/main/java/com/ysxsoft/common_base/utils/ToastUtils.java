/*
 * Creates a toast with the given text and shows it at once, either short or long; show is the same
 * as shortToast.
 */
package com.ysxsoft.common_base.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void shortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void longToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void show(Context context, String message) {
        shortToast(context, message);
    }
}
