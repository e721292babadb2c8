/*
 * Supplies MainPresenter<MainView> instances to Dagger by taking a MainPresenterImpl from the held
 * provider and passing it through ActivityModule.provideMainPresenter. create builds the factory
 * from a module instance and the implementation provider, and get runs the module method again on
 * each call. The static proxy calls the same module method directly with an implementation the
 * caller already holds.
 */
package torridex.windowstheme.windows8.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import torridex.windowstheme.windows8.ui.main.MainPresenter;
import torridex.windowstheme.windows8.ui.main.MainPresenterImpl;
import torridex.windowstheme.windows8.ui.main.MainView;

public final class ActivityModule_ProvideMainPresenterFactory
    implements Factory<MainPresenter<MainView>> {
  private final ActivityModule module;

  private final Provider<MainPresenterImpl<MainView>> presenterImplProvider;

  public ActivityModule_ProvideMainPresenterFactory(
      ActivityModule module, Provider<MainPresenterImpl<MainView>> presenterImplProvider) {
    this.module = module;
    this.presenterImplProvider = presenterImplProvider;
  }

  @Override
  public MainPresenter<MainView> get() {
    // The implementation is fetched before the module method runs, on every get; a null from
    // provideMainPresenter throws NullPointerException with the message below instead of being
    // handed out.
    return Preconditions.checkNotNull(
        module.provideMainPresenter(presenterImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainPresenter<MainView>> create(
      ActivityModule module, Provider<MainPresenterImpl<MainView>> presenterImplProvider) {
    return new ActivityModule_ProvideMainPresenterFactory(module, presenterImplProvider);
  }

  /** Proxies {@link ActivityModule#provideMainPresenter(MainPresenterImpl<V>)}. */
  public static MainPresenter<MainView> proxyProvideMainPresenter(
      ActivityModule instance, MainPresenterImpl<MainView> presenterImpl) {
    return instance.provideMainPresenter(presenterImpl);
  }
}
