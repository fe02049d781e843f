/*
 * Wires FixPasswordActivity's three password fields and its commit button to the inflated layout,
 * and undoes that wiring on unbind. The constructor stores the target, looks up each view by id
 * and routes commit taps to onViewClicked through a debouncing listener. unbind clears the fields,
 * detaches the listener and drops the target, so it can succeed only once.
 */
package com.zenmemex.task.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmemex.task.R;

public class FixPasswordActivity_ViewBinding<T extends FixPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the commit button so unbind can later detach the listener placed on it.
   */
  private View view2131296307;

  @UiThread
  public FixPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or has another view type; the quoted
    // text names the field in that error.
    target.etPasswordOld = Utils.findRequiredViewAsType(source, R.id.et_password_old, "field 'etPasswordOld'", EditText.class);
    target.etPasswordNew = Utils.findRequiredViewAsType(source, R.id.et_password_new, "field 'etPasswordNew'", EditText.class);
    target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    view2131296307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPasswordOld = null;
    target.etPasswordNew = null;
    target.etPasswordAgain = null;

    view2131296307.setOnClickListener(null);
    view2131296307 = null;

    this.target = null;
  }
}
