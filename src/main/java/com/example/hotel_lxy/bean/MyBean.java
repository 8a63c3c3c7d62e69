/*
 * Holds a list of carousel entries, each with one image string. The list starts empty rather than
 * null, so getCarousel() can be iterated even when nothing was filled in.
 */
package com.example.hotel_lxy.bean;

import java.util.ArrayList;
import java.util.List;

public class MyBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CarouselBean> carousel = new ArrayList<>();

        public List<CarouselBean> getCarousel() {
            return carousel;
        }
    }

    public static class CarouselBean {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
