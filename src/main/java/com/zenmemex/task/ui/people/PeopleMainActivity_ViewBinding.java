/*
 * Connects PeopleMainActivity to its layout. Four views (photo, send, phone and commit) share one
 * debounced listener that forwards to onViewClicked. The share view gets its own listener that
 * calls onShareClick, and six display views are looked up with no listener. Each of the five
 * clickable views is also kept in a field of this class so that unbind can clear its listener.
 * unbind nulls all eleven activity fields, detaches the five listeners and clears target, and a
 * second call throws.
 */
package com.zenmemex.task.ui.people;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmemex.base_module.view.TitleBar;
import com.zenmemex.task.R;

/**
 * Binds the profile views.
 */
public class PeopleMainActivity_ViewBinding<T extends PeopleMainActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the iv_photo view for unbind. The next three fields do the same for iv_send, iv_phone
   * and btn_commit, and viewVgpShare does it for vgp_share.
   */
  private View view2131296440;
  private View view2131296443;
  private View view2131296439;
  private View view2131296307;
  private View viewVgpShare;

  @UiThread
  public PeopleMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One listener instance serves the four views that route to onViewClicked. The tapped view is
    // passed through, so the handler receives which one was pressed.
    DebouncingOnClickListener clickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // findRequiredView throws if the id is missing from source. castView then checks the type
    // before the activity field is set, and the same View is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    view2131296440 = view;
    view.setOnClickListener(clickListener);
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'ivSend' and method 'onViewClicked'");
    target.ivSend = Utils.castView(view, R.id.iv_send, "field 'ivSend'", ImageView.class);
    view2131296443 = view;
    view.setOnClickListener(clickListener);
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onViewClicked'");
    target.ivPhone = Utils.castView(view, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    view2131296439 = view;
    view.setOnClickListener(clickListener);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view2131296307 = view;
    view.setOnClickListener(clickListener);
    // The share view is cast to ImageView, and its listener calls onShareClick without passing the
    // view.
    view = Utils.findRequiredView(source, R.id.vgp_share, "field 'vgpShare' and method 'onShareClick'");
    target.vgpShare = Utils.castView(view, R.id.vgp_share, "field 'vgpShare'", ImageView.class);
    viewVgpShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    // The remaining views are display-only: each is looked up and typed in one step, with no
    // listener.
    target.tvPeopleName = Utils.findRequiredViewAsType(source, R.id.tv_people_name, "field 'tvPeopleName'", TextView.class);
    target.tvPeoplePhone = Utils.findRequiredViewAsType(source, R.id.tv_people_phone, "field 'tvPeoplePhone'", TextView.class);
    target.tvPeoplePosition = Utils.findRequiredViewAsType(source, R.id.tv_people_position, "field 'tvPeoplePosition'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPhoto = null;
    target.tvPeopleName = null;
    target.tvPeoplePhone = null;
    target.tvPeoplePosition = null;
    target.ivPhone = null;
    target.ivSend = null;
    target.tvDes = null;
    target.tvMoney = null;
    target.btnCommit = null;
    target.titleBar = null;
    target.vgpShare = null;

    // The listeners are removed before the view references are dropped. This relies on the
    // constructor having set every field, since each one is dereferenced without a check.
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131296307.setOnClickListener(null);
    view2131296307 = null;
    // The share view's own listener is cleared the same way as the four shared ones.
    viewVgpShare.setOnClickListener(null);
    viewVgpShare = null;

    this.target = null;
  }
}
