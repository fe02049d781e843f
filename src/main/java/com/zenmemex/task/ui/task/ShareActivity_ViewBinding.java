/*
 * Connects ShareActivity to its inflated layout. The constructor fills the eight @BindView fields
 * and puts a debouncing click listener on each of the four share buttons, and every listener
 * forwards to onViewClicked; unbind undoes both. findRequiredView and findRequiredViewAsType throw
 * when an id is missing or a view has the wrong type, so a layout mismatch fails at bind time
 * rather than on first use. Each button view is kept in its own field so unbind can detach its
 * listener.
 */
package com.zenmemex.task.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmemex.task.R;

public class ShareActivity_ViewBinding<T extends ShareActivity> implements Unbinder {
  protected T target;

  /**
   * Holds a bound button only so unbind can remove its listener; the other three view fields serve
   * the same purpose.
   */
  private View view2131296727;

  private View view2131296728;

  private View view2131296712;

  private View view2131296718;

  /**
   * Must run on the main thread after the layout is set, because it reads views from source and
   * installs listeners.
   */
  @UiThread
  public ShareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message when the view is missing or not a
    // LinearLayout.
    target.vgpNameCard = Utils.findRequiredViewAsType(source, R.id.vgp_name_card, "field 'vgpNameCard'", LinearLayout.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvPeopleName = Utils.findRequiredViewAsType(source, R.id.tv_people_name, "field 'tvPeopleName'", TextView.class);
    target.tvPeoplePosition = Utils.findRequiredViewAsType(source, R.id.tv_people_position, "field 'tvPeoplePosition'", TextView.class);
    target.tvPeopleDes = Utils.findRequiredViewAsType(source, R.id.tv_people_des, "field 'tvPeopleDes'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.tvInviteTitle = Utils.findRequiredViewAsType(source, R.id.tv_invite_title, "field 'tvInviteTitle'", TextView.class);
    target.tvInviteDes = Utils.findRequiredViewAsType(source, R.id.tv_invite_des, "field 'tvInviteDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vgp_wx, "method 'onViewClicked'");
    view2131296727 = view;
    // The debouncing listener drops clicks that arrive before the main thread has finished with
    // the current one, so a double tap does not start two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because onViewClicked chooses the platform by switching on
        // its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vgp_wx_circle, "method 'onViewClicked'");
    view2131296728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vgp_qq, "method 'onViewClicked'");
    view2131296712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vgp_sina, "method 'onViewClicked'");
    view2131296718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // A second unbind finds target null and throws, so each binding can be undone only once.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields keeps the activity from holding views after unbinding.
    target.vgpNameCard = null;
    target.ivPhoto = null;
    target.tvPeopleName = null;
    target.tvPeoplePosition = null;
    target.tvPeopleDes = null;
    target.ivCode = null;
    target.tvInviteTitle = null;
    target.tvInviteDes = null;

    // Each listener captures target, so it is removed before the view reference is dropped.
    view2131296727.setOnClickListener(null);
    view2131296727 = null;
    view2131296728.setOnClickListener(null);
    view2131296728 = null;
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
    view2131296718.setOnClickListener(null);
    view2131296718 = null;

    this.target = null;
  }
}
