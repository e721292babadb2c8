/*
 * Contract for the settings presenter: load the color list and saved settings, and save the color,
 * alpha and wallpaper path.
 */
package torridex.windowstheme.windows8.ui.settings;

import torridex.windowstheme.windows8.di.PerActivity;
import torridex.windowstheme.windows8.ui.base.IPresenter;

@PerActivity
public interface SettingsPresenter<V extends SettingsView> extends IPresenter<V> {
    void loadColors();

    void loadConfig();

    void saveColorFilter(String color);

    void saveAlphaFilter(int alpha);

    void saveWallpaper(String wallpaper);
}
