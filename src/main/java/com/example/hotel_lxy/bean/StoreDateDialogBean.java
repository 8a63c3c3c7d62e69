/*
 * Mutable pair of a time string and a boolean flag; nothing here checks the time's format or links
 * the flag to the time.
 */
package com.example.hotel_lxy.bean;

public class StoreDateDialogBean {
    private String time;
    private boolean aBoolean;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isaBoolean() {
        return aBoolean;
    }

    public void setaBoolean(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }
}
