package cp.cleaner.newcooler.model;

import android.graphics.drawable.Drawable;

/**
 * One running app in the boost and cooler lists. memory is in bytes; checked rows are the ones a
 * boost kills and the header totals.
 */
public class AppProcessInfo {
    public Drawable icon;
    public String appName;
    public long memory;
    public String packName;
    public String processName;
    public boolean checked;

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setMemory(long memory) {
        this.memory = memory;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
