/*
 * Binds PeopleFragment's view fields to views inside a given root, and releases them again. The
 * constructor looks up each field's view by its id, checks its type and assigns it. unbind sets
 * every one of those fields back to null and forgets the fragment, so it can succeed only once per
 * instance.
 */
package com.zenmemex.task.ui.people;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmemex.base_module.view.SideBar;
import com.zenmemex.base_module.view.TitleBar;
import com.zenmemex.task.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PeopleFragment_ViewBinding<T extends PeopleFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PeopleFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivSearchClear = Utils.findRequiredViewAsType(source, R.id.iv_search_clear, "field 'ivSearchClear'", ImageView.class);
    target.vgpPeople = Utils.findRequiredViewAsType(source, R.id.vgp_people, "field 'vgpPeople'", FrameLayout.class);
    target.vgpSearch = Utils.findRequiredViewAsType(source, R.id.vgp_search, "field 'vgpSearch'", FrameLayout.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.vgpEmpty = Utils.findRequiredViewAsType(source, R.id.vgp_empty, "field 'vgpEmpty'", ViewGroup.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
    target.tvDialog = Utils.findRequiredViewAsType(source, R.id.tv_dialog, "field 'tvDialog'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the fragment's references to these views.
    target.smartRefreshLayout = null;
    target.recycleView = null;
    target.titleBar = null;
    target.etSearch = null;
    target.ivSearchClear = null;
    target.vgpPeople = null;
    target.vgpSearch = null;
    target.rvSearch = null;
    target.vgpEmpty = null;
    target.sideBar = null;
    target.tvDialog = null;

    // Clearing target last is what makes any later unbind call fail.
    this.target = null;
  }
}
