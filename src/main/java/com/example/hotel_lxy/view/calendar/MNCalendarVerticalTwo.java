package com.example.hotel_lxy.view.calendar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * MNCalendarVertical that opens with a given day ("yyyy-MM-dd") already chosen.
 */
public class MNCalendarVerticalTwo extends MNCalendarVertical {

    public MNCalendarVerticalTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * data, or else the config's data, is the chosen day; with neither the list opens at the current month.
     */
    public void setConfig(MNCalendarVerticalConfig config, String data) {
        show(config, data != null ? data : config.data);
    }
}
