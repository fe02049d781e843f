/*
 * Wires the task progress form's views into the activity's fields and sends commit-button clicks
 * to onViewClicked. unbind undoes each of these steps. The constructor needs the inflated layout
 * as source, because every lookup is required and throws if its id is missing. After unbind, the
 * activity's view fields are null and this binding can't be used again.
 */
package com.zenmemex.task.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmemex.base_module.view.TitleBar;
import com.zenmemex.task.R;

public class TaskProgressAddActivity_ViewBinding<T extends TaskProgressAddActivity> implements Unbinder {
  protected T target;

  private View btnCommit;

  @UiThread
  public TaskProgressAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    // The commit button is kept in a field only so that unbind can remove its click listener
    // later.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    btnCommit = view;
    // The debouncing listener drops repeat taps that arrive before the first one has been handled.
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
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.etContent = null;
    target.recycleView = null;

    btnCommit.setOnClickListener(null);
    btnCommit = null;

    this.target = null;
  }
}
