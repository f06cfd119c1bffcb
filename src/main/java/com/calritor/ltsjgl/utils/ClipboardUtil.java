/*
 * Static helpers that read, write and clear the system clipboard. Each one quietly does nothing,
 * or returns null, if the context or the ClipboardManager is null. All writes use the same clip
 * label, and reads only look at the first item of the primary clip.
 */
package com.calritor.ltsjgl.utils;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 剪切板工具类
 */
public class ClipboardUtil {
    private static final String TAG = "ClipboardUtil";
    private static final String CLIP_LABEL = "CustomClip";

    /**
     * 复制文本到剪切板
     * @param context 上下文
     * @param text 要复制的文本
     * @param toastMessage 提示信息（为空则不提示）
     */
    public static void copyText(Context context, String text, String toastMessage) {
        // Null or empty text leaves the clipboard unchanged and shows no toast.
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }

        ClipData clip = ClipData.newPlainText(CLIP_LABEL, text);
        clipboard.setPrimaryClip(clip);

        // 显示提示
        if (!TextUtils.isEmpty(toastMessage)) {
            Toast.makeText(context.getApplicationContext(), toastMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 复制URI到剪切板
     * @param context 上下文
     * @param uri 要复制的URI
     * @param toastMessage 提示信息（为空则不提示）
     */
    public static void copyUri(Context context, Uri uri, String toastMessage) {
        if (context == null || uri == null) {
            return;
        }

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }

        // newUri uses the content resolver to look up MIME types for content URIs, so the clip
        // description reflects what the URI points to.
        ClipData clip = ClipData.newUri(context.getContentResolver(), CLIP_LABEL, uri);
        clipboard.setPrimaryClip(clip);

        // 显示提示
        if (!TextUtils.isEmpty(toastMessage)) {
            Toast.makeText(context.getApplicationContext(), toastMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取剪切板中的文本
     * @param context 上下文
     * @return 剪切板中的文本，若不存在则返回null
     */
    public static String getClipText(Context context) {
        if (context == null) {
            return null;
        }

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return null;
        }

        // 检查是否有剪切板数据且为文本类型
        if (!clipboard.hasPrimaryClip() || !clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            return null;
        }

        // The hasPrimaryClip test runs first and short-circuits, so getPrimaryClipDescription is
        // only read when a clip exists. A clip without a text/plain MIME type, such as one holding
        // only a URI, returns null before this point.
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }

        // Only the first item is read; a clip with several items returns only the first item's
        // text.
        ClipData.Item item = clip.getItemAt(0);
        // 获取纯文本内容
        if (item.getText() != null) {
            return item.getText().toString();
        }
        return null;
    }

    /**
     * 获取剪切板中的URI
     * @param context 上下文
     * @return 剪切板中的URI，若不存在则返回null
     */
    public static Uri getClipUri(Context context) {
        if (context == null) {
            return null;
        }

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return null;
        }

        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }

        ClipData.Item item = clip.getItemAt(0);
        // Unlike getClipText, this does not check the MIME type, so a plain-text clip reaches this
        // line and returns null here.
        return item.getUri();
    }

    /**
     * 清空剪切板
     * @param context 上下文
     */
    public static void clearClipboard(Context context) {
        if (context == null) {
            return;
        }

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }

        // 设置为空文本来清空剪切板
        ClipData empty = ClipData.newPlainText(CLIP_LABEL, "");
        // The clipboard is overwritten, not emptied. Afterwards hasPrimaryClip is true and
        // getClipText returns "" rather than null.
        clipboard.setPrimaryClip(empty);
    }
}
