/*
 * Drives the tool pages (BMI, QR code), the about and contact entries, the web page and the debug
 * log window under Robolectric, reaching most of them by clicking tabs and items of MainActivity
 * and checking toasts, dialogs, started activities and view contents. VIP status is written
 * through SPUtil before the clicks that need it. Native graphics mode is what gives the QR bitmap
 * real pixels to decode. The debug test turns on BaseApp.TEST and the float window, and tearDown
 * switches both off again after every test.
 */
package com.calritor.ltsjgl;

import static com.calritor.ltsjgl.AppTestSupport.awaitStart;
import static com.calritor.ltsjgl.AppTestSupport.follow;
import static com.calritor.ltsjgl.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calritor.ltsjgl.activity.AboutAsActivity;
import com.calritor.ltsjgl.activity.BmiActivity;
import com.calritor.ltsjgl.activity.MainActivity;
import com.calritor.ltsjgl.activity.PayActivity;
import com.calritor.ltsjgl.activity.QRcodeActivity;
import com.calritor.ltsjgl.activity.SplashActivity;
import com.calritor.ltsjgl.activity.WebViewActivity;
import com.calritor.ltsjgl.dialog.ConectCustomerDialog;
import com.calritor.ltsjgl.dialog.FreeUseDialog;
import com.calritor.ltsjgl.utils.SPUtil;
import com.calritor.ltsjgl.view.FloatLogManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

/** Jobs 8, 9, 10 (about and contact), 15 and 16: BMI, QR code, about and contact, web pages, debug log window. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsTest {

    /**
     * The app context as BaseApp, used for SPUtil reads and writes, the clipboard and building
     * intents.
     */
    private final BaseApp app = (BaseApp) BaseApp.getContext();

    @Before
    public void setUp() {
        // Its return value is ignored here; the debug test calls backend() again only to read the
        // base URL it expects to see in the log.
        AppTestSupport.backend();
    }

    @After
    public void tearDown() {
        // Robolectric can reuse loaded classes between tests, so BaseApp.TEST and the
        // FloatLogManager singleton are reset here rather than left as the debug test set them.
        BaseApp.TEST = false;
        FloatLogManager.getInstance().initFloatWindow(app, false);
    }

    /**
     * Builds MainActivity, clicks the given tab and waits until that tab's page is in the view
     * tree: the mine tab shows the list R.id.rv, the manager tab shows R.id.ll2.
     */
    private static MainActivity page(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tab).performClick();
        // Either id is enough because the two tabs used here bring different views.
        waitFor(() -> main.findViewById(R.id.rv) != null || main.findViewById(R.id.ll2) != null);
        return main;
    }

    /**
     * Sets the text directly, with no key events, before the button click reads it.
     */
    private static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /**
     * Without IS_VIP, the first tool shows FreeUseDialog instead of opening; agreeing leads to the
     * pay page.
     */
    @Test
    public void toolsAreForVipOnly() {
        MainActivity main = page(R.id.ll_manager);
        main.findViewById(R.id.ll1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FreeUseDialog);
        // Nothing may be started before the dialog is answered.
        assertEquals(null, shadowOf(main).peekNextStartedActivity());
        dialog.findViewById(R.id.btn_agree).performClick();
        follow(main, PayActivity.class);

        // VIP is written after the page is built, so the second click must read the flag at click
        // time.
        SPUtil.putBoolean(app, BaseApp.IS_VIP, true);
        main.findViewById(R.id.ll2).performClick();
        follow(main, QRcodeActivity.class);
    }

    /**
     * Checks the input rules in order: empty height, empty weight, zero weight, non-numeric
     * weight, then a valid pair.
     */
    @Test
    public void bmiGivesValueAndBandAndToastsBadInput() {
        SPUtil.putBoolean(app, BaseApp.IS_VIP, true);
        MainActivity main = page(R.id.ll_manager);
        main.findViewById(R.id.ll1).performClick();
        BmiActivity bmi = follow(main, BmiActivity.class);
        View go = bmi.findViewById(R.id.tv_btn);
        TextView result = bmi.findViewById(R.id.tv_result);

        go.performClick();
        assertEquals("请输入身高", ShadowToast.getTextOfLatestToast());
        type(bmi, R.id.ed1, "170");
        go.performClick();
        assertEquals("请输入体重", ShadowToast.getTextOfLatestToast());
        type(bmi, R.id.ed2, "0");
        go.performClick();
        assertEquals("体重和身高必须大于0！", ShadowToast.getTextOfLatestToast());
        type(bmi, R.id.ed2, "abc");
        // The "abc" click expects the same toast text as the zero click, so the old toast is
        // cleared first; otherwise the assert would pass even if no new toast were shown.
        ShadowToast.reset();
        go.performClick();
        assertEquals("体重和身高必须大于0！", ShadowToast.getTextOfLatestToast());
        // None of the refused inputs may reveal the result view.
        assertEquals(View.GONE, result.getVisibility());

        type(bmi, R.id.ed2, "65");
        go.performClick();
        assertEquals(View.VISIBLE, result.getVisibility());
        // 65 / (1.70 × 1.70) = 65 / 2.89 ≈ 22.491, shown as 22.49, which lies between 18.5 and
        // 23.9 and so is 正常.
        assertEquals("你的BMI值为：22.49\n体型判断：正常", result.getText().toString());
    }

    /**
     * Each pair checks both sides of a band edge: 18.49 is still 偏瘦 while 18.5 is 正常, and 23.9 and
     * 27.9 stay in the lower band while 23.91 and 27.91 move up.
     */
    @Test
    public void bmiBandsHaveInclusiveUpperBoundsAndValuesRoundHalfUp() {
        assertEquals("偏瘦", BmiActivity.getBMICategory(18.49));
        assertEquals("正常", BmiActivity.getBMICategory(18.5));
        assertEquals("正常", BmiActivity.getBMICategory(23.9));
        assertEquals("超重", BmiActivity.getBMICategory(23.91));
        assertEquals("超重", BmiActivity.getBMICategory(27.9));
        assertEquals("肥胖", BmiActivity.getBMICategory(27.91));
        // With delta 0 the results must match exactly; the expected values are the first argument
        // rounded to two places, half up: 22.125 gives 22.13 and 22.124 gives 22.12.
        assertEquals(22.13, BmiActivity.calculateBMI(22.125, 1), 0);
        assertEquals(22.12, BmiActivity.calculateBMI(22.124, 1), 0);
    }

    @Test
    public void qrCodeShowsTheTextAsACodeThatReadsBack() throws Exception {
        SPUtil.putBoolean(app, BaseApp.IS_VIP, true);
        MainActivity main = page(R.id.ll_manager);
        main.findViewById(R.id.ll2).performClick();
        QRcodeActivity qr = follow(main, QRcodeActivity.class);
        ImageView image = qr.findViewById(R.id.iv);
        qr.findViewById(R.id.tv_btn).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // An empty field gives a toast and leaves the image with no drawable.
        assertEquals(null, image.getDrawable());

        type(qr, R.id.ed1, "你好 QR 123");
        qr.findViewById(R.id.tv_btn).performClick();
        // The code is waited for rather than read at once, since the image may be set later than
        // the click returns.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Copies the bitmap's ARGB pixels row by row so ZXing can read them back.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // Decoding the image and comparing it with the typed text, which mixes Chinese, spaces and
        // digits, checks the content and its encoding together.
        assertEquals("你好 QR 123", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
    }

    @Test
    public void aboutUsOpensTheAgreementPages() {
        MainActivity main = page(R.id.ll_mine);
        RecyclerView items = main.findViewById(R.id.rv);
        // The mine list is expected to hold exactly two rows: about us first, contact service
        // second.
        waitFor(() -> items.getChildCount() == 2);
        items.getChildAt(0).performClick();
        AboutAsActivity about = follow(main, AboutAsActivity.class);
        RecyclerView pages = about.findViewById(R.id.rv);
        waitFor(() -> pages.getChildCount() == 2);
        String[] titles = {"用户协议", "隐私政策"};
        // Row i of the about list must open the web page titled titles[i].
        for (int i = 0; i < 2; i++) {
            pages.getChildAt(i).performClick();
            WebViewActivity web = follow(about, WebViewActivity.class);
            assertEquals(titles[i], ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
            WebView page = web.findViewById(R.id.web_view);
            // The page loads exactly the url extra it was started with, and mixed content is
            // refused.
            assertEquals(web.getIntent().getStringExtra("url"), shadowOf(page).getLastLoadedUrl());
            assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getSettings().getMixedContentMode());
        }
    }

    @Test
    public void contactServiceCopiesToTheClipboard() {
        MainActivity main = page(R.id.ll_mine);
        RecyclerView items = main.findViewById(R.id.rv);
        waitFor(() -> items.getChildCount() == 2);
        // The second row of the mine list opens the contact dialog rather than an activity.
        items.getChildAt(1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConectCustomerDialog);
        dialog.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("要复制的文本内容", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webPageWithoutUrlToastsAndCloses() {
        // Started with an intent that has no url extra; the toast and finishing must already have
        // happened when setup returns.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, new Intent(app, WebViewActivity.class)).setup().get();
        assertEquals("网页链接不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(web.isFinishing());
    }

    @Test
    public void debugModeAsksForOverlayThenLogsEachRequestInTheWindow() {
        BaseApp.TEST = true;
        // Stores agreement as already given before the splash page starts.
        SPUtil.putBoolean(app, "isAgree", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // In debug mode the splash page first asks for the overlay permission through
        // startActivityForResult.
        ShadowActivity.IntentForResult settings = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.intent.getAction());
        // Grants the permission, then hands the result back as if the user came back from the
        // settings screen.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(splash).receiveResult(settings.intent, Activity.RESULT_OK, null);

        ViewGroup log = null;
        // Searches the windows added through the window manager for the one holding
        // R.id.id_contains; if several match, the last one wins.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(splash.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (view.findViewById(R.id.id_contains) != null) {
                log = view.findViewById(R.id.id_contains);
            }
        }
        // A copy of log that is never reassigned, so the waitFor lambda may use it.
        ViewGroup lines = log;
        // Waits until the answer of a request has been logged.
        waitFor(() -> text(lines).contains("返回json"));
        String shown = text(lines);
        // The tourist-token request must be logged with its full address on the backend.
        assertTrue(shown.contains("请求地址:\n" + AppTestSupport.backend().baseUrl() + "auth/tourist"));
        assertTrue(shown.contains("游客TOKEN获取成功" + SPUtil.getString(app, BaseApp.TOKEN)));
        // The settings intent is also in the plain started queue; taking it off here leaves
        // GuideActivity as the next start for awaitStart.
        assertEquals(settings.intent, shadowOf(splash).getNextStartedActivity());
        awaitStart(splash, com.calritor.ltsjgl.activity.GuideActivity.class);

        // A line still on its way when the window closes is dropped.
        FloatLogManager.getInstance().sendWindowMsg("last");
        FloatLogManager.getInstance().initFloatWindow(app, false);
        // Runs any main-looper work still queued after the window is closed; the test passes only
        // if handling "last" then throws nothing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Joins the text of every child, each followed by a newline; every child must be a TextView,
     * and an empty group gives an empty string.
     */
    private static String text(ViewGroup lines) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < lines.getChildCount(); i++) {
            all.append(((TextView) lines.getChildAt(i)).getText()).append('\n');
        }
        return all.toString();
    }
}
