/*
 * Shows the user's profile and offers two account actions, both of which replace the stored
 * session with a fresh tourist one. On entry, name and avatar are loaded through getUserInfo. The
 * ll3 row creates a tourist session, stores its token and user id, clears IS_REAL_LOGIN and
 * closes. The ll4 row asks through DeleteUserDialog and then chains deleteuser, deleteCancel and
 * getTouristUserId, each step starting only from the previous step's onSuccess; an error at any
 * step ends the chain silently. TOKEN, USERID and IS_REAL_LOGIN are the SPUtil keys shared with
 * the rest of the app.
 */
package com.calritor.ltsjgl.activity;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.calritor.ltsjgl.BaseActivity;
import com.calritor.ltsjgl.BaseApp;
import com.calritor.ltsjgl.R;
import com.calritor.ltsjgl.bean.ResultBean;
import com.calritor.ltsjgl.bean.ResultDataBean;
import com.calritor.ltsjgl.databinding.ActivityUserInfoBinding;
import com.calritor.ltsjgl.dialog.DeleteUserDialog;
import com.calritor.ltsjgl.http.ApiException;
import com.calritor.ltsjgl.http.ApiManager;
import com.calritor.ltsjgl.utils.SPUtil;
import com.calritor.ltsjgl.utils.ToastUtil;
import com.calritor.ltsjgl.view.FloatLogManager;

import java.util.HashMap;
import java.util.Map;

public class UserInfoActivity extends BaseActivity<ActivityUserInfoBinding> {
    @Override
    protected void initData() {
        binding.llTitle.ivBack.setOnClickListener(v -> {
            finish();
        });
        binding.llTitle.tvTitle.setText("用户信息");
        ApiManager.getUserInfo(UserInfoActivity.this, new ApiManager.ApiCallback<ResultDataBean>() {
            @Override
            public void onSuccess(@NonNull ResultDataBean result) {
                binding.tvName.setText(result.data.nickname);
                // The same image serves as the placeholder while loading and as the fallback when
                // the avatar fails to load.
                Glide.with(UserInfoActivity.this).load(result.data.avatar).placeholder(R.mipmap.img_dfvrtghty)
                        .error(R.mipmap.img_dfvrtghty).into(binding.ivAvatar);
            }

            @Override
            public void onError(@NonNull ApiException error) {

            }
        });
        binding.ll3.setOnClickListener(v -> {
            Map<String, Object> m1 = new HashMap<>();
            m1.put("channel", BaseApp.CHANNEL);
            m1.put("platform", "android");
            m1.put("unique", SPUtil.getString(UserInfoActivity.this, BaseApp.DEVICE_ID));
            // Sends the same three fields as the launch screen, with the stored device id as
            // "unique".
            ApiManager.creatTourist(UserInfoActivity.this, m1, new ApiManager.ApiCallback<ResultDataBean>() {
                @Override
                public void onSuccess(@NonNull ResultDataBean result) {
                    SPUtil.putString(UserInfoActivity.this, BaseApp.TOKEN, result.data.token);
                    SPUtil.putString(UserInfoActivity.this, BaseApp.USERID, result.data.userId);
                    // Cleared so the rest of the app treats the user as a tourist; the screen
                    // closes only on success, and a failure leaves the stored values unchanged.
                    SPUtil.putBoolean(UserInfoActivity.this,BaseApp.IS_REAL_LOGIN,false);
                    finish();
                }

                @Override
                public void onError(@NonNull ApiException error) {
                }
            });
        });
        binding.ll4.setOnClickListener(v -> {
            DeleteUserDialog deleteUserDialog = new DeleteUserDialog(UserInfoActivity.this, new DeleteUserDialog.OnConfirmListener() {
                @Override
                public void agree() {

                }

                @Override
                public void disagree() {

                    // The deletion chain is started from disagree; agree does nothing.
                    deleteuser();
                }
            });
            deleteUserDialog.show();
        });
    }


    /**
     * First step of deletion: a new tourist session is stored and the real-login flag is cleared
     * before usercancel is called.
     */
    private void deleteuser() {
        Map<String, Object> m1 = new HashMap<>();
        m1.put("channel", BaseApp.CHANNEL);
        m1.put("platform", "android");
        m1.put("unique", SPUtil.getString(UserInfoActivity.this, BaseApp.DEVICE_ID));
        ApiManager.creatTourist(UserInfoActivity.this, m1, new ApiManager.ApiCallback<ResultDataBean>() {
            @Override
            public void onSuccess(@NonNull ResultDataBean result) {
                SPUtil.putString(UserInfoActivity.this, BaseApp.TOKEN, result.data.token);
                SPUtil.putString(UserInfoActivity.this, BaseApp.USERID, result.data.userId);
                SPUtil.putBoolean(UserInfoActivity.this,BaseApp.IS_REAL_LOGIN,false);
                deleteCancel();
            }

            @Override
            public void onError(@NonNull ApiException error) {
            }
        });
    }

    private void deleteCancel() {
        // Second step; only on success is a further tourist session created.
        ApiManager.usercancel(UserInfoActivity.this, new ApiManager.ApiCallback<ResultBean>() {
            @Override
            public void onSuccess(@NonNull ResultBean result) {
                getTouristUserId();
            }

            @Override
            public void onError(@NonNull ApiException error) {
            }
        });
    }
    /**
     * Last step: the same tourist request as before, followed by the "start" report used at
     * launch; only a successful report shows the toast and closes the screen.
     */
    private void getTouristUserId() {
        Map<String, Object> m1 = new HashMap<>();
        m1.put("channel", BaseApp.CHANNEL);
        m1.put("platform", "android");
        m1.put("unique", SPUtil.getString(this, BaseApp.DEVICE_ID));

        ApiManager.creatTourist(this, m1, new ApiManager.ApiCallback<ResultDataBean>() {
            @Override
            public void onSuccess(@NonNull ResultDataBean result) {
                SPUtil.putString(UserInfoActivity.this, BaseApp.TOKEN, result.data.token);
                SPUtil.putString(UserInfoActivity.this, BaseApp.USERID, result.data.userId);
                FloatLogManager.getInstance().sendWindowMsg("游客TOKEN获取成功"+result.data.token);

                Map<String, Object> m1 = new HashMap<>();
                String userid = SPUtil.getString(UserInfoActivity.this, BaseApp.USERID, "");
                m1.put("channel", BaseApp.CHANNEL);
                m1.put("oaid", SPUtil.getString(UserInfoActivity.this, BaseApp.DEVICE_ID));
                m1.put("actionType", "start");
                m1.put("platform", "android");


                try {
                    m1.put("version",getPackageManager().getPackageInfo(getPackageName(),0).versionName);
                } catch (PackageManager.NameNotFoundException e) {
                    // The lookup is for this app's own package; a NameNotFoundException is
                    // rethrown unchecked.
                    throw new RuntimeException(e);
                }
                m1.put("userId", userid);

                ApiManager.save(UserInfoActivity.this, m1, new ApiManager.ApiCallback<ResultDataBean>() {
                    @Override
                    public void onSuccess(@NonNull ResultDataBean result) {
                        ToastUtil.showShort(UserInfoActivity.this, "注销成功");
                        // Closing happens only here, after all four requests in the chain have
                        // succeeded.
                        UserInfoActivity.this.finish();
                    }

                    @Override
                    public void onError(@NonNull ApiException error) {

                    }

                });

            }

            @Override
            public void onError(@NonNull ApiException error) {
            }
        });

    }
}
