/*
 * Assigns WithdrawalActivity's four view fields and sends clicks on the all view and the commit
 * button to onViewClicked. Those two views are bound for clicks only and have no field in the
 * activity. They are held here as view2131296610 and view2131296307 until unbind clears their
 * listeners.
 */
package com.zenmemex.task.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmemex.task.R;

public class WithdrawalActivity_ViewBinding<T extends WithdrawalActivity> implements Unbinder {
  protected T target;

  private View view2131296610;

  private View view2131296307;

  @UiThread
  public WithdrawalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.tvNumEnable = Utils.findRequiredViewAsType(source, R.id.tv_num_enable, "field 'tvNumEnable'", TextView.class);
    target.etAliNo = Utils.findRequiredViewAsType(source, R.id.et_ali_no, "field 'etAliNo'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // The quoted text names only the method, because the activity has no field for tv_all.
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onViewClicked'");
    view2131296610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    view2131296307 = view;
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
    // Throws on a second unbind, since target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etNum = null;
    target.tvNumEnable = null;
    target.etAliNo = null;
    target.etName = null;

    // The listeners capture target, so they are detached before the saved views are dropped.
    view2131296610.setOnClickListener(null);
    view2131296610 = null;
    view2131296307.setOnClickListener(null);
    view2131296307 = null;

    this.target = null;
  }
}
