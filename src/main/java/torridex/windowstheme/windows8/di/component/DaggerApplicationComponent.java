/*
 * Builds the app-wide graph from one ApplicationModule and exposes its Context, DataManager and
 * SchedulerProvider for ActivityComponents to depend on. initialize wires the three providers
 * once. The DataManager provider caches its first instance, while the Context and scheduler
 * providers call the module on every request.
 */
package torridex.windowstheme.windows8.di.component;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import torridex.windowstheme.windows8.data.DataManager;
import torridex.windowstheme.windows8.di.module.ApplicationModule;
import torridex.windowstheme.windows8.di.module.ApplicationModule_ProvideContextFactory;
import torridex.windowstheme.windows8.di.module.ApplicationModule_ProvideDataManagerFactory;
import torridex.windowstheme.windows8.di.module.ApplicationModule_ProvideSchedulerProviderFactory;
import torridex.windowstheme.windows8.utils.rx.SchedulerProvider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Context> provideContextProvider;

  private Provider<DataManager> provideDataManagerProvider;

  private Provider<SchedulerProvider> provideSchedulerProvider;

  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Assigned first because the DataManager factory below captures this provider.
    this.provideContextProvider =
        ApplicationModule_ProvideContextFactory.create(builder.applicationModule);
    // @Singleton: the same DataManager for every get().
    this.provideDataManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideDataManagerFactory.create(
                builder.applicationModule, provideContextProvider));
    // Unscoped, so each getSchedulerProvider call returns a new AppSchedulerProvider.
    this.provideSchedulerProvider =
        ApplicationModule_ProvideSchedulerProviderFactory.create(builder.applicationModule);
  }

  @Override
  public Context context() {
    // Returns the Application given to ApplicationModule, the same object each time.
    return provideContextProvider.get();
  }

  @Override
  public DataManager getDataManager() {
    return provideDataManagerProvider.get();
  }

  @Override
  public SchedulerProvider getSchedulerProvider() {
    return provideSchedulerProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    public ApplicationComponent build() {
      // The module carries the Application, so it has no default, and build throws
      // IllegalStateException without it.
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null module throws NullPointerException here.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
