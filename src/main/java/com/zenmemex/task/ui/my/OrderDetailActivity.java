/*
 * Loads one record by the orderId passed in the launch intent and fills one of two panels with it,
 * a withdrawal panel or a task and payment panel. enter builds the intent, initView reads the id
 * back, and doWhat starts the request, which relies on orderId already being set by initView. The
 * response's typeId picks the panel. Each setter makes only its own panel visible and never
 * touches the other one. Amounts are colored by the business field, and every timestamp is
 * formatted through TimeUtil with the same date-time pattern.
 */
package com.zenmemex.task.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenmemex.base_module.http.JsonCallback;
import com.zenmemex.base_module.model.NetResultModel;
import com.zenmemex.base_module.ui.BaseActivity;
import com.zenmemex.base_module.ui.ProgressDialogFactory;
import com.zenmemex.base_module.utils.TimeUtil;
import com.zenmemex.base_module.utils.ToastUtil;
import com.zenmemex.task.R;
import com.zenmemex.task.control.httploader.AccountLoader;
import com.zenmemex.task.model.OrderDetailModel;
import com.zenmemex.task.ui.task.TaskDetailActivity;
import com.lzy.okgo.model.Response;

public class OrderDetailActivity extends BaseActivity {

    /**
     * Static entry point; the extra key "orderId" must match the key initView reads.
     */
    public static void enter(Context context,String orderId){
        Intent intent =new Intent(context,OrderDetailActivity.class);
        intent.putExtra("orderId",orderId);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle bundle) {
        // This is null when the activity was started without that extra, for example not through
        // enter.
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    public void doWhat() {
        requestOrderDetail();
    }

    private void requestOrderDetail() {
        ProgressDialogFactory.showDialog(this);
        // One progress dialog spans the request, and both callbacks dismiss it.
        AccountLoader.getInstance().getAssetsDetailedRecordDetailed(this, orderId)
                .execute(new JsonCallback<NetResultModel<OrderDetailModel>>() {
                    @Override
                    public void onSuccess(Response<NetResultModel<OrderDetailModel>> response) {
                        ProgressDialogFactory.dismiss();
                        NetResultModel<OrderDetailModel> body = response.body();
                        // Codes other than 10000 show the server message and leave both panels in
                        // the state the layout gives them.
                        if(body.getCode()==10000){
                            OrderDetailModel data = body.getData();
                            // 类型 2、3 为提现记录，其余按任务记录展示
                            if(data.getTypeId()==2||data.getTypeId()==3){
                                setWithdrawData(data);
                            }else{
                                setTaskData(data);
                            }
                        }else{
                            ToastUtil.showShortToastMsg(body.getMsg());
                        }
                    }


                    @Override
                    public void onError(Response<NetResultModel<OrderDetailModel>> response) {
                        super.onError(response);
                        ProgressDialogFactory.dismiss();
                        toastServerError();
                    }
                });
    }

    /**
     * Each of the statuses 1, 2 and 3 sets the icon, label, label color and description; any other
     * status leaves those four views as inflated. Only statuses 2 and 3 include the handle time;
     * status 3, for example, yields the account-error text, a newline, and then the time in
     * yyyy-MM-dd HH:mm:ss form.
     */
    private void setWithdrawData(OrderDetailModel data) {
        vgpWithdraw.setVisibility(View.VISIBLE);
        //ApplyCashWithdrawalStatus：1-处理中，2-提现成功，3-提现异常
        if(data.getApplyCashWithdrawalStatus()==1){
            ivWithdrawState.setImageResource(R.drawable.ic_order_withdraw_handle);
            tvWithdrawState.setText("处理中");
            tvWithdrawState.setTextColor(getResources().getColor(R.color.font_order_withdraw_handle));

            tvWithdrawDes.setText("申请提交后将在1-3个工作日内到账，如遇高峰期可能会有延迟，请耐心等待。");
            tvWithdrawDes.setTextColor(getResources().getColor(R.color.font_9));
        }else if(data.getApplyCashWithdrawalStatus()==2){
            ivWithdrawState.setImageResource(R.drawable.ic_order_withdraw_success);
            tvWithdrawState.setText("提现成功");
            tvWithdrawState.setTextColor(getResources().getColor(R.color.font_order_withdraw_success));
            tvWithdrawDes.setText("处理时间："+ TimeUtil.longToString(data.getCashWithdrawalHandleTime(),"yyyy-MM-dd HH:mm:ss"));
            tvWithdrawDes.setTextColor(getResources().getColor(R.color.font_9));
        }else if(data.getApplyCashWithdrawalStatus()==3){
            ivWithdrawState.setImageResource(R.drawable.ic_order_withdraw_fail);
            tvWithdrawState.setText("提现异常");
            tvWithdrawState.setTextColor(getResources().getColor(R.color.font_order_withdraw_fail));
            tvWithdrawDes.setText("账号有误，请核实！\n处理时间："+ TimeUtil.longToString(data.getCashWithdrawalHandleTime(),"yyyy-MM-dd HH:mm:ss"));
            tvWithdrawDes.setTextColor(getResources().getColor(R.color.font_order_withdraw_fail));
        }


        // The amount arrives as preformatted text. Its color depends on business: "get" and
        // "spend" each get their own color, and any other value keeps the layout color.
        tvWithdrawMoney.setText(data.getAmountStr());
        if(data.getBusiness().equals("get")){
            tvWithdrawMoney.setTextColor(getResources().getColor(R.color.font_order_get));
        }else if(data.getBusiness().equals("spend")){
            tvWithdrawMoney.setTextColor(getResources().getColor(R.color.font_order_pay));
        }

        tvWithdrawWay.setText(data.getCashWithdrawalTerminalStr());
        tvWithdrawName.setText(data.getHolder());
        tvWithdrawWayNo.setText(data.getCashWithdrawalAccount());
        tvWithdrawCreate.setText(TimeUtil.longToString(data.getApplyCashWithdrawalTime(),"yyyy-MM-dd HH:mm:ss"));
        tvWithdrawOrderNo.setText(data.getApplyWithdrawalOrderNumber());
    }

    /**
     * The body is empty. The click that does something comes from the listener set in setTaskData,
     * which replaces the one the binding attached to this row.
     */
    @OnClick(R.id.vgp_task_detail)
    public void onViewClicked() {
    }

    /**
     * The parameter is final because the row's click listener reads the task id later. For
     * business "get", the method row gets the arrival-method title and shows one label for typeId
     * 15 and another for every other type. For "spend", it gets the payment-method title and one
     * fixed label.
     */
    private void setTaskData(final OrderDetailModel orderDetailModel) {
        vgpTask.setVisibility(View.VISIBLE);

        tvTaskMoney.setText(orderDetailModel.getAmountStr());
        if(orderDetailModel.getBusiness().equals("get")){
            tvTaskMoney.setTextColor(getResources().getColor(R.color.font_order_get));
            tvTaskMoneyWayTitle.setText("到账方式");
            if(orderDetailModel.getTypeId()==15){
                tvTaskMoneyWay.setText("线下");
            }else{
                tvTaskMoneyWay.setText("钱包");
            }

        }else if(orderDetailModel.getBusiness().equals("spend")){
            tvTaskMoney.setTextColor(getResources().getColor(R.color.font_order_pay));
            tvTaskMoneyWayTitle.setText("支付方式");
            tvTaskMoneyWay.setText("支付宝");
        }

        tvTaskDes.setText(orderDetailModel.getType());
        tvTaskCreate.setText(TimeUtil.longToString(orderDetailModel.getCreateTime(),"yyyy-MM-dd HH:mm:ss"));
        tvTaskOrderNo.setText(orderDetailModel.getSerialNumber());
        tvTaskTitle.setText(orderDetailModel.getTaskTitle());


        // setOnClickListener replaces the debounced listener the binding put on this row, so from
        // now on a tap opens TaskDetailActivity with this record's task id.
        vgpTaskDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskDetailActivity.enter(OrderDetailActivity.this, orderDetailModel.getTaskId());
            }
        });
    }

    /**
     * All view fields below are filled by OrderDetailActivity_ViewBinding, and both setters assume
     * that binding has already run.
     */
    @BindView(R.id.iv_withdraw_state)
    ImageView ivWithdrawState;
    @BindView(R.id.tv_withdraw_state)
    TextView tvWithdrawState;
    @BindView(R.id.tv_withdraw_des)
    TextView tvWithdrawDes;
    @BindView(R.id.tv_withdraw_money)
    TextView tvWithdrawMoney;
    @BindView(R.id.tv_withdraw_way)
    TextView tvWithdrawWay;
    @BindView(R.id.tv_withdraw_name)
    TextView tvWithdrawName;
    @BindView(R.id.tv_withdraw_way_no)
    TextView tvWithdrawWayNo;
    @BindView(R.id.tv_withdraw_create)
    TextView tvWithdrawCreate;
    @BindView(R.id.tv_withdraw_order_no)
    TextView tvWithdrawOrderNo;
    @BindView(R.id.vgp_withdraw)
    LinearLayout vgpWithdraw;
    @BindView(R.id.tv_task_money)
    TextView tvTaskMoney;
    @BindView(R.id.tv_task_des)
    TextView tvTaskDes;
    @BindView(R.id.tv_task_money_way_title)
    TextView tvTaskMoneyWayTitle;
    @BindView(R.id.tv_task_money_way)
    TextView tvTaskMoneyWay;
    @BindView(R.id.tv_task_create)
    TextView tvTaskCreate;
    @BindView(R.id.tv_task_order_no)
    TextView tvTaskOrderNo;
    @BindView(R.id.tv_task_title)
    TextView tvTaskTitle;
    @BindView(R.id.vgp_task_detail)
    LinearLayout vgpTaskDetail;
    @BindView(R.id.vgp_task)
    LinearLayout vgpTask;
    /**
     * Set in initView from the intent extra and read by requestOrderDetail.
     */
    private String orderId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }
}
