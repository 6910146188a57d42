/*
 * Fills CleanerActivity's presenter field from a Provider, and each injection takes a fresh value
 * from get. The field is package-visible, so this class in the same package can assign it
 * directly. The static helper does the same assignment without the null check.
 */
package cp.cleaner.newcooler.ui.activity.cleaner;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CleanerActivity_MembersInjector implements MembersInjector<CleanerActivity> {
  private final Provider<CleanerPresenter> mCleanerPresenterProvider;

  public CleanerActivity_MembersInjector(Provider<CleanerPresenter> mCleanerPresenterProvider) {
    this.mCleanerPresenterProvider = mCleanerPresenterProvider;
  }

  public static MembersInjector<CleanerActivity> create(
      Provider<CleanerPresenter> mCleanerPresenterProvider) {
    return new CleanerActivity_MembersInjector(mCleanerPresenterProvider);
  }

  @Override
  public void injectMembers(CleanerActivity instance) {
    // A null activity fails early with a clear message rather than at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mCleanerPresenter = mCleanerPresenterProvider.get();
  }

  public static void injectMCleanerPresenter(
      CleanerActivity instance, Provider<CleanerPresenter> mCleanerPresenterProvider) {
    instance.mCleanerPresenter = mCleanerPresenterProvider.get();
  }
}
