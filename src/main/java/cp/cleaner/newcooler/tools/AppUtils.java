/*
 * Reports device memory figures in bytes and as a percentage. Available memory comes from the
 * ActivityManager, and total memory is parsed from the first line of /proc/meminfo. The Context
 * overload of getPercent combines the two into a used-memory percentage rounded to two decimals.
 */
package cp.cleaner.newcooler.tools;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.math.BigDecimal;

public class AppUtils {

        // 获取手机剩余内存
        public static long getAvailMemory(Context context) {
            // 获取android当前可用内存大小

            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // getMemoryInfo fills this object in place, and availMem is in bytes.
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            return mi.availMem;
        }
        // 获取总的内存的大小
        public static long getTotalMemory() {
            String memInfoPath = "/proc/meminfo";// 系统内存信息文件
            String firstLine;
            String[] fields;
            long initial_memory = 0;

            try {
                FileReader fileReader = new FileReader(memInfoPath);
                BufferedReader bufferedReader = new BufferedReader(
                        fileReader, 8192);
                // The line looks like "MemTotal:  3891234 kB", so splitting on runs of whitespace
                // puts the number at index 1.
                firstLine = bufferedReader.readLine();// 读取meminfo第一行，系统总内存大小

                fields = firstLine.split("\\s+");

                initial_memory = Integer.parseInt(fields[1]);// 获得系统总内存，单位是KB
                bufferedReader.close();

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Stays 0 when the file cannot be read or parsed, since the exception is only printed.
            // Example: 3891234 kB becomes 3984623616 bytes.
            return initial_memory*1024;// 返回Byte
        }

        // 计算占总内存的百分比
        public static float getPercent(long memory) {
            long totalm = getTotalMemory();
            // Example: 1.5 GiB used of 3 GiB total gives 50.0.
            double result = (memory / (double) totalm) * 100;
            @SuppressWarnings("deprecation")
            BigDecimal bg = new BigDecimal(result).setScale(2,
                    BigDecimal.ROUND_HALF_UP);

            return bg.floatValue();
        }

        // 获取total-Available
        public static float getPercent(Context context) {
            long availm = getAvailMemory(context);
            // Used memory is total minus available, both in bytes.
            long uselen = getTotalMemory() - availm;
            return getPercent(uselen);
        }

}
