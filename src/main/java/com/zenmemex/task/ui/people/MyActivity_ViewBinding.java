/*
 * Binds MyActivity's profile views and menu items from the source view and routes six clickable
 * views to its handlers through ButterKnife debouncing listeners. The four menu items share
 * onViewClicked, which receives the clicked view, while item_my and btn_logout each call their own
 * method. unbind sets the activity's view fields to null, detaches every listener and then clears
 * target, so a repeat call is caught.
 */
package com.zenmemex.task.ui.people;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmemex.base_module.view.ItemSingleView;
import com.zenmemex.task.R;

public class MyActivity_ViewBinding<T extends MyActivity> implements Unbinder {
  protected T target;

  /**
   * Views kept only so unbind can remove their listeners. The four menu-item views are also stored
   * in the activity's own fields.
   */
  private View itemMyWalletView;
  private View itemPoneChangeView;
  private View itemFixPasswordView;
  private View itemAboutView;
  private View itemMyView;
  private View btnLogoutView;

  @UiThread
  public MyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These four views have no click handler, so they are only looked up with a type check and
    // assigned.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvPeopleName = Utils.findRequiredViewAsType(source, R.id.tv_people_name, "field 'tvPeopleName'", TextView.class);
    target.tvPeoplePosition = Utils.findRequiredViewAsType(source, R.id.tv_people_position, "field 'tvPeoplePosition'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    // Each menu item is found once, cast to ItemSingleView for the activity field and given a
    // listener. The listener passes the clicked view as p0, so onViewClicked can switch on its id.
    view = Utils.findRequiredView(source, R.id.item_my_wallet, "field 'itemMyWallet' and method 'onViewClicked'");
    target.itemMyWallet = Utils.castView(view, R.id.item_my_wallet, "field 'itemMyWallet'", ItemSingleView.class);
    itemMyWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_pone_change, "field 'itemPoneChange' and method 'onViewClicked'");
    target.itemPoneChange = Utils.castView(view, R.id.item_pone_change, "field 'itemPoneChange'", ItemSingleView.class);
    itemPoneChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_fix_password, "field 'itemFixPassword' and method 'onViewClicked'");
    target.itemFixPassword = Utils.castView(view, R.id.item_fix_password, "field 'itemFixPassword'", ItemSingleView.class);
    itemFixPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_about, "field 'itemAbout' and method 'onViewClicked'");
    target.itemAbout = Utils.castView(view, R.id.item_about, "field 'itemAbout'", ItemSingleView.class);
    itemAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // item_my and btn_logout get only a listener. The activity has no field for them, so only this
    // binding holds their views.
    view = Utils.findRequiredView(source, R.id.item_my, "method 'itemMyClick'");
    itemMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemMyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'itemLogoutClick'");
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemLogoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's view fields are cleared first so it no longer holds views after unbind.
    target.ivPhoto = null;
    target.tvPeopleName = null;
    target.tvPeoplePosition = null;
    target.tvDes = null;
    target.itemMyWallet = null;
    target.itemPoneChange = null;
    target.itemFixPassword = null;
    target.itemAbout = null;

    // Removing each of the six listeners drops the anonymous classes that capture target, so the
    // views no longer reference the activity.
    itemMyWalletView.setOnClickListener(null);
    itemMyWalletView = null;
    itemPoneChangeView.setOnClickListener(null);
    itemPoneChangeView = null;
    itemFixPasswordView.setOnClickListener(null);
    itemFixPasswordView = null;
    itemAboutView.setOnClickListener(null);
    itemAboutView = null;
    itemMyView.setOnClickListener(null);
    itemMyView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;

    // Cleared last, so the null check at the top rejects any later unbind.
    this.target = null;
  }
}
