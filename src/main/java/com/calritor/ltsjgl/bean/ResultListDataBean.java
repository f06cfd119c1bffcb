/*
 * Server reply whose data is a list of products or plans, each rendered by PayAdapter.
 */
package com.calritor.ltsjgl.bean;

import java.util.List;

public class ResultListDataBean {

    public int status;
    public List<Commend> data;
    public String msg;
    public boolean success;

    /**
     * One plan entry. The price fields are strings, and the unknown-typed fields are kept as
     * Object.
     */
    public class Commend{
        public Object appleProductId;
        public String area;
        public int beansCount;
        public int categoryId;
        public String categoryName;
        public String createTime;
        public Object createUser;
        public int id;
        public String img;
        public String introduce;
        public String mark;
        public String name;
        public String price;
        public String productId;
        public String salePrice;
        public int sort;
        public int status;
        public int subscribe;
        public String updateTime;
        public Object updateUser;
        public int cycle;
        /**
         * Selection flag that PayAdapter reads to choose the row background.
         */
        public boolean isCheck;
    }

}
