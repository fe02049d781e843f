/*
 * Connects a TaskProgressAdapter row holder to its timeline connector views, avatar, title, new
 * marker, content, time, image grid and operate button. The avatar is both stored and given a
 * click listener that calls onPhotoClick. unbind clears every field and that listener and then
 * nulls target, so a repeated unbind throws IllegalStateException.
 */
package com.zenmemex.task.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmemex.task.R;
import com.zenmemex.task.widget.GridImageLayout;

public class TaskProgressAdapter$ViewHolder_ViewBinding<T extends TaskProgressAdapter.ViewHolder> implements Unbinder {
  protected T target;

  private View view2131296440;

  @UiThread
  public TaskProgressAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // vgpTop and vgpBottom are found as plain Views with no cast, because the holder only changes
    // their visibility.
    target.vgpTop = Utils.findRequiredView(source, R.id.vgp_top, "field 'vgpTop'");
    // iv_photo is looked up once for both its field and its click, and the same view is kept in
    // view2131296440 for unbind.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onPhotoClick'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    view2131296440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoClick();
      }
    });
    target.vgpBottom = Utils.findRequiredView(source, R.id.vgp_bottom, "field 'vgpBottom'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivNew = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'ivNew'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.gridImageLayout = Utils.findRequiredViewAsType(source, R.id.grid_image, "field 'gridImageLayout'", GridImageLayout.class);
    // btnOperate is only bound here. It gets no click listener in this class.
    target.btnOperate = Utils.findRequiredViewAsType(source, R.id.btn_operate, "field 'btnOperate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vgpTop = null;
    target.ivPhoto = null;
    target.vgpBottom = null;
    target.tvTitle = null;
    target.ivNew = null;
    target.tvContent = null;
    target.tvTime = null;
    target.gridImageLayout = null;
    target.btnOperate = null;

    // Only iv_photo has a listener to remove. The other fields just need to be nulled.
    view2131296440.setOnClickListener(null);
    view2131296440 = null;

    this.target = null;
  }
}
