/*
 * Adds closing a dialog, identified by its tag, to the base view callbacks.
 */
package torridex.windowstheme.windows8.ui.base;

public interface DialogBaseView extends BaseView {
    void dismissDialog(String tag);
}
