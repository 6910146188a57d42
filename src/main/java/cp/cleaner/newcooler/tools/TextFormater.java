package cp.cleaner.newcooler.tools;

import java.util.Locale;

public class TextFormater {

    /**
     * Bytes as "<number> <unit>" with exactly one space, so callers can split it: 512 gives
     * "512 B", 1536 gives "1.50 KB", 1572864 gives "1.50 MB".
     */
    public static String dataSizeFormat(long size) {
        if (size < 1024)
            return size + " B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024.0;
        int i = 0;
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        return String.format(Locale.US, "%.2f %s", value, units[i]);
    }
}
