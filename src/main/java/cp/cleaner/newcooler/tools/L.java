/*
 * Wraps android.util.Log so that the single static isDebug flag can silence every call. Each level
 * (i, d, e, v) comes in three overloads. One uses the fixed "sage" tag, one uses the caller's
 * class name as the tag, and one takes the tag string directly.
 */
package cp.cleaner.newcooler.tools;

import android.util.Log;

public class L {

    private static final String TAG = "sage";
    /**
     * Public and mutable, so any code can switch all logging through this class on or off at run
     * time. It starts on.
     */
    public static boolean isDebug = true;

    public static void i(String msg) {
        if (isDebug) {
            Log.i(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (isDebug) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, msg);
        }
    }

    public static void v(String msg) {
        if (isDebug) {
            Log.v(TAG, msg);
        }
    }

    /**
     * The tag is the fully qualified class name, for example "cp.cleaner.newcooler.tools.L".
     */
    public static void i(Class<?> clazz, String msg) {
        if (isDebug) {
            Log.i(clazz.getName(), msg);
        }
    }

    public static void d(Class<?> clazz, String msg) {
        if (isDebug) {
            Log.d(clazz.getName(), msg);
        }
    }

    public static void e(Class<?> clazz, String msg) {
        if (isDebug) {
            Log.e(clazz.getName(), msg);
        }
    }

    public static void v(Class<?> clazz, String msg) {
        if (isDebug) {
            Log.v(clazz.getName(), msg);
        }
    }

    /**
     * Here the first argument is passed through as the tag unchanged.
     */
    public static void i(String clazz, String msg) {
        if (isDebug) {
            Log.i(clazz, msg);
        }
    }

    public static void d(String clazz, String msg) {
        if (isDebug) {
            Log.d(clazz, msg);
        }
    }

    public static void e(String clazz, String msg) {
        if (isDebug) {
            Log.e(clazz, msg);
        }
    }

    public static void v(String clazz, String msg) {
        if (isDebug) {
            Log.v(clazz, msg);
        }
    }
}
