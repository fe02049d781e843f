/*
 * Wires a PeopleSearchActivity to its inflated view. The constructor stores the phone EditText in
 * the target and attaches a debouncing listener to the search button. unbind() undoes both steps
 * and may run only once per binding.
 */
package com.zenmemex.task.ui.people;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmemex.task.R;

/**
 * Binds the phone field and routes the search button to onViewClicked.
 */
public class PeopleSearchActivity_ViewBinding<T extends PeopleSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind() can detach the click listener from the button.
   */
  private View viewBtnSearch;

  @UiThread
  public PeopleSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    viewBtnSearch = view;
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
    T target = this.target;
    // A null target means unbind() already ran, so a second call fails here instead of
    // dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhone = null;

    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;

    this.target = null;
  }
}
