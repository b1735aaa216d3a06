/*
 * Measures and clears cached files. getCacheSize sums file lengths through getFolderSize and turns
 * the total into text through getFormatSize and format. cleanExternalCache empties the app's
 * external cache directory through deleteFilesByDirectory, which leaves the directory itself in
 * place.
 */
package com.quanefen.app.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 缓存大小与清理
 */
public class DataCleanManager {

    /**
     * 目录（含子目录）里文件的总大小，如"12.5KB"、"3.2MB"
     */
    public static String getCacheSize(File file) throws Exception {
        return getFormatSize(getFolderSize(file));
    }

    /**
     * 清除外部缓存目录(/mnt/sdcard/android/data/包名/cache)里的内容
     */
    public static void cleanExternalCache(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteFilesByDirectory(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) throws Exception {
        long size = 0;
        File[] fileList = file.listFiles();
        // listFiles returns null for a plain file or on an I/O error, so such a path counts 0
        // bytes, even a file passed in directly.
        if (fileList != null) {
            for (File f : fileList) {
                if (f.isDirectory()) {
                    size = size + getFolderSize(f);
                } else {
                    size = size + f.length();
                }
            }
        }
        return size;
    }

    private static void deleteFilesByDirectory(File directory) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (File item : files) {
                    if (item.isDirectory()) {
                        // Children are deleted first because File.delete fails on a directory that
                        // isn't empty.
                        deleteFilesByDirectory(item);
                    }
                    item.delete();
                }
            }
        }
    }

    /**
     * 以KB、MB、GB为单位；去掉小数末尾的0，清空后为"0KB"
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        double megaByte = kiloByte / 1024;
        // Below 1 MB the size is shown in KB: 12800 bytes gives 12.5KB, and 1048575 bytes gives
        // 1023.999 KB, which format rounds to 1024KB.
        if (megaByte < 1) {
            return format(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return format(megaByte) + "MB";
        }
        return format(gigaByte) + "GB";
    }

    private static String format(double value) {
        // Double.toString gives the short decimal text, so 3.2 is rounded as 3.2 and not as its
        // longer exact binary value.
        BigDecimal result = new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP);
        // Values that round to zero, such as 4 bytes (0.0039 KB), come back as "0".
        if (result.signum() == 0) {
            return "0";
        }
        // toPlainString writes 1024.00, which stripping turns into 1.024E+3, as "1024".
        return result.stripTrailingZeros().toPlainString();
    }
}
