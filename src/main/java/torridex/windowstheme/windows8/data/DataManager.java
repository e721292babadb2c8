package torridex.windowstheme.windows8.data;

import io.reactivex.Observable;

import java.util.List;

import torridex.windowstheme.windows8.data.model.App;

/**
 * The app's settings and its view of the installed apps. Each Observable does its work when
 * subscribed.
 */
public interface DataManager {

    int getInt(String key, int defaultValue);

    String getString(String key, String defaultValue);

    boolean getBoolean(String key, boolean defaultValue);

    void save(String key, int value);

    void save(String key, String value);

    void save(String key, boolean value);

    /**
     * The launcher activities, sorted by name.
     */
    Observable<List<App>> loadApps();

    /**
     * The home tiles saved under pref_ecomobi_pinned_app, or the Apps and Settings tiles when
     * nothing is saved.
     */
    Observable<List<App>> getPinnedApps();

    Observable<List<App>> searchApps(String query);

    Observable<App> addNewApp(String packageName);

    /**
     * Emits the removed app, or nothing when no app has that package.
     */
    Observable<App> removeApp(String packageName);

    Observable<List<String>> loadColors();
}
