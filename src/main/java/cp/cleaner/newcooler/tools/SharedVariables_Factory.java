/*
 * Dagger factory that creates a new SharedVariables on every get() call, passing in whatever
 * Context the provider returns. The static create() method returns such a factory.
 */
package cp.cleaner.newcooler.tools;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedVariables_Factory implements Factory<SharedVariables> {
  private final Provider<Context> contextProvider;

  public SharedVariables_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedVariables get() {
    return new SharedVariables(contextProvider.get());
  }

  public static Factory<SharedVariables> create(Provider<Context> contextProvider) {
    return new SharedVariables_Factory(contextProvider);
  }
}
