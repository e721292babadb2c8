/*
 * Home-page helpers shared with HomeLayoutRulesTest, plus the basic home tests. start seeds the
 * pinned list in the "launcher_prefs" preferences, starts MainActivity through TestApps and waits
 * for tiles. tile and find locate tiles by walking the view tree. drag turns a tile's position
 * into home-relative coordinates and dispatches synthetic DragEvents at home. The activity and
 * home fields are set only on the instance start returns, so the tests call helpers on that
 * instance rather than on the runner's own.
 */
package torridex.windowstheme.windows8;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.DragEventBuilder;

import torridex.windowstheme.windows8.data.model.App;
import torridex.windowstheme.windows8.ui.main.MainActivity;
import torridex.windowstheme.windows8.ui.settings.SettingsActivity;
import torridex.windowstheme.windows8.ui.widget.HomeLayout;
import torridex.windowstheme.windows8.ui.widget.PagingViewPager;
import torridex.windowstheme.windows8.ui.widget.Tile;

/** The home page, its tiles and edit mode. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Package name installed as the Mail app by two of the tests.
     */
    static final String MAIL = "com.example.mail";

    /**
     * Null on the instance JUnit creates; only start fills it.
     */
    MainActivity activity;
    HomeLayout home;

    /** Saves the pinned list (null: none) and starts MainActivity until home shows its tiles. */
    static HomeScreenTest start(String pinned) {
        // With null, nothing is written, so a later start(null) reloads whatever the previous run
        // saved.
        if (pinned != null) {
            // commit writes synchronously, so the value is stored before MainActivity reads it.
            RuntimeEnvironment.getApplication().getSharedPreferences("launcher_prefs", 0).edit()
                    .putString("pref_ecomobi_pinned_app", pinned).commit();
        }
        HomeScreenTest t = new HomeScreenTest();
        t.activity = TestApps.startMain().get();
        t.home = t.activity.findViewById(R.id.custom_layout);
        // Fails the test if no tile appears within idleUntil's limit of about five seconds.
        assertTrue(TestApps.idleUntil(() -> t.home.getChildCount() > 0));
        return t;
    }

    /**
     * Returns null while no pinned list has been stored.
     */
    static String saved() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("launcher_prefs", 0)
                .getString("pref_ecomobi_pinned_app", null);
    }

    /** The tile shown for an app id (findViewById cannot find id -1, View.NO_ID). */
    Tile tile(int id) {
        return find(home, id);
    }

    /**
     * Returns the first Tile with the id, or null. Tile is tested before ViewGroup, so a tile's
     * own children are never searched.
     */
    static Tile find(ViewGroup group, int id) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            Tile t = v instanceof Tile ? (v.getId() == id ? (Tile) v : null)
                    : v instanceof ViewGroup ? find((ViewGroup) v, id) : null;
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** The tile's overlay button showing drawable res, or null. */
    View button(int id, int res) {
        // Throws NullPointerException if no tile has the id. Every child of the tile is cast to
        // ImageView.
        Tile t = tile(id);
        for (int i = 0; i < t.getChildCount(); i++) {
            ImageView v = (ImageView) t.getChildAt(i);
            // Matches by the resource id the shadow records for the drawable, so a button whose
            // drawable was not loaded from a resource never matches.
            if (v.getDrawable() != null && shadowOf(v.getDrawable()).getCreatedFromResId() == res) {
                return v;
            }
        }
        return null;
    }

    void click(View v) {
        v.performClick();
        // Runs work the click posted to the main looper, so the assertions see its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the selected tile onto tile id the way the view system delivers it to home. */
    void drag(int id, int... actions) {
        // Runs pending layout first so the getLeft and getTop values read below are current.
        shadowOf(Looper.getMainLooper()).idle();
        // Starting at 1,1 puts the point just inside the tile's top-left corner rather than on its
        // edge.
        float x = 1, y = 1;
        // Summing offsets up the parent chain gives home-relative coordinates: a tile at left 30
        // in a column at left 200 gives x = 1 + 30 + 200 = 231. The tile must be a descendant of
        // home.
        for (View v = tile(id); v != home; v = (View) v.getParent()) {
            x += v.getLeft();
            y += v.getTop();
        }
        for (int a : actions) {
            // Every action goes to home at the same point, so home itself has to find the tile
            // under it.
            home.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(a).setX(x).setY(y).build());
        }
    }

    /**
     * Index in home's current list order, which changes after removals and moves.
     */
    App app(int i) {
        return home.getApps().get(i);
    }

    @Test
    public void startShowsBuiltInTilesOverDefaultBackground() {
        // With no stored list, only the two built-in tiles appear, each at size 2, with page 0
        // showing.
        HomeScreenTest t = start(null);
        assertEquals(0, ((PagingViewPager) t.activity.findViewById(R.id.viewpager_main)).getCurrentItem());
        assertEquals("[-2:2, -1:2]", t.home.getApps().toString());
        assertNotNull(t.tile(-2));
        assertNotNull(t.tile(-1));
        ImageView background = t.activity.findViewById(R.id.image_background);
        assertNotNull(((BitmapDrawable) background.getDrawable()).getBitmap());
    }

    @Test
    public void tappingPinnedAppTileStartsIt() {
        TestApps.install(MAIL, "Mail", false);
        HomeScreenTest t = start("[" + MAIL + ":2]");
        t.click(t.tile(t.app(0).id));
        // getNextStartedActivity consumes the recorded intent, so the null check below sees only
        // the second tap.
        Intent started = shadowOf(t.activity).getNextStartedActivity();
        assertEquals(MAIL, started.getComponent().getPackageName());
        TestApps.uninstall(MAIL);
        // After the package is uninstalled, tapping its tile starts nothing.
        t.click(t.tile(t.app(0).id));
        assertNull(shadowOf(t.activity).getNextStartedActivity());
    }

    @Test
    public void appsTileTurnsPagerAndSettingsTileOpensSettings() {
        HomeScreenTest t = start(null);
        PagingViewPager pager = t.activity.findViewById(R.id.viewpager_main);
        t.click(t.tile(-2));
        // The page turn only shows after a second of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, pager.getCurrentItem());
        t.click(t.tile(-1));
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(t.activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editHomeAndLayoutComesBack() {
        TestApps.install(MAIL, "Mail", false);
        HomeScreenTest t = start("[-2:2, " + MAIL + ":2, -1:2]");
        PagingViewPager pager = t.activity.findViewById(R.id.viewpager_main);
        App mail = t.app(1);
        // Long-clicking enters edit mode. In edit mode the pager ignores touches and shrinks to
        // 0.95, the mode view shows, and the tile is selected with its refresh button.
        t.tile(mail.id).performLongClick();
        assertFalse(pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        assertEquals(0.95f, pager.getScaleX(), 0.001);
        assertEquals(View.VISIBLE, t.activity.findViewById(R.id.view_mode_change_app_home).getVisibility());
        assertTrue(mail.showImageMode);
        assertNotNull(t.button(mail.id, R.drawable.ic_refresh));

        t.click(t.button(mail.id, R.drawable.ic_cross));
        assertNull(t.tile(mail.id));
        assertEquals("[-2:2, -1:2]", t.home.getApps().toString());

        // In edit mode, tapping Settings selects it instead of opening settings, and it has no
        // cross, so it cannot be removed.
        t.click(t.tile(-1));
        assertTrue(t.app(1).showImageMode);
        assertFalse(t.app(0).showImageMode);
        assertNull(t.button(-1, R.drawable.ic_cross));
        StringBuilder sizes = new StringBuilder();
        // Starting from size 2, four refresh presses give 1, 4, 2, 1, so the sizes cycle 2 → 1 → 4
        // → 2.
        for (int i = 0; i < 4; i++) {
            t.click(t.button(-1, R.drawable.ic_refresh));
            sizes.append(t.app(1).stateLayout);
        }
        assertEquals("1421", sizes.toString());

        // The selected Settings tile, now at size 1, is dropped on Apps and moves to index 0.
        t.drag(-2, DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_LOCATION, DragEvent.ACTION_DROP,
                DragEvent.ACTION_DRAG_ENDED);
        assertEquals("[-1:1, -2:2]", t.home.getApps().toString());
        // the moved small Settings tile now heads the first row
        assertEquals(-1, ((ViewGroup) ((ViewGroup) t.home.getChildAt(0)).getChildAt(0)).getChildAt(0).getId());

        // Back leaves edit mode, restores the pager's scale and saves the list, which a fresh
        // start then reads back.
        t.activity.onBackPressed();
        assertEquals(View.GONE, t.activity.findViewById(R.id.view_mode_change_app_home).getVisibility());
        assertEquals(1f, pager.getScaleX(), 0.001);
        assertEquals("[-1:1, -2:2]", saved());
        assertEquals("[-1:1, -2:2]", start(null).home.getApps().toString());
    }
}
