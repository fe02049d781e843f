/*
 * Binds the dialog: tvContent gets the editable text field, and both the cancel and confirm views
 * send debounced taps to onViewClicked along with the tapped view, so the fragment tells them
 * apart by id. unbind clears the field and both listeners once; calling it again throws
 * IllegalStateException.
 */
package com.zenmemex.task.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmemex.task.R;

public class MoneyEditDialogFragment_ViewBinding<T extends MoneyEditDialogFragment> implements Unbinder {
  protected T target;

  private View view2131296615;

  private View view2131296664;

  @UiThread
  public MoneyEditDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Although its name starts with tv, the view must be an EditText, or the typed lookup fails
    // while binding.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", EditText.class);
    view2131296615 = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view2131296615.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same handler as cancel; only the passed view p0 distinguishes the two taps.
    view2131296664 = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    view2131296664.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;

    view2131296615.setOnClickListener(null);
    view2131296615 = null;
    view2131296664.setOnClickListener(null);
    view2131296664 = null;

    this.target = null;
  }
}
