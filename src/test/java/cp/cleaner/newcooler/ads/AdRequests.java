package cp.cleaner.newcooler.ads;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The ad unit ids the SDK stand-ins were asked for, in order (they log each request). */
public final class AdRequests {
    private static final String MARK = " ad request for ";

    private AdRequests() {
    }

    public static List<String> unitIds() {
        List<String> ids = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            int at = item.msg == null ? -1 : item.msg.indexOf(MARK);
            if (at >= 0) ids.add(item.msg.substring(at + MARK.length()));
        }
        return ids;
    }
}
