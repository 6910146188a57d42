/*
 * Fills SplashActivity's sharedVariables field from a Provider, calling get() again for each
 * injection.
 */
package cp.cleaner.newcooler.ui.activity;

import cp.cleaner.newcooler.tools.SharedVariables;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SharedVariables> sharedVariablesProvider;

  public SplashActivity_MembersInjector(Provider<SharedVariables> sharedVariablesProvider) {
    this.sharedVariablesProvider = sharedVariablesProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SharedVariables> sharedVariablesProvider) {
    return new SplashActivity_MembersInjector(sharedVariablesProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null activity is rejected here with a NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedVariables = sharedVariablesProvider.get();
  }

  /**
   * Static form that sets the same field without the null check.
   */
  public static void injectSharedVariables(
      SplashActivity instance, Provider<SharedVariables> sharedVariablesProvider) {
    instance.sharedVariables = sharedVariablesProvider.get();
  }
}
