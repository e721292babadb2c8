/*
 * Template fragment that receives an ExamplePresenter by field injection, detaches it in
 * onDestroy, and leaves view setup empty. newInstance is the way to build it with arguments
 * attached.
 */
package torridex.windowstheme.windows8.ui._example;

import android.os.Bundle;
import android.view.View;

import javax.inject.Inject;

import torridex.windowstheme.windows8.ui.base.BaseFragment;

public class ExampleFragment extends BaseFragment implements ExampleView {

    @Inject
    ExamplePresenter<ExampleView> mPresenter;


    /**
     * An empty Bundle is set as arguments, so getArguments returns that Bundle rather than null.
     */
    public static ExampleFragment newInstance() {
        Bundle args = new Bundle();
        ExampleFragment fragment = new ExampleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    /* Initialize other views */
    @Override
    protected void initialize(View view) {

    }

    @Override
    protected int getLayoutResource() {
        return 0;
    }
}
