/*
 * Connects MyWalletActivity's title bar and four amount TextViews by resource id. It also routes
 * clicks on the withdrawal button, password link and tip icon to onViewClicked. Each click
 * listener is a DebouncingOnClickListener, which ignores further clicks until the first has been
 * handled, so a quick double tap fires one action. The three clickable views are kept in fields
 * only so unbind can remove their listeners. unbind sets everything to null and throws
 * IllegalStateException if called twice.
 */
package com.zenmemex.task.ui.people;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmemex.base_module.view.TitleBar;
import com.zenmemex.task.R;

public class MyWalletActivity_ViewBinding<T extends MyWalletActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the withdrawal button's listener.
   */
  private View view2131296325;

  /**
   * Kept so unbind can detach the password link's listener.
   */
  private View view2131296647;

  /**
   * Kept so unbind can detach the tip icon's listener.
   */
  private View view2131296431;

  @UiThread
  public MyWalletActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each clickable view before being stored in its own field.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvNumGet = Utils.findRequiredViewAsType(source, R.id.tv_num_get, "field 'tvNumGet'", TextView.class);
    target.tvNumWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_num_withdraw, "field 'tvNumWithdraw'", TextView.class);
    target.tvNumOffline = Utils.findRequiredViewAsType(source, R.id.tv_num_offline, "field 'tvNumOffline'", TextView.class);
    // findRequiredView throws if the id is absent, and the quoted method name appears only in that
    // error.
    view = Utils.findRequiredView(source, R.id.btn_withdrawal, "method 'onViewClicked'");
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password, "method 'onViewClicked'");
    view2131296647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dialog_tip, "method 'onViewClicked'");
    view2131296431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvNum = null;
    target.tvNumGet = null;
    target.tvNumWithdraw = null;
    target.tvNumOffline = null;

    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131296647.setOnClickListener(null);
    view2131296647 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;

    this.target = null;
  }
}
