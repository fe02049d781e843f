/*
 * Shows a paged list of asset detail records fetched through AccountLoader, with pull-to-refresh
 * and load-more. A refresh resets currentPage to 1, and a load-more reuses it. Each successful
 * response advances currentPage, so after a success the counter names the next page to fetch. Page
 * 1 replaces the adapter's data and switches the empty view on or off. Later pages append and
 * decide whether more data exists.
 */
package com.zenmemex.task.ui.my;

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
import com.zenmemex.task.R;
import com.zenmemex.task.adapter.OrderListAdapter;
import com.zenmemex.task.control.httploader.AccountLoader;
import com.zenmemex.task.model.OrderListModel;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class OrderListActivity extends BaseActivity {


    @BindView(R.id.vgp_empty)
    ViewGroup vgpEmpty;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * 1-based number of the next page to request. It is advanced only after a successful response,
     * so a failed load-more retries the same page.
     */
    private int currentPage = 1;
    /**
     * Items asked for per request. A later page with fewer items than this is taken as the last
     * one.
     */
    private final int pageSize = 20;
    private OrderListAdapter orderListAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        tvDes.setText("暂无明细");
        orderListAdapter = new OrderListAdapter(this);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(orderListAdapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts from the first page, so the success handler replaces the list
                // rather than appending to it.
                currentPage = 1;
                requestList();

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses currentPage as the last success left it, e.g. 3 after pages 1 and 2 have
                // loaded.
                requestList();
            }
        });

        // Fires onRefresh, so the first page loads as soon as the views are set up. doWhat issues
        // no request of its own.
        smartRefreshLayout.autoRefresh();
    }


    @Override
    public void doWhat() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }

    private void requestList() {
        AccountLoader.getInstance().queryAssetsDetailedRecord(this, currentPage, pageSize).execute(new JsonCallback<NetResultModel<OrderListModel>>() {
            @Override
            public void onSuccess(Response<NetResultModel<OrderListModel>> response) {
                NetResultModel<OrderListModel> result = response.body();
                // Only code 10000 counts as success. Any other code goes to onError, which closes
                // the open indicator as failed and leaves currentPage unchanged.
                if (result.getCode() == 10000) {
                    if (currentPage == 1) {
                        smartRefreshLayout.finishRefresh(true);
                        // An empty first page shows the empty view and turns load-more off, so no
                        // page-2 request can follow.
                        if (result.getData().getContent().isEmpty()) {
                            smartRefreshLayout.setEnableLoadMore(false);
                            vgpEmpty.setVisibility(View.VISIBLE);
                        } else {
                            smartRefreshLayout.setEnableLoadMore(true);
                            vgpEmpty.setVisibility(View.GONE);
                        }
                        orderListAdapter.setData(result.getData().getContent());
                    } else {
                        // A short page ends paging. With pageSize 20, a page of 13 items marks no
                        // more data. A full page of 20 keeps load-more on, and if the next page
                        // then comes back with 0 items, that page ends paging.
                        if (result.getData().getContent().size() < pageSize) {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefreshLayout.finishLoadMore(true);
                        }
                        orderListAdapter.addData(result.getData().getContent());
                    }
                    // Runs after both branches and redraws the whole list.
                    orderListAdapter.notifyDataSetChanged();
                    // The only increment. It runs after the page has been applied.
                    currentPage++;
                } else {
                    onError(response);
                }
            }

            @Override
            public void onError(Response<NetResultModel<OrderListModel>> response) {
                super.onError(response);
                // currentPage still equals the page that failed. A value of 1 means the refresh
                // indicator is open; any other value means the load-more indicator is.
                if (currentPage == 1) {
                    smartRefreshLayout.finishRefresh(false);
                } else {
                    smartRefreshLayout.finishLoadMore(false);
                }

            }
        });

    }

}
