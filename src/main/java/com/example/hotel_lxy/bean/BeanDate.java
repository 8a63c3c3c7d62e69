/*
 * Pairs a title with a list of strings; the list starts as null, and setMlist stores the caller's
 * list reference as given.
 */
package com.example.hotel_lxy.bean;

import java.util.List;

public class BeanDate {
    private String title;
    private List<String> mlist;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getMlist() {
        return mlist;
    }

    public void setMlist(List<String> mlist) {
        this.mlist = mlist;
    }
}
