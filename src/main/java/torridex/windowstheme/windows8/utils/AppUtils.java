package torridex.windowstheme.windows8.utils;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

public final class AppUtils {

    private AppUtils() {
    }

    /**
     * Whether the platform shows an on-screen navigation bar.
     */
    public static boolean hasNavigationBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    /**
     * Opens the store page of the package.
     */
    public static Intent getIntentGooglePlay(String packageName) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
    }
}
