/*
 * Hosts the main screen as a two-page pager, home at index 0 and all apps at index 1, and serves
 * as the MainView for MainPresenter. initialize injects and attaches the presenter, builds the
 * pager and registers the app-change receiver, and every onResume asks the presenter to reload
 * settings. The presenter pushes colour, wallpaper and app lists back through the MainView
 * methods, which this class forwards to the two fragments by page index. A plain and a blurred
 * wallpaper bitmap are kept in fields and swapped into the background as pages change. The app
 * list loads only after both fragments report through initializedFragment.
 */
package torridex.windowstheme.windows8.ui.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.startapp.build.Wallpaper;

import java.util.List;

import javax.inject.Inject;

import torridex.windowstheme.windows8.R;
import torridex.windowstheme.windows8.broadcast.BroadcastAppChange;
import torridex.windowstheme.windows8.data.model.App;
import torridex.windowstheme.windows8.ui.apps.AppsFragment;
import torridex.windowstheme.windows8.ui.base.BaseActivity;
import torridex.windowstheme.windows8.ui.home.HomeFragment;
import torridex.windowstheme.windows8.ui.widget.PagerFragmentAdapter;
import torridex.windowstheme.windows8.ui.widget.PagingViewPager;
import torridex.windowstheme.windows8.utils.AppUtils;
import torridex.windowstheme.windows8.utils.WallpaperUtils;

public class MainActivity extends BaseActivity implements MainView, BroadcastAppChange.CallbackAppChangeListener {

    @Inject
    MainPresenter<MainView> mPresenter;

    @BindView(R.id.image_background)
    ImageView imageBackground;

    @BindView(R.id.viewpager_main)
    PagingViewPager viewpagerMain;

    @BindView(R.id.view_mode_change_app_home)
    View viewChangeAllApp;

    private PagerFragmentAdapter mPagerAdapter;
    private BroadcastAppChange broadcastAppChange;
    private Bitmap wallpaper;
    /**
     * Blurred copy shown behind the apps page; the code treats null as "use the plain bitmap"
     * wherever it is read.
     */
    private Bitmap wallpaperBlur;
    /**
     * Display width in pixels, stored by getWidthScreen and used by createWallpaper as the target
     * width for scaling.
     */
    private int widthScreen;
    /**
     * True while the pager is shrunk and paging is off, that is after enableViewPager(false);
     * onBackPressed uses it to restore the pager instead of changing page.
     */
    private boolean mode;
    /**
     * One ready flag per page, indexed like the adapter (0 home, 1 apps); flags are set by
     * initializedFragment and never cleared.
     */
    private boolean[] initializedFragments = new boolean[2];

    public static Intent getStartIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        try {
            // Any exception here is only printed, so onCreate still completes with the layout set.
            Wallpaper.Init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume so settings changed elsewhere are picked up; the presenter redraws
        // only the values that changed since its previous load.
        mPresenter.loadConfig();
    }

    @Override
    protected void onDestroy() {
        // Bitmaps are dropped, the presenter detached and the receiver unregistered before
        // super.onDestroy; broadcastAppChange is created in initialize, so unregister relies on
        // that having run.
        wallpaperBlur = null;
        wallpaper = null;
        mPresenter.onDetach();
        broadcastAppChange.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // In shrunk mode Back restores the pager and switches the home layout back; otherwise Back
        // on the apps page returns to home and on home does nothing, since super.onBackPressed is
        // never called.
        if (mode) {
            enableViewPager(true);
            HomeFragment fragment = (HomeFragment) mPagerAdapter.getItem(0);
            fragment.changeLayout();
        } else {
            if (viewpagerMain.getCurrentItem() == 1) {
                viewpagerMain.setCurrentItem(0);
            }
        }
    }

    @Override
    protected void initialize() {
        // Injection must precede onAttach, which dereferences mPresenter.
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);
        initPager();
        initBroadcast();
        getWidthScreen();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // FLAG_LAYOUT_NO_LIMITS lets the window draw under the system bars; the margins set in
            // initPager keep the pager itself out of them.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    private void getWidthScreen() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthScreen = metrics.widthPixels;
    }

    /**
     * A fragment calls this with its page index once ready, and apps load when every flag is true.
     * Example: initializedFragment(0) leaves flag 1 false, so nothing loads; a later
     * initializedFragment(1) finds both true and calls loadApps. Because flags are never reset,
     * any further call loads apps again, and an index other than 0 or 1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public void initializedFragment(int i) {
        initializedFragments[i] = true;
        boolean load = true;
        for (int j = 0; j < initializedFragments.length; j++) {
            if (!initializedFragments[j]) {
                load = false;
                break;
            }
        }
        if (load) {
            mPresenter.loadApps();
        }
    }

    private void initBroadcast() {
        broadcastAppChange = new BroadcastAppChange();
        broadcastAppChange.setCallbackChangeApp(this);
        broadcastAppChange.register(this);
    }

    private int getResourceDimension(String name) {
        // getIdentifier returns 0 when the platform has no such dimension, so the method then
        // returns 0 and the margin stays zero.
        int resourceId = getResources().getIdentifier(name, "dimen", "android");
        if (resourceId > 0) {
            return getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    private void initPager() {
        // keep the pager clear of the status and navigation bars
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)
                viewpagerMain.getLayoutParams();
        params.topMargin = getResourceDimension("status_bar_height");
        // The bottom margin is changed only when a navigation bar exists; otherwise the margin
        // from the layout is kept.
        if (AppUtils.hasNavigationBar(getResources())) {
            params.bottomMargin = getResourceDimension("navigation_bar_height");
        }
        viewpagerMain.setLayoutParams(params);

        mPagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager());
        // Adding order fixes the page indices, home 0 and apps 1, which every getItem cast in this
        // class relies on.
        mPagerAdapter.addFragment(HomeFragment.newInstance());
        mPagerAdapter.addFragment(AppsFragment.newInstance());

        viewpagerMain.setAdapter(mPagerAdapter);
        viewpagerMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The apps page gets the blurred background when one exists; every other case gets
                // the plain bitmap.
                if (i == 1 && wallpaperBlur != null) {
                    imageBackground.setImageBitmap(wallpaperBlur);
                } else {
                    imageBackground.setImageBitmap(wallpaper);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void displayBlurColor(String blurColor) {
        // The same colour string is sent to both pages.
        HomeFragment fragment = (HomeFragment) mPagerAdapter.getItem(0);
        fragment.displayBlurColor(blurColor);
        AppsFragment appsFragment = (AppsFragment) mPagerAdapter.getItem(1);
        appsFragment.displayBlurColor(blurColor);
    }

    @Override
    public void displayWallpaper(String wallpaperUri) {
        // This local shadows the field. createWallpaper sets the field, which is why
        // this.wallpaper is used below.
        // A file that can no longer be decoded falls back to the default background.
        Bitmap wallpaper = WallpaperUtils.getBitmapFromUri(wallpaperUri);
        if (wallpaper == null) {
            wallpaper = BitmapFactory.decodeResource(getResources(), R.drawable.background_default);
        }
        createWallpaper(wallpaper);
        // Same choice as onPageSelected: plain on the home page or when no blur exists, blurred on
        // the apps page.
        if (viewpagerMain.getCurrentItem() == 0 || wallpaperBlur == null) {
            imageBackground.setImageBitmap(this.wallpaper);
        } else {
            imageBackground.setImageBitmap(wallpaperBlur);
        }
    }

    @Override
    public void enableViewPager(boolean status) {
        // mode is the inverse of status. Example: enableViewPager(false) sets mode true, disables
        // paging, scales the pager to 0.95 and shows viewChangeAllApp; enableViewPager(true)
        // reverses all of these and plays the scale-out animation.
        mode = !status;
        viewpagerMain.setPagingEnabled(status);
        if (status) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale_out_viewpager);
            viewpagerMain.startAnimation(animation);
            viewpagerMain.setScaleX(1);
            viewpagerMain.setScaleY(1);
            viewChangeAllApp.setVisibility(View.GONE);
        } else {
            viewpagerMain.setScaleX(0.95f);
            viewpagerMain.setScaleY(0.95f);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale_in_viewpager);
            viewpagerMain.startAnimation(animation);
            viewChangeAllApp.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void createDefaultBackground() {
        // Builds the wallpaper bitmaps from the bundled default image when no wallpaper URI is
        // stored, and shows the plain one.
        Bitmap background = BitmapFactory.decodeResource(getResources(), R.drawable.background_default);
        createWallpaper(background);
        imageBackground.setImageBitmap(wallpaper);
    }

    private void createWallpaper(Bitmap background) {
        // The blur is computed from the scaled copy, not from the full-size source.
        wallpaper = WallpaperUtils.getScaledDownBitmap(background, widthScreen, false);
        wallpaperBlur = WallpaperUtils.blurWallpaper(this, wallpaper);
    }

    @Override
    public void displayApps(List<App> apps) {
        // Index 1 is the apps page, matching the order set in initPager.
        AppsFragment fragment = (AppsFragment) mPagerAdapter.getItem(1);
        fragment.displayApps(apps);
    }

    @Override
    public void displayPinnedApps(List<App> apps) {
        HomeFragment fragment = (HomeFragment) mPagerAdapter.getItem(0);
        fragment.showApps(apps);
    }

    @Override
    public void insert(App app) {
        AppsFragment fragment = (AppsFragment) mPagerAdapter.getItem(1);
        fragment.install(app);
    }

    @Override
    public void remove(App app) {
        AppsFragment fragment = (AppsFragment) mPagerAdapter.getItem(1);
        fragment.uninstall(app);
    }

    @Override
    public void onAppAdded(String packageName) {
        // The presenter builds the App and calls insert back on the ui scheduler.
        mPresenter.addNewApp(packageName);
    }

    @Override
    public void onRemoved(String packageName) {
        // Both pages drop the package at once by name; the presenter then updates stored data and
        // its result reaches the apps page again through remove(App).
        HomeFragment fragment = (HomeFragment) mPagerAdapter.getItem(0);
        fragment.remove(packageName);
        AppsFragment appsFragment = (AppsFragment) mPagerAdapter.getItem(1);
        appsFragment.remove(packageName);
        mPresenter.uninstallApp(packageName);
    }

    public void pinApp(App app) {
        // Delegates to the home page; pinApp and hasPinned are public so other classes can reach
        // the home fragment through this activity.
        HomeFragment fragment = (HomeFragment) mPagerAdapter.getItem(0);
        fragment.pinApp(app);
    }

    public boolean hasPinned(String name) {
        HomeFragment fragment = (HomeFragment) mPagerAdapter.getItem(0);
        return fragment.hasPinned(name);
    }

    public void openApps() {
        // Smooth-scrolls to the apps page; onPageSelected then swaps in the blurred background.
        viewpagerMain.setCurrentItem(1, true);
    }
}
