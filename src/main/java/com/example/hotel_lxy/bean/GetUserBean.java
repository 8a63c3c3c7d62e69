/*
 * Holds a code, a message and a nested data tree as plain objects: a DataBean that nests one
 * ListBean with the account's profile and hotel details, one RoleBean with forty int fields, and
 * two top-level ints. Nothing here computes, checks or defaults a value; each accessor reads or
 * writes one field directly. Unset int fields therefore read as 0 and unset String or object
 * fields as null, so a chain such as getData().getRole() throws NullPointerException when data was
 * never set. A caller fills it through the setters and reads it through the getters, in any order.
 */
package com.example.hotel_lxy.bean;

/**
 * The code field is a String, so a status check must compare with equals; == would test object
 * identity and can fail for equal text.
 */
public class GetUserBean {

    private String code;
    private String msg;
    /**
     * Null until setData is called; DataBean's children are likewise null until set.
     */
    private DataBean data;

    /**
     * Returns null when the code was never set, so put the constant first in an equals call to
     * avoid a NullPointerException.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns msg as set, null if never set; nothing here fills in a default text.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored object itself rather than a copy, so setters called on the result change
     * this response's data.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the account record, the role fields and two ints; its own config and receipt_status
     * are separate from the same-named fields in ListBean and RoleBean.
     */
    public static class DataBean {

        /**
         * Holds a single ListBean object, not a collection, so there is one account per response.
         */
        private ListBean list;
        /**
         * Independent of ListBean.config: writing one leaves the other unchanged, so code must say
         * which of the two it reads.
         */
        private int config;
        private RoleBean role;
        private int receipt_status;//判断哪些功能权限

        /**
         * Reads this DataBean's value only; RoleBean.getReceipt_status returns its own separately
         * set field.
         */
        public int getReceipt_status() {
            return receipt_status;
        }

        public void setReceipt_status(int receipt_status) {
            this.receipt_status = receipt_status;
        }

        public int getConfig() {
            return config;
        }

        public void setConfig(int config) {
            this.config = config;
        }


        /**
         * Returns null if no role was set, so callers reading its fields must check it first.
         */
        public RoleBean getRole() {
            return role;
        }

        public void setRole(RoleBean role) {
            this.role = role;
        }

        /**
         * Returns the single ListBean reference or null; changes made through it show up in this
         * DataBean.
         */
        public ListBean getList() {
            return list;
        }

        public void setList(ListBean list) {
            this.list = list;
        }

        /**
         * Flat record of the account's fields; every field has one getter and one setter and none
         * derives from another.
         */
        public static class ListBean {

            /**
             * An int id, so values above 2147483647 can't be held here.
             */
            private int id;

            private int config;
            private String username;
            private String num;
            private String avatar;
            private String mobile;
            private String password;
            private String role;
            /**
             * Stored as int like last_login_ip and last_login_time, so each is limited to the int
             * range of -2147483648 to 2147483647.
             */
            private int addtime;
            private int hid;
            private String hotel;
            private int status;
            private int last_login_ip;
            private int last_login_time;
            private String position;
            private int sex;
            /**
             * A long counterpart to the String mobile field; the two are stored separately and
             * setting one never updates the other, so they can disagree.
             */
            private long mobiles;
            /**
             * Like status and sex, an int with no range check: any int set is returned unchanged.
             */
            private int is_resign;
            private String hotel_mobile;

            private String hotel_addr;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public String getRole() {
                return role;
            }

            public void setRole(String role) {
                this.role = role;
            }

            public int getAddtime() {
                return addtime;
            }

            public void setAddtime(int addtime) {
                this.addtime = addtime;
            }

            public int getHid() {
                return hid;
            }

            public void setHid(int hid) {
                this.hid = hid;
            }

            /**
             * hotel is text, while hid is the int beside it; they are set apart and nothing checks
             * they agree.
             */
            public String getHotel() {
                return hotel;
            }

            public void setHotel(String hotel) {
                this.hotel = hotel;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getLast_login_ip() {
                return last_login_ip;
            }

            public void setLast_login_ip(int last_login_ip) {
                this.last_login_ip = last_login_ip;
            }

            /**
             * Returns the stored int untouched; any conversion to a date is up to the caller.
             */
            public int getLast_login_time() {
                return last_login_time;
            }

            public void setLast_login_time(int last_login_time) {
                this.last_login_time = last_login_time;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            /**
             * Returns 0 when mobiles was never set, even if mobile holds a number as text.
             */
            public long getMobiles() {
                return mobiles;
            }

            public void setMobiles(long mobiles) {
                this.mobiles = mobiles;
            }

            public int getIs_resign() {
                return is_resign;
            }

            public void setIs_resign(int is_resign) {
                this.is_resign = is_resign;
            }

            public String getHotel_mobile() {
                return hotel_mobile;
            }

            public void setHotel_mobile(String hotel_mobile) {
                this.hotel_mobile = hotel_mobile;
            }

            public String getHotel_addr() {
                return hotel_addr;
            }

            public void setHotel_addr(String hotel_addr) {
                this.hotel_addr = hotel_addr;
            }

            /**
             * Returns ListBean's own config; compare DataBean.getConfig, which reads a different
             * field.
             */
            public int getConfig() {
                return config;
            }

            public void setConfig(int config) {
                this.config = config;
            }
        }

        /**
         * Forty int fields, each paired with a plain getter and setter; none is validated or
         * derived, so an unset field reads as 0 and any int written is returned as is.
         */
        public static class RoleBean {

            private int receipt_status;//控制收款选项
            /**
             * Accessors follow the field name with its first letter raised, e.g. getAbcrizi for
             * abcrizi; keep that pairing when adding fields.
             */
            private int abcrizi;
            private int szkehujl;
            private int jcklingdianck;
            private int xzyudingren;
            private int zeroclient;
            private int modifybanquet;
            private int modifyzero;
            private int saybanquetdata;
            private int sayzerodata;
            private int saytop;
            private int banquetclient;
            /**
             * retreatpersonal and retreatall, like the later overturn, seat, modify, unsubscribe
             * and say pairs, are separate ints; nothing here relates an all value to its personal
             * partner.
             */
            private int retreatpersonal;
            private int retreatall;
            private int sayname;
            private int saycontract;
            private int sayremarks;
            private int saymobile;
            private int sayvisitall;
            private int addvisit;
            private int overturnall;
            private int overturnpersonal;
            private int seatall;
            private int seatpersonal;
            private int modifyall;
            private int modifypersonal;
            private int addzero;
            /**
             * notenabled is an ordinary int like the rest; this class gives it no effect on the
             * other fields.
             */
            private int notenabled;
            private int checkall;
            private int checkuser;
            private int unsubscribeall;
            private int unsubscribepersonal;
            private int sayall;
            private int saypersonal;
            /**
             * The fields below carry their own labels but are stored and accessed the same way.
             */
            private int addscheduled;

            //控款和零点
            private int ckqbyingxiao;
            //零点
            private int ldmodifyall;
            /**
             * ldmodifypersonal pairs by name with ldmodifyall above and, like the other
             * all/personal pairs, is stored independently.
             */
            private int ldmodifypersonal;
            private int xiaokongbiao;
            /**
             * ldchakanqb's accessors sit between getXzyudingren and setXzyudingren, not next to
             * this field's neighbours.
             */
            private int ldchakanqb;

            /**
             * Reads RoleBean's receipt_status, separate from DataBean.receipt_status; the two may
             * hold different values.
             */
            public int getReceipt_status() {
                return receipt_status;
            }

            public void setReceipt_status(int receipt_status) {
                this.receipt_status = receipt_status;
            }

            public int getCkqbyingxiao() {
                return ckqbyingxiao;
            }

            public void setCkqbyingxiao(int ckqbyingxiao) {
                this.ckqbyingxiao = ckqbyingxiao;
            }

            public int getLdmodifyall() {
                return ldmodifyall;
            }

            public void setLdmodifyall(int ldmodifyall) {
                this.ldmodifyall = ldmodifyall;
            }

            public int getLdmodifypersonal() {
                return ldmodifypersonal;
            }

            public void setLdmodifypersonal(int ldmodifypersonal) {
                this.ldmodifypersonal = ldmodifypersonal;
            }

            public int getXiaokongbiao() {
                return xiaokongbiao;
            }

            public void setXiaokongbiao(int xiaokongbiao) {
                this.xiaokongbiao = xiaokongbiao;
            }

            public int getAbcrizi() {
                return abcrizi;
            }

            public void setAbcrizi(int abcrizi) {
                this.abcrizi = abcrizi;
            }

            public int getSzkehujl() {
                return szkehujl;
            }

            public void setSzkehujl(int szkehujl) {
                this.szkehujl = szkehujl;
            }

            public int getJcklingdianck() {
                return jcklingdianck;
            }

            public void setJcklingdianck(int jcklingdianck) {
                this.jcklingdianck = jcklingdianck;
            }

            /**
             * Its setter is further down, after the ldchakanqb accessors.
             */
            public int getXzyudingren() {
                return xzyudingren;
            }

            public int getLdchakanqb() {
                return ldchakanqb;
            }

            public void setLdchakanqb(int ldchakanqb) {
                this.ldchakanqb = ldchakanqb;
            }

            public void setXzyudingren(int xzyudingren) {
                this.xzyudingren = xzyudingren;
            }

            public int getZeroclient() {
                return zeroclient;
            }

            public void setZeroclient(int zeroclient) {
                this.zeroclient = zeroclient;
            }

            /**
             * modifybanquet and modifyzero are separate ints from modifyall and modifypersonal;
             * setting one changes no other.
             */
            public int getModifybanquet() {
                return modifybanquet;
            }

            public void setModifybanquet(int modifybanquet) {
                this.modifybanquet = modifybanquet;
            }

            public int getModifyzero() {
                return modifyzero;
            }

            public void setModifyzero(int modifyzero) {
                this.modifyzero = modifyzero;
            }

            public int getSaybanquetdata() {
                return saybanquetdata;
            }

            public void setSaybanquetdata(int saybanquetdata) {
                this.saybanquetdata = saybanquetdata;
            }

            public int getSayzerodata() {
                return sayzerodata;
            }

            public void setSayzerodata(int sayzerodata) {
                this.sayzerodata = sayzerodata;
            }

            public int getSaytop() {
                return saytop;
            }

            public void setSaytop(int saytop) {
                this.saytop = saytop;
            }

            public int getBanquetclient() {
                return banquetclient;
            }

            public void setBanquetclient(int banquetclient) {
                this.banquetclient = banquetclient;
            }

            public int getRetreatpersonal() {
                return retreatpersonal;
            }

            public void setRetreatpersonal(int retreatpersonal) {
                this.retreatpersonal = retreatpersonal;
            }

            public int getRetreatall() {
                return retreatall;
            }

            public void setRetreatall(int retreatall) {
                this.retreatall = retreatall;
            }

            public int getSayname() {
                return sayname;
            }

            public void setSayname(int sayname) {
                this.sayname = sayname;
            }

            public int getSaycontract() {
                return saycontract;
            }

            public void setSaycontract(int saycontract) {
                this.saycontract = saycontract;
            }

            public int getSayremarks() {
                return sayremarks;
            }

            public void setSayremarks(int sayremarks) {
                this.sayremarks = sayremarks;
            }

            public int getSaymobile() {
                return saymobile;
            }

            public void setSaymobile(int saymobile) {
                this.saymobile = saymobile;
            }

            public int getSayvisitall() {
                return sayvisitall;
            }

            public void setSayvisitall(int sayvisitall) {
                this.sayvisitall = sayvisitall;
            }

            /**
             * addvisit and sayvisitall are stored apart; nothing here requires one to be set
             * before the other.
             */
            public int getAddvisit() {
                return addvisit;
            }

            public void setAddvisit(int addvisit) {
                this.addvisit = addvisit;
            }

            public int getOverturnall() {
                return overturnall;
            }

            public void setOverturnall(int overturnall) {
                this.overturnall = overturnall;
            }

            public int getOverturnpersonal() {
                return overturnpersonal;
            }

            public void setOverturnpersonal(int overturnpersonal) {
                this.overturnpersonal = overturnpersonal;
            }

            public int getSeatall() {
                return seatall;
            }

            public void setSeatall(int seatall) {
                this.seatall = seatall;
            }

            public int getSeatpersonal() {
                return seatpersonal;
            }

            public void setSeatpersonal(int seatpersonal) {
                this.seatpersonal = seatpersonal;
            }

            public int getModifyall() {
                return modifyall;
            }

            public void setModifyall(int modifyall) {
                this.modifyall = modifyall;
            }

            public int getModifypersonal() {
                return modifypersonal;
            }

            public void setModifypersonal(int modifypersonal) {
                this.modifypersonal = modifypersonal;
            }

            public int getAddzero() {
                return addzero;
            }

            public void setAddzero(int addzero) {
                this.addzero = addzero;
            }

            /**
             * Returned as stored; any meaning of a non-zero value is left to the caller.
             */
            public int getNotenabled() {
                return notenabled;
            }

            public void setNotenabled(int notenabled) {
                this.notenabled = notenabled;
            }

            public int getCheckall() {
                return checkall;
            }

            public void setCheckall(int checkall) {
                this.checkall = checkall;
            }

            /**
             * checkall and checkuser, like other pairs here, are never compared or combined by
             * this class.
             */
            public int getCheckuser() {
                return checkuser;
            }

            public void setCheckuser(int checkuser) {
                this.checkuser = checkuser;
            }

            public int getUnsubscribeall() {
                return unsubscribeall;
            }

            public void setUnsubscribeall(int unsubscribeall) {
                this.unsubscribeall = unsubscribeall;
            }

            public int getUnsubscribepersonal() {
                return unsubscribepersonal;
            }

            public void setUnsubscribepersonal(int unsubscribepersonal) {
                this.unsubscribepersonal = unsubscribepersonal;
            }

            public int getSayall() {
                return sayall;
            }

            public void setSayall(int sayall) {
                this.sayall = sayall;
            }

            public int getSaypersonal() {
                return saypersonal;
            }

            public void setSaypersonal(int saypersonal) {
                this.saypersonal = saypersonal;
            }

            /**
             * Last accessor pair; a new RoleBean field needs its own getter and setter added in
             * the same plain form.
             */
            public int getAddscheduled() {
                return addscheduled;
            }

            public void setAddscheduled(int addscheduled) {
                this.addscheduled = addscheduled;
            }
        }
    }
}
