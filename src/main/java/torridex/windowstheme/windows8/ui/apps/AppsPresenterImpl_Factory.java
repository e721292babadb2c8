/*
 * Builds AppsPresenterImpl for injection. Each get() takes a data manager, a scheduler provider
 * and a composite disposable from their providers and passes them to the constructor. It then
 * hands the new instance to the members injector before returning it. Nothing is cached here, so
 * every get() call yields a new presenter.
 */
package torridex.windowstheme.windows8.ui.apps;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import torridex.windowstheme.windows8.data.DataManager;
import torridex.windowstheme.windows8.utils.rx.SchedulerProvider;

public final class AppsPresenterImpl_Factory<V extends AppsView> implements Factory<AppsPresenterImpl<V>> {
  /**
   * Applied after construction to any field or method injection points of the presenter.
   */
  private final MembersInjector<AppsPresenterImpl<V>> appsPresenterImplMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public AppsPresenterImpl_Factory(
      MembersInjector<AppsPresenterImpl<V>> appsPresenterImplMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.appsPresenterImplMembersInjector = appsPresenterImplMembersInjector;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public AppsPresenterImpl<V> get() {
    // Dependencies are fetched fresh from each provider on every call, in constructor parameter
    // order.
    return MembersInjectors.injectMembers(
        appsPresenterImplMembersInjector,
        new AppsPresenterImpl<V>(
            dataManagerProvider.get(),
            schedulerProviderProvider.get(),
            compositeDisposableProvider.get()));
  }

  /**
   * Static entry point that only stores the four collaborators. No dependency is resolved until
   * get() runs.
   */
  public static <V extends AppsView> Factory<AppsPresenterImpl<V>> create(
      MembersInjector<AppsPresenterImpl<V>> appsPresenterImplMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new AppsPresenterImpl_Factory<V>(
        appsPresenterImplMembersInjector,
        dataManagerProvider,
        schedulerProviderProvider,
        compositeDisposableProvider);
  }
}
