/*
 * Holds the default SharedPreferences of the application context that injection supplies; the
 * generated factory calls the injected constructor with that context.
 */
package cp.cleaner.newcooler.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cp.cleaner.newcooler.injector.scope.ApplicationScope;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's default preferences, one instance per AppComponent.
 */
@Singleton
public class PreferenceUtils {

    private final SharedPreferences mSharedPreferences;

    @Inject
    public PreferenceUtils(@ApplicationScope Context context) {
        // PreferenceManager hands every caller the same default file for this package, so these
        // values are shared with any other reader of the defaults.
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
