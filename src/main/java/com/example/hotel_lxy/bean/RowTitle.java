/*
 * Mutable holder of a date string, a week string and an int room count, each written through a
 * setter; the count starts at 0 and has no getter in this class.
 */
package com.example.hotel_lxy.bean;

public class RowTitle {
    private String dateString;
    private String weekString;
    private int availableRoomCount;

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public String getWeekString() {
        return weekString;
    }

    public void setWeekString(String weekString) {
        this.weekString = weekString;
    }

    public void setAvailableRoomCount(int availableRoomCount) {
        this.availableRoomCount = availableRoomCount;
    }
}
