/*
 * Mutable holder of an id, a name string and a chick flag, all with setters; chick starts false
 * and both strings start null until set.
 */
package com.example.hotel_lxy.bean;

public class PersionInfo {
    private String id;
    private String nameString;
    private boolean chick;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNameString() {
        return nameString;
    }

    public void setNameString(String nameString) {
        this.nameString = nameString;
    }

    public boolean isChick() {
        return chick;
    }

    public void setChick(boolean chick) {
        this.chick = chick;
    }
}
