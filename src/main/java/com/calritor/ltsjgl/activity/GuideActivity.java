/*
 * Runs a four-page intro in a ViewPager2 with a single bottom button. The button either advances
 * one page or, on the last page, opens MainActivity and closes the guide. The page callback keeps
 * currentPosition and the button label in step, so after either a swipe or a tap the button acts
 * on the visible page.
 */
package com.calritor.ltsjgl.activity;

import android.content.Intent;

import androidx.viewpager2.widget.ViewPager2;

import com.calritor.ltsjgl.BaseActivity;
import com.calritor.ltsjgl.R;
import com.calritor.ltsjgl.adapter.GuideAdapter;
import com.calritor.ltsjgl.databinding.ActivityGuideBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity<ActivityGuideBinding> {

    private List<Integer> layoutList;
    private GuideAdapter guideAdapter;
    private int currentPosition = 0;

    @Override
    protected void initData() {
        initViewPager();
        initListener();
    }

    private void initViewPager() {
        layoutList = new ArrayList<>();
        layoutList.add(R.layout.guide_page1);
        layoutList.add(R.layout.guide_page2);
        layoutList.add(R.layout.guide_page3);
        layoutList.add(R.layout.guide_page4);

        guideAdapter = new GuideAdapter(layoutList);
        binding.vp.setAdapter(guideAdapter);
        binding.vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
                // With four layouts the last index is 3, so only page 3 shows the start label.
                if (position == layoutList.size() - 1) {
                    binding.tvNext.setText("开始使用");
                } else {
                    binding.tvNext.setText("下一步");
                }
            }
        });
        // 设置底部按钮点击事件
        binding.tvNext.setOnClickListener(v -> {
            if (currentPosition == layoutList.size() - 1) {
                // 最后一页时跳转到主界面
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                // Advances with smooth scrolling; the callback above then updates currentPosition,
                // so the index is not incremented here.
                binding.vp.setCurrentItem(currentPosition + 1, true);
            }
        });
    }
}
