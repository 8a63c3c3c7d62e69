/*
 * Holds a code string plus a list of entries, each pairing a string id with a url; the ids are
 * strings, so compare them with equals.
 */
package com.example.hotel_lxy.bean;

import java.util.List;

public class ImgBean {
    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String url;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }
}
