/*
 * Reads permissions and identity from values saved through SPUtils. Each permission getter goes
 * through has(), which is true only when the stored value's text is exactly "1". Any other value,
 * including the "" default for a missing key, gives false. getuserid and getusername compare the
 * saved id or username with the argument instead.
 */
package com.example.hotel_lxy.utils;

import android.content.Context;

//权限判断：登录后 get_user 存入的角色值为 "1" 即有权限
public class JurisdictionUtils {

    private static boolean has(Context context, String key) {
        // Calling "1".equals on the text form means "0", "" or any other value gives false; only
        // "1" grants.
        return "1".equals(SPUtils.get(context, key, "").toString());
    }

    //是否本人（当前登录账号 id）
    public static boolean getuserid(Context context, String id) {
        // Exact, case-sensitive comparison with the saved account id.
        return SPUtils.get(context, "id", "").toString().equals(id);
    }

    //是否本人（当前登录账号姓名）
    public static boolean getusername(Context context, String name) {
        // Same comparison against the saved username instead of the id.
        return SPUtils.get(context, "username", "").toString().equals(name);
    }

    //收据编号
    public static boolean getReceiptStatus(Context context) {
        return has(context, "receipt_status");
    }

    //零点未开放（true 隐藏）
    public static boolean getNotenabled(Context context) {
        return has(context, "notenabled");
    }

    public static boolean getAddzero(Context context) {
        return has(context, "addzero");
    }

    //设置客户经理
    public static boolean getSzkehujl(Context context) {
        return has(context, "szkehujl");
    }

    public static boolean getAddscheduled(Context context) {
        return has(context, "addscheduled");
    }

    public static boolean getJcklingdianck(Context context) {
        return has(context, "jcklingdianck");
    }

    //选择预订人
    public static boolean getXzyudingren(Context context) {
        return has(context, "xzyudingren");
    }

    //零点查看全部
    public static boolean getLdchakanqb(Context context) {
        return has(context, "ldchakanqb");
    }

    //零点修改：LoginActivity 存为 ldmodifyall / ldmodifypersonal
    public static boolean getModifyall(Context context) {
        return has(context, "ldmodifyall");
    }

    public static boolean getModifypersonal(Context context) {
        return has(context, "ldmodifypersonal");
    }

    /**
     * From here to getOverturnpersonal the getters come in pairs that read separate keys, so
     * having one key set to "1" says nothing about its partner.
     */
    public static boolean getRetreatall(Context context) {
        return has(context, "retreatall");
    }

    public static boolean getRetreatpersonal(Context context) {
        return has(context, "retreatpersonal");
    }

    public static boolean getSeatall(Context context) {
        return has(context, "seatall");
    }

    public static boolean getSeatpersonal(Context context) {
        return has(context, "seatpersonal");
    }

    public static boolean getOverturnall(Context context) {
        return has(context, "overturnall");
    }

    public static boolean getOverturnpersonal(Context context) {
        return has(context, "overturnpersonal");
    }

    //查看全部营销
    public static boolean getCkqbyingxiao(Context context) {
        return has(context, "ckqbyingxiao");
    }

    /**
     * getSayall, getSaypersonal and getSaytop read three independent keys; none implies another.
     */
    public static boolean getSayall(Context context) {
        return has(context, "sayall");
    }

    public static boolean getSaypersonal(Context context) {
        return has(context, "saypersonal");
    }

    public static boolean getSaytop(Context context) {
        return has(context, "saytop");
    }

    public static boolean getSayvisitall(Context context) {
        return has(context, "sayvisitall");
    }

    public static boolean getAddvisit(Context context) {
        return has(context, "addvisit");
    }

    public static boolean getSaybanquetdata(Context context) {
        return has(context, "saybanquetdata");
    }

    public static boolean getSayzerodata(Context context) {
        return has(context, "sayzerodata");
    }

    /**
     * The client, modify and data getters from here down each read their own key, with no link
     * between banquet and zero variants.
     */
    public static boolean getBanquetclient(Context context) {
        return has(context, "banquetclient");
    }

    public static boolean getZeroclient(Context context) {
        return has(context, "zeroclient");
    }

    public static boolean getModifybanquet(Context context) {
        return has(context, "modifybanquet");
    }

    public static boolean getModifyzero(Context context) {
        return has(context, "modifyzero");
    }
}
