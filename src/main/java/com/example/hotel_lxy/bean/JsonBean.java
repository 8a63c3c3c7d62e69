/*
 * A province holds its name and a list of cities, and each city holds a name and a list of area
 * strings, giving a three-level province, city, area tree.
 */
package com.example.hotel_lxy.bean;

import com.example.hotel_lxy.base.IPickerViewData;
import java.util.List;

/**
 * A province of assets/province.json; its name is the picker text.
 */
public class JsonBean implements IPickerViewData {
    private String name;
    private List<CityBean> city;

    public List<CityBean> getCityList() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * Returns the same name as getPickerViewText, so printing or concatenating a province shows
     * its name.
     */
    @Override
    public String toString() {
        return name;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
