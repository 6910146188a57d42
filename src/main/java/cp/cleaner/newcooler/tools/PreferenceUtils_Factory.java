package cp.cleaner.newcooler.tools;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new PreferenceUtils. Sharing one instance depends on the scoping applied
 * where this factory is used.
 */
public final class PreferenceUtils_Factory implements Factory<PreferenceUtils> {
  private final Provider<Context> contextProvider;

  public PreferenceUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceUtils get() {
    return new PreferenceUtils(contextProvider.get());
  }

  public static Factory<PreferenceUtils> create(Provider<Context> contextProvider) {
    return new PreferenceUtils_Factory(contextProvider);
  }
}
