/*
 * Names the four screens the per-activity graph can inject. The ApplicationComponent supplies the
 * shared services and ActivityModule supplies the presenters. Each inject call fills one screen's
 * presenter.
 */
package torridex.windowstheme.windows8.di.component;

import dagger.Component;

import torridex.windowstheme.windows8.di.PerActivity;
import torridex.windowstheme.windows8.di.module.ActivityModule;
import torridex.windowstheme.windows8.ui.apps.AppsFragment;
import torridex.windowstheme.windows8.ui.home.HomeFragment;
import torridex.windowstheme.windows8.ui.main.MainActivity;
import torridex.windowstheme.windows8.ui.settings.SettingsActivity;

/**
 * Built by each BaseActivity; its fragments inject through their activity's component.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    void inject(MainActivity activity);

    void inject(SettingsActivity activity);

    /**
     * A fragment shares the presenter scope of the activity component that injects it.
     */
    void inject(HomeFragment fragment);

    void inject(AppsFragment fragment);
}
