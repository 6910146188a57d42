/*
 * Dagger members injector that writes the presenter and shared variables straight into
 * MainActivity's package-private fields, taking each from its provider. injectMembers sets
 * sharedVariables before mMainPresenter and rejects a null activity with a NullPointerException.
 */
package cp.cleaner.newcooler.ui.activity.main;

import cp.cleaner.newcooler.tools.SharedVariables;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final Provider<MainPresenter> mMainPresenterProvider;
    private final Provider<SharedVariables> sharedVariablesProvider;

    /**
     * Parameter order is shared variables first, then presenter, the reverse of the field
     * declarations.
     */
    public MainActivity_MembersInjector(Provider<SharedVariables> sharedVariablesProvider, Provider<MainPresenter> mMainPresenterProvider) {
        this.sharedVariablesProvider = sharedVariablesProvider;
        this.mMainPresenterProvider = mMainPresenterProvider;
    }

    @Override
    public final void injectMembers(MainActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.sharedVariables = this.sharedVariablesProvider.get();
        instance.mMainPresenter = this.mMainPresenterProvider.get();
    }

    public static MembersInjector<MainActivity> create(Provider<SharedVariables> sharedVariablesProvider, Provider<MainPresenter> mMainPresenterProvider) {
        return new MainActivity_MembersInjector(sharedVariablesProvider, mMainPresenterProvider);
    }

    /**
     * Single-field setters; each call takes a value anew from the given provider.
     */
    public static void injectSharedVariables(MainActivity instance, Provider<SharedVariables> provider) {
        instance.sharedVariables = provider.get();
    }

    public static void injectMMainPresenter(MainActivity instance, Provider<MainPresenter> provider) {
        instance.mMainPresenter = provider.get();
    }
}
