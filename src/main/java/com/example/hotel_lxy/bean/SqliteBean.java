/*
 * Mutable holder of name, ids, token, mobile and avatar strings, each with a getter and setter;
 * all start null until set. ids is a single string, not a list.
 */
package com.example.hotel_lxy.bean;

public class SqliteBean {
    private String name;
    private String ids;
    private String token;
    private String mobile;
    private String avatar;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
