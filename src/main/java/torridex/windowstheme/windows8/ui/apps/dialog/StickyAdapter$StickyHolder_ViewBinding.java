/*
 * Connects a StickyHolder to its item view: it finds the required text view by id and resolves the
 * two colours from the view's context. unbind clears the text view reference and drops the holder,
 * and a second unbind call throws.
 */
package torridex.windowstheme.windows8.ui.apps.dialog;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torridex.windowstheme.windows8.R;

public class StickyAdapter$StickyHolder_ViewBinding implements Unbinder {

    private StickyAdapter.StickyHolder target;

    @UiThread
    public StickyAdapter$StickyHolder_ViewBinding(StickyAdapter.StickyHolder target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or if that view is not a TextView.
        target.textSticky = Utils.findRequiredViewAsType(source, R.id.text_sticky, "field 'textSticky'", TextView.class);
        Context context = source.getContext();
        target.colorHint = ContextCompat.getColor(context, R.color.colorHint);
        target.colorWhite = ContextCompat.getColor(context, R.color.colorWhite);
    }

    @Override
    @CallSuper
    public void unbind() {
        StickyAdapter.StickyHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The colour fields are plain ints, so only the view reference is cleared.
        target.textSticky = null;
    }
}
