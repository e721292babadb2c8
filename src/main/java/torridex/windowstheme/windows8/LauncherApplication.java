/*
 * Creates the app-wide dependency graph when the process starts. It hands the graph out through
 * getComponent, which activities call to build their own graphs on top of it.
 */
package torridex.windowstheme.windows8;

import android.app.Application;

import torridex.windowstheme.windows8.di.component.ApplicationComponent;
import torridex.windowstheme.windows8.di.component.DaggerApplicationComponent;
import torridex.windowstheme.windows8.di.module.ApplicationModule;

/**
 * Builds the ApplicationComponent once; each BaseActivity builds its own component on top of it.
 */
public class LauncherApplication extends Application {

    private ApplicationComponent mApplicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity is created, so every activity that calls
        // getComponent already gets this built component.
        mApplicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
    }

    public ApplicationComponent getComponent() {
        return mApplicationComponent;
    }
}
