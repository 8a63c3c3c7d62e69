/*
 * Holds one user record under data: a numeric id plus avatar, mobile, token and username strings.
 * Nothing here sets them, so each reads null, or 0 for id, until filled from outside the class.
 */
package com.example.hotel_lxy.bean;

public class LoginBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String avatar;
        private String mobile;
        private String token;
        private String username;

        public int getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMobile() {
            return mobile;
        }

        public String getToken() {
            return token;
        }

        public String getUsername() {
            return username;
        }
    }
}
