/*
 * Dagger module that gives the wrapped activity both as an activity-scoped Context and as an
 * unscoped Activity.
 */
package cp.cleaner.newcooler.injector.module;

import android.app.Activity;
import android.content.Context;

import cp.cleaner.newcooler.injector.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

    private final Activity mActivity;

    public ActivityModule(Activity activity) {
        mActivity = activity;
    }

    /**
     * Scoped, so one component keeps the first result for every Context request.
     */
    @Provides
    @ActivityScope
    public Context provideContext() {
        return mActivity;
    }

    @Provides
    public Activity provideActivity() {
        return mActivity;
    }
}
