/*
 * Mutable row model with a string id, a name and a boolean flag. Its id is a String, unlike the
 * int ids in ZeroPointTabBean, so copying from those entries takes a conversion.
 */
package com.example.hotel_lxy.bean;

public class ZeroPointTabRvBean {
    private String id;
    private String name;
    private boolean aBoolean;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isaBoolean() {
        return aBoolean;
    }

    public void setaBoolean(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }
}
