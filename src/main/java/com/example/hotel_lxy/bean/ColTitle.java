/*
 * Pairs a room number with an id; both are strings and both stay null until their setters run.
 */
package com.example.hotel_lxy.bean;

public class ColTitle {
    private String roomNumber;
    private String id;

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
