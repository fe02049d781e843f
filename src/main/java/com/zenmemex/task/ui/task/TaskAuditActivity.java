/*
 * Lets a reviewer mark the task named by the taskId extra as finished or failed and send an
 * opinion. The two tab views act as a single choice: setTabSelect stores the index in
 * selectPosition and marks only that tab as selected. On commit, requestAudit checks that a choice
 * exists and, for a failure, that an opinion was entered, then calls TaskLoader.auditTask behind a
 * progress dialog. On a successful response it shows the server message, and when the code is
 * 10000 it posts an audit TaskOperateEvent on EventBus and closes the screen.
 */
package com.zenmemex.task.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.zenmemex.base_module.http.JsonCallback;
import com.zenmemex.base_module.model.NetResultModel;
import com.zenmemex.base_module.ui.BaseActivity;
import com.zenmemex.base_module.ui.ProgressDialogFactory;
import com.zenmemex.base_module.utils.TextUtil;
import com.zenmemex.base_module.utils.ToastUtil;
import com.zenmemex.task.R;
import com.zenmemex.task.control.httploader.TaskLoader;
import com.zenmemex.task.event.TaskOperateEvent;
import com.zenmemex.task.model.TaskModel;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class TaskAuditActivity extends BaseActivity {

    @BindView(R.id.et_content) EditText etContent;
    /**
     * Array order gives the tab indices: 0 is finish and 1 is fail, matching the mapping in
     * requestAudit.
     */
    @BindViews({R.id.vgp_finish, R.id.vgp_fail}) LinearLayout[] vgpTabs;
    /**
     * -1 means no tab has been chosen yet; requestAudit refuses to submit in that state.
     */
    private int selectPosition = -1;
    private String taskId;

    public static void enter(Context context, String taskId){
        Intent intent = new Intent(context, TaskAuditActivity.class);
        intent.putExtra("taskId", taskId);
        context.startActivity(intent);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        taskId = getIntent().getStringExtra("taskId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.actviity_task_audit;
    }

    @Override
    public void doWhat() {

    }

    @OnClick({R.id.vgp_finish, R.id.vgp_fail, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vgp_finish:
                setTabSelect(0);
                break;
            case R.id.vgp_fail:
                setTabSelect(1);
                break;
            case R.id.btn_commit:
                requestAudit();
                break;
        }
    }

    /**
     * All tabs are cleared before one is set, so exactly one stays selected after any call.
     */
    private void setTabSelect(int position) {
        selectPosition = position;
        for (LinearLayout tabLayout : vgpTabs) {
            tabLayout.setSelected(false);
        }
        // position must be 0 or 1; any other value falls outside vgpTabs.
        vgpTabs[position].setSelected(true);
    }

    private void requestAudit() {
        if (selectPosition == -1) {
            ToastUtil.showShortToastMsg("请选择类型！");
            return;
        }
        // The first tab sends TYPE_FINISH, the second TYPE_FAIL. Only TYPE_FAIL requires an
        // opinion; for TYPE_FINISH an empty opinion is sent as is.
        int targetState = selectPosition == 0 ? TaskModel.TYPE_FINISH : TaskModel.TYPE_FAIL;
        // The text is sent as typed, without trimming.
        String opinion = etContent.getText().toString();
        if (targetState == TaskModel.TYPE_FAIL && TextUtil.isNull(opinion)) {
            ToastUtil.showShortToastMsg("请输入审核意见！");
            return;
        }
        // The dialog is dismissed in both onSuccess and onError, so every finished request closes
        // it.
        ProgressDialogFactory.showDialog(this);
        TaskLoader.getInstance().auditTask(this, taskId, targetState, opinion)
                .execute(new JsonCallback<NetResultModel<Object>>() {
                    @Override
                    public void onSuccess(Response<NetResultModel<Object>> response) {
                        ProgressDialogFactory.dismiss();
                        NetResultModel<Object> netResultModel = response.body();
                        ToastUtil.showShortToastMsg(netResultModel.getMsg());
                        // Any other code leaves the screen open with its choice and text, so the
                        // user can edit and submit again after reading the toast.
                        if(netResultModel.getCode() == 10000){
                            //返回改变状态
                            EventBus.getDefault().post(new TaskOperateEvent(TaskOperateEvent.TYPE_AUDIT));
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<NetResultModel<Object>> response) {
                        // The superclass error handling runs before the dialog is closed and the
                        // generic server-error toast is shown.
                        super.onError(response);
                        ProgressDialogFactory.dismiss();
                        toastServerError();
                    }
                });
    }
}
