/*
 * Connects AppsFragment's annotated fields and handlers to views in a layout. The search box and
 * list are looked up and cast by id, keystrokes go to onTextChanged, and back-button clicks go to
 * onClicked. unbind reverses this by clearing the fields and detaching both listeners, and may be
 * called only once.
 */
package torridex.windowstheme.windows8.ui.apps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import torridex.windowstheme.windows8.R;

public class AppsFragment_ViewBinding implements Unbinder {
  private AppsFragment target;

  /**
   * The view and the watcher are both kept so that unbind can remove exactly the listener added
   * here.
   */
  private View view2131296323;

  private TextWatcher view2131296323TextWatcher;

  private View view2131296295;

  @UiThread
  public AppsFragment_ViewBinding(final AppsFragment target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted field and method names if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'editSearch' and method 'onTextChanged'");
    target.editSearch = Utils.castView(view, R.id.edit_search, "field 'editSearch'", EditText.class);
    view2131296323 = view;
    // Only onTextChanged is forwarded; before and after changes are ignored.
    view2131296323TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296323TextWatcher);
    target.rvApps = Utils.findRequiredViewAsType(source, R.id.rv_apps, "field 'rvApps'", RecyclerView.class);
    target.textNoResult = Utils.findRequiredViewAsType(source, R.id.text_no_result, "field 'textNoResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_back, "method 'onClicked'");
    view2131296295 = view;
    // The debouncing listener ignores a second click arriving right after the first, so one press
    // leads to one onClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppsFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.rvApps = null;
    target.textNoResult = null;

    ((TextView) view2131296323).removeTextChangedListener(view2131296323TextWatcher);
    view2131296323TextWatcher = null;
    view2131296323 = null;

    view2131296295.setOnClickListener(null);
    view2131296295 = null;
  }
}
