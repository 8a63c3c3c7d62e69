/*
 * Mutable record of five strings (id, did, name, money and number), each with a getter and setter
 * and null until set. Money and number are kept as text, so any arithmetic on them must parse them
 * first, and an empty or non-numeric value would make that parse fail.
 */
package com.example.hotel_lxy.bean;

public class ContainerBean {
    private String id;
    private String did;
    private String name;
    private String money;
    private String number;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
