package com.example.hotel_lxy.view.calendar;

import java.util.Date;

public interface OnCalendarRangeChooseListener {
    /**
     * A day tapped outside range mode.
     */
    void onChoiceData(Date clickDate);

    /**
     * A range completed in range mode (whetherRange 2), start and end at midnight, start not after end.
     */
    void onRangeDate(Date startDate, Date endDate);
}
