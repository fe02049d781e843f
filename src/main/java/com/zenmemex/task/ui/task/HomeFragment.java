/*
 * Shows the first page of the user's tasks and the unread-message badge on the home tab. A refresh
 * fires two independent requests: one fills the adapter and toggles the empty view, the other
 * updates the badge. Refresh is triggered either by the pull-down gesture set up in doWhat() or by
 * a SystemEvent received over EventBus. initView() must run before any refresh, since it creates
 * the adapter and registers for events that the callbacks depend on.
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
import butterknife.OnClick;

import com.zenmemex.base_module.decoration.LinearItemDecoration;
import com.zenmemex.base_module.http.JsonCallback;
import com.zenmemex.base_module.model.NetResultModel;
import com.zenmemex.base_module.ui.BaseFragment;
import com.zenmemex.base_module.utils.DisplayUtil;
import com.zenmemex.base_module.utils.ToastUtil;
import com.zenmemex.task.R;
import com.zenmemex.task.adapter.HomeAdapter;
import com.zenmemex.task.control.UserManager;
import com.zenmemex.task.control.httploader.AccountLoader;
import com.zenmemex.task.control.httploader.TaskLoader;
import com.zenmemex.task.model.SystemEvent;
import com.zenmemex.task.model.TaskListModel;
import com.zenmemex.task.ui.message.MessageActivity;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Home tab: the user's latest tasks, plus entries to all tasks and to the messages with their
 * unread count. Reloads on pull-down and on SystemEvent.TYPE_REFRESH_HOME.
 */
public class HomeFragment extends BaseFragment {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.vgp_empty)
    ViewGroup vgpEmpty;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_unread_num)
    TextView tvUnreadNum;

    /**
     * Created in initView(); requestTaskList() replaces its data and then asks it to redraw.
     */
    private HomeAdapter homeAdapter;

    public HomeFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registers this fragment with EventBus so that onEvent(SystemEvent) starts receiving
        // refresh requests.
        openEventBus();
        homeAdapter = new HomeAdapter(getContext());
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds 6 dp of spacing between rows, converted to pixels for the current screen density.
        recycleView.addItemDecoration(new LinearItemDecoration((int) DisplayUtil.convertDp2Px(6), 0));
        recycleView.setAdapter(homeAdapter);
        // Text for the empty placeholder, which becomes visible only when a successful load
        // returns no tasks.
        tvDes.setText("暂无任务");
    }

    /**
     * The first load comes from the SystemEvent that MainActivity posts on resume.
     */
    @Override
    public void doWhat() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }

    /**
     * The two requests are independent and run concurrently, so the badge can update before or
     * after the list does.
     */
    private void refresh() {
        requestTaskList();
        requestUnreadCount();
    }

    private void requestTaskList() {
        // Requests only page 1 with 20 items; the home tab never pages further.
        TaskLoader.getInstance().getTaskList(getContext(), 1, 20)
                .execute(new JsonCallback<NetResultModel<List<TaskListModel>>>() {
                    @Override
                    public void onSuccess(Response<NetResultModel<List<TaskListModel>>> response) {
                        // The spinner is stopped before the result code is checked, so it ends on
                        // success, on a business error and in onError alike.
                        smartRefreshLayout.finishRefresh();
                        NetResultModel<List<TaskListModel>> model = response.body();
                        // Only code 10000 is treated as success; any other code shows the server's
                        // message and leaves the previous list on screen.
                        if (model.getCode() == 10000) {
                            vgpEmpty.setVisibility(model.getData().isEmpty() ? View.VISIBLE : View.GONE);
                            homeAdapter.setData(model.getData());
                            homeAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShortToastMsg(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<NetResultModel<List<TaskListModel>>> response) {
                        super.onError(response);
                        smartRefreshLayout.finishRefresh();
                        toastServerError();
                    }
                });
    }

    /**
     * The badge shows the count (more than 99 as "99+") and hides at 0.
     */
    private void requestUnreadCount() {
        AccountLoader.getInstance().getUnreadNoticeCount(getContext())
                .execute(new JsonCallback<NetResultModel<Integer>>() {
                    @Override
                    public void onSuccess(Response<NetResultModel<Integer>> response) {
                        NetResultModel<Integer> model = response.body();
                        if (model.getCode() == 10000) {
                            // A null count is taken as 0. For example, null hides the badge, 7
                            // shows "7" and 150 shows "99+".
                            int count = model.getData() == null ? 0 : model.getData();
                            tvUnreadNum.setText(count > 99 ? "99+" : String.valueOf(count));
                            tvUnreadNum.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                        }
                    }
                });
    }

    @OnClick({R.id.vgp_message, R.id.vgp_all_task})
    public void onViewClicked(View view) {
        // Only the two ids listed in @OnClick can arrive here, so no default branch is needed.
        switch (view.getId()) {
            case R.id.vgp_message:
                goActivity(MessageActivity.class);
                break;
            case R.id.vgp_all_task:
                goActivity(TaskListActivity.class);
                break;
        }
    }

    /**
     * Delivered on the main thread, where the request callbacks also update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SystemEvent event) {
        // Logged out, MainActivity sends the user to login and there is nothing to load.
        if (event.getType() == SystemEvent.TYPE_REFRESH_HOME && UserManager.getInstance().isLogin()) {
            refresh();
        }
    }
}
