/*
 * Binds etName and etPosition for RegisterMessageActivity and sends clicks on vgp_close,
 * btn_finish and tv_pre to its onViewClicked. The three clickable views are kept in fields so
 * unbind can clear their listeners before nulling the bound fields and the target. After that, a
 * repeat unbind throws IllegalStateException.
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

public class RegisterMessageActivity_ViewBinding<T extends RegisterMessageActivity> implements Unbinder {
  protected T target;

  private View view2131296697;

  private View view2131296311;

  private View view2131296657;

  @UiThread
  public RegisterMessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'etPosition'", EditText.class);
    view = Utils.findRequiredView(source, R.id.vgp_close, "method 'onViewClicked'");
    view2131296697 = view;
    // Each listener passes the clicked view on, and onViewClicked tells the three apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onViewClicked'");
    view2131296311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pre, "method 'onViewClicked'");
    view2131296657 = view;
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
    // A null target marks a finished unbind, which is why the guard comes before any clearing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etName = null;
    target.etPosition = null;

    view2131296697.setOnClickListener(null);
    view2131296697 = null;
    view2131296311.setOnClickListener(null);
    view2131296311 = null;
    view2131296657.setOnClickListener(null);
    view2131296657 = null;

    this.target = null;
  }
}
