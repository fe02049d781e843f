/*
 * Wires a HomeFragment to its inflated view. The constructor copies five required views into the
 * fragment and gives the message and all-task entries separate debouncing listeners. Both
 * listeners call the fragment's onViewClicked(View) with the clicked view. unbind() reverses this
 * and clears the target, so a second call throws.
 */
package com.zenmemex.task.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenmemex.task.R;

/**
 * The generic parameter lets the same binding serve subclasses of HomeFragment.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind() can detach the listener from the message entry.
   */
  private View vgpMessage;

  private View vgpAllTask;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.vgpEmpty = Utils.findRequiredViewAsType(source, R.id.vgp_empty, "field 'vgpEmpty'", ViewGroup.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvUnreadNum = Utils.findRequiredViewAsType(source, R.id.tv_unread_num, "field 'tvUnreadNum'", TextView.class);
    // The view is looked up by id; if the layout lacks vgp_message or vgp_all_task, binding fails
    // here with the quoted method name in the error.
    view = Utils.findRequiredView(source, R.id.vgp_message, "method 'onViewClicked'");
    vgpMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vgp_all_task, "method 'onViewClicked'");
    vgpAllTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so unbind() refuses to run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.smartRefreshLayout = null;
    target.recycleView = null;
    target.vgpEmpty = null;
    target.tvDes = null;
    target.tvUnreadNum = null;

    vgpMessage.setOnClickListener(null);
    vgpMessage = null;
    vgpAllTask.setOnClickListener(null);
    vgpAllTask = null;

    this.target = null;
  }
}
