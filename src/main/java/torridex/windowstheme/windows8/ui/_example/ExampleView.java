/*
 * Marker view contract for the example screen, adding nothing to BaseView.
 */
package torridex.windowstheme.windows8.ui._example;

import torridex.windowstheme.windows8.ui.base.BaseView;

public interface ExampleView extends BaseView {
}
