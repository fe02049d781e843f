/*
 * Wires RepublicSuccessActivity's annotated fields and click handler to views found under a root
 * view, and undoes that wiring in unbind. The constructor assigns titleBar and tvDes and routes
 * clicks on the detail and account buttons through DebouncingOnClickListener to onViewClicked. It
 * keeps both button views so that unbind can drop their listeners.
 */
package com.zenmemex.task.ui.republic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmemex.base_module.view.TitleBar;
import com.zenmemex.task.R;

public class RepublicSuccessActivity_ViewBinding<T extends RepublicSuccessActivity> implements Unbinder {
  protected T target;

  private View view2131296309;

  private View view2131296303;

  @UiThread
  public RepublicSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_detail, "method 'onViewClicked'");
    view2131296309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_account, "method 'onViewClicked'");
    view2131296303 = view;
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
    // A second unbind call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvDes = null;

    // Listeners are removed before the views are released, so later clicks cannot reach a target
    // whose fields are already null.
    view2131296309.setOnClickListener(null);
    view2131296309 = null;
    view2131296303.setOnClickListener(null);
    view2131296303 = null;

    this.target = null;
  }
}
