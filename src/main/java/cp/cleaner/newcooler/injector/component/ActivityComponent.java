/*
 * Activity-scoped Dagger subcomponent built from ActivityModule and obtained through
 * AppComponent.plus, with one inject method per activity type. Each call fills the given
 * activity's injected members, and DaggerAppComponent.ActivityComponentImpl implements it.
 */
package cp.cleaner.newcooler.injector.component;

import cp.cleaner.newcooler.injector.module.ActivityModule;
import cp.cleaner.newcooler.injector.scope.ActivityScope;
import cp.cleaner.newcooler.ui.activity.SplashActivity;
import cp.cleaner.newcooler.ui.activity.booster.BoostActivity;
import cp.cleaner.newcooler.ui.activity.cleaner.CleanerActivity;
import cp.cleaner.newcooler.ui.activity.cooler.CoolerActivity;
import cp.cleaner.newcooler.ui.activity.main.MainActivity;

import dagger.Subcomponent;

@Subcomponent(modules = ActivityModule.class)
@ActivityScope
public interface ActivityComponent {

    void inject(MainActivity mainActivity);
    void inject(CoolerActivity coolerActivity);
    void inject(BoostActivity boostActivity);
    void inject(CleanerActivity cleanerActivity);
    void inject(SplashActivity splashActivity);

}
