/*
 * Checks that MainActivity re-reads the "launcher_prefs" preferences when it resumes. The tests
 * write preferences directly, then pause and resume the controller. Changed values should reach
 * the tiles, the apps-list headers and the background image, while unchanged values must leave the
 * existing bitmap and tile views in place. The wallpaper helper writes a half-black, half-white
 * PNG so the plain and blurred images can be told apart.
 */
package torridex.windowstheme.windows8;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import torridex.windowstheme.windows8.ui.main.MainActivity;
import torridex.windowstheme.windows8.ui.widget.HomeLayout;

@RunWith(RobolectricTestRunner.class)
// NATIVE's BitmapFactory.decodeFile would need java.io opened to reflection; LEGACY decodes real pixels.
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class MainConfigTest {

    /**
     * Throws ClassCastException if the background is not a BitmapDrawable.
     */
    private static Bitmap shown(MainActivity a) {
        return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.image_background)).getDrawable()).getBitmap();
    }

    private static void resume(ActivityController<MainActivity> c) {
        // Pausing and resuming goes through onResume, and the idle runs whatever work it posts.
        c.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A 40x20 PNG, black with a white right half. */
    private static String writeWallpaper() throws Exception {
        Bitmap b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLACK);
        // The white right half gives a hard edge at x = 20 that a blur visibly changes.
        for (int x = 20; x < 40; x++) for (int y = 0; y < 20; y++) b.setPixel(x, y, Color.WHITE);
        File png = File.createTempFile("wall", ".png");
        // The file is removed when the JVM exits, so it stays readable for the whole test.
        png.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(png)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png.getPath();
    }

    @Test
    public void changedSettingsAreAppliedOnResume() throws Exception {
        TestApps.install("com.example.mail", "Mail", false);
        ActivityController<MainActivity> c = TestApps.startMain();
        MainActivity a = c.get();
        // Blur 80 with filter colour "#66DC2626" and a fresh wallpaper path.
        a.getSharedPreferences("launcher_prefs", 0).edit().putString("pref_ecomobi_color_filter", "#66DC2626")
                .putInt("pref_ecomobi_blur_background", 80).putString("pref_ecomobi_wallpaper", writeWallpaper()).commit();
        resume(c);

        // The alpha comes from the blur percentage (80% of 255 is 204, or CC) and the RGB from the
        // filter colour, whose own 66 alpha is dropped.
        int tint = Color.parseColor("#CCDC2626");
        HomeLayout home = a.findViewById(R.id.custom_layout);
        // The Apps tile's background and the first colour of the sticky header's gradient both
        // carry the tint.
        assertEquals(tint, ((ColorDrawable) home.findViewById(-2).getBackground()).getColor());
        RecyclerView list = a.findViewById(R.id.rv_apps);
        StickyRecyclerHeadersDecoration headers = (StickyRecyclerHeadersDecoration) list.getItemDecorationAt(0);
        assertEquals(tint, ((GradientDrawable) headers.getHeaderView(list, 0).getBackground()).getColors()[0]);

        Bitmap plain = shown(a);
        int width = a.getResources().getDisplayMetrics().widthPixels;
        // The 40×20 wallpaper is scaled to the screen width w, keeping its 2:1 ratio, so its
        // height is w / 2.
        assertEquals(width, plain.getWidth());
        assertEquals(width / 2, plain.getHeight());
        ((ViewPager) a.findViewById(R.id.viewpager_main)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap blurred = shown(a);
        assertEquals(width, blurred.getWidth());
        assertFalse(plain.sameAs(blurred));
    }

    @Test
    public void unchangedSettingsAreNotSentAgain() throws Exception {
        TestApps.install("com.example.mail", "Mail", false);
        ActivityController<MainActivity> c = TestApps.startMain();
        MainActivity a = c.get();
        HomeLayout home = a.findViewById(R.id.custom_layout);
        Bitmap defaultBackground = shown(a);
        View tile = home.findViewById(-2);
        resume(c);
        // A resume with no changes keeps the same bitmap object and the same tile view instance.
        assertSame(defaultBackground, shown(a)); // the default background is built once
        assertSame(tile, home.findViewById(-2)); // a re-sent tint would rebuild the tiles

        a.getSharedPreferences("launcher_prefs", 0).edit().putString("pref_ecomobi_wallpaper", writeWallpaper()).commit();
        // Only the wallpaper changed, so the image is replaced, and a further resume keeps the new
        // one.
        resume(c);
        Bitmap wallpaper = shown(a);
        assertNotSame(defaultBackground, wallpaper);
        resume(c);
        assertSame(wallpaper, shown(a));
    }
}
