/*
 * Binds TaskAuditActivity to its layout. It fills etContent and the two-element vgpTabs array, and
 * installs debouncing click listeners on both tabs and the commit button, all forwarding to
 * onViewClicked. Missing ids or wrong view types throw during construction. unbind clears the
 * fields, detaches each listener and can run only once.
 */
package com.zenmemex.task.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmemex.task.R;

public class TaskAuditActivity_ViewBinding<T extends TaskAuditActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener from this view; the next two fields do the same
   * for the other views.
   */
  private View view2131296704;

  private View view2131296703;

  private View view2131296307;

  @UiThread
  public TaskAuditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.vgp_finish, "method 'onViewClicked'");
    view2131296704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vgp_fail, "method 'onViewClicked'");
    view2131296703 = view;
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
    // The array holds the same two views that received click listeners, in finish-then-fail order,
    // which fixes the 0 and 1 indices used by setTabSelect.
    target.vgpTabs = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.vgp_finish, "field 'vgpTabs'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.vgp_fail, "field 'vgpTabs'", LinearLayout.class));
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etContent = null;
    // Dropping the tab array releases both tab views at once.
    target.vgpTabs = null;

    view2131296704.setOnClickListener(null);
    view2131296704 = null;
    view2131296703.setOnClickListener(null);
    view2131296703 = null;
    view2131296307.setOnClickListener(null);
    view2131296307 = null;

    this.target = null;
  }
}
