/*
 * Template activity that receives an ExamplePresenter by field injection and detaches it when
 * destroyed. getStartIntent builds the explicit Intent that launches it, and initialize is left
 * empty.
 */
package torridex.windowstheme.windows8.ui._example;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import javax.inject.Inject;

import torridex.windowstheme.windows8.ui.base.BaseActivity;

public class ExampleActivity extends BaseActivity implements ExampleView {

    @Inject
    ExamplePresenter<ExampleView> mPresenter;


    public static Intent getStartIntent(Context context) {
        return new Intent(context, ExampleActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Detaching comes before the superclass teardown; if injection never ran, mPresenter is
        // null and this call throws NullPointerException.
        mPresenter.onDetach();
        super.onDestroy();
    }

    /* Initialize other views */
    @Override
    protected void initialize() {

    }


}
