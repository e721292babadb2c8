/*
 * Makes no assertions. The run installs three apps, one flagged as a system app, starts
 * MainActivity and prints each home tile's label and size and the app names the apps page lists.
 * It then joins two snapshots of the decor view side by side into one PNG. NATIVE graphics mode
 * renders views through the platform graphics stack, and the qualifiers fix the screen at 360×640
 * dp at xxhdpi, so the snapshots have phone dimensions.
 */
package torridex.windowstheme.windows8;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import torridex.windowstheme.windows8.data.model.App;
import torridex.windowstheme.windows8.ui.main.MainActivity;
import torridex.windowstheme.windows8.ui.widget.HomeLayout;

/**
 * The README's start command (mvn test -Dtest=Launch): the host's part only. Installs a few apps,
 * starts MainActivity, prints what the home and apps pages show and writes target/launch.png
 * (home on the left, the apps page on the right), on a phone-sized screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Launch {

    @Test
    public void launch() throws Exception {
        TestApps.install("com.example.mail", "Mail", false);
        TestApps.install("com.example.camera", "Camera", true);
        TestApps.install("com.example.browser", "Browser", false);
        MainActivity activity = TestApps.startMain().get();

        HomeLayout home = activity.findViewById(R.id.custom_layout);
        for (App app : home.getApps()) {
            // Built-ins print as Settings for id -1 and Apps for any other built-in id, followed
            // by the tile's size.
            System.out.println("home tile: " + (app.isUnApp() ? (app.id == -1 ? "Settings" : "Apps") : app.appName) + " size " + app.stateLayout);
        }
        View root = activity.getWindow().getDecorView();
        // Captured before the pager turns, so this is the home page.
        Bitmap homeShot = draw(root);

        activity.openApps();
        // A second of looper time lets the pager settle on the apps page before its rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = activity.findViewById(R.id.rv_apps);
        // Only rows the RecyclerView has laid out are counted, so a long list prints just its
        // visible part.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.text_app_name);
            System.out.println("apps page: " + name.getText());
        }
        Bitmap appsShot = draw(root);

        // Both snapshots come from the same root, so doubling the home width fits them side by
        // side.
        Bitmap both = Bitmap.createBitmap(homeShot.getWidth() * 2, homeShot.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(both);
        canvas.drawBitmap(homeShot, 0, 0, null);
        canvas.drawBitmap(appsShot, homeShot.getWidth(), 0, null);
        // A relative path against the working directory; FileOutputStream throws if the target
        // directory does not exist.
        File file = new File("target/launch.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            both.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static Bitmap draw(View root) {
        // Sized from the laid-out root, and createBitmap throws if the width or height is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }
}
