/*
 * Home screen view contract: the base view callbacks plus showing a list of apps.
 */
package torridex.windowstheme.windows8.ui.home;

import java.util.List;

import torridex.windowstheme.windows8.data.model.App;
import torridex.windowstheme.windows8.ui.base.BaseView;

public interface HomeView extends BaseView {
    void showApps(List<App> apps);
}
