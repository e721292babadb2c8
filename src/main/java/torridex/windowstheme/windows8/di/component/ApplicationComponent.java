package torridex.windowstheme.windows8.di.component;

import android.content.Context;

import dagger.Component;

import javax.inject.Singleton;

import torridex.windowstheme.windows8.data.DataManager;
import torridex.windowstheme.windows8.di.ApplicationContext;
import torridex.windowstheme.windows8.di.module.ApplicationModule;
import torridex.windowstheme.windows8.utils.rx.SchedulerProvider;

/**
 * Lives as long as the application and hands its bindings on to each ActivityComponent.
 */
@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    @ApplicationContext
    Context context();

    DataManager getDataManager();

    SchedulerProvider getSchedulerProvider();
}
