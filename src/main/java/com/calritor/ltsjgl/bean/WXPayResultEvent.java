/*
 * Carries the outcome of a WeChat payment as one of three result codes, with an error message and
 * an optional order id.
 */
package com.calritor.ltsjgl.bean;

public class WXPayResultEvent {

    /**
     * Values expected by getPayResult, so listeners can switch on the result.
     */
    public static final int PAY_SUCCESS = 0; //success
    public static final int PAY_CANCEL = 1;  //cancel
    public static final int PAY_FAILED = 2;  //failed

    private int payResult;
    private String errMsg;
    private String orderId;

    /**
     * This constructor leaves orderId null, so getOrderId returns null for events built this way.
     */
    public WXPayResultEvent(int result, String errMsg) {
        this.payResult = result;
        this.errMsg = errMsg;
    }

    public WXPayResultEvent(int result, String errMsg, String orderId) {
        this.payResult = result;
        this.errMsg = errMsg;
        this.orderId = orderId;
    }
    public int getPayResult() {
        return payResult;
    }
    public String getErrMsg() {
        return errMsg;
    }
    public String getOrderId() {
        return orderId;
    }
}
