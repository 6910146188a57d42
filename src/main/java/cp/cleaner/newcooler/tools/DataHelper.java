/*
 * Builds AppProcessInfo records for installed packages and formats file sizes as text.
 * getAppByPackageName asks the PackageManager for the launcher icon, the label and the APK path.
 * When a lookup fails it falls back to a bundled placeholder icon, an empty name or an unset
 * memory value. It returns null only for a null or empty package name; otherwise it returns a
 * record marked checked.
 */
package cp.cleaner.newcooler.tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import cp.cleaner.newcooler.R;
import cp.cleaner.newcooler.model.AppProcessInfo;

import java.io.File;
import java.util.Locale;

public class DataHelper {

    public static AppProcessInfo getAppByPackageName(Context ctx, String pkgName) {
        if (TextUtils.isEmpty(pkgName))
            return null;

        Drawable ico = null;
        final PackageManager pm = ctx.getPackageManager();

        AppProcessInfo pi = new AppProcessInfo();
        //get app icon
        try {
            // This gives null for packages without a launcher activity, so those also get the
            // placeholder icon.
            Intent i = pm.getLaunchIntentForPackage(pkgName);
            if (i != null)
                ico = pm.getActivityIcon(i);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("ERROR", "Unable to find icon for package '" + pkgName + "': " + e.getMessage());
        }
        if (ico != null)
            pi.setIcon(ico);
        else
            pi.setIcon(ctx.getResources().getDrawable(R.drawable.no_image));

        pi.setAppName(getAppNameFromPkgName(ctx, pkgName));

        try {
            ApplicationInfo info = pm.getApplicationInfo(pkgName, 0);
            // The value recorded as memory is the size in bytes of the APK file at sourceDir, not
            // the RAM that the app's process uses.
            pi.setMemory(getSize(info.sourceDir));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        pi.setPackName(pkgName);
        pi.setChecked(true);

        return pi;
    }

    /**
     * A missing path gives 0 rather than an exception.
     */
    public static long getSize(String path) {
        File file = new File(path);
        long value = 0;
        if (file.exists()) {
            value = file.length();
        }
        return value;
    }

    public static String calculateSize(String path) {
        File file;
        double length = 0;
        double value = 0;
        // Index i picks the unit and stays 0 (Bytes) when the file is missing or at most 1024
        // bytes long.
        String[] byteName = {"Bytes", "KB", "MB", "GB"};
        int i = 0;
        file = new File(path);
        if (file.exists()) {
            length = file.length();
            value = length;
            // The thresholds are strict, so exactly 1024 bytes stays "1024 Bytes". Example:
            // 3,145,728 bytes is above 1 MiB, divides to 3.0 and sets i = 2.
            if (value > 1024 * 1024 * 1024) {
                value /= 1024.0 * 1024 * 1024;
                i = 3;
            } else if (value > 1024 * 1024) {
                value /= 1024.0 * 1024;
                i = 2;
            } else if (value > 1024) {
                value /= 1024.0;
                i = 1;
            }
        }
        // 原始大小超过1MB时保留一位小数
        if (length > 1024 * 1024) {
            return String.format(Locale.US, "%.1f %s", value, byteName[i]);
        }
        return String.format(Locale.US, "%.0f %s", value, byteName[i]);
    }

    public static String getAppNameFromPkgName(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            String appName = packageManager.getApplicationLabel(info).toString();
            return appName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returns an empty string, not null, when the package is not installed.
        return "";
    }
}
