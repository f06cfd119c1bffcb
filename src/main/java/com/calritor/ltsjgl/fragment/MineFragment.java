/*
 * Builds the profile tab: it shows the user's name, avatar and membership state, a login entry and
 * a short menu. Each onResume fetches user info through ApiManager and refreshes the header,
 * storing the VIP flag in SPUtil preferences when the server reports membership. The login row
 * chooses between the profile screen, one-key login and SMS login, based on a stored login flag
 * and the READ_PHONE_STATE permission state. initData builds the menu adapter before filling it,
 * since loadFunctionData writes to that adapter.
 */
package com.calritor.ltsjgl.fragment;

import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.calritor.ltsjgl.BaseApp;
import com.calritor.ltsjgl.BaseFragment;
import com.calritor.ltsjgl.R;
import com.calritor.ltsjgl.activity.AboutAsActivity;
import com.calritor.ltsjgl.activity.LoginSmsActivity;
import com.calritor.ltsjgl.activity.OneKeyLoginActivity;
import com.calritor.ltsjgl.activity.PayActivity;
import com.calritor.ltsjgl.activity.UserInfoActivity;
import com.calritor.ltsjgl.adapter.MineItemAdapter;
import com.calritor.ltsjgl.bean.MineItemBean;
import com.calritor.ltsjgl.bean.ResultDataBean;
import com.calritor.ltsjgl.databinding.FragmentMineBinding;
import com.calritor.ltsjgl.dialog.ConectCustomerDialog;
import com.calritor.ltsjgl.http.ApiException;
import com.calritor.ltsjgl.http.ApiManager;
import com.calritor.ltsjgl.utils.ClipboardUtil;
import com.calritor.ltsjgl.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment<FragmentMineBinding> {

    /**
     * Menu actions are chosen by position, so the order of entries in this adapter must match
     * handleItemClick.
     */
    private MineItemAdapter adapter;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on first creation, so the header reflects the server each
        // time the tab is shown again.
        getUserInfo();
    }

    private void getUserInfo() {
        ApiManager.getUserInfo(getActivity(), new ApiManager.ApiCallback<ResultDataBean>() {
            @Override
            public void onSuccess(ResultDataBean data) {
                binding.tvName.setText(data.data.nickname);
                Glide.with(getActivity()).load(data.data.avatar).placeholder(R.mipmap.img_dfvrtghty).error(R.mipmap.img_dfvrtghty).into(binding.ivAvatar);

                // Only the status string "1" counts as membership and writes IS_VIP true. Other
                // values change the labels but leave the stored flag as it was.
                if (data.data.vipStatus.equals("1")){
                    binding.tv1.setText("您已经是超级会员");
                    binding.tv2.setText("会员到期时间"+data.data.vipExpireTime);
                    SPUtil.putBoolean(getActivity(), BaseApp.IS_VIP,true);
                }else {
                    binding.tv1.setText("成为超级会员");
                    binding.tv2.setText("享受所有会员权益");
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    @Override
    protected void initData() {
        initRecyclerView();
        loadFunctionData();
        binding.llLogin.setOnClickListener(view -> {
            // Decision order: a real login opens UserInfoActivity. Otherwise, a granted
            // phone-state permission allows one-key login, and a permanently denied one falls back
            // to SMS login. In every other case the permission is requested.
            if (SPUtil.getBoolean(getActivity(), BaseApp.IS_REAL_LOGIN)) {
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
            } else {
                if (XXPermissions.isGranted(getActivity(), "android.permission.READ_PHONE_STATE")) {
                    startActivity(new Intent(getActivity(), OneKeyLoginActivity.class));
                } else if (XXPermissions.isPermanentDenied(getActivity(), "android.permission.READ_PHONE_STATE")) {
                    startActivity(new Intent(getActivity(), LoginSmsActivity.class));
                } else {
                    // The explanation panel stays visible while the system prompt is up and is
                    // hidden again in both callbacks.
                    binding.llPermission.llPer.setVisibility(View.VISIBLE);
                    binding.llPermission.tvContent.setText("本功能需要访问您的读取通话状态和移动网络信息，用于读取设备唯一标识，进行软件与设备绑定");
                    XXPermissions.with(getActivity())
                            .permission("android.permission.READ_PHONE_STATE")
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    binding.llPermission.llPer.setVisibility(View.GONE);
                                    // all is false on a partial grant, which also routes to SMS
                                    // login.
                                    if (all) {
                                        startActivity(new Intent(getActivity(), OneKeyLoginActivity.class));
                                    } else {

                                        startActivity(new Intent(getActivity(), LoginSmsActivity.class));
                                    }

                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // Every denial, permanent or not, hides the panel and falls
                                    // back to SMS login.
                                    OnPermissionCallback.super.onDenied(permissions, never);
                                    binding.llPermission.llPer.setVisibility(View.GONE);
                                    startActivity(new Intent(getActivity(), LoginSmsActivity.class));
                                }
                            });

                }
            }
        });

        binding.llVip.setOnClickListener(view -> startActivity(new Intent(getActivity(), PayActivity.class)));

    }

    private void initRecyclerView() {
        adapter = new MineItemAdapter();
        binding.rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                handleItemClick(position);
            }
        });
    }

    /**
     * The entries are fixed; indices 0 and 1 are what handleItemClick branches on.
     */
    private void loadFunctionData() {
        List<MineItemBean> functionList = new ArrayList<>();
        functionList.add(new MineItemBean(R.mipmap.ic_mine_1, "关于我们"));
        functionList.add(new MineItemBean(R.mipmap.ic_mine_2, "联系客服"));
        adapter.setNewData(functionList);
    }

    /**
     * 处理功能项点击事件
     */
    private void handleItemClick(int position) {
        MineItemBean item = adapter.getItem(position);
        // Guards an out-of-range position, for which getItem returns null.
        if (item == null) return;
        if (position == 0) {
            startActivity(new Intent(getActivity(), AboutAsActivity.class));
        } else if (position == 1) {
            // The confirm callback copies a fixed text to the clipboard and shows the given
            // success message.
            new ConectCustomerDialog(getActivity(), () -> ClipboardUtil.copyText(getActivity(), "要复制的文本内容",
                    "复制成功")).show();
        }
    }
}
