/*
 * Assigns ResetPayPasswordActivity's seven view fields and routes clicks on the code view and the
 * commit button to onViewClicked. The two clickable views are kept in view2131296626 and
 * view2131296307 so that unbind can detach their listeners.
 */
package com.zenmemex.task.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmemex.base_module.view.TitleBar;
import com.zenmemex.task.R;

public class ResetPayPasswordActivity_ViewBinding<T extends ResetPayPasswordActivity> implements Unbinder {
  protected T target;

  private View view2131296307;

  private View view2131296626;

  @UiThread
  public ResetPayPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // findRequiredView followed by castView lets one lookup both fill tvGetCode and receive the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view2131296626 = view;
    // A debounced listener. doClick passes the clicked view to onViewClicked, which switches on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view2131296307 = view;
    // The commit button gets the same forwarding, so both views share one handler.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.etCode = null;
    target.tvPhone = null;
    target.tvGetCode = null;
    target.etPassword = null;
    target.etPasswordAgain = null;
    target.btnCommit = null;

    // The listeners capture target, so they are removed from the saved views before those
    // references are dropped.
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
    view2131296307.setOnClickListener(null);
    view2131296307 = null;

    this.target = null;
  }
}
