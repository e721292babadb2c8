/*
 * Gives fragments the inflate, bind and initialize sequence, and answers every BaseView call by
 * handing it to the hosting activity. Toasts, the keyboard and the loading spinner therefore all
 * belong to that activity. The unbinder is held only between onViewCreated and onDestroyView,
 * which follows the view's life rather than the fragment's.
 */
package torridex.windowstheme.windows8.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import torridex.windowstheme.windows8.di.component.ActivityComponent;

/**
 * Inflates getLayoutResource(), binds it and calls initialize(View). The bound fields are cleared
 * when the view goes. BaseView calls go to the hosting BaseActivity.
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is used here only for layout parameters; the fragment manager attaches the
        // view.
        return inflater.inflate(getLayoutResource(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs after the view exists and before initialize, so subclasses see their bound
        // fields.
        mUnbinder = ButterKnife.bind(this, view);
        initialize(view);
    }

    @Override
    public void onDestroyView() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    public ActivityComponent getActivityComponent() {
        // Returns the host activity's component, so fragments use that activity's bindings rather
        // than their own.
        return getBaseActivity().getActivityComponent();
    }

    private BaseActivity getBaseActivity() {
        // Requires the host to be a BaseActivity and the fragment to be attached. Otherwise the
        // cast fails, or the forwarding calls below run into a null activity.
        return (BaseActivity) getActivity();
    }

    @Override
    public void onError(@StringRes int resId) {
        getBaseActivity().onError(resId);
    }

    @Override
    public void onError(String message) {
        getBaseActivity().onError(message);
    }

    @Override
    public void showMessage(@StringRes int resId) {
        getBaseActivity().showMessage(resId);
    }

    @Override
    public void showMessage(String message) {
        getBaseActivity().showMessage(message);
    }

    @Override
    public boolean isNetworkConnected() {
        return getBaseActivity().isNetworkConnected();
    }

    @Override
    public void hideKeyboard() {
        getBaseActivity().hideKeyboard();
    }

    @Override
    public void showLoading() {
        getBaseActivity().showLoading();
    }

    @Override
    public void hideLoading() {
        getBaseActivity().hideLoading();
    }

    @Override
    public void launcherActivity(Intent intent) {
        getBaseActivity().launcherActivity(intent);
    }

    @LayoutRes
    protected abstract int getLayoutResource();

    protected abstract void initialize(View view);
}
