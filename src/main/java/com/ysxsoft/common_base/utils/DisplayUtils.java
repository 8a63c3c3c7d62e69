/*
 * Reads the display width and height in pixels from the display metrics of the given context's
 * resources.
 */
package com.ysxsoft.common_base.utils;

import android.content.Context;

public class DisplayUtils {

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
