/*
 * Lists notice categories in a RecyclerView and shows a banner that prompts the user to turn on
 * notifications. The adapter is created in initView, and doWhat attaches the refresh listener
 * before calling autoRefresh, so the first automatic refresh runs requestMessageType. Each
 * response stops the refresh spinner and, on success, fills messageAdapter. Pull-to-refresh and
 * onEvent both go through that same request, and onRestart and the banner's buttons decide whether
 * the banner stays visible.
 */
package com.zenmemex.task.ui.message;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenmemex.base_module.http.JsonCallback;
import com.zenmemex.base_module.model.NetResultModel;
import com.zenmemex.base_module.ui.BaseActivity;
import com.zenmemex.base_module.utils.IntentUtil;
import com.zenmemex.base_module.utils.ToastUtil;
import com.zenmemex.task.R;
import com.zenmemex.task.adapter.MessageAdapter;
import com.zenmemex.task.control.httploader.AccountLoader;
import com.zenmemex.task.event.PushEvent;
import com.zenmemex.task.model.NoticeTypeModel;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the notice categories. They reload on pull-to-refresh and whenever a PushEvent of TYPE_READ
 * arrives.
 */
public class MessageActivity extends BaseActivity {
    /**
     * These fields are package-private because MessageActivity_ViewBinding assigns them directly
     * from the inflated layout.
     */
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * vgpNotifySet is the notification banner, which iv_close, tv_start and onRestart may hide.
     */
    @BindView(R.id.vgp_notify_set)
    LinearLayout vgpNotifySet;
    private MessageAdapter messageAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The @Subscribe method onEvent below depends on this call to receive PushEvent posts.
        openEventBus();
        // The adapter must exist before the refresh in doWhat fires, because requestMessageType
        // writes its results into messageAdapter.
        messageAdapter = new MessageAdapter(this);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(messageAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void doWhat() {
        // The listener is attached before autoRefresh, so the automatic first refresh also reaches
        // requestMessageType.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestMessageType();
            }
        });
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the notification settings that tv_start opened: hides the banner once enabled.
        if (IntentUtil.isNotificationEnabled(this)) {
            vgpNotifySet.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_close, R.id.tv_start})
    public void onViewClicked(View view) {
        // Only the two ids listed in @OnClick reach this switch.
        switch (view.getId()) {
            case R.id.iv_close:
                vgpNotifySet.setVisibility(View.GONE);
                break;
            case R.id.tv_start:
                IntentUtil.goToNotificationSetting(this);
                // This check runs as soon as the settings screen is started, so it reflects the
                // permission as it was at the tap; onRestart checks again when the user comes
                // back.
                if (IntentUtil.isNotificationEnabled(this)) {
                    vgpNotifySet.setVisibility(View.GONE);
                } else {
                    vgpNotifySet.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void requestMessageType() {
        AccountLoader.getInstance().queryNoticeType(this).execute(new JsonCallback<NetResultModel<List<NoticeTypeModel>>>() {
            @Override
            public void onSuccess(Response<NetResultModel<List<NoticeTypeModel>>> response) {
                NetResultModel<List<NoticeTypeModel>> resultModel = response.body();
                // The spinner stops before the code is checked, so it ends whether or not the
                // result is accepted.
                smartRefreshLayout.finishRefresh();
                // Only code 10000 replaces the adapter data; for any other code the server's
                // message is shown as a toast and the list keeps its old contents.
                if (resultModel.getCode() == 10000) {
                    messageAdapter.setData(resultModel.getData());
                    messageAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShortToastMsg(resultModel.getMsg());
                }
            }

            @Override
            public void onError(Response<NetResultModel<List<NoticeTypeModel>>> response) {
                // super.onError keeps JsonCallback's own error handling, then the spinner is
                // stopped so the layout does not stay in refreshing state.
                super.onError(response);
                smartRefreshLayout.finishRefresh();
            }

        });
    }

    /**
     * TYPE_READ is what MessageListActivity posts after marking a type read, so this list reloads
     * afterwards. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PushEvent event) {
        if (event.getType() == PushEvent.TYPE_READ) {
            requestMessageType();
        }
    }

}
