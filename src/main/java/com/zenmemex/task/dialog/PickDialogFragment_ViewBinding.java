/*
 * Attaches a PickDialogFragment to its view: it stores wheel_picker in the target's wheelPicker
 * field and hangs one shared debouncing listener on tv_cancel and tv_sure. unbind reverses each
 * step, removing both click listeners and nulling the fields, so no click reaches a target whose
 * bindings are cleared.
 */
package com.zenmemex.task.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.zenmemex.task.R;

/**
 * Binds the wheel and sends both cancel and confirm to onViewClicked, which tells them apart by id.
 */
public class PickDialogFragment_ViewBinding<T extends PickDialogFragment> implements Unbinder {
  protected T target;

  private View view2131296615;
  private View view2131296664;

  @UiThread
  public PickDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.wheelPicker = Utils.findRequiredViewAsType(source, R.id.wheel_picker, "field 'wheelPicker'", WheelPicker.class);
    // A click that arrives before the previous click's re-enable has run on the main thread is
    // ignored.
    DebouncingOnClickListener clickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    // Kept so that unbind can detach the listener from this view.
    view2131296615 = view;
    view.setOnClickListener(clickListener);
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    view2131296664 = view;
    view.setOnClickListener(clickListener);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wheelPicker = null;

    view2131296615.setOnClickListener(null);
    view2131296615 = null;
    view2131296664.setOnClickListener(null);
    view2131296664 = null;

    this.target = null;
  }
}
