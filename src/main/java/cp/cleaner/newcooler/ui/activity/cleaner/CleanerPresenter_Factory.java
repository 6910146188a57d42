/*
 * Dagger factory that creates a new CleanerPresenter on each get(), reading the activity and
 * PreferenceUtils from their providers at that moment.
 */
package cp.cleaner.newcooler.ui.activity.cleaner;

import android.app.Activity;

import cp.cleaner.newcooler.tools.PreferenceUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CleanerPresenter_Factory
    implements Factory<CleanerPresenter> {
  private final Provider<Activity> contextProvider;

  private final Provider<PreferenceUtils> preferenceUtilsProvider;

  public CleanerPresenter_Factory(
      Provider<Activity> contextProvider,
      Provider<PreferenceUtils> preferenceUtilsProvider) {
    this.contextProvider = contextProvider;
    this.preferenceUtilsProvider = preferenceUtilsProvider;
  }

  @Override
  public CleanerPresenter get() {
    return new CleanerPresenter(
        contextProvider.get(), preferenceUtilsProvider.get());
  }

  /**
   * Only wraps the two providers. It keeps no cached instance, so each get() returns a distinct
   * presenter.
   */
  public static Factory<CleanerPresenter> create(
      Provider<Activity> contextProvider,
      Provider<PreferenceUtils> preferenceUtilsProvider) {
    return new CleanerPresenter_Factory(contextProvider, preferenceUtilsProvider);
  }
}
