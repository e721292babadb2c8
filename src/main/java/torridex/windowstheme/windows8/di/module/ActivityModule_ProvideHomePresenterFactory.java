/*
 * Supplies HomePresenter<HomeView> instances to Dagger by taking a HomePresenterImpl from the held
 * provider and passing it through ActivityModule.provideHomePresenter. create builds the factory
 * from a module instance and the implementation provider, and get runs the module method again on
 * each call. The static proxy calls the same module method directly with an implementation the
 * caller already holds.
 */
package torridex.windowstheme.windows8.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import torridex.windowstheme.windows8.ui.home.HomePresenter;
import torridex.windowstheme.windows8.ui.home.HomePresenterImpl;
import torridex.windowstheme.windows8.ui.home.HomeView;

public final class ActivityModule_ProvideHomePresenterFactory
    implements Factory<HomePresenter<HomeView>> {
  private final ActivityModule module;

  private final Provider<HomePresenterImpl<HomeView>> presenterImplProvider;

  public ActivityModule_ProvideHomePresenterFactory(
      ActivityModule module, Provider<HomePresenterImpl<HomeView>> presenterImplProvider) {
    this.module = module;
    this.presenterImplProvider = presenterImplProvider;
  }

  @Override
  public HomePresenter<HomeView> get() {
    // Each get fetches a new value from presenterImplProvider, so sharing depends on that
    // provider's scope; a null from the module method throws NullPointerException rather than
    // reaching the injection site.
    return Preconditions.checkNotNull(
        module.provideHomePresenter(presenterImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomePresenter<HomeView>> create(
      ActivityModule module, Provider<HomePresenterImpl<HomeView>> presenterImplProvider) {
    return new ActivityModule_ProvideHomePresenterFactory(module, presenterImplProvider);
  }

  /** Proxies {@link ActivityModule#provideHomePresenter(HomePresenterImpl<V>)}. */
  public static HomePresenter<HomeView> proxyProvideHomePresenter(
      ActivityModule instance, HomePresenterImpl<HomeView> presenterImpl) {
    return instance.provideHomePresenter(presenterImpl);
  }
}
