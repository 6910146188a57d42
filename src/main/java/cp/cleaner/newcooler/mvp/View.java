package cp.cleaner.newcooler.mvp;

/**
 * Marker for the views a Presenter drives.
 */
public interface View {
}
