/*
 * Lists every executor of one task together with that person's progress state. enter() passes the
 * task id through the Intent, and initView() reads it back. doWhat() loads the states into a
 * shared list, which an anonymous adapter displays. Each row's holder maps the numeric state to a
 * label and a colour and opens the person's profile when tapped. Every request shows a progress
 * dialog, and every callback dismisses it.
 */
package com.zenmemex.task.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenmemex.base_module.http.JsonCallback;
import com.zenmemex.base_module.model.NetResultModel;
import com.zenmemex.base_module.ui.BaseActivity;
import com.zenmemex.base_module.ui.ProgressDialogFactory;
import com.zenmemex.base_module.utils.TextUtil;
import com.zenmemex.base_module.utils.ToastUtil;
import com.zenmemex.task.R;
import com.zenmemex.task.config.ImageUtil;
import com.zenmemex.task.control.httploader.TaskLoader;
import com.zenmemex.task.model.TaskRateModel;
import com.zenmemex.task.ui.people.PeopleMainActivity;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Each executor of a task with their own state; a row opens that person's profile.
 */
public class QueryTaskStateActivity extends BaseActivity {

    /**
     * Text colour per state id, in the order of the task_states labels.
     */
    private static final int[] STATE_COLORS = {R.color.font_9, R.color.task_wait_execute,
            R.color.task_execute, R.color.task_wait_audit, R.color.task_finish, R.color.task_fail,
            R.color.task_overdue, R.color.task_cancel, R.color.task_wait_pay};

    /**
     * Bound by the generated binding before initView() runs, which attaches the adapter to it.
     */
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    /**
     * Shared by the load callback, which replaces its contents, and the adapter, which reads it by
     * position.
     */
    private final List<TaskRateModel> list = new ArrayList<>();
    private String taskId;

    /**
     * The "taskId" key written here is the one initView() reads back.
     */
    public static void enter(Context context, String taskId) {
        Intent intent = new Intent(context, QueryTaskStateActivity.class);
        intent.putExtra("taskId", taskId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_query_task_state;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        taskId = getIntent().getStringExtra("taskId");
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter field is assigned by its initializer when the activity is constructed, so it
        // already exists here.
        recycleView.setAdapter(adapter);
    }

    @Override
    public void doWhat() {
        ProgressDialogFactory.showDialog(this);
        TaskLoader.getInstance().getTaskRateOfProgress(this, taskId)
                .execute(new JsonCallback<NetResultModel<List<TaskRateModel>>>() {
                    @Override
                    public void onSuccess(Response<NetResultModel<List<TaskRateModel>>> response) {
                        ProgressDialogFactory.dismiss();
                        NetResultModel<List<TaskRateModel>> model = response.body();
                        // On success the list is cleared and refilled, so a repeated load replaces
                        // rows instead of appending them; on other codes the previous rows remain.
                        if (model.getCode() == 10000) {
                            list.clear();
                            list.addAll(model.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShortToastMsg(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<NetResultModel<List<TaskRateModel>>> response) {
                        super.onError(response);
                        // The dialog is dismissed on failure as well as on success, so it never
                        // stays open after a request ends.
                        ProgressDialogFactory.dismiss();
                        toastServerError();
                    }
                });
    }

    private final RecyclerView.Adapter<StateHolder> adapter = new RecyclerView.Adapter<StateHolder>() {
        @NonNull
        @Override
        public StateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new StateHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.rv_item_task_state, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull StateHolder holder, int position) {
            holder.bindData(list.get(position));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    };

    /**
     * An inner class, so it can read the activity's resources and context directly.
     */
    private class StateHolder extends RecyclerView.ViewHolder {
        private final ImageView ivPhoto;
        private final TextView tvPeopleName;
        private final TextView tvState;
        /**
         * Set in bindData() and read by the click listener, so a reused holder always opens the
         * profile of the row it currently shows.
         */
        private TaskRateModel model;

        StateHolder(View view) {
            super(view);
            ivPhoto = view.findViewById(R.id.iv_photo);
            tvPeopleName = view.findViewById(R.id.tv_people_name);
            tvState = view.findViewById(R.id.tv_state);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An invited number not yet registered has no user id and no profile.
                    if (!TextUtil.isNull(model.getUserId())) {
                        PeopleMainActivity.enter(getContext(), model.getUserId());
                    }
                }
            });
        }

        void bindData(TaskRateModel model) {
            this.model = model;
            ImageUtil.loadImage(getContext(), model.getAvatar(), ivPhoto);
            tvPeopleName.setText(model.getRemarkName());
            String[] states = getResources().getStringArray(R.array.task_states);
            int state = model.getScheduleTypeId();
            // States 1 up to one less than the label count are shown with their own label and
            // colour. For example, state 3 shows states[3] coloured STATE_COLORS[3], while 0, a
            // negative value or a value past the label array shows "--" in STATE_COLORS[0].
            boolean known = state > 0 && state < states.length;
            tvState.setText(known ? states[state] : "--");
            tvState.setTextColor(getResources().getColor(STATE_COLORS[known ? state : 0]));
        }
    }
}
