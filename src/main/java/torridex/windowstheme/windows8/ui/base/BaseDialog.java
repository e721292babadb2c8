/*
 * Gives dialogs the same sequence of layout, bind and initialize(view) as the fragment base, but
 * without BaseView forwarding. The unbinder lives from onViewCreated to onDestroyView, so bound
 * fields are valid only in that window, and a recreated view is bound afresh.
 */
package torridex.windowstheme.windows8.ui.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Dialog counterpart of BaseFragment: inflates getLayoutResource(), binds it and calls
 * initialize(View).
 */
public abstract class BaseDialog extends DialogFragment {

    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResource(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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

    @LayoutRes
    protected abstract int getLayoutResource();

    protected abstract void initialize(View view);
}
