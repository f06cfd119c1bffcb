/*
 * Request body that carries only a phone number.
 */
package com.calritor.ltsjgl.bean;

public class Upcode {
    public Upcode(String phone){
        this.phone=phone;
    }

    public String phone;
}
