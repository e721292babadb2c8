/*
 * Builds HomePresenterImpl instances for dependency injection. get() takes a DataManager, a
 * SchedulerProvider and a CompositeDisposable from their providers and constructs the presenter.
 * It then runs the members injector over the new presenter before returning it. create() is a
 * static shortcut to the constructor and keeps the same four dependencies.
 */
package torridex.windowstheme.windows8.ui.home;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import torridex.windowstheme.windows8.data.DataManager;
import torridex.windowstheme.windows8.utils.rx.SchedulerProvider;

public final class HomePresenterImpl_Factory<V extends HomeView> implements Factory<HomePresenterImpl<V>> {
  /**
   * Runs on each new presenter only after its constructor has returned.
   */
  private final MembersInjector<HomePresenterImpl<V>> homePresenterImplMembersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  public HomePresenterImpl_Factory(
      MembersInjector<HomePresenterImpl<V>> homePresenterImplMembersInjector,
      Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    this.homePresenterImplMembersInjector = homePresenterImplMembersInjector;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
  }

  @Override
  public HomePresenterImpl<V> get() {
    // Each get() call asks every provider again, so whether dependencies are shared between
    // presenters depends on the providers, not on this factory.
    return MembersInjectors.injectMembers(
        homePresenterImplMembersInjector,
        new HomePresenterImpl<V>(
            mDataManagerProvider.get(),
            mSchedulerProvider.get(),
            mCompositeDisposableProvider.get()));
  }

  /**
   * The type parameter lets this one factory class serve whichever HomeView subtype the presenter
   * is bound to.
   */
  public static <V extends HomeView> Factory<HomePresenterImpl<V>> create(
      MembersInjector<HomePresenterImpl<V>> homePresenterImplMembersInjector,
      Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    return new HomePresenterImpl_Factory<V>(
        homePresenterImplMembersInjector,
        mDataManagerProvider,
        mSchedulerProvider,
        mCompositeDisposableProvider);
  }
}
