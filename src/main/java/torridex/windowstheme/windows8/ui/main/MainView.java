/*
 * Callbacks the presenter uses to drive the main screen: colour and wallpaper, full and pinned app
 * lists, pager mode, and single-app insertion or removal.
 */
package torridex.windowstheme.windows8.ui.main;

import java.util.List;

import torridex.windowstheme.windows8.data.model.App;
import torridex.windowstheme.windows8.ui.base.BaseView;

public interface MainView extends BaseView {
    void displayBlurColor(String blurColor);
    void displayWallpaper(String wallpaperUri);
    void displayApps(List<App> apps);
    void displayPinnedApps(List<App> apps);
    void enableViewPager(boolean status);
    void createDefaultBackground();
    void insert(App app);
    void remove(App app);
}
