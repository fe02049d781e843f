/*
 * Binds the views of SetMoneyActivity in the same ButterKnife manner: the constructor assigns the
 * grid and the amount field to the activity by id and hooks the set button to onViewClicked
 * through a debouncing listener. unbind clears those references and the listener, and throws if
 * called twice.
 */
package com.zenmemex.task.ui.republic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmemex.task.R;

public class SetMoneyActivity_ViewBinding<T extends SetMoneyActivity> implements Unbinder {
    protected T target;
    /**
     * Keeps the set button so unbind can remove its click listener.
     */
    private View view2131296323;

    @UiThread
    public SetMoneyActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.btn_set, "method 'onViewClicked'");
        this.view2131296323 = view;
        // Debouncing drops rapid repeat taps, so the reward is stored and the event posted once
        // per tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared, so a repeat unbind fails.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.recycleView = null;
        target.etNum = null;
        this.view2131296323.setOnClickListener(null);
        this.view2131296323 = null;
        this.target = null;
    }
}
