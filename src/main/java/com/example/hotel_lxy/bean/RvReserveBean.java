/*
 * Declares no fields or methods, so instances carry no state.
 */
package com.example.hotel_lxy.bean;

public class RvReserveBean {
}
