/*
 * Binds one file row per FileListBean in one of two display modes, which setType picks. Type 2
 * shows a fixed audio icon and a summary line of creation time, duration and size from
 * AudioFileInfoUtil. Any other type picks a document icon from the file extension. Both modes show
 * the file name and a check mark that follows isCheck. Taps on the row and on the check icon go to
 * the host's child-click listener.
 */
package com.calritor.ltsjgl.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calritor.ltsjgl.R;
import com.calritor.ltsjgl.bean.FileListBean;
import com.calritor.ltsjgl.utils.AudioFileInfoUtil;

import java.io.File;

public class AudioDocListAdapter extends BaseQuickAdapter<FileListBean, BaseViewHolder> {
    /**
     * Display mode read by convert: 2 means the audio layout and any other value means documents.
     * It starts at 0, so setType must be called before rows are bound.
     */
    private int mType;
    public AudioDocListAdapter() {
        super(R.layout.item_file_audio_doc);
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FileListBean item) {
        // Both views are registered as clickable children, so the host can tell a tap on the row
        // from a tap on the check box.
        holder.addOnClickListener(R.id.ll);
        holder.addOnClickListener(R.id.iv_check);
        holder.setText(R.id.tv_file_path,getFileNameWithSuffix(item.path));
        // In the summary line the three parts are joined by three spaces, giving "time   duration
        // size".
        if(mType==2){
            holder.setImageResource(R.id.iv_file_icon,R.mipmap.img_dcfgwertget);
            String s=AudioFileInfoUtil.getFormattedCreateTime(item.path)
                    +"   "+AudioFileInfoUtil.getFormattedDuration(item.path)
                    +"   "+AudioFileInfoUtil.getFormattedSize(mContext,item.path);
            holder.setText(R.id.tv_file_info,s);
        }else{
            // Matching uses contains on the extension only, so folder names don't count. "docx"
            // must be tested before "doc", which it contains. An extension matching none of these
            // sets no icon here.
            String ext = item.path.substring(item.path.lastIndexOf('.') + 1).toLowerCase();
            if(ext.contains("txt")) holder.setImageResource(R.id.iv_file_icon,R.mipmap.ergsdv);
            else if(ext.contains("pdf")) holder.setImageResource(R.id.iv_file_icon,R.mipmap.rtyhtyujxdc);
            else if(ext.contains("docx")) holder.setImageResource(R.id.iv_file_icon,R.mipmap.asdxcdsgrth);
            else if(ext.contains("doc")) holder.setImageResource(R.id.iv_file_icon,R.mipmap.tyhregfwe);
            else if(ext.contains("xls")) holder.setImageResource(R.id.iv_file_icon,R.mipmap.wedwsdczx);
            else if(ext.contains("xlsx")) holder.setImageResource(R.id.iv_file_icon,R.mipmap.wedwsdczx);
            else if(ext.contains("ppt")) holder.setImageResource(R.id.iv_file_icon,R.mipmap.gfbyhyu);
            else if(ext.contains("pptx")) holder.setImageResource(R.id.iv_file_icon,R.mipmap.gfbyhyu);
            else if(ext.contains("zip")) holder.setImageResource(R.id.iv_file_icon,R.mipmap.sdedbfgb);
            else if(ext.contains("rar")) holder.setImageResource(R.id.iv_file_icon,R.mipmap.sdsdcv);
        }
        // This runs for every row in both modes, so a recycled view never keeps an old check
        // state.
        holder.setImageResource(R.id.iv_check,item.isCheck? R.mipmap.img_check_y:R.mipmap.img_check_n);
    }

    /**
     * Returns the last path segment through File.getName, for example "/sdcard/Music/a.mp3" gives
     * "a.mp3". A null or empty path, or any exception, gives the fallback label instead.
     */
    public static String getFileNameWithSuffix(String path) {
        if (path == null || path.isEmpty()) {
            return "未知文件";
        }
        try {
            File file = new File(path);
            return file.getName();
        } catch (Exception e) {
            return "未知文件";
        }
    }

}
