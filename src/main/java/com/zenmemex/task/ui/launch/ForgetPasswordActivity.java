/*
 * Runs a password reset as two server requests. The get-code link checks the phone and asks
 * AccountLoader to send an SMS code, and the countdown on that link starts only when the reply
 * code is 10000. The commit button checks phone, password and code, then submits all three;
 * success posts a UserEvent and finishes. Each request shows a progress dialog that both of its
 * callbacks dismiss. The countdown timer is built in initView and cancelled in onDestroy, so it
 * lives exactly as long as the screen.
 */
package com.zenmemex.task.ui.launch;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenmemex.base_module.http.JsonCallback;
import com.zenmemex.base_module.model.NetResultModel;
import com.zenmemex.base_module.ui.ProgressDialogFactory;
import com.zenmemex.base_module.utils.MyCountTimer;
import com.zenmemex.base_module.utils.TextUtil;
import com.zenmemex.base_module.utils.ToastUtil;
import com.zenmemex.task.R;
import com.zenmemex.task.base.BaseDialogActivity;
import com.zenmemex.task.control.httploader.AccountLoader;
import com.zenmemex.task.event.UserEvent;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Forgotten password, opened from the login screen: phone, SMS code and a new password. On
 * success it closes back to the login screen.
 */
public class ForgetPasswordActivity extends BaseDialogActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    /**
     * Drives the countdown shown on tvGetCode; it is started only by a successful code request.
     */
    private MyCountTimer myCountTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Built after the base initView has run, around the already-bound get-code view.
        myCountTimer = new MyCountTimer(tvGetCode);
    }

    @Override
    public void doWhat() {
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that comes before initView built the timer; cancelling
        // stops a countdown that would otherwise keep running after the screen is gone.
        if (myCountTimer != null) {
            myCountTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_get_code, R.id.btn_commit})
    public void onViewClicked(View view) {
        // Both clickable views share this handler; the id of the tapped view picks which request
        // runs.
        switch (view.getId()) {
            case R.id.tv_get_code:
                requestGetCode();
                break;
            case R.id.btn_commit:
                requestForgetPassword();
                break;
        }
    }

    /**
     * Checks the phone as RegisterActivity does. True when it may be sent.
     */
    private boolean checkPhone(String mobile) {
        if (TextUtil.isNull(mobile)) {
            ToastUtil.showShortToastMsg(R.string.tip_phone_null);
            return false;
        }
        if (!TextUtil.isPhone(mobile)) {
            ToastUtil.showShortToastMsg(R.string.tip_phone_error);
            return false;
        }
        return true;
    }

    private void requestGetCode() {
        String mobile = etPhone.getText().toString();
        if (!checkPhone(mobile)) {
            return;
        }
        // The dialog stays up until a callback closes it, and both onSuccess and onError do so.
        ProgressDialogFactory.showDialog(this);
        AccountLoader.getInstance().forgetPasswordBefore(this, mobile)
                .execute(new JsonCallback<NetResultModel<Object>>() {
                    @Override
                    public void onSuccess(Response<NetResultModel<Object>> response) {
                        ProgressDialogFactory.dismiss();
                        NetResultModel<Object> model = response.body();
                        // 10000 is the only reply code this screen treats as success. Any other
                        // code shows the server's message and leaves the get-code link without a
                        // countdown.
                        if (model.getCode() == 10000) {
                            myCountTimer.open();
                        } else {
                            ToastUtil.showShortToastMsg(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<NetResultModel<Object>> response) {
                        // Error path: the base callback runs first, then a generic server-error
                        // toast is shown and the dialog is closed.
                        super.onError(response);
                        toastServerError();
                        ProgressDialogFactory.dismiss();
                    }
                });
    }

    /**
     * The checks stop at the first failure, in RegisterActivity's order.
     */
    private void requestForgetPassword() {
        String mobile = etPhone.getText().toString();
        String password = etPassword.getText().toString();
        String code = etCode.getText().toString();
        // The order is phone, password empty, password format, code empty. For example, an empty
        // password with an empty code reports only the password, and nothing is sent.
        if (!checkPhone(mobile)) {
            return;
        }
        if (TextUtil.isNull(password)) {
            ToastUtil.showShortToastMsg(R.string.tip_password_null);
            return;
        }
        if (!TextUtil.isPassword(password)) {
            ToastUtil.showShortToastMsg(R.string.tip_password_length);
            return;
        }
        // The code is tested only for being empty here, so any non-empty text is submitted.
        if (TextUtil.isNull(code)) {
            ToastUtil.showShortToastMsg(R.string.tip_code_null);
            return;
        }
        ProgressDialogFactory.showDialog(this);
        AccountLoader.getInstance().forgetPassword(this, mobile, password, code)
                .execute(new JsonCallback<NetResultModel<Object>>() {
                    @Override
                    public void onSuccess(Response<NetResultModel<Object>> response) {
                        ProgressDialogFactory.dismiss();
                        NetResultModel<Object> model = response.body();
                        // The server's message is shown whether or not the reset succeeded, so the
                        // user always sees its outcome text.
                        ToastUtil.showShortToastMsg(model.getMsg());
                        if (model.getCode() == 10000) {
                            // TYPE_FIND_PASSWORD is posted on the default bus before finish, so
                            // subscribers hear of the reset as this screen closes.
                            EventBus.getDefault().post(new UserEvent(UserEvent.TYPE_FIND_PASSWORD));
                            finish();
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
}
