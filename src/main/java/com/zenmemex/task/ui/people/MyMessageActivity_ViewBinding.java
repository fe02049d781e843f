/*
 * Connects MyMessageActivity's five view fields to the views under a given root by resource id.
 * Utils.findRequiredViewAsType throws if a view is missing or has the wrong type, and the quoted
 * field names appear only in that error. unbind sets every field and the stored target to null. A
 * second call finds the target already null and throws IllegalStateException.
 */
package com.zenmemex.task.ui.people;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmemex.base_module.view.CircleImageView;
import com.zenmemex.base_module.view.ItemSingleView;
import com.zenmemex.task.R;

public class MyMessageActivity_ViewBinding<T extends MyMessageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyMessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
    target.itemPhoto = Utils.findRequiredViewAsType(source, R.id.item_photo, "field 'itemPhoto'", LinearLayout.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", ItemSingleView.class);
    target.itemPosition = Utils.findRequiredViewAsType(source, R.id.item_position, "field 'itemPosition'", ItemSingleView.class);
    target.temDes = Utils.findRequiredViewAsType(source, R.id.tem_des, "field 'temDes'", ItemSingleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPhoto = null;
    target.itemPhoto = null;
    target.itemName = null;
    target.itemPosition = null;
    target.temDes = null;

    this.target = null;
  }
}
