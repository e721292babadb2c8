/*
 * Binds SettingsActivity's views by id from a root view and wires the wallpaper row, the rate text
 * and the back button to onViewClicked. unbind undoes all of it. The required lookups fail instead
 * of leaving a field null when the id is missing. Each clickable view is kept in a field so its
 * listener can be removed later.
 */
package torridex.windowstheme.windows8.ui.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torridex.windowstheme.windows8.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View view2131296366;

  private View view2131296449;

  private View view2131296295;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    target.rvColor = Utils.findRequiredViewAsType(source, R.id.rv_color, "field 'rvColor'", RecyclerView.class);
    target.seekbarAlpha = Utils.findRequiredViewAsType(source, R.id.seekbar_alpha, "field 'seekbarAlpha'", SeekBar.class);
    target.imageWallpaper = Utils.findRequiredViewAsType(source, R.id.image_wallpaper, "field 'imageWallpaper'", ImageView.class);
    target.frameContent = Utils.findRequiredView(source, R.id.frame_content, "field 'frameContent'");
    target.frameFilterColor = Utils.findRequiredView(source, R.id.frame_filter_color, "field 'frameFilterColor'");
    view = Utils.findRequiredView(source, R.id.ll_wallpaper, "method 'onViewClicked'");
    view2131296366 = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, so a double tap
    // does not open the picker twice. All three views share the one switch in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_rate, "method 'onViewClicked'");
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_back, "method 'onViewClicked'");
    view2131296295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind throws. target is cleared first, so the binding can never be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvColor = null;
    target.seekbarAlpha = null;
    target.imageWallpaper = null;
    target.frameContent = null;
    target.frameFilterColor = null;

    // The listeners are detached before the references are dropped, so the views no longer call
    // back into the activity.
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131296295.setOnClickListener(null);
    view2131296295 = null;
  }
}
