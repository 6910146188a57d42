/*
 * Fills CoolerActivity's presenter field with the value from a Provider of CoolerPresenter. Both
 * the instance method and the static helper assign the same field.
 */
package cp.cleaner.newcooler.ui.activity.cooler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoolerActivity_MembersInjector implements MembersInjector<CoolerActivity> {
  private final Provider<CoolerPresenter> mCoolerPresenterProvider;

  public CoolerActivity_MembersInjector(Provider<CoolerPresenter> mCoolerPresenterProvider) {
    this.mCoolerPresenterProvider = mCoolerPresenterProvider;
  }

  public static MembersInjector<CoolerActivity> create(
      Provider<CoolerPresenter> mCoolerPresenterProvider) {
    return new CoolerActivity_MembersInjector(mCoolerPresenterProvider);
  }

  @Override
  public void injectMembers(CoolerActivity instance) {
    // Only this entry point rejects a null activity; the static injectMCoolerPresenter
    // dereferences instance directly.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mCoolerPresenter = mCoolerPresenterProvider.get();
  }

  public static void injectMCoolerPresenter(
      CoolerActivity instance, Provider<CoolerPresenter> mCoolerPresenterProvider) {
    instance.mCoolerPresenter = mCoolerPresenterProvider.get();
  }
}
