/*
 * Walks one folder under the app's internal files directory (wxcoo, qqcoo or single_file, with
 * wxcoo used for any other name) and sorts every file it finds into image, video, audio and
 * document lists by extension. startScan posts doScan to this instance's HandlerThread. doScan
 * resolves the folder, creating it if absent, and walks it recursively through scanDirectory with
 * a FileProcessor lambda that appends to the four lists. It then dedupes each list and posts
 * either the result or an error back through the main-looper Handler. Scans on one instance run
 * one after another on that single worker thread until release quits it.
 */
package com.calritor.ltsjgl.utils;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 自定义coo文件扫描工具类
 * 功能：扫描应用内部存储files目录下指定的coo文件夹，返回按类型分类的文件列表
 * 事件回调在主线程，耗时操作在子线程执行
 */
public class CustomCooFileScanner {
    private static final String TAG = "CustomCooFileScanner";
    private static final String SCAN_THREAD_NAME = "CustomCooFileScanThread";

    // 上下文（避免内存泄漏，使用Application Context）
    private final Context mContext;
    // 目标coo文件夹名称
    private final String mTargetDirName;
    // 子线程Handler
    private final Handler workerHandler;
    // 主线程Handler
    private final Handler mainHandler;

    /**
     * 构造方法
     * @param context 上下文
     * @param targetDirName 目标文件夹名称（wxcoo/qqcoo/single_file），非法时使用wxcoo
     */
    public CustomCooFileScanner(Context context, String targetDirName) {
        // 使用ApplicationContext避免内存泄漏
        this.mContext = context.getApplicationContext();
        // 校验文件夹名称合法性
        this.mTargetDirName = isValidTargetDir(targetDirName) ? targetDirName : "wxcoo";
        // 初始化子线程Handler
        HandlerThread handlerThread = new HandlerThread(SCAN_THREAD_NAME);
        // The thread must be started before getLooper, which waits until the looper exists; this
        // worker thread then serves every startScan on the instance.
        handlerThread.start();
        this.workerHandler = new Handler(handlerThread.getLooper());
        // 初始化主线程Handler
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 开始扫描指定coo文件夹（子线程执行，主线程回调）
     * @param listener 扫描结果监听器
     */
    public void startScan(OnCustomCooFilesScannedListener listener) {
        // Even this early error is posted through the main Handler, so the listener is never
        // called synchronously from inside startScan.
        if (mContext == null) {
            postErrorToMainThread(listener, "上下文为空，无法获取存储路径");
            return;
        }

        // 子线程执行扫描
        workerHandler.post(() -> doScan(listener));
    }

    /**
     * 核心扫描逻辑（运行在子线程）
     */
    private void doScan(OnCustomCooFilesScannedListener listener) {
        // 获取目标coo文件夹路径
        String targetCooPath = getTargetCooStoragePath();
        // 存储结果的容器
        List<File> imageFiles = new ArrayList<>();
        // These lists are local to one doScan run and are touched only by the worker thread until
        // they are handed to the listener.
        List<File> videoFiles = new ArrayList<>();
        List<File> audioFiles = new ArrayList<>();
        List<File> documentFiles = new ArrayList<>();

        // A missing or unlistable folder does not throw; it ends as a success with empty lists,
        // while any runtime exception from the walk or dedupe becomes one onScanFailed.
        try {
            // 递归扫描目标文件夹
            scanTargetCooDir(targetCooPath, imageFiles, videoFiles, audioFiles, documentFiles);

            // 去重处理
            List<File> finalImageFiles = removeDuplicateFiles(imageFiles);
            List<File> finalVideoFiles = removeDuplicateFiles(videoFiles);
            List<File> finalAudioFiles = removeDuplicateFiles(audioFiles);
            List<File> finalDocumentFiles = removeDuplicateFiles(documentFiles);

            // 回调成功（主线程）
            postResultToMainThread(listener, finalImageFiles, finalVideoFiles, finalAudioFiles, finalDocumentFiles);

        } catch (Exception e) {
            // If getMessage returns null, string concatenation makes the text end in the word
            // null.
            String error = "扫描 " + mTargetDirName + " 文件夹失败：" + e.getMessage();
            postErrorToMainThread(listener, error);
            Log.e(TAG, "扫描异常", e);
        }
    }

    /**
     * 递归扫描目标coo文件夹下的所有文件
     */
    private void scanTargetCooDir(String targetCooPath, List<File> imageFiles, List<File> videoFiles,
                                  List<File> audioFiles, List<File> documentFiles) {
        // The folder was just created if absent, so this check fails only when mkdirs failed or
        // the name is taken by a non-directory; the four lists then stay empty and doScan reports
        // success.
        File cooDir = new File(targetCooPath);
        if (!isValidDirectory(cooDir)) {
            Log.w(TAG, mTargetDirName + " 路径不存在或不可访问：" + targetCooPath);
            return;
        }

        // 递归扫描所有文件（包括子文件夹）
        scanDirectory(cooDir, file -> {
            // The extension is lowercased first, so IMG_01.JPG gives jpg and goes to imageFiles; a
            // file with no extension, or one in no list, is dropped. The four lists share no
            // extension, so the else-if order does not change the outcome.
            String fileExtension = getFileExtension(file.getName()).toLowerCase();
            if (isImageExtension(fileExtension)) {
                imageFiles.add(file);
            } else if (isVideoExtension(fileExtension)) {
                videoFiles.add(file);
            } else if (isAudioExtension(fileExtension)) {
                audioFiles.add(file);
            } else if (isDocumentExtension(fileExtension)) {
                documentFiles.add(file);
            }
        });
    }

    /**
     * 递归遍历指定目录下的所有文件
     */
    private void scanDirectory(File dir, FileProcessor processor) {
        // listFiles returns null when the folder cannot be listed; returning here skips only this
        // branch, and the caller's loop goes on with the siblings.
        File[] files = dir.listFiles();
        if (files == null) {
            Log.w(TAG, "无法获取目录文件列表：" + dir.getAbsolutePath() + "（可能无权限或目录为空）");
            return;
        }

        for (File file : files) {
            // The walk is depth-first in listFiles order, which File does not sort, so the result
            // order follows that listing.
            if (file.isDirectory()) {
                // 递归扫描子目录
                scanDirectory(file, processor);
            } else {
                // 处理文件
                processor.process(file);
            }
        }
    }

    /**
     * 获取目标coo文件夹路径，不存在时创建
     */
    private String getTargetCooStoragePath() {
        // 应用内部存储files目录/目标文件夹名称
        File cooDir = new File(mContext.getFilesDir(), mTargetDirName);
        // Creating the folder on first use means a fresh install scans an empty folder instead of
        // failing; the mkdirs result is only logged, and a failure surfaces later when
        // isValidDirectory fails.
        if (!cooDir.exists()) {
            boolean mkdirSuccess = cooDir.mkdirs();
            Log.d(TAG, mTargetDirName + " 目录创建结果：" + mkdirSuccess + "，路径：" + cooDir.getAbsolutePath());
        }
        return cooDir.getAbsolutePath();
    }

    /**
     * 校验目标文件夹名称合法性
     */
    private boolean isValidTargetDir(String dirName) {
        // Matching is exact and case-sensitive, so null, WXCOO or any other text makes the
        // constructor fall back to wxcoo.
        return "wxcoo".equals(dirName) || "qqcoo".equals(dirName) || "single_file".equals(dirName);
    }

    /**
     * 判断路径是否为有效文件夹
     */
    private boolean isValidDirectory(File dir) {
        // Readability is not checked here; an unreadable folder instead shows up as a null
        // listFiles in scanDirectory.
        return dir != null && dir.exists() && dir.isDirectory();
    }

    /**
     * 获取文件后缀名
     */
    private String getFileExtension(String fileName) {
        // Worked cases: a.tar.gz gives gz, which no list here contains; .nomedia gives empty
        // because its only dot is at index 0; name. gives empty because the dot is last. An empty
        // extension matches no list.
        int lastDotIndex = fileName.lastIndexOf('.');
        if (lastDotIndex > 0 && lastDotIndex < fileName.length() - 1) {
            return fileName.substring(lastDotIndex + 1);
        }
        return "";
    }

    /**
     * 按文件绝对路径去重
     */
    private List<File> removeDuplicateFiles(List<File> files) {
        // Keeps the first File seen for each absolute path and preserves the incoming order; an
        // empty input yields an empty list.
        Set<String> fileSet = new HashSet<>();
        List<File> distinctFiles = new ArrayList<>();
        for (File file : files) {
            String filePath = file.getAbsolutePath();
            if (!fileSet.contains(filePath)) {
                fileSet.add(filePath);
                distinctFiles.add(file);
            }
        }
        return distinctFiles;
    }

    /**
     * 主线程回调扫描成功结果
     */
    private void postResultToMainThread(OnCustomCooFilesScannedListener listener,
                                        List<File> imageFiles,
                                        List<File> videoFiles,
                                        List<File> audioFiles,
                                        List<File> documentFiles) {
        // The four lists are handed over as built; with a null listener the scan has still run and
        // its result is discarded.
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onScanComplete(imageFiles, videoFiles, audioFiles, documentFiles);
            }
        });
    }

    /**
     * 主线程回调扫描失败
     */
    private void postErrorToMainThread(OnCustomCooFilesScannedListener listener, String errorMsg) {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onScanFailed(errorMsg);
            }
        });
    }

    // ========== 文件类型判断方法 ==========
    private boolean isImageExtension(String ext) {
        // A new array is built on every call, that is once per file checked.
        return isExtensionInArray(ext, new String[]{"jpg", "jpeg", "png", "gif", "bmp", "webp", "heic"});
    }

    private boolean isVideoExtension(String ext) {
        return isExtensionInArray(ext, new String[]{"mp4", "avi", "mov", "mkv", "flv", "3gp", "wmv", "m4v"});
    }

    private boolean isAudioExtension(String ext) {
        return isExtensionInArray(ext, new String[]{"mp3", "amr", "wav", "m4a", "aac", "ogg", "flac"});
    }

    private boolean isDocumentExtension(String ext) {
        return isExtensionInArray(ext, new String[]{"txt", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "zip", "rar"});
    }

    /**
     * The match ignores case, although the caller already lowercases; an empty ext equals no
     * entry.
     */
    private boolean isExtensionInArray(String ext, String[] extArray) {
        for (String e : extArray) {
            if (e.equalsIgnoreCase(ext)) {
                return true;
            }
        }
        return false;
    }

    // ========== 释放资源（退出子线程） ==========
    public void release() {
        // quitSafely lets messages already due finish, so a running scan still posts its result; a
        // startScan after this is not run, and its listener gets no callback.
        if (workerHandler != null) {
            workerHandler.getLooper().quitSafely();
        }
    }

    // ========== 接口定义 ==========
    /**
     * 文件处理回调接口
     */
    private interface FileProcessor {
        /**
         * Called once for each non-directory entry reached by the walk.
         */
        void process(File file);
    }

    /**
     * 自定义文件扫描结果监听器
     */
    public interface OnCustomCooFilesScannedListener {
        /**
         * 扫描完成（主线程）
         */
        void onScanComplete(List<File> imageFiles, List<File> videoFiles,
                            List<File> audioFiles, List<File> documentFiles);

        /**
         * 扫描失败（主线程）
         */
        void onScanFailed(String errorMsg);
    }
}
