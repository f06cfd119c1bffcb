/*
 * Hosts the app's three top-level pages in a ViewPager2 and controls them from a custom bottom
 * bar. Each bar item jumps straight to its page without animation. The page-change callback calls
 * updateButtonState, so the matching icon and label are highlighted whether the user swipes or
 * taps.
 */
package com.calritor.ltsjgl.activity;

import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.calritor.ltsjgl.BaseActivity;
import com.calritor.ltsjgl.R;
import com.calritor.ltsjgl.databinding.ActivityMainBinding;
import com.calritor.ltsjgl.fragment.MainFragment;
import com.calritor.ltsjgl.fragment.ManagerFragment;
import com.calritor.ltsjgl.fragment.MineFragment;
import com.calritor.ltsjgl.utils.NavigationBarUtils;

public class MainActivity extends BaseActivity<ActivityMainBinding> {
    /**
     * Created once with the activity, and createFragment returns these same instances. Their order
     * here fixes the indexes 0, 1 and 2 that the bar buttons use.
     */
    private final Fragment[] fragments = {
            new MainFragment(),   // 首页
            new ManagerFragment(),   // 管理页
            new MineFragment() // 我的页
    };

    @Override
    protected void initData() {
        initViewPager();
        initButtonListeners();
        NavigationBarUtils.setViewAsNavigationBar(binding.navigation);
    }

    /**
     * 初始化ViewPager2
     */
    private void initViewPager() {
        // 设置适配器
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return fragments[position];
            }

            @Override
            public int getItemCount() {
                return fragments.length;
            }
        });

        // 监听页面切换，同步按钮状态
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Fires both for swipes and for setCurrentItem calls from the bar, which keeps the
                // bar state in step with the visible page.
                updateButtonState(position);
            }
        });
    }

    /**
     * 初始化按钮点击事件
     */
    private void initButtonListeners() {
        // 首页按钮点击
        binding.llHome.setOnClickListener(v -> {
            // Passing false skips the smooth-scroll animation, so the page switches at once.
            binding.viewPager.setCurrentItem(0, false);
        });

        // 管理页按钮点击
        binding.llManager.setOnClickListener(v -> {
            binding.viewPager.setCurrentItem(1, false);
        });

        // 我的页按钮点击
        binding.llMine.setOnClickListener(v -> {
            binding.viewPager.setCurrentItem(2, false);
        });

        // 初始化按钮状态
        updateButtonState(0);
    }

    /**
     * 更新按钮选中状态
     * @param position 当前选中的页面索引
     */
    private void updateButtonState(int position) {
        // 重置所有按钮为未选中状态
        binding.ivHome.setImageResource(R.mipmap.img_home_n);
        // All three items are reset before one is highlighted, so exactly one item looks selected
        // after each call.
        binding.ivManager.setImageResource(R.mipmap.img_tool_n);
        binding.ivMine.setImageResource(R.mipmap.img_mine_n);

        // 重置文本颜色
        binding.tvHome.setTextColor(Color.parseColor("#bfbfbf"));
        binding.tvManager.setTextColor(Color.parseColor("#bfbfbf"));
        binding.tvMine.setTextColor(Color.parseColor("#bfbfbf"));

        // 设置当前选中按钮为选中状态
        if (position == 0) {
            // Positions follow the fragments array: 0 highlights home here, 1 highlights manager,
            // and any other value highlights the mine item.
            binding.ivHome.setImageResource(R.mipmap.img_home_y);
            binding.tvHome.setTextColor(Color.parseColor("#333333"));
        } else if (position == 1) {
            binding.ivManager.setImageResource(R.mipmap.img_tool_y);
            binding.tvManager.setTextColor(Color.parseColor("#333333"));
        } else {
            binding.ivMine.setImageResource(R.mipmap.img_mine_y);
            binding.tvMine.setTextColor(Color.parseColor("#333333"));
        }
    }

}
