/*
 * Binds a grid cell per FileListBean: Glide loads the file path into the main image, and the check
 * icon follows isCheck. Taps on the image and on the check icon go to the host as child clicks.
 */
package com.calritor.ltsjgl.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calritor.ltsjgl.R;
import com.calritor.ltsjgl.bean.FileListBean;

public class ImageVideoListAdapter extends BaseQuickAdapter<FileListBean, BaseViewHolder> {
    public ImageVideoListAdapter(){
        super(R.layout.item_file_img);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FileListBean item) {
        holder.addOnClickListener(R.id.iv);
        holder.addOnClickListener(R.id.iv_check);
        Glide.with(mContext)
                .load(item.path)
                .into((ImageView) holder.getView(R.id.iv));
        ((ImageView)holder.getView(R.id.iv_check)).setImageResource(item.isCheck? R.mipmap.img_check_y:R.mipmap.img_check_n);
    }
}
