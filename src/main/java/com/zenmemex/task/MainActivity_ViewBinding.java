/*
 * Ties the vgp_republic view in MainActivity's layout to its onViewClicked method, and keeps the
 * view so unbind can detach the listener and release both references.
 */
package com.zenmemex.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View vgpRepublic;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.vgp_republic, "method 'onViewClicked'");
    vgpRepublic = view;
    // The debouncing listener drops repeat clicks that arrive before it is re-enabled after the
    // last one.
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
    T target = this.target;
    // A second unbind throws, since the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    vgpRepublic.setOnClickListener(null);
    vgpRepublic = null;

    this.target = null;
  }
}
