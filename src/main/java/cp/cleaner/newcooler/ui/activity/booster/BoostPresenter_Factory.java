/*
 * Dagger factory that builds a BoostPresenter from a context provider and a PreferenceUtils
 * provider; create wraps the two providers in a new factory.
 */
package cp.cleaner.newcooler.ui.activity.booster;

import android.content.Context;

import cp.cleaner.newcooler.tools.PreferenceUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BoostPresenter_Factory implements Factory<BoostPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferenceUtils> preferenceUtilsProvider;

  public BoostPresenter_Factory(Provider<Context> contextProvider,
      Provider<PreferenceUtils> preferenceUtilsProvider) {
    this.contextProvider = contextProvider;
    this.preferenceUtilsProvider = preferenceUtilsProvider;
  }

  @Override
  public BoostPresenter get() {
    // Every get constructs a new presenter from the values the two providers return at that
    // moment.
    return new BoostPresenter(contextProvider.get(), preferenceUtilsProvider.get());
  }

  public static Factory<BoostPresenter> create(Provider<Context> contextProvider,
      Provider<PreferenceUtils> preferenceUtilsProvider) {
    return new BoostPresenter_Factory(contextProvider, preferenceUtilsProvider);
  }
}
