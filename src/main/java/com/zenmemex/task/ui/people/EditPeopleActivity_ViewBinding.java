/*
 * Binds an EditPeopleActivity's title bar and name field from the source view and sends btn_commit
 * clicks to onViewClicked through a debouncing listener. unbind reverses this by setting the
 * activity's fields to null and detaching the listener.
 */
package com.zenmemex.task.ui.people;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmemex.base_module.view.TitleBar;
import com.zenmemex.task.R;

public class EditPeopleActivity_ViewBinding<T extends EditPeopleActivity> implements Unbinder {
  protected T target;

  private View btnCommitView;

  @UiThread
  public EditPeopleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // Only the button's View is kept here, with no activity field, so unbind can still reach it to
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local variable for the null check and the field clears. A second unbind throws
    // because the first set this.target to null at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.etName = null;

    btnCommitView.setOnClickListener(null);
    btnCommitView = null;

    this.target = null;
  }
}
