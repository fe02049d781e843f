/*
 * Base for the app's fragments. Subclasses supply a layout id and the two setup hooks, and they
 * get helpers to open an activity, show the server-error toast and join EventBus. View binding
 * lasts only as long as the view: ButterKnife binds it in onCreateView, and onDestroyView releases
 * it together with the EventBus registration.
 */
package com.zenmemex.base_module.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmemex.base_module.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates getLayoutId, binds the views, then calls initView and doWhat in that order. EventBus
 * is registered only through openEventBus, and unregistered with the view.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so that onDestroyView can release the views bound here.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned, so getView() already gives the bound layout.
        initView(savedInstanceState);
        doWhat();
    }

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void doWhat();

    public void openEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void goActivity(Class<?> cls) {
        startActivity(new Intent(getContext(), cls));
    }

    public void toastServerError() {
        ToastUtil.showShortToastMsg("服务异常");
    }

    @Override
    public void onDestroyView() {
        // Unregistering with the view rather than the fragment stops events from reaching views
        // that are about to be unbound. A fragment whose view is rebuilt has to call openEventBus
        // again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
