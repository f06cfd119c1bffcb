/*
 * Shows an "about" screen with two rows, user agreement and privacy policy, and opens the tapped
 * one in WebViewActivity, passing a url and a title extra. initData fills the title bar, routes
 * the adapter's item clicks to handleItemClick, then supplies the two-row list. The handler
 * chooses the page by list position, so the order in which the rows are added decides which page
 * each row opens.
 */
package com.calritor.ltsjgl.activity;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calritor.ltsjgl.BaseActivity;
import com.calritor.ltsjgl.R;
import com.calritor.ltsjgl.adapter.MineItemAdapter;
import com.calritor.ltsjgl.bean.MineItemBean;
import com.calritor.ltsjgl.databinding.ActivityAboutAsBinding;

import java.util.ArrayList;
import java.util.List;

public class AboutAsActivity extends BaseActivity<ActivityAboutAsBinding> {
    private MineItemAdapter adapter;


    @Override
    protected void initData() {
        binding.llTitle.tvTitle.setText("关于我们");
        binding.llTitle.ivBack.setOnClickListener(v -> finish());

        adapter=new MineItemAdapter();
        binding.rv.setAdapter(adapter);
        // Clicks are routed only by position; the bean's text is never read when choosing a
        // target.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                handleItemClick(position);
            }
        });

        List<MineItemBean> list=new ArrayList<>();
        list.add(new MineItemBean(R.mipmap.ertgrtg,"用户协议"));
        list.add(new MineItemBean(R.mipmap.fdgvrxc,"隐私政策"));
        adapter.setNewData(list);
    }

    /**
     * A null item, or any position other than 0 or 1, does nothing. Renaming a row therefore does
     * not change the page it opens.
     */
    private void handleItemClick(int position) {
        MineItemBean item = adapter.getItem(position);
        if (item != null) {
            if (position == 0) {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", "https://www.legal-pages.example/user_plo.html");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            } else if (position == 1) {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", "https://www.legal-pages.example/private.html");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }
        }
    }

}
