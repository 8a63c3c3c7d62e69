/*
 * Bundles one AddViewInfo and one Guarantee, both created when the bean is built, so the two
 * getters return a live object from the start. Callers fill those objects in place through their
 * setters. The nested classes have setters only, so their values can be read back only through
 * reflection.
 */
package com.example.hotel_lxy.bean;

/**
 * One deposit or guarantee block of a booking; its items are sent as the JSON of the "confirm" param.
 */
public class AddViewInfoBean {
    /**
     * There is no setter for this field, so callers change this instance rather than replace it.
     */
    private AddViewInfo addViewInfoList = new AddViewInfo();
    private Guarantee guaranteeList = new Guarantee();

    public AddViewInfo getAddViewInfoList() {
        return addViewInfoList;
    }

    public Guarantee getGuaranteeList() {
        return guaranteeList;
    }

    /**
     * All seven fields are strings, including money and num, so numbers must be turned into text
     * before they are set.
     */
    public static class AddViewInfo {
        private String id;
        private String type;
        private String money;
        private String type_id;
        private String pay_type;
        private String image;
        private String num;

        public void setId(String id) {
            this.id = id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }

    /**
     * Has the same write-only shape as AddViewInfo, with three string fields; any field that is
     * never set stays null.
     */
    public static class Guarantee {
        private String id;
        private String type;
        private String guarantee;

        public void setId(String id) {
            this.id = id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setGuarantee(String guarantee) {
            this.guarantee = guarantee;
        }
    }
}
