/*
 * Connects MessageActivity's views and click handlers to the inflated layout, and unbind reverses
 * that. The constructor assigns the three view fields and sends clicks on iv_close and tv_start to
 * onViewClicked. unbind clears all of these and can run only once per binding.
 */
package com.zenmemex.task.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmemex.task.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131296427;

  private View view2131296661;

  @UiThread
  public MessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.vgpNotifySet = Utils.findRequiredViewAsType(source, R.id.vgp_notify_set, "field 'vgpNotifySet'", LinearLayout.class);
    // Both views share onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view2131296427 = view;
    // The debouncing wrapper drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start, "method 'onViewClicked'");
    view2131296661 = view;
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
    // target is nulled at the end, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleView = null;
    target.smartRefreshLayout = null;
    target.vgpNotifySet = null;

    // Removing the listeners stops the views from holding a reference to the activity through
    // target.
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
    view2131296661.setOnClickListener(null);
    view2131296661 = null;

    this.target = null;
  }
}
