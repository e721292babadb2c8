/*
 * Binds MainActivity's three annotated view fields by id and clears them again. Each lookup is a
 * required one and is checked against the expected type. unbind nulls the fields and can succeed
 * only once: a second call finds target already null and throws IllegalStateException.
 */
package torridex.windowstheme.windows8.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import torridex.windowstheme.windows8.R;
import torridex.windowstheme.windows8.ui.widget.PagingViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the window's root, so the lookups can find the views only after
    // setContentView has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.imageBackground = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'imageBackground'", ImageView.class);
    target.viewpagerMain = Utils.findRequiredViewAsType(source, R.id.viewpager_main, "field 'viewpagerMain'", PagingViewPager.class);
    target.viewChangeAllApp = Utils.findRequiredView(source, R.id.view_mode_change_app_home, "field 'viewChangeAllApp'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBackground = null;
    target.viewpagerMain = null;
    target.viewChangeAllApp = null;
  }
}
