/*
 * Dagger module that binds Context to the application context of the given app, once per
 * application-scoped component.
 */
package cp.cleaner.newcooler.injector.module;

import android.content.Context;

import cp.cleaner.newcooler.App;
import cp.cleaner.newcooler.injector.scope.ApplicationScope;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {

    private final App mApp;

    public AppModule(App app) {
        mApp = app;
    }

    @Provides
    @ApplicationScope
    public Context provideContext() {
        return mApp.getApplicationContext();
    }
}
