/*
 * Reads blur, colour and wallpaper settings from DataManager and pushes each to the view only when
 * it differs from the last value seen. App queries run on the io scheduler and deliver to the view
 * on the ui scheduler, with every subscription passed to addDisposable. The full list and the
 * pinned list load in sequence: pinned apps are requested only after the full list has been shown.
 */
package torridex.windowstheme.windows8.ui.main;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import torridex.windowstheme.windows8.data.DataManager;
import torridex.windowstheme.windows8.di.ApplicationContext;
import torridex.windowstheme.windows8.ui.base.BasePresenter;
import torridex.windowstheme.windows8.utils.WallpaperUtils;
import torridex.windowstheme.windows8.utils.rx.SchedulerProvider;

public class MainPresenterImpl<V extends MainView> extends BasePresenter<V> implements MainPresenter<V> {

    /**
     * These start equal to the defaults read in loadConfig, so an unchanged default blur and
     * colour never trigger displayBlurColor there.
     */
    private String lastColor = "#66081428";
    private int lastBlur = 70;
    private String lastWallpaper = "";
    /**
     * Records whether the default background was already shown for an empty wallpaper setting;
     * onAttach resets it so a newly attached view gets it again.
     */
    private boolean wallpaperDefault = false;

    private Context mContext;

    @Inject
    public MainPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable, @ApplicationContext Context context) {
        super(dataManager, schedulerProvider, compositeDisposable);
        mContext = context;
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        wallpaperDefault = false;
    }

    @Override
    public void loadConfig() {

        int blur = getDataManager().getInt("pref_ecomobi_blur_background", 70);
        String color = getDataManager().getString("pref_ecomobi_color_filter", "#66081428");
        String wallpaper = getDataManager().getString("pref_ecomobi_wallpaper", "");

        if (getDataManager().getBoolean("pref_ecomobi_first_launch", true)) {
            getDataManager().save("pref_ecomobi_first_launch", false);
        }

        // Example: a stored blur of 50 with an unchanged colour differs from lastBlur 70, so both
        // fields update and the rebuilt colour string is sent; repeating the call with the same
        // values sends nothing.
        if (lastBlur != blur || !lastColor.equals(color)) {
            lastBlur = blur;
            lastColor = color;
            getView().displayBlurColor(WallpaperUtils.createBlurColor(blur, color));
        }

        // A changed value is shown directly, even when it changes back to the empty string. An
        // unchanged empty value shows the default background only once per attach.
        if (!wallpaper.equals(lastWallpaper)) {
            lastWallpaper = wallpaper;
            getView().displayWallpaper(wallpaper);
            wallpaperDefault = false;
        } else {
            if (TextUtils.isEmpty(lastWallpaper) && !wallpaperDefault) {
                wallpaperDefault = true;
                getView().createDefaultBackground();
            }
        }
    }

    @Override
    public void loadApps() {
        // The loading indicator stays until the list arrives or fails; on success the colour is
        // sent again so both pages get it after being filled.
        getView().showLoading();
        addDisposable(
                getDataManager().loadApps()
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(
                                apps -> {
                                    getView().displayApps(apps);
                                    displayPinnedApps();
                                    getView().displayBlurColor(WallpaperUtils.createBlurColor(lastBlur, lastColor));
                                    getView().hideLoading();
                                },
                                throwable -> {
                                    getView().hideLoading();
                                    getView().onError(throwable.getMessage());
                                })
        );
    }

    /**
     * Errors here go to onError but leave the loading indicator alone, since loadApps has already
     * hidden it.
     */
    private void displayPinnedApps() {
        addDisposable(getDataManager().getPinnedApps()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        apps -> {
                            getView().displayPinnedApps(apps);
                        },
                        throwable -> getView().onError(throwable.getMessage())
                )
        );
    }

    @Override
    public void addNewApp(String packageName) {
        // Failures are only printed; the view is updated only when an App is emitted.
        addDisposable(getDataManager().addNewApp(packageName)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        app -> getView().insert(app),
                        throwable -> throwable.printStackTrace())
        );
    }

    @Override
    public void uninstallApp(String packageName) {
        // As with addNewApp, the view hears of the removed App only on success.
        addDisposable(getDataManager().removeApp(packageName)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(app -> getView().remove(app),
                        throwable -> throwable.printStackTrace()));
    }
}
