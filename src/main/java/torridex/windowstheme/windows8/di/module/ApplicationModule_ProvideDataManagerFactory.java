/*
 * Supplies a DataManager to the dependency graph by calling the module's provideDataManager with
 * the Context that the injected provider returns at that moment. Each get() goes through the
 * module again, so whether callers share one instance depends on the module and on any scope
 * around this factory.
 */
package torridex.windowstheme.windows8.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import torridex.windowstheme.windows8.data.DataManager;

public final class ApplicationModule_ProvideDataManagerFactory implements Factory<DataManager> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideDataManagerFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DataManager get() {
    // A null from the module fails here with the message below, so it never reaches an injection
    // site.
    return Preconditions.checkNotNull(
        module.provideDataManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataManager> create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideDataManagerFactory(module, contextProvider);
  }
}
