/*
 * Dagger member injector that fills BoostActivity's injected presenter field from a Provider.
 * injectMembers rejects a null activity with NullPointerException, and the static
 * injectMBoostPresenter sets the same field without that check.
 */
package cp.cleaner.newcooler.ui.activity.booster;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BoostActivity_MembersInjector implements MembersInjector<BoostActivity> {
  private final Provider<BoostPresenter> mBoostPresenterProvider;

  public BoostActivity_MembersInjector(Provider<BoostPresenter> mBoostPresenterProvider) {
    this.mBoostPresenterProvider = mBoostPresenterProvider;
  }

  public static MembersInjector<BoostActivity> create(
      Provider<BoostPresenter> mBoostPresenterProvider) {
    return new BoostActivity_MembersInjector(mBoostPresenterProvider);
  }

  @Override
  public void injectMembers(BoostActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so the field holds whatever instance the provider
    // supplies at that moment.
    instance.mBoostPresenter = mBoostPresenterProvider.get();
  }

  public static void injectMBoostPresenter(
      BoostActivity instance, Provider<BoostPresenter> mBoostPresenterProvider) {
    instance.mBoostPresenter = mBoostPresenterProvider.get();
  }
}
