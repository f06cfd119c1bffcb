/*
 * Keeps one overlay window on screen for showing log lines, reached through a single lazily
 * created instance. initFloatWindow inflates the layout, wires touch handling and adds the window
 * through WindowManager; passing false tears it down through destroyFloatWindow. Dragging the
 * title view moves the window and caches its position in the last* fields, which outlive
 * destruction, so a recreated window opens where the previous one was left. sendWindowMsg appends
 * each message as a new text row and scrolls to the bottom, and does nothing while the window is
 * hidden or torn down.
 */
package com.calritor.ltsjgl.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.calritor.ltsjgl.R;

/**
 * @功能概述  悬浮窗管理器
 */
public class FloatLogManager {

    /**
     * Created on the first getInstance call and then kept for the rest of the process.
     */
    private static FloatLogManager instance;

    // 全局悬浮窗实例（单例，整个应用生命周期只有一个）
    private WindowManager windowManager;
    /**
     * Non-null only between a successful initFloatWindow and destroyFloatWindow; together with
     * windowManager it marks a live window.
     */
    private View globalFloatView;
    private WindowManager.LayoutParams windowParams;
    private LinearLayout llAll, llContains;
    private TextView tvTop;
    private NestedScrollView nestedScrollView;

    // 悬浮窗状态（临时存储最后一次拖动/缩放的位置和大小）
    private int lastLeft = 0;       // 最后一次左边缘X位置
    private int lastTop = 0;        // 最后一次上边缘Y位置
    private int lastWidth = 0;      // 最后一次宽度
    private int lastHeight = 0;     // 最后一次高度

    // 拖动相关变量
    private boolean isTvTopDragging = false;  // 是否正在拖动 tvTop（仅拖动标题栏移动窗口）
    /**
     * Offset of the finger from the window's top-left corner at ACTION_DOWN, subtracted from later
     * raw coordinates so the window follows the finger without jumping.
     */
    private int downX = 0;          // 触摸点 X 坐标（距离悬浮窗左边缘）
    private int downY = 0;          // 触摸点 Y 坐标（距离悬浮窗上边缘）

    // 标识当前是否存在悬浮窗
    private boolean mIsShow = false;

    private GestureDetector gestureDetector;

    /**
     * 单例获取实例
     */
    public static FloatLogManager getInstance() {
        if (instance == null) {
            synchronized (FloatLogManager.class) {
                if (instance == null) {
                    instance = new FloatLogManager();
                }
            }
        }
        return instance;
    }

    /**
     * 创建悬浮窗 | 销毁悬浮窗
     */
    public void initFloatWindow(Context context, boolean show) {
        // Stored before anything else so sendWindowMsg stops adding lines as soon as hiding is
        // requested.
        mIsShow = show;
        if (!mIsShow) {
            destroyFloatWindow();
            return;
        }
        // 如果已经存在悬浮窗，不再重复创建
        if (globalFloatView != null && windowManager != null) {
            // A second show call keeps the existing window; mIsShow has still been set to true
            // above.
            return;
        }

        // 初始化窗口管理器
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // 加载悬浮窗布局
        globalFloatView = View.inflate(context.getApplicationContext(),R.layout.layout_window,null);
        initView(globalFloatView,context);
        // 初始化窗口参数
        initWindowParams(context);
        // 添加悬浮窗到窗口管理器
        windowManager.addView(globalFloatView, windowParams);

        // Runs after addView because updateViewLayout needs an attached view; it reapplies the
        // same last* values that initWindowParams already put into windowParams.
        restoreFloatWindowState();
    }

    /**
     * 初始化窗口参数
     */
    private void initWindowParams(Context context) {
        windowParams = new WindowManager.LayoutParams();

        // 设置悬浮窗类型（适配 Android 8.0+）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            windowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // 设置窗口格式（透明背景）
        windowParams.format = PixelFormat.TRANSLUCENT;

        // 设置窗口标志：不获取焦点 + 允许窗口超出屏幕边界
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;

        // -------------------- 窗口默认参数（首次创建 / 无缩放状态时用） --------------------
        // 默认宽度：300dp
        int defaultWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, context.getResources().getDisplayMetrics());
        // 默认高度：400dp
        int defaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400, context.getResources().getDisplayMetrics());
        // 默认位置：水平居中
        int defaultLeft = (context.getResources().getDisplayMetrics().widthPixels - defaultWidth) / 2;
        // 默认位置：顶部向下 200dp
        int defaultTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, context.getResources().getDisplayMetrics());

        // 没有记录过拖动/缩放的状态时，记录默认值
        if (lastWidth <= 0 || lastHeight <= 0) {
            // On a 1080px-wide screen at density 3 the defaults are 900 × 1200 px at x = 90, y =
            // 600. Each pair is replaced as a whole when either value is zero or negative, so a
            // window dragged to x = 0 reopens centred.
            lastWidth = defaultWidth;
            lastHeight = defaultHeight;
        }
        if (lastLeft <= 0 || lastTop <= 0) {
            lastLeft = defaultLeft;
            lastTop = defaultTop;
        }

        // 设置窗口最终生效的位置和大小（x、y从屏幕左上角算起）
        windowParams.gravity = Gravity.TOP | Gravity.START;
        // With TOP|START gravity, x and y are plain offsets from the screen's top-left corner, the
        // same frame as the raw touch coordinates used for dragging.
        windowParams.width = lastWidth;   // 宽度
        windowParams.height = lastHeight; // 高度
        windowParams.x = lastLeft;        // 窗口左边缘 X 位置
        windowParams.y = lastTop;         // 窗口上边缘 Y 位置
    }

    /**
     * 初始化View
     */
    private void initView(View view,Context context) {
        llAll = view.findViewById(R.id.ll_all);
        tvTop = view.findViewById(R.id.tv_top);
        nestedScrollView = view.findViewById(R.id.scrollview);
        llContains = view.findViewById(R.id.id_contains);


        // Its onScroll claims every scroll, but the scroll view listener below ignores the
        // detector's result, so the content still scrolls normally.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // 返回 true，表示滚动事件已被处理
                return true;
            }
        });


        // 拖动功能：触摸 tvTop（标题栏）移动窗口
        tvTop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches arriving after destroyFloatWindow cleared the fields are left unhandled.
                if (windowParams == null || windowManager == null) return false;

                // 获取触摸点绝对坐标（相对于屏幕左上角）
                int touchRawX = (int) event.getRawX();
                int touchRawY = (int) event.getRawY();


                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isTvTopDragging = true;  // 开始拖动
                        // 计算按下时触摸点与窗口左上角的偏移
                        downX = touchRawX - windowParams.x;
                        downY = touchRawY - windowParams.y;
                        // Returning true on DOWN is what keeps the MOVE and UP events of this
                        // gesture coming to this listener.
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        if (!isTvTopDragging) return false;



                        // 核心：移动窗口 = 当前触摸绝对坐标 - 按下时的偏移
                        int newLeft = touchRawX - downX;
                        // Example: a window at x = 100 touched at rawX = 150 gives downX = 50;
                        // moving the finger to rawX = 300 puts the window at 300 − 50 = 250.
                        int newTop = touchRawY - downY;

                        // 更新窗口位置
                        windowParams.x = newLeft;
                        windowParams.y = newTop;
                        // Each MOVE updates the live window at once; the position is also cached
                        // so a recreated window keeps it.
                        windowManager.updateViewLayout(globalFloatView, windowParams);

                        // 缓存位置
                        lastLeft = newLeft;
                        lastTop = newTop;
                        return true;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        isTvTopDragging = false;  // 停止拖动
                        // Copied again on UP or CANCEL so the cache matches the window even when
                        // no MOVE arrived.
                        lastLeft = windowParams.x;
                        lastTop = windowParams.y;
                        return true;
                }
                return false;
            }
        });

        nestedScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // v 就是那个被触摸的 NestedScrollView
                // event 就是本次的触摸事件（按下、滑动、抬起）
                gestureDetector.onTouchEvent(event);

                // 返回 false = 只旁听事件，让 NestedScrollView 自己去滚动
                return false;
            }
        });
    }





    /**
     * 恢复悬浮窗最后一次的位置和大小
     */
    private void restoreFloatWindowState() {
        // Skipped when no window is attached, since updateViewLayout cannot update a view that the
        // WindowManager does not hold.
        if (windowParams == null || windowManager == null || globalFloatView == null) return;

        // 应用最后一次拖动/缩放的状态（关键）
        windowParams.width = lastWidth;
        windowParams.height = lastHeight;
        windowParams.x = lastLeft;
        windowParams.y = lastTop;

        // 刷新窗口布局
        windowManager.updateViewLayout(globalFloatView, windowParams);
    }

    /**
     * 发送新消息
     */
    public void sendWindowMsg(String msg){
        if (!mIsShow) return;
        if(llContains == null || nestedScrollView == null){
            return;
        }

        // Posting lets callers on any thread add lines, and the view is only touched on the UI
        // thread. A window destroyed before the post runs has cleared the fields, so the line is
        // dropped.
        llContains.post(new Runnable() {
            @Override
            public void run() {
                if (llContains == null || nestedScrollView == null) return;
                TextView tvNew = new TextView(llContains.getContext());
                tvNew.setText(msg);
                tvNew.setTextSize(12);
                tvNew.setTextColor(Color.WHITE);
                // 间距
                float linePadding = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 5, llContains.getResources().getDisplayMetrics());
                // The 5dp spacing applies between wrapped lines of one message; the padding below
                // separates messages.
                tvNew.setLineSpacing(linePadding, 1.0f);

                // 内边距
                int padding = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 8, llContains.getResources().getDisplayMetrics());
                tvNew.setPadding(padding, padding / 2, padding, padding / 2);

                // Nothing here removes rows, so the list keeps growing until the window is
                // destroyed.
                llContains.addView(tvNew);
                // 滚动到底部（再 post 一次，等布局完成）
                nestedScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because destroyFloatWindow may run between the two posts.
                        if (nestedScrollView != null) nestedScrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
                    }
                });

            }
        });
    }


    /**
     * 彻底销毁悬浮窗（释放资源）
     */
    public void destroyFloatWindow() {
        if (windowManager != null && globalFloatView != null) {
            try {
                // Any exception from removeView is printed and swallowed so the references below
                // are still cleared.
                windowManager.removeView(globalFloatView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 释放所有引用
        globalFloatView = null;
        windowManager = null;
        windowParams = null;

        // The last* position and size are left untouched, so the next initFloatWindow reopens at
        // the cached place.
        llAll = null;
        tvTop = null;
        nestedScrollView = null;
        llContains = null;
    }

    /**
     * 判断是否有悬浮窗权限
     */
    public boolean hasFloatWindowPermission(Context context) {
        // Reports whether the app may draw overlays, which the overlay window added in
        // initFloatWindow depends on.
        return Settings.canDrawOverlays(context);
    }


}
