/*
 * Connects FixPasswordSuccessActivity's commit button to onViewClicked through a debouncing click
 * listener, and removes that link on unbind. The activity has no bound fields, so unbind only
 * detaches the listener and clears the target. A second call throws because target is already
 * null.
 */
package com.zenmemex.task.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmemex.task.R;

public class FixPasswordSuccessActivity_ViewBinding<T extends FixPasswordSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear the commit button's listener.
   */
  private View view2131296307;

  @UiThread
  public FixPasswordSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    view2131296307.setOnClickListener(null);
    view2131296307 = null;

    this.target = null;
  }
}
