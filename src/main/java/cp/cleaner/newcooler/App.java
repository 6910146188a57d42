/*
 * Builds the app-wide Dagger component from an AppModule that wraps this application, and hands it
 * to callers that need app-level dependencies.
 */
package cp.cleaner.newcooler;

import cp.cleaner.newcooler.ads.BaseApplication;
import cp.cleaner.newcooler.injector.component.AppComponent;
import cp.cleaner.newcooler.injector.component.DaggerAppComponent;
import cp.cleaner.newcooler.injector.module.AppModule;

public class App extends BaseApplication {

    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        mAppComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
    }

    public AppComponent getAppComponent() {
        // Null until onCreate has run.
        return mAppComponent;
    }
}
