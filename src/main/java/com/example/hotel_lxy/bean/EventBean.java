/*
 * Wraps a single int with a getter and setter; it reads 0 until set.
 */
package com.example.hotel_lxy.bean;

public class EventBean {
    private int anInt;

    public int getAnInt() {
        return anInt;
    }

    public void setAnInt(int anInt) {
        this.anInt = anInt;
    }
}
