/*
 * Dagger factory that builds MainPresenter from a context provider and a PreferenceUtils provider.
 * Nothing is cached here, so each get call returns a new presenter built from fresh provider
 * results, and create wraps the two providers.
 */
package cp.cleaner.newcooler.ui.activity.main;

import android.content.Context;

import cp.cleaner.newcooler.tools.PreferenceUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
    private final Provider<Context> contextProvider;
    private final Provider<PreferenceUtils> preferenceUtilsProvider;

    public MainPresenter_Factory(Provider<Context> contextProvider, Provider<PreferenceUtils> preferenceUtilsProvider) {
        this.contextProvider = contextProvider;
        this.preferenceUtilsProvider = preferenceUtilsProvider;
    }

    @Override
    public final MainPresenter get() {
        return new MainPresenter(this.contextProvider.get(), this.preferenceUtilsProvider.get());
    }

    public static Factory<MainPresenter> create(Provider<Context> contextProvider, Provider<PreferenceUtils> preferenceUtilsProvider) {
        return new MainPresenter_Factory(contextProvider, preferenceUtilsProvider);
    }
}
