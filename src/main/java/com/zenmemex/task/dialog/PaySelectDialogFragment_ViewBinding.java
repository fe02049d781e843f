/*
 * Wires the three payment rows to the fragment's onViewClicked handler, passing the tapped view so
 * the fragment can switch on its id. Taps are debounced. No fields are bound, so unbind only
 * detaches the three listeners and drops the view references, and it throws if called a second
 * time.
 */
package com.zenmemex.task.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmemex.task.R;

public class PaySelectDialogFragment_ViewBinding<T extends PaySelectDialogFragment> implements Unbinder {
  protected T target;

  private View view2131296727;

  private View view2131296695;

  private View view2131296700;

  @UiThread
  public PaySelectDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // The lookups are required: if the layout lacks any of the three ids, binding fails at
    // construction rather than on the first tap.
    view2131296727 = Utils.findRequiredView(source, R.id.vgp_wx, "method 'onViewClicked'");
    view2131296727.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131296695 = Utils.findRequiredView(source, R.id.vgp_ali, "method 'onViewClicked'");
    view2131296695.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131296700 = Utils.findRequiredView(source, R.id.vgp_down_line, "method 'onViewClicked'");
    view2131296700.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    view2131296727.setOnClickListener(null);
    view2131296727 = null;
    view2131296695.setOnClickListener(null);
    view2131296695 = null;
    view2131296700.setOnClickListener(null);
    view2131296700 = null;

    this.target = null;
  }
}
