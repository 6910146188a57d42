/*
 * Dagger factory that builds a CoolerPresenter from a context and a PreferenceUtils, each taken
 * from its own provider. Nothing is cached here: every get call asks both providers again and
 * constructs a new presenter, and create is the static entry point that wraps the two providers.
 */
package cp.cleaner.newcooler.ui.activity.cooler;

import android.content.Context;

import cp.cleaner.newcooler.tools.PreferenceUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoolerPresenter_Factory implements Factory<CoolerPresenter> {
    private final Provider<Context> contextProvider;
    private final Provider<PreferenceUtils> preferenceUtilsProvider;

    public CoolerPresenter_Factory(Provider<Context> Context, Provider<PreferenceUtils> provider) {
        this.contextProvider = Context;
        this.preferenceUtilsProvider = provider;
    }

    @Override
    public final CoolerPresenter get() {
        return new CoolerPresenter(this.contextProvider.get(), this.preferenceUtilsProvider.get());
    }

    public static Factory<CoolerPresenter> create(Provider<Context> Context, Provider<PreferenceUtils> provider) {
        return new CoolerPresenter_Factory(Context, provider);
    }
}
