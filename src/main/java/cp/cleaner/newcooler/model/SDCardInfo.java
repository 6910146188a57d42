package cp.cleaner.newcooler.model;

/**
 * Free and total space of one file system, both in bytes.
 */
public class SDCardInfo {
    public long free;
    public long total;
}
