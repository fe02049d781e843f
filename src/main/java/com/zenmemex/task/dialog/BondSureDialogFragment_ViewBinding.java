/*
 * Binds the dialog's count text view to tvNum and sends debounced taps on the confirm button to
 * onViewClicked(). unbind clears both and throws if it is called again.
 */
package com.zenmemex.task.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmemex.task.R;

public class BondSureDialogFragment_ViewBinding<T extends BondSureDialogFragment> implements Unbinder {
  protected T target;

  private View view2131296324;

  @UiThread
  public BondSureDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // The button is kept in a field only so unbind can remove its click listener.
    view2131296324 = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    view2131296324.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNum = null;

    // Removing the listener releases its reference to target along with the field.
    view2131296324.setOnClickListener(null);
    view2131296324 = null;

    this.target = null;
  }
}
