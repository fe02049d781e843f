/*
 * Connects a TaskPeopleMoneySetAdapter row holder to its order, avatar, name and money views, and
 * sends clicks on tv_set to the holder's onClick. The constructor finds the four fields and
 * attaches a DebouncingOnClickListener to tv_set. unbind nulls those fields, detaches the listener
 * and clears target, so calling it twice throws IllegalStateException.
 */
package com.zenmemex.task.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmemex.base_module.view.CircleImageView;
import com.zenmemex.task.R;

public class TaskPeopleMoneySetAdapter$ViewHolder_ViewBinding<T extends TaskPeopleMoneySetAdapter.ViewHolder> implements Unbinder {
  protected T target;

  private View view2131296660;

  @UiThread
  public TaskPeopleMoneySetAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
    target.tvPeopleName = Utils.findRequiredViewAsType(source, R.id.tv_people_name, "field 'tvPeopleName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // tv_set is bound only for its click, so it has no target field and is kept in view2131296660
    // so the listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_set, "method 'onClick'");
    view2131296660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrder = null;
    target.ivPhoto = null;
    target.tvPeopleName = null;
    target.tvMoney = null;

    // Clearing the listener stops the view from keeping a reference to the unbound holder.
    view2131296660.setOnClickListener(null);
    view2131296660 = null;

    this.target = null;
  }
}
