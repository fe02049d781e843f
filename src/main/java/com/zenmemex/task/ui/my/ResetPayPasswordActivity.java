/*
 * Sets or resets the withdrawal password, chosen by the int extra "type" that enter passes in. A
 * code request (setPayPasswordBefore) starts MyCountTimer on the code button when it succeeds. On
 * commit, the code and the twice-typed password are checked locally, then sent with
 * setPayPassword. On success, the cached UserModel is updated and handed back to UserManager, and
 * a confirm dialog with text matching the type closes the screen.
 */
package com.zenmemex.task.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenmemex.base_module.http.JsonCallback;
import com.zenmemex.base_module.model.NetResultModel;
import com.zenmemex.base_module.ui.BaseActivity;
import com.zenmemex.base_module.ui.ProgressDialogFactory;
import com.zenmemex.base_module.utils.MyCountTimer;
import com.zenmemex.base_module.utils.TextUtil;
import com.zenmemex.base_module.utils.ToastUtil;
import com.zenmemex.base_module.view.TitleBar;
import com.zenmemex.task.R;
import com.zenmemex.task.control.UserManager;
import com.zenmemex.task.control.httploader.AccountLoader;
import com.zenmemex.task.model.UserModel;
import com.zenmemex.task.utils.DialogUtil;
import com.lzy.okgo.model.Response;

public class ResetPayPasswordActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * TYPE_ADD or TYPE_RESET. It is read once in initView and used again to pick the success
     * dialog text.
     */
    private int type;
    /**
     * Bound to tvGetCode. It starts after a code request succeeds and is cancelled in onDestroy.
     */
    private MyCountTimer myCountTimer;
    private UserModel userModel;
    public static final int TYPE_ADD = 0;//设置提现密码
    public static final int TYPE_RESET = 1;//重置提现密码

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pay_password;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing extra gives TYPE_RESET. Any value other than the two constants leaves
        // the title and button text as the layout sets them.
        type = getIntent().getIntExtra("type", TYPE_RESET);
        // Built here, before any click can reach requestGetCode, which calls open on it without a
        // null check.
        myCountTimer = new MyCountTimer(tvGetCode);
        switch (type) {
            case TYPE_ADD:
                titleBar.setTitleText("设置提现密码");
                btnCommit.setText("设置");
                break;
            case TYPE_RESET:
                titleBar.setTitleText("重置提现密码");
                btnCommit.setText("重置");
                break;
        }
    }

    @Override
    public void doWhat() {
        // Reads the user held by UserManager. The mobile number is shown in the form
        // TextUtil.formatPhone gives it.
        userModel = UserManager.getInstance().getUserModel();
        tvPhone.setText(TextUtil.formatPhone(userModel.getMobile()));
    }

    @Override
    protected void onDestroy() {
        // The null check covers an onDestroy that arrives before initView has run. Cancelling
        // stops the countdown once the screen is gone.
        if (myCountTimer != null) {
            myCountTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_get_code, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                requestGetCode();
                break;
            case R.id.btn_commit:
                requestResetPassword();
                break;
        }
    }


    /**
     * 获取验证码
     */
    private void requestGetCode() {
        // Both callbacks dismiss the dialog. onSuccess does so before it reads the result code.
        ProgressDialogFactory.showDialog(this);
        AccountLoader.getInstance().setPayPasswordBefore(this).execute(new JsonCallback<NetResultModel<Object>>() {
            @Override
            public void onSuccess(Response<NetResultModel<Object>> response) {
                ProgressDialogFactory.dismiss();
                NetResultModel<Object> netResultModel = response.body();
                // Only code 10000 starts the countdown. Any other code shows the server message
                // and leaves the code button as it was.
                if (netResultModel.getCode() == 10000) {
                    myCountTimer.open();
                } else {
                    ToastUtil.showShortToastMsg(netResultModel.getMsg());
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

    private void requestResetPassword() {
        final String code = etCode.getText().toString();
        final String password = etPassword.getText().toString();
        String passwordAgain = etPasswordAgain.getText().toString();
        // Checks run in order and stop at the first failure, each with its own toast: empty code,
        // code rejected by TextUtil.isCode, empty password, empty repeat, then mismatch. For
        // example, a valid code with password "1234" and repeat "1243" stops at the mismatch
        // toast, and no request is sent.
        if (TextUtil.isNull(code)) {
            ToastUtil.showShortToastMsg(R.string.tip_code_null);
            return;
        }
        if (!TextUtil.isCode(code)) {
            ToastUtil.showShortToastMsg(R.string.tip_code_error);
            return;
        }
        if (TextUtil.isNull(password)) {
            ToastUtil.showShortToastMsg(R.string.tip_password_null);
            return;
        }
        if (TextUtil.isNull(passwordAgain)) {
            ToastUtil.showShortToastMsg(R.string.tip_password_again_null);
            return;
        }
        if (!password.equals(passwordAgain)) {
            ToastUtil.showShortToastMsg(R.string.tip_password_no_same);
            return;
        }
        ProgressDialogFactory.showDialog(this);
        AccountLoader.getInstance().setPayPassword(this, code, password).execute(new JsonCallback<NetResultModel<Object>>() {
            @Override
            public void onSuccess(Response<NetResultModel<Object>> response) {
                ProgressDialogFactory.dismiss();
                NetResultModel<Object> netResultModel = response.body();
                if (netResultModel.getCode() == 10000) {
                    // 更新用户信息
                    UserModel userModel = UserManager.getInstance().getUserModel();
                    // Writes a fixed value into the cached user's pay-password field, then hands
                    // the model back to UserManager.updateUserInfo.
                    userModel.setPayPassword("password");
                    UserManager.getInstance().updateUserInfo(userModel, false);

                    // A type other than the two constants shows no dialog, so the screen stays
                    // open.
                    switch (type) {
                        case TYPE_ADD:
                            openResetSuccesDialog("设置提现密码", "设置成功");
                            break;
                        case TYPE_RESET:
                            openResetSuccesDialog("重置提现密码", "重置成功");
                            break;
                    }
                } else {
                    ToastUtil.showShortToastMsg(netResultModel.getMsg());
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
     * Starts this screen with the given value in the "type" extra that initView reads. Callers
     * pass TYPE_ADD or TYPE_RESET.
     */
    public static void enter(Context context, int type) {
        Intent intent = new Intent(context, ResetPayPasswordActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Confirm finishes the activity. The cancel label is null, and the cancel callback does
     * nothing.
     */
    private void openResetSuccesDialog(String title, String content) {
        DialogUtil.showConfirmDialog(this, title, content, "确定", null, new DialogUtil.ConfirmDialogInterface() {
            @Override
            public void onConfirmClickListener() {
                finish();
            }

            @Override
            public void onCancelClickListener() {

            }
        });
    }
}
