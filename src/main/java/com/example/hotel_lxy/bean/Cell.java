/*
 * Carries an int status and two strings that have setters only; with no getters and private
 * fields, they can be read back only through reflection.
 */
package com.example.hotel_lxy.bean;

public class Cell {
    private int status;
    private String channelName;
    private String bookingName;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setBookingName(String bookingName) {
        this.bookingName = bookingName;
    }
}
