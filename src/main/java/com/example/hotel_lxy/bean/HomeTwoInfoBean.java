/*
 * Holds one entry's values as Strings: a meeting marker, a day, a title, a type, year, month, day
 * and time as separate parts, director ids, an id and a bid. Every getter turns null into an empty
 * string, while setters store whatever they get, null included.
 */
package com.example.hotel_lxy.bean;

public class HomeTwoInfoBean {
    private String is_meeting;
    private String day;
    private String title_data;

    /**
     * These seven fields are public, so reading them directly skips the getters' null-to-empty
     * step; for example, after setType(null), type is null yet getType() returns "".
     */
    public String type;//新增 远期
    /**
     * Year, month, day and time are kept as four separate strings with no parsing or range check,
     * so a caller joining them must handle "" for any part never set.
     */
    public String begin_days;//预订的日
    public String begin_months;//月
    public String begin_years;//年
    public String begin_nights;//时间
    public String director_ids;//id
    public String id;//新增客户//展示的id



    private String bid;

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBegin_days() {
        return begin_days == null ? "" : begin_days;
    }

    public void setBegin_days(String begin_days) {
        this.begin_days = begin_days;
    }

    public String getBegin_months() {
        return begin_months == null ? "" : begin_months;
    }

    public void setBegin_months(String begin_months) {
        this.begin_months = begin_months;
    }

    public String getBegin_years() {
        return begin_years == null ? "" : begin_years;
    }

    public void setBegin_years(String begin_years) {
        this.begin_years = begin_years;
    }

    public String getBegin_nights() {
        return begin_nights == null ? "" : begin_nights;
    }

    public void setBegin_nights(String begin_nights) {
        this.begin_nights = begin_nights;
    }

    public String getDirector_ids() {
        return director_ids == null ? "" : director_ids;
    }

    public void setDirector_ids(String director_ids) {
        this.director_ids = director_ids;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle_data() {
        return title_data == null ? "" : title_data;
    }

    public void setTitle_data(String title_data) {
        this.title_data = title_data;
    }

    public String getBid() {
        return bid==null?"":bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }
    //是否是包场


    public String getIs_meeting() {
        return is_meeting == null ? "" : is_meeting;
    }

    public void setIs_meeting(String is_meeting) {
        this.is_meeting = is_meeting;
    }

    public String getDay() {
        return day == null ? "" : day;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
