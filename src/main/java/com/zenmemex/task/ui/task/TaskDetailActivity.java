/*
 * Shows one task's detail and drives its actions from a single server load. requestTaskDetail
 * stores the response in taskDetailModel and then fills the people area, task fields, header
 * label, countdown, bottom action bar and progress list. isSelfRepublic, isOneToOne and isTimeOver
 * all read that stored model, so they reflect the last successful load. Cancelling, submitting for
 * audit, accepting and changing the end time each post to the server and, on code 10000, call
 * requestTaskDetail again, which rebuilds the bottom bar. Payment goes from
 * PaySelectDialogFragment to requestAliPay, and for the Alipay path to a background PayTask whose
 * result returns to the main thread through mHandler.
 */
package com.zenmemex.task.ui.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.zenmemex.base_module.adapter.OnItemClickListener;
import com.zenmemex.base_module.http.JsonCallback;
import com.zenmemex.base_module.model.NetResultModel;
import com.zenmemex.base_module.ui.BaseActivity;
import com.zenmemex.base_module.ui.ProgressDialogFactory;
import com.zenmemex.base_module.utils.DateTimePickDialogUtil;
import com.zenmemex.base_module.utils.IntentUtil;
import com.zenmemex.base_module.utils.TextUtil;
import com.zenmemex.base_module.utils.TimeUtil;
import com.zenmemex.base_module.utils.ToastUtil;
import com.zenmemex.base_module.view.TitleBar;
import com.zenmemex.task.R;
import com.zenmemex.task.adapter.TaskPeopleDetailAdapter;
import com.zenmemex.task.adapter.TaskProgressAdapter;
import com.zenmemex.task.config.ImageUtil;
import com.zenmemex.task.control.httploader.AccountLoader;
import com.zenmemex.task.control.httploader.TaskLoader;
import com.zenmemex.task.dialog.PaySelectDialogFragment;
import com.zenmemex.task.dialog.TaskPeopleListDialogFragment;
import com.zenmemex.task.event.TaskOperateEvent;
import com.zenmemex.task.model.PayResult;
import com.zenmemex.task.model.TaskAddParams;
import com.zenmemex.task.model.TaskDetailModel;
import com.zenmemex.task.model.TaskModel;
import com.zenmemex.task.model.TaskOrderModel;
import com.zenmemex.task.model.TaskProgressModel;
import com.zenmemex.task.model.TaskUserModel;
import com.zenmemex.task.ui.people.PeopleMainActivity;
import com.zenmemex.task.ui.republic.RepublicSuccessActivity;
import com.zenmemex.task.utils.DialogUtil;
import com.zenmemex.task.utils.ImagePreviewUtil;
import com.zenmemex.task.utils.ModeUtil;
import com.zenmemex.task.utils.PriceUtil;
import com.zenmemex.task.widget.GridImageLayout;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 任务详情
 */

public class TaskDetailActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.tv_people_position)
    TextView tvPeoplePosition;
    @BindView(R.id.tv_people_name)
    TextView tvPeopleName;
    @BindView(R.id.vgp_user)
    ViewGroup vgpUser;
    @BindView(R.id.tv_people_title)
    TextView tvPeopleTitle;
    @BindView(R.id.rv_people)
    RecyclerView rvPeople;
    @BindView(R.id.vgp_user_more)
    ViewGroup vgpUserMore;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Picture grid filled from the task's picture path on each load; taps on an item open a
     * preview, as wired in initView.
     */
    @BindView(R.id.vg_image)
    GridImageLayout vgImage;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.vgp_des)
    ViewGroup vgpDes;
    @BindView(R.id.tv_bottom_des)
    TextView tvBottomDes;
    @BindView(R.id.tv_bound_state)
    TextView tvBoundState;
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.btn_mid)
    Button btnMid;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.vgp_bottom)
    LinearLayout vgpBottom;
    @BindView(R.id.vgp_more_send)
    ViewGroup vgpMoreSend;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.tv_bound)
    TextView tvBound;
    @BindView(R.id.vgp_content)
    ViewGroup vgpContent;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;
    @BindView(R.id.tv_downline_tip)
    TextView tvDownlineTip;
    /**
     * Header state label; setHeadState sets its text, text color and background together from the
     * overall schedule state.
     */
    @BindView(R.id.tv_task_state)
    TextView tvTaskState;
    //时间
    @BindView(R.id.iv_count_down)
    ImageView ivCountDown;
    /**
     * Countdown text written by setTimeState once per load; nothing in this class updates it
     * between loads.
     */
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;

    /**
     * Id of the task shown, read from the "taskId" extra in initView and sent with every request
     * made here; the success screens started after payment also receive it.
     */
    private String taskId;
    /**
     * Lists the progress records from getScheduleInfo; before each data refresh it is told whether
     * the task is self-published and whether it is one-to-one.
     */
    private TaskProgressAdapter taskProgressAdapter;
    /**
     * Horizontal list of executors, filled only when a task has more than one.
     */
    private TaskPeopleDetailAdapter taskDetailPeopleAdapter;
    /**
     * Last successfully loaded detail, null until the first load returns code 10000. A later load
     * with another code leaves it unchanged. isOneToOne reads it without a null check, so it is
     * only called from code that runs after a load has set it.
     */
    private TaskDetailModel taskDetailModel;
    /**
     * When true, the first successful load opens the pay dialog and clears the flag, so later
     * refreshes do not open it again.
     */
    private boolean needPayDialog = false;


    /**
     * Starts the screen for a task without the pay prompt; initView then reads needPayDialog with
     * its default of false.
     */
    public static void enter(Context context, String taskId) {
        Intent intent = new Intent(context, TaskDetailActivity.class);
        intent.putExtra("taskId", taskId);
        context.startActivity(intent);
    }

    /**
     * Same as the two-argument enter, plus the flag that makes the first successful load open the
     * pay dialog.
     */
    public static void enter(Context context, String taskId, boolean needPayDialog) {
        Intent intent = new Intent(context, TaskDetailActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("needPayDialog", needPayDialog);
        context.startActivity(intent);
    }

    /**
     * Reads both extras, registers for TaskOperateEvent through openEventBus, and wires the
     * progress list, picture preview, executor row and pull-to-refresh. It sends no request
     * itself; doWhat starts the first load.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        openEventBus();
        taskId = getIntent().getStringExtra("taskId");
        needPayDialog = getIntent().getBooleanExtra("needPayDialog", false);
        taskProgressAdapter = new TaskProgressAdapter(this);
        rvProgress.setLayoutManager(new LinearLayoutManager(this));
        rvProgress.setAdapter(taskProgressAdapter);

        vgImage.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The preview starts at the tapped picture's position and is given the grid view
                // itself.
                ImagePreviewUtil.openPreview(TaskDetailActivity.this, vgImage, position);
            }
        });

        taskDetailPeopleAdapter = new TaskPeopleDetailAdapter(getContext());
        // Executors scroll sideways in one row, unlike the vertical progress list.
        rvPeople.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvPeople.setAdapter(taskDetailPeopleAdapter);
        // Each touch on the executor row is passed to its parent's onTouchEvent and that result is
        // returned. When the parent returns true, the listener consumes the event and the row does
        // not handle it itself; only a false result lets the row process the touch.
        rvPeople.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return ((ViewGroup) v.getParent()).onTouchEvent(event);
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh reuses the full load; both of its callbacks call finishRefresh,
                // so the indicator stops whether the request succeeds or fails.
                requestTaskDetail();
            }
        });

    }

    @Override
    public void doWhat() {
        // Starts the first detail load; the content is populated only when it returns code 10000.
        requestTaskDetail();
    }

    @OnClick(R.id.iv_phone)
    public void onCallPhoneClick() {
        // Calls the first person in getUserInfo, passing that person's id and mobile to
        // IntentUtil.callPhone. Does nothing before a load or when the list is empty.
        if (taskDetailModel != null && !taskDetailModel.getUserInfo().isEmpty()) {
            IntentUtil.callPhone(this, taskDetailModel.getUserInfo().get(0).getId(),
                    taskDetailModel.getUserInfo().get(0).getMobile());
        }
    }

    @OnClick({R.id.vgp_user})
    public void onUserClick() {
        // Opens the profile of the first person in the list, with the same guard as the phone
        // button.
        if (taskDetailModel != null && !taskDetailModel.getUserInfo().isEmpty()) {
            PeopleMainActivity.enter(this, taskDetailModel.getUserInfo().get(0).getId());
        }
    }

    //查看全部
    @OnClick(R.id.vgp_user_more)
    public void onUserMoreClick() {
        if (taskDetailModel != null && !taskDetailModel.getUserInfo().isEmpty()) {
            // Shows the full executor list in a dialog; the tag names the fragment in the support
            // fragment manager.
            TaskPeopleListDialogFragment.newInstance(taskDetailModel.getUserInfo()).
                    show(getSupportFragmentManager(), "TaskPeopleListDialogFragment");
        }
    }

    /**
     * Loads the detail and rebuilds the whole screen from it. The order of steps matters:
     * taskDetailModel is assigned before isSelfRepublic, isOneToOne, setTimeState and
     * setBottomState run, because they read it. On a code other than 10000 the previous content
     * and model stay as they were and only the server message is toasted; on a failed request a
     * generic server-error toast is shown.
     */
    private void requestTaskDetail() {
        TaskLoader.getInstance().
                getTaskDetail(this, taskId).
                execute(new JsonCallback<NetResultModel<TaskDetailModel>>() {
                    @Override
                    public void onSuccess(Response<NetResultModel<TaskDetailModel>> response) {
                        smartRefreshLayout.finishRefresh();
                        NetResultModel<TaskDetailModel> model = response.body();
                        // Code 10000 is the only value treated as success here; vgpContent is made
                        // visible just on this path.
                        if (model.getCode() == 10000) {
                            vgpContent.setVisibility(View.VISIBLE);
                            taskDetailModel = model.getData();
                            List<TaskUserModel> userInfos = taskDetailModel.getUserInfo();
                            // More than one executor shows the horizontal list with the count in
                            // its title, so three people give 执行人（3）. Exactly one shows that
                            // person's name, occupation and avatar instead. With none, both views
                            // keep the visibility they had before.
                            if (userInfos.size() > 1) {
                                vgpUserMore.setVisibility(View.VISIBLE);
                                vgpUser.setVisibility(View.GONE);
                                tvPeopleTitle.setText("执行人（" + userInfos.size() + "）");
                                taskDetailPeopleAdapter.setData(userInfos);
                                taskDetailPeopleAdapter.notifyDataSetChanged();

                            } else {
                                if (!userInfos.isEmpty()) {
                                    vgpUserMore.setVisibility(View.GONE);
                                    vgpUser.setVisibility(View.VISIBLE);
                                    TaskUserModel taskUserModel = userInfos.get(0);
                                    tvPeopleName.setText(taskUserModel.getRemarkName());
                                    tvPeoplePosition.setText(taskUserModel.getOccupation());
                                    ImageUtil.loadImage(TaskDetailActivity.this, taskUserModel.getAvatar(), ivPhoto);
                                }
                            }
                            // getTaskInfo is read without a null check; every field below, plus
                            // isOneToOne and isTimeOver, depends on it.
                            TaskModel taskModel = model.getData().getTaskInfo();

                            // The tip shows only when getPayType is the string "1"; any other
                            // value, and any value TextUtil.isNull rejects, hides it.
                            if (!TextUtil.isNull(taskModel.getPayType()) && taskModel.getPayType().equals("1")) {
                                tvDownlineTip.setVisibility(View.VISIBLE);
                            } else {
                                tvDownlineTip.setVisibility(View.GONE);
                            }

                            // vgpMoreSend stays hidden for tasks the user published; for received
                            // tasks it shows only when the task is not one-to-one.
                            if (isSelfRepublic()) {
                                vgpMoreSend.setVisibility(View.GONE);
                            } else {
                                vgpMoreSend.setVisibility(isOneToOne() ? View.GONE : View.VISIBLE);
                            }
                            tvTitle.setText(taskModel.getTitle());
                            tvContent.setText(taskModel.getContent());
                            // Start and end are both formatted with the pattern yyyy-MM-dd HH:mm
                            // and joined with " - ".
                            tvTime.setText(TimeUtil.longToString(taskModel.getStartTime(), "yyyy-MM-dd HH:mm") +
                                    " - " + TimeUtil.longToString(taskModel.getEndTime(), "yyyy-MM-dd HH:mm"));
                            vgImage.setUrls(ModeUtil.handleImages(taskModel.getPicPath()));
                            tvMoney.setText(PriceUtil.format2Digits(taskModel.getReward()));
                            // The title suffix marks the user's role: 发出 when they published the
                            // task, 接收 when they received it.
                            if (isSelfRepublic()) {
                                titleBar.setTitleText("任务详情（发出）");
                            } else {
                                titleBar.setTitleText("任务详情（接收）");
                            }

                            // The header uses getScheduleTypeId while the bottom bar uses
                            // getSelfScheduleTypeId, so the two can show different states for the
                            // same task, such as a header in progress and a bottom bar waiting for
                            // audit.
                            setTimeState(taskModel);
                            setTaskHeadState(taskModel.getScheduleTypeId());
                            setBottomState(taskModel.getSelfScheduleTypeId());
                            List<TaskProgressModel> progressInfo = model.getData().getScheduleInfo();
                            // Role and task type are set before setData and notifyDataSetChanged,
                            // so the rows bind with the current values.
                            taskProgressAdapter.setSelfTask(isSelfRepublic());
                            taskProgressAdapter.setOneToOne(isOneToOne());
                            taskProgressAdapter.setData(progressInfo);
                            taskProgressAdapter.notifyDataSetChanged();


                            if (needPayDialog) {
                                // Cleared before the dialog opens, so a reload triggered by an
                                // action or an event never opens the pay dialog a second time.
                                needPayDialog = false;
                                //弹出确认支付窗口
                                openPayDialog(taskDetailModel.getPayInfo());
                            }
                        } else {
                            ToastUtil.showShortToastMsg(model.getMsg());
                        }
                    }

                    // Refresh is finished here too, otherwise a pull that fails would leave the
                    // indicator spinning.
                    @Override
                    public void onError(Response<NetResultModel<TaskDetailModel>> response) {
                        super.onError(response);
                        smartRefreshLayout.finishRefresh();
                        toastServerError();
                    }
                });
    }

    /**
     * Maps the overall schedule state to a label, a text color and a background drawable. An id
     * outside the eight cases leaves the header as the previous load set it.
     */
    private void setTaskHeadState(int scheduleTypeId) {
        switch (scheduleTypeId) {
            case TaskModel.TYPE_WAIT_PAY:
                setHeadState("待支付", R.color.task_wait_pay, R.color.task_wait_pay_bg);
                break;
            case TaskModel.TYPE_WAIT_EXECUT:
                setHeadState("待执行", R.color.task_wait_execute, R.color.task_wait_execute_bg);
                break;
            case TaskModel.TYPE_EXECUT:
                setHeadState("执行中", R.color.task_execute, R.color.task_execute_bg);
                break;
            case TaskModel.TYPE_WAIT_AUDIT:
                setHeadState("待审核", R.color.task_wait_audit, R.color.task_wait_audit_bg);
                break;
            case TaskModel.TYPE_FINISH:
                setHeadState("已通过", R.color.task_finish, R.color.task_finish_bg);
                break;
            case TaskModel.TYPE_FAIL:
                setHeadState("未通过", R.color.task_fail, R.color.task_fail_bg);
                break;
            case TaskModel.TYPE_OVERDUE:
                setHeadState("已过期", R.color.task_overdue, R.color.task_overdue_bg);
                break;
            case TaskModel.TYPE_CANCEL:
                setHeadState("已撤销", R.color.task_cancel, R.color.task_cancle_bg);
                break;

        }
    }

    /**
     * Clears the description first so that text left over from a previous state is not shown after
     * a reload. Button visibilities are not reset here, so every case must set all three buttons
     * and vgpBottom itself, or defer to initBottomVisibility as TYPE_WAIT_PAY does. An id not listed in
     * the switch leaves the buttons exactly as the previous load left them.
     */
    private void setBottomState(int scheduleTypeId) {
        vgpDes.setVisibility(View.GONE);
        tvBottomDes.setText("");
        switch (scheduleTypeId) {
            // Waiting to start. A publisher past the end time gets change-period on the left and
            // cancel on the right; a publisher still in time gets only cancel. A receiver past the
            // end time gets the description and no buttons, and a receiver in time gets 执行任务,
            // which calls requestAcceptTask.
            case TaskModel.TYPE_WAIT_EXECUT:
                boolean isOverTime = isTimeOver();
                if (isSelfRepublic()) {
                    if (isOverTime) {
                        setBottomDes("修改任务结束日期可沟通任务进度！");

                        vgpBottom.setVisibility(View.VISIBLE);
                        btnRight.setVisibility(View.VISIBLE);
                        btnMid.setVisibility(View.GONE);
                        btnLeft.setVisibility(View.VISIBLE);

                        btnRight.setText("取消任务");
                        btnRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openCancelDialog();
                            }
                        });
                        btnLeft.setText("修改周期");
                        btnLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openEndTimeDialog();
                            }
                        });

                    } else {

                        // The interaction hint applies only to one-to-many tasks; a one-to-one
                        // task shows no description in this branch.
                        if (!isOneToOne()) {
                            setBottomDes("成员开始执行后可进行任务进度互动。");
                        }

                        vgpBottom.setVisibility(View.VISIBLE);
                        btnMid.setVisibility(View.GONE);
                        btnRight.setVisibility(View.VISIBLE);
                        btnLeft.setVisibility(View.GONE);

                        btnRight.setText("取消任务");
                        btnRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openCancelDialog();
                            }
                        });

                    }

                } else if (isOverTime) {

                    // Receiver past the end time: the bar stays visible to show the description,
                    // but all three buttons are hidden.
                    vgpBottom.setVisibility(View.VISIBLE);
                    setBottomDes("任务已过期，联系安排人更改时间或放弃任务。");
                    btnLeft.setVisibility(View.GONE);
                    btnMid.setVisibility(View.GONE);
                    btnRight.setVisibility(View.GONE);

                } else {
                    vgpBottom.setVisibility(View.VISIBLE);
                    btnLeft.setVisibility(View.GONE);
                    btnMid.setVisibility(View.GONE);
                    btnRight.setVisibility(View.VISIBLE);
                    btnRight.setText("执行任务");

                    btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            requestAcceptTask();
                        }
                    });

                }
                break;
            // In progress. isOverTime is assigned rather than declared because all cases of a
            // switch share one scope and the variable was declared in the case above.
            case TaskModel.TYPE_EXECUT:
                isOverTime = isTimeOver();
                if (isSelfRepublic()) {
                    if (isOverTime) {

                        setBottomDes("修改任务结束日期可进一步沟通任务进度。");
                        vgpBottom.setVisibility(View.VISIBLE);
                        btnLeft.setVisibility(View.VISIBLE);
                        // btnMid is made visible here without text or listener; the check after
                        // the branches replaces it either way.
                        btnMid.setVisibility(View.VISIBLE);
                        btnRight.setVisibility(View.VISIBLE);

                        btnLeft.setText("修改周期");
                        btnLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openEndTimeDialog();
                            }
                        });

                        btnRight.setText("取消任务");
                        btnRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openCancelDialog();
                            }
                        });
                    } else {

                        // The description that publishers may audit after all members submit is
                        // shown only for one-to-many tasks.
                        if (!isOneToOne()) {
                            setBottomDes("成员都提交审核后，您可审核整个任务进度。");
                        }

                        vgpBottom.setVisibility(View.VISIBLE);
                        btnLeft.setVisibility(View.VISIBLE);
                        btnMid.setVisibility(View.GONE);
                        btnRight.setVisibility(View.GONE);

                        btnLeft.setText("补充说明");
                        btnLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The supplementary note opens TaskProgressAddActivity with 补充说明
                                // as its title.
                                TaskProgressAddActivity.enter(getContext(), "补充说明", taskId);
                            }
                        });

                    }
                } else if (isOverTime) {
                    // A receiver past the end time keeps the same report and submit buttons as one
                    // still in time; only the expiry description is added.
                    setBottomDes("任务已过期，联系安排人更改时间或放弃任务。");
                    vgpBottom.setVisibility(View.VISIBLE);
                    btnLeft.setVisibility(View.VISIBLE);
                    btnMid.setVisibility(View.GONE);
                    btnRight.setVisibility(View.VISIBLE);

                    btnLeft.setText("汇报进度");
                    btnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TaskProgressAddActivity.enter(getContext(), "汇报进度", taskId);
                        }
                    });

                    btnRight.setText("提交审核");
                    btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openCommitAuditDialog();
                        }
                    });

                } else {

                    vgpBottom.setVisibility(View.VISIBLE);
                    btnLeft.setVisibility(View.VISIBLE);
                    btnMid.setVisibility(View.GONE);
                    btnRight.setVisibility(View.VISIBLE);

                    btnLeft.setText("汇报进度");
                    btnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TaskProgressAddActivity.enter(getContext(), "汇报进度", taskId);
                        }
                    });

                    btnRight.setText("提交审核");
                    btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openCommitAuditDialog();
                        }
                    });

                }

                // Runs after every branch of this case and sets btnMid for publishers and
                // receivers alike: hidden for one-to-one tasks, otherwise a task-state button that
                // opens QueryTaskStateActivity. This replaces any btnMid visibility set above.
                if (isOneToOne()) {
                    btnMid.setVisibility(View.GONE);
                } else {
                    btnMid.setVisibility(View.VISIBLE);
                    btnMid.setText("任务状态");
                    btnMid.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            QueryTaskStateActivity.enter(getContext(), taskId);
                        }
                    });
                }

                break;
            // Waiting for audit. A publisher gets the audit button whether or not the end time has
            // passed, since both branches set the same buttons. A received one-to-one task hides
            // the bar entirely; a received one-to-many task shows only task state plus a waiting
            // description.
            case TaskModel.TYPE_WAIT_AUDIT:

                if (isSelfRepublic()) {

                    if (isTimeOver()) {


                        vgpBottom.setVisibility(View.VISIBLE);
                        btnLeft.setVisibility(View.VISIBLE);
                        btnMid.setVisibility(View.GONE);
                        btnRight.setVisibility(View.GONE);

                        btnLeft.setText("审核");
                        btnLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Audit opens TaskAuditActivity for this task.
                                TaskAuditActivity.enter(TaskDetailActivity.this, taskId);
                            }
                        });

                    } else {

                        vgpBottom.setVisibility(View.VISIBLE);
                        btnLeft.setVisibility(View.VISIBLE);
                        btnMid.setVisibility(View.GONE);
                        btnRight.setVisibility(View.GONE);

                        btnLeft.setText("审核");
                        btnLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                TaskAuditActivity.enter(TaskDetailActivity.this, taskId);
                            }
                        });

                    }

                    // While waiting for audit, the publisher's task-state button is added only for
                    // tasks that are not one-to-one. This is the only place in the publisher branch
                    // that makes btnMid visible.
                    if (isOneToOne()) {
                        btnMid.setVisibility(View.GONE);
                    } else {
                        vgpBottom.setVisibility(View.VISIBLE);
                        btnMid.setVisibility(View.VISIBLE);
                        btnMid.setText("任务状态");
                        btnMid.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                QueryTaskStateActivity.enter(getContext(), taskId);
                            }
                        });
                    }

                } else if (isOneToOne()) {
                    // The receiver of a one-to-one task has nothing to act on while waiting, so
                    // the bar is hidden.
                    vgpBottom.setVisibility(View.GONE);
                } else {

                    vgpBottom.setVisibility(View.VISIBLE);
                    btnRight.setVisibility(View.GONE);
                    btnMid.setVisibility(View.VISIBLE);
                    btnLeft.setVisibility(View.GONE);
                    btnMid.setText("任务状态");
                    btnMid.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            QueryTaskStateActivity.enter(getContext(), taskId);
                        }
                    });
                    setBottomDes("您已提交审核，请等待其他成员提交审核。 ");

                }

                break;
            case TaskModel.TYPE_FINISH:
                // Passed, expired and cancelled states hide the bottom bar
                // completely.
                vgpBottom.setVisibility(View.GONE);

                break;
            // Not passed. A publisher past the end time gets cancel on the left and change-period
            // on the right, the reverse of the sides used in the waiting states. A publisher in
            // time gets only the supplementary note. A receiver gets report and submit regardless
            // of the end time.
            case TaskModel.TYPE_FAIL:

                if (isSelfRepublic()) {

                    if (isTimeOver()) {


                        vgpBottom.setVisibility(View.VISIBLE);
                        btnLeft.setVisibility(View.VISIBLE);
                        btnMid.setVisibility(View.GONE);
                        btnRight.setVisibility(View.VISIBLE);
                        btnRight.setText("修改周期");
                        btnRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openEndTimeDialog();
                            }
                        });

                        btnLeft.setText("取消任务");
                        btnLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openCancelDialog();
                            }
                        });

                    } else {

                        vgpBottom.setVisibility(View.VISIBLE);
                        btnLeft.setVisibility(View.VISIBLE);
                        btnMid.setVisibility(View.GONE);
                        btnRight.setVisibility(View.GONE);

                        btnLeft.setText("补充说明");
                        btnLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                TaskProgressAddActivity.enter(TaskDetailActivity.this, "补充说明", taskId);
                            }
                        });

                    }

                } else {
                    vgpBottom.setVisibility(View.VISIBLE);
                    btnLeft.setVisibility(View.VISIBLE);
                    btnMid.setVisibility(View.GONE);
                    btnRight.setVisibility(View.VISIBLE);

                    btnLeft.setText("汇报进度");
                    btnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TaskProgressAddActivity.enter(TaskDetailActivity.this, "汇报进度", taskId);
                        }
                    });

                    btnRight.setText("提交审核");
                    btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Submitting asks for confirmation first, because the dialog text
                            // states the submission cannot be changed afterwards.
                            openCommitAuditDialog();
                        }
                    });
                }

                break;
            case TaskModel.TYPE_OVERDUE:

                vgpBottom.setVisibility(View.GONE);

                break;
            case TaskModel.TYPE_CANCEL:

                vgpBottom.setVisibility(View.GONE);

                break;
            // Waiting for payment. Unlike the other cases, the branches here never set vgpBottom;
            // initBottomVisibility decides it at the end from the buttons and the description.
            case TaskModel.TYPE_WAIT_PAY:
                //待支付
                if (isSelfRepublic()) {
                    if (isTimeOver()) {


                        btnRight.setVisibility(View.VISIBLE);
                        btnMid.setVisibility(View.GONE);
                        btnLeft.setVisibility(View.VISIBLE);


                        btnLeft.setText("修改周期");
                        btnLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openEndTimeDialog();
                            }
                        });

                        btnRight.setText("取消任务");
                        btnRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openCancelDialog();
                            }
                        });


                    } else {

                        btnRight.setVisibility(View.VISIBLE);
                        btnMid.setVisibility(View.GONE);
                        btnLeft.setVisibility(View.VISIBLE);


                        btnLeft.setText("取消任务");
                        btnLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openCancelDialog();
                            }
                        });
                        // Pay uses getPayInfo from the loaded model and opens the same dialog the
                        // needPayDialog flag opens after the first load.
                        btnRight.setText("去支付");

                        btnRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openPayDialog(taskDetailModel.getPayInfo());
                            }
                        });


                    }
                } else {

                    // A receiver cannot pay, so all three buttons are hidden.
                    btnLeft.setVisibility(View.GONE);
                    btnRight.setVisibility(View.GONE);
                    btnMid.setVisibility(View.GONE);


                }

                // Every TYPE_WAIT_PAY path shows this description, including the branch for
                // received tasks where all three buttons are hidden.
                setBottomDes("支付完毕后，本次任务才能成功安排。");
                // setBottomDes has just made vgpDes visible, so this call takes its else branch
                // and vgpBottom is shown on every path of this case.
                initBottomVisibility();

                break;
        }
    }


    /**
     * Shows the description strip and sets its text. setBottomState hides the strip at the start
     * of each call, so only a case that calls this shows a description.
     */
    private void setBottomDes(String s) {
        vgpDes.setVisibility(View.VISIBLE);
        tvBottomDes.setText(s);
    }

    /**
     * Hides the bottom bar only when all three buttons and the description are GONE; INVISIBLE
     * counts as shown. For example, all buttons GONE with the description visible keeps the bar
     * visible.
     */
    private void initBottomVisibility() {
        if (btnMid.getVisibility() == View.GONE && btnRight.getVisibility() == View.GONE &&
                btnLeft.getVisibility() == View.GONE && vgpDes.getVisibility() == View.GONE) {
            vgpBottom.setVisibility(View.GONE);
        } else {
            vgpBottom.setVisibility(View.VISIBLE);
        }
    }

    private void setTimeState(TaskModel taskModel) {
        // Passed, cancelled and expired states always show the ended label, whatever their end
        // time is.
        if (taskModel.getScheduleTypeId() == TaskModel.TYPE_FINISH ||
                taskModel.getScheduleTypeId() == TaskModel.TYPE_CANCEL ||
                taskModel.getScheduleTypeId() == TaskModel.TYPE_OVERDUE) {
            ivCountDown.setVisibility(View.INVISIBLE);
            tvCountDown.setText("已结束");
        } else {
            // Remaining time is measured against the current time sent with the task, not the
            // device clock. For example, an end time 90,000 ms after it passes 90 seconds to
            // TimeUtil.secToTime, and the icon is shown.
            long remainingMillis = taskModel.getEndTime() - taskModel.getCurrentTime();
            if (remainingMillis > 0) {
                ivCountDown.setVisibility(View.VISIBLE);
                tvCountDown.setText(TimeUtil.secToTime((int) (remainingMillis / 1000)));
            } else {
                // Zero or negative remaining time: a task in progress reads 已过期, any other state
                // reads 已结束, and the icon is hidden in both cases.
                ivCountDown.setVisibility(View.INVISIBLE);
                if (taskModel.getScheduleTypeId() == TaskModel.TYPE_EXECUT) {
                    tvCountDown.setText("已过期");
                } else {
                    tvCountDown.setText("已结束");
                }
            }
        }
    }


    /**
     * color is a color resource id resolved through getResources().getColor; res is a drawable id
     * applied as the label's background.
     */
    private void setHeadState(String label, int color, int res) {
        tvTaskState.setText(label);
        tvTaskState.setTextColor(getResources().getColor(color));
        tvTaskState.setBackgroundResource(res);
    }

    /**
     * 判断是否为自己发出的
     */
    public boolean isSelfRepublic() {
        if (taskDetailModel != null && taskDetailModel.getTaskInfo() != null) {
            return taskDetailModel.getTaskInfo().isPublish();
        } else {
            return false;
        }
    }

    /**
     * True only when the end time is strictly before the current time sent with the same
     * TaskModel; false before the first load. At exactly zero remaining it returns false.
     */
    public boolean isTimeOver() {
        if (taskDetailModel == null) {
            return false;
        }
        return (taskDetailModel.getTaskInfo().getEndTime() - taskDetailModel.getTaskInfo().getCurrentTime()) < 0;
    }


    public boolean isOneToOne() {
        //不是1对多，就是1对1
        return taskDetailModel.getTaskInfo().getTaskType() != 2;
    }

    /**
     * Opens a date-time picker set to the device's current time. onDismiss is empty, so closing
     * the picker without choosing sends nothing.
     */
    private void openEndTimeDialog() {
        DateTimePickDialogUtil dialogUtil = new DateTimePickDialogUtil(TaskDetailActivity.this,
                Calendar.getInstance().getTimeInMillis());
        dialogUtil.dateTimePickDialog(new DateTimePickDialogUtil.OnDialogListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }

            @Override
            public void onSelectTime(DialogInterface dialogInterface, String time) {
                // The picked text is parsed with the same pattern used for display, then compared
                // with the device clock at the moment of selection.
                long timeLong = TimeUtil.stringToLong(time, "yyyy-MM-dd HH:mm");
                long currenTime = Calendar.getInstance().getTimeInMillis();
                // A time equal to now is rejected too, not only earlier ones.
                if (timeLong <= currenTime) {
                    ToastUtil.showShortToastMsg("结束时间不能小于当前时间");
                } else {
                    requestFixTask(time);
                }
            }
        });
    }

    /**
     * Sends only the task id and the new end time string from the picker. On code 10000 the screen
     * reloads; on any other code the progress dialog closes and nothing is shown.
     */
    private void requestFixTask(String time) {
        ProgressDialogFactory.showDialog(this);
        TaskAddParams addParams = new TaskAddParams();
        addParams.setId(taskId);
        addParams.setEndTime(time);
        TaskLoader.getInstance().
                updateTaskInfo(this, addParams).
                execute(new JsonCallback<NetResultModel<Object>>() {
                    @Override
                    public void onSuccess(Response<NetResultModel<Object>> response) {
                        ProgressDialogFactory.dismiss();
                        NetResultModel<Object> model = response.body();
                        if (model.getCode() == 10000) {
                            requestTaskDetail();
                        }
                    }

                    @Override
                    public void onError(Response<NetResultModel<Object>> response) {
                        super.onError(response);
                        toastServerError();
                        ProgressDialogFactory.dismiss();
                    }
                });
    }

    /**
     * Only the confirm button sends the cancel request; the cancel button does nothing.
     */
    private void openCancelDialog() {
        DialogUtil.showConfirmDialog(this, "取消任务",
                "确定取消任务吗？取消后不可修改。", "确定", "取消", new DialogUtil.ConfirmDialogInterface() {
                    @Override
                    public void onConfirmClickListener() {
                        requestCancelTask();
                    }

                    @Override
                    public void onCancelClickListener() {

                    }
                });
    }

    /**
     * Only the confirm button submits for audit; the dialog text states the submission cannot be
     * changed.
     */
    private void openCommitAuditDialog() {
        DialogUtil.showConfirmDialog(this, "提交审核",
                "确定提交审核吗？提交后不可修改。", "确定", "取消", new DialogUtil.ConfirmDialogInterface() {
                    @Override
                    public void onConfirmClickListener() {
                        requestToBeAuditTask();
                    }

                    @Override
                    public void onCancelClickListener() {

                    }
                });
    }


    /**
     * The server message is toasted for every code, success or not; the detail reloads only on
     * 10000, which rebuilds the bottom bar for the new state.
     */
    private void requestCancelTask() {
        ProgressDialogFactory.showDialog(this);
        TaskLoader.getInstance().
                cancelTask(this, taskId).
                execute(new JsonCallback<NetResultModel<Object>>() {
                    @Override
                    public void onSuccess(Response<NetResultModel<Object>> response) {
                        NetResultModel<Object> model = response.body();
                        ProgressDialogFactory.dismiss();
                        ToastUtil.showShortToastMsg(model.getMsg());
                        if (model.getCode() == 10000) {
                            requestTaskDetail();
                        }
                    }

                    @Override
                    public void onError(Response<NetResultModel<Object>> response) {
                        super.onError(response);
                        toastServerError();
                        ProgressDialogFactory.dismiss();
                    }
                });

    }

    /**
     * Same pattern as requestCancelTask: progress dialog, message toast for every code, reload
     * only on 10000.
     */
    private void requestToBeAuditTask() {
        ProgressDialogFactory.showDialog(this);
        TaskLoader.getInstance().
                commitToBeAuditTask(this, taskId).
                execute(new JsonCallback<NetResultModel<Object>>() {
                    @Override
                    public void onSuccess(Response<NetResultModel<Object>> response) {

                        ProgressDialogFactory.dismiss();
                        NetResultModel<Object> model = response.body();
                        ToastUtil.showShortToastMsg(model.getMsg());
                        if (model.getCode() == 10000) {
                            requestTaskDetail();
                        }
                    }

                    @Override
                    public void onError(Response<NetResultModel<Object>> response) {
                        super.onError(response);
                        toastServerError();
                        ProgressDialogFactory.dismiss();
                    }
                });

    }

    /**
     * Unlike the other actions this shows no progress dialog and overrides only onSuccess, so a
     * failed request is left entirely to JsonCallback's own handling.
     */
    private void requestAcceptTask() {
        TaskLoader.getInstance().
                acceptTask(this, taskId).
                execute(new JsonCallback<NetResultModel<Object>>() {
                    @Override
                    public void onSuccess(Response<NetResultModel<Object>> response) {

                        NetResultModel<Object> model = response.body();
                        ToastUtil.showShortToastMsg(model.getMsg());
                        if (model.getCode() == 10000) {
                            requestTaskDetail();
                        }

                    }
                });

    }


    /**
     * The dialog is shown first and then given its listener. Alipay and offline both dismiss the
     * dialog and call requestAliPay with the same order, differing only in type: 2 for Alipay, 1
     * for offline. onWxPay is empty, so that choice does nothing here.
     */
    private void openPayDialog(TaskOrderModel taskOrderModel) {
        PaySelectDialogFragment dialogFragment = new PaySelectDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "PaySelectDialogFragment");
        dialogFragment.setOnPayClickListener(new PaySelectDialogFragment.OnPayClickListener() {
            @Override
            public void onWxPay() {

            }

            @Override
            public void onAliPay() {
                dialogFragment.dismiss();
                requestAliPay(2, taskOrderModel);
            }

            @Override
            public void onDownLinePay() {
                dialogFragment.dismiss();
                requestAliPay(1, taskOrderModel);

            }

            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
    }

    /**
     * Asks the server to build payment order info from the order's body, subject, out trade number
     * and total, formatted by PriceUtil.format2Digits. Type 1 ends on success: the success screen
     * opens with the offline type and this activity closes. Type 2 passes the returned string to
     * goAliPay. Any code other than 10000 toasts the server message for either type.
     */
    private void requestAliPay(int type, TaskOrderModel orderModel) {
        ProgressDialogFactory.showDialog(this);
        AccountLoader.getInstance().generateAliPayPaymentOrderInfo(this,
                type,
                orderModel.getBody(),
                orderModel.getSubject(),
                orderModel.getOutTradeNo(),
                PriceUtil.format2Digits(orderModel.getTotalAmount())).
                execute(new JsonCallback<NetResultModel<String>>() {
                    @Override
                    public void onSuccess(Response<NetResultModel<String>> response) {
                        ProgressDialogFactory.dismiss();
                        NetResultModel<String> model = response.body();
                        if (model.getCode() == 10000) {
                            if (type == 1) {//线下支付
                                RepublicSuccessActivity.enter(TaskDetailActivity.this, taskId,
                                        RepublicSuccessActivity.TYPE_PAY_DOWNLINE);
                                // Closing after starting the success screen removes the detail
                                // screen, so leaving the success screen does not return to a task
                                // still shown as waiting for payment.
                                finish();
                            } else if (type == 2) {
                                //调用支付宝
                                goAliPay(orderModel.getId(), model.getData());
                            }
                        } else {
                            ToastUtil.showShortToastMsg(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<NetResultModel<String>> response) {
                        super.onError(response);
                        toastServerError();
                        ProgressDialogFactory.dismiss();
                    }
                });
    }


    /**
     * Message tag for Alipay results posted from the pay thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * 调用支付宝
     */
    private void goAliPay(final String orderId, final String orderInfo) {
        // PayTask.payV2 blocks until the Alipay flow returns, so it runs on a new thread; its
        // result map is posted to mHandler so the toasts and the next screen are handled on the
        // main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(TaskDetailActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // The order id is only stored in the result map, under "taskId". The success
                // branch in mHandler reads the field taskId instead.
                result.put("taskId", orderId);
                // what carries SDK_PAY_FLAG, the value mHandler's switch dispatches on, and obj
                // carries the result map.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Built with the no-argument constructor during field initialisation, so it is bound to the
     * looper of the thread that creates the activity and handles the pay result there. Messages
     * with any other what value are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> rawResult = (Map<String, String>) msg.obj;
                    // PayResult reads the status and result text from the raw map; only the status
                    // decides success, and the result text is shown on failure.
                    PayResult payResult = new PayResult(rawResult);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为9000时按支付成功处理
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showShortToastMsg("支付成功");
                        // finish() only schedules the activity to close, so this activity is still
                        // a valid context for starting the success screen on the next line. The
                        // TYPE_PAY_ONLINE passed there marks the Alipay path, while requestAliPay
                        // passes TYPE_PAY_DOWNLINE for the offline path.
                        finish();
                        RepublicSuccessActivity.enter(TaskDetailActivity.this, taskId,
                                RepublicSuccessActivity.TYPE_PAY_ONLINE);

                    } else {
                        // Any status other than the success value, including a cancelled payment,
                        // lands here and keeps the user on the detail screen.
                        ToastUtil.showShortToastMsg("支付失败：" + resultInfo);
                    }
                    break;
                }


                default:
                    break;
            }
        }
    };

    /**
     * openEventBus in initView registers this subscriber for TaskOperateEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskEvent(TaskOperateEvent event) {
        // Only a progress report and an audit reload the detail; other types are ignored. The
        // subscription runs on the main thread because the reload callbacks update views.
        switch (event.getType()) {
            case TaskOperateEvent.TYPE_ADD_PROGRESS:
            case TaskOperateEvent.TYPE_AUDIT:
                requestTaskDetail();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // Layout whose view ids the @BindView fields and @OnClick handlers refer to.
        return R.layout.activity_task_detail;
    }
}
