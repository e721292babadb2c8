/*
 * Per-activity-scoped presenter contract for the example screen, adding nothing beyond IPresenter.
 */
package torridex.windowstheme.windows8.ui._example;

import torridex.windowstheme.windows8.di.PerActivity;
import torridex.windowstheme.windows8.ui.base.IPresenter;

@PerActivity
public interface ExamplePresenter<V extends ExampleView> extends IPresenter<V> {
}
