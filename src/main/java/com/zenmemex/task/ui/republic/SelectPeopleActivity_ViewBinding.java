/*
 * Binds the views of SelectPeopleActivity, in the ButterKnife manner. The constructor looks up
 * each view by id in the source view and assigns it to the activity's package-visible field. It
 * also wires the confirm button to the activity's onClick. A missing or wrongly typed view fails
 * here with an error naming the field. unbind undoes all of this once and throws if it is called
 * again.
 */
package com.zenmemex.task.ui.republic;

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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmemex.base_module.view.SideBar;
import com.zenmemex.base_module.view.TitleBar;
import com.zenmemex.task.R;

public class SelectPeopleActivity_ViewBinding<T extends SelectPeopleActivity> implements Unbinder {
    protected T target;
    /**
     * Keeps the confirm button so unbind can detach its listener.
     */
    private View view2131296324;

    @UiThread
    public SelectPeopleActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // The string argument is used only in the error thrown when the view is missing or has
        // another type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
        target.tvDialog = Utils.findRequiredViewAsType(source, R.id.tv_dialog, "field 'tvDialog'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.ivSearchClear = Utils.findRequiredViewAsType(source, R.id.iv_search_clear, "field 'ivSearchClear'", ImageView.class);
        target.vgpSideBar = Utils.findRequiredViewAsType(source, R.id.vgp_side_bar, "field 'vgpSideBar'", FrameLayout.class);
        target.vgpSearch = Utils.findRequiredViewAsType(source, R.id.vgp_search, "field 'vgpSearch'", FrameLayout.class);
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
        target.vgpEmpty = Utils.findRequiredViewAsType(source, R.id.vgp_empty, "field 'vgpEmpty'", ViewGroup.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        target.tvSelectPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_select_people_num, "field 'tvSelectPeopleNum'", TextView.class);
        target.rvSelect = Utils.findRequiredViewAsType(source, R.id.rv_select, "field 'rvSelect'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
        this.view2131296324 = view;
        // DebouncingOnClickListener drops clicks that come right after one it has just handled, so
        // rapid taps do not save twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; a second call fails instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.titleBar = null;
        target.recycleView = null;
        target.sideBar = null;
        target.tvDialog = null;
        target.etSearch = null;
        target.ivSearchClear = null;
        target.vgpSideBar = null;
        target.vgpSearch = null;
        target.rvSearch = null;
        target.vgpEmpty = null;
        target.tvDes = null;
        target.tvSelectPeopleNum = null;
        target.rvSelect = null;
        // Removing the listener drops its captured reference to the activity along with the field
        // references.
        this.view2131296324.setOnClickListener(null);
        this.view2131296324 = null;
        this.target = null;
    }
}
