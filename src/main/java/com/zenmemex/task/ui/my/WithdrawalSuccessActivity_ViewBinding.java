/*
 * Connects the btn_commit view of a WithdrawalSuccessActivity to its onViewClicked method through
 * ButterKnife's debouncing click listener. It also keeps that view so unbind can detach the
 * listener later.
 */
package com.zenmemex.task.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmemex.task.R;

public class WithdrawalSuccessActivity_ViewBinding<T extends WithdrawalSuccessActivity> implements Unbinder {
  protected T target;

  private View btnCommitView;

  @UiThread
  public WithdrawalSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads this.target directly, so a second unbind throws here: the first call already set
    // target to null and cleared the view reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    btnCommitView.setOnClickListener(null);
    btnCommitView = null;

    this.target = null;
  }
}
