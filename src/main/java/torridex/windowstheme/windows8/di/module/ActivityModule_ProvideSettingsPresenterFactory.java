/*
 * Supplies SettingsPresenter<SettingsView> instances to Dagger by taking a SettingsPresenterImpl
 * from the held provider and passing it through ActivityModule.provideSettingsPresenter. create
 * builds the factory from a module instance and the implementation provider, and get runs the
 * module method again on each call. The static proxy calls the same module method directly with an
 * implementation the caller already holds, skipping the null check that get applies.
 */
package torridex.windowstheme.windows8.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import torridex.windowstheme.windows8.ui.settings.SettingsPresenter;
import torridex.windowstheme.windows8.ui.settings.SettingsPresenterImpl;
import torridex.windowstheme.windows8.ui.settings.SettingsView;

public final class ActivityModule_ProvideSettingsPresenterFactory
    implements Factory<SettingsPresenter<SettingsView>> {
  private final ActivityModule module;

  private final Provider<SettingsPresenterImpl<SettingsView>> presenterImplProvider;

  public ActivityModule_ProvideSettingsPresenterFactory(
      ActivityModule module, Provider<SettingsPresenterImpl<SettingsView>> presenterImplProvider) {
    this.module = module;
    this.presenterImplProvider = presenterImplProvider;
  }

  @Override
  public SettingsPresenter<SettingsView> get() {
    // Every get asks presenterImplProvider for a value, so whether callers share one presenter
    // depends on that provider's scope; a null from the module method throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.provideSettingsPresenter(presenterImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsPresenter<SettingsView>> create(
      ActivityModule module, Provider<SettingsPresenterImpl<SettingsView>> presenterImplProvider) {
    return new ActivityModule_ProvideSettingsPresenterFactory(module, presenterImplProvider);
  }

  /** Proxies {@link ActivityModule#provideSettingsPresenter(SettingsPresenterImpl<V>)}. */
  public static SettingsPresenter<SettingsView> proxyProvideSettingsPresenter(
      ActivityModule instance, SettingsPresenterImpl<SettingsView> presenterImpl) {
    return instance.provideSettingsPresenter(presenterImpl);
  }
}
