package torridex.windowstheme.windows8.settings;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import torridex.windowstheme.windows8.R;
import torridex.windowstheme.windows8.TestApps;
import torridex.windowstheme.windows8.ui.settings.SettingsActivity;
import torridex.windowstheme.windows8.utils.WallpaperUtils;

@RunWith(RobolectricTestRunner.class)
// NATIVE's BitmapFactory.decodeFile would need java.io opened to reflection; LEGACY decodes the size.
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class SettingsTest {

    /**
     * Static because the provider instance is created by Robolectric and cannot receive the path
     * directly. Null makes the provider return no row.
     */
    static String picked;

    /** The gallery: answers the picked Uri with the image file's path. */
    public static class Gallery extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * Ignores the Uri, projection and selection, and always returns a one-column DATA cursor
         * holding zero or one row.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            if (picked != null) {
                c.addRow(new Object[]{picked});
            }
            return c;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private static SettingsActivity start() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int tint(Activity a) {
        // Reads the preview colour from the frame's ColorDrawable background.
        return ((ColorDrawable) a.findViewById(R.id.frame_filter_color).getBackground()).getColor();
    }

    private static SharedPreferences prefs(Activity a) {
        return a.getSharedPreferences("launcher_prefs", 0);
    }

    @Test
    public void tintIsPreviewedSavedFromFiftyAndRestored() {
        SettingsActivity a = start();
        RecyclerView grid = a.findViewById(R.id.rv_color);
        String[] colors = a.getResources().getStringArray(R.array.filter_colors);
        // Waits until the grid has one item per entry of the filter_colors array.
        assertTrue(TestApps.idleUntil(() -> grid.getAdapter().getItemCount() == colors.length));
        assertEquals(6, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        SeekBar seek = a.findViewById(R.id.seekbar_alpha);
        assertEquals(70, seek.getProgress());
        int before = tint(a);
        // The default progress of 70 previews createBlurColor(70, "#66081428"), which is
        // #B3081428.
        assertEquals(Color.parseColor(WallpaperUtils.createBlurColor(70, "#66081428")), before);
        // Progress below 50 is ignored: 40 neither saves a value nor changes the preview.
        seek.setProgress(40);
        assertFalse(prefs(a).contains("pref_ecomobi_blur_background"));
        assertEquals(before, tint(a));
        // At 80 the value is saved and the preview alpha becomes CC.
        seek.setProgress(80);
        assertEquals(80, prefs(a).getInt("pref_ecomobi_blur_background", 0));
        assertEquals(Color.parseColor("#CC081428"), tint(a));

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // substring(1) drops the leading # of the swatch's colour string.
        String rgb = colors[1].substring(1);
        // The saved colour keeps a fixed 66 alpha, while the preview takes its alpha from the seek
        // bar's 80.
        assertEquals("#66" + rgb, prefs(a).getString("pref_ecomobi_color_filter", null));
        assertEquals(Color.parseColor("#CC" + rgb), tint(a));
        // 49 is still below 50, so the preview is unchanged.
        seek.setProgress(49);
        assertEquals(Color.parseColor("#CC" + rgb), tint(a));

        // A new activity restores both the seek bar and the tint from preferences.
        SettingsActivity again = start();
        assertEquals(80, ((SeekBar) again.findViewById(R.id.seekbar_alpha)).getProgress());
        assertEquals(Color.parseColor("#CC" + rgb), tint(again));
    }

    @Test
    public void wallpaperAsksPermissionPicksSavesAndShows() throws Exception {
        SettingsActivity a = start();
        ShadowActivity shadow = shadowOf(a);
        ImageView image = a.findViewById(R.id.image_wallpaper);
        // Constant states are compared because two loads of the same drawable resource share one.
        assertSame(a.getDrawable(R.drawable.background_default).getConstantState(),
                image.getDrawable().getConstantState());

        click(a, R.id.ll_wallpaper);
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE}, asked.requestedPermissions);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denied permission shows a toast and opens no picker.
        assertEquals("No storage permission", ShadowToast.getTextOfLatestToast());
        shadow.getNextStartedActivityForResult(); // the system's permission dialog

        shadowOf(a.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        // Once the permission is granted, the click goes straight to an image pick on external
        // storage.
        click(a, R.id.ll_wallpaper);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        File png = File.createTempFile("wall", ".png");
        png.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The 8 px width is what identifies the loaded image later.
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        picked = png.getPath();
        Robolectric.setupContentProvider(Gallery.class, "test.gallery");
        // The activity reads the DATA column of the returned Uri, saves the path and shows the
        // decoded image.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.gallery/1")));
        assertEquals(picked, prefs(a).getString("pref_ecomobi_wallpaper", null));
        assertEquals(8, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        picked = null; // the provider finds no row
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.gallery/1")));
        // With an empty cursor, the saved wallpaper becomes an empty string.
        assertEquals("", prefs(a).getString("pref_ecomobi_wallpaper", null));
    }

    @Test
    public void rateOpensStorePageAndBackCloses() {
        SettingsActivity a = start();
        // Rate opens a store page through ACTION_VIEW with the app's own package id.
        click(a, R.id.text_rate);
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=torridex.windowstheme.windows8", store.getDataString());
        click(a, R.id.button_back);
        assertTrue(a.isFinishing());
    }
}
