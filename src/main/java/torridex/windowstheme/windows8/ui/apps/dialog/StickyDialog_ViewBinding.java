/*
 * Finds the dialog's RecyclerView by id and assigns it to rvSticky; unbind clears that field and
 * throws if called twice.
 */
package torridex.windowstheme.windows8.ui.apps.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torridex.windowstheme.windows8.R;

public class StickyDialog_ViewBinding implements Unbinder {

    private StickyDialog target;

    @UiThread
    public StickyDialog_ViewBinding(StickyDialog target, View source) {
        this.target = target;

        // Throws if the layout lacks this id or the view is not a RecyclerView.
        target.rvSticky = Utils.findRequiredViewAsType(source, R.id.rv_sticky, "field 'rvSticky'", RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        StickyDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSticky = null;
    }
}
