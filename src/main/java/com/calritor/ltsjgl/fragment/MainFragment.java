/*
 * Builds the home screen's entry points. Four search tiles, plus two tiles passing "WeiXin" and
 * "QQ", open a search screen only once the all-files storage permission is held. Three backup rows
 * open BeifenActivity directly, with no permission check. getPermission is the single gate: it
 * routes at once when MANAGE_EXTERNAL_STORAGE is already granted, and otherwise shows an
 * explanation dialog before asking for the permission.
 */
package com.calritor.ltsjgl.fragment;

import android.content.Intent;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.calritor.ltsjgl.BaseFragment;
import com.calritor.ltsjgl.activity.BeifenActivity;
import com.calritor.ltsjgl.activity.FindActivity;
import com.calritor.ltsjgl.activity.SearchActivity;
import com.calritor.ltsjgl.databinding.FragmentMainBinding;
import com.calritor.ltsjgl.dialog.PermissionDialog;

import java.util.List;

public class MainFragment extends BaseFragment<FragmentMainBinding> {

    @Override
    protected void initData() {

        // The label string itself is the type extra FindActivity receives, so editing the text
        // changes the value passed to that screen.
        binding.ll1.setOnClickListener(view -> getPermission("图片查找"));
        binding.ll2.setOnClickListener(view -> getPermission("视频查找"));
        binding.ll3.setOnClickListener(view -> getPermission("音频查找"));
        binding.ll4.setOnClickListener(view -> getPermission("文档查找"));

        binding.llScearchWx.setOnClickListener(view -> getPermission("WeiXin"));
        binding.llScearchQq.setOnClickListener(view -> getPermission("QQ"));

        // These rows skip the permission gate; the third one passes "asd" as its type.
        binding.llWx.setOnClickListener(view -> startActivity(new Intent(getActivity(), BeifenActivity.class).putExtra("type","WeiXin")));
        binding.llQq.setOnClickListener(view -> startActivity(new Intent(getActivity(), BeifenActivity.class).putExtra("type","QQ")));
        binding.llZy.setOnClickListener(view -> startActivity(new Intent(getActivity(), BeifenActivity.class).putExtra("type","asd")));
    }

    private void getPermission(final String type) {
        if (XXPermissions.isGranted(getActivity(), "android.permission.MANAGE_EXTERNAL_STORAGE")) {

            // Only the exact strings "WeiXin" and "QQ" go to SearchActivity; every other type,
            // including the four labels, goes to FindActivity.
            if (type.equals("WeiXin") || type.equals("QQ")) {
                startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("type", type));
            } else {
                startActivity(new Intent(getActivity(), FindActivity.class).putExtra("type", type));
            }
        } else {
            new PermissionDialog(getActivity(), new PermissionDialog.OnConfirmListener() {
                @Override
                public void agree() {
                    XXPermissions.with(getActivity())
                            .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // Navigation happens only when all requested permissions were
                                    // granted. A partial grant leaves the user on this screen, and
                                    // denial is not handled here.
                                    if (all) {
                                        if (type.equals("WeiXin") || type.equals("QQ")) {
                                            startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("type", type));
                                        } else {
                                            startActivity(new Intent(getActivity(), FindActivity.class).putExtra("type", type));
                                        }

                                    }
                                }
                            });
                }

                @Override
                public void disagree() {

                }
            }).show();
        }
    }
}
