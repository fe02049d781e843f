/*
 * Binds OrderDetailActivity's nineteen view fields to the inflated layout and routes taps on the
 * task-detail row to onViewClicked. The constructor looks up each id in source and casts the view
 * to the field's type, throwing if a view is missing or of the wrong type, so any layout change
 * must keep these ids and types. unbind reverses the constructor: it clears the fields, detaches
 * the row listener and drops the target. After that, a further unbind throws.
 */
package com.zenmemex.task.ui.my;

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

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Remembers the task-detail row so unbind can clear the listener on it, whichever listener the
   * row holds at that time.
   */
  private View vgpTaskDetailView;

  @UiThread
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // For every field, the quoted description is used only in the error thrown when the lookup
    // fails.
    target.ivWithdrawState = Utils.findRequiredViewAsType(source, R.id.iv_withdraw_state, "field 'ivWithdrawState'", ImageView.class);
    target.tvWithdrawState = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_state, "field 'tvWithdrawState'", TextView.class);
    target.tvWithdrawDes = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_des, "field 'tvWithdrawDes'", TextView.class);
    target.tvWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'tvWithdrawMoney'", TextView.class);
    target.tvWithdrawWay = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_way, "field 'tvWithdrawWay'", TextView.class);
    target.tvWithdrawName = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_name, "field 'tvWithdrawName'", TextView.class);
    target.tvWithdrawWayNo = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_way_no, "field 'tvWithdrawWayNo'", TextView.class);
    target.tvWithdrawCreate = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_create, "field 'tvWithdrawCreate'", TextView.class);
    target.tvWithdrawOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_order_no, "field 'tvWithdrawOrderNo'", TextView.class);
    target.vgpWithdraw = Utils.findRequiredViewAsType(source, R.id.vgp_withdraw, "field 'vgpWithdraw'", LinearLayout.class);
    target.tvTaskMoney = Utils.findRequiredViewAsType(source, R.id.tv_task_money, "field 'tvTaskMoney'", TextView.class);
    target.tvTaskDes = Utils.findRequiredViewAsType(source, R.id.tv_task_des, "field 'tvTaskDes'", TextView.class);
    target.tvTaskMoneyWayTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_money_way_title, "field 'tvTaskMoneyWayTitle'", TextView.class);
    target.tvTaskMoneyWay = Utils.findRequiredViewAsType(source, R.id.tv_task_money_way, "field 'tvTaskMoneyWay'", TextView.class);
    target.tvTaskCreate = Utils.findRequiredViewAsType(source, R.id.tv_task_create, "field 'tvTaskCreate'", TextView.class);
    target.tvTaskOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_task_order_no, "field 'tvTaskOrderNo'", TextView.class);
    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTaskTitle'", TextView.class);
    // The row is both a field and a click target. It is found once as a plain View, cast
    // separately for the field, and kept for unbind, and its description names both uses.
    view = Utils.findRequiredView(source, R.id.vgp_task_detail, "field 'vgpTaskDetail' and method 'onViewClicked'");
    target.vgpTaskDetail = Utils.castView(view, R.id.vgp_task_detail, "field 'vgpTaskDetail'", LinearLayout.class);
    vgpTaskDetailView = view;
    // The debouncing listener forwards a tap to onViewClicked; it stays in effect only until
    // setTaskData sets its own listener on the same view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.vgpTask = Utils.findRequiredViewAsType(source, R.id.vgp_task, "field 'vgpTask'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivWithdrawState = null;
    target.tvWithdrawState = null;
    target.tvWithdrawDes = null;
    target.tvWithdrawMoney = null;
    target.tvWithdrawWay = null;
    target.tvWithdrawName = null;
    target.tvWithdrawWayNo = null;
    target.tvWithdrawCreate = null;
    target.tvWithdrawOrderNo = null;
    target.vgpWithdraw = null;
    target.tvTaskMoney = null;
    target.tvTaskDes = null;
    target.tvTaskMoneyWayTitle = null;
    target.tvTaskMoneyWay = null;
    target.tvTaskCreate = null;
    target.tvTaskOrderNo = null;
    target.tvTaskTitle = null;
    target.vgpTaskDetail = null;
    target.vgpTask = null;

    // Passing null removes any listener the row holds, including the one installed by setTaskData.
    vgpTaskDetailView.setOnClickListener(null);
    vgpTaskDetailView = null;

    this.target = null;
  }
}
