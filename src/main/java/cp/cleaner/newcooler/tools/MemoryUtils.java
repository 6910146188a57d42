/*
 * Stops apps' processes and reads memory figures. An instance holds the Context together with its
 * PackageManager and ActivityManager. killProcesses passes each listed package name to
 * killBackgroundProcesses. That method first asks the ActivityManager to kill background processes
 * and then calls the hidden forceStopPackage method through reflection. The static memory methods
 * need no instance and read the same sources as AppUtils.
 */
package cp.cleaner.newcooler.tools;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import cp.cleaner.newcooler.model.AppProcessInfo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.List;

public class MemoryUtils {
    private Context context;
    private PackageManager packageManager;
    private ActivityManager activityManager;

    public static List<String[]> entries;

    public MemoryUtils(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();
        this.activityManager = (ActivityManager) this.context
                .getSystemService(Context.ACTIVITY_SERVICE);
    }

    /**
     * 关闭正在运行的进程
     */
    public void killProcesses(List<AppProcessInfo> processList) {
        // A null or empty list returns at once.
        if (processList == null || processList.size() == 0)
            return;

        for (AppProcessInfo pi : processList) {
            // Each package gets its own try, so one failure does not stop the rest of the list.
            try {
                killBackgroundProcesses(pi.getPackName());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 关闭后台进程
     */
    public void killBackgroundProcesses(String packageName) {
        try {
            // 使用killBackgroundProcesses方法来结束后台进程
            activityManager.killBackgroundProcesses(packageName);

            /*
             * java反射来进行隐藏的API调用 forceStopPackage(packageName)
             */
            Method forceStopPackage = activityManager.getClass()
                    .getDeclaredMethod("forceStopPackage", String.class);
            // If the method lookup or the invoke throws, the catch below only prints the
            // exception, after the plain background kill has already run.
            forceStopPackage.setAccessible(true);
            forceStopPackage.invoke(activityManager, packageName);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获得当前可用内存的大小
    public static long getAvailMemory(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // availMem is the available memory in bytes from the ActivityManager snapshot.
        return mi.availMem;
    }

    // 获取总的内存的大小
    public static long getTotalMemory(Context context) {
        String memInfoPath = "/proc/meminfo";// 系统内存信息文件
        String firstLine;
        String[] fields;
        long initial_memory = 0;

        try {
            FileReader fileReader = new FileReader(memInfoPath);
            BufferedReader bufferedReader = new BufferedReader(
                    fileReader, 8192);
            firstLine = bufferedReader.readLine();// 读取meminfo第一行，系统总内存大小

            fields = firstLine.split("\\s+");

            // Index 1 holds the MemTotal value in kB. A read or parse failure leaves 0, so the
            // method then returns 0.
            initial_memory = Integer.parseInt(fields[1]);// 获得系统总内存，单位是KB
            bufferedReader.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return initial_memory*1024;// 返回Byte

    }
}
