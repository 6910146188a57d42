/*
 * Tests CpuInfoManager.getCpuTemp against a temporary thermal directory whose zone folders each
 * hold a "type" file and a "temp" file. A zone typed as CPU wins over earlier zones. Readings
 * given as millidegrees or tenths come out as whole degrees. Invalid readings are skipped, and 100
 * marks an unknown result.
 */
package cp.cleaner.newcooler.tools;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CpuInfoManagerTest {
    @Rule
    public TemporaryFolder thermal = new TemporaryFolder();

    /**
     * Both files end with a newline, so the reader has to tolerate trailing whitespace.
     */
    private void zone(String name, String type, String temp) throws IOException {
        File zone = thermal.newFolder(name);
        try (FileWriter w = new FileWriter(new File(zone, "type"))) {
            w.write(type + "\n");
        }
        try (FileWriter w = new FileWriter(new File(zone, "temp"))) {
            w.write(temp + "\n");
        }
    }

    @Test
    public void cpuZoneWinsOverFirstReading_inWholeDegrees() throws IOException {
        zone("thermal_zone0", "battery", "31000");
        zone("thermal_zone1", "cpu-0-0", "48700");
        // The cpu zone beats zone0's 31000, and 48700 millidegrees becomes 48, truncated rather
        // than rounded to 49.
        assertEquals(48, CpuInfoManager.getCpuTemp(thermal.getRoot()));
    }

    @Test
    public void withoutCpuZoneTheFirstValidReadingCounts_tenthsAndDegreesToo() throws IOException {
        zone("thermal_zone0", "skin", "-1");
        zone("thermal_zone1", "soc", "452");
        zone("thermal_zone2", "gpu", "39");
        // The -1 reading is skipped and 452 is read as tenths, giving 45; the later gpu reading of
        // 39 is never used.
        assertEquals(45, CpuInfoManager.getCpuTemp(thermal.getRoot()));
    }

    @Test
    public void noReadableZone_givesUnknownShownAsHashes() {
        // 100 and above: Home shows "##".
        assertEquals(100, CpuInfoManager.getCpuTemp(thermal.getRoot()));
        // A directory that does not exist gives the same 100 as an empty one.
        assertEquals(100, CpuInfoManager.getCpuTemp(new File(thermal.getRoot(), "absent")));
    }
}
