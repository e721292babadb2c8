/*
 * Home screen fragment that shows the pinned app tiles in a HomeLayout and saves the pinned list
 * through HomePresenter. initialize() injects the presenter, attaches this view to it and
 * registers the fragment as the layout's listener; onDestroy() detaches it. Tile taps go to the
 * all-apps screen, to settings or to an app's launch intent. changeLayout(), cancelMoveMode(),
 * onDataChanged() and remove() save the list once the last tile is gone, mostly as
 * homeLayout.getApps().toString(); pinApp() only edits the layout.
 */
package torridex.windowstheme.windows8.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import java.util.List;

import javax.inject.Inject;

import torridex.windowstheme.windows8.R;
import torridex.windowstheme.windows8.data.model.App;
import torridex.windowstheme.windows8.ui.base.BaseFragment;
import torridex.windowstheme.windows8.ui.main.MainActivity;
import torridex.windowstheme.windows8.ui.main.MainView;
import torridex.windowstheme.windows8.ui.settings.SettingsActivity;
import torridex.windowstheme.windows8.ui.widget.HomeLayout;

/**
 * Fragment connect to screen home
 */

public class HomeFragment extends BaseFragment implements HomeView, HomeLayout.OnRelativeLayoutListener,
        HomeLayout.OnItemHomeLayoutClickListener {

    /**
     * Null until initialize() injects it, so no presenter call may come before initialize().
     */
    @Inject
    HomePresenter<HomeView> mPresenter;

    @BindView(R.id.custom_layout)
    HomeLayout homeLayout;


    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    public void onDestroy() {
        // Releases the presenter's hold on this view before the fragment itself is torn down.
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void initialize(View view) {
        // Injection must come first: the presenter is null until this line, and onAttach on the
        // next line uses it.
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);
        homeLayout.setOnRelativeLayoutListener(this);
        homeLayout.setOnItemHomeLayoutClickListener(this);
        ((MainActivity) getActivity()).initializedFragment(0);
    }

    @Override
    public void showApps(List<App> apps) {
        homeLayout.setApps(apps);
    }

    @Override
    public void onDataChanged(String pinnedApps) {
        // The layout reports its new pinned state as a string, which goes to the presenter
        // unchanged.
        mPresenter.savePinnedChanged(pinnedApps);
    }

    @Override
    public void cancelMoveMode() {
        ((MainActivity)getActivity()).onBackPressed();
        // After leaving through the activity's back handling, the layout's current app list is
        // saved in its toString() form.
        mPresenter.savePinnedChanged(homeLayout.getApps().toString());

    }

    @Override
    public void enableViewpager(boolean value) {
        ((MainView)getActivity()).enableViewPager(value);
    }

    @Override
    public void onLayoutClick(int id, String packageName) {
        // An empty package name marks a special tile; ids other than -2 and -1 do nothing.
        if (TextUtils.isEmpty(packageName)) {
            // -2: all apps tile, -1: settings tile
            if (id == -2) {
                ((MainActivity)getActivity()).openApps();
            } else if (id == -1) {
                launcherActivity(SettingsActivity.getStartIntent(getContext()));
            }
        } else {
            // An app that was uninstalled or has no launcher entry has no launch intent.
            Intent launchIntent = getContext().getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent != null) {
                startActivity(launchIntent);
            }
        }

    }

    /**
     * Answers from the layout's in-memory tiles; saved preferences are not read.
     */
    public boolean hasPinned(String app) {
        return homeLayout.hasPinned(app);
    }

    /**
     * Turns off both layout modes and refreshes the layout before saving, so the saved string
     * reflects the state after the refresh.
     */
    public void changeLayout() {
        homeLayout.enableMode(false);
        homeLayout.enableShowMode(false);
        homeLayout.notiDataSetChange();
        mPresenter.savePinnedChanged(homeLayout.getApps().toString());
    }

    /**
     * Adds the tile to the layout only; unlike remove() and changeLayout(), it does not save the
     * pinned list.
     */
    public void pinApp(App app) {
        homeLayout.addNewView(app);
    }

    public void remove(String packageName) {
        homeLayout.removeView(packageName);
        // Backs out and saves only when the last tile is gone; removing a tile from a layout that
        // still has tiles leaves the saved list as it was here.
        if (homeLayout.isEmpty()) {
            ((MainActivity)getActivity()).onBackPressed();
            mPresenter.savePinnedChanged(homeLayout.getApps().toString());
        }
    }

    public void displayBlurColor(String color) {
        // homeLayout is null before view binding and after unbind(), so calls outside that span
        // are ignored.
        if (homeLayout != null)
            homeLayout.displayBlurColor(color);
    }
}
