package cp.cleaner.newcooler.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import cp.cleaner.newcooler.tools.SdcardScanner;

import java.io.File;

/**
 * One junk file or folder found by the storage scan. A new entry starts ticked, because the scan
 * adds every found size to the total that the ticks then adjust.
 */
public class JunkInfo {

    private String name;
    private Drawable icon;
    private long fileSize;
    private String path;
    /**
     * Ticked entries are deleted by the cleaner.
     */
    public boolean isClear = true;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setClear(boolean clear) {
        isClear = clear;
    }

    /**
     * Deletes the file, or the folder with everything in it.
     */
    public void clean(Context context) {
        if (path != null) {
            SdcardScanner.getInstance().delete(new File(path));
        }
    }
}
