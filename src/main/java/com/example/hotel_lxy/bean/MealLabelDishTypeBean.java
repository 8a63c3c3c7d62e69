/*
 * Wraps a list of id and name entries under data, held in the underscore-named field dish_type;
 * the list is null until filled.
 */
package com.example.hotel_lxy.bean;

import java.util.List;

public class MealLabelDishTypeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DishTypeBean> dish_type;

        public List<DishTypeBean> getDish_type() {
            return dish_type;
        }

        public static class DishTypeBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
