/*
 * On construction, puts the HomeLayout with id custom_layout into HomeFragment.homeLayout and
 * fails if that view is missing or of another type; unbind() clears the field again.
 */
package torridex.windowstheme.windows8.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torridex.windowstheme.windows8.R;
import torridex.windowstheme.windows8.ui.widget.HomeLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.homeLayout = Utils.findRequiredViewAsType(source, R.id.custom_layout, "field 'homeLayout'", HomeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind() call throws, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeLayout = null;
  }
}
