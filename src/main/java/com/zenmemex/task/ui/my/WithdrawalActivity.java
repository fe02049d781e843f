/*
 * Collects a withdrawal amount, an Alipay account and a real name, validates them, and asks for
 * the pay password before applying for a cash withdrawal. doWhat loads the wallet, which sets
 * availableMoney and its label, and the all view copies that balance into the amount field. A
 * successful application posts an AssetEvent, opens WithdrawalSuccessActivity and finishes this
 * screen. A server message containing the wrong-password text opens a dialog instead of a toast.
 */
package com.zenmemex.task.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenmemex.base_module.http.JsonCallback;
import com.zenmemex.base_module.model.NetResultModel;
import com.zenmemex.base_module.ui.BaseActivity;
import com.zenmemex.base_module.ui.ProgressDialogFactory;
import com.zenmemex.base_module.utils.TextUtil;
import com.zenmemex.base_module.utils.ToastUtil;
import com.zenmemex.task.R;
import com.zenmemex.task.control.httploader.AccountLoader;
import com.zenmemex.task.event.AssetEvent;
import com.zenmemex.task.model.WalletModel;
import com.zenmemex.task.utils.DialogUtil;
import com.zenmemex.task.utils.EditTextUtils;
import com.zenmemex.task.utils.PriceUtil;
import com.lzj.pass.dialog.PayPassDialog;
import com.lzj.pass.dialog.PayPassView;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class WithdrawalActivity extends BaseActivity {

    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_num_enable)
    TextView tvNumEnable;
    @BindView(R.id.et_ali_no)
    EditText etAliNo;
    @BindView(R.id.et_name)
    EditText etName;
    /**
     * Available balance from the last successful wallet load. It stays 0 until then, so the all
     * view fills in a zero amount before that load returns.
     */
    private double availableMoney;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        EditTextUtils.afterDotTwo(etNum);
    }

    @Override
    public void doWhat() {
        requestMyWallet();
    }

    @OnClick({R.id.btn_commit, R.id.tv_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                goInputPassword();
                break;
            case R.id.tv_all:
                // Moves the cursor to the end of the filled-in value. For example, "120.50" puts
                // the selection at 6.
                String money = PriceUtil.format2Digits(availableMoney);
                etNum.setText(money);
                etNum.setSelection(money.length());
                break;

        }
    }


    private void goInputPassword() {
       final String num = etNum.getText().toString();
       final String aliNo = etAliNo.getText().toString();
        final String name = etName.getText().toString();

        if (TextUtil.isNull(num)) {
            ToastUtil.showShortToastMsg("请输入提现金额！");
            return;
        }
        // Text that cannot be parsed leaves applyMoney at 0, which then fails the minimum check.
        // For example, "." gets the at-least-10 toast.
        double applyMoney = 0;
        try {
            applyMoney = Double.parseDouble(num);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Only the lower bound of 10 is checked here. The request later sends num as typed, not
        // the parsed double.
        if (applyMoney < 10) {
            ToastUtil.showShortToastMsg("提现金额至少10元");
            return;
        }

        if (TextUtil.isNull(aliNo)) {
            ToastUtil.showShortToastMsg("请输入支付宝账号！");
            return;
        }
        if (TextUtil.isNull(name)) {
            ToastUtil.showShortToastMsg("请输入真实姓名！");
            return;
        }
        if (!TextUtil.isRealName(name)) {
            ToastUtil.showShortToastMsg("请输入正确真实姓名！");
            return;
        }
        // The password callbacks capture num, aliNo and name as final locals, so the request uses
        // the values checked above.
        final PayPassDialog dialog = new PayPassDialog(this);
        dialog.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
           public void onPassFinish(String password) {
                dialog.dismiss();
                // The account type is fixed to "AliPay", and the remark is always empty.
                requestWithdraw(num, "AliPay", aliNo, name, "", password);
            }

            @Override
            public void onPayClose() {
                dialog.dismiss();
            }

            @Override
            public void onPayForget() {
                dialog.dismiss();
                // "Forgot password" closes the dialog and opens the reset screen in TYPE_RESET
                // mode. This screen stays open underneath.
                ResetPayPasswordActivity.enter(WithdrawalActivity.this, ResetPayPasswordActivity.TYPE_RESET);
            }
        });
    }


    /**
     * 获取我的钱包信息
     */
    private void requestMyWallet() {
        // Stays up until either callback dismisses it.
        ProgressDialogFactory.showDialog(this);
        AccountLoader.getInstance().getUserWallet(this).execute(new JsonCallback<NetResultModel<WalletModel>>() {
            @Override
            public void onSuccess(Response<NetResultModel<WalletModel>> response) {
                ProgressDialogFactory.dismiss();
                NetResultModel<WalletModel> netResultModel = response.body();
                if (netResultModel.getCode() == 10000) {
                    availableMoney = netResultModel.getData().getAvailable();
                    tvNumEnable.setText(PriceUtil.format2Digits(availableMoney));
                } else {
                    ToastUtil.showShortToastMsg(netResultModel.getMsg());
                }
            }

            @Override
            public void onError(Response<NetResultModel<WalletModel>> response) {
                super.onError(response);
                toastServerError();
                ProgressDialogFactory.dismiss();
            }
        });
    }


    /**
     * 申请提现
     */
    private void requestWithdraw(String cashWithdrawalMoney, String cashWithdrawalAccountType, String cashWithdrawalAccount, String realName, String remark, String pswd) {
        ProgressDialogFactory.showDialog(this);
        AccountLoader.getInstance().applyCashWithdrawal(this, cashWithdrawalMoney, cashWithdrawalAccountType, cashWithdrawalAccount, realName, remark, pswd).execute(new JsonCallback<NetResultModel<Object>>() {
            @Override
            public void onSuccess(Response<NetResultModel<Object>> response) {
                ProgressDialogFactory.dismiss();
                NetResultModel<Object> netResultModel = response.body();
                if (netResultModel.getCode() == 10000) {
                    // Subscribers to AssetEvent on the default EventBus are notified before the
                    // success screen opens and this one finishes.
                    EventBus.getDefault().post(new AssetEvent());
                    goActivity(WithdrawalSuccessActivity.class);
                    finish();
                } else {
                    // The null check keeps contains from being called on a missing message. A
                    // message with the wrong-password text opens openPswError, and any other
                    // message is toasted.
                    if (netResultModel.getMsg() != null && netResultModel.getMsg().contains("支付密码错误")) {
                        openPswError();
                    } else {
                        ToastUtil.showShortToastMsg(netResultModel.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response<NetResultModel<Object>> response) {
                super.onError(response);
                ProgressDialogFactory.dismiss();
                toastServerError();
            }
        });
    }

    /**
     * 支付密码错误提示
     */
    private void openPswError() {
        // Both callbacks are empty, so the dialog only informs. Retrying goes back through the
        // commit button and the validation above.
        DialogUtil.showConfirmDialog(this, "密码错误", "密码错误，请重新输入", "确认", null, new DialogUtil.ConfirmDialogInterface() {
            @Override
            public void onConfirmClickListener() {
            }

            @Override
            public void onCancelClickListener() {

            }
        });
    }

}
