/*
 * Connects a bond option row to its ViewHolder: it finds the two text views and the row container
 * and sends debounced taps on the row to onItemSelect. unbind undoes this and may run only once.
 */
package com.zenmemex.task.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmemex.task.R;

public class BondSelectDialogFragment$MyAdapter$ViewHolder_ViewBinding<T extends BondSelectDialogFragment.MyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  private View view2131296414;

  @UiThread
  public BondSelectDialogFragment$MyAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    // Kept in a field so unbind can detach the click listener.
    view2131296414 = Utils.findRequiredView(source, R.id.item, "method 'onItemSelect'");
    view2131296414.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemSelect();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNum = null;
    target.tvDes = null;

    // Removing the listener also drops the reference to target that the anonymous listener holds.
    view2131296414.setOnClickListener(null);
    view2131296414 = null;

    this.target = null;
  }
}
