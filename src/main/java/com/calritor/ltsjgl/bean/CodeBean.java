/*
 * Holds no fields or methods.
 */
package com.calritor.ltsjgl.bean;

public class CodeBean {

}
