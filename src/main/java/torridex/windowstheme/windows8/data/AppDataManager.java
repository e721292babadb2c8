/*
 * Answers the app's settings and app-list queries from one SharedPreferences file and the
 * PackageManager. The launcher activities are read once into a sorted list in mApps. loadApps
 * refreshes that list, and addNewApp and removeApp change it in place. mCache maps each activity
 * to its App, so a reread hands back the same objects with the same ids. Every Observable here
 * does its work only when subscribed, on the scheduler the caller chooses.
 */
package torridex.windowstheme.windows8.data;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.view.View;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import torridex.windowstheme.windows8.R;
import torridex.windowstheme.windows8.data.model.App;

/**
 * DataManager on SharedPreferences and the PackageManager. The App objects are kept by component,
 * so an app keeps its id and is the same object in the list, the searches and on home.
 */
public class AppDataManager implements DataManager {

    private static final String PREF_NAME = "launcher_prefs";
    private static final String PREF_PINNED_APPS = "pref_ecomobi_pinned_app";

    private final Context mContext;
    private final SharedPreferences mPreferences;
    /**
     * Keyed by "package/activity". Entries are never removed, so an app that is removed and then
     * installed again keeps its old App and id.
     */
    private final Map<String, App> mCache = new HashMap<>();
    /**
     * Null until the first read and after loadApps clears it; getApps fills it on demand.
     */
    private List<App> mApps;

    public AppDataManager(Context context) {
        mContext = context;
        mPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    @Override
    public void save(String key, int value) {
        // apply updates the in-memory value at once and writes the file in the background, so a
        // get right after this sees the new value.
        mPreferences.edit().putInt(key, value).apply();
    }

    @Override
    public void save(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    @Override
    public void save(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    @Override
    public Observable<List<App>> loadApps() {
        return Observable.fromCallable(() -> {
            // Inside the lambda, this is the AppDataManager, so this block shares the monitor of
            // the synchronized helpers. Clearing mApps forces getApps to query again. The returned
            // copy can be changed without touching mApps, though its App objects are shared.
            synchronized (this) {
                mApps = null;
                return new ArrayList<>(getApps());
            }
        });
    }

    @Override
    public Observable<List<App>> getPinnedApps() {
        return Observable.fromCallable(() -> {
            List<App> pinned = new ArrayList<>();
            String saved = getString(PREF_PINNED_APPS, "");
            if (TextUtils.isEmpty(saved)) {
                // The Apps tile comes first, then Settings; both are medium because App starts
                // stateLayout at 2.
                pinned.add(new App(-2, null, "Apps", 0));
                pinned.add(new App(-1, null, "Settings", 0));
                return pinned;
            }
            // "[com.example.mail:2, -2:4]": each entry is a package or built-in id, then the size.
            String list = saved.substring(1, saved.length() - 1);
            for (String entry : TextUtils.split(list, ", ")) {
                // The last colon splits the key from the size, so "-2:4" gives key -2 and size 4.
                // An entry with no colon is skipped, and a size that is not a number ends the
                // Observable with NumberFormatException.
                int colon = entry.lastIndexOf(':');
                if (colon < 0) {
                    continue;
                }
                String key = entry.substring(0, colon);
                App app;
                if (key.equals("-1") || key.equals("-2")) {
                    app = new App(Integer.parseInt(key), null, key.equals("-1") ? "Settings" : "Apps", 0);
                } else {
                    // An installed app comes back as the shared App from the list. Setting its
                    // size and edit flag below therefore also changes the entry that loadApps and
                    // searchApps return.
                    app = findApp(key);
                }
                // A package that is no longer installed is left out.
                if (app != null) {
                    app.stateLayout = Integer.parseInt(entry.substring(colon + 1));
                    app.showImageMode = false;
                    pinned.add(app);
                }
            }
            return pinned;
        });
    }

    @Override
    public Observable<List<App>> searchApps(String query) {
        return Observable.fromCallable(() -> {
            // Matching is a case-insensitive substring test in the default locale, so "ma" finds
            // Mail and Maps. An empty query matches every app, and results keep the sorted order.
            String lower = query.toLowerCase(Locale.getDefault());
            List<App> results = new ArrayList<>();
            for (App app : getApps()) {
                if (app.appName.toLowerCase(Locale.getDefault()).contains(lower)) {
                    results.add(app);
                }
            }
            return results;
        });
    }

    @Override
    public Observable<App> addNewApp(String packageName) {
        return Observable.fromCallable(() -> {
            // Only this package is queried. An empty result ends the Observable through onError.
            List<App> added = queryApps(packageName);
            if (added.isEmpty()) {
                throw new IllegalArgumentException("No launcher activity in " + packageName);
            }
            synchronized (this) {
                List<App> apps = getApps();
                for (App app : added) {
                    // App defines no equals, so this is an identity test. queryApps returns the
                    // cached App for an activity seen before, so repeating an add does not list it
                    // twice.
                    if (!apps.contains(app)) {
                        apps.add(app);
                    }
                }
                sort(apps);
            }
            // A package with several launcher activities adds all of them but emits only the
            // first.
            return added.get(0);
        });
    }

    @Override
    public Observable<App> removeApp(String packageName) {
        return Observable.defer(() -> {
            synchronized (this) {
                for (App app : getApps()) {
                    if (app.getPackageName().equals(packageName)) {
                        // The loop returns right after this removal, so iteration never continues
                        // over the changed list. Only the first App with this package is removed,
                        // and mCache still keeps it.
                        mApps.remove(app);
                        return Observable.just(app);
                    }
                }
            }
            return Observable.empty();
        });
    }

    @Override
    public Observable<List<String>> loadColors() {
        return Observable.fromCallable(() ->
                new ArrayList<>(Arrays.asList(mContext.getResources().getStringArray(R.array.filter_colors))));
    }

    private synchronized List<App> getApps() {
        if (mApps == null) {
            mApps = queryApps(null);
            sort(mApps);
        }
        return mApps;
    }

    private synchronized App findApp(String packageName) {
        for (App app : getApps()) {
            if (app.getPackageName().equals(packageName)) {
                return app;
            }
        }
        return null;
    }

    /**
     * The launcher activities of one package, or of all when packageName is null. An activity seen
     * before gets its earlier App back.
     */
    private synchronized List<App> queryApps(String packageName) {
        PackageManager pm = mContext.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        List<App> apps = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            String key = info.activityInfo.packageName + "/" + info.activityInfo.name;
            App app = mCache.get(key);
            if (app == null) {
                // generateViewId returns a fresh positive id on each call, so each App can use its
                // id as its tile's view id.
                app = new App(View.generateViewId(), info, String.valueOf(info.loadLabel(pm)), info.getIconResource());
                mCache.put(key, app);
            }
            apps.add(app);
        }
        return apps;
    }

    private static void sort(List<App> apps) {
        // Case is ignored, so "maps" sorts before "Music".
        Collections.sort(apps, (a, b) -> a.appName.compareToIgnoreCase(b.appName));
    }
}
