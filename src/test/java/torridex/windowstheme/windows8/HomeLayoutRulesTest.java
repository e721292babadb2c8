/*
 * Checks how the home grid packs, removes and reorders tiles by running MainActivity under
 * Robolectric with a pinned list seeded through HomeScreenTest.start. Each test installs fake
 * packages through TestApps, starts the screen, then drives long clicks, overlay-button clicks and
 * synthetic drag events. Results are compared either as the app list's toString or as a bracket
 * rendering of the view tree built by rows. In the pinned strings, a package name or a negative
 * built-in id is paired with a size, and the saved preference is read back to check what persists.
 */
package torridex.windowstheme.windows8;

import static android.view.DragEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import torridex.windowstheme.windows8.data.model.App;
import torridex.windowstheme.windows8.ui.widget.Tile;

/** The home layout rules: row packing, removal, drag reordering, the saved pinned list. */
@RunWith(RobolectricTestRunner.class)
public class HomeLayoutRulesTest {

    /** Installs p.a, p.b, ... labelled a, b, ... */
    static void install(String letters) {
        // Each character becomes one package, so "ab" installs p.a labelled a and p.b labelled b,
        // both as non-system apps.
        for (char c : letters.toCharArray()) {
            TestApps.install("p." + c, "" + c, false);
        }
    }

    /** Rows as [..], columns as (..), tiles as app name, A (Apps) or S (Settings). */
    static String rows(HomeScreenTest t, ViewGroup g) {
        // Depth-first walk. A horizontal LinearLayout prints as [..] and any other LinearLayout as
        // (..). Every non-Tile child is cast to LinearLayout, so any other kind of ViewGroup in
        // the tree would throw ClassCastException.
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            if (v instanceof Tile) {
                // The tile is matched to its App by view id, and a tile with no matching app adds
                // nothing to the string.
                for (App app : t.home.getApps()) {
                    if (app.id == v.getId()) {
                        // Built-ins print by id: -1 prints S, and any other built-in (here -2)
                        // prints A. Real apps print their label.
                        s.append(app.isUnApp() ? (app.id == -1 ? "S" : "A") : app.appName);
                    }
                }
            } else {
                boolean row = ((LinearLayout) v).getOrientation() == LinearLayout.HORIZONTAL;
                s.append(row ? "[" : "(").append(rows(t, (ViewGroup) v)).append(row ? "]" : ")");
            }
        }
        return s.toString();
    }

    @Test
    public void rowsHoldSixUnitsAndKeepTheirShapeWhenRebuilt() {
        install("abcdef");
        HomeScreenTest t = HomeScreenTest.start("[-2:1, p.a:2, p.b:2, p.c:4, p.d:2, -1:1, p.e:1, p.f:1]");
        // Reading the expected string: Apps sits alone in a column before a and b, c and d share
        // the second row, and the small tiles S and e are stacked in one column with f in a column
        // of its own.
        String expected = "[(A)ab][cd][(Se)(f)]";
        assertEquals(expected, rows(t, t.home));
        // The long click enters edit mode, which rebuilds the rows. The same string afterwards
        // shows the rebuild keeps the shape.
        t.tile(-2).performLongClick();
        assertEquals(expected, rows(t, t.home));
    }

    @Test
    public void removingFirstSelectsNextAndRemovingLastEndsEditMode() {
        install("ab");
        HomeScreenTest t = HomeScreenTest.start("[p.a:2, p.b:2]");
        App b = t.app(1);
        // Long-clicking selects a, so its cross button is shown.
        t.tile(t.app(0).id).performLongClick();
        t.click(t.button(t.app(0).id, R.drawable.ic_cross));
        // After a is removed, b becomes the selected tile.
        assertTrue(b.showImageMode);
        // Removing the last tile leaves edit mode, empties home and saves an empty pinned list.
        t.click(t.button(b.id, R.drawable.ic_cross));
        assertEquals(View.GONE, t.activity.findViewById(R.id.view_mode_change_app_home).getVisibility());
        assertEquals(0, t.home.getChildCount());
        assertEquals("[]", HomeScreenTest.saved());
    }

    @Test
    public void dropOrHoverMovesSelectedTileExitCancels() {
        install("abcd");
        HomeScreenTest t = HomeScreenTest.start("[p.a:2, p.b:2, p.c:2, p.d:2]");
        int a = t.app(0).id, b = t.app(1).id, c = t.app(2).id, d = t.app(3).id;
        // a is the selected tile, so each drag below moves a.
        t.tile(a).performLongClick();
        // Dropping on c puts a at c's index 2: [b, c, a, d].
        t.drag(c, ACTION_DRAG_STARTED, ACTION_DRAG_LOCATION, ACTION_DROP, ACTION_DRAG_ENDED);
        assertEquals("[p.b:2, p.c:2, p.a:2, p.d:2]", t.home.getApps().toString());
        // Dropping the still-selected a on b at index 0 restores the original order.
        t.drag(b, ACTION_DRAG_STARTED, ACTION_DRAG_LOCATION, ACTION_DROP, ACTION_DRAG_ENDED);
        assertEquals("[p.a:2, p.b:2, p.c:2, p.d:2]", t.home.getApps().toString());

        // A plain click in edit mode selects d instead of launching it.
        t.click(t.tile(d));
        t.drag(c, ACTION_DRAG_STARTED, ACTION_DRAG_LOCATION);
        // The drag hovers over c, then moves onto d itself before a second passes, and the order
        // stays unchanged.
        t.drag(d, ACTION_DRAG_LOCATION);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("[p.a:2, p.b:2, p.c:2, p.d:2]", t.home.getApps().toString());
        // Resting over b for a second moves d in front of b without any drop, giving [a, d, b, c].
        t.drag(b, ACTION_DRAG_LOCATION);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("[p.a:2, p.d:2, p.b:2, p.c:2]", t.home.getApps().toString());
    }

    @Test
    public void pinnedListSurvivesRestartWithoutUninstalledApps() {
        install("ab");
        String pinned = "[-1:4, p.a:1, p.b:2, -2:1]";
        // Built-in sizes such as Settings at 4 come back exactly as stored.
        assertEquals(pinned, HomeScreenTest.start(pinned).home.getApps().toString());
        TestApps.uninstall("p.a");
        // start(null) leaves the stored list in place, so the restart reloads it and drops the
        // uninstalled p.a.
        assertEquals("[-1:4, p.b:2, -2:1]", HomeScreenTest.start(null).home.getApps().toString());
    }
}
