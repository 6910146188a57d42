package cp.cleaner.newcooler.model;

import java.util.List;

/**
 * One group of the cleaner list (a row of R.array.junk_types) with the files found for it. Its
 * size is the sum of its files, recomputed whenever the list is replaced.
 */
public class JunkType {

    private String name;
    private int iconId;
    private long size;
    private boolean scanning;
    private List<JunkInfo> junkInfoList;
    /**
     * Group tick; setClear passes it on to every file of the group.
     */
    public boolean isClear = true;

    public JunkType(String name, List<JunkInfo> junkInfoList) {
        this.name = name;
        setJunkInfoList(junkInfoList);
    }

    public String getName() {
        return name;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isScanning() {
        return scanning;
    }

    public void setScanning(boolean scanning) {
        this.scanning = scanning;
    }

    public List<JunkInfo> getJunkInfoList() {
        return junkInfoList;
    }

    public void setJunkInfoList(List<JunkInfo> junkInfoList) {
        this.junkInfoList = junkInfoList;
        long sum = 0;
        for (JunkInfo info : junkInfoList) {
            sum += info.getFileSize();
        }
        size = sum;
    }

    /**
     * Ticks or unticks the group and all its files.
     */
    public void setClear(boolean clear) {
        isClear = clear;
        for (JunkInfo info : junkInfoList) {
            info.setClear(clear);
        }
    }
}
