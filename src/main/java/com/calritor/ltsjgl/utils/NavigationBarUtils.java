/*
 * Static helpers measure the navigation bar in pixels and size a placeholder View to match. The
 * visible height prefers the window's bottom inset. It falls back to the real-minus-usable display
 * height when insets are unavailable, and to the framework navigation_bar_height dimension when
 * the context is not an Activity. setViewAsNavigationBar posts that measurement to the view and
 * applies it through setViewHeight, and dpToPx and pxToDp convert with round-half-up.
 */
package com.calritor.ltsjgl.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

/** 虚拟导航键工具类
 * 获取虚拟导航键尺寸
 * 适配虚拟导航键
 */
public class NavigationBarUtils {

    /**
     * 私有构造函数，防止实例化
     */
    private NavigationBarUtils() {
        // Throwing here stops even reflective construction, so the class is used only through its
        // static methods.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 根据系统资源获取基础导航栏高度
     * 注意：该方法返回的是导航栏系统资源尺寸，与是否可见无关
     * @param context 上下文
     * @return 导航栏基础高度（像素）
     */
    public static int getNavigationBarBaseHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the framework has no such dimension, and that case maps to
        // a height of 0.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        } else {
            return 0;
        }
    }

    /**
     * 获取导航栏实际占用高度（可见区域高度）
     * 注意：该方法需要在Activity上下文中调用，非Activity上下文返回基础高度
     * @param context 上下文（最好是Activity）
     * @return 导航栏实际可见高度（像素）
     */
    public static int getNavigationBarVisibleHeight(Context context) {
        // 非Activity上下文，找不到Window，返回基础高度（可能不准确）
        if (!(context instanceof Activity)) {
            // Any non-Activity context, including a wrapper around an Activity, gets the resource
            // height, which does not change when the bar is hidden.
            return getNavigationBarBaseHeight(context);
        }

        Activity activity = (Activity) context;
        View decorView = activity.getWindow().getDecorView();
        // getRootWindowInsets is null while the decor view is not attached to a window, for
        // example when called early in onCreate.
        WindowInsets windowInsets = decorView.getRootWindowInsets();

        if (windowInsets == null) {
            // 无法获取到WindowInsets时，通过屏幕尺寸差值估算
            return calculateNavBarHeightByScreenSize(activity);
        }

        // Both branches read only the bottom inset, so a bar placed on a side edge gives 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11 (API 30)及以上，使用新的API
            return windowInsets.getInsets(WindowInsets.Type.navigationBars()).bottom;
        } else {
            // Android 11以下，使用传统方式获取
            return windowInsets.getSystemWindowInsetBottom();
        }
    }

    /**
     * 通过屏幕尺寸差值计算导航栏高度（备用方案）
     * 原理：导航栏高度 = 屏幕完整高度 - 应用可用高度
     * 注意：该方法可能受状态栏影响，结果不一定绝对准确
     * @param activity 上下文
     * @return 估算的导航栏高度（像素）
     */
    private static int calculateNavBarHeightByScreenSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();

        // 屏幕完整高度（包含系统装饰栏）
        DisplayMetrics realMetrics = new DisplayMetrics();
        display.getRealMetrics(realMetrics);

        // 应用可用高度（不包含系统装饰栏）
        DisplayMetrics metrics = new DisplayMetrics();
        // Example: a real height of 2400 and a usable height of 2232 give 168; Math.max keeps the
        // result at 0 when the usable height is not smaller.
        display.getMetrics(metrics);

        // 差值即为导航栏（如果显示）高度
        return Math.max(0, realMetrics.heightPixels - metrics.heightPixels);
    }

    /**
     * 判断导航栏是否可见
     * @param context 上下文
     * @return true表示导航栏可见，false表示隐藏
     */
    public static boolean isNavigationBarVisible(Context context) {
        // This inherits the fallbacks above, so with a non-Activity context it reflects the
        // resource height rather than actual visibility.
        return getNavigationBarVisibleHeight(context) > 0;
    }

    /**
     * dp转像素
     * @param context 上下文
     * @param dp dp值
     * @return 像素值
     */
    public static int dpToPx(Context context, int dp) {
        if (context == null) {
            return 0;
        }
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest integer: 16 dp at
        // density 2.75 is 44.0 + 0.5, which truncates to 44.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 像素转dp
     * @param context 上下文
     * @param px 像素值
     * @return dp值
     */
    public static int pxToDp(Context context, int px) {
        if (context == null) {
            return 0;
        }
        float density = context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 44 px at density 2.75 is 16.0 + 0.5, which truncates to 16.
        return (int) (px / density + 0.5f);
    }

    /**
     * 设置布局高度
     * @param view 目标视图
     * @param height 高度值（像素）
     */
    public static void setViewHeight(View view, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view not yet placed in a layout has no params; new ones get MATCH_PARENT width and the
        // requested height.
        if (params == null) {
            params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    height
            );
        } else {
            params.height = height;
        }
        // setLayoutParams is called even when params were edited in place, because it is this call
        // that requests the new layout.
        view.setLayoutParams(params);
    }

    /**
     * 将导航栏高度设置到占位视图上
     * @param navigationBarView 导航栏占位视图
     */
    public static void setViewAsNavigationBar(View navigationBarView) {
        if (navigationBarView == null || navigationBarView.getContext() == null) {
            return;
        }

        // 在UI线程执行，确保获取到有效的WindowInsets
        navigationBarView.post(() -> {
            // View.post runs the block once the view is attached, when the decor view's insets can
            // be non-null; the height is measured with the view's own context.
            int visibleHeight = getNavigationBarVisibleHeight(navigationBarView.getContext());
            setViewHeight(navigationBarView, visibleHeight);
        });
    }
}
