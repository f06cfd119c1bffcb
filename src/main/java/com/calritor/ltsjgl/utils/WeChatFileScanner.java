/*
 * Walks a fixed list of folders under external storage on its own HandlerThread. It sorts the
 * files it finds by extension into four lists and reports them, or the first exception, to the
 * listener on the main thread. The constructor picks the folder list and starts the thread. Each
 * startScan queues one job on that thread, so scans run one after another. After release, a newly
 * posted scan never runs and its listener is never called.
 */
package com.calritor.ltsjgl.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 微信/QQ文件扫描工具类
 * 功能：扫描外部存储中微信（type "WeiXin"）或QQ（其他type）的文件夹，按后缀分为图片、视频、音频、文档
 * 事件回调在主线程，耗时操作在子线程执行
 */
public class WeChatFileScanner {
    private static final String TAG = "WeChatFileScanner";

    private static final String[] WECHAT_DIRS = {
            "Android/data/com.tencent.mm/MicroMsg", "tencent/MicroMsg", "Pictures/WeiXin", "Download/WeiXin"};
    private static final String[] QQ_DIRS = {
            "Android/data/com.tencent.mobileqq/Tencent/QQfile_recv", "tencent/QQFile_recv", "Pictures/QQ", "Download/QQ"};

    /**
     * The checks below try image, video, audio and doc in that order. Each file lands in at most
     * one list, and any other extension is dropped.
     */
    private static final List<String> IMAGE = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic");
    private static final List<String> VIDEO = Arrays.asList("mp4", "avi", "mov", "mkv", "flv", "3gp", "wmv", "m4v");
    private static final List<String> AUDIO = Arrays.asList("mp3", "amr", "wav", "m4a", "aac", "ogg", "flac", "silk");
    private static final List<String> DOC = Arrays.asList("txt", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "zip", "rar");

    private final String[] dirs;
    private final HandlerThread workerThread = new HandlerThread(TAG);
    private final Handler workerHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WeChatFileScanner(String type) {
        // Any type other than exactly "WeiXin", null included, scans the QQ folders.
        dirs = "WeiXin".equals(type) ? WECHAT_DIRS : QQ_DIRS;
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
    }

    public void startScan(Context context, OnWeChatFilesScannedListener listener) {
        workerHandler.post(() -> {
            // 路径 -> 文件，按路径去重并保持发现顺序
            Map<String, File> found = new LinkedHashMap<>();
            // Every folder in dirs is resolved against this root.
            File root = Environment.getExternalStorageDirectory();
            try {
                for (String dir : dirs) {
                    // A folder listed twice, or nested inside another listed folder, yields the
                    // same absolute paths again; the map keeps one entry for each path.
                    collect(new File(root, dir), found);
                }
            } catch (Exception e) {
                // Any exception ends the scan: the files already collected are discarded, and only
                // the message reaches the listener.
                Log.e(TAG, "扫描异常", e);
                mainHandler.post(() -> listener.onScanFailed("扫描失败：" + e.getMessage()));
                return;
            }
            List<File> images = new ArrayList<>(), videos = new ArrayList<>(), audios = new ArrayList<>(), docs = new ArrayList<>();
            for (File file : found.values()) {
                String name = file.getName();
                int dot = name.lastIndexOf('.');
                // For "IMG.PNG", dot is 3 and ext is "png". For ".nomedia", dot is 0, so ext is ""
                // and the file is dropped, as is a name with no dot at all.
                String ext = dot > 0 ? name.substring(dot + 1).toLowerCase() : "";
                if (IMAGE.contains(ext)) images.add(file);
                else if (VIDEO.contains(ext)) videos.add(file);
                else if (AUDIO.contains(ext)) audios.add(file);
                else if (DOC.contains(ext)) docs.add(file);
            }
            // The lists are filled on the worker thread and then handed to the main thread; the
            // worker does not touch them again.
            mainHandler.post(() -> listener.onScanComplete(images, videos, audios, docs));
        });
    }

    private void collect(File dir, Map<String, File> found) {
        File[] files = dir.listFiles();
        // listFiles gives null for a folder that is missing or cannot be read. It is skipped, so
        // an absent app folder is not a failure.
        if (files == null) return;
        for (File file : files) {
            // Recursion follows every subdirectory, however deep, and only regular entries are
            // recorded.
            if (file.isDirectory()) collect(file, found);
            else found.put(file.getAbsolutePath(), file);
        }
    }

    public void release() {
        // quitSafely still delivers jobs that were already queued, so a scan in progress or
        // waiting finishes before the thread stops.
        workerThread.quitSafely();
    }

    public interface OnWeChatFilesScannedListener {
        void onScanComplete(List<File> images, List<File> videos, List<File> audios, List<File> docs);

        void onScanFailed(String errorMsg);
    }
}
