/*
 * Shows the screen reached after a task is published, with a note whose text depends on a pay type
 * passed in the launch intent. Callers start it through enter, which packs the task id and type as
 * extras that initView reads back. The task id is later used to open that task's detail screen,
 * while the other button opens the wallet.
 */
package com.zenmemex.task.ui.republic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenmemex.base_module.ui.BaseActivity;
import com.zenmemex.base_module.view.TitleBar;
import com.zenmemex.task.R;
import com.zenmemex.task.ui.people.MyWalletActivity;
import com.zenmemex.task.ui.task.TaskDetailActivity;

public class RepublicSuccessActivity extends BaseActivity {

    public static final int TYPE_PAY_ONLINE = 0;
    public static final int TYPE_PAY_DOWNLINE = 1;

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_des)
    TextView tvDes;

    private String taskId;
    private int type;

    /**
     * The extra keys "taskId" and "type" must match the ones read in initView, and type should be
     * TYPE_PAY_ONLINE or TYPE_PAY_DOWNLINE.
     */
    public static void enter(Context context, String taskId, int type) {
        Intent intent = new Intent(context, RepublicSuccessActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        taskId = getIntent().getStringExtra("taskId");
        // A missing type extra falls back to TYPE_PAY_ONLINE, which shows the online-pay note.
        type = getIntent().getIntExtra("type", TYPE_PAY_ONLINE);
        titleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        switch (type) {
            case TYPE_PAY_ONLINE:
                tvDes.setText("若未按时完成任务，奖励将退还至您的钱包");
                break;
            case TYPE_PAY_DOWNLINE:
                tvDes.setText("若成员完成任务，奖励随当月绩效一并发放执行人");
                break;
            // Any other type value leaves tvDes with whatever text the layout gives it.
            default:
                break;
        }
    }

    @Override
    public void doWhat() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_public_successs;
    }

    /**
     * Each branch finishes after starting the next screen, so pressing Back on the detail or
     * wallet screen does not return here.
     */
    @OnClick({R.id.btn_detail, R.id.btn_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_detail:
                TaskDetailActivity.enter(this, taskId);
                finish();
                break;
            case R.id.btn_account:
                goActivity(MyWalletActivity.class);
                finish();
                break;
        }
    }
}
