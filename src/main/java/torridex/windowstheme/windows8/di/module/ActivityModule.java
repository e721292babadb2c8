/*
 * Binds each screen's presenter interface to its implementation for the per-activity graph, and
 * supplies the CompositeDisposable the presenters take. The four presenter bindings are
 * @PerActivity, so one component hands out a single instance of each. The disposable provider
 * makes a new object on every call.
 */
package torridex.windowstheme.windows8.di.module;

import dagger.Module;
import dagger.Provides;

import io.reactivex.disposables.CompositeDisposable;

import torridex.windowstheme.windows8.di.PerActivity;
import torridex.windowstheme.windows8.ui.apps.AppsPresenter;
import torridex.windowstheme.windows8.ui.apps.AppsPresenterImpl;
import torridex.windowstheme.windows8.ui.apps.AppsView;
import torridex.windowstheme.windows8.ui.home.HomePresenter;
import torridex.windowstheme.windows8.ui.home.HomePresenterImpl;
import torridex.windowstheme.windows8.ui.home.HomeView;
import torridex.windowstheme.windows8.ui.main.MainPresenter;
import torridex.windowstheme.windows8.ui.main.MainPresenterImpl;
import torridex.windowstheme.windows8.ui.main.MainView;
import torridex.windowstheme.windows8.ui.settings.SettingsPresenter;
import torridex.windowstheme.windows8.ui.settings.SettingsPresenterImpl;
import torridex.windowstheme.windows8.ui.settings.SettingsView;

@Module
public class ActivityModule {

    /**
     * Unscoped: each presenter gets its own, so detaching one presenter does not dispose another's
     * work.
     */
    @Provides
    CompositeDisposable provideCompositeDisposable() {
        return new CompositeDisposable();
    }

    @Provides
    @PerActivity
    MainPresenter<MainView> provideMainPresenter(MainPresenterImpl<MainView> presenter) {
        // Returns the instance it is given. The implementation is built through its own
        // constructor injection; this binding only adds the interface type and the scope.
        return presenter;
    }

    @Provides
    @PerActivity
    HomePresenter<HomeView> provideHomePresenter(HomePresenterImpl<HomeView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity
    AppsPresenter<AppsView> provideAppsPresenter(AppsPresenterImpl<AppsView> presenter) {
        // The Impl's constructor dependencies are resolved by the graph, so changing them needs no
        // change here.
        return presenter;
    }

    @Provides
    @PerActivity
    SettingsPresenter<SettingsView> provideSettingsPresenter(SettingsPresenterImpl<SettingsView> presenter) {
        return presenter;
    }
}
