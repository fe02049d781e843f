/*
 * Looks up title_bar and et_text in the source view and assigns them to the activity's titleBar
 * and etText. No click handlers are set, so unbind has only the two fields and target to clear,
 * and a second unbind throws.
 */
package com.zenmemex.task.ui.people;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmemex.base_module.view.TitleBar;
import com.zenmemex.task.R;

/**
 * Binds the title bar and the text field of the profile field editor.
 */
public class EditMyMessageActivity_ViewBinding<T extends EditMyMessageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EditMyMessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled on the last line, so any repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.etText = null;

    this.target = null;
  }
}
