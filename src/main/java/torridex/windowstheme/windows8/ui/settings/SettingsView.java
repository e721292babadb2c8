/*
 * Callbacks the presenter uses to drive the settings screen: the color list, alpha seekbar, filter
 * color, wallpaper and default background.
 */
package torridex.windowstheme.windows8.ui.settings;

import java.util.List;

import torridex.windowstheme.windows8.ui.base.BaseView;

public interface SettingsView extends BaseView {

    void setAdapter(List<String> colors);

    void displaySeekbar(int alpha);

    void setColor(String color);

    void createDefaultBackground();

    void displayWallpaper(String wallpaper);
}
