/*
 * Mutable holder of seven independent integers: w, h, size, and a width and a height each for
 * container and pms. The class neither computes nor checks anything. Every value stays 0 until it
 * is set, and any rule between them, such as one size fitting inside another, is left to the
 * callers.
 */
package com.example.hotel_lxy.bean;

public class WHBeanTwo {
    private int w;
    private int h;
    private int size;
    private int containerwidth;
    private int containerheight;
    private int pmswidth;
    private int pmsheight;

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getContainerwidth() {
        return containerwidth;
    }

    public void setContainerwidth(int containerwidth) {
        this.containerwidth = containerwidth;
    }

    public int getContainerheight() {
        return containerheight;
    }

    public void setContainerheight(int containerheight) {
        this.containerheight = containerheight;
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
}
