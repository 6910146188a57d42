/*
 * Walks external storage depth-first and reports every entry to an OnSdcardScan listener, then
 * sorts the entry into at most one junk category by name or size. A single lazily created instance
 * holds the name patterns. scan starts at the external storage root and returns the instance.
 * getSizeOf totals a file or a directory tree, and delete removes a tree bottom-up. Errors on
 * single entries are swallowed, so the walk continues.
 */
package cp.cleaner.newcooler.tools;

import android.os.Environment;
import android.support.annotation.NonNull;

import java.io.File;

public class SdcardScanner {
    /**
     * Patterns are matched as lower-case substrings of the name, not as suffixes, so "my.apk.txt"
     * counts as an APK file.
     */
    private String[] APK_FILES = {".apk", ".dex", ".odx"};
    private String[] CACHE_FILES = {"cache", "thumbs", ".image", ".img", "testdata"};
    private String[] TEMP_FILES = {"tmp", "files", "testdata", "tempdata"};
    private String[] LOG_FILES = {".nomedia", ".log", "log"};

    /**
     * Created on the first getInstance call and reused after that.
     */
    public static SdcardScanner _instance;
    public static SdcardScanner getInstance() {
        if(_instance == null) {
            _instance = new SdcardScanner();
        }
        return _instance;
    }

    private SdcardScanner() {}

    public SdcardScanner scan(@NonNull OnSdcardScan scan) {
        scandir(Environment.getExternalStorageDirectory(), scan);
        return this;
    }

    private void scandir(File dir, @NonNull OnSdcardScan scan) {
        // listFiles returns null for plain files and for unreadable directories, which ends the
        // recursion.
        if(dir.listFiles() == null) {
            return;
        }
        try {
            for (File file : dir.listFiles()) {
                try {
                    scan.onScan(file);
                    // Children are reported before their directory is categorised. Directories are
                    // still matched by name, so a folder named "cache" goes to cacheFile.
                    if (file.listFiles() != null) {
                        scandir(file, scan);
                    }
                    // A file over 100 MiB is a big file whatever its name.
                    // The first matching category wins, and matching is by case-insensitive
                    // substring. So "testdata" always counts as cache, not temp, and "catalog"
                    // counts as a log file. Hidden entries that match no category are reported as
                    // temp files.
                    if (isBigFile(file))
                        scan.bigFile(file);
                    else if (isCacheFile(file.getName()))
                        scan.cacheFile(file);
                    else if (isAPKFile(file.getName()))
                        scan.unusedAPKFile(file);
                    else if (isTempFile(file.getName()))
                        scan.tempFile(file);
                    else if (isLogFile(file.getName()))
                        scan.logFile(file);
                    else if (file.isHidden())
                        scan.tempFile(file);
                } catch (Exception e) {
                }
            }
        }catch (Exception e) {
        }
    }

    /**
     * A plain file returns its length, and a directory whose listing is null returns 0. Otherwise
     * the method sums the files in the directory and recurses into subdirectories. Entries that
     * are neither a file nor a directory add nothing.
     */
    public static long getSizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        } else if(file.listFiles()==null) {
            return 0;
        } else {
            long sum = 0;
            for (File f : file.listFiles()) {
                if (f.isFile()) {
                    sum += f.length();
                } else if (f.isDirectory()) {
                    sum += getSizeOf(f);
                }
            }
            return sum;
        }
    }

    boolean isCacheFile(String name) {
        for (String s : CACHE_FILES)
            if (name.toLowerCase().contains(s))
                return true;
        return false;
    }

    boolean isAPKFile(String name) {
        for (String s : APK_FILES)
            if (name.toLowerCase().contains(s))
                return true;
        return false;
    }

    boolean isTempFile(String name) {
        for (String s : TEMP_FILES)
            if (name.toLowerCase().contains(s))
                return true;
        return false;
    }

    boolean isLogFile(String name) {
        for (String s : LOG_FILES)
            if (name.toLowerCase().contains(s))
                return true;
        return false;
    }

    boolean isBigFile(File file) {
        // 100 * 1024 * 1024 is 104,857,600 bytes and fits in an int. Only regular files qualify,
        // never directories.
        return file.isFile() && (file.length() > (100 * 1024 * 1024));
    }

    public void delete(File file) {
        if (file.exists()) {
            // Children are deleted first because File.delete fails on a non-empty directory. If
            // the listing is null, the directory itself is left in place.
            if (file.isDirectory()) {
                if(file.listFiles()==null) {
                    return;
                }
                for (File f : file.listFiles())
                    delete(f);
            }
            // The boolean result of delete is ignored, so a failed deletion goes unreported.
            file.delete();
        }
    }


    /**
     * The listener receives every visited entry through onScan, followed by at most one category
     * call for that entry.
     */
    public interface OnSdcardScan {
        void onScan(File file);

        void unusedAPKFile(File fileToScan);

        void cacheFile(File fileToScan);

        void bigFile(File fileToScan);

        void tempFile(File fileToScan);

        void logFile(File fileToScan);
    }
}
