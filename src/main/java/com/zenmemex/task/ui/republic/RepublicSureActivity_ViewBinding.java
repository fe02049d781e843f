/*
 * Connects RepublicSureActivity's annotated fields to views found under a root view, routes
 * confirm-button clicks to onSureClicked, and reverses that wiring in unbind. btnSure is both a
 * bound field and the click source, so its view is looked up once with findRequiredView and then
 * cast to Button. That same view is stored so that unbind can remove its listener. All seven
 * fields are set to null when the binding is cleared.
 */
package com.zenmemex.task.ui.republic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmemex.task.R;
import com.zenmemex.task.widget.GridImageLayout;

public class RepublicSureActivity_ViewBinding<T extends RepublicSureActivity> implements Unbinder {
  protected T target;

  private View view2131296324;

  @UiThread
  public RepublicSureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.grid_image = Utils.findRequiredViewAsType(source, R.id.grid_image, "field 'grid_image'", GridImageLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvPeopleReward = Utils.findRequiredViewAsType(source, R.id.tv_people_reward, "field 'tvPeopleReward'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onSureClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    view2131296324 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, which limits a
    // burst of taps on confirm to one onSureClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.grid_image = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvPeopleReward = null;
    target.btnSure = null;

    view2131296324.setOnClickListener(null);
    view2131296324 = null;

    this.target = null;
  }
}
