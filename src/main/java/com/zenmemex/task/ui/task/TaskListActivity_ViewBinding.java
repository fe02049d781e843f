/*
 * Binds the task list screen's indicator, pager and type label into the activity, and forwards
 * clicks on the filter area to its onClick with the clicked view. The filter area is not stored in
 * the activity. selectClickView keeps it only so unbind can detach the listener before clearing
 * target, after which a second unbind throws.
 */
package com.zenmemex.task.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmemex.task.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class TaskListActivity_ViewBinding<T extends TaskListActivity> implements Unbinder {
  protected T target;

  private View selectClickView;

  @UiThread
  public TaskListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicatorView'", ScrollIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    View view;
    // The area is required even though no field holds it; if it is missing the lookup fails here,
    // since the click handler could never be reached.
    view = Utils.findRequiredView(source, R.id.vgp_select, "method 'onClick'");
    selectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.indicatorView = null;
    target.viewPager = null;
    target.tvType = null;

    selectClickView.setOnClickListener(null);
    selectClickView = null;

    this.target = null;
  }
}
