package torridex.windowstheme.windows8.utils;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Unit checks for WallpaperUtils. createBlurColor is fed percentages and colour strings with or
 * without alpha. blurWallpaper gets a sharp-edged image and a uniform one, run in LEGACY graphics
 * mode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class WallpaperUtilsTest {

    @Test
    public void blurColorIsAlphaPercentInHexAndTheColoursRgb() {
        // 70% of 255 is 178.5, which becomes B3 (179); 100 gives FF. The input alpha 66 is
        // discarded.
        assertEquals("#B3081428", WallpaperUtils.createBlurColor(70, "#66081428"));
        assertEquals("#FF081428", WallpaperUtils.createBlurColor(100, "#66081428"));
        // A six-digit colour is accepted, and 50% of 255 is 127.5, which becomes 80 (128).
        assertEquals("#80DC2626", WallpaperUtils.createBlurColor(50, "#DC2626"));
        assertEquals("#00DC2626", WallpaperUtils.createBlurColor(0, "#66DC2626"));
    }

    @Test
    public void blurKeepsSizeSoftensEdgesAndLeavesUniformImagesAlone() {
        Bitmap sharp = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        sharp.eraseColor(Color.BLACK);
        // Black left half, white right half, with the edge at x = 20.
        for (int x = 20; x < 40; x++) for (int y = 0; y < 20; y++) sharp.setPixel(x, y, Color.WHITE);
        Bitmap blurred = WallpaperUtils.blurWallpaper(RuntimeEnvironment.getApplication(), sharp);
        assertEquals(40, blurred.getWidth());
        assertEquals(20, blurred.getHeight());
        // 8 px from the edge: plain scaling would keep it black, the blur reaches the white half
        int grey = Color.red(blurred.getPixel(12, 10));
        assertTrue(grey > 0 && grey < 255);

        Bitmap flat = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        flat.eraseColor(0xFF336699);
        Bitmap out = WallpaperUtils.blurWallpaper(RuntimeEnvironment.getApplication(), flat);
        // A uniform colour must come back exactly equal at every pixel.
        for (int x = 0; x < 40; x++) for (int y = 0; y < 20; y++) assertEquals(0xFF336699, out.getPixel(x, y));
    }
}
