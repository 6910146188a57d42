/*
 * Checks StorageUtil.convertStorage's unit choice and its number format for byte counts from zero
 * to gigabytes.
 */
package cp.cleaner.newcooler.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StorageUtilTest {

    @Test
    public void convertStorage_picksTheUnitAndKeepsOneSpace() {
        assertEquals("500 B", StorageUtil.convertStorage(500));
        assertEquals("1.5 KB", StorageUtil.convertStorage(1536));
        assertEquals("5.0 MB", StorageUtil.convertStorage(5L * 1024 * 1024));
        // 5 MB keeps one decimal, while 150 MB shows none.
        assertEquals("150 MB", StorageUtil.convertStorage(150L * 1024 * 1024));
        assertEquals("1.5 GB", StorageUtil.convertStorage(1610612736L));
        assertEquals("0 B", StorageUtil.convertStorage(0));
    }
}
