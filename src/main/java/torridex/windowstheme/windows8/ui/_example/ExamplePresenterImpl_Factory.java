/*
 * Builds ExamplePresenterImpl instances for Dagger by fetching a DataManager, SchedulerProvider
 * and CompositeDisposable from the held providers, calling the constructor, then running members
 * injection on the result. create only wraps the four collaborators, and each get produces a new
 * instance.
 */
package torridex.windowstheme.windows8.ui._example;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import torridex.windowstheme.windows8.data.DataManager;
import torridex.windowstheme.windows8.utils.rx.SchedulerProvider;

public final class ExamplePresenterImpl_Factory<V extends ExampleView>
    implements Factory<ExamplePresenterImpl<V>> {
  /**
   * Applied after construction, so any fields it fills are still unset while the constructor runs.
   */
  private final MembersInjector<ExamplePresenterImpl<V>> examplePresenterImplMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public ExamplePresenterImpl_Factory(
      MembersInjector<ExamplePresenterImpl<V>> examplePresenterImplMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.examplePresenterImplMembersInjector = examplePresenterImplMembersInjector;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * Steps run in a fixed order: the three providers are asked in argument order (data manager,
   * scheduler, disposable), the object is constructed, and members injection comes last.
   */
  @Override
  public ExamplePresenterImpl<V> get() {
    return MembersInjectors.injectMembers(
        examplePresenterImplMembersInjector,
        new ExamplePresenterImpl<V>(
            dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()));
  }

  /**
   * V is chosen at the call site, and the same providers serve any view type that extends
   * ExampleView.
   */
  public static <V extends ExampleView> Factory<ExamplePresenterImpl<V>> create(
      MembersInjector<ExamplePresenterImpl<V>> examplePresenterImplMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new ExamplePresenterImpl_Factory<V>(
        examplePresenterImplMembersInjector,
        dataManagerProvider,
        schedulerProvider,
        compositeDisposableProvider);
  }
}
