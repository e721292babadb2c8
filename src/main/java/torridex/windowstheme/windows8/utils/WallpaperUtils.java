package torridex.windowstheme.windows8.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Wallpaper bitmaps and the tint laid over them.
 */
public final class WallpaperUtils {

    /**
     * The blur works on a copy this many times smaller, then scales back up.
     */
    private static final int BLUR_SCALE = 4;
    private static final int BLUR_RADIUS = 3;

    private WallpaperUtils() {
    }

    /**
     * Decodes the image file at the path saved by the settings screen; null when it can't be read.
     */
    public static Bitmap getBitmapFromUri(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Scales to the given width, keeping the aspect ratio. Unless keepOriginal is set, the original
     * is recycled when a new bitmap was made.
     */
    public static Bitmap getScaledDownBitmap(Bitmap bitmap, int width, boolean keepOriginal) {
        int height = Math.max(1, Math.round((float) bitmap.getHeight() * width / bitmap.getWidth()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        if (!keepOriginal && scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /**
     * A blurred copy of the bitmap, of the same size: a box blur on a smaller copy, run over rows
     * and then columns.
     */
    public static Bitmap blurWallpaper(Context context, Bitmap bitmap) {
        int w = Math.max(1, bitmap.getWidth() / BLUR_SCALE);
        int h = Math.max(1, bitmap.getHeight() / BLUR_SCALE);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        boxBlur(pixels, tmp, w, h, 1, w);
        boxBlur(tmp, pixels, h, w, w, 1);
        small.setPixels(pixels, 0, w, 0, 0, w, h);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    /**
     * Averages each pixel with BLUR_RADIUS neighbours on both sides along lines of length len;
     * step is the distance between pixels on a line, lineStep between lines.
     */
    private static void boxBlur(int[] in, int[] out, int len, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - BLUR_RADIUS); k <= Math.min(len - 1, i + BLUR_RADIUS); k++) {
                    int p = in[start + k * step];
                    a += p >>> 24;
                    r += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                    n++;
                }
                out[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    /**
     * "#AARRGGBB" from the colour's RGB and alpha in percent, the Settings seek bar's 0 to 100:
     * createBlurColor(70, "#66081428") is "#B3081428".
     */
    public static String createBlurColor(int alpha, String color) {
        int value = Math.round(alpha * 255 / 100f);
        return String.format("#%02X%s", value, color.substring(color.length() - 6));
    }
}
