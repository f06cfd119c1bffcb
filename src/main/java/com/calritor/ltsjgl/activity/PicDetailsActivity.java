package com.calritor.ltsjgl.activity;

import com.bumptech.glide.Glide;
import com.calritor.ltsjgl.BaseActivity;
import com.calritor.ltsjgl.databinding.ActivityPicDetailsBinding;

/**
 * Shows the picture at the "path" extra under the title bar.
 */
public class PicDetailsActivity extends BaseActivity<ActivityPicDetailsBinding> {

    @Override
    protected void initData() {
        binding.llTitle.ivBack.setOnClickListener(v -> finish());
        binding.llTitle.tvTitle.setText("图片详情");
        Glide.with(this).load(getIntent().getStringExtra("path")).into(binding.iv);
    }
}
