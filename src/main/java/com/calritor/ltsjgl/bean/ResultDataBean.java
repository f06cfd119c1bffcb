/*
 * Server reply whose data is a single object. Its fields cover both user-account replies and
 * payment replies, so any one reply fills only some of them.
 */
package com.calritor.ltsjgl.bean;

public class ResultDataBean {

    public int status;
    public Commend data;
    public String msg;
    public boolean success;

    /**
     * The first group holds account and VIP fields. The group starting at appid holds
     * payment-order fields such as the prepay id, the nonce, the sign and the trade state.
     */
    public class Commend{
        public String avatar;
        public String mobile;
        public String nickname;
        public String token;
        public String userId;
        public String verify;
        public String vipExpireTime;
        public String vipStatus;

        public String appid;
        public String body;
        public String msg;
        public String nonceStr;
        public String orderId;
        public String packageVal;
        public String partnerId;
        public String paySign;
        public String prepayId;
        public String productId;
        public String sign;
        /**
         * Here success is a String, unlike the boolean success on the outer reply.
         */
        public String success;
        public String timestamp;
        public String tradeState;
        public String notice;
        }
}
