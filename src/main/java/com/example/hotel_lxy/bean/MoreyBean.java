package com.example.hotel_lxy.bean;

public class MoreyBean {
    private String name;
    private String money;

    /**
     * Reads the name field. The accessor names differ from the field names.
     */
    public String getTitle() {
        return name;
    }

    public void setTitle(String title) {
        this.name = title;
    }

    /**
     * Reads the money field.
     */
    public String getMorey() {
        return money;
    }

    public void setMorey(String morey) {
        this.money = morey;
    }

    /**
     * Returns a copy, so changes made through the result leave the original as it was.
     */
    @Override
    public MoreyBean clone() {
        MoreyBean bean = new MoreyBean();
        bean.name = name;
        bean.money = money;
        return bean;
    }
}
