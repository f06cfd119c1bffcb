/*
 * Fills each settings-menu row with the icon resource and label from a MineItemBean.
 */
package com.calritor.ltsjgl.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calritor.ltsjgl.R;
import com.calritor.ltsjgl.bean.MineItemBean;

public class MineItemAdapter extends BaseQuickAdapter<MineItemBean, BaseViewHolder> {
    public MineItemAdapter(){
        super(R.layout.item_mine);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MineItemBean item) {
        // item.img must be a drawable or mipmap resource id.
        holder.setImageResource(R.id.iv_icon,item.img);
        holder.setText(R.id.tv_name,item.str);
    }
}
