/*
 * Registers fake packages with Robolectric's package manager so launcher-intent queries find them,
 * and pumps the main looper while the app's background work posts its results. startMain builds
 * MainActivity and waits through idleUntil until the apps list has items. idleUntil polls by
 * alternating looper idles with short real sleeps.
 */
package torridex.windowstheme.windows8;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import torridex.windowstheme.windows8.ui.main.MainActivity;

/**
 * Test helper: apps "installed" in Robolectric's package manager, and waiting for the app's
 * io-to-main-thread work.
 */
public final class TestApps {

    private TestApps() {
    }

    /** Installs a package with one launcher activity labelled label. */
    public static void install(String packageName, String label, boolean system) {
        // One ApplicationInfo is shared by the package and its activity. The non-localized labels
        // make the given label the one that loads.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = packageName;
        app.nonLocalizedLabel = label;
        app.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = packageName;
        // The launcher activity is always named packageName + ".Main".
        activity.name = packageName + ".Main";
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = app;
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = app;
        pm.installPackage(info);
        pm.addOrUpdateActivity(activity);
        // A MAIN action with the LAUNCHER category makes the activity match launcher queries.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(new ComponentName(packageName, activity.name), filter);
    }

    public static void uninstall(String packageName) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage(packageName);
    }

    /** Runs the main looper until the condition holds (at most 5 s); returns whether it did. */
    public static boolean idleUntil(BooleanSupplier condition) {
        // At most 500 rounds with 10 ms sleeps, about 5 s plus idle time. A condition already true
        // returns after the first idle without sleeping.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                // Real time passes so background threads can finish and post to the main looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the calling test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        return false;
    }

    /** Starts MainActivity and waits until the apps list is filled. */
    public static ActivityController<MainActivity> startMain() {
        // setup runs create, start, resume and makes the activity visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        android.support.v7.widget.RecyclerView list = controller.get().findViewById(R.id.rv_apps);
        // The result is ignored, so after about 5 s startMain returns even when the list never
        // fills.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // One more idle runs work posted after the adapter filled.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }
}
