/*
 * Turns millisecond timestamps into local date-time strings through Android's DateFormat. Turns
 * byte counts into readable sizes with 1024-based units.
 */
package com.peldavia.dbdesigner.utils;

import android.text.format.DateFormat;

import java.util.Date;

public class Formatter {


    /**
     * Uses a fixed 24-hour pattern, e.g. 2021-03-04 17:05:09 style output in the device time zone.
     */
    public static String timeToDateTime(long timestamp) {
        return DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date(timestamp)).toString();
    }

    public static String timeToDateTime(long timestamp, String format) {
        return DateFormat.format(format, new Date(timestamp)).toString();
    }

    /**
     * Non-exact form: every size from 1024 bytes up keeps one decimal, so 2048 gives "2.0 KB".
     */
    public static String formatFileSize(long fileSize) {
        return formatFileSize(fileSize, false);
    }

    /**
     * Picks B, KB, MB or GB by the first threshold the size falls below, e.g. 1536 gives "1.5 KB".
     * With exact set, a whole value drops its decimal, so 2048 gives "2 KB". The decimal separator
     * follows the default locale.
     */
    public static String formatFileSize(long fileSize, boolean exact) {
        if (fileSize < 1 * 1024) {
            return String.format("%d B", fileSize);
        }
        if (fileSize < 1 * 1024 * 1024) {
            float fileSizeInKB = ((float) fileSize) / 1024f;
            if (exact && (((int) fileSizeInKB) - fileSizeInKB) * 10f == 0) {
                return String.format("%d KB", (int) fileSizeInKB);
            }
            return String.format("%.1f KB", fileSizeInKB);
        }
        if (fileSize < 1 * 1024 * 1024 * 1024) {
            float fileSizeInMB = ((float) fileSize) / 1024f / 1024f;
            if (exact && (((int) fileSizeInMB) - fileSizeInMB) * 10f == 0) {
                return String.format("%d MB", (int) fileSizeInMB);
            }
            return String.format("%.1f MB", fileSizeInMB);
        }
        // Everything from 1 GiB up, including terabyte sizes, stays in GB.
        float fileSizeInGB = ((float) fileSize) / 1024f / 1024f / 1024f;
        if (exact && (((int) fileSizeInGB) - fileSizeInGB) * 10f == 0) {
            return String.format("%d GB", (int) fileSizeInGB);
        }
        return String.format("%.1f GB", fileSizeInGB);
    }
}
