/*
 * Scans shared storage for files of one requested kind, image, video, audio or document, chosen by
 * one of four string constants. startScan validates the type on the caller's thread, then posts to
 * this instance's HandlerThread, which sets targetFileType and runs doScan. doScan gathers
 * canonical storage roots and recursively walks a fixed set of well-known folders under each one.
 * It keeps files whose lowercase extension is in that kind's list, removes duplicate paths, and
 * posts the list or an error to the main thread. Scans run one at a time in posting order until
 * release ends the worker thread.
 */
package com.calritor.ltsjgl.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 多路径通用本地文件扫描工具类（可复用）
 * 功能：扫描手机内部存储路径及常见SD卡路径，返回指定文件类型列表
 * 事件回调在主线程，耗时操作在子线程执行
 */
public class LocalFileScanner {
    private static final String TAG = "LocalFileScanner";
    private static final String SCAN_THREAD_NAME = "LocalFileScanThread";

    // 支持的文件类型常量
    public static final String FILE_TYPE_IMAGE = "图片查找";
    public static final String FILE_TYPE_VIDEO = "视频查找";
    public static final String FILE_TYPE_AUDIO = "音频查找";
    public static final String FILE_TYPE_DOC = "文档查找";

    // 子线程Handler（全局复用，无需每次创建）
    private final Handler workerHandler;
    // 主线程Handler
    private final Handler mainHandler;
    // 当前扫描的目标文件类型（每次扫描可传入不同类型）
    private String targetFileType;

    /**
     * 构造方法：初始化子线程/主线程Handler（仅执行一次）
     */
    public LocalFileScanner() {
        // 初始化子线程Handler
        HandlerThread handlerThread = new HandlerThread(SCAN_THREAD_NAME);
        // The thread must be started before getLooper can return; one worker thread per instance
        // serves every startScan.
        handlerThread.start();
        this.workerHandler = new Handler(handlerThread.getLooper());
        // 初始化主线程Handler
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 开始扫描指定类型的本地文件（子线程执行，主线程回调）
     *
     * @param context  上下文
     * @param fileType 目标扫描类型（必须传本类的常量，如FILE_TYPE_IMAGE）
     * @param listener 扫描结果监听器
     */
    public void startScan(Context context, String fileType, OnLocalFilesScannedListener listener) {
        // 校验扫描类型：空值直接返回错误
        if (fileType == null || fileType.trim().isEmpty()) {
            // Null or blank types fail before anything reaches the worker, yet the error still
            // arrives asynchronously through the main Handler.
            postErrorToMainThread(listener, "文件类型不能为空");
            return;
        }

        // 校验扫描类型：仅支持4种类型，非法值直接返回错误
        switch (fileType.trim()) {
            // The trimmed value is compared with the four constants, so one of them with
            // surrounding spaces is accepted; any other string is rejected.
            case FILE_TYPE_IMAGE:
            case FILE_TYPE_VIDEO:
            case FILE_TYPE_AUDIO:
            case FILE_TYPE_DOC:
                break;
            default:
                postErrorToMainThread(listener, "不支持的文件类型！仅支持：图片查找、视频查找、音频查找、文档查找");
                return;
        }

        // 子线程执行扫描（避免阻塞主线程）
        String scanType = fileType.trim();
        workerHandler.post(() -> {
            // Set on the worker thread as this scan starts, where isTargetFileType reads it, so a
            // later startScan can't change the type of a scan still queued.
            targetFileType = scanType;
            doScan(context, listener);
        });
    }

    /**
     * 核心扫描逻辑（运行在子线程）
     */
    private void doScan(Context context, OnLocalFilesScannedListener listener) {
        // 存储最终结果的容器
        List<File> targetFiles = new ArrayList<>();

        // Any exception fails the whole scan with one onScanFailed and no partial result,
        // including the IOException that getCanonicalFile may throw while roots are built.
        try {
            // 1. 获取所有可用的存储根路径
            List<File> storageRootList = getMultiLocalStoragePaths();
            // Roots are added only when they exist and can be read, so when none qualify the scan
            // stops here with an error rather than an empty result.
            if (storageRootList.isEmpty()) {
                postErrorToMainThread(listener, "未获取到可用的本地存储路径");
                return;
            }

            // 2. 遍历所有存储根路径下的常见子目录
            for (File storageRoot : storageRootList) {
                // 基础分类目录（图片/视频/音频/文档/下载）
                File picturesDir = new File(storageRoot, "Pictures");
                // These Files are built for every root whether or not the folders exist;
                // scanSingleDirectory skips and logs each missing one.
                File downloadDir = new File(storageRoot, "Download");
                File dcimDir = new File(storageRoot, "DCIM");
                File moviesDir = new File(storageRoot, "Movies");
                File musicDir = new File(storageRoot, "Music");
                File documentsDir = new File(storageRoot, "Documents");
                File albumDir = new File(storageRoot, "Album");

                // 手机特有目录：相机拍摄、截屏、壁纸、连拍、录像等
                File cameraDir = new File(storageRoot, "DCIM/Camera");          // 相机拍摄目录
                // Several entries sit inside folders already listed, such as DCIM/Camera inside
                // DCIM and Pictures/Screenshots inside Pictures, so their files are collected
                // twice and removeDuplicateFiles collapses them.
                File screenshotsDir = new File(storageRoot, "Pictures/Screenshots"); // 截屏目录（Pictures下）
                File wallpapersDir = new File(storageRoot, "Pictures/Wallpapers");// 壁纸目录
                File burstDir = new File(storageRoot, "DCIM/Burst");            // 连拍照片目录
                File videoRecorderDir = new File(storageRoot, "DCIM/VideoRecorder"); // 系统录像目录

                // 音频特有目录：铃声、通知音、闹钟、播客
                File ringtonesDir = new File(storageRoot, "Ringtones");         // 铃声目录
                File notificationsDir = new File(storageRoot, "Notifications"); // 通知音目录
                File alarmsDir = new File(storageRoot, "Alarms");               // 闹钟目录
                File podcastsDir = new File(storageRoot, "Podcasts");           // 播客目录

                // 应用目录：应用数据、OBB缓存、临时文件
                File androidDataDir = new File(storageRoot, "Android/data");    // 应用数据目录
                File androidObbDir = new File(storageRoot, "Android/obb");      // 应用OBB缓存目录
                File tempDir = new File(storageRoot, "Temp");                   // 临时文件目录

                // 其他通用目录：备份、蓝牙、彩信、微信/QQ文件、邮件、电子书等
                File backupDir = new File(storageRoot, "Backup");               // 备份目录
                File bluetoothDir = new File(storageRoot, "Bluetooth");         // 蓝牙传输文件目录
                File mmsDir = new File(storageRoot, "MMS");                     // 彩信附件目录
                File whatsAppDir = new File(storageRoot, "WhatsApp");           // WhatsApp媒体目录
                File wechatDir = new File(storageRoot, "tencent/MicroMsg");     // 微信文件目录
                File qqFileDir = new File(storageRoot, "tencent/QQFile_recv");  // QQ接收文件目录
                File bossDir = new File(storageRoot, "zhipin");                 // BOSS直聘文件目录
                File mailDir = new File(storageRoot, "Mail");                   // 邮件附件目录
                File booksDir = new File(storageRoot, "Books");                 // 电子书目录
                File magazinesDir = new File(storageRoot, "Magazines");         // 杂志类文件目录
                File audiobooksDir = new File(storageRoot, "Audiobooks");       // 有声书目录
                File downloadsPluralDir = new File(storageRoot, "downloads");   // 下载目录（复数形式）
                File myFilesDir = new File(storageRoot, "My Files");            // 文件管理目录
                File systemRecordingsDir = new File(storageRoot, "Recordings"); // 录音目录
                File voicemailDir = new File(storageRoot, "Voicemail");         // 语音留言目录

                // 扫描所有目录（递归扫描子目录）
                scanSingleDirectory(picturesDir, targetFiles);
                // Folders are walked in this order for each root, and the result keeps that order:
                // within a root, Pictures files come before Download files.
                scanSingleDirectory(downloadDir, targetFiles);
                scanSingleDirectory(dcimDir, targetFiles);
                scanSingleDirectory(moviesDir, targetFiles);
                scanSingleDirectory(musicDir, targetFiles);
                scanSingleDirectory(documentsDir, targetFiles);
                scanSingleDirectory(albumDir, targetFiles);
                // 扫描手机特有目录
                scanSingleDirectory(cameraDir, targetFiles);
                scanSingleDirectory(screenshotsDir, targetFiles);
                scanSingleDirectory(wallpapersDir, targetFiles);
                scanSingleDirectory(burstDir, targetFiles);
                scanSingleDirectory(videoRecorderDir, targetFiles);
                // 扫描音频特有目录
                scanSingleDirectory(ringtonesDir, targetFiles);
                scanSingleDirectory(notificationsDir, targetFiles);
                scanSingleDirectory(alarmsDir, targetFiles);
                scanSingleDirectory(podcastsDir, targetFiles);
                // 扫描应用目录
                scanSingleDirectory(androidDataDir, targetFiles);
                scanSingleDirectory(androidObbDir, targetFiles);
                scanSingleDirectory(tempDir, targetFiles);
                // 扫描其他通用目录
                scanSingleDirectory(backupDir, targetFiles);
                scanSingleDirectory(bluetoothDir, targetFiles);
                scanSingleDirectory(mmsDir, targetFiles);
                scanSingleDirectory(whatsAppDir, targetFiles);
                scanSingleDirectory(wechatDir, targetFiles);
                scanSingleDirectory(qqFileDir, targetFiles);
                scanSingleDirectory(bossDir, targetFiles);
                scanSingleDirectory(mailDir, targetFiles);
                scanSingleDirectory(booksDir, targetFiles);
                scanSingleDirectory(magazinesDir, targetFiles);
                scanSingleDirectory(audiobooksDir, targetFiles);
                scanSingleDirectory(downloadsPluralDir, targetFiles);
                scanSingleDirectory(myFilesDir, targetFiles);
                scanSingleDirectory(systemRecordingsDir, targetFiles);
                scanSingleDirectory(voicemailDir, targetFiles);
            }

            // 3. 去重处理（避免多路径扫描导致的重复文件，按绝对路径去重）
            List<File> distinctFiles = removeDuplicateFiles(targetFiles);

            // 4. 回调扫描结果到主线程
            postResultToMainThread(listener, distinctFiles);

        } catch (Exception e) {
            // 捕获异常，回调错误信息到主线程
            String errorMsg = "扫描失败：" + e.getMessage();
            // If getMessage is null the text ends in null; the stack trace goes only to the log.
            postErrorToMainThread(listener, errorMsg);
            Log.e(TAG, "扫描异常", e); // 打印异常堆栈，方便调试
        }
    }

    /**
     * 扫描单个目录（支持递归扫描子目录）
     */
    private void scanSingleDirectory(File dir, List<File> resultList) {
        // A missing folder costs only a warning, so the long fixed list is harmless on devices
        // that lack most of these folders.
        if (!isValidDirectory(dir)) {
            Log.w(TAG, "路径不存在或不可访问：" + dir.getAbsolutePath());
            return;
        }
        // 递归遍历目标目录和子目录
        scanDirectoryRecursively(dir, resultList);
    }

    /**
     * 递归遍历指定目录下的所有文件（包括子文件夹）
     */
    private void scanDirectoryRecursively(File dir, List<File> resultList) {
        // listFiles returns null when the folder cannot be listed; returning skips only this
        // branch, and the walk goes on with its siblings.
        File[] files = dir.listFiles();
        if (files == null) {
            Log.w(TAG, "无法获取目录文件列表：" + dir.getAbsolutePath() + "（可能无读取权限）");
            return;
        }

        for (File file : files) {
            // Directories are always descended whatever their names; only non-directory entries
            // reach the extension test.
            if (file.isDirectory()) {
                // 递归扫描子目录
                scanDirectoryRecursively(file, resultList);
            } else if (isTargetFileType(file)) {
                // 符合目标类型的文件，添加到结果列表
                resultList.add(file);
            }
        }
    }

    /**
     * 多路径获取策略：收集所有存在且可读的存储根路径（去重）
     */
    private List<File> getMultiLocalStoragePaths() throws IOException {
        // Roots are collected in this order: default external storage, the parent of the public
        // Download folder, then the fixed candidate paths. Each is stored canonical, so contains
        // compares resolved paths.
        List<File> storageRootList = new ArrayList<>();

        // 路径1：系统默认外部存储根目录
        File defaultExternalRoot = Environment.getExternalStorageDirectory();
        if (defaultExternalRoot != null && defaultExternalRoot.exists() && defaultExternalRoot.canRead()) {
            // getCanonicalFile resolves links and may throw IOException, which reaches doScan's
            // catch and fails the scan.
            storageRootList.add(defaultExternalRoot.getCanonicalFile());
        }

        // 路径2：系统公共下载目录的父路径
        File publicDownloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Usually this parent is the same path as the root above. Roots are kept as canonical
        // paths, so a symlinked alias of a root already listed (e.g. /storage/self/primary for
        // /storage/emulated/0) matches it in contains() and is not walked again.
        File publicStorageRoot = publicDownloadDir.getParentFile(); // 取父路径（即外部存储根目录）
        if (publicStorageRoot != null && publicStorageRoot.exists() && publicStorageRoot.canRead()) {
            // 避免与路径1重复，已存在则不添加
            File canonicalRoot = publicStorageRoot.getCanonicalFile();
            if (!storageRootList.contains(canonicalRoot)) {
                storageRootList.add(canonicalRoot);
            }
        }

        // 路径3：常见的自定义根路径列表
        String[] customRootPaths = {
                // 扩展卡路径
                "/storage/sdcard1",
                "/storage/sdcard2",
                "/storage/usb0",
                "/storage/usb1",
                "/storage/external_sd",
                "/storage/ext_sd",
                "/storage/removable/sdcard1",
                "/mnt/sdcard1",
                "/mnt/sdcard2",
                "/mnt/external_sd",
                "/mnt/ext_sd",
                "/mnt/usb0",
                // 主存储及多用户路径
                "/storage/emulated/0", // 模拟存储标准路径
                "/storage/emulated/1", // 多用户/分身空间路径
                "/storage/emulated/2", // 多用户/分身空间路径
                "/storage/self/primary", // 主存储路径
                "/storage/sdcard0", // 部分品牌主存储路径
                "/mnt/sdcard", // 部分品牌主存储路径
                "/mnt/storage" // 部分品牌主存储路径
        };

        // 遍历自定义根路径，自动检测有效性（无效自动忽略不报错）
        for (String customPath : customRootPaths) {
            // Each candidate is resolved first, so one that aliases a root already listed compares
            // equal and is skipped; absent paths are just not added.
            File customRootDir = new File(customPath).getCanonicalFile();
            // 路径存在+是目录+可读+不重复，才添加
            if (customRootDir.exists() && customRootDir.isDirectory() && customRootDir.canRead() && !storageRootList.contains(customRootDir)) {
                storageRootList.add(customRootDir);
            }
        }

        // doScan walks these roots in this order, so files from earlier roots come first in the
        // result.
        return storageRootList;
    }

    /**
     * 判断文件是否为目标类型
     */
    private boolean isTargetFileType(File file) {
        // isFile is false for directories and for entries that are neither a directory nor a
        // regular file, so these never match.
        if (file == null || !file.isFile()) {
            return false;
        }

        // Worked case with the image type: Photo.HEIC gives heic and matches. With the document
        // type, archive.tar.gz gives gz and matches.
        String fileExtension = getFileExtension(file.getName()).toLowerCase();
        // A switch on a null String throws NullPointerException. Each scan that startScan posts
        // sets this field before it runs.
        switch (targetFileType) {
            case FILE_TYPE_IMAGE:
                return isImageExtension(fileExtension);
            case FILE_TYPE_VIDEO:
                return isVideoExtension(fileExtension);
            case FILE_TYPE_AUDIO:
                return isAudioExtension(fileExtension);
            case FILE_TYPE_DOC:
                return isDocumentExtension(fileExtension);
            default:
                return false; // 非法类型，返回false
        }
    }

    /**
     * 判断路径是否为有效可读的目录
     */
    private boolean isValidDirectory(File dir) {
        // Unlike the check in CustomCooFileScanner, this one also requires canRead, so an
        // unreadable top folder is skipped with a warning before listFiles is tried.
        return dir != null && dir.exists() && dir.isDirectory() && dir.canRead();
    }

    /**
     * 获取文件后缀名
     */
    private String getFileExtension(String fileName) {
        // Cases: .nomedia gives empty because its only dot is first, report. gives empty because
        // the dot is last, and a.b.mp4 gives mp4. An empty extension matches no list, so such
        // files are never returned.
        int lastDotIndex = fileName.lastIndexOf('.');
        // 兼容无后缀、以点开头/结尾的特殊文件名
        if (lastDotIndex > 0 && lastDotIndex < fileName.length() - 1) {
            return fileName.substring(lastDotIndex + 1);
        }
        return "";
    }

    /**
     * 按文件绝对路径去重（避免多路径扫描导致的重复文件）
     */
    private List<File> removeDuplicateFiles(List<File> files) {
        // Keeps the first File per absolute path in scan order. For example, a photo under
        // DCIM/Camera is reached once through DCIM and again through DCIM/Camera, and the second
        // copy is dropped.
        Set<String> filePathSet = new HashSet<>(); // 存储已添加的文件绝对路径，快速判重
        List<File> distinctFiles = new ArrayList<>(); // 存储去重后的文件

        for (File file : files) {
            String filePath = file.getAbsolutePath();
            if (!filePathSet.contains(filePath)) {
                filePathSet.add(filePath);
                distinctFiles.add(file);
            }
        }

        return distinctFiles;
    }

    /**
     * 主线程回调扫描成功结果
     */
    private void postResultToMainThread(OnLocalFilesScannedListener listener, List<File> files) {
        // The list is handed over as built, on the main thread; with a null listener the scan
        // still runs and its result is discarded.
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onScanComplete(files);
            }
        });
    }

    /**
     * 主线程回调扫描失败
     */
    private void postErrorToMainThread(OnLocalFilesScannedListener listener, String errorMsg) {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onScanFailed(errorMsg);
            }
        });
    }

    // ========== 图片格式判断===========
    private boolean isImageExtension(String ext) {
        // The four kinds share no extension, and these lists are wider than those in
        // CustomCooFileScanner; heif and svg, for example, count as images here only.
        return isExtensionInArray(ext, new String[]{
                "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif", "tiff", "tif", "ico", "svg"
        });
    }

    // ========== 视频格式判断 ===========
    private boolean isVideoExtension(String ext) {
        return isExtensionInArray(ext, new String[]{
                "mp4", "avi", "mov", "mkv", "flv", "3gp", "wmv", "m4v", "webm", "mpeg", "mpg", "vob", "ts"
        });
    }

    // ========== 音频格式判断===========
    private boolean isAudioExtension(String ext) {
        return isExtensionInArray(ext, new String[]{
                "mp3", "amr", "wav", "m4a", "aac", "ogg", "flac", "wma", "ape", "alac", "opus", "mid"
        });
    }

    // ========== 文档格式判断===========
    private boolean isDocumentExtension(String ext) {
        // Archives and plain data formats such as zip, gz, json and csv count as documents here.
        return isExtensionInArray(ext, new String[]{
                "txt", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "wps", "et", "dps", "zip",
                "rar", "7z", "tar", "gz", "bz2", "xml", "json", "md", "csv", "rtf"
        });
    }

    // 格式匹配工具方法（忽略大小写）
    private boolean isExtensionInArray(String targetExt, String[] supportExts) {
        // The match ignores case, although the caller already lowercases; an empty targetExt
        // equals no entry.
        for (String supportedExt : supportExts) {
            if (supportedExt.equalsIgnoreCase(targetExt)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 释放子线程资源，避免后台线程泄漏
     */
    public void release() {
        // quitSafely lets messages already due run, so a scan in progress still posts its result.
        // Later startScan calls are not run and their listeners get no callback; because
        // workerHandler is final, this instance cannot scan again.
        if (workerHandler != null) {
            workerHandler.getLooper().quitSafely(); // 安全退出子线程，避免泄漏
        }
    }

    /**
     * 文件扫描结果监听器
     */
    public interface OnLocalFilesScannedListener {
        /**
         * 扫描完成（主线程回调，参数为所有符合条件的文件）
         *
         * @param files 目标类型文件列表（已去重）
         */
        void onScanComplete(List<File> files);

        /**
         * 扫描失败（主线程回调，参数为错误信息）
         *
         * @param errorMsg 错误描述（如"文件类型不能为空"、"扫描失败：XXX"）
         */
        void onScanFailed(String errorMsg);
    }
}
