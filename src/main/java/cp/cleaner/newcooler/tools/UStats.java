package cp.cleaner.newcooler.tools;

import android.annotation.TargetApi;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Recent app usage from UsageStatsManager. Without usage access the system answers with an empty
 * list, which callers take as "access missing".
 */
public class UStats {
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * The usage stats of the apps used during the last day (API 22 and up; empty below that or
     * when usage access is not granted).
     */
    @TargetApi(22)
    public static List<UsageStats> getUsageStatsList(Context context) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            return new ArrayList<>();
        }
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (usm == null) {
            return new ArrayList<>();
        }
        long endTime = System.currentTimeMillis();
        List<UsageStats> list = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, endTime - DAY, endTime);
        return list != null ? list : new ArrayList<UsageStats>();
    }
}
