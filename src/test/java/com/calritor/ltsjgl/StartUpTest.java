/*
 * Drives start-up: the consent dialog on SplashActivity, the first-run account, the guide pager
 * and the main tab bar. State carries through SPUtil keys isAgree, isFirst, TOKEN, USERID and
 * DEVICE_ID, which tests either preset or read back. backend() routes the app's calls to the local
 * BackendServer, which tests query for the user behind a stored token.
 */
package com.calritor.ltsjgl;

import static com.calritor.ltsjgl.AppTestSupport.awaitStart;
import static com.calritor.ltsjgl.AppTestSupport.backend;
import static com.calritor.ltsjgl.AppTestSupport.follow;
import static com.calritor.ltsjgl.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.calritor.ltsjgl.activity.GuideActivity;
import com.calritor.ltsjgl.activity.MainActivity;
import com.calritor.ltsjgl.activity.SplashActivity;
import com.calritor.ltsjgl.activity.WebViewActivity;
import com.calritor.ltsjgl.dialog.WelComeDialog;
import com.calritor.ltsjgl.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Jobs 1 to 3: consent and start-up, the guide, the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    private final BaseApp app = (BaseApp) BaseApp.getContext();

    @Before
    public void setUp() {
        // Started once and shared with the other test classes; it also sets the base URL ApiClient
        // uses.
        backend();
    }

    @Test
    public void firstStartAsksConsentThenMakesTouristAndOpensGuide() {
        // Nothing is stored yet, so setup shows WelComeDialog.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WelComeDialog && dialog.isShowing());

        TextView content = dialog.findViewById(R.id.tv_content);
        // The dialog's text holds two clickable spans; the second opens WebViewActivity, with its
        // title passed in the "title" extra.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(content);
        Intent web = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("隐私政策", web.getStringExtra("title"));

        dialog.findViewById(R.id.btn_agree).performClick();
        // Agreeing stores isAgree before anything starts; on first start the splash opens
        // GuideActivity and finishes.
        assertTrue(SPUtil.getBoolean(app, "isAgree"));
        awaitStart(splash, GuideActivity.class);
        assertTrue(splash.isFinishing());

        // The token is stored by work on another thread, so the test polls until it is set.
        waitFor(() -> !SPUtil.getString(app, BaseApp.TOKEN).isEmpty());
        // The backend knows the stored token, and its user id matches USERID; the "start" action
        // reaches the backend after the account exists.
        BackendServer.User user = backend().userOfToken(SPUtil.getString(app, BaseApp.TOKEN));
        assertEquals(SPUtil.getString(app, BaseApp.USERID), user.userId);
        assertFalse(SPUtil.getString(app, BaseApp.DEVICE_ID).isEmpty());
        waitFor(() -> user.actions.contains("start"));
    }

    @Test
    public void disagreeSendsAppBackAndAsksAgainOnResume() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.btn_disagree).performClick();
        // Disagreeing dismisses the dialog without storing isAgree.
        assertFalse(first.isShowing());
        assertFalse(SPUtil.getBoolean(app, "isAgree"));

        // Each resume without consent shows a new WelComeDialog instance, and with no consent no
        // account was made.
        splash.pause().resume();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(first, again);
        assertTrue(again instanceof WelComeDialog && again.isShowing());
        assertTrue(SPUtil.getString(app, BaseApp.TOKEN).isEmpty());
    }

    @Test
    public void laterStartKeepsAccountAndOpensMain() {
        // With consent given and the first run over, the splash skips the dialog and guide.
        SPUtil.putBoolean(app, "isAgree", true);
        SPUtil.putBoolean(app, "isFirst", false);
        SPUtil.putString(app, BaseApp.DEVICE_ID, "device-1");
        SPUtil.putString(app, BaseApp.USERID, "42");
        SPUtil.putString(app, BaseApp.TOKEN, "kept-token");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        awaitStart(splash, MainActivity.class);
        // The preset token and user id are kept, so no new account replaced them.
        assertEquals("kept-token", SPUtil.getString(app, BaseApp.TOKEN));
        assertEquals("42", SPUtil.getString(app, BaseApp.USERID));
    }

    @Test
    public void guideAdvancesAndItsLastPageOpensMain() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager2 pager = guide.findViewById(R.id.vp);
        TextView next = guide.findViewById(R.id.tv_next);
        // Pages 0 to 2 show the same label, and each click advances one page; waitFor with a true
        // condition idles the looper so the pager moves.
        for (int page = 1; page < 4; page++) {
            assertEquals("下一步", next.getText().toString());
            next.performClick();
            waitFor(() -> true);
            assertEquals(page, pager.getCurrentItem());
        }
        // On the last page the label changes, and a click opens MainActivity and finishes the
        // guide.
        assertEquals("开始使用", next.getText().toString());
        next.performClick();
        follow(guide, MainActivity.class);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void tabBarFollowsThePageShown() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager2 pager = main.findViewById(R.id.viewPager);
        assertTab(main, R.id.tv_home, R.id.iv_home, R.mipmap.img_home_y);

        main.findViewById(R.id.ll_mine).performClick();
        waitFor(() -> true);
        // Clicking ll_mine moves the pager to page 2, the third tab.
        assertEquals(2, pager.getCurrentItem());
        assertTab(main, R.id.tv_mine, R.id.iv_mine, R.mipmap.img_mine_y);
        assertEquals(R.mipmap.img_home_n, iconOf(main, R.id.iv_home));

        // Moving the pager directly also updates the bar, so the bar follows page changes and not
        // only clicks.
        pager.setCurrentItem(1);
        waitFor(() -> true);
        assertTab(main, R.id.tv_manager, R.id.iv_manager, R.mipmap.img_tool_y);
        assertEquals(R.mipmap.img_mine_n, iconOf(main, R.id.iv_mine));
    }

    private static void assertTab(MainActivity main, int label, int icon, int selectedIcon) {
        // Only the selected label is #333333; the other two are #bfbfbf.
        for (int id : new int[]{R.id.tv_home, R.id.tv_manager, R.id.tv_mine}) {
            int color = ((TextView) main.findViewById(id)).getCurrentTextColor();
            assertEquals(Color.parseColor(id == label ? "#333333" : "#bfbfbf"), color);
        }
        assertEquals(selectedIcon, iconOf(main, icon));
    }

    private static int iconOf(MainActivity main, int icon) {
        // Reads the resource id the tab icon was loaded from, to compare with the _y and _n
        // mipmaps.
        return shadowOf(((android.widget.ImageView) main.findViewById(icon)).getDrawable()).getCreatedFromResId();
    }
}
