/*
 * Decides where the app goes on launch. onResume reads the stored "isAgree" flag; without it a
 * WelComeDialog is shown, and agreeing stores the flag. Either way jump is the next step, preceded
 * by an overlay permission request and the float log window when BaseApp.TEST is on. jump runs
 * initComponents, which stores a device id and then gets a tourist user id from the server, while
 * a thread waits 3 s and opens GuideActivity on the first launch or MainActivity afterwards.
 * Token, user id and device id reach other screens through SPUtil.
 */
package com.calritor.ltsjgl.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.IGetter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.calritor.ltsjgl.BaseActivity;
import com.calritor.ltsjgl.BaseApp;
import com.calritor.ltsjgl.bean.ResultDataBean;
import com.calritor.ltsjgl.databinding.ActivitySplashBinding;
import com.calritor.ltsjgl.dialog.WelComeDialog;
import com.calritor.ltsjgl.http.ApiException;
import com.calritor.ltsjgl.http.ApiManager;
import com.calritor.ltsjgl.utils.SPUtil;
import com.calritor.ltsjgl.view.FloatLogManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SplashActivity extends BaseActivity<ActivitySplashBinding> {

    /**
     * Copy of the stored "isAgree" value, reread on every onResume so a choice made in the dialog
     * takes effect the next time the screen resumes.
     */
    boolean isAgree=false;
    /**
     * Set by the first jump, so a resume within its 3 s delay doesn't start another.
     */
    private boolean jumped=false;

    @Override
    protected void onResume() {
        super.onResume();

        // Read on every resume, since onResume also runs again after the dialog or a permission
        // screen returns.
        isAgree=SPUtil.getBoolean(this,"isAgree");
        if (isAgree){
            // Outside test mode there is no overlay permission request and no float log window, so
            // the splash moves straight on.
            if (!BaseApp.TEST){
                jump();
                return;
            }
            // jump is called only from onGranted with all set to true, so while the overlay
            // permission is refused the splash stays where it is.
            XXPermissions.with(this).permission(Manifest.permission.SYSTEM_ALERT_WINDOW).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (all) {
                        //申请成功
                        FloatLogManager.getInstance().initFloatWindow(SplashActivity.this,BaseApp.TEST);
                        jump();
                    }
                }
            });
        }else {
            // Agreeing stores "isAgree" before anything else, so later launches skip the dialog.
            WelComeDialog welComeDialog=new WelComeDialog(this, new WelComeDialog.OnConfirmListener() {
                @Override
                public void agree() {
                    SPUtil.putBoolean(SplashActivity.this,"isAgree",true);
                    if (!BaseApp.TEST){
                        jump();
                        return;
                    }
                    XXPermissions.with(SplashActivity.this).permission(Manifest.permission.SYSTEM_ALERT_WINDOW).request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                //申请成功
                                FloatLogManager.getInstance().initFloatWindow(SplashActivity.this,BaseApp.TEST);
                                jump();
                            }
                        }
                    });
                }

                @Override
                public void disagree() {
                    // Sends the whole task to the background without finishing; because "isAgree"
                    // stays unset, the dialog is shown again on the next resume.
                    moveTaskToBack(true);
                }
            });
            welComeDialog.show();
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Makes sure a DEVICE_ID is stored before getTouristUserId runs. The OAID is tried first, with
     * a random UUID as the fallback. Once an id is stored, later launches reuse it.
     */
    private void initComponents() {
        // An empty or blank stored id counts as missing and triggers the lookup below.
        String deviceID = SPUtil.getString(this, BaseApp.DEVICE_ID, "");
        if (deviceID == null || deviceID.trim().isEmpty()) {
            // getTouristUserId runs only once the OAID lookup answers, on success or on error, so
            // the "unique" value it sends has already been stored.
            DeviceID.getOAID(this, new IGetter() {
                @Override
                public void onOAIDGetComplete(String result) {
                    SPUtil.putString(SplashActivity.this, BaseApp.DEVICE_ID, result);
                    getTouristUserId();
                    FloatLogManager.getInstance().sendWindowMsg("getOAID获取成功" + result);
                }

                @Override
                public void onOAIDGetError(@NonNull Exception error) {
                    // Rechecked here so an id stored in the meantime is kept; only a missing one
                    // is replaced by a fresh random UUID.
                    String uniqueId = SPUtil.getString(SplashActivity.this, BaseApp.DEVICE_ID, "");
                    if (uniqueId == null || uniqueId.trim().isEmpty()) {
                        uniqueId = UUID.randomUUID().toString();
                        SPUtil.putString(SplashActivity.this, BaseApp.DEVICE_ID, uniqueId);
                    }
                    error.printStackTrace();
                    FloatLogManager.getInstance().sendWindowMsg("getOAID获取失败改用uuid" + uniqueId);
                    getTouristUserId();
                }
            });
        } else {
            getTouristUserId();
        }
    }

    private void getTouristUserId() {
        // An empty stored user id means there is no session yet; a stored one is only reported to
        // the float log window.
        String userId = SPUtil.getString(this, BaseApp.USERID);
        if (userId.equals("")) {
            Map<String, Object> m1 = new HashMap<>();
            m1.put("channel", BaseApp.CHANNEL);
            m1.put("platform", "android");
            m1.put("unique", SPUtil.getString(this, BaseApp.DEVICE_ID));
            // Creates a tourist account from channel, platform and device id, then stores the
            // returned token and user id.
            ApiManager.creatTourist(SplashActivity.this, m1, new ApiManager.ApiCallback<ResultDataBean>() {
                @Override
                public void onSuccess(@NonNull ResultDataBean result) {
                    SPUtil.putString(SplashActivity.this, BaseApp.TOKEN, result.data.token);
                    SPUtil.putString(SplashActivity.this, BaseApp.USERID, result.data.userId);
                    FloatLogManager.getInstance().sendWindowMsg("游客TOKEN获取成功"+result.data.token);

                    // After the session is stored, reports a "start" action with the device id as
                    // oaid, the app version and the new user id; both outcomes of this report are
                    // ignored.
                    Map<String, Object> m1 = new HashMap<>();
                    String userid = SPUtil.getString(SplashActivity.this, BaseApp.USERID, "");
                    m1.put("channel", BaseApp.CHANNEL);
                    m1.put("oaid", SPUtil.getString(SplashActivity.this, BaseApp.DEVICE_ID));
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

                    ApiManager.save(SplashActivity.this, m1, new ApiManager.ApiCallback<ResultDataBean>() {
                        @Override
                        public void onSuccess(@NonNull ResultDataBean result) {

                        }

                        @Override
                        public void onError(@NonNull ApiException error) {

                        }

                    });

                }

                // A failed tourist request leaves USERID empty, so the next launch tries again.
                @Override
                public void onError(@NonNull ApiException error) {
                }
            });
        } else {
            FloatLogManager.getInstance().sendWindowMsg("当前用户为\n" + userId);
            FloatLogManager.getInstance().sendWindowMsg("当前token:\n" + SPUtil.getString(BaseApp.getContext(), BaseApp.TOKEN));
        }
    }

    private void jump(){
        if (jumped) return;
        jumped=true;
        // The device id and tourist requests run alongside the 3 s wait below; the next screen
        // opens whether or not they have finished.
        initComponents();
        new Thread(() -> {
            try {
                // 模拟启动页面时长
                Thread.sleep(3000);
                // "isFirst" defaults to true, so the very first launch goes to GuideActivity and
                // flips the flag, and every later launch goes to MainActivity.
                if (SPUtil.getBoolean(SplashActivity.this, "isFirst",  true)) {
                    SPUtil.putBoolean(SplashActivity.this, "isFirst",false);
                    Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                }
                // Finishing removes the splash, so pressing back on the next screen does not
                // return here.
                finish();
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Restores the interrupt flag; an interrupted wait opens no next screen and leaves
                // the splash open.
                Thread.currentThread().interrupt();
            }
        }).start();
    }

}
