package torridex.windowstheme.windows8.data.model;

import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

/**
 * One launcher entry, shown in the apps list and as a home tile. The two built-in tiles have no
 * resolveInfo: id -1 is Settings, -2 is Apps. Every other app has a positive id of its own, which
 * is also its tile's view id.
 */
public class App {

    public int id;
    /**
     * Tile size: 1 small, 2 medium, 4 large.
     */
    public int stateLayout = 2;
    /**
     * True for the tile selected in edit mode.
     */
    public boolean showImageMode;
    public ResolveInfo resolveInfo;
    public String appName;
    public int icon;

    public App(int id, ResolveInfo resolveInfo, String appName, int icon) {
        this.id = id;
        this.resolveInfo = resolveInfo;
        this.appName = appName;
        this.icon = icon;
    }

    public String getPackageName() {
        return resolveInfo == null ? "" : resolveInfo.activityInfo.packageName;
    }

    public boolean isUserApp() {
        return resolveInfo != null
                && (resolveInfo.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
    }

    /**
     * True for a built-in tile, which cannot be unpinned.
     */
    public boolean isUnApp() {
        return resolveInfo == null;
    }

    /**
     * The saved form of a tile: the package (or the built-in id) and the size, e.g.
     * "com.example.mail:2" or "-2:4". A list of apps saves as "[a:2, -1:1]".
     */
    @Override
    public String toString() {
        return (isUnApp() ? String.valueOf(id) : getPackageName()) + ":" + stateLayout;
    }
}
