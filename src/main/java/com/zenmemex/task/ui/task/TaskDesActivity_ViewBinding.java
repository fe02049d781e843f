/*
 * Binds the single confirm button of TaskDesActivity to its no-argument onViewClicked through a
 * debouncing listener. unbind detaches that listener and throws if it is called a second time.
 */
package com.zenmemex.task.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmemex.task.R;

public class TaskDesActivity_ViewBinding<T extends TaskDesActivity> implements Unbinder {
  protected T target;

  private View view2131296324;

  @UiThread
  public TaskDesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    // The button is kept so unbind can remove its listener.
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the target method takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // A null target means the binding was already undone, and this check makes a second unbind
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131296324.setOnClickListener(null);
    view2131296324 = null;

    this.target = null;
  }
}
