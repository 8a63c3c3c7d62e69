/*
 * Holds integer size values for a layout: font sizes, container, root and week-cell widths and
 * heights and a few others, each with a plain getter and setter. Nothing is computed or checked
 * here, so an unset field reads 0 and a caller that divides by one must guard for that.
 */
package com.example.hotel_lxy.bean;

public class WHBean {

    private int rootSize;//根字体
    private int textSize;//普通字体
    private int blow;
    private int Containerwidth;//控件宽
    private int Containerheight;//控件高
    private int pmswidth;
    private int WeekSize;
    private int pmsheight;
    private int rootwidth;
    private int rootheight;
    private int weekwidth;//每个的宽
    private int weekheight;

    public int getBlow() {
        return blow;
    }

    public void setBlow(int blow) {
        this.blow = blow;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getPmswidth() {
        return pmswidth;
    }

    public void setPmswidth(int pmswidth) {
        this.pmswidth = pmswidth;
    }

    public int getPmsheight() {
        return pmsheight;
    }

    public void setPmsheight(int pmsheight) {
        this.pmsheight = pmsheight;
    }

    public int getContainerwidth() {
        return Containerwidth;
    }

    /**
     * The parameter differs from the field Containerwidth only by case, so the plain assignment
     * writes the field; renaming the parameter to match would need this.
     */
    public void setContainerwidth(int containerwidth) {
        Containerwidth = containerwidth;
    }

    public int getContainerheight() {
        return Containerheight;
    }

    public void setContainerheight(int containerheight) {
        Containerheight = containerheight;
    }

    public int getRootSize() {
        return rootSize;
    }

    public void setRootSize(int rootSize) {
        this.rootSize = rootSize;
    }

    public int getRootwidth() {
        return rootwidth;
    }

    public void setRootwidth(int rootwidth) {
        this.rootwidth = rootwidth;
    }

    public int getRootheight() {
        return rootheight;
    }

    public void setRootheight(int rootheight) {
        this.rootheight = rootheight;
    }

    public int getWeekSize() {
        return WeekSize;
    }

    /**
     * Same case-only difference as setContainerwidth: field WeekSize, parameter weekSize.
     */
    public void setWeekSize(int weekSize) {
        WeekSize = weekSize;
    }

    /**
     * Accessor names use WeekWidth and WeekHeight while the fields are weekwidth and weekheight; a
     * search by the field name will miss these methods.
     */
    public int getWeekWidth() {
        return weekwidth;
    }

    public void setWeekWidth(int weekwidth) {
        this.weekwidth = weekwidth;
    }

    public int getWeekHeight() {
        return weekheight;
    }

    public void setWeekHeight(int weekheight) {
        this.weekheight = weekheight;
    }

}
