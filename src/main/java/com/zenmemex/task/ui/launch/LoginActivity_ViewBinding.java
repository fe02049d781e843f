/*
 * Attaches LoginActivity to its layout. The phone and password EditTexts are assigned to the
 * activity's fields. The login button, register link and forgot link each get their own debounced
 * listener, which forwards the tapped view to onViewClicked. Each clickable view is held in a
 * field here so unbind can clear its listener. unbind also nulls the two activity fields and
 * target, after which another call throws.
 */
package com.zenmemex.task.ui.launch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmemex.task.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View viewLogin;

  private View viewRegister;

  private View viewForget;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // findRequiredView throws if the id is absent, so the layout must contain all three clickable
    // ids.
    viewLogin = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    viewLogin.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewRegister = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    viewRegister.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewForget = Utils.findRequiredView(source, R.id.tv_forget, "method 'onViewClicked'");
    viewForget.setOnClickListener(new DebouncingOnClickListener() {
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
    // Guards against a second unbind, since target is cleared on the last line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhone = null;
    target.etPassword = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the activity.
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewForget.setOnClickListener(null);
    viewForget = null;

    this.target = null;
  }
}
