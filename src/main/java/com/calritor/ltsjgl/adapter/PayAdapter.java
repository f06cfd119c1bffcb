/*
 * Renders each purchasable plan from the product list response. It shows the sale price, the
 * original price, name, description and mark. The row background marks whether the plan is
 * selected.
 */
package com.calritor.ltsjgl.adapter;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calritor.ltsjgl.R;
import com.calritor.ltsjgl.bean.ResultListDataBean;

public class PayAdapter extends BaseQuickAdapter<ResultListDataBean.Commend, BaseViewHolder> {
    public PayAdapter(){
        super(R.layout.item_pay);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder holder, ResultListDataBean.Commend item) {
        // Prices are strings from the server, so they are shown as sent, for example salePrice
        // "18.00" becomes "¥ 18.00".
        holder.setText(R.id.price1,"¥ "+item.salePrice);
        holder.setText(R.id.price2,"原价¥ "+item.price);
        holder.setText(R.id.month,item.name);
        holder.setText(R.id.describe,item.introduce);
        holder.setText(R.id.tip,item.mark);
        RelativeLayout relativeLayout=holder.getView(R.id.ll_relative);
        // Both branches set a background, so recycled rows always match the current isCheck.
        if(item.isCheck){
            relativeLayout.setBackgroundResource(R.drawable.pay_check_y);
        }else{
            relativeLayout.setBackgroundResource(R.drawable.pay_check_n);
        }
    }
}
