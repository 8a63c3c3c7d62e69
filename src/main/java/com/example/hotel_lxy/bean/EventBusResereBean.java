/*
 * Mutable message of an int type and four strings: starttime, id, money and did. Unlike
 * EventBusBean, every field here has both a getter and a setter. money is a string, so the sender
 * must format any amount as text and the reader must parse it back.
 */
package com.example.hotel_lxy.bean;

public class EventBusResereBean {
    private int type;
    private String starttime;
    private String id;
    private String money;
    private String did;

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }
}
