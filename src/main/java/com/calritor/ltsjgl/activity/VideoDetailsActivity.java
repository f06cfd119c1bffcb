/*
 * Plays the video whose URL arrives as the "path" intent extra, using a standard controller, and
 * pauses, resumes and releases the player in step with the activity lifecycle.
 */
package com.calritor.ltsjgl.activity;

import com.calritor.ltsjgl.BaseActivity;
import com.calritor.ltsjgl.databinding.ActivityVideoDetailsBinding;

import xyz.doikki.videocontroller.StandardVideoController;

public class VideoDetailsActivity extends BaseActivity<ActivityVideoDetailsBinding> {

    String path;

    @Override
    protected void initData() {
        path = getIntent().getStringExtra("path");

        binding.llTitle.ivBack.setOnClickListener(v -> finish());
        binding.player.setUrl(path);

        StandardVideoController controller = new StandardVideoController(this);
        controller.addDefaultControlComponent("标题", false);//实例化控制器，标题设置控制，并添加到播放器中

//设置控制器
        binding.player.setVideoController(controller);

//开始播放
        binding.player.start();
    }


    @Override
    protected void onPause() {
        super.onPause();
        binding.player.pause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        binding.player.resume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release frees the player when the screen is destroyed; the pause and resume calls above
        // only suspend it.
        binding.player.release();
    }
}
