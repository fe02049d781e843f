package com.zenmemex.base_module.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lzy.okgo.OkGo;
import com.zenmemex.base_module.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sets the layout, binds the views, then calls initView and doWhat in that order. EventBus is
 * registered only through openEventBus, and unregistered on destroy.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        getStatusBar();
        initView(savedInstanceState);
        doWhat();
    }

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void doWhat();

    /**
     * Status bar setup; screens that draw under the status bar override it.
     */
    public void getStatusBar() {
    }

    public Context getContext() {
        return this;
    }

    public void openEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void goActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void toastServerError() {
        ToastUtil.showShortToastMsg("服务异常");
    }

    @Override
    protected void onDestroy() {
        // Requests tagged with this screen are cancelled, so no callback touches unbound views.
        OkGo.getInstance().cancelTag(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
