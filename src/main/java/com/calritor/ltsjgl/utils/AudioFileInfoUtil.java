/*
 * Turns an audio file path into display strings for its date, length and size. Each method catches
 * its own failures and returns a fixed fallback text instead of throwing, except when releasing
 * the metadata reader fails.
 */
package com.calritor.ltsjgl.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.text.format.Formatter;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AudioFileInfoUtil {
    /**
     * 获取格式化的创建时间
     * 格式: yyyy-MM-dd
     * @param filePath 音频文件路径
     * @return 格式化的时间字符串，失败返回默认值
     */
    public static String getFormattedCreateTime(String filePath) {
        try {
            File file = new File(filePath);
            if (file.exists()) {
                long timestamp = file.lastModified();
                // Uses the last-modified time, not a creation time, in milliseconds since the
                // epoch. A missing file returns the fallback, and a null path makes new File
                // throw, which is caught.
                return DATE_FORMAT.format(new Date(timestamp));
            }
        } catch (Exception e) {
            // 忽略异常，返回默认值
        }
        return "未知时间";
    }

    // 格式化常量
    private static final String TIME_FORMAT_SHORT = "%02d:%02d";
    private static final String TIME_FORMAT_LONG = "%02d:%02d:%02d";
    /**
     * This static field is set up during class initialization, before any method runs, so
     * getFormattedCreateTime can use it even though it is declared later in the file.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);


    /**
     * 获取格式化的音频时长
     * 格式: mm:ss 或 hh:mm:ss
     * @param filePath 音频文件路径
     * @return 格式化的时长字符串，失败返回默认值
     */
    public static String getFormattedDuration(String filePath) {
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(filePath);

            String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // If the file has no duration tag, durationStr is null and parseLong throws, so the
            // catch returns "00:00".
            long durationMs = Long.parseLong(durationStr); // 毫秒时长

            // Worked example: 3,725,000 ms is 3725 s, which gives 1 hour, (3725 % 3600) / 60 = 2
            // minutes and 3725 % 60 = 5 seconds, shown as "01:02:05". 65,000 ms has 0 hours and
            // shows as "01:05".
            long hours = durationMs / 1000 / 3600;
            long minutes = (durationMs / 1000 % 3600) / 60;
            long seconds = (durationMs / 1000 % 60);

            if (hours > 0) {
                return String.format(Locale.CHINA, TIME_FORMAT_LONG, hours, minutes, seconds);
            } else {
                return String.format(Locale.CHINA, TIME_FORMAT_SHORT, minutes, seconds);
            }
        } catch (Exception e) {
            return "00:00";
        } finally {
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (IOException e) {
                    // The exception is rethrown unchecked from finally, so a failed release
                    // replaces the string that the try or catch block was returning.
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * 获取文件格式化大小
     * 格式: 0.00MB 或 0.00KB
     * @param context 上下文，用于格式化大小
     * @param filePath 音频文件路径
     * @return 格式化的大小字符串，失败返回默认值
     */
    public static String getFormattedSize(Context context, String filePath) {
        try {
            File file = new File(filePath);
            if (file.exists()) {
                long sizeInBytes = file.length();
                return Formatter.formatFileSize(context, sizeInBytes);
            }
        } catch (Exception e) {
            // 忽略异常，返回默认值
        }
        return "未知大小";
    }
}
