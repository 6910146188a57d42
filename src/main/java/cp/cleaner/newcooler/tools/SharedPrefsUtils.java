/*
 * Typed static getters and setters over the app's default SharedPreferences, one pair each for
 * string, float, long, int and boolean. Every call fetches the default preferences for the given
 * context, so nothing is cached here. Getters fall back to the caller's default, or null for
 * strings, when preferences are null. Setters write synchronously with commit() and return its
 * success flag, or false when no preferences exist.
 */
package cp.cleaner.newcooler.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public final class SharedPrefsUtils {

    /**
     * The private constructor prevents instances; only the static methods are meant to be used.
     */
    private SharedPrefsUtils() {}

    public static String getStringPreference(final Context context, final String key) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The string getter has no default parameter; a missing key or null preferences both give
        // null.
        return (preferences != null) ? preferences.getString(key, null) : null;
    }

    /**
     * Only this setter rejects a null or empty key, returning false without writing. Passing a
     * null value to putString removes the key.
     */
    public static boolean setStringPreference(final Context context, final String key,
                                              final String value) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (preferences != null && !TextUtils.isEmpty(key)) {
            final SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            // commit() blocks the calling thread until the write is done, and its result tells the
            // caller whether it was saved.
            return editor.commit();
        }
        return false;
    }

    /**
     * The stored value must be a float; a key written with another type makes getFloat throw
     * ClassCastException. The same holds for the long, int and boolean getters.
     */
    public static float getFloatPreference(final Context context, final String key, final float defaultValue) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return (preferences != null) ? preferences.getFloat(key, defaultValue) : defaultValue;
    }

    /**
     * Unlike setStringPreference, this and the remaining setters accept any key, empty or null
     * included.
     */
    public static boolean setFloatPreference(final Context context, final String key,
                                             final float value) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (preferences != null) {
            final SharedPreferences.Editor editor = preferences.edit();
            editor.putFloat(key, value);
            return editor.commit();
        }
        return false;
    }

    public static long getLongPreference(final Context context, final String key, final long defaultValue) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return (preferences != null) ? preferences.getLong(key, defaultValue) : defaultValue;
    }

    public static boolean setLongPreference(final Context context, final String key,
                                            final long value) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (preferences != null) {
            final SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(key, value);
            return editor.commit();
        }
        return false;
    }

    public static int getIntegerPreference(final Context context, final String key, final int defaultValue) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return (preferences != null) ? preferences.getInt(key, defaultValue) : defaultValue;
    }

    public static boolean setIntegerPreference(final Context context, final String key,
                                               final int value) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (preferences != null) {
            final SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(key, value);
            return editor.commit();
        }
        return false;
    }

    public static boolean getBooleanPreference(final Context context, final String key,
                                               final boolean defaultValue) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return (preferences != null) ? preferences.getBoolean(key, defaultValue) : defaultValue;
    }

    public static boolean setBooleanPreference(final Context context, final String key,
                                               final boolean value) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (preferences != null) {
            final SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key, value);
            return editor.commit();
        }
        return false;
    }

}
