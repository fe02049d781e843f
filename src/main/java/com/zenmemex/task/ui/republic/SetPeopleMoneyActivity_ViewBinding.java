/*
 * Wires the layout to SetPeopleMoneyActivity. The constructor finds each required view by id,
 * assigns it to the target's field, and routes debounced clicks on item_all_people and btn_finish
 * to onViewClicked. unbind reverses all of this and throws if called a second time.
 */
package com.zenmemex.task.ui.republic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmemex.base_module.view.ItemSingleView;
import com.zenmemex.base_module.view.TitleBar;
import com.zenmemex.task.R;

public class SetPeopleMoneyActivity_ViewBinding<T extends SetPeopleMoneyActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the executor row.
   */
  private View view2131296417;

  /**
   * Kept so unbind can detach the click listener from the finish button.
   */
  private View view2131296311;

  @UiThread
  public SetPeopleMoneyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // This one view both fills a field and forwards clicks, so the plain lookup is followed by a
    // checked cast.
    view = Utils.findRequiredView(source, R.id.item_all_people, "field 'itemAllPeople' and method 'onViewClicked'");
    target.itemAllPeople = Utils.castView(view, R.id.item_all_people, "field 'itemAllPeople'", ItemSingleView.class);
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.rvSetMoney = Utils.findRequiredViewAsType(source, R.id.rv_set_money, "field 'rvSetMoney'", RecyclerView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onViewClicked'");
    view2131296311 = view;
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
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.itemAllPeople = null;
    target.recycleView = null;
    target.rvSetMoney = null;
    target.tvAllMoney = null;

    // Listeners are detached before the references are dropped, so later clicks cannot reach the
    // released activity.
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296311.setOnClickListener(null);
    view2131296311 = null;

    this.target = null;
  }
}
