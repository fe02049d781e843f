/*
 * Assigns OrderListActivity's four view fields from the views with matching ids in the source
 * view, and sets them back to null on unbind.
 */
package com.zenmemex.task.ui.my;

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

public class OrderListActivity_ViewBinding<T extends OrderListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the id and casts the view to the given type. The quoted text names the
    // field for Utils' error report when a view is missing or of another type.
    target.vgpEmpty = Utils.findRequiredViewAsType(source, R.id.vgp_empty, "field 'vgpEmpty'", ViewGroup.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vgpEmpty = null;
    target.tvDes = null;
    target.recycleView = null;
    target.smartRefreshLayout = null;

    this.target = null;
  }
}
