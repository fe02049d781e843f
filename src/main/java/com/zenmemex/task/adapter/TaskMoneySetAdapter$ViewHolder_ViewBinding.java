/*
 * Connects a TaskMoneySetAdapter row holder to the views in its row and sends clicks on the item
 * container to the holder's onItemClick. The constructor looks up tv_money, iv_icon and item in
 * the row view and attaches a DebouncingOnClickListener. unbind undoes each of these steps and can
 * run only once: a second call finds target null and throws IllegalStateException.
 */
package com.zenmemex.task.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmemex.task.R;

public class TaskMoneySetAdapter$ViewHolder_ViewBinding<T extends TaskMoneySetAdapter.ViewHolder> implements Unbinder {
  protected T target;

  private View view2131296414;

  @UiThread
  public TaskMoneySetAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    // item is looked up once and stored both in the typed field and in view2131296414, so unbind
    // can later detach the listener from the same view instance.
    view = Utils.findRequiredView(source, R.id.item, "field 'item' and method 'onItemClick'");
    target.item = Utils.castView(view, R.id.item, "field 'item'", ViewGroup.class);
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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

    target.tvMoney = null;
    target.ivIcon = null;
    target.item = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // holds on to the holder.
    view2131296414.setOnClickListener(null);
    view2131296414 = null;

    this.target = null;
  }
}
