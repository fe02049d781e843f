/*
 * Connects a TaskPeopleDetailAdapter row holder to its avatar, name and occupation views, and
 * sends clicks on iv_phone to onPhoneClick. The constructor performs the lookups and attaches the
 * listener. unbind clears the fields and the listener and then nulls target, so a second unbind
 * throws IllegalStateException.
 */
package com.zenmemex.task.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmemex.base_module.view.CircleImageView;
import com.zenmemex.task.R;

public class TaskPeopleDetailAdapter$ViewHolder_ViewBinding<T extends TaskPeopleDetailAdapter.ViewHolder> implements Unbinder {
  protected T target;

  private View view2131296439;

  @UiThread
  public TaskPeopleDetailAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
    target.tvPeopleName = Utils.findRequiredViewAsType(source, R.id.tv_people_name, "field 'tvPeopleName'", TextView.class);
    target.tvPeoplePosition = Utils.findRequiredViewAsType(source, R.id.tv_people_position, "field 'tvPeoplePosition'", TextView.class);
    // iv_phone is used only for its click, so it is kept just in view2131296439 and assigned to no
    // target field.
    view = Utils.findRequiredView(source, R.id.iv_phone, "method 'onPhoneClick'");
    view2131296439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPhoto = null;
    target.tvPeopleName = null;
    target.tvPeoplePosition = null;

    // Detaching the listener frees the anonymous class's hold on target after unbinding.
    view2131296439.setOnClickListener(null);
    view2131296439 = null;

    this.target = null;
  }
}
