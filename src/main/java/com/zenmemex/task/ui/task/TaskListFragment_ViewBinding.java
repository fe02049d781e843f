/*
 * Binds the list fragment's recycler view, refresh layout, empty-state group and its text into the
 * fragment, failing at once if any id is missing or of another class. unbind clears those four
 * fields and then target, so it may run only once; a second call throws IllegalStateException.
 */
package com.zenmemex.task.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmemex.task.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaskListFragment_ViewBinding<T extends TaskListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TaskListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field names appear only in the error raised when a lookup fails.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.vgpEmpty = Utils.findRequiredViewAsType(source, R.id.vgp_empty, "field 'vgpEmpty'", ViewGroup.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleView = null;
    target.smartRefreshLayout = null;
    target.vgpEmpty = null;
    target.tvDes = null;

    this.target = null;
  }
}
