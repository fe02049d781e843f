/*
 * Connects an OrderListAdapter.ViewHolder to the views of one inflated row, and sends taps on the
 * view with id item to the holder's onItemClick. The constructor fills the holder's fields before
 * they are used. unbind undoes both steps and may run only once, because a second call finds
 * target null and throws.
 */
package com.zenmemex.task.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmemex.task.R;

public class OrderListAdapter$ViewHolder_ViewBinding<T extends OrderListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * The view that carries the click listener, kept so unbind can detach it.
   */
  private View view2131296414;

  @UiThread
  public OrderListAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from the layout or has the wrong view type,
    // the call throws instead of leaving the field null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    view2131296414 = Utils.findRequiredView(source, R.id.item, "method 'onItemClick'");
    // The debouncing listener drops rapid repeat taps.
    view2131296414.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvNum = null;
    target.tvTime = null;
    target.tvState = null;

    view2131296414.setOnClickListener(null);
    view2131296414 = null;

    this.target = null;
  }
}
