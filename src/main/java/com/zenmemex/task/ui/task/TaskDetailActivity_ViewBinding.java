/*
 * Wires the task detail screen's views into the fields of a TaskDetailActivity and sends three
 * kinds of click to its handlers, then undoes all of it on unbind. The constructor looks up each
 * view by id in the source view, checks its class and stores it in the target. Three of those
 * views also get a listener that calls back into the target. unbind may run once after
 * construction: it nulls every field the constructor set, detaches the three listeners and refuses
 * a second call.
 */
package com.zenmemex.task.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmemex.base_module.view.TitleBar;
import com.zenmemex.task.R;
import com.zenmemex.task.widget.GridImageLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets a subclass of TaskDetailActivity be bound by the same code. target stays
 * set from construction until unbind clears it, and its null state is what marks the binding as
 * released.
 */
public class TaskDetailActivity_ViewBinding<T extends TaskDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener set on the user-more view; the two fields below
   * serve the same purpose for their views.
   */
  private View userMoreClickView;

  private View userClickView;

  private View phoneClickView;

  @UiThread
  public TaskDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.tvTaskState = Utils.findRequiredViewAsType(source, R.id.tv_task_state, "field 'tvTaskState'", TextView.class);
    // One local is reused for the three clickable views. Each is found once, cast to its field's
    // type, remembered for unbind and given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.vgp_user_more, "field 'vgpUserMore' and method 'onUserMoreClick'");
    target.vgpUserMore = Utils.castView(view, R.id.vgp_user_more, "field 'vgpUserMore'", ViewGroup.class);
    userMoreClickView = view;
    // The debouncing listener ignores clicks that land before its reset, posted to the main
    // thread, has run, so a fast double tap calls onUserMoreClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.vgp_user, "field 'vgpUser' and method 'onUserClick'");
    target.vgpUser = Utils.castView(view, R.id.vgp_user, "field 'vgpUser'", ViewGroup.class);
    userClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserClick();
      }
    });
    target.tvPeopleTitle = Utils.findRequiredViewAsType(source, R.id.tv_people_title, "field 'tvPeopleTitle'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvPeopleName = Utils.findRequiredViewAsType(source, R.id.tv_people_name, "field 'tvPeopleName'", TextView.class);
    target.tvPeoplePosition = Utils.findRequiredViewAsType(source, R.id.tv_people_position, "field 'tvPeoplePosition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onCallPhoneClick'");
    target.ivPhone = Utils.castView(view, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    phoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallPhoneClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.vgImage = Utils.findRequiredViewAsType(source, R.id.vg_image, "field 'vgImage'", GridImageLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvBound = Utils.findRequiredViewAsType(source, R.id.tv_bound, "field 'tvBound'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    target.tvBoundState = Utils.findRequiredViewAsType(source, R.id.tv_bound_state, "field 'tvBoundState'", TextView.class);
    target.vgpContent = Utils.findRequiredViewAsType(source, R.id.vgp_content, "field 'vgpContent'", ViewGroup.class);
    target.vgpDes = Utils.findRequiredViewAsType(source, R.id.vgp_des, "field 'vgpDes'", ViewGroup.class);
    target.tvBottomDes = Utils.findRequiredViewAsType(source, R.id.tv_bottom_des, "field 'tvBottomDes'", TextView.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    target.btnMid = Utils.findRequiredViewAsType(source, R.id.btn_mid, "field 'btnMid'", Button.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
    target.vgpBottom = Utils.findRequiredViewAsType(source, R.id.vgp_bottom, "field 'vgpBottom'", LinearLayout.class);
    target.ivCountDown = Utils.findRequiredViewAsType(source, R.id.iv_count_down, "field 'ivCountDown'", ImageView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.tvDownlineTip = Utils.findRequiredViewAsType(source, R.id.tv_downline_tip, "field 'tvDownlineTip'", TextView.class);
    target.vgpMoreSend = Utils.findRequiredViewAsType(source, R.id.vgp_more_send, "field 'vgpMoreSend'", ViewGroup.class);
    target.rvPeople = Utils.findRequiredViewAsType(source, R.id.rv_people, "field 'rvPeople'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here with a clear message instead of running the clean-up twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field drops the activity's references to the views, so after unbind it no
    // longer holds the old layout.
    target.titleBar = null;
    target.smartRefreshLayout = null;
    target.scrollView = null;
    target.tvTaskState = null;
    target.vgpUserMore = null;
    target.vgpUser = null;
    target.tvPeopleTitle = null;
    target.ivPhoto = null;
    target.tvPeopleName = null;
    target.tvPeoplePosition = null;
    target.ivPhone = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.vgImage = null;
    target.tvTime = null;
    target.tvBound = null;
    target.tvMoney = null;
    target.rvProgress = null;
    target.tvBoundState = null;
    target.vgpContent = null;
    target.vgpDes = null;
    target.tvBottomDes = null;
    target.btnLeft = null;
    target.btnMid = null;
    target.btnRight = null;
    target.vgpBottom = null;
    target.ivCountDown = null;
    target.tvCountDown = null;
    target.tvDownlineTip = null;
    target.vgpMoreSend = null;
    target.rvPeople = null;

    // Each anonymous listener holds the target, so removing them keeps the views from reaching the
    // activity. The listener is removed before the field is nulled because the field is the only
    // handle on that view here.
    userMoreClickView.setOnClickListener(null);
    userMoreClickView = null;
    userClickView.setOnClickListener(null);
    userClickView = null;
    phoneClickView.setOnClickListener(null);
    phoneClickView = null;

    // Clearing target last is what makes a later unbind fail the null check above.
    this.target = null;
  }
}
