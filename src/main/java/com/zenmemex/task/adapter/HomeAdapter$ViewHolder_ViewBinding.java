/*
 * Finds each view of a home list row by id and stores it in the matching HomeAdapter.ViewHolder
 * field, and sends clicks on the row's item view to onItemClick. unbind clears the fields, the
 * listener and the stored references.
 */
package com.zenmemex.task.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmemex.task.R;
import com.zenmemex.task.widget.DiscussionAvatarView;

public class HomeAdapter$ViewHolder_ViewBinding<T extends HomeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  private View item;

  @UiThread
  public HomeAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing from the row or the
    // view has another type, so the row layout must hold all eleven field views plus item.
    target.ivSendReceive = Utils.findRequiredViewAsType(source, R.id.iv_send_receive, "field 'ivSendReceive'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivNew = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'ivNew'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMoneySign = Utils.findRequiredViewAsType(source, R.id.tv_money_sign, "field 'tvMoneySign'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvPeopleStyle = Utils.findRequiredViewAsType(source, R.id.tv_people_style, "field 'tvPeopleStyle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.vgpTime = Utils.findRequiredViewAsType(source, R.id.vgp_time, "field 'vgpTime'", LinearLayout.class);
    target.vgpFinish = Utils.findRequiredViewAsType(source, R.id.vgp_finish, "field 'vgpFinish'", TextView.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'avatarView'", DiscussionAvatarView.class);
    // item is kept in a field only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.item, "method 'onItemClick'");
    item = view;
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
    // Unbinding twice throws, since the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the holder drop its view references once unbound.
    target.ivSendReceive = null;
    target.tvTitle = null;
    target.ivNew = null;
    target.tvMoney = null;
    target.tvMoneySign = null;
    target.tvState = null;
    target.tvPeopleStyle = null;
    target.tvTime = null;
    target.vgpTime = null;
    target.vgpFinish = null;
    target.avatarView = null;

    item.setOnClickListener(null);
    item = null;

    this.target = null;
  }
}
