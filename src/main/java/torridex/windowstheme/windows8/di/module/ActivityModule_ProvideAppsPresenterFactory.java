/*
 * Supplies AppsPresenter<AppsView> instances to Dagger by taking an AppsPresenterImpl from the
 * held provider and passing it through ActivityModule.provideAppsPresenter. create builds the
 * factory from a module instance and the implementation provider, and get runs the module method
 * again on each call. The static proxy calls the same module method directly with an
 * implementation the caller already holds.
 */
package torridex.windowstheme.windows8.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import torridex.windowstheme.windows8.ui.apps.AppsPresenter;
import torridex.windowstheme.windows8.ui.apps.AppsPresenterImpl;
import torridex.windowstheme.windows8.ui.apps.AppsView;

public final class ActivityModule_ProvideAppsPresenterFactory
    implements Factory<AppsPresenter<AppsView>> {
  private final ActivityModule module;

  private final Provider<AppsPresenterImpl<AppsView>> presenterImplProvider;

  public ActivityModule_ProvideAppsPresenterFactory(
      ActivityModule module, Provider<AppsPresenterImpl<AppsView>> presenterImplProvider) {
    this.module = module;
    this.presenterImplProvider = presenterImplProvider;
  }

  @Override
  public AppsPresenter<AppsView> get() {
    // The provider is asked for an implementation on every get, so any reuse depends on that
    // provider's scope; a null from the module method throws NullPointerException with this
    // message instead of being injected.
    return Preconditions.checkNotNull(
        module.provideAppsPresenter(presenterImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppsPresenter<AppsView>> create(
      ActivityModule module, Provider<AppsPresenterImpl<AppsView>> presenterImplProvider) {
    return new ActivityModule_ProvideAppsPresenterFactory(module, presenterImplProvider);
  }

  /** Proxies {@link ActivityModule#provideAppsPresenter(AppsPresenterImpl<V>)}. */
  public static AppsPresenter<AppsView> proxyProvideAppsPresenter(
      ActivityModule instance, AppsPresenterImpl<AppsView> presenterImpl) {
    return instance.provideAppsPresenter(presenterImpl);
  }
}
