/*
 * Robolectric tests that drive the account screens against the server returned by
 * AppTestSupport.backend(). They check both the UI (toasts, texts, started activities) and the
 * server side, by looking up the user behind the stored TOKEN. The tests share app-wide state
 * through SPUtil, so each one sets up what it needs. tourist() creates an account through
 * ApiManager, permissions and SIM state are set on Robolectric shadows, and WeChat's reply is
 * built with its SDK. Asynchronous work is awaited with waitFor, and navigation is checked with
 * follow.
 */
package com.calritor.ltsjgl;

import static com.calritor.ltsjgl.AppTestSupport.backend;
import static com.calritor.ltsjgl.AppTestSupport.field;
import static com.calritor.ltsjgl.AppTestSupport.follow;
import static com.calritor.ltsjgl.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritor.ltsjgl.activity.LoginSmsActivity;
import com.calritor.ltsjgl.activity.MainActivity;
import com.calritor.ltsjgl.activity.OneKeyLoginActivity;
import com.calritor.ltsjgl.activity.PayActivity;
import com.calritor.ltsjgl.activity.UserInfoActivity;
import com.calritor.ltsjgl.bean.ResultDataBean;
import com.calritor.ltsjgl.http.ApiException;
import com.calritor.ltsjgl.http.ApiManager;
import com.calritor.ltsjgl.utils.SPUtil;
import com.calritor.ltsjgl.wxapi.WXPayEntryActivity;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;

/** Jobs 10 to 14 against the backend stand-in: the Mine page, SMS and one-tap login, user info, purchase. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The application Context. SharedPreferences are per app, so values written through it here
     * are the ones the activities read.
     */
    private final Context app = BaseApp.getContext();

    @Before
    public void setUp() {
        // Calls backend() before each test, ahead of any request an activity makes.
        backend();
    }

    /** A tourist account made through the app's own request, as the splash screen makes it. */
    private BackendServer.User tourist() {
        // Sends an empty parameter map. On success, the token and user ID are stored under the
        // same keys the app reads.
        ApiManager.creatTourist(app, new HashMap<>(), new ApiManager.ApiCallback<ResultDataBean>() {
            @Override
            public void onSuccess(ResultDataBean result) {
                SPUtil.putString(app, BaseApp.TOKEN, result.data.token);
                SPUtil.putString(app, BaseApp.USERID, result.data.userId);
            }

            @Override
            public void onError(ApiException e) {
            }
        });
        waitFor(() -> !SPUtil.getString(app, BaseApp.TOKEN).isEmpty());
        // Maps the stored token back to the server's user, so tests can compare server fields such
        // as nickname with what the screens show.
        return backend().userOfToken(SPUtil.getString(app, BaseApp.TOKEN));
    }

    private static String text(Activity activity, int id) {
        // The view with this ID must exist and be a TextView, or the cast or the call throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void minePageShowsTheServersUserAndOpensPurchase() {
        BackendServer.User user = tourist();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_mine).performClick();
        // The Mine page appears only after the click, so the wait first needs tv_name to exist and
        // then to show the server's nickname.
        waitFor(() -> main.findViewById(R.id.tv_name) != null && text(main, R.id.tv_name).equals(user.nickname));
        // A tourist who is not a VIP sees the offer to become a super member.
        assertEquals("成为超级会员", text(main, R.id.tv_1));
        assertFalse(SPUtil.getBoolean(app, BaseApp.IS_VIP));

        main.findViewById(R.id.ll_vip).performClick();
        // The VIP row must lead to PayActivity.
        follow(main, PayActivity.class);
    }

    @Test
    public void smsLoginChecksThePhoneCountsDownAndLogsInWithTheServersCode() {
        LoginSmsActivity login = Robolectric.buildActivity(LoginSmsActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.et1);
        EditText code = login.findViewById(R.id.et2);
        TextView getCode = login.findViewById(R.id.tv_code);
        getCode.performClick();
        // An empty number is refused with a prompt to enter one.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Ten digits, one short: refused with a prompt for a valid 11-digit number.
        phone.setText("1380013800");
        getCode.performClick();
        assertEquals("请输入11位有效手机号", ShadowToast.getTextOfLatestToast());

        phone.setText("13800138000");
        // stdout is copied into printed while still reaching the console, so the code printed for
        // this number can be read back. The finally restores the original stream even when the
        // wait fails.
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(new TeeStream(out, printed), true));
        try {
            getCode.performClick();
            waitFor(() -> printed.toString().contains("13800138000"));
        } finally {
            System.setOut(out);
        }
        // After one second of main-looper time, the countdown shows 59 seconds left and the button
        // no longer takes clicks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s后重新获取", getCode.getText().toString());
        assertFalse(getCode.isClickable());
        // Takes the six digits printed after the number, e.g. "13800138000: 482913" gives
        // "482913".
        Matcher sent = Pattern.compile("13800138000: (\\d{6})").matcher(printed.toString());
        assertTrue(sent.find());

        // Picks a code sure to differ from the real one: "111111" when the server sent "000000",
        // "000000" otherwise.
        code.setText(sent.group(1).equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.tv_login).performClick();
        waitFor(() -> "登录失败，请检查验证码是否正确或稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // A failed login stores neither a token nor the real-login flag.
        assertTrue(SPUtil.getString(app, BaseApp.TOKEN).isEmpty());
        assertFalse(SPUtil.getBoolean(app, BaseApp.IS_REAL_LOGIN));

        code.setText(sent.group(1));
        login.findViewById(R.id.tv_login).performClick();
        // Success finishes the activity, and the stored token must now belong to a server user
        // with this mobile number.
        waitFor(login::isFinishing);
        assertEquals("13800138000", backend().userOfToken(SPUtil.getString(app, BaseApp.TOKEN)).mobile);
        assertTrue(SPUtil.getBoolean(app, BaseApp.IS_REAL_LOGIN));
    }

    @Test
    public void loginWithPhoneStateRefusedGoesToSmsLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_mine).performClick();
        // The login row is present only once the Mine page has loaded.
        waitFor(() -> main.findViewById(R.id.ll_login) != null);
        main.findViewById(R.id.ll_login).performClick();
        View banner = main.findViewById(R.id.ll_permission);
        // Without READ_PHONE_STATE, the click shows the ll_permission banner and asks for exactly
        // that one permission.
        assertEquals(View.VISIBLE, banner.getVisibility());
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, asked.requestedPermissions);

        // The denial is delivered by hand. The banner hides again and SMS login opens instead.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(View.GONE, banner.getVisibility());
        follow(main, LoginSmsActivity.class);
    }

    @Test
    public void oneTapLoginWithoutReadySimHandsOverToSmsLogin() {
        // Only the permission is granted; unlike the tests below, the SIM state and line number
        // are not set.
        shadowOf((android.app.Application) app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        OneKeyLoginActivity oneTap = Robolectric.buildActivity(OneKeyLoginActivity.class).setup().get();
        // The activity reports that one-tap login is unsupported, opens SMS login and finishes
        // itself.
        assertEquals("当前环境不支持一键登录，请使用短信登录", ShadowToast.getTextOfLatestToast());
        follow(oneTap, LoginSmsActivity.class);
        assertTrue(oneTap.isFinishing());
    }

    @Test
    public void oneTapLoginIgnoresAnAnswerWithoutTokenAndFallsBackToSmsWhenTheTokenFails() {
        shadowOf((android.app.Application) app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(telephony).setLine1Number("13900139000");
        // create() only, so the activity has run onCreate but has not been started or resumed.
        OneKeyLoginActivity oneTap = Robolectric.buildActivity(OneKeyLoginActivity.class).create().get();
        // Reaches the SDK's token listener by reflection through the activity's mAuthHelper, so
        // the test can play its callbacks directly.
        TokenResultListener sdk = (TokenResultListener) field(field(oneTap, "mAuthHelper"), "mTokenListener");
        // The carrier SDK reports the authorization page opening as a success without a token.
        sdk.onTokenSuccess("{\"code\":\"600001\"}");
        // A success report that carries no token must not finish the activity.
        assertFalse(oneTap.isFinishing());
        // The user switches to another way of logging in.
        sdk.onTokenFailed("{\"code\":\"700001\"}");
        follow(oneTap, LoginSmsActivity.class);
        assertTrue(oneTap.isFinishing());
    }

    @Test
    public void oneTapLoginFromMinePageWithReadySimLogsIn() {
        // A ready SIM with a line number. That number is the mobile the server account must end up
        // with.
        shadowOf((android.app.Application) app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(telephony).setLine1Number("13900139000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_mine).performClick();
        waitFor(() -> main.findViewById(R.id.ll_login) != null);
        main.findViewById(R.id.ll_login).performClick();

        // follow returns the OneKeyLoginActivity that was started; it logs in on its own and then
        // finishes.
        OneKeyLoginActivity oneTap = follow(main, OneKeyLoginActivity.class);
        waitFor(oneTap::isFinishing);
        assertTrue(SPUtil.getBoolean(app, BaseApp.IS_REAL_LOGIN));
        assertEquals("13900139000", backend().userOfToken(SPUtil.getString(app, BaseApp.TOKEN)).mobile);
    }

    @Test
    public void userInfoSwitchesToANewTourist() {
        BackendServer.User user = tourist();
        // Marked as a real login, so the switch below must clear the flag.
        SPUtil.putBoolean(app, BaseApp.IS_REAL_LOGIN, true);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitFor(() -> text(info, R.id.tv_name).equals(user.nickname));

        // ll3 switches accounts. The activity finishes holding a new tourist, whose stored USERID
        // must match the server user of the new token.
        info.findViewById(R.id.ll3).performClick();
        waitFor(info::isFinishing);
        assertNotEquals(user.userId, SPUtil.getString(app, BaseApp.USERID));
        assertEquals(SPUtil.getString(app, BaseApp.USERID), backend().userOfToken(SPUtil.getString(app, BaseApp.TOKEN)).userId);
        assertFalse(SPUtil.getBoolean(app, BaseApp.IS_REAL_LOGIN));
    }

    @Test
    public void deletingTheAccountCancelsItAndStartsAsNewTourist() {
        tourist();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The deletion goes ahead through the dialog's btn_disagree button, and the test then
        // waits for the success toast.
        info.findViewById(R.id.ll4).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_disagree).performClick();
        waitFor(() -> "注销成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(info.isFinishing());

        // Besides matching the stored ID, the new user must have recorded a "start" action. With
        // IDs numbered in sequence, a new user "42" means the deleted one was "41", which the
        // server must no longer know.
        BackendServer.User now = backend().userOfToken(SPUtil.getString(app, BaseApp.TOKEN));
        assertEquals(SPUtil.getString(app, BaseApp.USERID), now.userId);
        assertTrue(now.actions.contains("start"));
        // The chain's first tourist, whose token went with user/cancel, is gone.
        assertNull(backend().user(String.valueOf(Integer.parseInt(now.userId) - 1)));
    }

    @Test
    public void purchaseOrdersThroughWeChatAndTakesItsAnswer() {
        tourist();
        PayActivity pay = Robolectric.buildActivity(PayActivity.class).setup().get();
        RecyclerView products = pay.findViewById(R.id.rv);
        // Waits for three products and for at least two rows laid out, so that child 1 can be
        // clicked.
        waitFor(() -> products.getAdapter().getItemCount() == 3 && products.getChildCount() > 1);
        // The first product starts out selected, with the pay_check_y background.
        assertEquals(R.drawable.pay_check_y, shadowOf(products.getChildAt(0).getBackground()).getCreatedFromResId());
        products.getChildAt(1).performClick();
        waitFor(() -> true);
        // The selection has moved: row 1 is checked and row 0 is not.
        assertEquals(R.drawable.pay_check_y, shadowOf(products.getChildAt(1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.pay_check_n, shadowOf(products.getChildAt(0).getBackground()).getCreatedFromResId());

        pay.findViewById(R.id.tv_pay).performClick();
        // Paying before ticking the agreement box is refused with a toast asking to agree to all
        // three agreements.
        assertEquals("请同意并勾选《用户协议》《隐私政策》《付费协议》", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.ll_check).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        // With the box ticked the order goes ahead, and the toast reports that WeChat Pay could
        // not be opened.
        waitFor(() -> "微信支付唤起失败，请检查微信状态".equals(ShadowToast.getTextOfLatestToast()));

        // WeChat's answer as WeChat sends it: the SDK's message (content, checksum, PayResp bundle)
        // plus the token marker that only WeChat adds, without which the SDK refuses the intent.
        PayResp resp = new PayResp();
        // ERR_OK is the SDK's success code, so this reply reports a completed payment.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        // Robolectric records the Intent that send starts instead of launching it, and
        // getNextStartedActivity takes it back.
        MMessageActV2.send(app, args);
        Intent answer = shadowOf((android.app.Application) app).getNextStartedActivity()
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        // The entry activity is built from that Intent and handles the reply during setup.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        assertTrue(pay.isFinishing());
        // A successful reply closes both screens but does not set IS_VIP on the device by itself.
        assertFalse(SPUtil.getBoolean(app, BaseApp.IS_VIP));
    }

    /**
     * Copies every byte to two streams; here, the real stdout and an in-memory buffer.
     */
    private static class TeeStream extends OutputStream {
        private final OutputStream a;
        private final OutputStream b;

        TeeStream(OutputStream a, OutputStream b) {
            this.a = a;
            this.b = b;
        }

        /**
         * Only the single-byte write is overridden. OutputStream's array writes call it once per
         * byte, so both targets still receive all output.
         */
        @Override
        public void write(int c) throws java.io.IOException {
            a.write(c);
            b.write(c);
        }
    }
}
