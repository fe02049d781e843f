/*
 * Wires a SetTaskActivity to its inflated view. The constructor copies seven required views into
 * the target's fields and attaches one debouncing listener to four clickable views. Each click
 * calls the target's onViewClicked(View), which receives the clicked view so it can tell the rows
 * apart. unbind() nulls the fields, detaches the listeners and clears the target, so it must
 * follow construction and may run only once.
 */
package com.zenmemex.task.ui.republic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmemex.base_module.view.TitleBar;
import com.zenmemex.task.R;

/**
 * Binds the task form and routes the two time rows, the people row and commit to onViewClicked(View).
 */
public class SetTaskActivity_ViewBinding<T extends SetTaskActivity> implements Unbinder {
  protected T target;

  private View viewStartTime;

  private View viewEndTime;

  private View viewPeople;

  private View viewCommit;

  @UiThread
  public SetTaskActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvPeopleMoney = Utils.findRequiredViewAsType(source, R.id.tv_people_money, "field 'tvPeopleMoney'", TextView.class);
    // One listener instance is shared by all four views; the clicked view passed as p0 is the only
    // thing that tells start time, end time, people and commit apart.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // Each clickable view is kept in its own field so that unbind() can remove its listener; a
    // missing id in the layout throws here rather than at click time.
    viewStartTime = Utils.findRequiredView(source, R.id.vgp_start_time, "method 'onViewClicked'");
    viewStartTime.setOnClickListener(listener);
    viewEndTime = Utils.findRequiredView(source, R.id.vgp_end_time, "method 'onViewClicked'");
    viewEndTime.setOnClickListener(listener);
    viewPeople = Utils.findRequiredView(source, R.id.vgp_people, "method 'onViewClicked'");
    viewPeople.setOnClickListener(listener);
    viewCommit = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    viewCommit.setOnClickListener(listener);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind(); the target reference is the single marker of whether
    // bindings are still live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.etTitle = null;
    target.etContent = null;
    target.recycleView = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvPeopleMoney = null;

    // Listeners are removed before the fields are nulled, because after nulling there would be no
    // reference left to detach them from.
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewPeople.setOnClickListener(null);
    viewPeople = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;

    this.target = null;
  }
}
