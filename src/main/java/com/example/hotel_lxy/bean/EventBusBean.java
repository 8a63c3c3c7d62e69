/*
 * Mutable message of an int type and four strings. endtime and name have setters but no getters,
 * so code that receives this object can read them only through reflection. type reads 0 until it
 * is set.
 */
package com.example.hotel_lxy.bean;

public class EventBusBean {
    private int type;
    private String starttime;
    private String endtime;
    private String did;
    private String name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setName(String name) {
        this.name = name;
    }
}
