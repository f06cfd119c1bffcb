/*
 * Generic server reply whose payload arrives as a plain string.
 */
package com.calritor.ltsjgl.bean;

public class ResultBean {
    public int status;
    public boolean success;
    public String data;
    public String msg;
}
