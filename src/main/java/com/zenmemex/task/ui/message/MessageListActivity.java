/*
 * Shows a paged list of notices for one type, passed in through enter's extras, with
 * pull-to-refresh and load-more. currentPage is shared state: refresh sets it to 1, each
 * successful response moves it to the next page, and onError reads it to decide whether to end the
 * refresh or the load-more spinner. Each successful page also calls requestRead, which marks the
 * type read and posts PushEvent.TYPE_READ so the category list reloads.
 */
package com.zenmemex.task.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.zenmemex.base_module.http.JsonCallback;
import com.zenmemex.base_module.model.NetResultModel;
import com.zenmemex.base_module.ui.BaseActivity;
import com.zenmemex.base_module.utils.ToastUtil;
import com.zenmemex.base_module.view.TitleBar;
import com.zenmemex.task.R;
import com.zenmemex.task.adapter.MessageListAdapter;
import com.zenmemex.task.control.httploader.AccountLoader;
import com.zenmemex.task.event.PushEvent;
import com.zenmemex.task.model.MessageListModel;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

public class MessageListActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.vgp_empty)
    ViewGroup vgpEmpty;
    @BindView(R.id.tv_des)
    TextView tvDes;
    /**
     * type is both the list filter in queryNoticeList and the key marked read by signRead.
     */
    private String type;
    private String typeName;
    private MessageListAdapter messageListAdapter;
    /**
     * currentPage holds the next page to request and advances only after a successful response.
     */
    private int currentPage = 1;
    private final int pageSize = 20;

    /**
     * The extra keys "type" and "typeName" must match the ones initView reads back.
     */
    public static void enter(Context context, String type, String typeName) {
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("typeName", typeName);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        typeName = getIntent().getStringExtra("typeName");
        titleBar.setTitleText(typeName);
        // This text labels the empty view that vgpEmpty shows when page 1 comes back empty.
        tvDes.setText("暂无通知");
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        messageListAdapter = new MessageListAdapter(this);
        recycleView.setAdapter(messageListAdapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestMessageList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting currentPage before the request makes onSuccess and onError handle the
                // response as page 1.
                currentPage = 1;
                requestMessageList();
            }
        });
        // autoRefresh calls onRefresh, so the first screen load goes through the same path as a
        // pull-to-refresh.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    /**
     * Nothing to do here, because initView already starts the first load.
     */
    @Override
    public void doWhat() {

    }

    private void requestMessageList() {
        AccountLoader.getInstance().queryNoticeList(this, currentPage, pageSize, type).execute(new JsonCallback<NetResultModel<MessageListModel>>() {
            @Override
            public void onSuccess(Response<NetResultModel<MessageListModel>> response) {
                NetResultModel<MessageListModel> resultModel = response.body();
                if (resultModel.getCode() == 10000) {
                    // This runs for every successful page, including load-more pages, so the type
                    // is marked read each time.
                    requestRead();
                    if (currentPage == 1) {
                        smartRefreshLayout.finishRefresh(true);
                        // An empty first page disables load-more and shows vgpEmpty; any non-empty
                        // first page enables load-more, even one shorter than pageSize.
                        if (resultModel.getData().getContent().isEmpty()) {
                            smartRefreshLayout.setEnableLoadMore(false);
                            vgpEmpty.setVisibility(View.VISIBLE);
                        } else {
                            smartRefreshLayout.setEnableLoadMore(true);
                            vgpEmpty.setVisibility(View.GONE);
                        }
                        messageListAdapter.setData(resultModel.getData().getContent());
                    } else {
                        // For example, if page 2 returns 7 items, which is fewer than 20, the
                        // footer shows no more data; if it returns exactly 20, load-more stays
                        // available.
                        if (resultModel.getData().getContent().size() < pageSize) {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefreshLayout.finishLoadMore(true);
                        }
                        messageListAdapter.addData(resultModel.getData().getContent());
                    }
                    messageListAdapter.notifyDataSetChanged();
                    // Example: after page 1 loads, currentPage becomes 2, and the next onLoadMore
                    // requests page 2.
                    currentPage++;
                } else {
                    // Any code other than 10000 is treated as a failure, so the spinner ends with
                    // failure and currentPage stays the same.
                    onError(response);
                }
            }

            @Override
            public void onError(Response<NetResultModel<MessageListModel>> response) {
                super.onError(response);
                // currentPage has not advanced after a failure, so a value of 1 means the refresh
                // request failed; any larger value means a load-more request failed.
                if (currentPage == 1) {
                    smartRefreshLayout.finishRefresh(false);
                } else {
                    smartRefreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    /**
     * Marks this type read and, on success, posts PushEvent.TYPE_READ so MessageActivity reloads.
     * Failures get no handling here beyond JsonCallback's own.
     */
    private void requestRead() {
        AccountLoader.getInstance().signRead(this, type).execute(new JsonCallback<NetResultModel<Object>>() {
            @Override
            public void onSuccess(Response<NetResultModel<Object>> response) {
                NetResultModel<Object> resultModel = response.body();
                if (resultModel.getCode() == 10000) {
                    EventBus.getDefault().post(new PushEvent(PushEvent.TYPE_READ));
                } else {
                    ToastUtil.showShortToastMsg(resultModel.getMsg());
                }
            }
        });
    }

}
