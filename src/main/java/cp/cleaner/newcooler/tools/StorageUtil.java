package cp.cleaner.newcooler.tools;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import cp.cleaner.newcooler.model.SDCardInfo;

import java.util.Locale;

/**
 * Space figures of the device's file systems, in bytes, and their short text form.
 */
public class StorageUtil {
    private static final long KB = 1024;
    private static final long MB = KB * 1024;
    private static final long GB = MB * 1024;

    /**
     * Space of the root (system) file system, or null when it cannot be read.
     */
    public static SDCardInfo getRootSpaceInfo() {
        return getSpaceInfo(Environment.getRootDirectory().getPath());
    }

    /**
     * Space of the data partition, where apps and their files live. An unreadable partition
     * reads as 0 free of 0 total.
     */
    public static SDCardInfo getSystemSpaceInfo(Context context) {
        SDCardInfo info = getSpaceInfo(Environment.getDataDirectory().getPath());
        return info != null ? info : new SDCardInfo();
    }

    private static SDCardInfo getSpaceInfo(String path) {
        try {
            StatFs statFs = new StatFs(path);
            SDCardInfo info = new SDCardInfo();
            // The long forms exist from API 18; the int forms overflow on large partitions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                info.total = statFs.getBlockCountLong() * statFs.getBlockSizeLong();
                info.free = statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
            } else {
                info.total = (long) statFs.getBlockCount() * statFs.getBlockSize();
                info.free = (long) statFs.getAvailableBlocks() * statFs.getBlockSize();
            }
            return info;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Bytes as a short text with one space before the unit: 1610612736 gives "1.5 GB",
     * 5242880 gives "5.0 MB", 500 gives "500 B".
     */
    public static String convertStorage(long size) {
        if (size >= GB) {
            return String.format(Locale.getDefault(), "%.1f GB", (float) size / GB);
        } else if (size >= MB) {
            float value = (float) size / MB;
            return String.format(Locale.getDefault(), value > 100 ? "%.0f MB" : "%.1f MB", value);
        } else if (size >= KB) {
            float value = (float) size / KB;
            return String.format(Locale.getDefault(), value > 100 ? "%.0f KB" : "%.1f KB", value);
        } else {
            return String.format(Locale.getDefault(), "%d B", size);
        }
    }
}
