package cp.cleaner.newcooler.tools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

/**
 * CPU figures read from the kernel's files.
 */
public class CpuInfoManager {
    private static final String THERMAL_DIR = "/sys/class/thermal";
    /**
     * Returned when no thermal zone can be read; Home shows 100 and above as "##".
     */
    private static final int UNKNOWN_TEMP = 100;

    /**
     * The CPU temperature in whole °C from the device's thermal zones: the first zone whose type
     * names the CPU, else the first zone with a reading; UNKNOWN_TEMP when none can be read.
     */
    public static int getCpuTemp() {
        return getCpuTemp(new File(THERMAL_DIR));
    }

    static int getCpuTemp(File thermalDir) {
        File[] zones = thermalDir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.getName().startsWith("thermal_zone");
            }
        });
        if (zones == null) {
            return UNKNOWN_TEMP;
        }
        Arrays.sort(zones);
        int firstReading = UNKNOWN_TEMP;
        boolean found = false;
        for (File zone : zones) {
            String raw = readLine(new File(zone, "temp"));
            if (raw == null) {
                continue;
            }
            long value;
            try {
                value = Long.parseLong(raw.trim());
            } catch (NumberFormatException e) {
                continue;
            }
            // Kernels report millidegrees (45000), some tenths (450), old ones degrees (45).
            if (value > 1000) {
                value /= 1000;
            } else if (value > 200) {
                value /= 10;
            }
            if (value <= 0) {
                continue;
            }
            String type = readLine(new File(zone, "type"));
            if (type != null && type.toLowerCase(Locale.US).contains("cpu")) {
                return (int) value;
            }
            if (!found) {
                firstReading = (int) value;
                found = true;
            }
        }
        return firstReading;
    }

    private static String readLine(File file) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            return reader.readLine();
        } catch (IOException e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
