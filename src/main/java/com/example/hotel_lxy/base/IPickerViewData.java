/*
 * Declares one method through which an item returns its picker text.
 */
package com.example.hotel_lxy.base;

public interface IPickerViewData {
    String getPickerViewText();
}
