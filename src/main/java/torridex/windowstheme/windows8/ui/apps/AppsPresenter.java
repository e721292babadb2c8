/*
 * Presenter contract for the apps screen: the base presenter lifecycle plus a text query search.
 */
package torridex.windowstheme.windows8.ui.apps;

import torridex.windowstheme.windows8.di.PerActivity;
import torridex.windowstheme.windows8.ui.base.IPresenter;

@PerActivity
public interface AppsPresenter<V extends AppsView> extends IPresenter<V> {
    void searchApps(String query);
}
