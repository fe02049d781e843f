/*
 * Shows the user's available, earned, withdrawn and offline wallet totals, fetched through
 * AccountLoader, and links to the order list, withdrawal, pay-password and tip screens. doWhat
 * requests the wallet, and every AssetEvent received on the main thread requests it again. Clicks
 * on the password link, withdrawal button and tip icon all arrive at one onViewClicked switch
 * through MyWalletActivity_ViewBinding.
 */
package com.zenmemex.task.ui.people;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenmemex.base_module.http.JsonCallback;
import com.zenmemex.base_module.model.NetResultModel;
import com.zenmemex.base_module.ui.BaseActivity;
import com.zenmemex.base_module.ui.ProgressDialogFactory;
import com.zenmemex.base_module.utils.TextUtil;
import com.zenmemex.base_module.utils.ToastUtil;
import com.zenmemex.base_module.view.TitleBar;
import com.zenmemex.task.R;
import com.zenmemex.task.control.UserManager;
import com.zenmemex.task.control.httploader.AccountLoader;
import com.zenmemex.task.dialog.TipDialogFragment;
import com.zenmemex.task.event.AssetEvent;
import com.zenmemex.task.model.UserModel;
import com.zenmemex.task.model.WalletModel;
import com.zenmemex.task.ui.my.OrderListActivity;
import com.zenmemex.task.ui.my.ResetPayPasswordActivity;
import com.zenmemex.task.ui.my.WithdrawalActivity;
import com.zenmemex.task.utils.PriceUtil;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 我的钱包界面
 */
public class MyWalletActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_num_get)
    TextView tvNumGet;
    @BindView(R.id.tv_num_withdraw)
    TextView tvNumWithdraw;
    @BindView(R.id.tv_num_offline)
    TextView tvNumOffline;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registering here is what lets onEvent receive AssetEvent and re-fetch the balances.
        openEventBus();
        // The title bar's right action opens the order list. It is wired by hand here, outside the
        // three ids handled by @OnClick.
        titleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(OrderListActivity.class);
            }
        });
    }

    @Override
    public void doWhat() {
        // No cached copy is kept. Until the first successful response, the four amounts show
        // whatever the layout gives them.
        requestMyWallet();
    }

    /**
     * The handler switches on the clicked view's id. An unlisted id falls to default and does
     * nothing.
     */
    @OnClick({R.id.tv_password, R.id.btn_withdrawal,R.id.iv_dialog_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //提现
            case R.id.btn_withdrawal:
                // The check reads the cached user, so a pay password set elsewhere counts only
                // once UserManager's copy holds it.
                UserModel userModel = UserManager.getInstance().getUserModel();
                // Withdrawal needs a pay password. Without one, the user is sent to
                // ResetPayPasswordActivity with TYPE_ADD; the password link uses TYPE_RESET.
                if (TextUtil.isNull(userModel.getPayPassword())) {
                    ToastUtil.showShortToastMsg("请先设置密码");
                    ResetPayPasswordActivity.enter(this, ResetPayPasswordActivity.TYPE_ADD);
                }else{
                    goActivity(WithdrawalActivity.class);
                }
                break;
            //设置密码
            case R.id.tv_password:
                ResetPayPasswordActivity.enter(this, ResetPayPasswordActivity.TYPE_RESET);
                break;
            case R.id.iv_dialog_tip:
                TipDialogFragment.newInstance(0).show(getSupportFragmentManager(),"TipDialogFragment");
                break;
            default:
                break;
        }
    }


    /**
     * 请求我的总钱包
     */
    private void requestMyWallet() {
        // Each call shows the progress dialog, and each callback dismisses it. A second call while
        // one is pending shows the dialog again.
        ProgressDialogFactory.showDialog(this);
        AccountLoader.getInstance().getUserWallet(this)
                .execute(new JsonCallback<NetResultModel<WalletModel>>() {
                    @Override
                    public void onSuccess(Response<NetResultModel<WalletModel>> response) {
                        ProgressDialogFactory.dismiss();
                        NetResultModel<WalletModel> model = response.body();
                        // Only code 10000 fills the four fields, each through
                        // PriceUtil.format2Digits. Any other code shows the server message and
                        // leaves the previous numbers on screen.
                        if (model.getCode() == 10000) {
                            WalletModel data = model.getData();
                            //保留两位小数
                            tvNumOffline.setText(PriceUtil.format2Digits(data.getOffline()));
                            tvNum.setText(PriceUtil.format2Digits(data.getAvailable()));
                            tvNumGet.setText(PriceUtil.format2Digits(data.getEarned()));
                            tvNumWithdraw.setText(PriceUtil.format2Digits(data.getWithdrawal()));
                        } else {
                            ToastUtil.showShortToastMsg(model.getMsg());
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
     * Every AssetEvent triggers a full re-fetch whatever it carries, so several events in a row
     * mean several requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AssetEvent event) {
        requestMyWallet();
    }
}
