/*
 * Shows the launchable apps in a vertical list with sticky letter headers and lets the user
 * search, launch, pin or uninstall them. In initialize the presenter is injected and attached.
 * displayApps then builds the adapter and fills it. Each edit to the search box sends the query to
 * the presenter, which answers through displayNoResult and displaySearchResult. Tapping a header
 * opens a StickyDialog of the list's letters, and picking one smooth-scrolls to that letter. A
 * long press opens a pin or remove popup, placed below or above the item depending on where the
 * item sits on screen.
 */
package torridex.windowstheme.windows8.ui.apps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;

import java.util.List;

import javax.inject.Inject;

import torridex.windowstheme.windows8.R;
import torridex.windowstheme.windows8.data.model.App;
import torridex.windowstheme.windows8.ui.apps.adapter.AppAdapter;
import torridex.windowstheme.windows8.ui.apps.dialog.StickyDialog;
import torridex.windowstheme.windows8.ui.base.BaseActivity;
import torridex.windowstheme.windows8.ui.base.BaseFragment;
import torridex.windowstheme.windows8.ui.main.MainActivity;

public class AppsFragment extends BaseFragment implements AppsView, AppAdapter.OnAppClickListener {
    private static final String TAG = "AppsFragment";

    @BindView(R.id.edit_search)
    EditText editSearch;

    @BindView(R.id.rv_apps)
    RecyclerView rvApps;

    @BindView(R.id.text_no_result)
    TextView textNoResult;

    /**
     * Created only in initRecyclerView, so displayApps must run before the search, remove and
     * uninstall callbacks. Only displayBlurColor checks it for null.
     */
    private AppAdapter mAppAdapter;
    /**
     * Holds the popup from the latest long press, so the click lambdas can dismiss it. Each long
     * press replaces it.
     */
    private PopupWindow popupWindow;
    /**
     * Built lazily on the first letter jump and then reused, with only its target position changed
     * on each jump.
     */
    private RecyclerView.SmoothScroller smoothScroller;

    @Inject
    AppsPresenter<AppsView> mPresenter;

    /**
     * The arguments bundle is always empty; the fragment takes no parameters.
     */
    public static AppsFragment newInstance() {
        Bundle args = new Bundle();
        AppsFragment fragment = new AppsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        // Pairs with onAttach in initialize, so the presenter stops referring to this view once
        // the fragment is destroyed.
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void initialize(View view) {
        // Injection has to come first: mPresenter is null until this call, and the next line uses
        // it.
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);
        ((MainActivity) getActivity()).initializedFragment(1);
    }

    /**
     * Each call creates a new adapter and adds another header decoration and touch listener to
     * rvApps. A later displayApps therefore starts from an empty adapter.
     */
    private void initRecyclerView() {
        mAppAdapter = new AppAdapter(getContext());
        mAppAdapter.setOnAppClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvApps.setLayoutManager(layoutManager);

        final StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(mAppAdapter);
        rvApps.addItemDecoration(headersDecoration);
        StickyRecyclerHeadersTouchListener touchListener = new StickyRecyclerHeadersTouchListener(rvApps, headersDecoration);
        // The header id is ignored; any header tap opens the same letter picker.
        touchListener.setOnHeaderClickListener((header, position, headerId) -> onStickyClick(header, position));
        rvApps.addOnItemTouchListener(touchListener);

        rvApps.setAdapter(mAppAdapter);
    }

    /**
     * Swaps in a fresh adapter before adding, so the list shows only the given apps.
     */
    public void displayApps(List<App> apps) {
        initRecyclerView();
        mAppAdapter.addAll(apps);
    }

    @Override
    public void onItemClick(View view, int position) {
        ((BaseActivity) getActivity()).launcherActivity(getActivity().getPackageManager().getLaunchIntentForPackage(mAppAdapter.getItem(position).resolveInfo.activityInfo.packageName));
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // A fresh popup and layout are built on every long press. The two labels are enabled or
        // greyed per app.
        popupWindow = new PopupWindow(getContext());
        LayoutInflater layoutInflater
                = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.layout_popup, null);
        TextView pinTextView = popupView.findViewById(R.id.text_popup_pin);
        TextView removeTextView = popupView.findViewById(R.id.text_popup_remove);
        // User apps get a working remove action. For other apps the label is only greyed and has
        // no listener, so tapping it does nothing.
        boolean isUserApp = mAppAdapter.getItem(position).isUserApp();
        boolean isPinned = ((MainActivity) getActivity()).hasPinned(mAppAdapter.getItem(position).getPackageName());
        if (isUserApp) {
            removeTextView.setOnClickListener(view1 -> {
                uninstallApp(mAppAdapter.getItem(position).resolveInfo.activityInfo.packageName);
                popupWindow.dismiss();
            });
        } else {
            removeTextView.setTextColor(getContext().getResources().getColor(R.color.text_no_focus));
        }
        // An app that is already pinned shows a greyed pin label with no listener.
        if (isPinned) {
            pinTextView.setTextColor(getContext().getResources().getColor(R.color.text_no_focus));
        } else {
            pinTextView.setOnClickListener(view1 -> {
                pin(mAppAdapter.getItem(position));
                popupWindow.dismiss();
            });
        }
        popupWindow.setFocusable(true);
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popupView);
        // Fills location with the pressed item's top-left corner in window coordinates.
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int x = location[0];
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // Worked example: the screen is 1080x1920, so the threshold is 1280. An item 150 px tall
        // at y=600 gets a popup at y=600+100=700, below it. At y=1500 the popup goes to
        // 1500-255=1245, above it. In both cases x moves 270 px left of the item.
        if (location[1] < height / 1.5f) {
            x = x - width / 4;
            int y = location[1] + (int) (view.getHeight() / 1.5f);
            popupWindow.showAtLocation(view, Gravity.TOP | Gravity.START, x, y);
        } else {
            x = x - width / 4;
            int y = location[1] - (int) (view.getHeight() * 1.7f);
            popupWindow.showAtLocation(view, Gravity.TOP | Gravity.START, x, y);
        }
    }

    /**
     * The view and position arguments are unused. The dialog lists every character the adapter
     * reports, in the adapter's order.
     */
    private void onStickyClick(View view, int position) {
        StickyDialog stickyDialog = StickyDialog.newInstance(mAppAdapter.getCharacters().toArray(new Character[mAppAdapter.getCharacters().size()]));
        stickyDialog.setOnStickyClickListener(this::scrollToCharacter);
        stickyDialog.show(getChildFragmentManager(), "sticky");
    }

    private void scrollToCharacter(Character character) {
        // indexOfCharacter returning -1 means no row for that letter, and the jump is skipped.
        int position = mAppAdapter.indexOfCharacter(character);
        if (position > -1) {
            if (smoothScroller == null) {
                // SNAP_TO_START scrolls until the target row is aligned with the top of the list,
                // not just brought into view.
                smoothScroller = new LinearSmoothScroller(getContext()) {
                    @Override
                    protected int getVerticalSnapPreference() {
                        return LinearSmoothScroller.SNAP_TO_START;
                    }
                };
            }
            smoothScroller.setTargetPosition(position);
            rvApps.getLayoutManager().startSmoothScroll(smoothScroller);
        }
    }

    @OnClick(R.id.button_back)
    public void onClicked(View view) {
        getActivity().onBackPressed();
    }

    /**
     * Fires on every keystroke. The presenter drops the previous search, so only the newest
     * query's result reaches the list.
     */
    @OnTextChanged(R.id.edit_search)
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        mPresenter.searchApps(text.toString());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_apps;
    }

    @Override
    public void displaySearchResult(List<App> results) {
        // Replaces the adapter contents with the filtered list; no header or scroll state is set
        // here.
        mAppAdapter.setItems(results);
    }

    @Override
    public void displayNoResult(boolean noResult) {
        textNoResult.setVisibility(noResult ? View.VISIBLE : View.GONE);
        // The message text is refreshed even when hidden, using the current search text as the
        // format argument.
        textNoResult.setText(getString(R.string.msg_no_apps, editSearch.getText().toString()));
    }

    private void uninstallApp(String packageName) {
        // ACTION_DELETE with a package: URI asks the system to show its uninstall prompt. The list
        // is not changed here; that is left to uninstall or remove.
        getActivity().startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
    }

    private void pin(App app) {
        ((MainActivity) getActivity()).pinApp(app);
    }

    /**
     * Drops entries by package name, unlike uninstall, which passes the App object itself to the
     * adapter.
     */
    public void remove(String packageName) {
        // remove from adapter
        mAppAdapter.remove(packageName);
    }

    /**
     * The app argument is unused. Rerunning the current query lets the new app appear if it
     * matches the search text.
     */
    public void install(App app) {
        // search again
        mPresenter.searchApps(editSearch.getText().toString());
    }

    public void uninstall(App app) {
        // remove from all apps list
        mAppAdapter.remove(app);
    }

    /**
     * The null check covers calls made before displayApps has built the adapter.
     * notifyDataSetChanged rebinds every row so the new color shows.
     */
    public void displayBlurColor(String blurColor) {
        if (mAppAdapter != null) {
            mAppAdapter.displayBlurColor(blurColor);
            mAppAdapter.notifyDataSetChanged();
        }
    }
}
