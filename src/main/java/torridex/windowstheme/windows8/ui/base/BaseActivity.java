/*
 * Gives each screen its dependency component, view binding and the shared BaseView behaviour.
 * onCreate builds the component on top of the application's component; the subclass's later
 * setContentView call binds the views and runs initialize(). Error and message calls all end in a
 * short toast. The loading spinner is one view added lazily, which later calls only show or hide.
 * The permission helpers treat systems below Android M as already granted, because runtime
 * permissions start at M.
 */
package torridex.windowstheme.windows8.ui.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import torridex.windowstheme.windows8.LauncherApplication;
import torridex.windowstheme.windows8.di.component.ActivityComponent;
import torridex.windowstheme.windows8.di.component.DaggerActivityComponent;
import torridex.windowstheme.windows8.di.module.ActivityModule;

/**
 * Base of every screen: builds the activity's component, binds the views of the layout given to
 * setContentView and then calls initialize().
 */
public abstract class BaseActivity extends FragmentActivity implements BaseView {

    /**
     * Set in onCreate, so getActivityComponent returns null if it is called before that.
     */
    private ActivityComponent mActivityComponent;
    private Unbinder mUnbinder;
    private ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the application to be a LauncherApplication, otherwise the cast throws. The
        // application component is passed in so that activity-level bindings can draw on app-level
        // ones.
        mActivityComponent = DaggerActivityComponent.builder()
                .activityModule(new ActivityModule())
                .applicationComponent(((LauncherApplication) getApplication()).getComponent())
                .build();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Binding has to follow super.setContentView, because the views exist only after
        // inflation. initialize() runs last so that subclasses can already use their bound fields.
        // A second setContentView call binds again and runs initialize() again.
        mUnbinder = ButterKnife.bind(this);
        initialize();
    }

    @Override
    protected void onDestroy() {
        // Unbinding drops the bound view references. The null check covers an activity that never
        // set a layout.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }

    public ActivityComponent getActivityComponent() {
        return mActivityComponent;
    }

    /**
     * On systems below M this returns true without checking, because permissions there are granted
     * at install time.
     */
    public boolean hasPermission(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissionsSafely(String[] permissions, int requestCode) {
        // Below M nothing is requested, so no permission result callback follows; callers can use
        // hasPermission to tell the cases apart.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, requestCode);
        }
    }

    @Override
    public void onError(@StringRes int resId) {
        onError(getString(resId));
    }

    @Override
    public void onError(String message) {
        showMessage(message);
    }

    @Override
    public void showMessage(@StringRes int resId) {
        showMessage(getString(resId));
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network counts as disconnected.
        return info != null && info.isConnected();
    }

    @Override
    public void hideKeyboard() {
        View view = getCurrentFocus();
        // With nothing focused there is no window token to hide the keyboard from, so the call is
        // skipped.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * A spinner centred over the content, added the first time it is needed.
     */
    @Override
    public void showLoading() {
        if (mProgressBar == null) {
            mProgressBar = new ProgressBar(this);
            // android.R.id.content is a FrameLayout, which is why FrameLayout params with CENTER
            // gravity place the bar over the layout.
            ViewGroup content = findViewById(android.R.id.content);
            content.addView(mProgressBar, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Before the first showLoading there is no bar, so hiding does nothing.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void launcherActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * Called once the content view is set and bound.
     */
    protected abstract void initialize();
}
