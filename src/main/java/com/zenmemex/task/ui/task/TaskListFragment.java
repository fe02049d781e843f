/*
 * Loads tasks one page at a time into a list with pull-to-refresh and load-more, for one publish
 * identity and an optional task type filter. doWhat registers the refresh listener and starts a
 * refresh. A refresh, or a filter change from the hosting activity, resets to page 1 before
 * calling requestTaskList, while load-more asks for currentPage as it stands. Each answer is
 * checked against the page and type it was asked for, so only the latest request changes the list.
 * A success advances currentPage by one.
 */
package com.zenmemex.task.ui.task;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.zenmemex.base_module.decoration.LinearItemDecoration;
import com.zenmemex.base_module.http.JsonCallback;
import com.zenmemex.base_module.model.NetResultModel;
import com.zenmemex.base_module.ui.BaseFragment;
import com.zenmemex.base_module.utils.DisplayUtil;
import com.zenmemex.task.R;
import com.zenmemex.task.adapter.HomeAdapter;
import com.zenmemex.task.control.httploader.TaskLoader;
import com.zenmemex.task.model.TaskListModel;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class TaskListFragment extends BaseFragment implements IChangeTaskTypeListenter {
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.vgp_empty)
    ViewGroup vgpEmpty;
    @BindView(R.id.tv_des)
    TextView tvDes;

    private HomeAdapter homeAdapter;

    /**
     * The next page to request, counted from 1. It only moves forward after a successful answer,
     * so a failed load-more retries the same page.
     */
    private int currentPage = 1;
    private final int pageSize = 20;

    /**
     * Set from the fragment arguments in initView, so the fragment must be made through
     * newInstance; with the plain constructor getArguments() returns null.
     */
    private int publishIdentity = 1;

    /**
     * The task type filter sent with every request; 0 until the activity pushes another value.
     */
    private int scheduleTypeId = 0;

    public TaskListFragment() {
    }

    public static TaskListFragment newInstance(int publishIdentity){
        Bundle bundle = new Bundle();
        bundle.putInt("publishIdentity",publishIdentity);
        TaskListFragment taskListFragment = new TaskListFragment();
        taskListFragment.setArguments(bundle);
        return taskListFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task_list;
    }

    @Override
    public void doWhat() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                requestTaskList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                currentPage = 1;
                requestTaskList();
            }
        });
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        publishIdentity = getArguments().getInt("publishIdentity");
        homeAdapter = new HomeAdapter(getContext());
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.addItemDecoration(new LinearItemDecoration((int) DisplayUtil.convertDp2Px(6),
                0));
        recycleView.setAdapter(homeAdapter);
        tvDes.setText("暂无任务");
    }

    private void requestTaskList(){
        // Shows the refresh header animation without firing onRefresh, so this call does not start
        // a second request.
        smartRefreshLayout.autoRefreshAnimationOnly();
        // The page and filter asked for: a refresh or filter change since then makes the answer
        // stale.
        final int page = currentPage;
        final int type = scheduleTypeId;
        TaskLoader.getInstance().getTaskList(getContext(),currentPage,pageSize,publishIdentity,scheduleTypeId).
                execute(new JsonCallback<NetResultModel<List<TaskListModel>>>() {
                    @Override
                    public void onSuccess(Response<NetResultModel<List<TaskListModel>>> response) {
                        NetResultModel<List<TaskListModel>> model = response.body();
                        // A stale answer's rows are dropped; a stale load-more only stops its
                        // spinner.
                        if (page != currentPage || type != scheduleTypeId) {
                            // Example: a refresh while page 3 is loading sets currentPage to 1, so
                            // the page 3 answer is stale. Only its load-more spinner is stopped,
                            // because the newer page 1 request will finish the refresh.
                            if (page > 1) {
                                smartRefreshLayout.finishLoadMore(true);
                            }
                            return;
                        }
                        // 10000 is the only code treated as success; any other code goes through
                        // onError with the same captured page.
                        if(model.getCode() == 10000){
                            if(currentPage == 1){
                                smartRefreshLayout.finishRefresh(true);
                                // Every successful first page replaces the list and switches
                                // load-more on.
                                smartRefreshLayout.setEnableLoadMore(true);
                                if(model.getData().isEmpty()){
                                    vgpEmpty.setVisibility(View.VISIBLE);
                                }else {
                                    vgpEmpty.setVisibility(View.GONE);
                                }
                                homeAdapter.setData(model.getData());
                            }else {
                                // A page shorter than pageSize ends paging. With 45 tasks, pages 1
                                // and 2 return 20 each and page 3 returns 5, so no more loads are
                                // offered. With exactly 40, page 3 returns 0 and ends paging the
                                // same way.
                                if(model.getData().size() < pageSize){
                                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                }else {
                                    smartRefreshLayout.finishLoadMore(true);
                                }
                                homeAdapter.addData(model.getData());
                            }
                            homeAdapter.notifyDataSetChanged();
                            // Advancing only here keeps currentPage pointing at the next page not
                            // yet shown.
                            currentPage ++;
                        }else {
                            onError(response);
                        }
                    }

                    @Override
                    public void onError(Response<NetResultModel<List<TaskListModel>>> response) {
                        super.onError(response);
                        // The page that failed decides which spinner to stop.
                        if(page == 1){
                            smartRefreshLayout.finishRefresh(false);
                        }else {
                            smartRefreshLayout.finishLoadMore(false);
                        }
                    }
                });
    }

    @Override
    public void changeTaskType(int scheduleTypeId) {
        // Resetting to page 1 also makes any answer still in flight for the old type or page stale
        // when it arrives.
        this.scheduleTypeId = scheduleTypeId;
        currentPage = 1;
        requestTaskList();
    }
}
