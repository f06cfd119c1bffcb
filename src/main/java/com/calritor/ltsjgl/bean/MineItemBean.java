/*
 * One menu entry: an icon resource id and its label.
 */
package com.calritor.ltsjgl.bean;

public class MineItemBean {
    public MineItemBean(int img, String str) {
        this.img = img;
        this.str = str;
    }

    public int img;
    public String str;
}
