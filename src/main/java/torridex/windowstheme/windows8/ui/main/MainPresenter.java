/*
 * Operations MainActivity calls on its presenter: reloading settings, adding and removing an app
 * by package name, and loading the app list.
 */
package torridex.windowstheme.windows8.ui.main;

import torridex.windowstheme.windows8.di.PerActivity;
import torridex.windowstheme.windows8.ui.base.IPresenter;

@PerActivity
public interface MainPresenter<V extends MainView> extends IPresenter<V> {
    void loadConfig();
    void addNewApp(String packageName);
    void uninstallApp(String packageName);
    void loadApps();
}
