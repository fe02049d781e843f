/*
 * Finds the grid view in the example screen's layout and stores it in the activity's gridImage
 * field, failing at once if the id is missing or the view is of another class. unbind clears that
 * field and target, and throws if called a second time.
 */
package com.zenmemex.task.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmemex.task.R;
import com.zenmemex.task.widget.GridImageLayout;

public class TaskExampleActivity_ViewBinding<T extends TaskExampleActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TaskExampleActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.gridImage = Utils.findRequiredViewAsType(source, R.id.grid_image, "field 'gridImage'", GridImageLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridImage = null;

    this.target = null;
  }
}
