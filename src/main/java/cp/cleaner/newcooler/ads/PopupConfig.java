package cp.cleaner.newcooler.ads;

// Popup and banner timings, in seconds
public class PopupConfig {
    public static int TIME_HIDENT_TO_CLICK_BANNER;
    public static int OFFSET_TIME_SHOW_POPUP;
    public static int TIME_HIDENT_TO_CLICK_POPUP;
    public static int TIME_START_SHOW_POPUP;


}
