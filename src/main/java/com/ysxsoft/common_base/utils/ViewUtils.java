package com.ysxsoft.common_base.utils;

import android.content.Context;
import android.widget.TextView;

public class ViewUtils {

    /**
     * Puts drawableRes on the left of the text. The drawable comes from the TextView's own
     * resources, so context may be null.
     */
    public static void setLeft(Context context, TextView textView, int drawableRes) {
        textView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }
}
