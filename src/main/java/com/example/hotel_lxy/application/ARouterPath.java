/*
 * Keeps the ARouter route strings for the app's screens in one place, so callers build navigation
 * from these values instead of literals. Every route here shares the first segment "/main", which
 * ARouter treats as the route group. Two routes are exposed both as public constants and as
 * getters; the rest only through static getters that return fixed literals. The class holds no
 * state, and the getters can be called in any order.
 */
package com.example.hotel_lxy.application;

public class ARouterPath {

    public static final String IncrementServiceActivity = "/main/IncrementServiceActivity";
    /**
     * Same literal as getIncrementServiceDetailedActivity returns; the two must stay equal or
     * callers using one or the other reach different routes.
     */
    public static final String IncrementServiceDetailedActivity = "/main/IncrementServiceDetailedActivity";

    /**
     * Each getter builds nothing at run time: it returns a compile-time literal, so repeated calls
     * yield the same interned String.
     */
    public static String getSetUpActivity() {
        return "/main/SetUpActivity";
    }

    public static String getAboutActivity() {
        return "/main/AboutActivity";
    }

    public static String getChangePasswordActivity() {
        return "/main/ChangePasswordActivity";
    }

    public static String getLoginActivity() {
        return "/main/LoginActivity";
    }

    public static String getWelcomeActivity() {
        return "/main/WelcomeActivity";
    }

    public static String getStatementActivity() {
        return "/main/StatementActivity";
    }

    public static String getReserveActivity() {
        return "/main/ReserveActivity";
    }

    public static String getSetUpReserveActivity() {
        return "/main/SetUpReserveActivity";
    }

    public static String getScheduledActivity() {
        return "/main/ScheduledActivity";
    }

    public static String getSetUpZeroPointReserveActivity() {
        return "/main/SetUpZeroPointReserveActivity";
    }

    public static String getZeroPointActivity() {
        return "/main/ZeroPointActivity";
    }

    public static String getZeroPointReserveActivity() {
        return "/main/ZeroPointReserveActivity";
    }

    public static String getSwitchAccountsActivity() {
        return "/main/SwitchAccountsActivity";
    }

    public static String getHelpCenterActivity() {
        return "/main/HelpCenterActivity";
    }

    public static String getPredestinationActivity() {
        return "/main/PredestinationActivity";
    }

    public static String getOfficialWeChatActivity() {
        return "/main/OfficialWeChatActivity";
    }

    public static String getIncrementServiceActivity() {
        return "/main/IncrementServiceActivity";
    }

    public static String getIncrementServiceDetailedActivity() {
        return "/main/IncrementServiceDetailedActivity";
    }

    public static String getHelpCenterDetailsActivity() {
        return "/main/HelpCenterDetailsActivity";
    }

    public static String getWebActivity() {
        return "/main/WebActivity";
    }


    public static String getWebHelpActivity() {
        return "/main/WebHelpActivity";
    }


    public static String getCustomerDetailsActivity() {
        return "/main/CustomerDetailsActivity";
    }

    public static String getCustomerActivity() {
        return "/main/CustomerActivity";
    }

    public static String getMealLabelActivity() {
        return "/main/MealLabelActivity";
    }

    public static String getCalendarActivity() {
        return "/main/CalendarActivity";
    }

    /**
     * Distinct from getCalendarActivity2 below, which ends in the digit 2 rather than the word
     * Two; picking the wrong one navigates to a different route.
     */
    public static String getCalendarActivityTwo() {
        return "/main/CalendarActivityTwo";
    }

    public static String getMainActivity() {
        return "/main/MainActivity";
    }

    public static String getAnniversaryActivity() {
        return "/main/AnniversaryActivity";
    }

    public static String getRankingActivity() {
        return "/main/RankingActivity";
    }

    public static String getDataActivity() {
        return "/main/DataActivity";
    }

    public static String getPotentialInformationActivity() {
        return "/main/PotentialInformationActivity";
    }

    public static String getReturnVisitActivity() {
        return "/main/ReturnVisitActivity";
    }

    public static String getCalendarOrderActivity() {
        return "/main/CalendarOrderActivity";
    }

    public static String getCalendarActivity2() {
        return "/main/CalendarActivity2";
    }

    public static String getCalendarActivityResere() {
        return "/main/CalendarActivityResere";
    }

    /**
     * Differs from getReservedInformationActivity only by the letter d, yet the two name separate
     * routes.
     */
    public static String getReserveInformationActivity(){
        return "/main/ReserveInformationActivity";
    }

    public static String getReservedInformationActivity(){
        return "/main/ReservedInformationActivity";
    }

}
