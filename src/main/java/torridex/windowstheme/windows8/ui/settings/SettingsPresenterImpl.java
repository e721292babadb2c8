/*
 * Presenter that reads and writes the settings screen's three stored values through DataManager
 * and pushes them to the attached view. loadColors is asynchronous: it loads on the io scheduler
 * and delivers on the ui scheduler. loadConfig reads synchronously and calls the view in a set
 * order.
 */
package torridex.windowstheme.windows8.ui.settings;

import android.text.TextUtils;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import torridex.windowstheme.windows8.data.DataManager;
import torridex.windowstheme.windows8.ui.base.BasePresenter;
import torridex.windowstheme.windows8.utils.rx.SchedulerProvider;

public class SettingsPresenterImpl<V extends SettingsView> extends BasePresenter<V> implements SettingsPresenter<V> {

    @Inject
    public SettingsPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadColors() {
        // The subscription is registered with addDisposable, so the presenter's disposable
        // container holds it.
        addDisposable(getDataManager().loadColors()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(colors -> getView().setAdapter(colors))
        );
    }

    @Override
    public void loadConfig() {
        // These keys must match the ones in the save methods. The default alpha of 70 is the one
        // that MainPresenterImpl draws with, so the preview shows what home shows.
        int alpha = getDataManager().getInt("pref_ecomobi_blur_background", 70);
        String color = getDataManager().getString("pref_ecomobi_color_filter", "#66081428");
        String wallpaper = getDataManager().getString("pref_ecomobi_wallpaper", "");

        // The seekbar is set before the color because the view's setColor draws using the
        // seekbar's current progress.
        getView().displaySeekbar(alpha);
        getView().setColor(color);
        // Empty or null means no wallpaper was saved, or the path lookup found none, so the
        // default drawable is shown.
        if (TextUtils.isEmpty(wallpaper))
            getView().createDefaultBackground();
        else
            getView().displayWallpaper(wallpaper);
    }

    @Override
    public void saveColorFilter(String color) {
        getDataManager().save("pref_ecomobi_color_filter", color);
    }

    @Override
    public void saveAlphaFilter(int alpha) {
        // Stored as an int under the same key loadConfig reads with getInt.
        getDataManager().save("pref_ecomobi_blur_background", alpha);
    }

    @Override
    public void saveWallpaper(String wallpaper) {
        getDataManager().save("pref_ecomobi_wallpaper", wallpaper);
    }
}
