/*
 * Builds the per-activity object graph. It takes DataManager, SchedulerProvider and the Context
 * from an ApplicationComponent, adds ActivityModule's presenter bindings, and injects a presenter
 * into each of four screens through their members injectors. initialize wires every provider once
 * at construction. Each inject call then asks a provider, which makes the presenter on first use
 * and returns that same one afterward for this component.
 */
package torridex.windowstheme.windows8.di.component;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import torridex.windowstheme.windows8.data.DataManager;
import torridex.windowstheme.windows8.di.module.ActivityModule;
import torridex.windowstheme.windows8.di.module.ActivityModule_ProvideAppsPresenterFactory;
import torridex.windowstheme.windows8.di.module.ActivityModule_ProvideCompositeDisposableFactory;
import torridex.windowstheme.windows8.di.module.ActivityModule_ProvideHomePresenterFactory;
import torridex.windowstheme.windows8.di.module.ActivityModule_ProvideMainPresenterFactory;
import torridex.windowstheme.windows8.di.module.ActivityModule_ProvideSettingsPresenterFactory;
import torridex.windowstheme.windows8.ui.apps.AppsFragment;
import torridex.windowstheme.windows8.ui.apps.AppsFragment_MembersInjector;
import torridex.windowstheme.windows8.ui.apps.AppsPresenter;
import torridex.windowstheme.windows8.ui.apps.AppsPresenterImpl;
import torridex.windowstheme.windows8.ui.apps.AppsPresenterImpl_Factory;
import torridex.windowstheme.windows8.ui.apps.AppsView;
import torridex.windowstheme.windows8.ui.home.HomeFragment;
import torridex.windowstheme.windows8.ui.home.HomeFragment_MembersInjector;
import torridex.windowstheme.windows8.ui.home.HomePresenter;
import torridex.windowstheme.windows8.ui.home.HomePresenterImpl;
import torridex.windowstheme.windows8.ui.home.HomePresenterImpl_Factory;
import torridex.windowstheme.windows8.ui.home.HomeView;
import torridex.windowstheme.windows8.ui.main.MainActivity;
import torridex.windowstheme.windows8.ui.main.MainActivity_MembersInjector;
import torridex.windowstheme.windows8.ui.main.MainPresenter;
import torridex.windowstheme.windows8.ui.main.MainPresenterImpl;
import torridex.windowstheme.windows8.ui.main.MainPresenterImpl_Factory;
import torridex.windowstheme.windows8.ui.main.MainView;
import torridex.windowstheme.windows8.ui.settings.SettingsActivity;
import torridex.windowstheme.windows8.ui.settings.SettingsActivity_MembersInjector;
import torridex.windowstheme.windows8.ui.settings.SettingsPresenter;
import torridex.windowstheme.windows8.ui.settings.SettingsPresenterImpl;
import torridex.windowstheme.windows8.ui.settings.SettingsPresenterImpl_Factory;
import torridex.windowstheme.windows8.ui.settings.SettingsView;
import torridex.windowstheme.windows8.utils.rx.SchedulerProvider;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * These adapters call the ApplicationComponent on every get, so scoping follows that component:
   * the DataManager is its singleton, while each call yields a new SchedulerProvider.
   */
  private Provider<DataManager> getDataManagerProvider;

  private Provider<SchedulerProvider> getSchedulerProvider;

  /**
   * This provider is not wrapped in DoubleCheck, so every presenter built here receives its own
   * CompositeDisposable.
   */
  private Provider<CompositeDisposable> provideCompositeDisposableProvider;

  /**
   * The application Context; only the main presenter takes it.
   */
  private Provider<Context> contextProvider;

  /**
   * Makes a new MainPresenterImpl on every get; caching happens only in
   * provideMainPresenterProvider.
   */
  private Provider<MainPresenterImpl<MainView>> mainPresenterImplProvider;

  private Provider<MainPresenter<MainView>> provideMainPresenterProvider;

  /**
   * Fills MainActivity's injected members from provideMainPresenterProvider when inject is called.
   */
  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private Provider<SettingsPresenterImpl<SettingsView>> settingsPresenterImplProvider;

  private Provider<SettingsPresenter<SettingsView>> provideSettingsPresenterProvider;

  private MembersInjector<SettingsActivity> settingsActivityMembersInjector;

  private Provider<HomePresenterImpl<HomeView>> homePresenterImplProvider;

  private Provider<HomePresenter<HomeView>> provideHomePresenterProvider;

  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  private Provider<AppsPresenterImpl<AppsView>> appsPresenterImplProvider;

  private Provider<AppsPresenter<AppsView>> provideAppsPresenterProvider;

  private MembersInjector<AppsFragment> appsFragmentMembersInjector;

  private DaggerActivityComponent(Builder builder) {
    // builder cannot be null here, because Builder.build is the only caller and passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create call captures the provider objects it is given, so a provider
   * must be assigned before any factory that depends on it, or that factory would hold null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.getDataManagerProvider = new ApplicationComponent_getDataManager(builder.applicationComponent);
    this.getSchedulerProvider = new ApplicationComponent_getSchedulerProvider(builder.applicationComponent);
    this.provideCompositeDisposableProvider =
        ActivityModule_ProvideCompositeDisposableFactory.create(builder.activityModule);
    this.contextProvider = new ApplicationComponent_context(builder.applicationComponent);

    // Each presenter is @PerActivity: DoubleCheck keeps the first instance for this component.
    this.mainPresenterImplProvider =
        MainPresenterImpl_Factory.create(
            MembersInjectors.<MainPresenterImpl<MainView>>noOp(),
            getDataManagerProvider,
            getSchedulerProvider,
            provideCompositeDisposableProvider,
            contextProvider);
    // The scope sits on the interface binding, not on the Impl factory. Repeated injects therefore
    // get one MainPresenter from this component.
    this.provideMainPresenterProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideMainPresenterFactory.create(
                builder.activityModule, mainPresenterImplProvider));
    // Trace: inject(MainActivity) runs this injector, which asks provideMainPresenterProvider. The
    // first ask runs MainPresenterImpl_Factory with its four dependencies, and later asks return
    // that instance.
    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(provideMainPresenterProvider);

    // Same pattern as main, but the settings presenter takes no Context: only the data manager,
    // schedulers and disposable.
    this.settingsPresenterImplProvider =
        SettingsPresenterImpl_Factory.create(
            MembersInjectors.<SettingsPresenterImpl<SettingsView>>noOp(),
            getDataManagerProvider,
            getSchedulerProvider,
            provideCompositeDisposableProvider);
    this.provideSettingsPresenterProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideSettingsPresenterFactory.create(
                builder.activityModule, settingsPresenterImplProvider));
    this.settingsActivityMembersInjector =
        SettingsActivity_MembersInjector.create(provideSettingsPresenterProvider);

    // Home and Apps follow the settings pattern, with three dependencies and the scope on the
    // interface binding.
    this.homePresenterImplProvider =
        HomePresenterImpl_Factory.create(
            MembersInjectors.<HomePresenterImpl<HomeView>>noOp(),
            getDataManagerProvider,
            getSchedulerProvider,
            provideCompositeDisposableProvider);
    this.provideHomePresenterProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideHomePresenterFactory.create(
                builder.activityModule, homePresenterImplProvider));
    this.homeFragmentMembersInjector = HomeFragment_MembersInjector.create(provideHomePresenterProvider);

    this.appsPresenterImplProvider =
        AppsPresenterImpl_Factory.create(
            MembersInjectors.<AppsPresenterImpl<AppsView>>noOp(),
            getDataManagerProvider,
            getSchedulerProvider,
            provideCompositeDisposableProvider);
    this.provideAppsPresenterProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideAppsPresenterFactory.create(
                builder.activityModule, appsPresenterImplProvider));
    this.appsFragmentMembersInjector = AppsFragment_MembersInjector.create(provideAppsPresenterProvider);
  }

  /**
   * A second inject on the same component sets the same cached presenter again.
   */
  @Override
  public void inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SettingsActivity activity) {
    settingsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(HomeFragment fragment) {
    homeFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AppsFragment fragment) {
    appsFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * ActivityModule takes no constructor arguments, so a missing one is replaced with a new
     * instance. The ApplicationComponent has no default, and without it build throws
     * IllegalStateException.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        this.activityModule = new ActivityModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Null is rejected here with NullPointerException rather than later in build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Wraps one ApplicationComponent method as a Factory so the module factories can take it as a
   * Provider.
   */
  private static class ApplicationComponent_getDataManager implements Factory<DataManager> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponent_getDataManager(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DataManager get() {
      // Throws NullPointerException with this message if the component returns null, since the
      // method is not @Nullable.
      return Preconditions.checkNotNull(
          applicationComponent.getDataManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The same kind of adapter for the scheduler provider. It stores the component, not a
   * SchedulerProvider, so each get asks the component anew.
   */
  private static class ApplicationComponent_getSchedulerProvider
      implements Factory<SchedulerProvider> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponent_getSchedulerProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNull(
          applicationComponent.getSchedulerProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationComponent_context implements Factory<Context> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponent_context(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          applicationComponent.context(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
