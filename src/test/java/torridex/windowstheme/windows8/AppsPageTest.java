/*
 * Robolectric tests that drive the apps page of MainActivity from end to end. Each test installs
 * fake packages through TestApps, starts the activity and opens the apps page, then reads the
 * RecyclerView adapter to learn the order of names. Helpers scroll a row into view, type searches
 * and poll until the list matches, tap the sticky header to open the letter grid, and read the
 * latest popup window. The main looper only moves when idle advances it, so every step that posts
 * work needs an idle before its result is checked.
 */
package torridex.windowstheme.windows8;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import torridex.windowstheme.windows8.data.model.App;
import torridex.windowstheme.windows8.ui.apps.AppsFragment;
import torridex.windowstheme.windows8.ui.apps.adapter.AppAdapter;
import torridex.windowstheme.windows8.ui.main.MainActivity;
import torridex.windowstheme.windows8.ui.widget.HomeLayout;
import torridex.windowstheme.windows8.utils.WallpaperUtils;

/** The apps page: list, search, app menu, letter jump, package changes. */
@RunWith(RobolectricTestRunner.class)
public class AppsPageTest {

    private MainActivity a;

    private void start(String... labels) {
        for (String l : labels) {
            // Every package is named p.<label>, and the assertions rely on that. The third
            // argument is true only for Camera, the app that the menu test expects to have no
            // working uninstall.
            TestApps.install("p." + l, l, l.equals("Camera"));
        }
        a = TestApps.startMain().get();
        a.openApps();
        // One second of looper time lets the page load its app list before the tests read it.
        idle(1);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private RecyclerView list() {
        return a.findViewById(R.id.rv_apps);
    }

    private AppAdapter adapter() {
        return (AppAdapter) list().getAdapter();
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter().getItemCount(); i++) {
            names.add(adapter().getItem(i).appName);
        }
        return names;
    }

    private View row(String label) {
        // Scrolling and then idling gets the row laid out, because
        // findViewHolderForAdapterPosition only returns holders that are laid out.
        int pos = names().indexOf(label);
        list().scrollToPosition(pos);
        idle(0);
        return list().findViewHolderForAdapterPosition(pos).itemView;
    }

    private void search(String query, String... expected) {
        ((EditText) a.findViewById(R.id.edit_search)).setText(query);
        // Polled rather than checked once, because the filtering runs on the I/O scheduler and its
        // result arrives later.
        assertTrue(TestApps.idleUntil(() -> names().equals(Arrays.asList(expected))));
    }

    private DialogFragment sticky() {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof AppsFragment) {
                // The letter grid is a dialog held in AppsFragment's child fragment manager under
                // the tag sticky, so null means the grid is closed.
                return (DialogFragment) f.getChildFragmentManager().findFragmentByTag("sticky");
            }
        }
        return null;
    }

    /** Taps the header at the top of the list; returns the letter grid that opens. */
    private RecyclerView openGrid() {
        // Drawing the list first has the sticky header decoration lay out its header, so the tap
        // at (10, 10) lands on that header.
        list().draw(new Canvas(Bitmap.createBitmap(list().getWidth(), list().getHeight(), Bitmap.Config.ARGB_8888)));
        long t = SystemClock.uptimeMillis();
        // A down and then an up 50 ms later at the same point count as a tap.
        list().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        idle(1);
        return sticky().getView().findViewById(R.id.rv_sticky);
    }

    /** Asserts which laid-out letters of the grid are active; returns the cell of letter c. */
    private View cell(RecyclerView grid, String active, char c) {
        View found = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView v = (TextView) grid.getChildAt(i);
            // Each laid-out letter is checked: letters in active must be white and have a click
            // listener, and every other letter must be hint-coloured with no listener.
            boolean on = active.contains(v.getText());
            assertEquals(v.getText() + "", a.getResources().getColor(on ? R.color.colorWhite : R.color.colorHint), v.getCurrentTextColor());
            assertEquals(v.getText() + "", on, v.hasOnClickListeners());
            if (v.getText().charAt(0) == c) {
                found = v;
            }
        }
        return found;
    }

    private TextView popup(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    @Test
    public void listsSortedUnderTintedHeaders_launchesRow_backGoesHome() {
        // camera and Camera are both listed, and the ordering ignores case: Browser, then camera,
        // then Mail.
        start("Mail", "camera", "Browser", "Camera");
        List<String> names = names();
        assertTrue(names.indexOf("Browser") < names.indexOf("camera"));
        assertTrue(names.indexOf("camera") < names.indexOf("Mail"));
        StickyRecyclerHeadersDecoration deco = (StickyRecyclerHeadersDecoration) list().getItemDecorationAt(0);
        View header = deco.getHeaderView(list(), names.indexOf("Mail"));
        assertEquals("M", ((TextView) header.findViewById(R.id.tvHeader)).getText().toString());
        // The header tint is the colour's RGB at 70 percent alpha, #B3081428 in createBlurColor's
        // own example, and the header's gradient starts with it.
        int tint = Color.parseColor(WallpaperUtils.createBlurColor(70, "#66081428"));
        assertEquals(tint, ((GradientDrawable) header.getBackground()).getColors()[0]);

        // Tapping a row starts an activity for that row's package.
        row("Mail").performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals("p.Mail", started.getComponent().getPackageName());

        // The back button leaves the apps page and returns to page 0 of the main pager.
        a.findViewById(R.id.button_back).performClick();
        idle(1);
        assertEquals(0, ((ViewPager) a.findViewById(R.id.viewpager_main)).getCurrentItem());
    }

    @Test
    public void searchFiltersAnyCase_noMatchNamesQuery_clearShowsAll() {
        start("Mail", "Browser");
        List<String> all = names();
        // Matching ignores case, so bROW finds Browser.
        search("bROW", "Browser");
        TextView noResult = a.findViewById(R.id.text_no_result);
        assertEquals(View.GONE, noResult.getVisibility());
        search("zzq");
        assertEquals(View.VISIBLE, noResult.getVisibility());
        // When nothing matches, the message includes the query itself.
        assertEquals(a.getString(R.string.msg_no_apps, "zzq"), noResult.getText().toString());
        search("", all.toArray(new String[0]));
        assertEquals(View.GONE, noResult.getVisibility());

        // an earlier search that finishes last does not overwrite the newer one
        List<Runnable> io = new ArrayList<>();
        // Every I/O task is queued instead of run, so the two searches can be finished in reverse
        // order: the empty query first, then the stale zzq one.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.from(io::add));
        EditText edit = a.findViewById(R.id.edit_search);
        edit.setText("zzq");
        edit.setText("");
        Collections.reverse(io);
        io.forEach(Runnable::run);
        // Restores the real I/O scheduler so that later work in this test is not queued.
        RxJavaPlugins.reset();
        idle(1);
        // The full list and the hidden message show that the late zzq result was dropped.
        assertEquals(all, names());
        assertEquals(View.GONE, noResult.getVisibility());
    }

    @Test
    public void appMenu_pinsOnce_uninstallsUserAppsOnly() {
        start("Mail", "Camera");
        row("Mail").performLongClick();
        popup(R.id.text_popup_pin).performClick();
        HomeLayout home = a.findViewById(R.id.custom_layout);
        App pinned = home.getApps().get(home.getApps().size() - 1);
        assertEquals("p.Mail", pinned.getPackageName());
        // A pinned tile gets stateLayout 2, and the saved preference records the pin as package:2.
        assertEquals(2, pinned.stateLayout);
        assertNotNull(home.findViewById(pinned.id));
        String saved = a.getSharedPreferences("launcher_prefs", 0).getString("pref_ecomobi_pinned_app", "");
        assertTrue(saved, saved.contains("p.Mail:2"));

        // A second menu on an app that is already pinned shows pin greyed out and not clickable,
        // so an app can only be pinned once.
        row("Mail").performLongClick();
        TextView pin = popup(R.id.text_popup_pin);
        assertEquals(a.getResources().getColor(R.color.text_no_focus), pin.getCurrentTextColor());
        assertFalse(pin.hasOnClickListeners());
        popup(R.id.text_popup_remove).performClick();
        Intent delete = shadowOf(a).getNextStartedActivity();
        // Removing a user app asks the system to uninstall it with ACTION_DELETE on
        // package:p.Mail.
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals(Uri.parse("package:p.Mail"), delete.getData());

        // For Camera the remove entry is disabled, while pin still works.
        row("Camera").performLongClick();
        TextView remove = popup(R.id.text_popup_remove);
        assertEquals(a.getResources().getColor(R.color.text_no_focus), remove.getCurrentTextColor());
        assertFalse(remove.hasOnClickListeners());
        assertTrue(popup(R.id.text_popup_pin).hasOnClickListeners());
    }

    @Test
    public void headerTapOpensGrid_activeLetterScrollsListAndCloses() {
        // These fourteen names start with every letter from A to M, plus O, so N has no app and
        // stays inactive.
        start("Alpha", "Bravo", "Charlie", "Delta", "Echo", "Foxtrot", "Golf", "Hotel", "India",
                "Juliet", "Kilo", "Lima", "Mike", "Oscar");
        RecyclerView grid = openGrid();
        // Tapping an inactive letter does nothing, and the grid stays open.
        cell(grid, "ABCDEFGHIJKLMOW", 'N').performClick();
        idle(1);
        assertNotNull(sticky());
        cell(grid, "ABCDEFGHIJKLMOW", 'G').performClick();
        // An active letter closes the grid and scrolls so that Golf is the first visible row.
        idle(2);
        assertNull(sticky());
        assertEquals(names().indexOf("Golf"), ((LinearLayoutManager) list().getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void addedAppIsListedAndFound_removedLeavesListAndHome_unknownRemovalIgnored() {
        start("Mail");
        String[] all = names().toArray(new String[0]);
        // Installing alone does not change the page; the list updates only on the package
        // broadcast.
        TestApps.install("p.Quartz", "Quartz", false);
        send(Intent.ACTION_PACKAGE_ADDED, "p.Quartz");
        assertTrue(TestApps.idleUntil(() -> names().contains("Quartz")));
        String[] withQ = names().toArray(new String[0]);
        // Q becomes active in the grid once the app is listed.
        cell(openGrid(), "MQW", 'Q').performClick();
        search("UART", "Quartz");
        row("Quartz").performLongClick();
        popup(R.id.text_popup_pin).performClick();
        HomeLayout home = a.findViewById(R.id.custom_layout);
        // With the search narrowed to Quartz, item 0 is Quartz, and its id is also the id of the
        // pinned tile on home.
        int tile = adapter().getItem(0).id;
        assertNotNull(home.findViewById(tile));
        search("", withQ);

        TestApps.uninstall("p.Quartz");
        send(Intent.ACTION_PACKAGE_REMOVED, "p.Quartz");
        // The removal broadcast drops the app from the list, removes its home tile and clears its
        // pin record.
        assertEquals(Arrays.asList(all), names());
        assertNull(home.findViewById(tile));
        assertFalse(home.hasPinned("p.Quartz"));
        cell(openGrid(), "MW", 'M').performClick();
        // A removal for a package that was never listed leaves the list unchanged.
        send(Intent.ACTION_PACKAGE_REMOVED, "p.none");
        assertEquals(Arrays.asList(all), names());
    }

    private void send(String action, String pkg) {
        // The package name travels as a package: URI in the intent data, the form that package
        // broadcasts use.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action, Uri.parse("package:" + pkg)));
        idle(1);
    }
}
