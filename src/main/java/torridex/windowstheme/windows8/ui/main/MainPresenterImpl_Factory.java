/*
 * Builds MainPresenterImpl instances for injection. get pulls a DataManager, SchedulerProvider,
 * CompositeDisposable and Context from its providers, passes them to the constructor in that
 * order, then runs the result through the members injector before returning it. Every get call
 * constructs a new presenter, so any sharing of instances has to come from whoever calls it. The
 * static create method is equivalent to calling the constructor.
 */
package torridex.windowstheme.windows8.ui.main;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import torridex.windowstheme.windows8.data.DataManager;
import torridex.windowstheme.windows8.utils.rx.SchedulerProvider;

public final class MainPresenterImpl_Factory<V extends MainView> implements Factory<MainPresenterImpl<V>> {
  private final MembersInjector<MainPresenterImpl<V>> mainPresenterImplMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<Context> contextProvider;

  public MainPresenterImpl_Factory(
      MembersInjector<MainPresenterImpl<V>> mainPresenterImplMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<Context> contextProvider) {
    this.mainPresenterImplMembersInjector = mainPresenterImplMembersInjector;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MainPresenterImpl<V> get() {
    // The constructor runs first and member injection second, so injected fields are set on a
    // presenter whose constructor state is already in place.
    return MembersInjectors.injectMembers(
        mainPresenterImplMembersInjector,
        new MainPresenterImpl<>(
            dataManagerProvider.get(),
            schedulerProvider.get(),
            compositeDisposableProvider.get(),
            contextProvider.get()));
  }

  public static <V extends MainView> Factory<MainPresenterImpl<V>> create(
      MembersInjector<MainPresenterImpl<V>> mainPresenterImplMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<Context> contextProvider) {
    return new MainPresenterImpl_Factory<V>(
        mainPresenterImplMembersInjector,
        dataManagerProvider,
        schedulerProvider,
        compositeDisposableProvider,
        contextProvider);
  }
}
