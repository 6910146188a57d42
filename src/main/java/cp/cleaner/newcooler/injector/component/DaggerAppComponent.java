/*
 * Implements AppComponent by wiring providers by hand. The Builder demands an AppModule, the
 * constructor builds three app-level providers, and each plus call returns a fresh inner component
 * that reaches those providers through DaggerAppComponent.this. SharedVariables and
 * PreferenceUtils are wrapped in DoubleCheck, so one instance of each is shared by every child
 * component of the same DaggerAppComponent. Activity children also cache their own Context, while
 * presenters come from unscoped factories and are created anew on each inject call.
 */
package cp.cleaner.newcooler.injector.component;

import android.app.Activity;
import android.content.Context;

import cp.cleaner.newcooler.injector.module.ActivityModule;
import cp.cleaner.newcooler.injector.module.ActivityModule_ProvideActivityFactory;
import cp.cleaner.newcooler.injector.module.ActivityModule_ProvideContextFactory;
import cp.cleaner.newcooler.injector.module.AppModule;
import cp.cleaner.newcooler.injector.module.AppModule_ProvideContextFactory;
import cp.cleaner.newcooler.injector.module.FragmentModule;
import cp.cleaner.newcooler.tools.PreferenceUtils;
import cp.cleaner.newcooler.tools.PreferenceUtils_Factory;
import cp.cleaner.newcooler.tools.SharedVariables;
import cp.cleaner.newcooler.tools.SharedVariables_Factory;
import cp.cleaner.newcooler.ui.activity.SplashActivity;
import cp.cleaner.newcooler.ui.activity.SplashActivity_MembersInjector;
import cp.cleaner.newcooler.ui.activity.booster.BoostActivity;
import cp.cleaner.newcooler.ui.activity.booster.BoostActivity_MembersInjector;
import cp.cleaner.newcooler.ui.activity.booster.BoostPresenter;
import cp.cleaner.newcooler.ui.activity.booster.BoostPresenter_Factory;
import cp.cleaner.newcooler.ui.activity.cleaner.CleanerActivity;
import cp.cleaner.newcooler.ui.activity.cleaner.CleanerActivity_MembersInjector;
import cp.cleaner.newcooler.ui.activity.cleaner.CleanerPresenter;
import cp.cleaner.newcooler.ui.activity.cleaner.CleanerPresenter_Factory;
import cp.cleaner.newcooler.ui.activity.cooler.CoolerActivity;
import cp.cleaner.newcooler.ui.activity.cooler.CoolerActivity_MembersInjector;
import cp.cleaner.newcooler.ui.activity.cooler.CoolerPresenter;
import cp.cleaner.newcooler.ui.activity.cooler.CoolerPresenter_Factory;
import cp.cleaner.newcooler.ui.activity.main.MainActivity;
import cp.cleaner.newcooler.ui.activity.main.MainActivity_MembersInjector;
import cp.cleaner.newcooler.ui.activity.main.MainPresenter;
import cp.cleaner.newcooler.ui.activity.main.MainPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * App-level Context source. It is not wrapped in DoubleCheck, so each get() asks AppModule
   * again.
   */
  private Provider<Context> provideContextProvider;

  private Provider<SharedVariables> sharedVariablesProvider;

  private Provider<PreferenceUtils> preferenceUtilsProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Assigned first because both singleton factories below capture this provider; if it were
    // assigned later, they would receive null.
    this.provideContextProvider = AppModule_ProvideContextFactory.create(builder.appModule);

    // DoubleCheck memoizes the first instance with a thread-safe check, giving singleton behavior
    // within this component.
    this.sharedVariablesProvider =
        DoubleCheck.provider(SharedVariables_Factory.create(provideContextProvider));

    this.preferenceUtilsProvider =
        DoubleCheck.provider(PreferenceUtils_Factory.create(provideContextProvider));
  }

  @Override
  public FragmentComponent plus(FragmentModule fragmentModule) {
    // Each call creates a new child component and nothing is cached, so two calls give two
    // independent children.
    return new  FragmentComponentImpl(fragmentModule);
  }

  @Override
  public ActivityComponent plus(ActivityModule activityModule) {
    // Every call builds a separate ActivityComponentImpl with its own cached Context, so two calls
    // with the same module still yield two Context caches.
    return new  ActivityComponentImpl(activityModule);
  }

  /**
   * Child graph for one ActivityModule that mixes its own providers with the parent's singletons,
   * which it reads through DaggerAppComponent.this.
   */
  private final class  ActivityComponentImpl implements ActivityComponent {
    private final ActivityModule activityModule;

    /**
     * Shadows the parent's field of the same name; inside this class it yields ActivityModule's
     * Context, not AppModule's.
     */
    private Provider<Context> provideContextProvider;

    private Provider<MainPresenter> mainPresenterProvider;

    private MembersInjector<MainActivity> mainActivityMembersInjector;

    private Provider<CoolerPresenter> coolerPresenterProvider;

    private MembersInjector<CoolerActivity> coolerActivityMembersInjector;

    private Provider<BoostPresenter> boostPresenterProvider;

    private MembersInjector<BoostActivity> boostActivityMembersInjector;

    private Provider<Activity> provideActivityProvider;

    private Provider<CleanerPresenter> cleanerPresenterProvider;

    private MembersInjector<CleanerActivity> cleanerActivityMembersInjector;

    private MembersInjector<SplashActivity> splashActivityMembersInjector;

    private  ActivityComponentImpl(ActivityModule activityModuleParam) {
      // checkNotNull throws immediately on a null module, before any provider is built.
      this.activityModule = Preconditions.checkNotNull(activityModuleParam);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Providers are assigned in dependency order: the cached Context comes before the presenter
      // factories that take it, and each presenter comes before the members injector that holds
      // it.
      this.provideContextProvider =
          DoubleCheck.provider(ActivityModule_ProvideContextFactory.create(activityModule));

      this.mainPresenterProvider =
          MainPresenter_Factory.create(
              provideContextProvider, DaggerAppComponent.this.preferenceUtilsProvider);

      this.mainActivityMembersInjector =
          MainActivity_MembersInjector.create(
              DaggerAppComponent.this.sharedVariablesProvider, mainPresenterProvider);

      this.coolerPresenterProvider =
          CoolerPresenter_Factory.create(
              provideContextProvider, DaggerAppComponent.this.preferenceUtilsProvider);

      this.coolerActivityMembersInjector =
          CoolerActivity_MembersInjector.create(coolerPresenterProvider);

      this.boostPresenterProvider =
          BoostPresenter_Factory.create(
              provideContextProvider, DaggerAppComponent.this.preferenceUtilsProvider);

      this.boostActivityMembersInjector =
          BoostActivity_MembersInjector.create(boostPresenterProvider);

      // Unscoped, so each get() asks the module for its Activity again. Only CleanerPresenter
      // takes this provider instead of the Context provider.
      this.provideActivityProvider =
          ActivityModule_ProvideActivityFactory.create(activityModule);

      this.cleanerPresenterProvider =
          CleanerPresenter_Factory.create(
              provideActivityProvider, DaggerAppComponent.this.preferenceUtilsProvider);

      this.cleanerActivityMembersInjector =
          CleanerActivity_MembersInjector.create(cleanerPresenterProvider);

      // SplashActivity gets only the shared SharedVariables and no presenter.
      this.splashActivityMembersInjector =
          SplashActivity_MembersInjector.create(DaggerAppComponent.this.sharedVariablesProvider);
    }

    @Override
    public void inject(MainActivity mainActivity) {
      // Each injection pulls a new MainPresenter from the unscoped factory, while the Context and
      // the singletons are reused.
      mainActivityMembersInjector.injectMembers(mainActivity);
    }

    @Override
    public void inject(CoolerActivity coolerActivity) {
      coolerActivityMembersInjector.injectMembers(coolerActivity);
    }

    @Override
    public void inject(BoostActivity boostActivity) {
      boostActivityMembersInjector.injectMembers(boostActivity);
    }

    @Override
    public void inject(CleanerActivity cleanerActivity) {
      cleanerActivityMembersInjector.injectMembers(cleanerActivity);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      splashActivityMembersInjector.injectMembers(splashActivity);
    }
  }

  /**
   * Holds the module only; FragmentComponent declares no methods, so nothing is built here.
   */
  private final class  FragmentComponentImpl implements FragmentComponent {
    private final FragmentModule fragmentModule;

    private  FragmentComponentImpl(FragmentModule fragmentModuleParam) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModuleParam);
    }
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    /**
     * Fails with an IllegalStateException naming AppModule when appModule(...) was never called.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Rejects null at once, so build() can only fail for a module that was never set.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
