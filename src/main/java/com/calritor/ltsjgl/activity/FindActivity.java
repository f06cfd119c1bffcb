/*
 * Shows a spinning image while LocalFileScanner looks for local files of the kind named by the
 * "type" extra, then hands the results on. When the scan completes, the files are wrapped as
 * FileListBean entries and stored with a numeric data type in the shared ListDataHolder.
 * SingleTypeActivity is then started with the same type, and this screen closes. A failed scan
 * just closes the screen, and the rotation animation also acts as a timeout that closes it when it
 * runs out. onDestroy stops the animation and releases the scanner.
 */
package com.calritor.ltsjgl.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;

import com.calritor.ltsjgl.BaseActivity;
import com.calritor.ltsjgl.R;
import com.calritor.ltsjgl.bean.FileListBean;
import com.calritor.ltsjgl.databinding.ActivityFindBinding;
import com.calritor.ltsjgl.utils.ListDataHolder;
import com.calritor.ltsjgl.utils.LocalFileScanner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FindActivity extends BaseActivity<ActivityFindBinding> {
    LocalFileScanner fileScanner;
    String type;
    ObjectAnimator rotationAnimator;

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        binding.llTitle.ivBack.setImageResource(R.mipmap.img_back_white);
        binding.llTitle.ivBack.setOnClickListener(v -> finish());
        binding.llTitle.tvTitle.setText(type);
        binding.llTitle.tvTitle.setTextColor(Color.parseColor("#ffffff"));
        // Makes 70 full turns (25200 degrees) over the 30000 ms set below, about 2.3 turns per
        // second; the identity lambda makes the interpolator linear, so the speed stays even.
        rotationAnimator = ObjectAnimator.ofFloat(binding.iv, "rotation", 0f, 360f * 70);

        rotationAnimator.setDuration(30000);

        rotationAnimator.setInterpolator(input -> input);

        // setFrameDelay is static, so the 16 ms frame delay applies to every animator in the
        // process, not only this one.
        ObjectAnimator.setFrameDelay(16);

        rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotationAnimator.start();

        // If the animation runs its full 30 s, the screen closes through super.finish().
        rotationAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                FindActivity.super.finish();
            }
        });

        fileScanner = new LocalFileScanner();
        fileScanner.startScan(this, type, new LocalFileScanner.OnLocalFilesScannedListener() {
            @Override
            public void onScanComplete(List<File> fileList) {
                List<FileListBean> list = convertFileToBean(fileList);
                ListDataHolder.getInstance().setList(list);
                // Maps the title string to the holder's data type 0 to 3; a type matching none of
                // the four cases leaves the holder's previous data type in place.
                switch (type) {
                    case "图片查找":
                        ListDataHolder.getInstance().setCurrentDataType(0);
                        break;
                    case "视频查找":
                        ListDataHolder.getInstance().setCurrentDataType(1);
                        break;
                    case "音频查找":
                        ListDataHolder.getInstance().setCurrentDataType(2);
                        break;
                    case "文档查找":
                        ListDataHolder.getInstance().setCurrentDataType(3);
                        break;
                }
                // The list and data type are already stored in the holder when the next screen is
                // started.
                startActivity(new Intent(FindActivity.this, SingleTypeActivity.class).putExtra("type", type));
                finish();

            }

            @Override
            public void onScanFailed(String errorMessage) {
                finish();
            }
        });
    }


    private List<FileListBean> convertFileToBean(List<File> fileList) {
        List<FileListBean> list = new ArrayList<>();
        // A null scan result yields an empty list rather than null.
        if (fileList != null) {
            for (File file : fileList) {
                list.add(new FileListBean(file.getAbsolutePath()));
            }
        }
        return list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator.removeAllUpdateListeners();
            rotationAnimator.removeAllListeners();
            rotationAnimator = null;
        }
        if (fileScanner != null) {
            fileScanner.release();
        }
    }
}
