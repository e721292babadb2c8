/*
 * Home presenter contract: adds saving the pinned apps string to the attach and detach lifecycle.
 */
package torridex.windowstheme.windows8.ui.home;

import torridex.windowstheme.windows8.di.PerActivity;
import torridex.windowstheme.windows8.ui.base.IPresenter;

@PerActivity
public interface HomePresenter<V extends HomeView> extends IPresenter<V> {
    void savePinnedChanged(String appsAsString);
}
