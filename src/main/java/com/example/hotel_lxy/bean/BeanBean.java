/*
 * Holds a code and a message as strings, readable only through getters.
 */
package com.example.hotel_lxy.bean;

public class BeanBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
